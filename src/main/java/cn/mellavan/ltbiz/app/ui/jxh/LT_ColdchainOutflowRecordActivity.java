/*
 * Backs a form for recording cold-chain food leaving the user's enterprise; it serves both new
 * records and edits of an existing one. initView picks the mode from a serialized "bean" extra:
 * edit mode prefills every field from it, and new mode prefills only the outgoing enterprise. The
 * network lookups (provinces, cold storages, order numbers) fill parallel String arrays that
 * onClick later shows as single-choice dialogs. A barcode search lists sales records, and tapping
 * one copies its values into the form. Each picture is picked, shrunk, saved locally and uploaded;
 * xdjlList holds what the grid shows and xdjl_image holds the server paths that commit or modify
 * join with commas and post with the form.
 */
package cn.mellavan.ltbiz.app.ui.jxh;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.mellavan.bright_kitchen.adapter.BaseCommonAdapter;
import cn.mellavan.common.activity.MultiImageSelector7Activity;
import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.EditTextUtil;
import cn.mellavan.common.util.ImageUtil;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.common.util.StringTool;
import cn.mellavan.common.util.StringUtils;
import cn.mellavan.common.util.TUIKitDialog;
import cn.mellavan.cybiz.app.ui.adapter.ImagePickerAdapter;
import cn.mellavan.ltbiz.app.common.entity.BaseEntity;
import cn.mellavan.ltbiz.app.common.entity.ImageUploadEntity;
import cn.mellavan.ltbiz.app.common.entity.LT_ColdStorageByUserEntity;
import cn.mellavan.ltbiz.app.common.entity.LT_JYDListEntity;
import cn.mellavan.ltbiz.app.common.entity.LT_OutflowFoodEntity;
import cn.mellavan.ltbiz.app.common.entity.LT_ProviceEntity;
import cn.mellavan.ningxia.bean.FillInSpDetialBean;
import cn.mellavan.ningxia.bean.OutFlowRecordBean;
import cn.mellavan.scbiz.app.ui.R;
import cn.mellavan.scbiz.app.ui.cold.SC_ColdStorageListActivity;

import com.jolimark.printtest.util.ToastUtil;
import com.rey.material.app.DatePickerDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 冷链食品流出记录
 */
@SuppressLint("NonConstantResourceId")
public class LT_ColdchainOutflowRecordActivity extends BaseActivity {
    /**
     * Title bar text, which initView sets to one of three titles: the edit one, the one used when
     * EVN is 6, or the default.
     */
    @BindView(R.id.ccwb_common_title_bar_tv_title)
    TextView ccwb_common_title_bar_tv_title;

    /**
     * Submit button; its label is set in initView, and onClick sends it to modify or commit
     * according to isModify.
     */
    @BindView(R.id.food_outflow_record_commit_text)
    TextView food_outflow_record_commit_text;
    /**
     * Barcode input, sent as "barcode" by getXHRecord, getDhs, commit and modify; in edit mode it
     * is filled from the bean and disabled.
     */
    @BindView(R.id.food_outflow_record_code)
    EditText food_outflow_record_code;
    /**
     * Barcode search button, which triggers getXHRecord; initView hides it in edit mode because
     * the barcode cannot change there.
     */
    @BindView(R.id.food_outflow_record_code_search)
    TextView food_outflow_record_code_search;

    /**
     * Order number, filled by the order dialog from dhs and posted as "orderno"; tapping it opens
     * the dialog only after getDhs has filled dhs.
     */
    @BindView(R.id.food_outflow_record_jydh)
    TextView food_outflow_record_jydh;
    @BindView(R.id.food_outflow_record_name)
    TextView food_outflow_record_name;
    /**
     * Shows the province name, while its tag holds the province code; commit and modify post the
     * tag, not the text, as "toprovince".
     */
    @BindView(R.id.food_outflow_record_province)
    TextView food_outflow_record_province;
    @BindView(R.id.food_lt_edt_xdjl)
    EditText food_lt_edt_xdjl;
    /**
     * Filled with at most the first 10 characters of the chosen sales record's createtime, or with
     * the bean's lotnumber in edit mode, and posted as "lotnumber".
     */
    @BindView(R.id.food_outflow_record_xhrq)
    TextView food_outflow_record_xhrq;
    /**
     * Batch number, set together with the order number from batchnos at the same index and posted
     * as "batchno".
     */
    @BindView(R.id.food_outflow_record_pc)
    EditText food_outflow_record_pc;
    /**
     * Outflow date, written in yyyy-MM-dd form by dateSelectClickListener, or in edit mode set to
     * the part of regdate before the first space.
     */
    @BindView(R.id.food_outflow_record_lcrq)
    TextView food_outflow_record_lcrq;
    /**
     * Weight input; the TextWatcher in initView limits it to two decimals while typing.
     */
    @BindView(R.id.food_outflow_record_weight)
    EditText food_outflow_record_weight;
    /**
     * Outgoing enterprise; new mode prefills it with the stored "username" preference, and a
     * chosen sales record overwrites it with entername.
     */
    @BindView(R.id.food_outflow_record_lcqy)
    EditText food_outflow_record_lcqy;
    @BindView(R.id.food_outflow_record_lcqyno)
    EditText food_outflow_record_lcqyno;
    @BindView(R.id.food_outflow_record_ssqy)
    EditText food_outflow_record_ssqy;
    @BindView(R.id.food_outflow_record_qxqy)
    EditText food_outflow_record_qxqy;
    /**
     * Outgoing cold storage name, set by the storage dialog or, when EVN is 6, by the result of
     * SC_ColdStorageListActivity.
     */
    @BindView(R.id.food_outflow_record_lclk)
    TextView food_outflow_record_lclk;
    @BindView(R.id.food_outflow_record_qxlk)
    EditText food_outflow_record_qxlk;
    /**
     * Company of the outgoing cold storage, taken from storagesCompany at the index chosen in the
     * storage dialog or from the "company" result extra.
     */
    @BindView(R.id.food_outflow_record_lclkqy)
    TextView food_outflow_record_lclkqy;
    @BindView(R.id.food_outflow_record_qxlkqy)
    EditText food_outflow_record_qxlkqy;

    /**
     * Grid of disinfection pictures, backed by xdjlImageAdapter.
     */
    @BindView(R.id.zj_xdjl_rv)
    RecyclerView zj_xdjl_rv;
    /**
     * Record id taken from the bean in edit mode and posted by modify; commit always posts an
     * empty id.
     */
    private String id;
    /**
     * Set once in initView: true when a bean extra was passed, which switches the title, the
     * button label and the request that onClick sends.
     */
    private boolean isModify;
    /**
     * One spinner dialog shared by the startup lookups, commit, modify and uploadPic; each changes
     * or closes it when it finishes.
     */
    private ProgressDialog progressDialog;
    /**
     * Grid display entries: full URLs or local file paths. xdjl_image holds the matching server
     * paths, filled only after an upload succeeds, so it can be shorter than this list while an
     * upload is in progress.
     */
    private ArrayList<String> xdjlList;
    private ImagePickerAdapter xdjlImageAdapter;
    //消毒记录
    private ArrayList<String> xdjl_image;
    //消毒记录图片路径
    private String xdjlpicpath;
    /**
     * Province names and codes filled by getProvinces at matching indexes, so the index chosen in
     * the dialog reads both.
     */
    private String[] provinces;
    private String[] provincesCode;
    /**
     * Order numbers and batch numbers from getDhs, index-aligned; they stay null until a lookup
     * returns a non-empty list, and an empty or failed later lookup leaves the previous values in
     * place.
     */
    private String[] dhs;
    private String[] batchnos;
    /**
     * Storage names and their companies from getStorages, index-aligned; they are not loaded when
     * EVN is 6.
     */
    private String[] storages;
    private String[] storagesCompany;
    /**
     * The bean's toprovince in edit mode, null otherwise; getProvinces compares it with both the
     * code and the name of each entry.
     */
    private String provinceCode;
    /**
     * One builder reused by the three choice dialogs; every use sets new items and a new title
     * before show, so no earlier dialog's content carries over.
     */
    private AlertDialog.Builder builder;
    /**
     * Built by initDatePicker during initView; the outflow date button and the date listeners
     * assume it already exists.
     */
    private DatePickerDialog datePickerDialog;

    @Override
    public int getLayout() {
        return R.layout.food_lt_coldchain_outflow_record;
    }

    @OnClick({R.id.food_outflow_record_code_search, R.id.food_outflow_record_jydh, R.id.food_outflow_record_province,
            R.id.food_outflow_record_lcrq_btn, R.id.food_outflow_record_lclk, R.id.food_outflow_record_commit_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.food_outflow_record_code_search:
                getXHRecord();
                break;
            case R.id.food_outflow_record_jydh:
                // Shows the dialog only once dhs holds data; otherwise it shows a toast, because
                // getDhs runs only after a barcode search or in edit mode.
                if (dhs != null && dhs.length > 0) {
                    // Index 0 is only highlighted; nothing is written until the user taps an item,
                    // and "which" indexes both dhs and batchnos.
                    builder.setSingleChoiceItems(dhs, 0, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            food_outflow_record_jydh.setText(dhs[which]);
                            food_outflow_record_pc.setText(batchnos[which]);
                            dialog.dismiss();
                        }
                    }).setTitle("请选择单号").show();
                } else {
                    ToastUtil.show(mContext, "未获取到检疫单号数据");
                }
                break;
            case R.id.food_outflow_record_province:
                if (provinces != null && provinces.length > 0) {
                    // The chosen name goes into the text and the code from the same index goes
                    // into the tag that commit and modify read.
                    builder.setSingleChoiceItems(provinces, 0, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            food_outflow_record_province.setText(provinces[which]);
                            food_outflow_record_province.setTag(provincesCode[which]);
                            dialog.dismiss();
                        }
                    }).setTitle("请选择省份").show();
                } else {
                    ToastUtil.show(mContext, "未获取到省份数据");
                }
                break;
            case R.id.food_outflow_record_lcrq_btn:
                datePickerDialog.show();
                break;
            case R.id.food_outflow_record_lclk:
                // When EVN is 6 the storage comes from a separate list screen started with request
                // code 500, and onActivityResult applies it only if the result code is also 500;
                // otherwise the preloaded storages arrays are used.
                if (SystemConfig.EVN == 6) {
                    Intent intent = new Intent(this, SC_ColdStorageListActivity.class);
                    startActivityForResult(intent, 500);
                } else {
                    if (storages != null && storages.length > 0) {
                        builder.setSingleChoiceItems(storages, 0, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                food_outflow_record_lclk.setText(storages[which]);
                                food_outflow_record_lclkqy.setText(storagesCompany[which]);
                                dialog.dismiss();
                            }
                        }).setTitle("请选择冷库").show();
                    } else {
                        ToastUtil.show(mContext, "未获取到冷库数据");
                    }
                }
                break;
            case R.id.food_outflow_record_commit_text:
                // isModify is fixed by initView, so the same button updates in edit mode and
                // creates in new mode.
                if (isModify) {
                    modify();
                } else {
                    commit();
                }
                break;
        }
    }


    /**
     * Looks up the typed barcode at GetCeFoodinfoPurcBYID and, when the response flag is true,
     * fills only the product name; an empty barcode shows a toast and sends nothing.
     */
    private void search() {
        if (food_outflow_record_code.getText().length() == 0) {
            Toast.makeText(getApplicationContext(), "输入商品编码", Toast.LENGTH_SHORT).show();
        } else {
            String url = SystemConfig.URL.GetCeFoodinfoPurcBYID;
            RequestParams params = new RequestParams(url);
            params.addBodyParameter("barcode", food_outflow_record_code.getText().toString());
            params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
            params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
            LogUtil.e("url", url);
            x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    LogUtil.e("json", result);
                    FillInSpDetialBean bean = JSONHelper.getObject(result, FillInSpDetialBean.class);
                    // A false flag means the food has no valid filing, and the user is told so
                    // with no field changes.
                    if (bean.isTerminalExistFlag()) {
                        food_outflow_record_name.setText(bean.getListObject().getMdsename());
                    } else {
                        ToastUtil.show(mContext, "食品没有备案或备案证照过期");
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    LogUtil.e("json error", ex.toString());
                    Toast.makeText(getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        }
    }

    /**
     * Starts the barcode flow. It needs a typed barcode, starts getDhs first so the order numbers
     * load at the same time, then asks for this barcode's sales records and shows them for
     * selection.
     */
    private void getXHRecord() {
        if (food_outflow_record_code.getText().length() == 0) {
            Toast.makeText(getApplicationContext(), "请输入商品编码", Toast.LENGTH_SHORT).show();
        } else {
            // Fetches the order numbers for the same barcode in parallel; its onFinished also
            // closes the progress dialog.
            getDhs();
            String url = SystemConfig.URL.GetCeFoodRecordPurcBYID;
            RequestParams params = new RequestParams(url);
            params.addBodyParameter("barcode", food_outflow_record_code.getText().toString());
            params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
            params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
            // Requests page 1 with a 10000-row limit so the whole list arrives in one response.
            params.addBodyParameter("rows", "10000");
            params.addBodyParameter("page", "1");
            x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    LogUtil.e("json", result);
                    OutFlowRecordBean bean = JSONHelper.getObject(result, OutFlowRecordBean.class);
                    // A false flag and an empty list give the same message, because an outflow can
                    // only be registered against an existing sales record.
                    if (bean.isTerminalExistFlag()) {
                        if (bean.getListObject().size() == 0) {
                            ToastUtil.show(mContext, "未查到该商品的销货记录无法登记流出");
                        } else {
                            setListDialog(bean.getListObject());
                        }
                    } else {
                        ToastUtil.show(mContext, "未查到该商品的销货记录无法登记流出");
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    LogUtil.e("json error", ex.toString());
                    Toast.makeText(getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        }
    }

    /**
     * Shows the sales records in a dialog whose content is an inflated RecyclerView. The dialog is
     * shown before the adapter is attached, and each row's click fills the form and dismisses the
     * dialog captured here.
     */
    private void setListDialog(List<OutFlowRecordBean.ListObjectBean> listObject) {
        AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
        final RecyclerView view = (RecyclerView) LayoutInflater.from(mContext).inflate(R.layout.dialog_xh_record, null);
        final AlertDialog dialog = builder2.setTitle("请单击选择销货记录").setView(view).show();
        final List<OutFlowRecordBean.ListObjectBean> olist = new ArrayList<>();
        BaseCommonAdapter adapter = new BaseCommonAdapter(listObject, R.layout.item_xh_record_dialog) {
            @Override
            public void setViews(MyViewHolder holder, final int position) {
                holder.setText(R.id.xh_item_name, listObject.get(position).getMdsename() + "");
                holder.setText(R.id.xh_item_fxs, "分销商：" + listObject.get(position).getSupplyenter());
                // Keeps at most the first 10 characters of lotnumber: a 19-character value shows
                // characters 0 to 9, and a shorter value is shown whole.
                String date = listObject.get(position).getLotnumber().length() > 10 ? listObject.get(position).getLotnumber().substring(0, 10) : listObject.get(position).getLotnumber();
                holder.setText(R.id.xh_item_date, new StringBuilder().append("生产日期：").append(date).toString());
                holder.setText(R.id.xh_item_count, "销货数量：" + listObject.get(position).getQuan());
                holder.setItemClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Copies the chosen record into the form: name, date part of createtime,
                        // supplyregno into lcqyno, entername into lcqy and supplyenter into qxqy.
                        food_outflow_record_name.setText(listObject.get(position).getMdsename());
                        String creattime = listObject.get(position).getCreatetime();
                        food_outflow_record_xhrq.setText(creattime.length() > 10 ? creattime.substring(0, 10) : creattime);
                        food_outflow_record_lcqyno.setText(listObject.get(position).getSupplyregno());
                        food_outflow_record_lcqy.setText(listObject.get(position).getEntername());
                        food_outflow_record_qxqy.setText(listObject.get(position).getSupplyenter());
                        dialog.dismiss();
                    }
                });
            }
        };
        view.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        view.setLayoutManager(new LinearLayoutManager(mContext));
        view.setAdapter(adapter);
    }

    @Override
    public void initView() {
        // 各种初始化操作
        x.view().inject(this);
        // 进度条初始化
        setProgressDialog();
        builder = new AlertDialog.Builder(mContext);
        // Clears the shared popup reference that onBackPressed checks, so a popup left over from
        // another screen is not dismissed here.
        ImageUtil.mPopupWindow = null;
// 初始化参数
        xdjlList = new ArrayList<>();
        xdjl_image = new ArrayList<>();
        xdjlImageAdapter = new ImagePickerAdapter(this, 4);
        zj_xdjl_rv.setAdapter(xdjlImageAdapter);
        // Adding a picture sets imgTag to 5, asks for camera permission and opens the picker with
        // request code 600, which onActivityResult uses to add the result to this grid.
        xdjlImageAdapter.setOnAddPicClickListener(new ImagePickerAdapter.OnAddPicClickListener() {
            @Override
            public void onAddItemClick(View view, int position) {
                imgTag = 5;
                showAll(600);
            }
        });

        // Tapping an existing picture asks to delete it at that position.
        xdjlImageAdapter.setOnItemClickListener(new ImagePickerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                initdelete(position);
            }
        });
        // A non-null serialized bean means the screen edits that record; without it the screen
        // creates a new one.
        LT_OutflowFoodEntity.ListObjectBean bean = (LT_OutflowFoodEntity.ListObjectBean) getIntent().getSerializableExtra("bean");
        if (bean != null) {
            isModify = true;
            id = bean.getId();
            ccwb_common_title_bar_tv_title.setText("流出登记详情");
            food_outflow_record_commit_text.setText("修改");
            food_outflow_record_code_search.setVisibility(View.GONE);
            food_outflow_record_code.setText(bean.getBarcode());
            food_outflow_record_code.setEnabled(false);
            food_outflow_record_name.setText(bean.getCustomname());
            food_outflow_record_name.setEnabled(false);
            // Kept until getProvinces returns, because the province text and tag can only be set
            // once the province list is known.
            provinceCode = bean.getToprovince();
            food_outflow_record_pc.setText(bean.getBatchno());
            // Keeps only the part of regdate before the first space, for example "d t" becomes
            // "d"; an empty or null regdate gives an empty field.
            food_outflow_record_lcrq.setText(TextUtils.isEmpty(bean.getRegdate()) ? "" : bean.getRegdate().split(" ")[0]);
            food_outflow_record_lcqy.setText(bean.getEnterprise());
            // Concatenating with an empty string turns the weight into text whatever its type.
            food_outflow_record_weight.setText(bean.getOutweight() + "");
            food_outflow_record_qxqy.setText(bean.getToenterprise());
            food_outflow_record_lclk.setText(bean.getColdstorage());
            food_outflow_record_qxlk.setText(bean.getTocoldstorage());
            food_outflow_record_lclkqy.setText(bean.getColdstorageenterprise());
            food_outflow_record_qxlkqy.setText(bean.getTocoldstorageenterprise());
            food_outflow_record_jydh.setText(bean.getOrderno());
            food_outflow_record_lcqyno.setText(bean.getRegno());
            food_outflow_record_xhrq.setText(bean.getLotnumber());
            food_outflow_record_ssqy.setText(bean.getCommodityname());

            // Stored pictures come as one comma-separated string; each entry is turned into a URL
            // for display, while xdjl_image keeps what will be posted back on modify.
            String pic = bean.getDisinfectpicpath();
            if (!StringUtils.isEmpty(pic)) {
                List<String> list = new ArrayList<>();
                // With a comma, spaces are removed before splitting; entries that contain "http"
                // are shown as they are, and any other entry gets SystemConfig.HTTP0 plus the
                // result of transPicpath.
                if (pic.contains(",")) {
                    list = Arrays.asList(pic.replace(" ", "").split(","));

                    if (list.size() > 0) {
                        List<String> emptyList = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).contains("http")) {
                                emptyList.add(list.get(i));
                            } else {
                                emptyList.add(SystemConfig.HTTP0 + StringTool.transPicpath(list.get(i)));
                            }
                        }
                        xdjlList.addAll(emptyList);
                        // In the multi-entry case xdjl_image gets the raw entries, not the display
                        // URLs, so modify resubmits the stored form.
                        xdjl_image.addAll(list);
                    }
                } else {
                    // With a single entry, xdjlList and xdjl_image both receive the same string,
                    // prefixed when it lacks "http".
                    if (pic.contains("http")) {
                        list.add(pic);
                    } else {
                        list.add(SystemConfig.HTTP0 + (StringTool.transPicpath(pic)));
                    }
                    xdjlList.addAll(list);
                    xdjl_image.addAll(list);
                }
                xdjlImageAdapter.setImages(xdjlList);
            }
            // The barcode was filled above, so the order number dialog works in edit mode without
            // a search.
            getDhs();

        } else {
            isModify = false;
            if (SystemConfig.EVN == 6) {
                ccwb_common_title_bar_tv_title.setText("流出江西");
            } else {
                ccwb_common_title_bar_tv_title.setText("流出登记");
            }
            food_outflow_record_commit_text.setText("提交");
            // New mode starts the outgoing enterprise from the stored "username" preference; the
            // user can still edit it.
            food_outflow_record_lcqy.setText(SystemUtils.getSharedPreferences(mContext, "username"));
        }
        food_outflow_record_code.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false leaves the keyboard action to the default handling; nothing
                // searches on the enter key.
                return false;
            }
        });
        food_outflow_record_weight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //保留两位小数
                EditTextUtil.keepTwoDecimals(food_outflow_record_weight, 10);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        if (bean != null && xdjlList.size() > 0) {
            xdjlImageAdapter.setImages(xdjlList);
        }
        // The date picker must be built before the outflow date button can show it.
        initDatePicker();
        //获取省份和冷库数据
        openProgressDialog();
        getProvinces();
        // Storages are loaded only when EVN is not 6, because that case picks storages from
        // SC_ColdStorageListActivity instead.
        if (SystemConfig.EVN != 6) {
            getStorages();
        }
        StringTool.updateLabelTextView(this, new int[]{
                R.id.food_outflow_record_name_tv,
                R.id.food_outflow_record_xhrq_tv,
                R.id.food_outflow_record_code_tv,
                R.id.food_outflow_record_jydh_tv,
                R.id.food_outflow_record_pc_tv,
                R.id.food_outflow_record_weight_tv,
                R.id.food_outflow_record_province_tv,
                R.id.food_outflow_record_lcqy_tv,
                R.id.food_outflow_record_lcqyno_tv,
                R.id.food_outflow_record_qxqy_tv,
                R.id.food_outflow_record_lclk_tv,
                R.id.food_outflow_record_lclkqy_tv,
                R.id.food_outflow_record_qxlk_tv,
                R.id.food_outflow_record_qxlkqy_tv,
                R.id.xdjl_tv});
    }

    /**
     * Cancel action of the date picker: closes it without changing the date field.
     */
    private View.OnClickListener dateCloseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            datePickerDialog.dismiss();
        }
    };
    private View.OnClickListener showDateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            }
            datePickerDialog.show();
        }
    };
    /**
     * Confirm action of the date picker: writes the chosen date into the outflow date field in
     * yyyy-MM-dd form, then closes the picker.
     */
    private View.OnClickListener dateSelectClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd");
            String time = datePickerDialog.getFormattedDate(s);
            food_outflow_record_lcrq.setText(time);
            datePickerDialog.dismiss();
        }
    };

    @Override
    public void onBackPressed() {
        if (ImageUtil.mPopupWindow != null) {
            ImageUtil.mPopupWindow.dismiss();
            // 回收掉
            ImageUtil.mPopupWindow = null;
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Updates the existing record. It needs a province and at least one uploaded picture path,
     * then posts every form value with the bean's id to OUTFLOW_UPDATE; a true response flag
     * closes the screen, and a false one shows the server's message.
     */
    private void modify() {
        if (food_outflow_record_province.getText().length() == 0) {
            Toast.makeText(getApplicationContext(), "请选择去向省份", Toast.LENGTH_SHORT).show();
        } else if (xdjl_image.size() > 0) {
            // Joins the server paths with commas, for example "a.jpg" and "b.jpg" become
            // "a.jpg,b.jpg".
            xdjlpicpath = TextUtils.join(",", xdjl_image);
            openProgressDialog();
            RequestParams params = new RequestParams(SystemConfig.URL.OUTFLOW_UPDATE);
            // The user key is sent both as the Authorization header and as the "userkey"
            // parameter.
            params.addHeader("Authorization", SystemUtils.getSharedPreferences(this, "userkey"));
            params.addParameter("customname", food_outflow_record_name.getText().toString());
            params.addParameter("specification", "12");
            params.addParameter("productname", "12");
            params.addParameter("producttype", "12");
            params.addParameter("orderno", food_outflow_record_jydh.getText().toString());
            params.addParameter("batchno", food_outflow_record_pc.getText().toString());
            params.addParameter("outweight", food_outflow_record_weight.getText().toString());
            // Reads the tag, which is set by the province dialog or by getProvinces when it
            // matched provinceCode.
            params.addParameter("toprovince", food_outflow_record_province.getTag().toString());
            params.addParameter("enterprise", food_outflow_record_lcqy.getText().toString());
            params.addParameter("coldstorage", food_outflow_record_lclk.getText().toString());
            params.addParameter("coldstorageenterprise", food_outflow_record_lclkqy.getText().toString());
            params.addParameter("toenterprise", food_outflow_record_qxqy.getText().toString());
            params.addParameter("tocoldstorage", food_outflow_record_qxlk.getText().toString());
            params.addParameter("tocoldstorageenterprise", food_outflow_record_qxlkqy.getText().toString());
            params.addParameter("barcode", food_outflow_record_code.getText().toString());
            params.addParameter("id", id);
            params.addParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
            params.addParameter("username", SystemUtils.getSharedPreferences(getApplicationContext(), "username"));
            params.addParameter("userid", SystemUtils.getSharedPreferences(getApplicationContext(), "userid"));
            params.addParameter("regno", food_outflow_record_lcqyno.getText().toString());
            params.addParameter("lotnumber", food_outflow_record_xhrq.getText().toString());
            params.addParameter("commodityname", food_outflow_record_ssqy.getText().toString());
            // The disinfection number and the joined picture paths go in as body parameters,
            // unlike the fields above.
            params.addBodyParameter("disinfectno", food_lt_edt_xdjl.getText().toString());
            params.addBodyParameter("disinfectpicpath", xdjlpicpath);
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    LogUtil.e("json commit", s);
                    BaseEntity entity = JSONHelper.getObject(s, BaseEntity.class);
                    // Only a true flag counts as success; a false one shows the server's error
                    // text and keeps the form open for another try.
                    if (entity.isTerminalExistFlag()) {
                        ToastUtil.show(mContext, "修改成功");
                        finish();
                    } else {
                        ToastUtil.show(mContext, entity.getErrMessage());
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    // A failed request is logged and reported, and the progress dialog still
                    // closes in onFinished.
                    Log.d("json onError", String.valueOf(throwable.getMessage()));
                    Toast.makeText(getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCancelled(CancelledException e) {

                }

                @Override
                public void onFinished() {
                    closeProgressDialog();
                }
            });

        } else {
            Toast.makeText(this, "请添加消毒记录图片", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Creates a new record. It checks the enterprise code, then the province, then that at least
     * one picture has uploaded, showing a toast for the first check that fails, and then posts to
     * OUTFLOW_SAVE.
     */
    private void commit() {
        if (food_outflow_record_lcqyno.getText().length() == 0) {
            Toast.makeText(getApplicationContext(), "请输入去向企业信用代码", Toast.LENGTH_SHORT).show();
        } else if (food_outflow_record_province.getText().length() == 0) {
            Toast.makeText(getApplicationContext(), "请选择去向省份", Toast.LENGTH_SHORT).show();
        } else if (xdjl_image.size() > 0) {
            xdjlpicpath = TextUtils.join(",", xdjl_image);
            openProgressDialog();
            RequestParams params = new RequestParams(SystemConfig.URL.OUTFLOW_SAVE);
            params.addHeader("Authorization", SystemUtils.getSharedPreferences(this, "userkey"));
            params.addParameter("customname", food_outflow_record_name.getText().toString());
            params.addParameter("specification", "12");
            params.addParameter("productname", "12");
            params.addParameter("producttype", "12");
            params.addParameter("orderno", food_outflow_record_jydh.getText().toString());
            params.addParameter("batchno", food_outflow_record_pc.getText().toString());
            params.addParameter("outweight", food_outflow_record_weight.getText().toString());
            params.addParameter("toprovince", food_outflow_record_province.getTag().toString());
            params.addParameter("enterprise", food_outflow_record_lcqy.getText().toString());
            params.addParameter("coldstorage", food_outflow_record_lclk.getText().toString());
            params.addParameter("coldstorageenterprise", food_outflow_record_lclkqy.getText().toString());
            // Empty unless the cold storage list screen returned a "coldstoreid"; only commit
            // sends it.
            params.addParameter("coldstoreid", coldstoreid);
            params.addParameter("toenterprise", food_outflow_record_qxqy.getText().toString());
            params.addParameter("tocoldstorage", food_outflow_record_qxlk.getText().toString());
            params.addParameter("tocoldstorageenterprise", food_outflow_record_qxlkqy.getText().toString());
            params.addParameter("barcode", food_outflow_record_code.getText().toString());
            // An empty id marks the request as a new record, unlike modify, which sends the bean's
            // id.
            params.addParameter("id", "");
            params.addParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
            params.addParameter("username", SystemUtils.getSharedPreferences(getApplicationContext(), "username"));
            params.addParameter("userid", SystemUtils.getSharedPreferences(getApplicationContext(), "userid"));
            params.addParameter("regno", food_outflow_record_lcqyno.getText().toString());
            params.addParameter("lotnumber", food_outflow_record_xhrq.getText().toString());
            params.addParameter("commodityname", food_outflow_record_ssqy.getText().toString());
            params.addBodyParameter("disinfectno", food_lt_edt_xdjl.getText().toString());
            params.addBodyParameter("disinfectpicpath", xdjlpicpath);
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    LogUtil.e("json commit", s);
                    BaseEntity entity = JSONHelper.getObject(s, BaseEntity.class);
                    if (entity.isTerminalExistFlag()) {
                        ToastUtil.show(mContext, "提交成功");
                        finish();
                    } else {
                        ToastUtil.show(mContext, entity.getErrMessage());
                    }

                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    Log.d("json onError", String.valueOf(throwable.getMessage()));
                    Toast.makeText(getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCancelled(CancelledException e) {

                }

                @Override
                public void onFinished() {
                    closeProgressDialog();
                }
            });

        } else {
            Toast.makeText(this, "请添加消毒记录图片", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches the order and batch numbers for the current barcode. It rebuilds dhs and batchnos
     * only when the flag is true and the list is non-empty; errors are only logged, and onFinished
     * closes the progress dialog.
     */
    private void getDhs() {
        RequestParams params = new RequestParams(SystemConfig.URL.GETSSIQBYID);
        params.addHeader("Authorization", SystemUtils.getSharedPreferences(this, "userkey"));
        params.addParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        params.addParameter("barcode", food_outflow_record_code.getText().toString());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtil.e("json getDhs", s);
                LT_JYDListEntity entity = JSONHelper.getObject(s, LT_JYDListEntity.class);
                if (entity.isTerminalExistFlag()) {
                    if (entity.getListObject() != null && entity.getListObject().size() > 0) {
                        // The arrays are sized to the returned list, and the two arrays are filled
                        // at the same index so the dialog can read both.
                        dhs = new String[entity.getListObject().size()];
                        batchnos = new String[entity.getListObject().size()];
                        for (int i = 0; i < entity.getListObject().size(); i++) {
                            dhs[i] = entity.getListObject().get(i).getOrderno();
                            batchnos[i] = entity.getListObject().get(i).getBatchno();
                        }
                    }
                }

            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Log.d("json onError", String.valueOf(throwable.getMessage()));
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                closeProgressDialog();
            }
        });
    }

    /**
     * Loads the user's cold storages with a GET request into storages and storagesCompany at
     * matching indexes; a false flag shows the server's message, and onFinished closes the
     * progress dialog.
     */
    private void getStorages() {
        RequestParams params = new RequestParams(SystemConfig.URL.COLD_STORAGES);
        params.addHeader("Authorization", SystemUtils.getSharedPreferences(this, "userkey"));
        params.addParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
        params.addParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtil.e("json getStorages", s);
                LT_ColdStorageByUserEntity entity = JSONHelper.getObject(s, LT_ColdStorageByUserEntity.class);
                if (entity.isTerminalExistFlag()) {
                    if (entity.getListObject() != null && entity.getListObject().size() > 0) {
                        storages = new String[entity.getListObject().size()];
                        storagesCompany = new String[entity.getListObject().size()];
                        for (int i = 0; i < entity.getListObject().size(); i++) {
                            storages[i] = entity.getListObject().get(i).getLkname();
                            storagesCompany[i] = entity.getListObject().get(i).getEntname();
                        }
                    }
                } else {
                    ToastUtil.show(mContext, entity.getErrMessage());
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Log.d("json onError", String.valueOf(throwable.getMessage()));
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                closeProgressDialog();
            }
        });
    }

    /**
     * 请求省份
     */
    private void getProvinces() {
        // Posts "dvalue" = "province" to get the province list, then fills provinces and
        // provincesCode and restores the edit-mode province in the same loop.
        RequestParams params = new RequestParams(SystemConfig.URL.PORT_PROVICE);
        params.addHeader("Authorization", SystemUtils.getSharedPreferences(this, "userkey"));
        params.addParameter("dvalue", "province");
        params.addParameter("userid", SystemUtils.getSharedPreferences(getApplicationContext(), "userid"));
        params.addParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtil.e("json getProvinces", s);
                LT_ProviceEntity entity = JSONHelper.getObject(s, LT_ProviceEntity.class);
                if (entity.isTerminalExistFlag()) {
                    if (entity.getDict() != null && entity.getDict().size() > 0) {
                        provinces = new String[entity.getDict().size()];
                        provincesCode = new String[entity.getDict().size()];
                        for (int i = 0; i < entity.getDict().size(); i++) {
                            provinces[i] = entity.getDict().get(i).getDname();
                            provincesCode[i] = entity.getDict().get(i).getDvalue();

                            // provinceCode may hold either a code or a name, so both comparisons
                            // run; on a match the field shows the name and its tag holds the code.
                            // In new mode provinceCode is null, so neither comparison matches.
                            if (entity.getDict().get(i).getDvalue().equals(provinceCode)) {
                                food_outflow_record_province.setText(entity.getDict().get(i).getDname());
                                food_outflow_record_province.setTag(entity.getDict().get(i).getDvalue());
                            }
                            if (entity.getDict().get(i).getDname().equals(provinceCode)) {
                                food_outflow_record_province.setText(entity.getDict().get(i).getDname());
                                food_outflow_record_province.setTag(entity.getDict().get(i).getDvalue());
                            }
                        }
                    }
                } else {
                    ToastUtil.show(mContext, entity.getErrMessage());
                }

            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Log.d("json onError", throwable.toString());
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                closeProgressDialog();
            }
        });
    }

    /**
     * 初始化日期选择器，默认当前系统时间
     */
    private void initDatePicker() {
        // Starts the picker at the current time and limits it with dateRange.
        Calendar calendar = Calendar.getInstance();
        datePickerDialog = new DatePickerDialog(this);
        datePickerDialog.dateRange(1, 1, 2000, 30, 12, 2050);
        datePickerDialog.date(calendar.getTimeInMillis());
        // The neutral action confirms the date and the negative action cancels.
        datePickerDialog.neutralAction("确定");
        datePickerDialog.negativeAction("取消");
        datePickerDialog.negativeActionClickListener(dateCloseClickListener);
        datePickerDialog.neutralActionClickListener(dateSelectClickListener);
    }

    private String coldstoreid = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must be 500 for the storage screen's result to
        // apply.
        if (requestCode == 500 && resultCode == 500) {

            if (data != null) {
                food_outflow_record_lclk.setText(data.getStringExtra("name"));
                // The storage's regno goes into the field's tag, and its id is kept in coldstoreid
                // for commit.
                food_outflow_record_lclk.setTag(data.getStringExtra("regno"));
                food_outflow_record_lclkqy.setText(data.getStringExtra("company"));
                coldstoreid = data.getStringExtra("coldstoreid");
            }
        } else {
            // Any other request that returns RESULT_OK is treated as a picker result; the first
            // selected path is scaled to fit 480 by 800, saved under FILERESOURCES with a
            // yyyyMMddHHmmss.jpg name, and that saved copy is uploaded.
            if (resultCode == RESULT_OK) {
                List<String> path = data.getStringArrayListExtra("select_result");
                List<String> mSelectPath = new ArrayList<>();
                // 得到新选择的图片路径
                String strImgPath = SystemConfig.AndroidConfig.FILERESOURCES;

                String fileName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
                fileName = fileName + ".jpg";
                int widths = 480;
                int heights = 800;
                Bitmap photo = ImageUtil.getSmallBitmap(path.get(0), widths, heights);
                ImageUtil.savaImage(this, photo, strImgPath + fileName);
                String imagePath = strImgPath + fileName;

                // Only request code 600 adds the saved file to the grid; uploadPic runs whatever
                // the code, and only records a server path while the file is still in xdjlList.
                switch (requestCode) {
                    // 消毒记录
                    case 600:
                        xdjlList.add(imagePath);
                        xdjlImageAdapter.setImages(xdjlList);
                        break;
                }
                // 上传到服务器
                uploadPic(imagePath);
            }
        }
    }


    /**
     * Asks for confirmation and then deletes the picture at the tapped position from the grid; the
     * negative button only closes the dialog.
     */
    private void initdelete(final int position) {
        new TUIKitDialog(this).builder()
                .setCancelable(true)
                .setCancelOutside(true).setTitle("您确定要删除么？")
                .setDialogWidth(0.75f)
                .setPositiveButton("确定",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (imgTag == 5) {

                                    // xdjl_image is removed only if it reaches that index, because
                                    // it lags behind xdjlList while an upload is pending.
                                    if (position < xdjl_image.size()) {
                                        xdjl_image.remove(position);
                                    }
                                    xdjlList.remove(position);
                                    xdjlImageAdapter.notifyDataSetChanged();
                                }
                            }
                        })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                }).show();
    }

    /**
     * Set to 5 by the add-picture click; deletion and upload result handling act only when it is
     * 5.
     */
    private int imgTag = 5;

    /**
     * Removes the entry by value, not by index, so it finds the failed local path wherever it
     * sits, then redraws the grid.
     */
    private void removeFailedPic(String path) {
        xdjlList.remove(path);
        xdjlImageAdapter.setImages(xdjlList);
    }

    /**
     * Asks for camera permission before opening the picker; if permission is denied, nothing
     * opens.
     */
    private void showAll(final int requestCode) {
        checkpressmision(new String[]{Manifest.permission.CAMERA}, new CustomActivity.PermissionListener() {
            @Override
            public void onGranted() {
                showImage(requestCode);
            }
            @Override
            public void onDenied(List<String> deniedPermission) {
            }
        });
    }

    /**
     * 进入相机和相册
     */
    private void showImage(int code) {
        // Opens the picker with the camera shown and single-selection mode, so onActivityResult
        // reads only the first path.
        Intent intent = new Intent(this, MultiImageSelector7Activity.class);
        // 是否显示拍摄图片
        intent.putExtra("show_camera", true);
        // 选择模式
        intent.putExtra("select_count_mode", MultiImageSelector7Activity.MODE_SINGLE);
        startActivityForResult(intent, code);
    }

    // 设置dialog圆圈
    private void setProgressDialog() {
        // The dialog is cancelable, so the user can dismiss the spinner with back while a request
        // is still running.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("系统提示");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("获取详细信息中....");
        progressDialog.setCancelable(true);
    }

    /**
     * 上传图片并获取该图片在平台上的地址
     *
     * @param path
     */
    private void uploadPic(final String path) {
        // Uploads the saved file as a multipart "file_upload" part. On success the returned msg
        // becomes the picture's server path in xdjl_image; on an empty msg, a parse error or a
        // network error the local path is removed from the grid.
        String url = SystemConfig.URL.webuploader;
        LogUtil.e("url", url);
        progressDialog.setMessage("正在上传图片，请稍候");
        // The shared progress dialog is reused with an upload message and is cancelled in
        // onSuccess or onError.
        progressDialog.show();
        RequestParams params = new RequestParams(url);
        params.setMultipart(true);
        params.addBodyParameter("file_upload", new File(path));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                progressDialog.cancel();
                try {
                    ImageUploadEntity imageUploadEntity = JSONHelper
                            .getObject(result, ImageUploadEntity.class);
                    // A null entity is handled the same way as an empty msg.
                    if (imageUploadEntity != null) {
                        if (imageUploadEntity.getMsg().length() > 0) {
                            // If the user deleted the picture before the upload finished, its path
                            // is no longer in xdjlList and the server path is not recorded.
                            if (imgTag == 5 && xdjlList.contains(path)) {
                                // Only a non-empty msg is taken as the stored path. An empty msg
                                // adds nothing and the picture is taken off the grid.
                                xdjl_image.add(imageUploadEntity.getMsg());
                            }
                            Toast.makeText(LT_ColdchainOutflowRecordActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                        } else {
                            removeFailedPic(path);
                            Toast.makeText(LT_ColdchainOutflowRecordActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        removeFailedPic(path);
                        Toast.makeText(LT_ColdchainOutflowRecordActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e("error", e.toString());
                    removeFailedPic(path);
                    Toast.makeText(LT_ColdchainOutflowRecordActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("HTTPERROR", ex.toString());
                Toast.makeText(getApplicationContext(), "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
                removeFailedPic(path);
                progressDialog.cancel();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
            }
        });
    }
}
