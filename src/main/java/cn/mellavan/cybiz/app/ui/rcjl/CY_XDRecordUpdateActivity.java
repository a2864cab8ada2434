/*
 * Edits an existing disinfection record. On start it posts the record id to fetch the record's
 * detail and fills the form from it. Only after that does it fetch the disinfection-method
 * dictionary and preselect the method the record holds. Alongside, a paged list of units is loaded
 * into a load-more RecyclerView; tapping a row copies the name into food_sc_edt_7 and keeps the
 * registration number as that view's tag. When checktype is 2, the record's pictures are shown and
 * any slot can be replaced by picking, compressing, saving and uploading a new image. Submitting
 * validates the form, posts every field and closes the screen when the server flag is set.
 */
package cn.mellavan.cybiz.app.ui.rcjl;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.mellavan.common.activity.MultiImageSelector7Activity;
import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.base.CustomApplication;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.entity.C_SPUnitEntity;
import cn.mellavan.common.util.Encoder;
import cn.mellavan.common.util.ImageUtil;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.JsonUtils;
import cn.mellavan.common.util.ListUtils;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.common.util.StringTool;
import cn.mellavan.common.util.TimeTools;
import cn.mellavan.cybiz.app.common.entity.CY_XDUpdateEntity;
import cn.mellavan.cybiz.app.loadmore.LoadMoreFooter;
import cn.mellavan.cybiz.app.loadmore.LoadMoreListener;
import cn.mellavan.cybiz.app.loadmore.LoadMoreRecyclerView;
import cn.mellavan.cybiz.app.ui.activity.CY_PwdLoginActivity;
import cn.mellavan.cybiz.app.ui.adapter.CY_ZJitemAdapter;
import cn.mellavan.ltbiz.app.common.entity.BaseEntity;
import cn.mellavan.ltbiz.app.common.entity.ImageUploadEntity;
import cn.mellavan.ltbiz.app.common.entity.LT_SCSListEntity;
import cn.mellavan.recyclerview_adapter.CommonAdapter;
import cn.mellavan.recyclerview_adapter.base.ViewHolder;
import cn.mellavan.scbiz.app.ui.R;

import com.balysv.materialripple.MaterialRippleLayout;
import com.google.gson.JsonSyntaxException;
import com.rey.material.app.DatePickerDialog;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@SuppressLint("NonConstantResourceId")
public class CY_XDRecordUpdateActivity extends CustomActivity implements SwipeRefreshLayout.OnRefreshListener{
    /**
     * Built in bindUnitView once the method dictionary has arrived and reused for every later
     * opening; it stays null until then, which the click handler checks.
     */
    private AlertDialog.Builder spUnitDialog;
    @ViewInject(R.id.ccwb_common_title_bar_tv_title)
    private TextView ccwb_common_title_bar_tv_title;

    @ViewInject(R.id.food_sc_edt_1)
    private EditText food_sc_edt_1;
    @ViewInject(R.id.food_sc_edt_2)
    private TextView food_sc_edt_2;
    @ViewInject(R.id.food_sc_edt_3)
    private TextView food_sc_edt_3;
    @ViewInject(R.id.food_sc_edt_4)
    private EditText food_sc_edt_4;
    @ViewInject(R.id.food_sc_edt_5)
    private EditText food_sc_edt_5;
    @ViewInject(R.id.food_sc_edt_6)
    private EditText food_sc_edt_6;
    @ViewInject(R.id.food_sc_edt_7)
    private TextView food_sc_edt_7;

    @ViewInject(R.id.food_sc_sp_record_img_close)
    private ImageView food_sc_sp_record_img_close;

    @ViewInject(R.id.food_sc_edt_8)
    private EditText food_sc_edt_8;

    @ViewInject(R.id.food_sc_btn_add)
    private MaterialRippleLayout food_sc_btn_add;

    @ViewInject(R.id.food_sc_sp_record_layout_list)
    private FrameLayout food_sc_sp_record_layout_list;

    @ViewInject(R.id.common_layout_load)
    private FrameLayout common_layout_load;
    @ViewInject(R.id.common_layout_failure)
    private FrameLayout common_layout_failure;
    // 下拉刷新
    @ViewInject(R.id.app_common_refresh)
    private PtrClassicFrameLayout app_common_refresh;

    /**
     * Tells the shared date picker which field to write; only the value 0, for food_sc_edt_2, is
     * ever set or read.
     */
    private int choseTag = 0;
    /**
     * Index into spUnitEntity.getData() of the chosen method, passed as the checked item of the
     * single-choice dialog. It starts at 0, so the first entry shows as checked until the record's
     * method is matched or the user picks one.
     */
    private int methodTag = 0;

    private Context mContext;
    private CommonAdapter<LT_SCSListEntity.ListObjectBean> mAdapter;
    private Intent intent;
    /**
     * Record id from the "id" intent extra, sent with both the detail request and the update
     * request.
     */
    private String id = "";

    private C_SPUnitEntity spUnitEntity;
    private DatePickerDialog datePickerDialog;
    /**
     * Set once in onCreate, so a screen left open past midnight still compares chosen dates
     * against the earlier day.
     */
    private String mNowDay;//记录当前系统时间;
    private ProgressDialog progressDialog;
    /**
     * Method names in the same order as spUnitEntity.getData(), so the index a dialog click
     * returns picks both the name and the value.
     */
    String[] type;

    @ViewInject(R.id.food_cy_pic_layout)
    private LinearLayout food_cy_pic_layout;
    /**
     * Detail response. It is null until getDetailData succeeds, and bindUnitView reads its
     * dismethod, which is why the dictionary is requested only after this is set.
     */
    private CY_XDUpdateEntity spjhUpdateEntity;
    @ViewInject(R.id.zj_scbg_show_tv)
    private TextView zj_scbg_show_tv;
    @ViewInject(R.id.zj_sccj_rv)
    private RecyclerView reyclerView;
    private CY_ZJitemAdapter cy_zJitemAdapter;
    /**
     * Picture paths the thumbnail adapter shows. It starts as the server paths split from picpath,
     * and a slot becomes a local file path once the user replaces that picture.
     */
    private ArrayList<String> bspLists;
    /**
     * Index of the picture slot being replaced. It is set on tap and read later by
     * onActivityResult and by the upload callback.
     */
    private int mPosition;
    /**
     * Paths that are submitted, kept at the same length and order as bspLists. Each entry starts
     * as StringTool.updatePicPath of the server path and is overwritten by the upload response's
     * msg.
     */
    private ArrayList<String> image_list;
    private String buspicpath = "";
    /**
     * From the "checktype" intent extra, or -1 when absent. Only the value 2 shows the picture
     * section, relabels the first field and adds picpath to the submit request.
     */
    private int checktype;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 键盘弹出时调整布局大小
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.food_cy_xd_record);
        // Fills every @ViewInject field, so it has to come after setContentView and before any
        // view field is touched.
        x.view().inject(this);
        mNowDay = TimeTools.getSystemDateTime("yyyy-MM-dd");

        // initView must run first: it sets mContext, which the adapter is built with, and reads
        // id, which the requests started by initDate send.
        initView();
        initAdatper();
        initDate();
        initRecyclerView();
        initListener();

    }

    /**
     * 1-based page number for the unit list, with 10 rows per page as requested in updateListData.
     */
    private int page = 1;
    @ViewInject(R.id.ll_view_default)
    LinearLayout llViewDefault;
    @ViewInject(R.id.tv_default_info)
    TextView tvDefaultInfo;
    @ViewInject(R.id.app_common_list)
    private RecyclerView app_common_list;
    @ViewInject(com.gallerix.y_15_self_check.R.id.recyclerView)
    private LoadMoreRecyclerView mRecyclerView;
    @ViewInject(com.gallerix.y_15_self_check.R.id.swipeRefreshLayout)
    private SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Wires the pull-to-refresh gesture to onRefresh and both load-more triggers to a non-refresh
     * request for the next page.
     */
    private void initRecyclerView() {

        // 设置刷新时动画的颜色
        mSwipeRefreshLayout.setColorSchemeResources(com.baidu.ocr.ui.R.color.colorAccent);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mRecyclerView.setLoadMoreListener(new LoadMoreListener() {
            //上拉加载更多功能
            @Override
            public void onLoadMore() {
                // Advances to the next page before asking for it; onError undoes this if the
                // request fails.
                page++;

                updateListData(false);
            }
        });

        mRecyclerView.setOnClickReloadListener(new LoadMoreFooter.OnClickReloadListener() {
            //重新加载功能
            @Override
            public void onClickReload() {
                // After a failed page, onError has already stepped page back, so this increment
                // asks for the same page again. For example, page 2 fails, page returns to 1, and
                // a reload requests page 2 once more.
                page++;

                updateListData(false);
            }
        });

    }

    /**
     * Sets up the date picker to open on today's date, with confirm on the neutral button and
     * cancel on the negative one, then attaches the field and button listeners.
     */
    private void initListener() {
        Calendar calendar = Calendar.getInstance();
        datePickerDialog = new DatePickerDialog(this);
        // Limits selectable dates to the day, month and year bounds given, as the library's
        // dateRange reads them.
        datePickerDialog.dateRange(1, 1, 2000, 30, 12, 2050);
        datePickerDialog.date(calendar.getTimeInMillis());
        datePickerDialog.neutralAction("确定");
        datePickerDialog.negativeAction("取消");
        datePickerDialog.negativeActionClickListener(dateCloseClickListener);
        datePickerDialog.neutralActionClickListener(dateSelectClickListener);
        // Only the date field opens the picker; showDateClickListener records which field the
        // result belongs to.
        food_sc_edt_2.setOnClickListener(showDateClickListener);

        //添加消毒
        food_sc_btn_add.setOnClickListener(addClickListener);
        //关闭选择企业内弹框
        food_sc_sp_record_img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the unit list overlay without changing the current choice.
                food_sc_sp_record_layout_list.setVisibility(View.GONE);
            }
        });

        //选择列表中的数据
        food_sc_edt_7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the unit list overlay, whose rows write the chosen unit back into this
                // field.
                food_sc_sp_record_layout_list.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Starts two independent requests: the first page of the unit list, and the record detail,
     * which in turn chains the method dictionary.
     */
    private void initDate() {
        updateListData(true);//更新企业内单位列表
        getDetailData();
    }

    private void initView() {
        mContext = this;
        setProgressDialog();

        intent = getIntent();
        // getStringExtra returns null when the extra is missing, and that null is what is then
        // posted as id.
        id = intent.getStringExtra("id");
        checktype = intent.getIntExtra("checktype", -1);

        // Any checktype other than 2 hides the picture section. For 2, the first field is
        // relabelled and given a new hint instead.
        if (checktype != 2) {
            food_cy_pic_layout.setVisibility(View.GONE);
        } else {
            ((TextView) findViewById(R.id.xd_xdwp_tv)).setText("消毒场所");
            food_sc_edt_1.setHint("消毒场所");
        }

        ccwb_common_title_bar_tv_title.setText("消毒记录");
        zj_scbg_show_tv.setVisibility(View.VISIBLE);
        // Applies StringTool's input restriction to four fields, with a different number per field
        // (20, 20, 10, 5).
        StringTool.setEditTextInhibitInputSpeChat(food_sc_edt_1, 20);
        StringTool.setEditTextInhibitInputSpeChat(food_sc_edt_4, 20);
        StringTool.setEditTextInhibitInputSpeChat(food_sc_edt_5, 10);
        StringTool.setEditTextInhibitInputSpeChat(food_sc_edt_6, 5);

        StringTool.updateLabelTextView(this, new int[]{R.id.xd_xdwp_tv, R.id.xd_xdrq_tv, R.id.xd_xdfs_tv, R.id.food_sc_tv_7});

    }

    /**
     * Creates the adapter only once, over mList itself, so later addAll and clear on that list
     * followed by notifyDataSetChanged are what refresh the rows.
     */
    private void initAdatper() {

        if (mAdapter == null){
            mAdapter = new CommonAdapter<LT_SCSListEntity.ListObjectBean>(mContext, R.layout.food_lt_scs_list_item, mList) {

                @Override
                @RequiresApi(api = Build.VERSION_CODES.N)
                protected void convert(ViewHolder holder, LT_SCSListEntity.ListObjectBean entity, int position) {
                    String entname = entity.getEntname();
                    String fzr = entity.getFzr();
                    String phone = entity.getPhone();
                    String regno = entity.getRegno();
                    // For SystemConfig.EVN values 0, 2 and 22 the four shown fields arrive encoded
                    // and are decoded with SystemConfig.String_key before display; for other
                    // values they are shown as received.
                    if (SystemConfig.EVN == 0 || SystemConfig.EVN == 2 || SystemConfig.EVN ==22) {
                        entname = Encoder.decode(SystemConfig.String_key,entname);
                        fzr = Encoder.decode(SystemConfig.String_key,fzr);
                        phone = Encoder.decode(SystemConfig.String_key,phone);
                        regno = Encoder.decode(SystemConfig.String_key,regno);
                    }

                    holder.setText(R.id.food_sc_scs_list_tv_title, entname);
                    holder.setText(R.id.food_sc_scs_list_tv_summary, fzr + " | " + phone);
                    holder.setText(R.id.food_sc_scs_list_tv_id, regno);
                    holder.setText(R.id.food_sc_scs_list_tv_time, TimeTools.cutTime(entity.getCreatetime()));

                    // The completeness label is filled in but then hidden on the next line, so it
                    // never shows.
                    if (entity.getIscomplete().equals("Y")) {
                        holder.setText(R.id.food_sc_scs_list_tv_iscomplete, "证照完整");
                    } else {
                        holder.setText(R.id.food_sc_scs_list_tv_iscomplete, "证照不完整");
                    }
                    holder.setVisible(R.id.food_sc_scs_list_tv_iscomplete,false);

                    // Final copies are needed because entname and regno are reassigned above and
                    // the click listener captures them.
                    final String finalEntname = entname;
                    final String finalRegno = regno;
                    holder.setOnClickListener(R.id.food_sc_scs_list_layout, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The decoded name becomes the visible text and the registration
                            // number becomes the tag; addData later sends that tag as disentregno.
                            food_sc_edt_7.setText(finalEntname);
                            food_sc_edt_7.setTag(finalRegno);
                            food_sc_sp_record_layout_list.setVisibility(View.GONE);
                        }
                    });
                }
            };
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);


    }

    /**
     * Rows shown by mAdapter. Refresh requests replace its contents and load-more requests append
     * to it, and its size drives the end-of-list check in onFinished.
     */
    private List<LT_SCSListEntity.ListObjectBean> mList = new ArrayList<>();
    /**
     * Posts one page request; pullToRefresh decides whether the result replaces mList or is
     * appended to it. The 10 rows sent here are the same 10 that onFinished multiplies by page.
     */
    private void updateListData(final boolean pullToRefresh) {
        String url = SystemConfig.URL.CY_GetReDisinft;
        final RequestParams params = new RequestParams(url);
        params.addBodyParameter("rows", "10");
        params.addBodyParameter("page", "" + page);
        params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        // A refresh shows the swipe spinner. A load-more instead marks the footer as complete
        // right away, and onFinished sets its final state.
        if (pullToRefresh) {
            showLoading();
        } else {
            onLoadMoreComplete();
        }
        LogUtil.e("param", url);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(mContext, "暂无数据，请稍候再试", Toast.LENGTH_SHORT).show();
                ex.printStackTrace();
                if (!pullToRefresh) {
                    // Only load-more requests advance page, so only they step it back, and the
                    // next attempt then asks for the same page.
                    page--;
                }
                onLoadMoreError();
            }

            @Override
            public void onFinished() {
                // After a short or failed load-more page, further loading is switched off until
                // onRefresh enables it again.
                if (pullToRefresh) {
                    hideLoading();
                } else if (mList.size() < page * 10) {
                    onLoadMoreEnd();
                } else {
                    onLoadMoreComplete();
                }

            }

            @Override
            public void onSuccess(String result) {
                // The list is made visible first; the branches below may hide it again through
                // onLoadError.
                mRecyclerView.setVisibility(View.VISIBLE);
                llViewDefault.setVisibility(View.GONE);

                LogUtil.e("json",result);
                if (!StringTool.isEmpty(result)) {
                    try {
                        LT_SCSListEntity listResult = JsonUtils.deserialize(result, LT_SCSListEntity.class);
                        // An expired session opens the password login screen, shows a toast and
                        // then calls CustomApplication.manager.exit().
                        if ("usertimeout".equals(listResult.getErrMessage())){
                            Intent intent = new Intent(mContext, CY_PwdLoginActivity.class);
                            startActivity(intent);
                            Toast.makeText(mContext, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                            CustomApplication.manager.exit();
                        } else {
                            // When the flag is false, the empty view replaces the list whatever
                            // page was asked for.
                            if (listResult.isTerminalExistFlag()) {
                                // A non-empty page is appended, after a clear when refreshing. An
                                // empty load-more page leaves the list untouched, and onFinished
                                // then ends loading because the size falls below page*10.
                                if (!ListUtils.isEmpty(listResult.getListObject())) {
                                    if (pullToRefresh) {
                                        mList.clear();
                                    }
                                    mList.addAll(listResult.getListObject());
                                    mAdapter.notifyDataSetChanged();
                                } else {
                                    // An empty first page clears the old rows and shows the empty
                                    // view.
                                    if (pullToRefresh) {
                                        mList.clear();
                                        mAdapter.notifyDataSetChanged();
                                        onLoadError();
                                    }
                                }
                            } else {
                                onLoadError();
                            }
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }

            }

        });
    }

    /**
     *  更新显示页面
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void bindView() {

        // Of the form fields only the operator name is decoded here; item, user name, count and
        // quantity are shown as received.
        String disperson = spjhUpdateEntity.getListObject().getDisperson();
        if (SystemConfig.EVN == 0 || SystemConfig.EVN == 2 || SystemConfig.EVN ==22) {
            disperson = Encoder.decode(SystemConfig.String_key,disperson);
        }

        food_sc_edt_1.setText(spjhUpdateEntity.getListObject().getDisitem());
        // The date goes through TimeTools.cutTime before it is shown in the date field.
        food_sc_edt_2.setText(TimeTools.cutTime(spjhUpdateEntity.getListObject().getDisdate()));
        food_sc_edt_4.setText(spjhUpdateEntity.getListObject().getDisusename());
        food_sc_edt_6.setText(disperson);
        food_sc_edt_5.setText(spjhUpdateEntity.getListObject().getDisusecnt());

        food_sc_edt_8.setText(spjhUpdateEntity.getListObject().getDisquan());

        if (checktype == 2) {
            // Splits the stored paths on commas into two parallel lists. For example, "a,b" gives
            // bspLists [a, b] for display and image_list [updatePicPath(a), updatePicPath(b)] for
            // submitting.
            String[] arr = spjhUpdateEntity.getListObject().getPicpath().split("[,]");
            bspLists = new ArrayList<>();
            image_list = new ArrayList<>();
            for (int i = 0; i < arr.length; i++) {
                bspLists.add(arr[i]);
                image_list.add(StringTool.updatePicPath(arr[i]));
            }

            // A new adapter is built over bspLists, so when onActivityResult changes a slot, that
            // adapter's notifyDataSetChanged shows the new image.
            cy_zJitemAdapter = new CY_ZJitemAdapter(this, bspLists);
            reyclerView.setAdapter(cy_zJitemAdapter);

            cy_zJitemAdapter.notifyDataSetChanged();

            cy_zJitemAdapter.setOnCYZjClickListener(new CY_ZJitemAdapter.OnCYZjClickListener() {
                @Override
                public void onZjClick(int position) {
                    mPosition = position;
                    // A tap remembers the slot and checks camera permission; showAll checks it
                    // once more before the picker opens.
                    checkpressmision(new String[]{Manifest.permission.CAMERA},
                            new PermissionListener() {
                                @Override
                                public void onGranted() {
                                    showAll();
                                }
                                @Override
                                public void onDenied(List<String> deniedPermission) {
                                }
                            });
                }

                @Override
                public void onLongZJClick(int position) {
                    // A long press opens the enlarged viewer at the pressed picture, using the
                    // displayed paths in bspLists.
                    View view = LayoutInflater.from(CY_XDRecordUpdateActivity.this).inflate(R.layout.popupitem, null, false);
                    ImageUtil.enlargeImage(CY_XDRecordUpdateActivity.this, view, bspLists, position);
                }
            });

            zj_scbg_show_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    View view = LayoutInflater.from(CY_XDRecordUpdateActivity.this).inflate(R.layout.popupitem, null, false);
                    // The show-all text opens the same viewer starting from the first picture.
                    ImageUtil.enlargeImage(CY_XDRecordUpdateActivity.this, view, bspLists, 0);
                }
            });

        }

        // Unit name and registration number are decoded under the same EVN rule as the list rows.
        // They fill the unit field, so submitting without picking a new unit keeps the stored one.
        String entname = spjhUpdateEntity.getListObject().getDisentname();
        String regno = spjhUpdateEntity.getListObject().getDisentregno();
        if (SystemConfig.EVN == 0 || SystemConfig.EVN == 2 || SystemConfig.EVN ==22) {
            regno = Encoder.decode(SystemConfig.String_key,regno);
            entname = Encoder.decode(SystemConfig.String_key,entname);
        }
        food_sc_edt_7.setText(entname);
        food_sc_edt_7.setTag(regno);

    }

    /**
     * Runs a second camera permission check and, once it is granted, opens the image picker
     * through choseItemsByPic.
     */
    private void showAll() {
        checkpressmision(new String[]{Manifest.permission.CAMERA},
                new PermissionListener() {
                    @Override
                    public void onGranted() {
                        choseItemsByPic();
                    }
                    @Override
                    public void onDenied(List<String> deniedPermission) {
                    }
                });
    }

    /**
     * 显示消毒方法
     */
    private void bindUnitView() {
        // Copies the method names out of the dictionary so the dialog can list them in the same
        // order.
        type = new String[spUnitEntity.getData().size()];
        for (int i =0; i < spUnitEntity.getData().size();i++) {
            type[i] = spUnitEntity.getData().get(i).getDname();
        }

        spUnitDialog = new AlertDialog.Builder(this);
        food_sc_edt_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (spUnitDialog != null) {
                    // The single-choice items are set again on every click, so the dialog always
                    // opens with the current methodTag checked.
                    spUnitDialog.setSingleChoiceItems(type, methodTag, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            methodTag = which;
                            // The name is the visible text and the dictionary value is the tag,
                            // which addData sends as dismethod.
                            food_sc_edt_3.setText(spUnitEntity.getData().get(which).getDname());
                            food_sc_edt_3.setTag(spUnitEntity.getData().get(which).getDvalue());
                            dialog.cancel();
                        }
                    });
                    spUnitDialog.show();
                }

            }
        });

        // Preselects the method whose value equals the record's dismethod; if several match, the
        // last one wins. If none matches, the tag stays null and addData refuses to submit until a
        // method is chosen.
        for (int i = 0; i < spUnitEntity.getData().size(); i++) {
            if (spUnitEntity.getData().get(i).getDvalue().equals(spjhUpdateEntity.getListObject().getDismethod())) {
                methodTag = i;
                food_sc_edt_3.setText(spUnitEntity.getData().get(i).getDname() + "");
                food_sc_edt_3.setTag(spjhUpdateEntity.getListObject().getDismethod() + "");
            }
        }

    }



    /**
     * 设置进度条文字
     */
    private void setProgressDialog() {
        // One dialog is shared by the submit and upload requests, which each set their own message
        // before showing it; the user can cancel it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("系统提示");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("获取详细信息中....");
        progressDialog.setCancelable(true);
    }

    /**
     * 关闭日期选择框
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
            // Records that the picker result belongs to food_sc_edt_2 before the shared dialog
            // opens.
            switch (v.getId()) {
                case R.id.food_sc_edt_2:
                    choseTag = 0;
                    break;
                default:
                    break;
            }
            datePickerDialog.show();

        }
    };

    /**
     * 切换选择显示的时间
     *
     */
    private View.OnClickListener dateSelectClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Formats the chosen date as yyyy-MM-dd, the same pattern as mNowDay, so the two
            // strings can be compared by TimeTools.dateDiff.
            String time = datePickerDialog.getFormattedDate(new SimpleDateFormat("yyyy-MM-dd"));
            long diff = TimeTools.dateDiff(mNowDay, time, "yyyy-MM-dd", "day");
            LogUtil.e("TAG", "当前时间==" + mNowDay + "---选择时间===" + time + "----间隔天数==" + diff);
            // A positive difference from today is rejected with a toast; the dialog stays open and
            // the field keeps its old value.
            if (TimeTools.dateDiff(mNowDay, time, "yyyy-MM-dd", "day") > 0) {
                Toast.makeText(getApplicationContext(), "请选择有效期日期小于或等于今天日期", Toast.LENGTH_SHORT).show();
                return;
            }

            if (choseTag == 0) {
                food_sc_edt_2.setText(time);
            }
            datePickerDialog.dismiss();
        }
    };

    /**
     * 添加数据
     */
    private void addData() {
        // Only the first field and the method tag are checked here; addClickListener has already
        // checked the date and the unit.
        if (food_sc_edt_1.getText().toString().length() == 0) {
            Toast.makeText(this, "请输入废弃物类型", Toast.LENGTH_SHORT).show();
            return;
        }
        if (food_sc_edt_3.getTag() == null) {
            Toast.makeText(this, "请选择消毒方法", Toast.LENGTH_SHORT).show();
            return;
        }
        // Picture paths are joined again on every submit, so pictures replaced after an earlier
        // attempt are sent. With two entries "a"
        // and "b", API 26 and above and the loop below both give "a,b".
        if (checktype == 2) {
            buspicpath = "";
            if (TextUtils.isEmpty(buspicpath)) {
                if (image_list.size() != 0) {
                    // 拼接图片路径
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // 8.0执行的代码
                        buspicpath = String.join(",", image_list);
                    } else {
                        // 8.0以下执行的代码
                        for (int i = 0; i < image_list.size(); i++) {
                            buspicpath += (i > 0 ? "," : "") + image_list.get(i);
                        }

                    }
                } else {
                    Toast.makeText(this, "请添加图片", Toast.LENGTH_SHORT).show();
                }
            }
        }

        String url = SystemConfig.URL.CY_XD_UPDATE;
        final RequestParams params = new RequestParams(url);
        params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        // Sends the id taken from the intent when the screen opened, so the record that was loaded
        // is the one updated.
        params.addBodyParameter("id",id);
        params.addBodyParameter("disitem", food_sc_edt_1.getText().toString());//消毒物品名称
        params.addBodyParameter("disdate", food_sc_edt_2.getText().toString());//消毒日期
        // Safe to call toString here because a null tag has already been rejected above.
        params.addBodyParameter("dismethod", food_sc_edt_3.getTag().toString());//消毒方法
        // Empty optional fields are sent as empty strings.
        params.addBodyParameter("disusename", StringTool.isEmpty(food_sc_edt_4.getText().toString())?"":food_sc_edt_4.getText().toString());
        params.addBodyParameter("disusecnt", StringTool.isEmpty(food_sc_edt_5.getText().toString())?"":food_sc_edt_5.getText().toString());
        String s = StringTool.isEmpty(food_sc_edt_6.getText().toString())?"":food_sc_edt_6.getText().toString();
        String disentname = food_sc_edt_7.getText().toString();
        // The tag is set both by bindView and by a list row tap, and it carries the registration
        // number rather than the shown name.
        String disentregno = food_sc_edt_7.getTag().toString();
        // Under the same EVN values used for decoding, the operator, unit name and registration
        // number are encoded with SystemConfig.String_key before sending.
        if (SystemConfig.EVN == 0 || SystemConfig.EVN == 2 || SystemConfig.EVN ==22) {
            s = Encoder.encode(SystemConfig.String_key,s);
            disentname = Encoder.encode(SystemConfig.String_key,disentname);
            disentregno = Encoder.encode(SystemConfig.String_key,disentregno);
        }
        params.addBodyParameter("disperson",s);//消毒操作人
        params.addBodyParameter("disentname",disentname);//消毒企业
        params.addBodyParameter("disentregno",disentregno);//消毒企业注册号
        params.addBodyParameter("disquan", food_sc_edt_8.getText().toString());//数量
        // Pictures are sent only when checktype is 2; checktype itself is always sent, and is -1
        // when the extra was absent.
        if (checktype == 2) {
            params.addBodyParameter("picpath", buspicpath);//图片
        }
        params.addBodyParameter("checktype", String.valueOf(checktype));

        LogUtil.e("params", url);
        progressDialog.setMessage("正在提交数据，请稍候");
        progressDialog.show();
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("HTTPERROR", ex.toString());
                Toast.makeText(getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT).show();
                progressDialog.cancel();
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                progressDialog.cancel();
                try {
                    BaseEntity baseEntity = JSONHelper.getObject(result, BaseEntity.class);
                    // The server message is shown in both cases, but only a set flag closes the
                    // screen.
                    if (baseEntity.isTerminalExistFlag()) {
                        Toast.makeText(CY_XDRecordUpdateActivity.this, baseEntity.getErrMessage(), Toast.LENGTH_LONG).show();
                        finish();
                    } else {
                        Toast.makeText(CY_XDRecordUpdateActivity.this, baseEntity.getErrMessage(), Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e("error", e.toString());
                    Toast.makeText(CY_XDRecordUpdateActivity.this, "提交结果解析失败，请稍后核对记录", Toast.LENGTH_LONG).show();
                }

            }

        });
    }

    /**
     * Checks name, date and unit in that order and stops at the first empty one; addData then
     * checks the name once more and also the method.
     */
    private View.OnClickListener addClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (StringTool.isEmpty(food_sc_edt_1.getText().toString())) {
                Toast.makeText(CY_XDRecordUpdateActivity.this, "请输入消毒物品名称", Toast.LENGTH_SHORT).show();
            } else if (StringTool.isEmpty(food_sc_edt_2.getText().toString())) {
                Toast.makeText(CY_XDRecordUpdateActivity.this, "请选择消毒日期", Toast.LENGTH_SHORT).show();
            } else if (StringTool.isEmpty(food_sc_edt_7.getText().toString())) {
                Toast.makeText(CY_XDRecordUpdateActivity.this, "请选择消毒企业", Toast.LENGTH_SHORT).show();
            } else {
                addData();
            }
        }
    };

    /**
     * 获取详情数据
     */
    private void getDetailData() {
        // This request sends only userkey and id, without the userid that the list and update
        // requests include.
        String url = SystemConfig.URL.CY_XD_DETAIL;
        final RequestParams params = new RequestParams(url);
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        params.addBodyParameter("id", id);
        LogUtil.e("params", url);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("HTTPERROR", ex.toString());
                Toast.makeText(getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
            }

            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                try {
                    // Binding runs before the dictionary request because bindUnitView reads
                    // spjhUpdateEntity. An exception in parsing or binding skips that request, so
                    // the method field gets no dialog.
                    spjhUpdateEntity = JSONHelper.getObject(result, CY_XDUpdateEntity.class);
                    bindView();
                    getUnitData();
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e("error", e.toString());
                }

            }

        });
    }

    private void getUnitData(){
        String url = SystemConfig.URL.getDictInfo;
        final RequestParams params = new RequestParams(url);
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        // Asks the dictionary service for the disinfection-method entries, whose dvalue matches
        // the record's dismethod.
        params.addBodyParameter("dtype", "RE_DISMETHOD");

        LogUtil.e("params", url);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("HTTPERROR", ex.toString());
                Toast.makeText(getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                try {
                    // A parse or binding failure is only logged, which leaves the method field
                    // without a dialog or a preselected value.
                    spUnitEntity = JSONHelper.getObject(result, C_SPUnitEntity.class);
                    bindUnitView();
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e("error", e.toString());
                }

            }

        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // =================================以下对swipeRefreshLayout操作============================
    /**
     * ui刷新显示
     */
    private void showLoading() {
        // Drives the swipe spinner; only refresh requests turn it on, and onFinished turns it off.
        mSwipeRefreshLayout.setRefreshing(true);
    }

    /**
     * ui刷新隐藏
     */
    private void hideLoading() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * recyclerview加载更多完成
     */
    private void onLoadMoreComplete(){
        // Returns the footer to its idle state so the next scroll can ask for another page.
        mRecyclerView.loadMoreComplete();
    }

    private void onLoadMoreError() {
        // Shows the footer's error state and switches load-more off; a reload tap or onRefresh is
        // what requests again.
        mRecyclerView.loadMoreError();
        mRecyclerView.setCanloadMore(false);
    }

    private void onLoadMoreEnd(){
        // Marks the end of the list and switches load-more off until onRefresh.
        mRecyclerView.loadMoreEnd();
        mRecyclerView.setCanloadMore(false);
    }

    /**
     * recyclerview加载失败
     */
    public void onLoadError() {
        // Swaps the list for the empty view; a later successful response makes the list visible
        // again.
        mRecyclerView.setVisibility(View.GONE);
        llViewDefault.setVisibility(View.VISIBLE);
        tvDefaultInfo.setText(getResources().getString(R.string.str_default_info));
    }

    /**
     * 刷新监听
     */
    @Override
    public void onRefresh() {
        // Pages are 1-based. A refresh starts again at the first page and re-enables load-more,
        // which a short or failed load-more request turns off.
        page = 1;
        updateListData(true);
        mRecyclerView.setCanloadMore(true);
    }

    private void choseItemsByPic() {
        showImage();
    }

    /**
     * 打开图片选择页面
     */
    private void showImage() {
        // Opens the picker in single-selection mode with the camera available; request code 200 is
        // the one onActivityResult matches.
        Intent intent = new Intent(this, MultiImageSelector7Activity.class);
        intent.putExtra("show_camera", true);
        intent.putExtra("select_count_mode", MultiImageSelector7Activity.MODE_SINGLE);
        startActivityForResult(intent, 200);
    }

    /**
     * 根据路径上传图片
     */
    private void uploadPic(String path) {
        // Uploads the saved local copy and, on success, writes the server path into image_list at
        // mPosition so the next submit sends it.
        String url = SystemConfig.URL.webuploader;
        LogUtil.e("url", url);
        progressDialog.setMessage("正在上传图片，请稍候");
        progressDialog.show();
        RequestParams params = new RequestParams(url);
        // Multipart upload with the file under the field name "file_upload".
        params.setMultipart(true);
        params.addBodyParameter(
                "file_upload",
                new File(path));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("HTTPERROR", ex.toString());
                Toast.makeText(getApplicationContext(), "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
                progressDialog.cancel();
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                progressDialog.cancel();
                try {
                    ImageUploadEntity imageUploadEntity = JSONHelper.getObject(result, ImageUploadEntity.class);

                    if (imageUploadEntity != null){
                        // A non-empty msg replaces the slot and is reported as a successful
                        // change; an empty msg leaves the old path in place.
                        if (imageUploadEntity.getMsg().length() > 0) {
                            image_list.set(mPosition, imageUploadEntity.getMsg());

                            Toast.makeText(CY_XDRecordUpdateActivity.this,"修改成功",Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // A response that parses to null blanks the slot, so that entry is
                        // submitted as an empty path.
                        image_list.set(mPosition, "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e("error", e.toString());
                }

            }

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 200) {
            if (resultCode == RESULT_OK) {
                // Get the result list of select image paths
                List<String> path = data.getStringArrayListExtra("select_result");

                // Each image is compressed within 480 by 800 and saved under FILERESOURCES, named
                // by a second-resolution timestamp plus the index i, so two images picked in the
                // same second still get different names.
                for (int i = 0; i < path.size(); i ++) {
                    String strImgPath = SystemConfig.AndroidConfig.FILERESOURCES;
                    String fileName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + i + ".jpg";//图片名字
                    int width = 480;
                    int height = 800;
                    Bitmap photo = ImageUtil.getSmallBitmap(path.get(i), width, height);//压缩图片

                    ImageUtil.savaImage(this, photo, strImgPath + fileName);//保存到本地

                    // Every selected image writes into the same slot mPosition, so the displayed
                    // thumbnail switches to the local copy before the upload finishes.
                    bspLists.set(mPosition, strImgPath + fileName);
                }

                cy_zJitemAdapter.notifyDataSetChanged();

                // Uploading starts only after the local file has been saved and shown.
                initImage();

            }
        }
    }

    private void initImage() {
        // Uploads whatever path bspLists now holds at mPosition, which onActivityResult has just
        // set to the saved local file.
        uploadPic(bspLists.get(mPosition));
    }

    @Override
    public void onBackPressed() {
        // The enlarged-image popup is kept in a static field of ImageUtil, so Back closes that
        // popup first instead of leaving the screen.
        PopupWindow mPopupWindow = ImageUtil.mPopupWindow;
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        } else {
            super.onBackPressed();
        }
    }
}
