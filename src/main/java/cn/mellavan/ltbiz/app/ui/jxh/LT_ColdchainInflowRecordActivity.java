/*
 * Runs a form that registers food flowing into a cold store. The user fills product,
 * inspection-certificate, origin, port, date, weight, cold-storage and disinfection-image fields,
 * and addData checks them in order and posts them in one save request. Picker fields get their
 * choices from server dictionaries requested in initView; each selection puts the display name in
 * the view's text and the server code in its tag, and addData later sends the tag. Fields can also
 * be filled from an existing record passed as the "bean" extra, a certificate lookup, a barcode
 * lookup or a broadcast. Disinfection images upload one at a time as they are picked.
 */
package cn.mellavan.ltbiz.app.ui.jxh;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.mellavan.common.activity.MultiImageSelector7Activity;
import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.ltbiz.app.common.entity.BaseEntity;
import cn.mellavan.common.tools.SPJHToolsListActivity;
import cn.mellavan.common.util.EditTextUtil;
import cn.mellavan.common.util.ImageUtil;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.common.util.StringTool;
import cn.mellavan.common.util.StringUtils;
import cn.mellavan.common.util.TUIKitDialog;
import cn.mellavan.common.util.UIHelper;
import cn.mellavan.cybiz.app.ui.adapter.ImagePickerAdapter;
import cn.mellavan.ltbiz.app.common.entity.ImageUploadEntity;
import cn.mellavan.ltbiz.app.common.entity.LT_ColdStorageByUserEntity;
import cn.mellavan.ltbiz.app.common.entity.LT_InflowFoodEntity;
import cn.mellavan.ltbiz.app.common.entity.LT_SPTypeEntity;
import cn.mellavan.ltbiz.app.ui.info.LT_SCSListActivity;
import cn.mellavan.ningxia.bean.CityBean;
import cn.mellavan.ningxia.bean.CountryBean;
import cn.mellavan.ningxia.bean.EnportBean;
import cn.mellavan.ningxia.bean.FillInSpDetialBean;
import cn.mellavan.ningxia.bean.LengkuBean;
import cn.mellavan.ningxia.bean.OrderInfoBean;
import cn.mellavan.ningxia.bean.SourceTypeBean;
import cn.mellavan.scbiz.app.ui.R;
import cn.mellavan.scbiz.app.ui.cold.SC_ColdStorageListActivity;

import com.balysv.materialripple.MaterialRippleLayout;
import com.jolimark.printtest.util.ToastUtil;
import com.rey.material.app.DatePickerDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 冷藏流程--流入登记
 */
@SuppressLint("NonConstantResourceId")
public class LT_ColdchainInflowRecordActivity extends BaseActivity {

    /**
     * Inflow province or port; the text is the chosen name and the tag holds its dvalue, which
     * addData sends as "inflow". The label above it switches between province and port wording
     * with the chosen inflow type.
     */
    @BindView(R.id.food_inflow_record_province)
    TextView food_inflow_record_province;
    @BindView(R.id.tv_btn_check)
    TextView tv_btn_check;
    @BindView(R.id.food_inflow_record_date)
    TextView food_inflow_record_date;
    @BindView(R.id.food_inflow_record_code)
    EditText food_inflow_record_code;
    /**
     * Product name; filled by the barcode lookup, by CodeReceiver or from the edited record, and
     * locked when editing.
     */
    @BindView(R.id.food_inflow_record_name)
    TextView food_inflow_record_name;
    @BindView(R.id.food_inflow_record_dh)
    EditText food_inflow_record_dh;
    @BindView(R.id.food_inflow_record_shr)
    EditText food_inflow_record_shr;
    @BindView(R.id.food_inflow_record_fhr)
    EditText food_inflow_record_fhr;
    /**
     * Country of origin; the text shows the dictionary name and the tag holds the dictionary code
     * sent as "countryoforigin", so it must be set through bindCountryView or initYcg rather than
     * typed.
     */
    @BindView(R.id.food_inflow_record_ycg)
    TextView food_inflow_record_ycg;
    @BindView(R.id.food_inflow_record_zl)
    EditText food_inflow_record_zl;
    /**
     * Entry port; like the country field, its tag carries the code that addData sends as
     * "portentry".
     */
    @BindView(R.id.food_inflow_record_port)
    TextView food_inflow_record_port;
    @BindView(R.id.food_inflow_record_pc)
    EditText food_inflow_record_pc;
    @BindView(R.id.food_inflow_record_bzzl)
    EditText food_inflow_record_bzzl;
    /**
     * Inflow type; the tag holds the dvalue sent as "inflowtype", and a value of "port" switches
     * the province field's label to port wording.
     */
    @BindView(R.id.food_inflow_record_lrlx)
    TextView food_inflow_record_lrlx;
    @BindView(R.id.food_inflow_record_lrrq)
    TextView food_inflow_record_lrrq;
    @BindView(R.id.food_inflow_record_lrzl)
    EditText food_inflow_record_lrzl;
    @BindView(R.id.food_inflow_record_lrqy)
    EditText food_inflow_record_lrqy;
    @BindView(R.id.food_inflow_record_lyqy)
    TextView food_inflow_record_lyqy;
    /**
     * Receiving cold storage; the tag holds the storage's record or registration number, sent as
     * "recordno", and the text holds its name.
     */
    @BindView(R.id.food_inflow_record_lrlk)
    TextView food_inflow_record_lrlk;
    @BindView(R.id.food_inflow_record_lrlkqy)
    EditText food_inflow_record_lrlkqy;
    @BindView(R.id.food_inflow_record_lylk)
    EditText food_inflow_record_lylk;
    @BindView(R.id.food_inflow_record_lylkqy)
    EditText food_inflow_record_lylkqy;
    @BindView(R.id.food_inflow_record_commit)
    MaterialRippleLayout food_inflow_record_commit;
    @BindView(R.id.tv_btn_check_jyzm)
    TextView tv_btn_check_jyzm;
    @BindView(R.id.food_inflow_record_province_tv)
    TextView food_inflow_record_province_tv;
    @BindView(R.id.food_inflow_record_jzx)
    TextView food_inflow_record_jzx;
    @BindView(R.id.ccwb_common_title_bar_tv_title)
    TextView ccwb_common_title_bar_tv_title;
    @BindView(R.id.food_inflow_record_code_img)
    ImageView food_inflow_record_code_img;
    @BindView(R.id.food_inflow_record_lyqy_img)
    ImageView food_inflow_record_lyqy_img;
    /**
     * Bound by the xUtils x.view().inject call in initView, not by ButterKnife, so it is only
     * usable after that call runs.
     */
    @ViewInject(R.id.tv_btn_cold)
    private TextView tv_btn_cold;
    @ViewInject(R.id.tv_btn_cold_img)
    private ImageView tv_btn_cold_img;
    /**
     * Selects which date field dateSelectClickListener fills: 0 for the entry date, 1 for the
     * inflow date. onClick sets it just before showing the shared picker.
     */
    private int choseTag;
    /**
     * Starts at 1 and becomes 5 once the disinfection picker is opened or a record's images are
     * loaded; initdelete and uploadPic only touch the image lists when it is 5.
     */
    private int imgTag = 1;
    /**
     * Only set by the cold-storage list result (request 500); otherwise the save request sends it
     * as an empty string.
     */
    private String coldstoreid = "";//冷库ID
    private DatePickerDialog datePickerDialog;
    private ProgressDialog progressDialog;
    private CountryBean countryBean;
    private EnportBean portBean;
    private CityBean cityBean;
    private LengkuBean lengkuBean;
    private AlertDialog.Builder sTypeDialog;
    private AlertDialog.Builder sCountryDialog;
    private AlertDialog.Builder sEnportTDialog;
    private AlertDialog.Builder sCityDialog;
    private AlertDialog.Builder slengkuDialog;
    private SourceTypeBean sourcesType;
    /**
     * Null when creating a new record; when present, loadDate fills the form from it and addData
     * sends its id so the server updates instead of inserting.
     */
    private LT_InflowFoodEntity.ListObjectBean bean;//修改时传入的记录
    /**
     * 图片所需
     */
    private ImagePickerAdapter xdjlImageAdapter;
    /**
     * Paths the image adapter displays: local file paths for new photos, or full URLs rebuilt from
     * a loaded record. Kept in the same order as xdjl_image so a grid position maps to both lists.
     */
    private ArrayList<String> xdjlList;//图片附件
    /**
     * Server-side paths returned by each successful upload, or the raw paths from the loaded
     * record; addData requires at least one entry and joins them with commas.
     */
    private ArrayList<String> xdjl_image;//消毒记录
    private String xdjlpicpath;
    @ViewInject(R.id.zj_xdjl_rv)
    RecyclerView zj_xdjl_rv;
    @ViewInject(R.id.food_lt_edt_xdjl)
    private EditText food_lt_edt_xdjl;
    @BindView(R.id.food_sc_shangp_record_layout)
    LinearLayout food_sc_shangp_record_layout;
    @BindView(R.id.lt_sp_shangplx_layout_2)
    LinearLayout lt_sp_shangplx_layout_2;
    /**
     * Product category code sent as "producttype"; written by the barcode lookup, CodeReceiver,
     * loadDate or the category dialog, and used by bindShangPType to preselect a name.
     */
    private String spfwdl;
    /**
     * Product subcategory code sent as "productname"; bindSecondSPType matches it against the
     * fetched subcategory list to show its name.
     */
    private String spfwzl;
    @BindView(R.id.food_sc_shangp_record_tv_type)
    TextView food_sc_shangp_record_tv_type;
    @BindView(R.id.food_sc_shangp_record_tv_type_2)
    TextView food_sc_shangp_record_tv_type_2;

    private AlertDialog.Builder shangpTypeDialog;
    private AlertDialog.Builder shangpXTypeDialog;

    /**
     * Top-level product categories from getShangPType with an empty dvalue; null until that
     * response arrives, which getSPDetail checks before matching.
     */
    private LT_SPTypeEntity shangpTypeEntity;
    private LT_SPTypeEntity shangpXTypeEntity;

    /**
     * 商品信息广播接收
     */
    private CodeReceiver codeReceiver;

    /**
     * Handles three kinds of results: request 101 fills the source enterprise name, request 500
     * fills the receiving cold storage, and any other request returning RESULT_OK is treated as an
     * image picked by MultiImageSelector7Activity. For 101 and 500 the child must also return the
     * same number as its result code.
     */
    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode, Intent data) {
        super.onActivityResult(requestCode,
                resultCode, data);
        if (requestCode == 101
                && resultCode == 101) {
            if (data != null) {
                food_inflow_record_lyqy
                        .setText(data.getStringExtra(
                                "name"));
            }
        } else if (requestCode == 500
                && resultCode == 500) {
            if (data != null) {
                food_inflow_record_lrlk
                        .setText(data.getStringExtra(
                                "name"));
                // The storage list returns "regno" here, and it goes into the same tag that
                // bindLengkuView fills with a record number, so addData sends it as "recordno"
                // either way.
                food_inflow_record_lrlk.setTag(
                        data.getStringExtra("regno"));
                food_inflow_record_lrlkqy.setText(
                        data.getStringExtra(
                                "company"));
                // This is the only place coldstoreid changes, so it is only sent non-empty after a
                // storage is chosen from SC_ColdStorageListActivity.
                coldstoreid = data.getStringExtra(
                        "coldstoreid");
            }
        } else if (resultCode == Activity.RESULT_OK) {
            // Only the first selected path is used, so one image is added per pick.
            List<String> path = data
                    .getStringArrayListExtra(
                            "select_result");
            final List<String> imgLists = new ArrayList<>();
            String strImgPath = SystemConfig.AndroidConfig.FILERESOURCES;
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                    "yyyyMMddHHmmss");
            // The copy is named by the current time to the second and saved under the app's file
            // resource folder.
            String fileName = simpleDateFormat
                    .format(new Date()) + ".jpg";// 照片命名
            // 因为当图片比较大的时候，一次加载的时候不但会造成程序处理数据变慢，
            // 也很容易照成程序的闪退，所以，我们需要对图片进行压缩，
            // 然后在显示。
            int width = 480;
            // The photo is decoded scaled down to fit 480 by 800 before being written back out,
            // which keeps the uploaded file small.
            int height = 800;
            Bitmap photo = ImageUtil.getSmallBitmap(path.get(0), width, height);// 限制临时文件内存占用空间
            ImageUtil.savaImage(this, photo,
                    strImgPath + fileName);
            String imagePath = strImgPath + fileName;
            // Only request 600, the disinfection picker, adds the path to the display list; the
            // path must be in xdjlList before uploadPic runs, because the upload callback only
            // records the server path when xdjlList still contains it.
            switch (requestCode) {
                case 600://消毒记录
                    xdjlList.add(imagePath);
                    xdjlImageAdapter.setImages(xdjlList);
                    break;
            }
            uploadPic(imagePath);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.food_lt_coldchain_inflow_record;
    }

    /**
     * Setup order matters here: injection must come before the xUtils-bound views are used, the
     * receiver is registered before anything else, and bean is read before loadDate. xdjlList and
     * xdjl_image are created before loadDate, which appends to them.
     */
    @Override
    public void initView() {
        x.view().inject(this);
        setProgressDialog();//构建加载窗口
        codeIF();
        bean = (LT_InflowFoodEntity.ListObjectBean) getIntent()
                .getSerializableExtra("bean");
        // The popup held by ImageUtil is static, so it is cleared here so onBackPressed does not
        // dismiss a popup left by another screen.
        ImageUtil.mPopupWindow = null;
        //标题
        if (SystemConfig.EVN == 6) {
            ccwb_common_title_bar_tv_title.setText("流入江西");
        } else {
            ccwb_common_title_bar_tv_title.setText("流入登记");
        }
        // The commit button and the certificate check button both route to the same methods used
        // by the @OnClick handler below.
        food_inflow_record_commit
                .setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(
                                    View v) {
                                addData();
                            }
                        });
        // 查看检验证明详情
        tv_btn_check_jyzm
                .setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(
                                    View v) {
                                getJyzmDetail();
                            }
                        });
        // The inflow enterprise defaults to the stored username; the user can still edit it.
        food_inflow_record_lrqy
                .setText(SystemUtils
                        .getSharedPreferences(this,
                                "username"));
        // 来源企业
        food_inflow_record_lyqy
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Outside EVN 6 the source enterprise is picked from LT_SCSListActivity,
                        // whose result comes back as request 101; in EVN 6 tapping does nothing
                        // and the field is typed.
                        if (SystemConfig.EVN != 6) {
                            Intent intent1 = new Intent(
                                    mContext,
                                    LT_SCSListActivity.class);
                            intent1.putExtra(
                                    "frominflow",
                                    true);
                            startActivityForResult(
                                    intent1, 101);
                        }
                    }
                });
        // 消毒记录图片
        xdjlList = new ArrayList<>();
        xdjl_image = new ArrayList<>();
        xdjlImageAdapter = new ImagePickerAdapter(this, 4);
        zj_xdjl_rv.setAdapter(xdjlImageAdapter);
        xdjlImageAdapter
                .setOnAddPicClickListener(
                        new ImagePickerAdapter
                                .OnAddPicClickListener() {
                            // Opening the picker sets imgTag to 5 first, so the upload callback
                            // and delete dialog act on the disinfection lists; request 600 routes
                            // the result in onActivityResult.
                            @Override
                            public void onAddItemClick(
                                    View view,
                                    int position) {
                                imgTag = 5;
                                showAll(600);
                            }
                        });
        xdjlImageAdapter
                .setOnItemClickListener(
                        new ImagePickerAdapter
                                .OnRecyclerViewItemClickListener() {
                            // Tapping an existing thumbnail asks for confirmation and then removes
                            // it from both image lists.
                            @Override
                            public void onItemClick(
                                    View view1,
                                    int position) {
                                initdelete(
                                        position);
                            }
                        });
        // 根据详情更新界面
        loadDate();

        initDatePicker();

        // Three independent dictionary requests; each response is routed by its type string in
        // getDictData and builds one picker dialog.
        getDictData("country");
        getDictData("entry_port");
        getDictData("SS_SOURCETYPE");

        // 报检重量
        food_inflow_record_zl
                .addTextChangedListener(
                        new TextWatcher() {
                            @Override
                            public void beforeTextChanged(
                                    CharSequence charSequence,
                                    int start,
                                    int count,
                                    int after) {

                            }

                            // Runs the shared decimal helper on each change of the reported
                            // weight; addData later parses this text with Float.parseFloat to
                            // compare it with the inflow weight.
                            @Override
                            public void onTextChanged(
                                    CharSequence charSequence,
                                    int start,
                                    int before,
                                    int count) {
                                EditTextUtil
                                        .keepTwoDecimals(
                                                food_inflow_record_zl,
                                                10);
                            }

                            @Override
                            public void afterTextChanged(
                                    Editable editable) {
                            }
                        });
        // 流入重量
        food_inflow_record_lrzl
                .addTextChangedListener(
                        new TextWatcher() {
                            @Override
                            public void beforeTextChanged(
                                    CharSequence charSequence,
                                    int start,
                                    int count,
                                    int after) {

                            }

                            // Same helper for the inflow weight, the other side of addData's
                            // weight comparison.
                            @Override
                            public void onTextChanged(
                                    CharSequence charSequence,
                                    int start,
                                    int before,
                                    int count) {
                                EditTextUtil
                                        .keepTwoDecimals(
                                                food_inflow_record_lrzl,
                                                10);
                            }

                            @Override
                            public void afterTextChanged(
                                    Editable editable) {

                            }
                        });

        //江西
        if (SystemConfig.EVN == 6) {
            food_inflow_record_code_img
                    .setVisibility(View.GONE);
            food_inflow_record_lyqy_img
                    .setVisibility(View.GONE);
            food_sc_shangp_record_layout
                    .setVisibility(View.VISIBLE);
            lt_sp_shangplx_layout_2
                    .setVisibility(View.VISIBLE);

            // The barcode check button and the category pickers are only enabled for a new record;
            // when editing, the categories come from the record and cannot be changed here.
            if (bean == null) {
                tv_btn_check
                        .setVisibility(View.VISIBLE);
                food_sc_shangp_record_tv_type
                        .setOnClickListener(
                                showShangPTypeClickListener);
                food_sc_shangp_record_tv_type_2
                        .setOnClickListener(
                                showShangPXTypeClickListener);
            }

            //获取商品种类
            getShangPType("product_type", "");

            tv_btn_cold.setVisibility(View.VISIBLE);
            tv_btn_cold_img.setVisibility(View.GONE);
            tv_btn_cold.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(
                                View view) {
                            Intent intent = new Intent(
                                    LT_ColdchainInflowRecordActivity.this,
                                    SC_ColdStorageListActivity.class);
                            startActivityForResult(
                                    intent, 500);
                        }
                    });
        } else {
            // Outside EVN 6 the user's cold storages are loaded into a picker, and the code and
            // source-enterprise fields get no keyboard because tapping them opens other screens.
            getStorages();
            food_inflow_record_code
                    .setInputType(
                            InputType.TYPE_NULL);
            food_inflow_record_lyqy
                    .setInputType(
                            InputType.TYPE_NULL);
        }

        // Passes the label view ids of the form to StringTool.updateLabelTextView in one call.
        StringTool
                .updateLabelTextView(
                        this,
                        new int[]{
                        R.id.food_inflow_record_name_tv,
                        R.id.food_inflow_record_code_tv,
                        R.id.food_inflow_record_dh_tv,
                        R.id.food_inflow_record_province_tv,
                        R.id.food_inflow_record_shr_tv,
                        R.id.food_inflow_record_fhr_tv,
                        R.id.food_inflow_record_ycg_tv,
                        R.id.food_inflow_record_zl_tv,
                        R.id.food_inflow_record_port_tv,
                        R.id.food_inflow_record_date_tv,
                        R.id.food_inflow_record_bzzl_tv,
                        R.id.food_inflow_record_pc_tv,
                        R.id.food_inflow_record_lrlx_tv,
                        R.id.food_inflow_record_province_tv,
                        R.id.food_inflow_record_lrrq_tv,
                        R.id.food_inflow_record_lrzl_tv,
                        R.id.food_inflow_record_lrqy_tv,
                        R.id.food_inflow_record_lyqy_tv,
                        R.id.food_inflow_record_lrlk_tv,
                        R.id.food_inflow_record_lrlkqy_tv,
                        R.id.food_inflow_record_lylk_tv,
                        R.id.food_inflow_record_lylkqy_tv,
                        R.id.xdjl_tv}
                );
        // The product-type label exists only in the EVN 6 layout path, so it is updated
        // separately.
        if (SystemConfig.EVN == 6) {
            StringTool
                    .updateLabelTextView(
                            this,
                            new int[]{R.id.ycl_splx_tv}
                    );
        }
    }

    /**
     * A back press first closes an open image popup and only leaves the screen when no popup is
     * showing.
     */
    @Override
    public void onBackPressed() {
        if (ImageUtil.mPopupWindow != null) {
            ImageUtil.mPopupWindow.dismiss();
            ImageUtil.mPopupWindow = null;
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Posts the user key and a dictionary type to the dictionary endpoint; the same callback
     * handles all three types by comparing the type string, so a new type needs its own branch.
     * Parse errors and missing data fall into the catch and show one toast.
     */
    private void getDictData(final String type) {
        // 原产国
        String url = SystemConfig.URL.getDictInfo;
        RequestParams  params = new RequestParams(url);
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        params.addBodyParameter("dtype", type);
        LogUtil.e("params", url);
        x.http().post(params, new CommonCallback<String>() {

            @Override
            public void onSuccess(String json) {
                LogUtil.e("json", json);
                try {
                    // Each branch stores the parsed bean in a field, which initYcg and
                    // initPortentry later read to turn codes into names.
                    if (type.equals("country")) {
                        countryBean = JSONHelper.getObject(json, CountryBean.class);
                        bindCountryView(countryBean.getData());
                    } else if (type.equals("entry_port")) {// 报检口岸
                        portBean = JSONHelper.getObject(json, EnportBean.class);
                        bindEntryView(portBean.getData());
                    } else if (type.equals("SS_SOURCETYPE")) {// 流入类型
                        sourcesType = JSONHelper.getObject(json, SourceTypeBean.class);
                        bindTypeView(sourcesType.getData());
                    }
                } catch (Exception e) {
                    LogUtil.e("error", e.toString());
                    Toast.makeText(getApplicationContext(), "获取数据失败",
                            Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("HTTP" + "ERROR", ex.toString());
                Toast.makeText(getApplicationContext(), "网络不给力",
                        Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }
        });

    }

    /**
     * Registers CodeReceiver for the "cn.mellavan.scbiz.common" action; onDestroy unregisters it.
     */
    private void codeIF() {
        codeReceiver = new CodeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.mellavan.scbiz.common");
        registerReceiver(codeReceiver, filter);
    }

    @Override
    public void onDestroy() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so the call is wrapped to let onDestroy finish.
        try {
            unregisterReceiver(codeReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }


    /**
     * ButterKnife routes these six views here; the two date fields share one picker and differ
     * only by choseTag.
     */
    @OnClick({R.id.tv_btn_check, R.id.tv_btn_check_jyzm, R.id.food_inflow_record_date,
            R.id.food_inflow_record_commit, R.id.food_inflow_record_lrrq, R.id.food_inflow_record_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_btn_check:
                getSPDetail();
                break;
            // Outside EVN 6 the barcode tool is started without a result request, so nothing comes
            // back through onActivityResult for it.
            case R.id.food_inflow_record_code:
                if (SystemConfig.EVN != 6) {
                    Intent intent = new Intent(mContext, SPJHToolsListActivity.class);
                    intent.putExtra("code", "");
                    startActivity(intent);
                }
                break;
            case R.id.food_inflow_record_commit:
                addData();
                break;
            case R.id.tv_btn_check_jyzm:
                getJyzmDetail();
                break;
            case R.id.food_inflow_record_date:
                // Setting choseTag before show is what makes the confirm handler write into the
                // entry date rather than the inflow date.
                choseTag = 0;
                datePickerDialog.show();
                break;
            case R.id.food_inflow_record_lrrq:
                choseTag = 1;
                datePickerDialog.show();
                break;
        }
    }

    /**
     * Checks fields in a fixed order and stops at the first problem with a toast naming it. The
     * disinfection image check wraps the rest: with no uploaded image the only message is the
     * final "add disinfection images" toast, whatever else is empty. When every check passes it
     * posts the whole form once.
     */
    private void addData() {
        if (food_inflow_record_code.getText()
                .length() == 0) {
            Toast.makeText(getApplicationContext(),
                    "请输入商品编码",
                    Toast.LENGTH_SHORT).show();
        } else if (food_inflow_record_name
                .getText().length() == 0) {
            Toast.makeText(getApplicationContext(),
                    "请输入商品名称",
                    Toast.LENGTH_SHORT).show();
        }
        else if (xdjl_image.size() > 0) {
            // The server paths are joined with commas, for example ["a.jpg", "b.jpg"] becomes
            // "a.jpg,b.jpg"; loadDate splits the same format when editing.
            xdjlpicpath = TextUtils
                    .join(
                            ",",
                            xdjl_image);
            if (food_inflow_record_dh.getText()
                    .length() == 0) {
                Toast.makeText(
                        getApplicationContext(),
                        "请输入检验证明单号",
                        Toast.LENGTH_SHORT)
                        .show();
            } else if (!StringTool
                    .isOrderno(food_inflow_record_dh
                            .getText().toString())) {
                Toast.makeText(this,
                        "检验证明单号是长度为15、18或21的字母、数字",
                        Toast.LENGTH_SHORT).show();
            } else if (food_inflow_record_shr
                    .getText().length() == 0) {
                Toast.makeText(
                        getApplicationContext(),
                        "请输入收货人",
                        Toast.LENGTH_SHORT).show();
            } else if (food_inflow_record_fhr
                    .getText().length() == 0) {
                Toast.makeText(
                        getApplicationContext(),
                        "请输入发货人",
                        Toast.LENGTH_SHORT).show();
            } else if (food_inflow_record_ycg
                    .getText().length() == 0) {
                Toast.makeText(
                        getApplicationContext(),
                        "请输入原产国",
                        Toast.LENGTH_SHORT).show();
            } else if (food_inflow_record_zl
                    .getText().length() == 0) {
                Toast.makeText(
                        getApplicationContext(),
                        "请输入报检重量",
                        Toast.LENGTH_SHORT).show();
            } else if (food_inflow_record_port
                    .getText().length() == 0) {
                Toast.makeText(
                        getApplicationContext(),
                        "请选择入境口岸",
                        Toast.LENGTH_SHORT).show();
            } else if (food_inflow_record_date
                    .getText().length() == 0) {
                Toast.makeText(
                        getApplicationContext(),
                        "请输入入境日期",
                        Toast.LENGTH_SHORT).show();
            } else if (food_inflow_record_bzzl
                    .getText().length() == 0) {
                Toast.makeText(
                        getApplicationContext(),
                        "请输入包装种类及数量",
                        Toast.LENGTH_SHORT).show();
            } else if (food_inflow_record_pc
                    .getText().length() == 0) {
                Toast.makeText(
                        getApplicationContext(),
                        "请输入生产批次号",
                        Toast.LENGTH_SHORT).show();
            } else if (food_inflow_record_lrlx
                    .getText().length() == 0) {
                Toast.makeText(
                        getApplicationContext(),
                        "请选择流入类型",
                        Toast.LENGTH_SHORT).show();
            } else if (food_inflow_record_province
                    .getText().length() == 0) {
                Toast.makeText(
                        getApplicationContext(),
                        "请选择流入省市/口岸",
                        Toast.LENGTH_SHORT).show();
            } else if (food_inflow_record_lrrq
                    .getText().length() == 0) {
                Toast.makeText(
                        getApplicationContext(),
                        "请选择流入日期",
                        Toast.LENGTH_SHORT).show();
            } else if (food_inflow_record_lrzl
                    .getText().length() == 0) {
                Toast.makeText(
                        getApplicationContext(),
                        "请选择流入重量",
                        Toast.LENGTH_SHORT).show();
            } else {
                // 流入重量不能大于报检重量
                Float bjzl = Float.parseFloat(
                        food_inflow_record_zl
                                .getText()
                                .toString());
                Float lrzl = Float.parseFloat(
                        food_inflow_record_lrzl
                                .getText()
                                .toString());
                if (bjzl < lrzl) {
                    Toast.makeText(
                            getApplicationContext(),
                            "流入重量不能大于报检重量",
                            Toast.LENGTH_SHORT)
                            .show();
                } else if (food_inflow_record_lrqy
                        .getText().length() == 0) {
                    Toast.makeText(
                            getApplicationContext(),
                            "请输入流入企业名称",
                            Toast.LENGTH_SHORT)
                            .show();
                } else if (food_inflow_record_lyqy
                        .getText().length() == 0) {
                    Toast.makeText(
                            getApplicationContext(),
                            "请输入来源企业名称",
                            Toast.LENGTH_SHORT)
                            .show();
                } else if (food_inflow_record_lrlk
                        .getText().length() == 0) {
                    Toast.makeText(
                            getApplicationContext(),
                            "请选择流入冷库",
                            Toast.LENGTH_SHORT).show();
                } else if (food_inflow_record_lylk
                        .getText().length() == 0) {
                    Toast.makeText(
                            getApplicationContext(),
                            "请输入来源冷库",
                            Toast.LENGTH_SHORT).show();
                } else if (food_inflow_record_lylkqy
                        .getText().length() == 0) {
                    Toast.makeText(
                            getApplicationContext(),
                            "请输入来源冷库所属企业名称",
                            Toast.LENGTH_SHORT)
                            .show();
                } else {
                    // Builds the save request. An edited record sends its id so the server updates
                    // it; a new one sends an empty id.
                    String url = SystemConfig.URL.SaveInFill;
                    RequestParams  params = new RequestParams(url);
                    params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
                    if (bean != null
                            && !StringUtils
                            .isEmpty(bean
                                    .getId())) {// 修改
                        params.addBodyParameter("id", bean.getId() + "");
                    } else {// 新增
                        params.addBodyParameter("id", "");
                    }
                    params.addBodyParameter("barcode", food_inflow_record_code.getText().toString());
                    params.addBodyParameter("customname", food_inflow_record_name.getText().toString());
                    // Specification is always sent as the fixed value "1".
                    params.addBodyParameter("specification", "1");
                    params.addBodyParameter("orderno", food_inflow_record_dh.getText().toString());
                    params.addBodyParameter("consignee", food_inflow_record_shr.getText().toString());
                    params.addBodyParameter("consigner", food_inflow_record_fhr.getText().toString());
                    // These fields send their tags, not their text, so each one must have been
                    // filled through its picker, loadDate or the certificate lookup, which set the
                    // tag together with the text.
                    params.addBodyParameter("countryoforigin", food_inflow_record_ycg.getTag().toString());
                    params.addBodyParameter("bjweight", food_inflow_record_zl.getText().toString());
                    params.addBodyParameter("portentry", food_inflow_record_port.getTag().toString());
                    params.addBodyParameter("entrydate", food_inflow_record_date.getText().toString());
                    params.addBodyParameter("batchno", food_inflow_record_pc.getText().toString());
                    params.addBodyParameter("inflowtype", food_inflow_record_lrlx.getTag().toString());
                    params.addBodyParameter("inflow", food_inflow_record_province.getTag().toString());
                    params.addBodyParameter("inflowdate", food_inflow_record_lrrq.getText().toString());
                    params.addBodyParameter("packagetype", food_inflow_record_bzzl.getText().toString());
                    params.addBodyParameter("weight", food_inflow_record_lrzl.getText().toString());
                    params.addBodyParameter("enterprise", food_inflow_record_lrqy.getText().toString());
                    params.addBodyParameter("sourceenterprise", food_inflow_record_lyqy.getText().toString());
                    params.addBodyParameter("coldstorage", food_inflow_record_lrlk.getText().toString());
                    params.addBodyParameter("sourcecoldstorage", food_inflow_record_lylk.getText().toString());
                    params.addBodyParameter("coldstoreid", coldstoreid);
                    params.addBodyParameter("coldstorageenterprise", food_inflow_record_lrlkqy.getText().toString());
                    params.addBodyParameter("sourcecoldstorageenterprise", food_inflow_record_lylkqy.getText().toString());
                    params.addBodyParameter("containerno", food_inflow_record_jzx.getText().toString());
                    params.addBodyParameter("regdate", StringUtils.getCurrentDate());
                    params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
                    params.addBodyParameter("username", SystemUtils.getSharedPreferences(this, "username"));
                    // The receiving storage's tag holds either a record number from bindLengkuView
                    // or the regno from the cold-storage list result.
                    params.addBodyParameter("recordno", food_inflow_record_lrlk.getTag().toString());
                    // 消毒记录以及图片地址
                    params.addBodyParameter("disinfectno", food_lt_edt_xdjl.getText().toString());
                    params.addBodyParameter("disinfectpicpath", xdjlpicpath);

                    // 商品种类与细分类
                    params.addBodyParameter("producttype", spfwdl);
                    params.addBodyParameter("productname", spfwzl);

                    LogUtil.e("params", url);
                    x.http().post(params, new CommonCallback<String>() {

                        @Override
                        public void onSuccess(String json) {
                            LogUtil.e("json", json);
                            try {
                                // This local bean hides the record field inside the callback;
                                // success is read from its terminal-exist flag, and only success
                                // closes the screen.
                                BaseEntity bean = JSONHelper.getObject(json, BaseEntity.class);
                                if (bean.isTerminalExistFlag()) {
                                    Toast.makeText(mContext, "登记成功!", Toast.LENGTH_LONG).show();
                                    finish();
                                } else {
                                    Toast.makeText(mContext, bean.getErrMessage(), Toast.LENGTH_LONG).show();
                                }
                            } catch (Exception e) {
                                LogUtil.e("error", e.toString());
                                ToastUtil.show(mContext, "登记失败");
                            }
                        }

                        @Override
                        public void onFinished() {

                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            LogUtil.e("HTTP" + "ERROR", ex.toString());
                            Toast.makeText(getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT)
                                    .show();
                        }

                        @Override
                        public void onCancelled(CancelledException cex) {

                        }
                    });
                }
            }
        } else {
            Toast.makeText(this, "请添加消毒记录图片",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns true for lengths 4 to 32 inclusive: "abcd" passes, a 3- or 33-character word fails.
     */
    private boolean isLengthOk(String word) {
        return word.length() >= 4
                && word.length() <= 32;
    }

    /**
     * Looks up an inspection certificate by number and, when found, fills the related fields
     * through initOrderView. The number must pass the same two checks addData applies before a
     * request is sent.
     */
    private void getJyzmDetail() {
        if (food_inflow_record_dh.getText()
                .length() == 0) {
            Toast.makeText(getApplicationContext(),
                    "请输入检验证明编号",
                    Toast.LENGTH_SHORT).show();
        } else if (!StringTool
                .isOrderno(food_inflow_record_dh
                        .getText().toString())) {
            Toast.makeText(this,
                    "检验证明单号是长度为15、18或21的字母、数字",
                    Toast.LENGTH_SHORT).show();
        } else {
            String url = SystemConfig.URL.GetOrderIndo;
            RequestParams  params = new RequestParams(url);
            params.addBodyParameter("orderno", food_inflow_record_dh.getText().toString());
            params.addHeader("Authorization", SystemUtils.getSharedPreferences(this, "userkey"));
            params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
            params.addParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
            LogUtil.e("params", url);
            x.http().post(params, new CommonCallback<String>() {

                @Override
                public void onSuccess(String json) {
                    LogUtil.e("json", json);
                    try {
                        OrderInfoBean bean = JSONHelper.getObject(json, OrderInfoBean.class);
                        if (bean != null && bean.isTerminalExistFlag()
                                && bean.getEntity() != null) {
                            initOrderView(bean.getEntity());
                        } else {
                            Toast.makeText(
                                    getApplicationContext(),
                                    "未查询到此检验证明号相关信息",
                                    Toast.LENGTH_SHORT)
                                    .show();
                        }
                    } catch (Exception e) {
                        UIHelper.showToast("未查询到数据");
                    }
                }

                @Override
                public void onFinished() {
                    // The keyboard is hidden whether the lookup succeeded or failed, and only when
                    // some view has focus.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    View focus = getCurrentFocus();
                    if (focus != null) {
                        imm.hideSoftInputFromWindow(
                                focus.getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                    }

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    LogUtil.e("HTTP" + "ERROR", ex.toString());
                    Toast.makeText(getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT)
                            .show();
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }
            });
        }
    }


    // 流入类型
    private void bindTypeView(
            final List<SourceTypeBean.DataBean> data) {
        // Builds the inflow-type dialog from the dictionary names, with the first item checked,
        // and attaches it to the type field. Choosing a type stores its code in the tag, loads the
        // matching province or port list through getInFilldata, and relabels the province field: a
        // dvalue of "port" gives port wording, anything else gives province wording.
        String[] type = new String[data.size()];
        for (int i = 0; i < data.size(); i++) {
            type[i] = data.get(i).getDname();
        }
        sTypeDialog = new AlertDialog.Builder(this);
        sTypeDialog
                .setSingleChoiceItems(type,
                        0,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(
                                    DialogInterface dialog,
                                    int which) {
                                food_inflow_record_lrlx.setText(data.get(which).getDname());
                                food_inflow_record_lrlx.setTag(data.get(which).getDvalue());
                                // The type text was set on the line above, so getInFilldata's
                                // empty-text guard passes and the request goes out.
                                getInFilldata(data.get(which)
                                        .getDvalue());
                                // 根据流入类型设置省市/口岸
                                if (data.get(which)
                                        .getDvalue()
                                        .equals("port")) {
                                    food_inflow_record_province_tv
                                            .setText("流入口岸");
                                    food_inflow_record_province
                                            .setHint("流入口岸");
                                } else {
                                    food_inflow_record_province_tv
                                            .setText("来源省份");
                                    food_inflow_record_province
                                            .setHint("来源省份");
                                }
                                dialog.cancel();
                            }
                        });
        food_inflow_record_lrlx
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        sTypeDialog.show();

                    }
                });
    }

    // 流入省市
    private void bingCityView(
            final List<CityBean.DictBean> data) {
        // Builds the province or port dialog from the list returned for the chosen inflow type.
        // The province field has no click listener until the first non-empty list arrives, so it
        // cannot be picked before a type is chosen.
        String[] type = new String[data.size()];
        for (int i = 0; i < data.size(); i++) {
            type[i] = data.get(i).getDname();
        }
        sCityDialog = new AlertDialog.Builder(this);
        sCityDialog
                .setSingleChoiceItems(type,
                        0,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(
                                    DialogInterface dialog,
                                    int which) {
                                food_inflow_record_province
                                        .setText(data
                                                .get(which)
                                                .getDname());
                                food_inflow_record_province
                                        .setTag(data
                                                .get(which)
                                                .getDvalue());
                                dialog.cancel();
                            }
                        });
        food_inflow_record_province
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sCityDialog.show();
                    }
                });
    }

    // 切换流入类型接口获取省市和口岸
    private void getInFilldata(String dvalue) {
        // Requests the provinces or ports for an inflow type code; the guard on the type text
        // stops the request when no type has been chosen.
        if (food_inflow_record_lrlx.getText()
                .length() == 0) {
            Toast.makeText(getApplicationContext(),
                    "请选择流入类型",
                    Toast.LENGTH_SHORT).show();
        } else {
            String url = SystemConfig.URL.GetInFillData;
            RequestParams  params = new RequestParams(url);
            params.addBodyParameter("dvalue", dvalue);
            params.addHeader("Authorization", SystemUtils.getSharedPreferences(this, "userkey"));
            params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
            params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
            LogUtil.e("params", url);
            x.http().post(params, new CommonCallback<String>() {

                @Override
                public void onSuccess(String json) {
                    LogUtil.e("json", json);
                    cityBean = JSONHelper.getObject(json, CityBean.class);
                    //绑定城市信息
                    if (cityBean != null && cityBean.getDict().size() > 0) {
                        bingCityView(cityBean.getDict());
                    }
                }

                @Override
                public void onFinished() {

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    LogUtil.e("HTTP" + "ERROR", ex.toString());
                    Toast.makeText(getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT)
                            .show();
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }
            });
        }

    }

    // 流入冷库
    private void getStorages() {
        // Fetches the current user's cold storages with a GET request; only called outside EVN 6.
        // An error is only logged, and the progress dialog is closed when the request finishes
        // either way.
        String url = SystemConfig.URL.COLD_STORAGES;
        RequestParams  params = new RequestParams(url);
        params.addHeader("Authorization", SystemUtils.getSharedPreferences(this, "userkey"));
        params.addParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
        params.addParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        LogUtil.e("params", url);
        x.http().get(params, new CommonCallback<String>() {

            @Override
            public void onError(Throwable throwable, boolean b) {
                LogUtil.e("流入冷库json", throwable.getMessage());
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onSuccess(String s) {
                LogUtil.e("json", s);
                LT_ColdStorageByUserEntity entity = JSONHelper.getObject(s, LT_ColdStorageByUserEntity.class);
                // A failure flag shows the server's message; a successful but empty list leaves
                // the storage field without a picker.
                if (entity != null && entity.isTerminalExistFlag()) {
                    if (entity.getListObject() != null && entity.getListObject().size() > 0) {
                        bindLengkuView(entity.getListObject());
                    }
                } else if (entity != null) {
                    ToastUtil.show(mContext, entity.getErrMessage());
                }
            }

            @Override
            public void onFinished() {
                closeProgressDialog();
            }
        });
    }

    // 流入冷库
    private void bindLengkuView(final List<LT_ColdStorageByUserEntity.ListObjectBean> data) {
        // Builds the cold-storage dialog; choosing an entry sets the storage name, puts its record
        // number in the tag for "recordno", and fills the storage's enterprise name. coldstoreid
        // is not changed here.
        String[] type = new String[data.size()];
        for (int i = 0; i < data.size(); i++) {
            type[i] = data.get(i).getLkname();
        }
        slengkuDialog = new AlertDialog.Builder(this);
        slengkuDialog
                .setSingleChoiceItems(type,
                        0,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(
                                    DialogInterface dialog,
                                    int which) {
                                food_inflow_record_lrlk
                                        .setText(data
                                                .get(which)
                                                .getLkname());
                                food_inflow_record_lrlk
                                        .setTag(data
                                                .get(which)
                                                .getRecordno());
                                food_inflow_record_lrlkqy
                                        .setText(data
                                                .get(which)
                                                .getEntname());
                                dialog.cancel();
                            }
                        });
        food_inflow_record_lrlk
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        slengkuDialog.show();
                    }
                });
    }

    // 原产国
    private void bindCountryView(final List<CountryBean.DataBean> data) {
        // Builds the country dialog from the dictionary. Because loadDate ran before this list
        // existed, an edited record's country code is resolved again at the end.
        String[] type = new String[data.size()];
        for (int i = 0; i < data.size(); i++) {
            type[i] = data.get(i).getDname();
        }
        sCountryDialog = new AlertDialog.Builder(this);
        sCountryDialog
                .setSingleChoiceItems(type,
                        0,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(
                                    DialogInterface dialog,
                                    int which) {
                                food_inflow_record_ycg
                                        .setText(data
                                                .get(which)
                                                .getDname());
                                food_inflow_record_ycg
                                        .setTag(data
                                                .get(which)
                                                .getDvalue());
                                dialog.cancel();
                            }
                        });
        food_inflow_record_ycg
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sCountryDialog.show();
                    }
                });
        if (bean != null) {
            initYcg(bean.getCountryoforigin());
        }
    }

    // 入境口岸
    private void bindEntryView(final List<EnportBean.DataBean> data) {
        // Builds the entry-port dialog and, for an edited record, repeats the code lookup that
        // loadDate could not complete before the port list arrived.
        String[] type = new String[data.size()];
        for (int i = 0; i < data.size(); i++) {
            type[i] = data.get(i).getDname();
        }
        sEnportTDialog = new AlertDialog.Builder(this);
        sEnportTDialog
                .setSingleChoiceItems(type,
                        0,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(
                                    DialogInterface dialog,
                                    int which) {
                                food_inflow_record_port
                                        .setText(data
                                                .get(which)
                                                .getDname());
                                food_inflow_record_port
                                        .setTag(data
                                                .get(which)
                                                .getDvalue());
                                dialog.cancel();
                            }
                        });
        food_inflow_record_port
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sEnportTDialog.show();
                    }
                });
        if (bean != null) {
            initPortentry(bean
                    .getPortentry());
        }
    }

    // 查询订单号返回
    private void initOrderView(
            OrderInfoBean.EntityBean entity) {
        // Copies the certificate's consignee, consigner, packaging, weight, dates and batch into
        // the form. Country and port arrive as codes and go through initYcg and initPortentry, so
        // they stay unchanged if those dictionaries have not loaded yet.
        food_inflow_record_shr
                .setText(entity.getConsignee());
        food_inflow_record_fhr
                .setText(entity.getConsigner());
        food_inflow_record_bzzl
                .setText(entity.getPackagetype());
        initYcg(entity.getCountryoforigin());
        food_inflow_record_zl
                .setText(entity.getBjweight());
        initPortentry(entity.getPortentry());
        food_inflow_record_date
                .setText(entity.getEntrydate());
        food_inflow_record_pc
                .setText(entity.getBatchno());
    }

    // 入境口岸
    private void initPortentry(String data) {
        // Scans the port dictionary for an entry whose dvalue equals the given code and shows its
        // name with the code as tag. With no match the field is left as it was; with several
        // matches the last one wins. Nothing happens before the dictionary loads.
        if (portBean != null) {

            for (EnportBean.DataBean name : portBean
                    .getData()) {
                if (data.equals(name
                        .getDvalue())) {
                    food_inflow_record_port
                            .setText(name
                                    .getDname());
                    food_inflow_record_port
                            .setTag(name
                                    .getDvalue());
                }
            }
        }
    }

    // 原产国
    private void initYcg(String data) {
        // Same lookup for country of origin: a code found in the loaded dictionary sets both name
        // and tag, anything else leaves the field unchanged.
        if (countryBean != null) {

            for (CountryBean.DataBean name : countryBean
                    .getData()) {
                if (data.equals(name
                        .getDvalue())) {
                    food_inflow_record_ycg
                            .setText(name
                                    .getDname());
                    food_inflow_record_ycg
                            .setTag(name
                                    .getDvalue());
                }
            }
        }
    }

    /**
     * 根据商品编码，获取商品详情
     **/
    private void getSPDetail() {
        // Looks up a product by barcode and fills its name and category codes. The request sends
        // the stored "enttypes" value as both entType and accounttype and a fixed foodtype of "2".
        if (food_inflow_record_code.getText()
                .length() == 0) {
            Toast.makeText(getApplicationContext(),
                    "请输入商品编码",
                    Toast.LENGTH_SHORT).show();
        } else {
            String url = SystemConfig.URL.OUT_QUERY_BARCODE;
            RequestParams  params = new RequestParams(url);
            params.addHeader("Authorization", SystemUtils.getSharedPreferences(this, "userkey"));
            params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
            params.addBodyParameter("barcode", food_inflow_record_code.getText().toString());
            params.addBodyParameter("entType", SystemUtils.getSharedPreferences(this, "enttypes"));
            params.addBodyParameter("foodtype", "2");
            params.addBodyParameter("accounttype", SystemUtils.getSharedPreferences(this, "enttypes"));
            LogUtil.e("params", url);
            x.http().get(params, new CommonCallback<String>() {

                @Override
                public void onSuccess(String json) {
                    LogUtil.e("json", json);
                    FillInSpDetialBean bean = JSONHelper.getObject(json, FillInSpDetialBean.class);
                    if (bean != null && bean.isTerminalExistFlag()) {
                        FillInSpDetialBean.ListObjectBean childBean = bean.getListObject();
                        food_inflow_record_name.setText(childBean.getMdsename());
                        // For user type "1" the product's spfwdl and spfwzl become category and
                        // subcategory; for any other type the levels shift down by one, so spfwzl
                        // becomes the category and spfwxl the subcategory.
                        if (getUserType().equals("1")) {

                            spfwdl = childBean.getSpfwdl();
                            spfwzl = childBean.getSpfwzl();
                        } else {
                            spfwdl = childBean.getSpfwzl();
                            spfwzl = childBean.getSpfwxl();
                        }

                        //商品种类
                        if (!StringUtils.isEmpty(spfwdl) && shangpTypeEntity != null) {
                            //遍历验证当前商品类型
                            for (int i = 0; i < shangpTypeEntity.getData().size(); i++) {
                                String dvalue = shangpTypeEntity.getData().get(i).getDvalue();
                                if (dvalue != null && dvalue.equals(spfwdl)) {
                                    LogUtil.e("spfwdl-dvalue：", dvalue);
                                    food_sc_shangp_record_tv_type.setText(shangpTypeEntity.getData().get(i).getDname());
                                    food_sc_shangp_record_tv_type.setTag(dvalue);
                                    //获取分类细项的信息
                                    getShangPType("product_type", dvalue);
                                    break;
                                }
                            }
                        }
                        Toast.makeText(getApplicationContext(),
                                "查询成功",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getApplicationContext(),
                                "未查询到该编码商品",
                                Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFinished() {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(
                            getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    LogUtil.e("HTTP" + "ERROR", ex.toString());
                    Toast.makeText(getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT)
                            .show();
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }
            });
        }
    }

    /**
     * Fills every field from the record being edited, hides the barcode check and locks the code
     * and name. Codes with tags are set together with their names so addData can send them
     * unchanged.
     */
    private void loadDate() {
        if (bean != null) {
            tv_btn_check.setVisibility(View.GONE);
            food_inflow_record_code.setText(bean.getBarcode());
            food_inflow_record_code.setEnabled(false);
            food_inflow_record_name.setText(bean.getCustomname());
            food_inflow_record_name.setEnabled(false);
            food_inflow_record_dh.setText(bean.getOrderno());
            food_inflow_record_shr.setText(bean.getConsignee());
            food_inflow_record_fhr.setText(bean.getConsigner());

            initYcg(bean.getCountryoforigin());

            // Appending an empty string turns the record's weight value into text for the field.
            food_inflow_record_zl.setText(bean
                    .getBjweight()
                    + "");
            initPortentry(bean
                    .getPortentry());

            food_inflow_record_date.setText(bean
                    .getEntrydate());
            food_inflow_record_pc.setText(bean
                    .getBatchno());
            food_inflow_record_bzzl.setText(bean
                    .getPackagetype());
            food_inflow_record_lrlx.setText(bean
                    .getInflowtypename());
            food_inflow_record_lrlx.setTag(bean
                    .getInflowtype());
            food_inflow_record_lrzl.setText(bean
                    .getWeight()
                    + "");
            food_inflow_record_lrrq.setText(bean
                    .getInflowdate());
            food_inflow_record_province.setText(bean
                    .getInflowname());

            food_inflow_record_province.setTag(bean
                    .getInflow());

            food_inflow_record_lrqy.setText(bean
                    .getEnterprise());
            food_inflow_record_lyqy.setText(bean
                    .getSourceenterprise());
            food_inflow_record_lrlk.setText(bean
                    .getColdstorage());
            food_inflow_record_lrlk.setTag(bean
                    .getRecordno());
            food_inflow_record_lylk.setText(bean
                    .getSourcecoldstorage());
            food_inflow_record_lrlkqy.setText(bean
                    .getColdstorageenterprise());
            food_inflow_record_lylkqy
                    .setText(bean
                            .getSourcecoldstorageenterprise());
            food_inflow_record_jzx.setText(bean
                    .getContainerno());

            // The province label follows the record's inflow type the same way bindTypeView
            // relabels it after a new selection.
            if (bean.getInflowtype()
                    .equals("port")) {
                food_inflow_record_province_tv
                        .setText("流入口岸");
            } else {
                food_inflow_record_province_tv
                        .setText("来源省份");
            }
            // 商品种类与细分类
            spfwdl = bean.getProducttype();//种类
            spfwzl = bean.getProductname();//细分类

            // 消毒记录图片地址
            String pic = bean
                    .getDisinfectpicpath();
            if (!StringUtils.isEmpty(pic)) {
                List<String> list = new ArrayList<>();
                if (pic.contains(",")) {
                    list = Arrays
                            .asList(pic
                                    .replace(
                                            " ",
                                            "")
                                    .split(","));
                    if (list.size() > 0) {
                        List<String> emptyList = new ArrayList<>();
                        for (
                                int i =
                                0; i < list
                                .size(); i++) {
                            if (list
                                    .get(i)
                                    .contains(
                                            "http")) {
                                emptyList
                                        .add(list
                                                .get(
                                                        i));
                            } else {
                                emptyList
                                        .add(SystemConfig.HTTP0 +
                                                StringTool
                                                        .transPicpath(
                                                                list
                                                                        .get(
                                                                                i)));
                            }
                        }
                        xdjlList.addAll(
                                emptyList);
                        xdjl_image.addAll(
                                list);
                    }
                } else {
                    if (pic.contains(
                            "http")) {
                        list.add(pic);
                    } else {
                        list.add(SystemConfig.HTTP0 +
                                StringTool
                                        .transPicpath(
                                                pic));
                    }
                    xdjlList.addAll(list);
                    xdjl_image.add(pic);
                }
                xdjlImageAdapter
                        .setImages(
                                xdjlList);
                // Setting imgTag to 5 lets initdelete remove these loaded images.
                imgTag = 5;
            }
        }
    }

    // 日期
    private void initDatePicker() {
        // Creates one date picker shared by both date fields, limited to the years 2000 to 2050
        // and opening on today. The neutral button confirms and the negative button only closes
        // it.
        Calendar calendar = Calendar
                .getInstance();
        datePickerDialog = new DatePickerDialog(
                this);
        datePickerDialog.dateRange(1,
                1,
                2000,
                30,
                12,
                2050);
        datePickerDialog
                .date(calendar
                        .getTimeInMillis());
        datePickerDialog.neutralAction("确定");
        datePickerDialog.negativeAction("取消");
        datePickerDialog
                .negativeActionClickListener(dateCloseClickListener);
        datePickerDialog
                .neutralActionClickListener(dateSelectClickListener);

    }

    private View.OnClickListener dateCloseClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            datePickerDialog.dismiss();
        }
    };

    /**
     * Caps the picker's latest date at the current time for either date field and sets choseTag to
     * match the tapped view.
     */
    private View.OnClickListener showDateClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.food_inflow_record_date:
                    datePickerDialog.dateRange(946656000000L,
                            System.currentTimeMillis());
                    choseTag = 0;
                    break;
                case R.id.food_inflow_record_lrrq:
                    datePickerDialog.dateRange(946656000000L,
                            System.currentTimeMillis());
                    choseTag = 1;
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Formats the picked day as yyyy-MM-dd and writes it into the field chosen by choseTag; any
     * other choseTag value only closes the picker.
     */
    private View.OnClickListener dateSelectClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                    "yyyy-MM-dd");
            String time = datePickerDialog
                    .getFormattedDate(simpleDateFormat);
            if (choseTag == 0) {
                food_inflow_record_date
                        .setText(time);
            } else if (choseTag == 1) {
                food_inflow_record_lrrq
                        .setText(time);
            }
            datePickerDialog.dismiss();
        }
    };

    /**
     * Asks for confirmation, then removes the tapped image from both lists. The size check covers
     * an image whose upload has not yet added a server path, when xdjl_image is shorter than the
     * displayed list; the display entry is removed regardless.
     */
    private void initdelete(int position) {
        new TUIKitDialog(this)
                .builder()
                .setCancelable(true)
                .setCancelOutside(true)
                .setTitle("您确定要删除么？")
                .setDialogWidth(
                        0.75f)
                .setPositiveButton(
                        "确定",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(
                                    View v) {
                                if (imgTag == 5) {
                                    if (position < xdjl_image.size()) {
                                        xdjl_image
                                                .remove(
                                                        position);
                                    }
                                    xdjlList.remove(
                                            position);
                                    xdjlImageAdapter
                                            .notifyDataSetChanged();
                                }
                            }
                        })
                .setNegativeButton(
                        "取消",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(
                                    View v) {

                            }
                        })
                .show();
    }

    /**
     * Asks for the camera permission through checkpressmision and opens the image selector only if
     * it is granted; a refusal does nothing.
     */
    private void showAll(final int requestCode) {
        checkpressmision(
                new String[]{Manifest
                        .permission
                        .CAMERA
                }, new CustomActivity.PermissionListener() {
                    @Override
                    public void onGranted() {
                        showImage(
                                requestCode);
                    }

                    @Override
                    public void onDenied(
                            List<String> deniedPermission) {

                    }
                });
    }

    /**
     * Starts the multi-image selector with the camera option; the request code passes through, so
     * onActivityResult can tell a disinfection pick (600) apart.
     */
    private void showImage(int code) {
        Intent intent = new Intent(this,
                MultiImageSelector7Activity.class);
        intent.putExtra("show_camera", true);
        intent.putExtra(
                "select_count_mode",
                0);
        startActivityForResult(intent,
                code);
    }

    /**
     * Builds the one spinner dialog this screen reuses; uploadPic replaces its message before
     * showing it.
     */
    private void setProgressDialog() {
        progressDialog = new ProgressDialog(
                this);
        progressDialog
                .setTitle("系统提示");
        progressDialog.setProgressStyle(
                ProgressDialog.STYLE_SPINNER);
        progressDialog
                .setMessage("获取详细信息中....");
        progressDialog.setCancelable(true);
    }

    /**
     * 上传图片
     */
    private void uploadPic(String path) {
        // Uploads one image file as the multipart field "file_upload" and shows the spinner until
        // the response. A non-empty msg in the reply is taken as the server path; an empty msg, an
        // unparsable reply or a network error removes the local image from the display list
        // instead.
        String url = SystemConfig.URL.webuploader;
        LogUtil.e("url", url);
        progressDialog
                .setMessage("正在上传图片，请稍候");
        progressDialog.show();

        RequestParams  params = new RequestParams(url);
        params.setMultipart(true);
        params.addBodyParameter("file_upload", new File(path));

        x.http().post(params, new CommonCallback<String>() {

            @Override
            public void onSuccess(String json) {
                LogUtil.e("json", json);
                progressDialog.cancel();
                try {
                    ImageUploadEntity imageUploadEntity = JSONHelper.getObject(json, ImageUploadEntity.class);
                    if (imageUploadEntity != null) {
                        if (imageUploadEntity.getMsg().length() > 0) {

                            // The server path is kept only if the image is still displayed, so an
                            // image deleted while uploading is not recorded.
                            if (imgTag == 5 && xdjlList.contains(path)) {        //消毒记录图片
                                xdjl_image.add(imageUploadEntity.getMsg());
                            }

                            Toast.makeText(LT_ColdchainInflowRecordActivity.this, "上传成功",
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            removeUnuploaded(path);
                        }
                    } else {
                        removeUnuploaded(path);
                        Toast.makeText(LT_ColdchainInflowRecordActivity.this, "上传失败",
                                Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e("error", e.toString());
                    removeUnuploaded(path);
                }
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("HTTP" + "ERROR", ex.toString());
                Toast.makeText(getApplicationContext(),
                        "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
                progressDialog.cancel();
                removeUnuploaded(path);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }
        });
    }


    /**
     * Removes the first display entry equal to the failed path and refreshes the grid. xdjl_image
     * needs no change, because a failed upload never added a server path.
     */
    private void removeUnuploaded(String path) {
        xdjlList.remove(path);
        xdjlImageAdapter.setImages(xdjlList);
    }

    //江西接口拓展-
    // 商品种类
    private int shangpTypePosition = 0;
    /**
     * The dialog only exists after the categories arrive, so a tap before then does nothing.
     */
    private View.OnClickListener showShangPTypeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (shangpTypeDialog != null) {
                shangpTypeDialog.show();
            }
        }
    };

    /**
     * Builds the category dialog with the last chosen position checked. Picking a category stores
     * its code in spfwdl and fetches its subcategories. If spfwdl is already set by the record,
     * barcode or broadcast, the matching name is shown and its subcategories fetched, stopping at
     * the first match; no match leaves the label as it was.
     */
    private void bindShangPType() {

        String[] type = new String[shangpTypeEntity.getData().size()];
        for (int i = 0; i < shangpTypeEntity.getData().size(); i++) {
            type[i] = shangpTypeEntity.getData().get(i).getDname();
        }
        shangpTypeDialog = new AlertDialog.Builder(this);
        shangpTypeDialog.setSingleChoiceItems(type, shangpTypePosition, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                shangpTypePosition = which;
                spfwdl = shangpTypeEntity.getData().get(which).getDvalue();
                food_sc_shangp_record_tv_type.setText(shangpTypeEntity.getData().get(which).getDname());
                food_sc_shangp_record_tv_type.setTag(shangpTypeEntity.getData().get(which).getDvalue());

                //修改二级分类
                getShangPType("product_type", shangpTypeEntity.getData().get(which).getDvalue());
                dialog.cancel();
            }
        });

        //开始比对
        if (!StringUtils.isEmpty(spfwdl)) {
            //遍历验证当前商品类型
            for (int i = 0; i < shangpTypeEntity.getData().size(); i++) {
                String dvalue = shangpTypeEntity.getData().get(i).getDvalue();
                if (dvalue != null && dvalue.equals(spfwdl)) {
                    LogUtil.e("spfwdl-dvalue：", dvalue);
                    food_sc_shangp_record_tv_type.setText(shangpTypeEntity.getData().get(i).getDname());
                    food_sc_shangp_record_tv_type.setTag(dvalue);
                    //获取分类细项的信息
                    getShangPType("product_type", dvalue);
                    return;
                }
            }
        }
    }

    //商品细分类别
    private int shangpXTypePosition = 0;
    /**
     * Shows the subcategory dialog once bindSecondSPType has built it; before that a tap does
     * nothing.
     */
    private View.OnClickListener showShangPXTypeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (shangpXTypeDialog != null) {
                shangpXTypeDialog.show();
            }
        }
    };

    /**
     * Builds the subcategory dialog for the last fetched category, checked at the last chosen
     * position. A choice stores its code in spfwzl; an existing spfwzl is matched against the list
     * so its name appears, and with no match the label is unchanged.
     */
    private void bindSecondSPType() {
        String[] type = new String[shangpXTypeEntity.getData().size()];
        for (int i = 0; i < shangpXTypeEntity.getData().size(); i++) {
            type[i] = shangpXTypeEntity.getData().get(i).getDname();
        }
        shangpXTypeDialog = new AlertDialog.Builder(this);
        shangpXTypeDialog.setSingleChoiceItems(type, shangpXTypePosition, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                shangpXTypePosition = which;
                spfwzl = shangpXTypeEntity.getData().get(which).getDvalue();
                food_sc_shangp_record_tv_type_2.setText(shangpXTypeEntity.getData().get(which).getDname());
                food_sc_shangp_record_tv_type_2.setTag(shangpXTypeEntity.getData().get(which).getDvalue());
                dialog.cancel();
            }
        });
        if (!StringUtils.isEmpty(spfwzl)) {
            //遍历验证当前商品类型
            for (int i = 0; i < shangpXTypeEntity.getData().size(); i++) {
                String dvalue = shangpXTypeEntity.getData().get(i).getDvalue();
                if (dvalue != null && dvalue.equals(spfwzl)) {
                    LogUtil.e("spfwzl-dvalue：", dvalue);
                    food_sc_shangp_record_tv_type_2.setText(shangpXTypeEntity.getData().get(i).getDname());
                    food_sc_shangp_record_tv_type_2.setTag(dvalue);
                    return;
                }
            }
        }
    }

    /**
     * Fetches product-type dictionary entries. With an empty dvalue no dvalue parameter is sent
     * and the reply fills the top-level list; otherwise it asks for the children of that code and
     * fills the subcategory list. Parse or binding errors are only logged.
     */
    private void getShangPType(final String type, final String dvalue) {
        String url = SystemConfig.URL.getShangpDictInfo;
        RequestParams  params = new RequestParams(url);
        params.addHeader("Authorization", SystemUtils.getSharedPreferences(this, "userkey"));
        params.addBodyParameter("dtype", type);
        if (!dvalue.equals("")) {
            params.addBodyParameter("dvalue", dvalue);
        }
        LogUtil.e("params", params.toString());
        x.http().post(params, new CommonCallback<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("HTTP" + "ERROR", ex.toString());
                Toast.makeText(getApplicationContext(),
                        "网络不给力", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String json) {
                LogUtil.e("json", "获取商品类别" + dvalue + " : " + json);

                try {
                    if (dvalue.equals("")) {
                        shangpTypeEntity =
                                JSONHelper.getObject(json, LT_SPTypeEntity.class);
                        bindShangPType();
                    } else {
                        shangpXTypeEntity =
                                JSONHelper.getObject(json, LT_SPTypeEntity.class);
                        bindSecondSPType();
                    }

                } catch (Exception e) {
                    e.printStackTrace();

                    LogUtil.e("error", e.toString());
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * Receives product data broadcast under "cn.mellavan.scbiz.common" and fills the product name,
     * barcode and category codes from the "result" string array.
     */
    private class CodeReceiver extends
            BroadcastReceiver {

        @Override
        public void onReceive(
                Context context,
                Intent intent) {
            LogUtil.e(
                    "ServiceAction",
                    intent.getAction());
            if (intent.getAction()
                    .equals("cn.mellavan.scbiz.common")) {
                String[] result = intent
                        .getStringArrayExtra(
                                "result");
                // Fewer than 14 entries are ignored, since index 13 is the highest one read.
                if (result == null
                        || result.length < 14) {
                    return;
                }
                //商品名称
                food_inflow_record_name
                        .setText(
                                result[1]);

                //商品编码
                food_inflow_record_code
                        .setText(
                                result[4]);

                // Only the category codes change here; the category labels update only when a
                // later bindShangPType or bindSecondSPType run matches them.
                spfwdl = result[12];
                spfwzl = result[13];
            }
        }
    }

}
