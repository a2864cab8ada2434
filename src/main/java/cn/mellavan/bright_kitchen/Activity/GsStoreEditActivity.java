/*
 * Edits the record of a food business that is already registered. On start it loads the logged-in
 * user's saved profile, fills the form from it, and fetches the regulator hierarchy and the
 * dictionary lists for the enterprise type. It then checks the form and posts the changes.
 * onCreate binds the views, reads the intent extras and attaches listeners, then calls
 * getInfoData. That call's success path, bindUpholdView, sets the enterpriseType, id and saved
 * codes that the dialogs, the picker and initRegister read later. Spinner listeners, choice
 * dialogs and upload callbacks each write shared String fields (type codes, image paths, regulator
 * codes), and initRegister copies these into a single request map.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mellavan.bright_kitchen.bean.CompanyTypeBean;
import cn.mellavan.bright_kitchen.bean.RegulatorBean;
import cn.mellavan.common.activity.MultiImageSelector7Activity;
import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.base.CustomApplication;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.Encoder;
import cn.mellavan.common.util.ImageUtil;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.LoadingUtils;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.common.util.StringTool;
import cn.mellavan.common.util.StringUtils;
import cn.mellavan.common.util.UIHelper;
import cn.mellavan.common.widget.CommonDialog;
import cn.mellavan.cybiz.app.common.entity.CY_UserInfoResult;
import cn.mellavan.cybiz.app.ui.activity.CY_PwdLoginActivity;
import cn.mellavan.cybiz.app.ui.activity.MyMapActivity;
import cn.mellavan.ltbiz.app.common.entity.BaseEntity;
import cn.mellavan.ltbiz.app.common.entity.ImageUploadEntity;
import cn.mellavan.ningxia.bean.EnterDetailBean;
import cn.mellavan.scbiz.app.ui.R;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.gallerix.y_15_self_check.util.okhttps.IBeanCallBack;
import com.gallerix.y_15_self_check.util.okhttps.OKHttp3Task;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 单店更新
 */
@SuppressLint("NonConstantResourceId")
public class GsStoreEditActivity extends CustomActivity {


    @BindView(R.id.ccwb_common_title_bar_layout_left)
    LinearLayout mCcwbCommonTitleBarLayoutLeft;
    @BindView(R.id.ccwb_common_title_bar_tv_title)
    TextView mCcwbCommonTitleBarTvTitle;
    @BindView(R.id.common_title_bar_layout_right)
    LinearLayout commonTitleBarLayoutRight;
    @BindView(R.id.toolbar_right_btn)
    TextView toolbarRightBtn;
    @BindView(R.id.food_common_title_bar_right_tv)
    TextView foodCommonTitleBarRightTv;
    @BindView(R.id.food_common_title_bar_right_image)
    ImageView foodCommonTitleBarRightImage;
    /**
     * This id comes from the R class of com.gallerix.y_15_self_check, not this app's R.
     */
    @BindView(com.gallerix.y_15_self_check.R.id.titlebar)
    LinearLayout titlebar;
    /**
     * Read-only display of the enterprise type. bindUpholdView fills it from the saved enttype
     * code; no spinner on this screen changes it.
     */
    @BindView(R.id.et_enterprise_type)
    TextView et_enterprise_type;

    @BindView(R.id.et_contact_number)
    EditText etContactNumber;
    @BindView(R.id.et_enterprise_name)
    EditText etEnterpriseName;
    /**
     * Phone number sent as "phone". initRegister requires it to be non-empty and accepted by
     * StringTool.isMobileNumber before checking anything else after the licence code.
     */
    @BindView(R.id.et_enterprise_phone)
    EditText et_enterprise_phone;
    @BindView(R.id.tv_btn_check)
    TextView tv_btn_check;
    @BindView(R.id.et_linkman)
    EditText etLinkman;
    /**
     * Filled from the saved profile or from the map screen's result. initRegister rejects the form
     * if this or the longitude is empty.
     */
    @BindView(R.id.tv_latitude)
    TextView tvLatitude;
    @BindView(R.id.et_license_mark)
    EditText etLicenseMark;
    @BindView(R.id.et_manage_site)
    EditText etManageSite;
    @BindView(R.id.tv_longitude)
    TextView tvLongitude;
    @BindView(R.id.et_principal)
    EditText etPrincipal;
    /**
     * Shows the chosen regulator's name. Its text is sent as localadm, while the matching codes
     * travel separately in regaddrdl, regaddrzl and regaddrxl.
     */
    @BindView(R.id.tv_regulator)
    TextView tvRegulator;
    @BindView(R.id.et_mailbox)
    EditText etMailbox;
    @BindView(R.id.spinner_province_discern)
    Spinner spinnerProvinceDiscern;
    @BindView(R.id.tv_location)
    ImageView tvLocation;
    /**
     * Long-term validity checkbox. initView makes it visible only when SystemConfig.EVN is 6 or 8.
     */
    @BindView(R.id.long_date)
    CheckBox long_date;
    @BindView(R.id.spinner_business_license)
    Spinner spinnerBusinessLicense;
    @BindView(R.id.tv_business_license)
    TextView tvBusinessLicense;
    /**
     * Its text goes through StringTool.isRegno before any other check in initRegister, and it is
     * sent as regno.
     */
    @BindView(R.id.et_business_license)
    TextView etBusinessLicense;//营业执照月注册号


    @BindView(R.id.spinner_enterprise_type)
    Spinner spinnerEnterpriseType;
    @BindView(R.id.spinner_whether1)
    Spinner spinnerWhether1;
    @BindView(R.id.tv_whether1)
    TextView tvWhether1;
    /**
     * These rows are shown or hidden per enterprise type in bindUpholdView. The second row
     * (whether2) is visible only for enttype "3".
     */
    @BindView(R.id.ll_whether1)
    LinearLayout llWhether1;
    @BindView(R.id.spinner_whether2)
    Spinner spinnerWhether2;
    @BindView(R.id.ll_whether2)
    LinearLayout llWhether2;
    @BindView(R.id.tv_approved_validity)
    TextView tvApprovedValidity;
    @BindView(R.id.tv_choose_to_run)
    TextView tvChooseToRun;
    @BindView(R.id.ll_business_pattern)
    LinearLayout llBusinessPattern;
    @BindView(R.id.tv_business_pattern)
    TextView tvBusinessPattern;
    @BindView(R.id.tv_select_varieties)
    TextView tvSelectVarieties;
    @BindView(R.id.tv_production_variety)
    TextView tvProductionVariety;
    @BindView(R.id.iv_detailed_statement)
    ImageView ivDetailedStatement;
    @BindView(R.id.ll_detailed_statement)
    LinearLayout llDetailedStatement;
    @BindView(R.id.spinner_license_type)
    Spinner spinnerLicenseType;
    /**
     * Business-licence type spinner shown only for catering units (enttype "3"). Its choice is
     * stored in licenseType_cy, not licenseType.
     */
    @BindView(R.id.apinner_license_type_cy)
    Spinner apinnerLicenseTypeCy;
    @BindView(R.id.tv_license_validity)
    TextView tvLicenseValidity;
    @BindView(R.id.tv_license_issuing_date)
    TextView tvLicenseIssuingDate;
    @BindView(R.id.iv_open_photos)
    ImageView ivOpenPhotos;
    /**
     * Link that opens the business-licence image full size. It becomes visible only once
     * OpenPhotos_Path holds a server path, either from the profile or from a successful upload.
     */
    @BindView(R.id.look_big_img_1)
    TextView look_big_img_1;
    @BindView(R.id.spinner_approved_type_sc)
    Spinner spinnerApprovedTypeSc;
    /**
     * Pre-filled from the firstlicno launch extra in initToolBar. bindUpholdView overwrites it
     * with the saved permit number when the profile has a permit.
     */
    @BindView(R.id.tv_approved_mark)
    EditText tvApprovedMark;
    @BindView(R.id.ll_license_issuing_date)
    LinearLayout llLicenseIssuingDate;
    @BindView(R.id.spinner_approved_type_lt)
    Spinner spinnerApprovedTypeLt;
    @BindView(R.id.spinner_approved_type_cy)
    Spinner spinnerApprovedTypeCy;
    @BindView(R.id.spinner_approved_type_xs)
    Spinner spinnerApprovedTypeXs;
    @BindView(R.id.iv_approved_photos)
    ImageView ivApprovedPhotos;
    @BindView(R.id.look_big_img_2)
    TextView look_big_img_2;
    @BindView(R.id.tv_approved_issuing_date)
    TextView tvApprovedIssuingDate;
    @BindView(R.id.tv_register_gs)
    TextView tvRegisterGs;
    private AlertDialog.Builder spUnitDialog;


    //    下面是我自己的控件的定义==============================================
    private Context mContext;
    /**
     * Spinner dialog shown while an image uploads. setProgressDialog creates it during onCreate,
     * before any upload can start.
     */
    private ProgressDialog progressDialog;
    /**
     * Holds the numeric enttype code "1", "2", "3" or "6" copied from the saved profile, and is
     * sent as enttype.
     */
    private String type;// 企业类型
    /**
     * The only value this spinner's listener can assign is "5".
     */
    private String licenseType;// 营业执照类型
    /**
     * Set to "5", "11" or "12" by the catering spinner, or taken from the saved business licence
     * when enttype is "3".
     */
    private String licenseType_cy;// 营业执照类型  餐饮服务：工商营业执照、机关事业单位法人证书、民办非企业单位登记证
    private String approvedType_sc;// 许可证类型 食品生产企业
    /**
     * Set by the sales spinner to "2", "4", "23", "25" or "26", or copied from the saved permit
     * for enttype "2".
     */
    private String approvedType_lt;// 许可证类型 食品销售企业
    private String approvedType_cy;// 许可证类型 餐饮服务单位
    private String approvedType_xs;// 许可证类型 食用农产品销售企业
    /**
     * "1" for 是 and "0" for 否. Sent as isworkshop for every enterprise type.
     */
    private String whether1;
    /**
     * Uses the same 1/0 coding, but is sent as iscanteen only for catering units.
     */
    private String whether2;
    /**
     * For in-province shops initRegister requires all three of these codes; for out-of-province
     * shops it requires only this top-level one.
     */
    private String regaddrdl;//注册登记地编码    监管机构-code(地区)
    private String regaddrzl;//注册登记址区编码  监管机构-code(地区市)
    private String regaddrxl;//注册登记址县编码  监管机构-code(地区区)
    /**
     * Code of the deepest regulator level that has a value: the district code if present, else the
     * city code, else the top-level code.
     */
    private String tvRegulatorCode;//选中的监管机构编码
    /**
     * Set from the regulator response. Until it is true, tapping the regulator field shows only a
     * toast, so the picker never opens over empty lists.
     */
    private boolean terminalExistFlag;

    /**
     * The listeners turn a spinner position into a code by indexing these arrays, so each array's
     * order must match the entries its spinner displays.
     */
    String[] enterpriseTypeSpinner_list = {"食品生产企业", "食品销售企业", "餐饮服务单位", "食用农产品销售企业"};
    String[] whetherSpinner_list1 = {"是", "否"};
    String[] whetherSpinner_list2 = {"是", "否"};
    String[] provinceDiscernSpinner_list = {"本省", "外省"};
    /**
     * "1" means in-province; the 外省 entry sets "2". It decides how many regulator levels
     * initRegister demands.
     */
    private String province_discern = "1";
    String[] licenseTypeSpinner_list = {"营业执照"};
    String[] licenseTypeSpinner_list_cy = {"营业执照", "机关事业单位法人证书", "民办非企业单位登记证"};
    String[] approvedTypeSpinner_list_sc = {"生产许可证", "食品小作坊登记证"};
    String[] approvedTypeSpinner_list_lt = {"流通许可证", "食品经营许可证", "食盐批发许可证", "食品小经营店登记证", "其他许可证"};
    String[] approvedTypeSpinner_list_cy = {"食品经营许可证", "餐饮服务许可证", "食品小经营店登记证"};
    String[] approvedTypeSpinner_list_xs = {"食品经营许可证"};

    private CommonDialog commonDialog;
    /**
     * Image slot 1, 2 or 3, set just before the picker opens. When the image returns,
     * onActivityResult passes it through addPicView to choose which path field the upload fills.
     */
    private int imgTag;//判断是哪张图片 传哪个地址
    /**
     * Raw coordinate strings returned by the map screen. They are copied into the visible fields
     * only when both parse to non-zero numbers.
     */
    private String lang = "";
    private String lat = "";
    /**
     * These paths stay empty until an upload succeeds or the saved profile supplies one.
     * initRegister requires the licence and permit paths, and the statement path only for
     * production firms.
     */
    private String DetailedStatement_Path = "";//食品生产许可品种明细表图片地址
    private String OpenPhotos_Path = "";//营业执照图片路径
    private String ApprovedPhotos_Path = "";//许可证图片路径
    /**
     * Chinese type name that every dialog title and initRegister branch compares against. It stays
     * null until bindUpholdView runs, so the dialogs depend on the profile having loaded.
     */
    private String enterpriseType;//企业类型
    /**
     * Dictionary type ids passed as dtype to getData_DictInfo by initOkHttp_way. The suffix
     * matches the enterprise type that bindUpholdView picks.
     */
    private String way_lt = "FS_MANAGETYPE";//经营方式
    private String way_cy = "FS_MANAGECATEGORY";//餐饮服务经营类别
    private String way_xs = "FS_MANAGETYPE";//食用农产品经营方式
    /**
     * Dictionary type ids for the variety, project and range lists that initOkHttp_peoject loads.
     */
    private String project_sc = "FS_PROTYPE";//生产产品类型字典id
    private String project_lt = "FS_MANAGERANGE";//流通经营范围字典id
    private String project_cy = "FS_MANAGERANGE";//餐饮服务经营范围字典id
    private String project_xs = "FS_MANAGERANGE_NCP";//食用农产品经营范围字典id

    /**
     * Parallel lists: list_way.get(i) is the name whose code is list_way_number.get(i). Both are
     * rebuilt on each successful dictionary response.
     */
    private ArrayList<String> list_way;//经营方式名称
    private ArrayList<String> list_way_number;//经营方式 CODE
    /**
     * Three parallel lists for the multi-choice dialog, holding the name, code and checked flag at
     * the same index.
     */
    private ArrayList<String> list_peoject;//品种名称
    private ArrayList<String> list_peoject_number;//品种 CODE
    private ArrayList<Boolean> list_peoject_check;//品种是否选中
    /**
     * Codes parsed from the saved managerange. They are used only to pre-check dictionary items
     * and to build the first label shown in tvSelectVarieties.
     */
    private List<String> list_peoject_number_get = new ArrayList<>();//已保存的品种 CODE

    /**
     * First picker level, the top regulators taken straight from the response. The options2 and
     * options3 lists hold lower-level names and codes at matching indices, so
     * options3Items.get(i).get(j) lists the districts of city j under top level i.
     */
    List<RegulatorBean.OrgListBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();//定义第二级集合二维
    private ArrayList<ArrayList<String>> options2ItemsID = new ArrayList<>();//定义第二级集合的ID 二维
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();//定义第三级集合三维
    private ArrayList<ArrayList<ArrayList<String>>> options3ItemsID = new ArrayList<>();//定义第三级集合的ID 三维


    /**
     * Names of the three regulator levels. They are used only to build the tvRegulator label.
     */
    private String city;//市级
    private String district;//区级
    private String suo;//所级
    private OptionsPickerView mPvOptions;//三级监管层级联动


    //下面是需要传给后台的实体====================================
    private String phone = "";
    private String licno = "";
    private String password = "";
    private String businessLicense = "";//营业执照月注册号/统一社会信用代码
    private String enterpriseName = "";//企业名称
    private String manageSite = "";//经营地址
    private String longitude = "";//经度
    private String latitude = "";//纬度
    private String regulator = "";//监管机构
    private String principal = "";//负责人
    private String mailbox = "";//邮箱
    private String linkman = "";//联系人
    private String contactNumber = "";//联系电话

    private String chooseToRun = "";//经营方式  必填//餐饮服务 经营类别
    private String selectVarieties = "";//生产品种  必填
    private String licenseMark = "";//营业执照证号码  必填
    private String licenseValidity = "";//营业执照有效日期  必填
    private String licenseIssuingDate = "";//营业执照签发日期
    private String approvedMark = "";//生产许可证      必填//生产许可证//许可证//食品经营许可证
    private String approvedValidity = "";//生产许可证      必填
    private String approvedIssuingDate = "";//生产许可证      必填
    /**
     * Holds the saved managetype code. It is replaced when an entry is picked in initDialog_way
     * and is sent as managetype.
     */
    private String way_number = "";//经营方式 传CODE
    /**
     * Comma-separated codes loaded from the profile and rebuilt by initDialog_project. Sent as
     * managerange.
     */
    private String project_number = "";//生产品种 传CODE
    private String createTime;//创建时间
    /**
     * Record id from the saved profile. initRegister decodes it with Encoder.decode and
     * SystemConfig.String_key before sending it.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gs_store_edit);
        // Binding has to come before handleIntent, because handleIntent writes into tvRegulator.
        ButterKnife.bind(this);
        handleIntent();
        setProgressDialog();
        initToolBar();
        // initView sets mContext, which getInfoData uses for preferences and toasts, so initView
        // must run before getInfoData.
        initView();
        // initData only attaches listeners; the saved values arrive later through getInfoData.
        initData();
        // Starts the asynchronous profile load. Most fields, enterpriseType and id stay unset
        // until its callback reaches bindUpholdView.
        getInfoData();
    }

    /**
     * Takes a starting regulator choice from launch extras, using the deepest non-empty code and
     * the deepest non-empty name. Example: regaddrdl "A", regaddrzl "B" and an empty regaddrxl
     * give tvRegulatorCode "B". bindUpholdView later overwrites all of these from the profile.
     */
    private void handleIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            regaddrdl = intent.getStringExtra("regaddrdl");
            regaddrzl = intent.getStringExtra("regaddrzl");
            regaddrxl = intent.getStringExtra("regaddrxl");
            if (!TextUtils.isEmpty(regaddrxl)) {
                tvRegulatorCode = regaddrxl;
            } else if (!TextUtils.isEmpty(regaddrzl)) {
                tvRegulatorCode = regaddrzl;
            } else if (!TextUtils.isEmpty(regaddrdl)) {
                tvRegulatorCode = regaddrdl;
            }
            city = intent.getStringExtra("orgnamedl");
            district = intent.getStringExtra("orgnamezl");
            suo = intent.getStringExtra("orgnamexl");
            if (!TextUtils.isEmpty(suo)) {
                tvRegulator.setText(suo);
            } else if (!TextUtils.isEmpty(district)) {
                tvRegulator.setText(district);
            } else if (!TextUtils.isEmpty(city)) {
                tvRegulator.setText(city);
            } else {
                tvRegulator.setText("");
            }
        }
    }

    private void initToolBar() {
        ImmersionBar.with(this).statusBarColor(R.color.color_38afff).init();
        // EVN 1 gets the 变更注册 title; every other EVN value uses the str_admin_store string.
        if (SystemConfig.EVN == 1) {
            mCcwbCommonTitleBarTvTitle.setText("变更注册");
        } else {
            mCcwbCommonTitleBarTvTitle.setText(getResources().getString(R.string.str_admin_store));
        }

        Intent intent = getIntent();
        phone = intent.getStringExtra("firstphone");
        licno = intent.getStringExtra("firstlicno");
        password = intent.getStringExtra("password");
        // Pre-fills the permit number from the extra. A saved permit read in bindUpholdView
        // replaces it.
        tvApprovedMark.setText(licno);

        StringTool.updateLabelTextView(this, new int[]{R.id.label_tv1, R.id.label_tv2, R.id.label_tv2_1, R.id.label_tv3,
                R.id.label_tv4, R.id.label_tv5, R.id.label_tv6, R.id.label_tv7, R.id.label_tv9, R.id.label_tv10,
                R.id.label_tv11, R.id.label_tv12, R.id.label_tv13, R.id.label_tv14, R.id.label_tv16,
                R.id.label_tv17, R.id.label_tv18, R.id.label_tv19, R.id.label_tv20, R.id.label_tv21,
                R.id.label_tv,R.id.iv_detailed_statement_tv});

    }

    /**
     * Each spinner listener turns the picked position into a string code kept in a field;
     * initRegister later sends that code.
     */
    private void initData() {

        // Checking the box fills the validity with a fixed far-future date. Unchecking clears the
        // field, which also discards any date picked earlier.
        long_date.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                tvLicenseValidity.setText("2099-12-31");
            } else {
                tvLicenseValidity.setText("");
            }
        });


        //根据不同的企业选择对应的操作

        spinnerWhether1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the label array, and the label then maps to "1" or "0".
                // Position 0 (是) gives "1".
                String spid = whetherSpinner_list1[position];
                if (spid.equals("是")) {
                    whether1 = "1";
                } else if (spid.equals("否")) {
                    whether1 = "0";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerWhether2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String spid = whetherSpinner_list2[position];
                if (spid.equals("是")) {
                    whether2 = "1";
                } else if (spid.equals("否")) {
                    whether2 = "0";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //本地和外地控制 特殊处理的地方 = 1表示= 本省  = 2表示= 外省
        spinnerProvinceDiscern.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 (本省) gives "1" and position 1 (外省) gives "2"; this decides the
                // regulator depth checked at submit.
                String spid = provinceDiscernSpinner_list[position];
                if (spid.equals("本省")) {
                    province_discern = "1";
                } else if (spid.equals("外省")) {
                    province_discern = "2";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerLicenseType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String spid = licenseTypeSpinner_list[position];
                if (spid.equals("营业执照")) {
                    licenseType = "5";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        apinnerLicenseTypeCy.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Example: position 1 is 机关事业单位法人证书, which stores "11" in licenseType_cy.
                String spid = licenseTypeSpinner_list_cy[position];
                if (spid.equals("营业执照")) {
                    licenseType_cy = "5";
                } else if (spid.equals("机关事业单位法人证书")) {
                    licenseType_cy = "11";
                } else if (spid.equals("民办非企业单位登记证")) {
                    licenseType_cy = "12";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        spinnerApprovedTypeSc.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 gives "1" and position 1 (小作坊 registration) gives "24".
                String spid = approvedTypeSpinner_list_sc[position];
                if (spid.equals("生产许可证")) {
                    approvedType_sc = "1";
                } else if (spid.equals("食品小作坊登记证")) {
                    approvedType_sc = "24";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerApprovedTypeLt.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Example: position 3 is 食品小经营店登记证, which stores "25".
                String spid = approvedTypeSpinner_list_lt[position];
                if (spid.equals("流通许可证")) {
                    approvedType_lt = "2";
                } else if (spid.equals("食品经营许可证")) {
                    approvedType_lt = "4";
                } else if (spid.equals("食盐批发许可证")) {
                    approvedType_lt = "23";
                } else if (spid.equals("食品小经营店登记证")) {
                    approvedType_lt = "25";
                } else if (spid.equals("其他许可证")) {
                    approvedType_lt = "26";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerApprovedTypeCy.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The three labels map to "4", "6" and "25" in display order.
                String spid = approvedTypeSpinner_list_cy[position];
                if (spid.equals("食品经营许可证")) {
                    approvedType_cy = "4";
                } else if (spid.equals("餐饮服务许可证")) {
                    approvedType_cy = "6";
                } else if (spid.equals("食品小经营店登记证")) {
                    approvedType_cy = "25";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        spinnerApprovedTypeXs.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The array has a single entry, so any selection yields "4".
                String spid = approvedTypeSpinner_list_xs[position];
                if (spid.equals("食品经营许可证")) {
                    approvedType_xs = "4";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Loads the business-method or category dictionary for the given dtype and fills the parallel
     * name and code lists. On success it also puts the name that matches the saved way_number into
     * tvChooseToRun.
     */
    private void initOkHttp_way(String way) {
        // The old lists are cleared first, so a failed request leaves them empty rather than
        // stale.
        if (list_way != null && list_way.size() > 0) {
            list_way.clear();
        }
        if (list_way_number != null && list_way_number.size() > 0) {
            list_way_number.clear();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("dtype", way);
        LogUtil.e("params", SystemConfig.URL.getData_DictInfo + params.toString());
        OKHttp3Task.newInstance(params, getMainLooper()).test().responseBean(SystemConfig.URL.getData_DictInfo, new IBeanCallBack<CompanyTypeBean>() {

            @Override
            public void success(String result, CompanyTypeBean companyTypeBean) {
                List<CompanyTypeBean.DataBean> data_way = companyTypeBean.getListObject();
                // A null or empty response list leaves list_way as it was after clearing: empty,
                // or null if it was never created.
                if (data_way != null && data_way.size() > 0) {
                    list_way = new ArrayList<>();
                    list_way_number = new ArrayList<>();
                    for (int i = 0; i < data_way.size(); i++) {
                        list_way.add(data_way.get(i).getDname());
                        list_way_number.add(data_way.get(i).getDvalue());
                        // Shows the saved choice by code. For example, if way_number is "2", the
                        // entry whose dvalue is "2" supplies the label.
                        if (data_way.get(i).getDvalue().equals(way_number)) {
                            tvChooseToRun.setText(data_way.get(i).getDname());
                        }
                    }
                }
            }

            @Override
            public void fail(String result) {
                LogUtil.e("tag", "fail: " + way + result);
                Toast.makeText(GsStoreEditActivity.this, result, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Loads the variety, project or range dictionary, records each item's name and code, and marks
     * an item checked when its code is among the saved codes. It then writes the saved items'
     * names into tvSelectVarieties.
     */
    private void initOkHttp_peoject(String project) {
        if (list_peoject != null && list_peoject.size() > 0) {
            list_peoject.clear();
        }
        if (list_peoject_number != null && list_peoject_number.size() > 0) {
            list_peoject_number.clear();
        }
        if (list_peoject_check != null && list_peoject_check.size() > 0) {
            list_peoject_check.clear();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("dtype", project);
        LogUtil.e("params", SystemConfig.URL.getData_DictInfo + params.toString());
        OKHttp3Task.newInstance(params, getMainLooper()).test().responseBean(SystemConfig.URL.getData_DictInfo, new IBeanCallBack<CompanyTypeBean>() {

            @Override
            public void success(String result, CompanyTypeBean companyTypeBean) {
                List<CompanyTypeBean.DataBean> data_peoject = companyTypeBean.getListObject();
                if (data_peoject != null && data_peoject.size() > 0) {
                    list_peoject = new ArrayList<>();
                    list_peoject_number = new ArrayList<>();
                    list_peoject_check = new ArrayList<>();
                    for (int i = 0; i < data_peoject.size(); i++) {
                        list_peoject.add(data_peoject.get(i).getDname());
                        list_peoject_number.add(data_peoject.get(i).getDvalue());
                        boolean isCheck = false;
                        // Linear search through the saved codes. The break keeps isCheck true once
                        // a match is found; with no saved codes the flag stays false.
                        for (int j = 0; j < list_peoject_number_get.size(); j++) {
                            isCheck = data_peoject.get(i).getDvalue().equals(list_peoject_number_get.get(j));
                            if (isCheck) {
                                break;
                            }
                        }
                        //如果选中的格式里存在这个字，就把chexk设为true
                        list_peoject_check.add(isCheck);
                    }
                    // The label follows the order of the saved codes, not the dictionary order.
                    // Saved ["03","01"] with dictionary 01→X and 03→Z gives "Z X ".
                    StringBuilder number = new StringBuilder();
                    for (int i = 0; i < list_peoject_number_get.size(); i++) {
                        for (int j = 0; j < data_peoject.size(); j++) {
                            if (data_peoject.get(j).getDvalue().equals(list_peoject_number_get.get(i))) {
                                number.append(data_peoject.get(j).getDname()).append(" ");
                            }
                        }
                    }
                    tvSelectVarieties.setText(number);
                }
            }

            @Override
            public void fail(String result) {
                LogUtil.e("tag", "fail: " + project + result);
                Toast.makeText(GsStoreEditActivity.this, result, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 200 is the request code used by choseItemsByPic for the image picker.
        if (requestCode == 200 && resultCode == RESULT_OK) {
            //选择从相机带回来得图片
            List<String> path = data.getStringArrayListExtra("select_result");
            List<String> small = new ArrayList<>();
            for (int i = 0; i < path.size(); i++) {
                String strImgPath = SystemConfig.AndroidConfig.FILERESOURCES;
                // The file name is the current time to the second plus the loop index, so several
                // images returned in the same second still get distinct files.
                String fileName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + i + ".jpg";
                int width = 480;
                int height = 800;
                // The picked image is reloaded through ImageUtil.getSmallBitmap with 480 and 800
                // as the size and saved again under strImgPath. The saved copy, not the original
                // file, is what gets uploaded.
                Bitmap photo = ImageUtil.getSmallBitmap(path.get(i), width, height);
                ImageUtil.savaImage(this, photo, strImgPath + fileName);
                small.add(strImgPath + fileName);
            }
            // Each saved copy is uploaded into the slot chosen by imgTag. The picker runs in
            // single-select mode, so there is normally one image.
            if (small.size() > 0) {
                for (int i = 0; i < small.size(); i++) {
                    addPicView(small.get(i));
                }
            }
        }
        // 100 is the request code used for the map screen in onClick.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            lang = data.getStringExtra("newlang");
            lat = data.getStringExtra("newlat");
            if (!StringTool.isEmpty(lang) && !StringTool.isEmpty(lat)) {
                // Both coordinates must be non-empty and non-zero. A result of 0.0 leaves the
                // previously shown coordinates unchanged.
                if (Double.valueOf(lang) != 0.0 && Double.valueOf(lat) != 0.0) {
                    tvLongitude.setText(lang);
                    tvLatitude.setText(lat);
                }
            }


        }
    }

    /**
     * 全部通过文件上传的方式 返回图片存储地址
     *
     * @param path 图片存储地址
     */
    private void addPicView(String path) {
        // Only tags 1 to 3 upload anything; with any other imgTag value the image is dropped
        // without a message.
        if (imgTag == 1) {
            uploadPic(1, path);
        } else if (imgTag == 2) {
            uploadPic(2, path);
        } else if (imgTag == 3) {
            uploadPic(3, path);
        }
    }

    /**
     * The type parameter here is the image slot 1 to 3 and hides the enterprise-type field of the
     * same name.
     */
    private void uploadPic(final int type, final String path) {
        String url = SystemConfig.URL.webuploader;
        LogUtil.e("url", url);
        progressDialog.setMessage("正在上传图片，请稍候");
        progressDialog.show();
        RequestParams params = new RequestParams(url);
        // Multipart post that sends the file under the form field file_upload.
        params.setMultipart(true);
        params.addBodyParameter("file_upload", new File(path));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                // The dialog is closed before parsing, so a parse error cannot leave it on screen.
                progressDialog.cancel();
                try {
                    ImageUploadEntity imageUploadEntity = JSONHelper.getObject(result, ImageUploadEntity.class);
                    if (imageUploadEntity != null) {
                        // A non-empty msg is taken as the stored server path: the local file is
                        // previewed in the slot's ImageView and the path kept for submission. An
                        // empty msg changes nothing.
                        if (imageUploadEntity.getMsg().length() > 0) {
                            if (type == 1) {
                                x.image().bind(ivDetailedStatement, new File(path).toURI().toString(), options);
                                DetailedStatement_Path = imageUploadEntity.getMsg();
                            } else if (type == 2) {
                                x.image().bind(ivOpenPhotos, new File(path).toURI().toString(), options);
                                OpenPhotos_Path = imageUploadEntity.getMsg();
                                look_big_img_1.setVisibility(View.VISIBLE);
                            } else if (type == 3) {
                                x.image().bind(ivApprovedPhotos, new File(path).toURI().toString(), options);
                                ApprovedPhotos_Path = imageUploadEntity.getMsg();
                                look_big_img_2.setVisibility(View.VISIBLE);
                            }

                        }
                    } else {
                        if (type == 1) {
                            DetailedStatement_Path = "";
                        } else if (type == 2) {
                            OpenPhotos_Path = "";
                            look_big_img_1.setVisibility(View.GONE);
                        } else if (type == 3) {
                            ApprovedPhotos_Path = "";
                            look_big_img_2.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e("error", e.toString());
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("HTTPERROR", ex.toString());
                // On a network error the dialog closes and a retry toast appears; the slot's path
                // is left unchanged.
                Toast.makeText(getApplicationContext(), "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
                progressDialog.cancel();
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void initView() {
        mContext = this;
        // EVN 6 and 8 relabel the licence number as 统一社会信用代码 and show the long-term validity
        // checkbox.
        if (SystemConfig.EVN == 6 || SystemConfig.EVN == 8) {
            tvBusinessLicense.setText("统一社会信用代码");
            long_date.setVisibility(View.VISIBLE);
        }
        look_big_img_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.e("tag", "path" + OpenPhotos_Path);
                Intent intent = new Intent(GsStoreEditActivity.this, LicenseActivity.class);
                // The stored path goes through StringTool.transPicpath and gets SystemConfig.HTTP0
                // prepended before LicenseActivity receives it as url.
                intent.putExtra("url", SystemConfig.HTTP0 + StringTool.transPicpath(OpenPhotos_Path));
                startActivity(intent);
            }
        });
        look_big_img_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.e("tag", "path" + ApprovedPhotos_Path);
                Intent intent = new Intent(GsStoreEditActivity.this, LicenseActivity.class);
                intent.putExtra("url", SystemConfig.HTTP0 + StringTool.transPicpath(ApprovedPhotos_Path));
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.tv_location, R.id.tv_regulator, R.id.ll_detailed_statement, R.id.tv_choose_to_run
            , R.id.tv_select_varieties, R.id.tv_license_validity, R.id.tv_license_issuing_date,
            R.id.ll_open_photos, R.id.tv_approved_validity, R.id.tv_approved_issuing_date,
            R.id.ll_approved_photos, R.id.tv_register_gs, R.id.ccwb_common_title_bar_layout_left})
    public void onClick(View v) {
        // One handler for all tappable fields. The three image slots first run a camera permission
        // check and set imgTag and open the picker only when it is granted; a denial does nothing.
        switch (v.getId()) {
            case R.id.ccwb_common_title_bar_layout_left:
                //返回
                finish();
                break;
            case R.id.tv_location:
                //自己定位
                Intent intent = new Intent(this, MyMapActivity.class);
                intent.putExtra("lang", tvLongitude.getText().toString());
                intent.putExtra("lat", tvLatitude.getText().toString());
                intent.putExtra("type", "1");
                startActivityForResult(intent, 100);
                break;
            case R.id.tv_regulator:
                //监管机构
                if (terminalExistFlag) {
                    initPickerView();
                } else {
                    Toast.makeText(this, "网络请求慢", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_detailed_statement:
                //食品生产许可品种明细表
                checkpressmision(new String[]{Manifest.permission.CAMERA}, new PermissionListener() {
                    @Override
                    public void onGranted() {
                        //权限请求通过
                        imgTag = 1;
                        choseItemsByPic();
                    }

                    @Override
                    public void onDenied(List<String> deniedPermission) {

                    }
                });
                break;
            case R.id.tv_choose_to_run:
                //经营方式
                initDialog_way();
                break;
            case R.id.tv_select_varieties:
                //选择品种
                initDialog_project();
                break;
            case R.id.tv_license_validity:
                //证照有效期
                UIHelper.showDatePicerDialog(this, tvLicenseValidity);
                break;
            case R.id.tv_license_issuing_date:
                //证照签发日期
                UIHelper.showDatePicerDialog(this, tvLicenseIssuingDate);
                break;
            case R.id.ll_open_photos:
                checkpressmision(new String[]{Manifest.permission.CAMERA}, new PermissionListener() {
                    @Override
                    public void onGranted() {
                        //权限请求通过
                        imgTag = 2;
                        choseItemsByPic();
                    }

                    @Override
                    public void onDenied(List<String> deniedPermission) {

                    }
                });
                //证照信息
                break;
            case R.id.tv_approved_validity:
                //许可证有效日期
                UIHelper.showDatePicerDialog(this, tvApprovedValidity);
                break;
            case R.id.tv_approved_issuing_date:
                //许可证签发日期
                UIHelper.showDatePicerDialog(this, tvApprovedIssuingDate);
                break;
            case R.id.ll_approved_photos:
                //许可证证照信息
                checkpressmision(new String[]{Manifest.permission.CAMERA}, new PermissionListener() {
                    @Override
                    public void onGranted() {
                        //权限请求通过
                        imgTag = 3;
                        choseItemsByPic();
                    }

                    @Override
                    public void onDenied(List<String> deniedPermission) {

                    }
                });
                break;
            case R.id.tv_register_gs:
                initRegister();
                break;

        }
    }

    //根据不同的企业管理范围存在不同的情况，比如生产，流通等
    private void initDialog_project() {
        // project_number is cleared each time the dialog opens and rebuilt only when 确定 is
        // pressed.
        project_number = "";
        final AlertDialog.Builder builder = new AlertDialog.Builder(GsStoreEditActivity.this);
        if (enterpriseType.equals("食品生产企业")) {
            builder.setTitle("请选择您的生产品种");
        } else if (enterpriseType.equals("食品销售企业")) {
            builder.setTitle("请选择您的经营项目");
        } else if (enterpriseType.equals("餐饮服务单位")) {
            builder.setTitle("请选择您的经营项目");
        } else if (enterpriseType.equals("食用农产品销售企业")) {
            builder.setTitle("请选择您的经营范围");
        }
        // Names and flags are copied into arrays. The dialog edits checkedItems, and
        // list_peoject_check is updated only when the selection is confirmed.
        int size = list_peoject.size();
        final String[] items = list_peoject.toArray(new String[size]);
        int size1 = list_peoject_check.size();
        final boolean[] checkedItems = new boolean[size1];
        for (int i = 0; i < size1; i++) {
            checkedItems[i] = list_peoject_check.get(i);
        }
        builder.setMultiChoiceItems(items, checkedItems, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {  //点击事件，当用户选中某项时，isChecked为true,取消即为false
                checkedItems[which] = isChecked;    //which为选中的下标，选中的项目为true， 未选中的为false
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String text = "";
                // Example: with items A, B, C, where B and C are checked and have codes 02 and 03,
                // the label becomes "B C " and project_number becomes "02,03,", with a trailing
                // comma.
                for (int i = 0; i < items.length; i++) {    //遍历一次即可获取到每一项的选中情况
                    if (checkedItems[i]) {
                        text = text + items[i] + " ";
                        project_number = project_number + list_peoject_number.get(i) + ",";
                    }
                    list_peoject_check.set(i, checkedItems[i]);
                }
                tvSelectVarieties.setText(text);
                dialog.dismiss();               //点击确定之后让dialog消失
            }
        });

        builder.show();
    }

    //根据不同的企业类别选择不同的经营类别及方式 存在
    private void initDialog_way() {
        // Single-choice dialog. Tapping an entry stores its code in way_number and its name in
        // tvChooseToRun, then closes the dialog.
        final AlertDialog.Builder builder = new AlertDialog.Builder(GsStoreEditActivity.this);
        if (enterpriseType.equals("食品销售企业")) {
            builder.setTitle("请选择您的经营方式");
        } else if (enterpriseType.equals("餐饮服务单位")) {
            builder.setTitle("请选择您的经营类别");
        } else if (enterpriseType.equals("食用农产品销售企业")) {
            builder.setTitle("请选择您的经营方式");
        }
        int size = list_way.size();
        final String[] items = list_way.toArray(new String[size]);
        // -1 means no entry is preselected, even when way_number already holds a saved code.
        builder.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {  //判断单选框选中了哪一个
                way_number = list_way_number.get(which);
                tvChooseToRun.setText(items[which]);
                dialog.dismiss();       //让dialog消失
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        builder.show();
    }

    /**
     * Fetches the regulator tree for SystemConfig.ORGCODE and flattens it into the parallel name
     * and code lists used by the three-level picker. It adds 全部 entries so that a whole top level
     * or a whole city can be chosen.
     */
    private void initOkHttp() {

        HashMap<String, String> params = new HashMap<>();
        params.put("orgcode", SystemConfig.ORGCODE);
        LogUtil.e("params", SystemConfig.URL.REGULATOR + params.toString());
        OKHttp3Task.newInstance(params, getMainLooper()).test().responseBean(SystemConfig.URL.REGULATOR, new IBeanCallBack<RegulatorBean>() {
            @Override
            public void success(String result, RegulatorBean regulatorBean) {
                Log.i("json", result);
                // This flag gates the regulator picker in onClick.
                terminalExistFlag = regulatorBean.isTerminalExistFlag();
                options1Items = regulatorBean.getOrgList();
                if (options1Items != null && options1Items.size() > 0) {
                    ArrayList<RegulatorBean.OrgListBean.LowerListBeanX.LowerListBean> achildren = new ArrayList<>();
                    for (int i1 = 0; i1 < options1Items.size(); i1++) {//遍历省份
                        ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
                        ArrayList<String> CityListId = new ArrayList<>();//该省的城市列表（第二级）
                        ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）
                        ArrayList<ArrayList<String>> Province_AreaListId = new ArrayList<>();//该省的所有地区列表（第三极）

                        // Copies orgname into the area name before the lists are built.
                        options1Items.get(i1).setAreaName(options1Items.get(i1).getOrgname());
                        if (achildren.size() != 0) {
                            achildren.clear();
                        }
                        //添加上 全部
                        if (options1Items.get(i1).getLowerList().size() != 1) {
                            achildren.add(0, new RegulatorBean.OrgListBean.LowerListBeanX.LowerListBean("全部", "全部", options1Items.get(i1).getOrgcode()));
                            options1Items.get(i1).getLowerList().add(0, new RegulatorBean.OrgListBean.LowerListBeanX("全部", "全部", options1Items.get(i1).getOrgcode(), achildren));
                        }
                        for (int c = 0; c < options1Items.get(i1).getLowerList().size(); c++) {//遍历该省份的所有城市
                            CityList.add(options1Items.get(i1).getLowerList().get(c).getOrgname());
                            CityListId.add(options1Items.get(i1).getLowerList().get(c).getOrgcode());
                            ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                            ArrayList<String> City_AreaListId = new ArrayList<>();//该城市的所有地区列表
                            // A city with no districts gets one empty name and one empty id so
                            // the third wheel still has an entry at index 0.
                            if (options1Items.get(i1).getLowerList().get(c).getLowerList() == null || options1Items.get(i1).getLowerList().get(c).getLowerList().size() == 0) {
                                City_AreaList.add("");//添加该城市所有地区数据
                                City_AreaListId.add("");
                            } else {
                                List<RegulatorBean.OrgListBean.LowerListBeanX.LowerListBean> children = options1Items.get(i1).getLowerList().get(c).getLowerList();
                                // The 全部 district is skipped only when the city has exactly one
                                // district and the first city under this top level is 全部. That
                                // covers the inserted 全部 city, whose one child is already 全部. In
                                // every other case a 全部 district with the city's code goes first,
                                // so the city itself can be chosen.
                                if (children.size() != 1 || !options1Items.get(i1).getLowerList().get(0).getOrgname().equals("全部")) {
                                    children.add(0, new RegulatorBean.OrgListBean.LowerListBeanX.LowerListBean("全部", "全部", options1Items.get(i1).getLowerList().get(c).getOrgcode()));
                                }
                                for (int j = 0; j < children.size(); j++) {
                                    City_AreaList.add(children.get(j).getOrgname());
                                    City_AreaListId.add(children.get(j).getOrgcode());
                                }
                            }
                            Province_AreaList.add(City_AreaList);//添加该省所有地区数据
                            Province_AreaListId.add(City_AreaListId);//添加该省所有地区数据
                        }
                        // Names and codes are appended once per top-level entry, so index i1
                        // refers to the same entry in every options list.
                        options2Items.add(CityList);
                        options2ItemsID.add(CityListId);
                        options3Items.add(Province_AreaList);
                        options3ItemsID.add(Province_AreaListId);
                    }
                }
            }


            @Override
            public void fail(String result) {
                // On failure only a toast is shown; terminalExistFlag stays false, so the picker
                // remains blocked.
                UIHelper.showToast(result);
            }
        });

    }

    /**
     * 选择监管机构
     */
    private void initPickerView() {
        //监管机构选择器
        mPvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            // The three positions index the parallel lists. A 全部 district under a 全部 city selects
            // the top level. A 全部 district under a real city selects that city. Any other district
            // selects itself and fills all three codes. Codes below the chosen level are set to
            // null, which initRegister treats as empty.
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (options3Items.get(options1).get(options2).get(options3).equals("全部")) {
                    if (options2Items.get(options1).get(options2).equals("全部")) {
                        tvRegulator.setText(options1Items.get(options1).getPickerViewText());
                        tvRegulatorCode = options1Items.get(options1).getOrgcode();
                        regaddrdl = options1Items.get(options1).getOrgcode();
                        regaddrzl = null;
                        regaddrxl = null;
                    } else {
                        tvRegulator.setText(options2Items.get(options1).get(options2));
                        tvRegulatorCode = options2ItemsID.get(options1).get(options2);
                        regaddrdl = options1Items.get(options1).getOrgcode();
                        regaddrzl = options2ItemsID.get(options1).get(options2);
                        regaddrxl = null;
                    }
                } else {
                    tvRegulator.setText(options3Items.get(options1).get(options2).get(options3));
                    tvRegulatorCode = options3ItemsID.get(options1).get(options2).get(options3);
                    regaddrdl = options1Items.get(options1).getOrgcode();
                    regaddrzl = options2ItemsID.get(options1).get(options2);
                    regaddrxl = options3ItemsID.get(options1).get(options2).get(options3);
                }
                Log.i("TAG", options1Items.get(options1).getPickerViewText() + ":" + options1Items.get(options1).getOrgname());
                Log.i("TAG", options2Items.get(options1).get(options2) + ":" + options2ItemsID.get(options1).get(options2));
                Log.i("TAG", options3Items.get(options1).get(options2).get(options3) + ":" + options3ItemsID.get(options1).get(options2).get(options3));
            }
        })
                .setTitleText("地区选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        // The lists are passed as they are now, so they must already have been filled by
        // initOkHttp.
        mPvOptions.setPicker(options1Items, options2Items, options3Items);
        mPvOptions.show();
    }

    /**
     * Reads every field, then validates in a fixed order and shows a toast at the first problem.
     * Only after all checks pass does it build the request for the enterprise type and post it to
     * USER_MODIFY.
     */
    private void initRegister() {
        // createtime is the device's clock at submission, formatted yyyy-MM-dd HH:mm:ss.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(System.currentTimeMillis());
        createTime = simpleDateFormat.format(date);
        businessLicense = etBusinessLicense.getText().toString();
        enterpriseName = etEnterpriseName.getText().toString();
        manageSite = etManageSite.getText().toString();
        longitude = tvLongitude.getText().toString();
        latitude = tvLatitude.getText().toString();
        regulator = tvRegulator.getText().toString();
        principal = etPrincipal.getText().toString();
        mailbox = etMailbox.getText().toString();
        linkman = etLinkman.getText().toString();
        contactNumber = etContactNumber.getText().toString();
        chooseToRun = tvChooseToRun.getText().toString();
        selectVarieties = tvSelectVarieties.getText().toString();
        licenseMark = etLicenseMark.getText().toString();
        licenseValidity = tvLicenseValidity.getText().toString();
        licenseIssuingDate = tvLicenseIssuingDate.getText().toString();
        approvedMark = tvApprovedMark.getText().toString();
        approvedValidity = tvApprovedValidity.getText().toString();
        approvedIssuingDate = tvApprovedIssuingDate.getText().toString();

        // The licence-code format check runs first, so a bad code is reported even when other
        // fields are also empty.
        if (StringTool.isRegno(businessLicense)) {
            if (TextUtils.isEmpty(et_enterprise_phone.getText().toString())) {
                Toast.makeText(this, "企业绑定手机号不能为空", Toast.LENGTH_SHORT).show();
            } else if (StringTool.isMobileNumber(et_enterprise_phone.getText().toString())) {
                if (!TextUtils.isEmpty(enterpriseName)) {
                    if (!TextUtils.isEmpty(manageSite)) {
                        if (TextUtils.isEmpty(longitude)) {
                            Toast.makeText(this, "请您定位自己的经度或者纬度", Toast.LENGTH_SHORT).show();
                        } else if (TextUtils.isEmpty(latitude)) {
                            Toast.makeText(this, "请您定位自己的经度或者纬度", Toast.LENGTH_SHORT).show();
                        } else {
                            // In-province shops must reach the district level: choosing a
                            // city-wide 全部 leaves regaddrxl null and is rejected. Out-of-province
                            // shops need only the top level.
                            if (province_discern.equals("1")) {
                                //当店铺属于本地的时候
                                if (TextUtils.isEmpty(regaddrdl) || TextUtils.isEmpty(regaddrzl) || TextUtils.isEmpty(regaddrxl)) {
                                    Toast.makeText(this, "请您选择最后一级监管机构", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            } else {
                                if (TextUtils.isEmpty(regaddrdl)) {
                                    Toast.makeText(this, "请您选择监管机构", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }
                            if (!TextUtils.isEmpty(principal)) {
                                if (!TextUtils.isEmpty(linkman)) {

                                    if (!TextUtils.isEmpty(contactNumber)) {
                                        if (!TextUtils.isEmpty(licenseMark)) {
                                            if (!TextUtils.isEmpty(licenseValidity)) {
                                                if (!TextUtils.isEmpty(OpenPhotos_Path)) {
                                                    if (!TextUtils.isEmpty(approvedMark)) {
                                                        if (!TextUtils.isEmpty(approvedValidity)) {
                                                            if (!TextUtils.isEmpty(approvedIssuingDate)) {
                                                                if (!TextUtils.isEmpty(ApprovedPhotos_Path)) {
                                                                    // The variety statement image is required only when
                                                                    // enterpriseType is 食品生产企业.
                                                                    if (TextUtils.isEmpty(DetailedStatement_Path) && enterpriseType.equals("食品生产企业")) {
                                                                        Toast.makeText(this, "食品生产许可品种明细表不能为空", Toast.LENGTH_SHORT).show();
                                                                    } else {
                                                                        // An empty method or category blocks only the three
                                                                        // types that use it; a production firm with no
                                                                        // method passes this check.
                                                                        if (TextUtils.isEmpty(chooseToRun)) {
                                                                            if (enterpriseType.equals("食品销售企业")) {
                                                                                Toast.makeText(this, "经营方式不能为空", Toast.LENGTH_SHORT).show();
                                                                                return;
                                                                            } else if (enterpriseType.equals("餐饮服务单位")) {
                                                                                Toast.makeText(this, "经营类别不能为空", Toast.LENGTH_SHORT).show();
                                                                                return;
                                                                            } else if (enterpriseType.equals("食用农产品销售企业")) {
                                                                                Toast.makeText(this, "经营方式不能为空", Toast.LENGTH_SHORT).show();
                                                                                return;
                                                                            }

                                                                        }
                                                                        if (TextUtils.isEmpty(selectVarieties)) {
                                                                            if (enterpriseType.equals("食品生产企业")) {
                                                                                Toast.makeText(this, "生产品种不能为空", Toast.LENGTH_SHORT).show();
                                                                            } else if (enterpriseType.equals("食品销售企业")) {
                                                                                Toast.makeText(this, "经营项目不能为空", Toast.LENGTH_SHORT).show();
                                                                            } else if (enterpriseType.equals("餐饮服务单位")) {
                                                                                Toast.makeText(this, "经营项目不能为空", Toast.LENGTH_SHORT).show();
                                                                            } else if (enterpriseType.equals("食用农产品销售企业")) {
                                                                                Toast.makeText(this, "经营范围不能为空", Toast.LENGTH_SHORT).show();
                                                                            }

                                                                        } else {
                                                                            if (TextUtils.isEmpty(businessLicense)) {
                                                                                Toast.makeText(this, "营业执照注册号不能为空", Toast.LENGTH_SHORT).show();
                                                                            } else {
                                                                                //这里是可以进行传值的
                                                                                LoadingUtils.newInstance(this, false);
                                                                                HashMap<String, String> params = new HashMap<>();
                                                                                // The four branches send the same base fields. They
                                                                                // differ in which permit-type field supplies
                                                                                // lictype, and in the extra keys: attr3 for
                                                                                // production, managetype for the three
                                                                                // non-production types, iscanteen for catering.
                                                                                // Catering also takes bustype from licenseType_cy.
                                                                                if (enterpriseType.equals("食品生产企业")) {
                                                                                    //2. 当企业是生产企业的时候
                                                                                    params.put("createtime", createTime);
                                                                                    params.put("regaddrdl", regaddrdl);
                                                                                    params.put("regaddrzl", regaddrzl);
                                                                                    params.put("regaddrxl", regaddrxl);
                                                                                    params.put("phone", et_enterprise_phone.getText().toString());
                                                                                    params.put("enttype", type);
                                                                                    params.put("isworkshop", whether1);//是否是小作坊 1 是 0 否
                                                                                    params.put("regno", businessLicense);
                                                                                    params.put("entname", enterpriseName);
                                                                                    params.put("addr", manageSite);
                                                                                    params.put("lang", longitude);
                                                                                    params.put("lat", latitude);
                                                                                    params.put("princeflag", province_discern);
                                                                                    params.put("localadm", regulator);
                                                                                    params.put("fzr", principal);
                                                                                    params.put("email", mailbox);
                                                                                    params.put("linkman", linkman);
                                                                                    params.put("linktel", contactNumber);
                                                                                    // Only production firms send the statement image
                                                                                    // path, under attr3.
                                                                                    params.put("attr3", DetailedStatement_Path);
                                                                                    params.put("managerange", project_number);
                                                                                    params.put("bustype", licenseType);
                                                                                    params.put("buslicno", licenseMark);
                                                                                    params.put("buslicexpiry", licenseValidity);
                                                                                    params.put("buslicesign", licenseIssuingDate);
                                                                                    params.put("buspicpath", OpenPhotos_Path);
                                                                                    params.put("lictype", approvedType_sc);
                                                                                    params.put("liclicno", approvedMark);
                                                                                    params.put("liclicexpiry", approvedValidity);
                                                                                    params.put("liclicesign", approvedIssuingDate);
                                                                                    params.put("licpicpath", ApprovedPhotos_Path);


                                                                                } else if (enterpriseType.equals("食品销售企业")) {
                                                                                    params.put("createtime", createTime);
                                                                                    params.put("regaddrdl", regaddrdl);
                                                                                    params.put("regaddrzl", regaddrzl);
                                                                                    params.put("regaddrxl", regaddrxl);
                                                                                    params.put("phone", et_enterprise_phone.getText().toString());
                                                                                    params.put("enttype", type);
                                                                                    params.put("isworkshop", whether1);//是否是小销售店 1 是 0 否
                                                                                    params.put("regno", businessLicense);
                                                                                    params.put("entname", enterpriseName);
                                                                                    params.put("addr", manageSite);
                                                                                    params.put("lang", longitude);
                                                                                    params.put("lat", latitude);
                                                                                    params.put("princeflag", province_discern);
                                                                                    params.put("localadm", regulator);
                                                                                    params.put("fzr", principal);
                                                                                    params.put("email", mailbox);
                                                                                    params.put("linkman", linkman);
                                                                                    params.put("linktel", contactNumber);
                                                                                    params.put("managetype", way_number);
                                                                                    params.put("managerange", project_number);
                                                                                    params.put("bustype", licenseType);
                                                                                    params.put("buslicno", licenseMark);
                                                                                    params.put("buslicexpiry", licenseValidity);
                                                                                    params.put("buslicesign", licenseIssuingDate);
                                                                                    params.put("buspicpath", OpenPhotos_Path);
                                                                                    params.put("lictype", approvedType_lt);
                                                                                    params.put("liclicno", approvedMark);
                                                                                    params.put("liclicexpiry", approvedValidity);
                                                                                    params.put("liclicesign", approvedIssuingDate);
                                                                                    params.put("licpicpath", ApprovedPhotos_Path);

                                                                                } else if (enterpriseType.equals("餐饮服务单位")) {
                                                                                    //2. 当企业是餐饮单位的时候

                                                                                    params.put("createtime", createTime);
                                                                                    params.put("regaddrdl", regaddrdl);
                                                                                    params.put("regaddrzl", regaddrzl);
                                                                                    params.put("regaddrxl", regaddrxl);
                                                                                    params.put("phone", et_enterprise_phone.getText().toString());
                                                                                    params.put("enttype", type);
                                                                                    params.put("isworkshop", whether1);//是否是小餐饮 1 是 0 否
                                                                                    // iscanteen is sent only in this branch.
                                                                                    params.put("iscanteen", whether2);//1 是 0 否
                                                                                    params.put("regno", businessLicense);
                                                                                    params.put("entname", enterpriseName);
                                                                                    params.put("addr", manageSite);
                                                                                    params.put("lang", longitude);
                                                                                    params.put("lat", latitude);
                                                                                    params.put("princeflag", province_discern);
                                                                                    params.put("localadm", regulator);
                                                                                    params.put("fzr", principal);
                                                                                    params.put("email", mailbox);
                                                                                    params.put("linkman", linkman);
                                                                                    params.put("linktel", contactNumber);
                                                                                    params.put("managetype", way_number);
                                                                                    params.put("managerange", project_number);
                                                                                    // The catering licence type comes from the catering
                                                                                    // spinner's field, not the shared licenseType.
                                                                                    params.put("bustype", licenseType_cy);
                                                                                    params.put("buslicno", licenseMark);
                                                                                    params.put("buslicexpiry", licenseValidity);
                                                                                    params.put("buslicesign", licenseIssuingDate);
                                                                                    params.put("buspicpath", OpenPhotos_Path);
                                                                                    params.put("lictype", approvedType_cy);
                                                                                    params.put("liclicno", approvedMark);
                                                                                    params.put("liclicexpiry", approvedValidity);
                                                                                    params.put("liclicesign", approvedIssuingDate);
                                                                                    params.put("licpicpath", ApprovedPhotos_Path);
                                                                                } else if (enterpriseType.equals("食用农产品销售企业")) {
                                                                                    //2. 当企业是食用农产品销售企业的时候

                                                                                    params.put("createtime", createTime);
                                                                                    params.put("regaddrdl", regaddrdl);
                                                                                    params.put("regaddrzl", regaddrzl);
                                                                                    params.put("regaddrxl", regaddrxl);
                                                                                    params.put("phone", et_enterprise_phone.getText().toString());
                                                                                    params.put("enttype", type);
                                                                                    params.put("isworkshop", whether1);
                                                                                    params.put("regno", businessLicense);
                                                                                    params.put("entname", enterpriseName);
                                                                                    params.put("addr", manageSite);
                                                                                    params.put("lang", longitude);
                                                                                    params.put("lat", latitude);
                                                                                    params.put("princeflag", province_discern);
                                                                                    params.put("localadm", regulator);
                                                                                    params.put("fzr", principal);
                                                                                    params.put("email", mailbox);
                                                                                    params.put("linkman", linkman);
                                                                                    params.put("linktel", contactNumber);
                                                                                    params.put("managetype", way_number);
                                                                                    params.put("managerange", project_number);
                                                                                    params.put("bustype", licenseType);
                                                                                    params.put("buslicno", licenseMark);
                                                                                    params.put("buslicexpiry", licenseValidity);
                                                                                    params.put("buslicesign", licenseIssuingDate);
                                                                                    params.put("buspicpath", OpenPhotos_Path);
                                                                                    params.put("lictype", approvedType_xs);
                                                                                    params.put("liclicno", approvedMark);
                                                                                    params.put("liclicexpiry", approvedValidity);
                                                                                    params.put("liclicesign", approvedIssuingDate);
                                                                                    params.put("licpicpath", ApprovedPhotos_Path);

                                                                                }

                                                                                String userKey = SystemUtils.getSharedPreferences(this, "userkey");


                                                                                params.put("userid", SystemUtils.getSharedPreferences(this, "userid"));
//        调用修改接口，传值
                                                                                params.put("userkey", userKey);
                                                                                // The saved id is decoded with
                                                                                // SystemConfig.String_key before sending.
                                                                                params.put("id", Encoder.decode(SystemConfig.String_key, id));
                                                                                // The whole map goes as one JSON string in the
                                                                                // jsonObject body field. userkey is also sent as a
                                                                                // parameter and as the Authorization header.
                                                                                String jsonStr = JSONObject.toJSONString(params);
                                                                                RequestParams requestParams = new RequestParams(SystemConfig.URL.USER_MODIFY);
                                                                                requestParams.addBodyParameter("jsonObject", jsonStr);
                                                                                requestParams.addParameter("userkey", userKey);
                                                                                requestParams.addHeader("Authorization", userKey);
                                                                                LogUtil.e("requestParams", SystemConfig.URL.USER_MODIFY);
                                                                                x.http().post(requestParams, new Callback.CommonCallback<String>() {
                                                                                    @Override
                                                                                    public void onSuccess(String result) {
                                                                                        LogUtil.e("json", result);
                                                                                        LoadingUtils.hideDialog();

                                                                                        // The returned message is shown whenever the
                                                                                        // response parses. The screen closes only when
                                                                                        // terminalExistFlag is true, so a rejected update
                                                                                        // leaves the form open for correction.
                                                                                        BaseEntity baseEntity = JSONHelper.getObject(result, BaseEntity.class);
                                                                                        if (baseEntity != null) {
                                                                                            Toast.makeText(GsStoreEditActivity.this, baseEntity.getErrMessage(), Toast.LENGTH_SHORT).show();
                                                                                            if (baseEntity.isTerminalExistFlag()) {
                                                                                                finish();
                                                                                            }
                                                                                        }

                                                                                    }

                                                                                    @Override
                                                                                    public void onCancelled(Callback.CancelledException cex) {

                                                                                    }

                                                                                    @Override
                                                                                    public void onError(Throwable ex, boolean isOnCallback) {
                                                                                        LoadingUtils.hideDialog();
                                                                                        LogUtil.e("HTTPERROR", ex.toString());
                                                                                        Toast.makeText(getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT).show();
                                                                                    }

                                                                                    @Override
                                                                                    public void onFinished() {
                                                                                    }
                                                                                });

                                                                            }

                                                                        }
                                                                    }
                                                                } else {
                                                                    Toast.makeText(this, "许可证信息营业执照不能为空", Toast.LENGTH_SHORT).show();
                                                                }
                                                            } else {
                                                                Toast.makeText(this, "许可证信息签发日期不能为空", Toast.LENGTH_SHORT).show();
                                                            }
                                                        } else {
                                                            Toast.makeText(this, "许可证信息有效日期不能为空", Toast.LENGTH_SHORT).show();
                                                        }
                                                    } else {
                                                        Toast.makeText(this, "许可证信息证照号不能为空", Toast.LENGTH_SHORT).show();
                                                    }
                                                } else {
                                                    Toast.makeText(this, "证照信息营业执照不能为空", Toast.LENGTH_SHORT).show();
                                                }
                                            } else {
                                                Toast.makeText(this, "证照信息有效日期不能为空", Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            Toast.makeText(this, "证照信息证照号不能为空", Toast.LENGTH_SHORT).show();
                                        }

                                    } else {
                                        Toast.makeText(this, "联系电话不能为空", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(this, "联系人不能为空", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(this, "负责人不能为空", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        Toast.makeText(this, "经营地址不能为空", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "企业名称不能为空", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "企业绑定手机号格式错误", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "统一信用代码格式不正确", Toast.LENGTH_SHORT).show();
        }
    }

    //使用拍照的功能功能
    private void choseItemsByPic() {
        // Opens the picker with the camera allowed, in single-select mode. The chosen path comes
        // back to onActivityResult under request code 200.
        Intent intent = new Intent(this, MultiImageSelector7Activity.class);
        // 是否显示相机
        intent.putExtra("show_camera", true);
        // 选择模式
        intent.putExtra("select_count_mode", MultiImageSelector7Activity.MODE_SINGLE);
        startActivityForResult(intent, 200);
    }

    private void setProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("系统提示");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);// 设置进度条的形式为圆形转动的进度条
        progressDialog.setMessage("正在加载，请稍候");// 设置提示信息
        // The dialog is not cancelable by the user; only the upload callbacks close it.
        progressDialog.setCancelable(false);
        spUnitDialog = new AlertDialog.Builder(this);
    }

    /**
     * Copies the entity name, person in charge and address from an EnterDetailBean's manufacturer
     * into the form.
     */
    private void initEnter(EnterDetailBean.ListObjectBean listObject) {
        etEnterpriseName.setText(listObject.getManufacturer().getEntname());
        etPrincipal.setText(listObject.getManufacturer().getFzr());
        etManageSite.setText(listObject.getManufacturer().getAddr());

    }

//    实现更换的功能


    private void getInfoData() {
        // Posts userid and userkey from shared preferences to fetch the saved profile. A valid
        // result goes to bindUpholdView, a server refusal to showFailureDialog, and an expired
        // session to the login screen.
        String url = SystemConfig.URL.YN_GET_USER_URL;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("userid", SystemUtils.getSharedPreferences(mContext, "userid"));
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(mContext, "userkey"));
        params.addHeader("Authorization", SystemUtils.getSharedPreferences(this, "userkey"));
        LogUtil.e("param", url);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                try {
                    CY_UserInfoResult entity = new Gson().fromJson(result, CY_UserInfoResult.class);
                    // "usertimeout" means the session has ended: the login screen is started and
                    // CustomApplication.manager.exit() is called.
                    if ("usertimeout".equals(entity.getErrMessage())) {
                        Intent intent = new Intent(mContext, CY_PwdLoginActivity.class);
                        startActivity(intent);
                        Toast.makeText(mContext, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                        CustomApplication.manager.exit();
                    } else {
                        if (entity.isTerminalExistFlag()) {
                            bindUpholdView(entity.getListObject());
                        } else {
                            showFailureDialog("提 示", entity.getErrMessage());
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On a network error the form stays empty and only a toast appears.
                Toast.makeText(mContext, "暂无数据，请稍候再试", Toast.LENGTH_SHORT).show();
                ex.printStackTrace();
            }

            @Override
            public void onFinished() {

            }
        });
    }

    //将已保存的企业信息显示到界面上
    private void bindUpholdView(CY_UserInfoResult.ListObjectBean listObjectBean) {
        // Fills the form from the saved profile and sets up the type-specific layout. It also
        // starts the regulator request and the dictionary requests, whose callbacks finish the
        // remaining fields.
        CY_UserInfoResult.ListObjectBean.UserBean user = listObjectBean.getUser();
        id = user.getId();
        way_number = user.getManagetype();
        project_number = user.getManagerange();
        //目前是根据之前返回的code去再去接口拿到给她选中
        if (!StringUtils.isEmpty(project_number)) {
            // Saved codes such as "01, 03" become ["01","03"]: spaces are removed and the string
            // is split on commas. The split result is a fixed-size list from Arrays.asList. A
            // single code becomes a one-item list.
            list_peoject_number_get = new ArrayList<>();
            if (project_number.contains(",")) {
                list_peoject_number_get = Arrays.asList(project_number.replace(" ", "").split(","));
            } else {
                list_peoject_number_get.add(user.getManagerange());
            }
        }
        //初始化一下监管地区
        initOkHttp();
        // enttype chooses the labels, the visible rows and spinners, and which dictionaries to
        // load. Codes other than 1, 2, 3 and 6 leave enterpriseType and type null.
        switch (user.getEnttype()) {
            case "1":
                et_enterprise_type.setText("食品生产企业");
                enterpriseType = "食品生产企业";
                //初始化食品生产企业的界面
                type = "1";
                tvWhether1.setText("是否小作坊");
                llWhether1.setVisibility(View.VISIBLE);
                llWhether2.setVisibility(View.GONE);
                tvBusinessLicense.setVisibility(View.VISIBLE);
                spinnerBusinessLicense.setVisibility(View.GONE);
                llDetailedStatement.setVisibility(View.VISIBLE);
                llBusinessPattern.setVisibility(View.GONE);
                tvProductionVariety.setText("生产品种");
                spinnerLicenseType.setVisibility(View.VISIBLE);
                apinnerLicenseTypeCy.setVisibility(View.GONE);
                spinnerApprovedTypeSc.setVisibility(View.VISIBLE);
                spinnerApprovedTypeLt.setVisibility(View.GONE);
                spinnerApprovedTypeCy.setVisibility(View.GONE);
                spinnerApprovedTypeXs.setVisibility(View.GONE);
                //生产企业的话，请求生产品种
                initOkHttp_peoject(project_sc);
                break;
            case "2":
                et_enterprise_type.setText("食品销售企业");
                enterpriseType = "食品销售企业";
                //初始化食品销售企业的界面
                type = "2";
                tvWhether1.setText("是否小销售店");
                llWhether1.setVisibility(View.VISIBLE);
                llWhether2.setVisibility(View.GONE);
                tvBusinessLicense.setVisibility(View.VISIBLE);
                spinnerBusinessLicense.setVisibility(View.GONE);
                llDetailedStatement.setVisibility(View.GONE);
                llBusinessPattern.setVisibility(View.VISIBLE);
                tvBusinessPattern.setText("经营方式");
                tvProductionVariety.setText("经营项目");
                spinnerLicenseType.setVisibility(View.VISIBLE);
                apinnerLicenseTypeCy.setVisibility(View.GONE);
                spinnerApprovedTypeSc.setVisibility(View.GONE);
                spinnerApprovedTypeLt.setVisibility(View.VISIBLE);
                spinnerApprovedTypeCy.setVisibility(View.GONE);
                spinnerApprovedTypeXs.setVisibility(View.GONE);

                initOkHttp_way(way_lt);
                initOkHttp_peoject(project_lt);
                break;
            case "3":
                et_enterprise_type.setText("餐饮服务单位");
                enterpriseType = "餐饮服务单位";
                //初始化餐饮服务单位的界面
                type = "3";
                tvWhether1.setText("是否小餐饮");
                llWhether1.setVisibility(View.VISIBLE);
                llWhether2.setVisibility(View.VISIBLE);
                tvBusinessLicense.setVisibility(View.GONE);
                spinnerBusinessLicense.setVisibility(View.VISIBLE);
                llDetailedStatement.setVisibility(View.GONE);
                llBusinessPattern.setVisibility(View.VISIBLE);
                tvBusinessPattern.setText("经营类别");
                tvProductionVariety.setText("经营项目");
                spinnerLicenseType.setVisibility(View.GONE);
                apinnerLicenseTypeCy.setVisibility(View.VISIBLE);
                spinnerApprovedTypeSc.setVisibility(View.GONE);
                spinnerApprovedTypeLt.setVisibility(View.GONE);
                spinnerApprovedTypeCy.setVisibility(View.VISIBLE);
                spinnerApprovedTypeXs.setVisibility(View.GONE);
                initOkHttp_way(way_cy);
                initOkHttp_peoject(project_cy);
                break;
            case "6":
                et_enterprise_type.setText("食用农产品销售企业");
                enterpriseType = "食用农产品销售企业";
                //初始化食用农产品的界面
                type = "6";
                llWhether1.setVisibility(View.GONE);
                llWhether2.setVisibility(View.GONE);
                tvBusinessLicense.setVisibility(View.VISIBLE);
                spinnerBusinessLicense.setVisibility(View.GONE);
                llDetailedStatement.setVisibility(View.GONE);
                llBusinessPattern.setVisibility(View.VISIBLE);
                tvBusinessPattern.setText("经营方式");
                tvProductionVariety.setText("经营范围");
                spinnerLicenseType.setVisibility(View.VISIBLE);
                apinnerLicenseTypeCy.setVisibility(View.GONE);
                spinnerApprovedTypeSc.setVisibility(View.GONE);
                spinnerApprovedTypeLt.setVisibility(View.GONE);
                spinnerApprovedTypeCy.setVisibility(View.GONE);
                spinnerApprovedTypeXs.setVisibility(View.VISIBLE);

                initOkHttp_way(way_xs);
                initOkHttp_peoject(project_xs);
                break;
        }
        // Any value other than "1" maps to 否 and "0".
        if (user.getIsworkshop().equals("1")) {
            whether1 = "1";
            spinnerWhether1.setSelection(0);
        } else {
            whether1 = "0";
            spinnerWhether1.setSelection(1);
        }
        // An empty iscanteen is treated as "0".
        if (StringUtils.isEmpty(user.getIscanteen())) {
            whether2 = "0";
            spinnerWhether2.setSelection(1);
        } else if (user.getIscanteen().equals("1")) {
            whether2 = "1";
            spinnerWhether2.setSelection(0);
        } else {
            whether2 = "0";
            spinnerWhether2.setSelection(1);
        }
        // Registration number, phone, name, email, contact person and contact phone are decoded
        // with SystemConfig.String_key. Address, coordinates and person in charge are shown as
        // received.
        etBusinessLicense.setText(Encoder.decode(SystemConfig.String_key, user.getRegno()));
        et_enterprise_phone.setText(Encoder.decode(SystemConfig.String_key, user.getPhone()));
        etEnterpriseName.setText(Encoder.decode(SystemConfig.String_key, user.getEntname()));
        etManageSite.setText(user.getAddr());
        tvLongitude.setText(user.getLang());
        tvLatitude.setText(user.getLat());
        // A princeflag other than "1" sets province_discern to "0" and selects the 外省 entry.
        if (user.getPrinceflag().equals("1")) {
            province_discern = "1";
            spinnerProvinceDiscern.setSelection(0);
        } else {
            province_discern = "0";
            spinnerProvinceDiscern.setSelection(1);
        }
        etPrincipal.setText(user.getFzr());
        etMailbox.setText(Encoder.decode(SystemConfig.String_key, user.getEmail()));
        etLinkman.setText(Encoder.decode(SystemConfig.String_key, user.getLinkman()));
        etContactNumber.setText(Encoder.decode(SystemConfig.String_key, user.getLinktel()));

        //设置证照等信息
        if (user.getEnttype().equals("1")) {
            DetailedStatement_Path = user.getAttr3();
            if (!StringTool.isEmpty(DetailedStatement_Path)) {
                x.image().bind(ivDetailedStatement, SystemConfig.HTTP0 + StringTool.transPicpath(DetailedStatement_Path), options);
            }
        }

        CY_UserInfoResult.ListObjectBean.UserLicno businessLic = listObjectBean.getBus();//证照对象
        if (businessLic != null) {
            // The licence type goes to licenseType_cy for catering and to licenseType for the
            // others, matching the field each initRegister branch sends.
            if (user.getEnttype().equals("3")) {
                licenseType_cy = businessLic.getLictype();//证照类型
            } else {
                licenseType = businessLic.getLictype();
            }
            etLicenseMark.setText(businessLic.getLicno());
            String validity;
            if (StringUtils.isEmpty(businessLic.getLicexpiry())) {
                validity = "";
            } else {
                // Keeps the first ten characters, the yyyy-MM-dd part of a longer timestamp.
                validity = businessLic.getLicexpiry().substring(0, 10);
            }
            tvLicenseValidity.setText(validity);

            String s;
            if (StringUtils.isEmpty(businessLic.getLicesign())) {
                s = "";
            } else {
                s = businessLic.getLicesign().substring(0, 10);
            }
            tvLicenseIssuingDate.setText(s);

            // A saved path makes the viewer link visible and loads the remote image into the slot.
            OpenPhotos_Path = businessLic.getPicpath();
            if (!StringTool.isEmpty(OpenPhotos_Path)) {
                look_big_img_1.setVisibility(View.VISIBLE);
                x.image().bind(ivOpenPhotos, SystemConfig.HTTP0 + StringTool.transPicpath(OpenPhotos_Path), options);
            }
        }

        CY_UserInfoResult.ListObjectBean.UserLicno foodLic = listObjectBean.getLic();//证照对象
        if (foodLic != null) {
            switch (user.getEnttype()) {
                case "1":

                    approvedType_sc = foodLic.getLictype();//证照类型
                    // Selects the spinner entry whose label equals the saved permit name. With no
                    // match the selection is left alone, but the approvedType field still holds
                    // the saved code.
                    for (int i = 0; i < approvedTypeSpinner_list_sc.length; i++) {
                        if (foodLic.getLicname().equals(approvedTypeSpinner_list_sc[i])) {
                            spinnerApprovedTypeSc.setSelection(i);
                        }
                    }
                    break;
                case "2":
                    approvedType_lt = foodLic.getLictype();//证照类型
                    for (int i = 0; i < approvedTypeSpinner_list_lt.length; i++) {
                        if (foodLic.getLicname().equals(approvedTypeSpinner_list_lt[i])) {
                            spinnerApprovedTypeLt.setSelection(i);
                        }
                    }
                    break;
                case "3":
                    approvedType_cy = foodLic.getLictype();//证照类型
                    for (int i = 0; i < approvedTypeSpinner_list_cy.length; i++) {
                        if (foodLic.getLicname().equals(approvedTypeSpinner_list_cy[i])) {
                            spinnerApprovedTypeCy.setSelection(i);
                        }
                    }
                    break;
                case "6":
                    approvedType_xs = foodLic.getLictype();//证照类型
                    for (int i = 0; i < approvedTypeSpinner_list_xs.length; i++) {
                        if (foodLic.getLicname().equals(approvedTypeSpinner_list_xs[i])) {
                            spinnerApprovedTypeXs.setSelection(i);
                        }
                    }
                    break;
            }

            // Permit dates are trimmed to their date part the same way as the licence dates above.
            tvApprovedMark.setText(foodLic.getLicno());
            String validity;
            if (StringUtils.isEmpty(foodLic.getLicexpiry())) {
                validity = "";
            } else {
                validity = foodLic.getLicexpiry().substring(0, 10);
            }
            tvApprovedValidity.setText(validity);

            String s;
            if (StringUtils.isEmpty(foodLic.getLicesign())) {
                s = "";
            } else {
                s = foodLic.getLicesign().substring(0, 10);
            }
            tvApprovedIssuingDate.setText(s);

            ApprovedPhotos_Path = foodLic.getPicpath();
            if (!StringTool.isEmpty(ApprovedPhotos_Path)) {
                look_big_img_2.setVisibility(View.VISIBLE);
                x.image().bind(ivApprovedPhotos, SystemConfig.HTTP0 + StringTool.transPicpath(ApprovedPhotos_Path), options);
            }
        }

        //设置监管机构地址
        regaddrdl = user.getRegaddrdl();
        regaddrzl = user.getRegaddrzl();
        regaddrxl = user.getRegaddrxl();
        city = user.getOrgnamedl();
        district = user.getOrgnamezl();
        suo = user.getOrgnamexl();
        if (!TextUtils.isEmpty(regaddrxl)) {
            tvRegulatorCode = regaddrxl;
        } else if (!TextUtils.isEmpty(regaddrzl)) {
            tvRegulatorCode = regaddrzl;
        } else if (!TextUtils.isEmpty(regaddrdl)) {
            tvRegulatorCode = regaddrdl;
        }
        // The label joins the non-empty levels with dashes. For example, city A, district B and an
        // empty suo give "A-B".
        StringBuilder sb = new StringBuilder();
        sb.append(city);
        if (!TextUtils.isEmpty(district)) {
            sb.append("-");
            sb.append(district);
        }
        if (!TextUtils.isEmpty(suo)) {
            sb.append("-");
            sb.append(suo);
        }
        tvRegulator.setText(sb.toString());
    }

    /**
     * 此弹窗直接返回上级列表
     *
     * @param title
     * @param msg
     */
    private void showFailureDialog(String title, String msg) {
        // Any earlier dialog is dismissed first, so only one is shown at a time.
        if (commonDialog != null) {
            commonDialog.dismiss();
        }
        // An empty server message is replaced with a generic load-failure text.
        if (StringUtils.isEmpty(msg)) {
            msg = "加载失败，请退出后重试！";
        }
        commonDialog = new CommonDialog(GsStoreEditActivity.this, title, msg, false);
        commonDialog.setConfirmOnclickListener("确定", new CommonDialog.onConfirmOnclickListener() {
            @Override
            public void onConfirmClick() {
                // Confirming closes this screen, because the form cannot be used without the
                // profile.
                commonDialog.dismiss();
                finish();
            }

        });
        commonDialog.show();

    }

}
