/*
 * Collects and submits an enterprise self-registration form whose visible fields, choice lists and
 * validation depend on the selected enterprise type and on SystemConfig.EVN. onCreate binds views,
 * reads regulator codes and pre-filled values from the launching Intent, wires spinner listeners,
 * and starts fetches for the regulator tree and dictionary lists. Choosing an enterprise type
 * toggles sections and refetches the lists that type uses. Photo picks return through
 * onActivityResult, are shrunk and uploaded, and their server paths are kept in fields; the map
 * screen and an address geocoder fill the coordinates. initRegister then re-reads every view,
 * validates in a fixed order, builds type-specific parameters and posts them.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mellavan.bright_kitchen.bean.AddressModel;
import cn.mellavan.bright_kitchen.bean.ClickEvent;
import cn.mellavan.bright_kitchen.bean.CompanyTypeBean;
import cn.mellavan.bright_kitchen.bean.NpscBean;
import cn.mellavan.bright_kitchen.bean.RegisterGsBean;
import cn.mellavan.bright_kitchen.bean.RegulatorBean;
import cn.mellavan.bright_kitchen.widget.ChooseCityPopup;
import cn.mellavan.common.activity.MultiImageSelector7Activity;
import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.Encoder;
import cn.mellavan.common.util.ImageUtil;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.common.util.StringTool;
import cn.mellavan.common.util.StringUtils;
import cn.mellavan.common.util.UIHelper;
import cn.mellavan.cybiz.app.ui.activity.CY_PwdLoginActivity;
import cn.mellavan.cybiz.app.ui.activity.MyMapActivity;
import cn.mellavan.ltbiz.app.common.entity.ImageUploadEntity;
import cn.mellavan.ningxia.bean.EnterDetailBean;
import cn.mellavan.ningxia.bean.QueryRegnoBean;
import cn.mellavan.recyclerview_adapter.utils.PatternUtils;
import cn.mellavan.scbiz.app.ui.R;

import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.gyf.barlibrary.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.gallerix.y_15_self_check.util.okhttps.IBeanCallBack;
import com.gallerix.y_15_self_check.util.okhttps.OKHttp3Task;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * The NonConstantResourceId suppression covers onClick, which switches on R.id values; lint flags
 * such switches because resource ids may not be compile-time constants in library modules.
 */
@SuppressLint("NonConstantResourceId")
public class GsRegisterActivity extends CustomActivity {

    /**
     * Title-bar views bound by ButterKnife.bind in onCreate. onClick finishes the screen when the
     * left layout is tapped, and initToolBar writes the screen title into the title text view.
     */
    @BindView(R.id.ccwb_common_title_bar_layout_left)
    LinearLayout      mCcwbCommonTitleBarLayoutLeft;
    @BindView(R.id.ccwb_common_title_bar_tv_title)
    TextView          mCcwbCommonTitleBarTvTitle;
    @BindView(R.id.common_title_bar_layout_right)
    LinearLayout      commonTitleBarLayoutRight;
    @BindView(R.id.toolbar_right_btn)
    TextView          toolbarRightBtn;
    @BindView(R.id.food_common_title_bar_right_image)
    ImageView         foodCommonTitleBarRightImage;
    @BindView(R.id.food_common_title_bar_right_tv)
    TextView          foodCommonTitleBarRightTv;
    @BindView(com.gallerix.y_15_self_check.R.id.titlebar)
    LinearLayout      titlebar;
    //统一信用代码
    @BindView(R.id.et_business_license)
    EditText          etBusinessLicense;
    //查询统一信用代码按钮
    @BindView(R.id.tv_btn_check)
    TextView          tv_btn_check;
    //企业名称
    @BindView(R.id.et_enterprise_name)
    EditText          etEnterpriseName;
    //经营地址
    @BindView(R.id.et_manage_site)
    EditText          etManageSite;
    //经度
    @BindView(R.id.tv_longitude)
    TextView          tvLongitude;
    //纬度
    @BindView(R.id.tv_latitude)
    TextView          tvLatitude;
    //经纬度
    @BindView(R.id.tv_location)
    ImageView         tvLocation;
    //企业类型
    @BindView(R.id.spinner_enterprise_type)
    Spinner           spinnerEnterpriseType;
    //是否小作坊/是否小销售店/是否小餐饮
    @BindView(R.id.spinner_whether1)
    Spinner           spinnerWhether1;
    //是否集体用餐（餐饮服务单位）
    @BindView(R.id.spinner_whether2)
    Spinner           spinnerWhether2;
    //是否承租
    @BindView(R.id.spinner_whether3)
    Spinner           spinnerWhether3;
    //证件类型
    @BindView(R.id.spinner_business_license)
    Spinner           spinnerBusinessLicense;
    //证件类型
    @BindView(R.id.spinner_license_type)
    Spinner           spinnerLicenseType;
    //省份判别
    @BindView(R.id.spinner_province_discern)
    Spinner           spinnerProvinceDiscern;
    //是否小作坊/是否小销售店/是否小餐饮
    @BindView(R.id.tv_whether1)
    TextView          tvWhether1;
    //提交注册
    @BindView(R.id.tv_register_gs)
    TextView          tvRegisterGs;
    //负责人
    @BindView(R.id.et_principal)
    EditText          etPrincipal;
    //邮箱
    @BindView(R.id.et_mailbox)
    EditText          etMailbox;
    //联系人
    @BindView(R.id.et_linkman)
    EditText          etLinkman;
    //联系电话
    @BindView(R.id.et_contact_number)
    EditText          etContactNumber;
    //监管机构
    @BindView(R.id.tv_regulator)
    TextView          tvRegulator;
    //登入口密码
    @BindView(R.id.et_login_password)
    EditText          et_login_password;
    //确认登入密码
    @BindView(R.id.et_login_password_2)
    EditText          et_login_password_2;
    /**
     * Phone number used as the login account. initRegister requires it, checks it with
     * StringTool.isMobileNumber and sends it as the phone parameter; initView changes its hint
     * under EVN 8. The submitted phone comes from this view, not from the firstphone Intent extra.
     */
    @BindView(R.id.et_enterprise_phone)
    EditText          et_enterprise_phone;
    //生产品种明细表
    @BindView(R.id.ll_detailed_statement)
    LinearLayout      llDetailedStatement;
    //生产品种明细表照片
    @BindView(R.id.iv_detailed_statement)
    ImageView         ivDetailedStatement;
    //经营类目（第三方冷库）
    @BindView(R.id.ll_business_category)
    LinearLayout      ll_business_category;
    /**
     * Shows the names picked in initDialog_category, each followed by a space. For 第三方冷库,
     * initRegister rejects the form while this text is empty, but the codes actually sent come
     * from project_category.
     */
    @BindView(R.id.tv_choose_to_category)
    TextView          tv_choose_to_category;
    //冷库存储类型（第三方冷库）
    @BindView(R.id.ll_business_type)
    LinearLayout      ll_business_type;
    /**
     * Shows the names picked in initDialog_type; its text is only checked for emptiness, and the
     * codes sent as managestate come from project_type.
     */
    @BindView(R.id.tv_choose_to_type)
    TextView          tv_choose_to_type;
    //经营业态
    @BindView(R.id.ll_business_jyyt)
    LinearLayout      ll_business_jyyt;
    /**
     * Shows the 经营业态 picked in initDialog_business_type. For 食品销售企业, initRegister requires
     * non-empty text and sends this display text itself as managestate.
     */
    @BindView(R.id.ed_regist_jyyt)
    TextView          ed_regist_jyyt;
    /**
     * Row holding the 经营方式/经营类别 picker. The enterprise-type listener shows it for sales, catering
     * and edible-agricultural types and hides it for production and cold storage.
     */
    @BindView(R.id.ll_business_pattern)
    LinearLayout      llBusinessPattern;
    //经营方式(食品销售企业）
    @BindView(R.id.tv_business_pattern)
    TextView          tvBusinessPattern;
    //经营方式(食品销售企业）
    @BindView(R.id.tv_choose_to_run)
    TextView          tvChooseToRun;
    //生产品种
    @BindView(R.id.tv_production_variety)
    TextView          tvProductionVariety;
    //选择品种
    @BindView(R.id.tv_select_varieties)
    TextView          tvSelectVarieties;
    //营业字号
    @BindView(R.id.et_license_mark)
    EditText          etLicenseMark;
    //有效日期至
    @BindView(R.id.tv_license_validity)
    TextView          tvLicenseValidity;
    //发照日期
    @BindView(R.id.tv_license_issuing_date)
    TextView          tvLicenseIssuingDate;
    //证照照片
    @BindView(R.id.iv_open_photos)
    ImageView         ivOpenPhotos;
    //证照类型（餐饮服务单位）
    @BindView(R.id.apinner_license_type_cy)
    Spinner           apinnerLicenseTypeCy;
    /**
     * Rows for the three 是/否 spinners. Which rows are visible depends on the chosen enterprise
     * type, but whether1..3 keep the values their spinners last produced even while hidden, and
     * initRegister sends whichever of them the chosen type uses.
     */
    @BindView(R.id.ll_whether1)
    LinearLayout      llWhether1;
    @BindView(R.id.ll_whether2)
    LinearLayout      llWhether2;
    @BindView(R.id.ll_whether3)
    LinearLayout      llWhether3;
    //审批类型（食品生产）
    @BindView(R.id.spinner_approved_type_sc)
    Spinner           spinnerApprovedTypeSc;
    //审批类型（流通）
    @BindView(R.id.spinner_approved_type_lt)
    Spinner           spinnerApprovedTypeLt;
    //审批类型（餐饮服务单位）
    @BindView(R.id.spinner_approved_type_cy)
    Spinner           spinnerApprovedTypeCy;
    //审批类型（食用农产品）
    @BindView(R.id.spinner_approved_type_xs)
    Spinner           spinnerApprovedTypeXs;
    //许可证号
    @BindView(R.id.tv_approved_mark)
    EditText          tvApprovedMark;
    //有效日期至
    @BindView(R.id.tv_approved_validity)
    TextView          tvApprovedValidity;
    //发照日期
    @BindView(R.id.tv_approved_issuing_date)
    TextView          tvApprovedIssuingDate;
    //许可证照片
    @BindView(R.id.iv_approved_photos)
    ImageView         ivApprovedPhotos;
    //营业执照Label
    @BindView(R.id.tv_business_license)
    TextView          tvBusinessLicense;
    //长期选择按钮
    @BindView(R.id.long_date)
    CheckBox          long_date;
    //冷库库容（第三方冷库）
    @BindView(R.id.label_cold_total_layout)
    LinearLayout      label_cold_total_layout;
    //冷库面积（第三方冷库）
    @BindView(R.id.label_cold_area_layout)
    LinearLayout      label_cold_area_layout;
    /**
     * Cold-storage capacity text. It is checked only for being non-empty and is sent unparsed as
     * attr2 for 第三方冷库.
     */
    @BindView(R.id.label_cold_total)
    EditText          label_cold_total;
    /**
     * Cold-storage area text, sent unparsed as attr3 for 第三方冷库. In the production branch, attr3
     * carries the detail-statement image path instead.
     */
    @BindView(R.id.label_cold_area)
    EditText          label_cold_area;
    //根据选择经营方式变换文字
    @BindView(R.id.label_tv17)
    TextView          label_tv17;
    /**
     * label_tv17 to label_tv21 form the first of two alternative label sets; setXkzView shows
     * exactly one set at a time.
     */
    @BindView(R.id.label_tv18)
    TextView          label_tv18;
    @BindView(R.id.label_tv19)
    TextView          label_tv19;
    @BindView(R.id.label_tv20)
    TextView          label_tv20;
    @BindView(R.id.label_tv21)
    TextView          label_tv21;
    /**
     * The _2 variants form the second label set, made visible by setXkzView(true).
     */
    @BindView(R.id.label_tv17_2)
    TextView          label_tv17_2;
    @BindView(R.id.label_tv18_2)
    TextView          label_tv18_2;
    @BindView(R.id.label_tv19_2)
    TextView          label_tv19_2;
    @BindView(R.id.label_tv20_2)
    TextView          label_tv20_2;
    @BindView(R.id.label_tv21_2)
    TextView          label_tv21_2;
    @BindView(R.id.ll_license_issuing_date)
    LinearLayout      llLicenseIssuingDate;
    /**
     * These two views are not bound by ButterKnife. initView looks them up with findViewById under
     * EVN 8 only, so in other environments they stay null, and every use of them sits behind an
     * EVN 8 check.
     */
    LinearLayout      spinner_npsc_type_layout;
    Spinner           spinner_npsc_type;
    //下拉框默认选项
    String[]          enterpriseTypeSpinner_list    = {"食品生产企业", "食品销售企业", "餐饮服务单位", "食用农产品销售企业"};
    /**
     * The three 是/否 arrays are read by index in their spinner listeners, which assumes the
     * spinners list their entries in this same order. Position 0 gives "1" and position 1 gives
     * "0".
     */
    String[]          whetherSpinner_list1          = {"是", "否"};
    String[]          whetherSpinner_list2          = {"是", "否"};
    String[]          whetherSpinner_list3          = {"是", "否"};
    /**
     * Indexed by the province spinner listener: position 0 (本省) gives province_discern "1", and
     * position 1 (外省) gives "2".
     */
    String[]          provinceDiscernSpinner_list   = {"本省", "外省"};
    /**
     * 1、本省
     * 2、外省
     */
    private String    province_discern              = "1";
    /**
     * Single-entry list, so the only code its listener can store in licenseType is "5".
     */
    String[]          licenseTypeSpinner_list       = {"营业执照"};
    /**
     * Index-aligned with the catering license-type listener, which maps the three labels to "5",
     * "11" and "12" in order.
     */
    String[]          licenseTypeSpinner_list_cy  = {"营业执照", "机关事业单位法人证书", "民办非企业单位登记证"};
    /**
     * Starts at "5", the code of the first catering label, so it holds a usable value before that
     * spinner reports a selection.
     */
    private String    licenseType_cy                = "5";
    /**
     * Read by index in the production approval-type listener: 生产许可证 maps to "1" and 食品小作坊登记证 to
     * "24".
     */
    String[]          approvedTypeSpinner_list_sc = {"生产许可证", "食品小作坊登记证"};
    /**
     * The default matches the code of the first production label.
     */
    private String    approvedType_sc               = "1";
    /**
     * Read by index in the 流通 approval-type listener. For example, position 2 (食盐批发许可证) stores
     * "23" in approvedType_lt.
     */
    String[]          approvedTypeSpinner_list_lt  = {"流通许可证", "食品经营许可证", "食盐批发许可证", "食品小经营店登记证", "其他许可证"};
    /**
     * The default "2" matches the first 流通 label. Cold-storage registrations also send this field
     * as lictype.
     */
    private String    approvedType_lt              = "2";
    /**
     * Read by index in the catering approval-type listener, giving "4", "6" and "25" for the three
     * labels.
     */
    String[]          approvedTypeSpinner_list_cy  = {"食品经营许可证", "餐饮服务许可证", "食品小经营店登记证"};
    /**
     * The default matches the code of the first catering label.
     */
    private String    approvedType_cy              = "4";
    /**
     * One entry, so approvedType_xs can only ever hold "4".
     */
    String[]          approvedTypeSpinner_list_xs  = {"食品经营许可证"};
    private String    approvedType_xs              = "4";
    //已选类型
    private String    enterpriseType;
    /**
     * 1、食品生产企业
     * 2、食品销售企业
     * 3、餐饮服务单位
     * 4、第三方冷库
     * 6、食用农产品销售企业
     */
    private String    type;
    /**
     * Null until spinnerLicenseType reports a selection, after which its listener sets "5". Sent
     * as bustype for every type except catering, which sends licenseType_cy.
     */
    private String    licenseType;
    /**
     * whether1..3 hold "1" or "0" from the 是/否 spinners. initData selects position 1 on each, so
     * all three become "0" once the listeners fire.
     */
    private String    whether1;
    private String    whether2;
    private String    whether3;
    /**
     * suo, district and city hold the regulator names from the Intent; handleIntent shows the most
     * specific non-empty one in tvRegulator.
     */
    private String    suo;
    private String    district;
    private String    city;
    //地图选点返回的经纬度
    private String lang = "";
    /**
     * lang and lat hold the raw strings returned by the map screen. onActivityResult copies them
     * into the coordinate views only when both parse to non-zero numbers.
     */
    private String lat  = "";
    /**
     * Code of the most specific regulator picked by the user or passed in the Intent; every
     * enterprise branch in initRegister sends it as localadm.
     */
    private String tvRegulatorCode;
    /**
     * The three *_Path fields hold server paths returned by uploadPic, one per imgTag slot. An
     * empty string means no successful upload, which initRegister treats as a missing photo.
     */
    private String    DetailedStatement_Path       = "";
    private String    OpenPhotos_Path              = "";
    private String    ApprovedPhotos_Path          = "";
    /**
     * Name list and code list filled side by side from the dictionary response, so index i of one
     * matches index i of the other. Both stay null until the first successful fetch.
     */
    private ArrayList<String>  list_way;
    private ArrayList<String>  list_way_number;
    /**
     * Same pairing for production varieties or business scope. list_peoject_check only contributes
     * its size to the dialog's checked array.
     */
    private ArrayList<String>  list_peoject;
    private ArrayList<String>  list_peoject_number;
    private ArrayList<Boolean> list_peoject_check;
    /**
     * The category and cold-storage-type lists follow the same name/code/check triple layout as
     * list_peoject.
     */
    private ArrayList<String>  list_category;
    private ArrayList<String>  list_category_number;
    private ArrayList<Boolean> list_category_check;
    private ArrayList<String>  list_type;
    private ArrayList<String>  list_type_number;
    private ArrayList<Boolean> list_type_check;
    /**
     * Business-form names and codes for 食品销售企业, index-aligned.
     */
    private ArrayList<String>  list_business_type;
    private ArrayList<String>  list_business_type_number;
    /**
     * The way_*, project_*, business_type_lt and way_lk_* strings are dictionary type keys passed
     * as dtype to getData_DictInfo. The enterprise-type listener decides which keys to fetch.
     */
    private String             way_lt     = "FS_MANAGETYPE";
    //餐饮服务单位
    private String             way_cy     = "FS_MANAGECATEGORY";
    private String             way_xs     = "FS_MANAGETYPE";
    //食品生产
    private String             project_sc = "FS_PROTYPE";
    //流通
    private String             project_lt = "FS_MANAGERANGE";
    //餐饮服务单位
    private String             project_cy = "FS_MANAGERANGE";
    //食用农产品
    private String             project_xs = "FS_MANAGERANGE_NCP";
    //第三方冷库
    private String             project_lk = "FS_MANAGERANGE_CC";
    //流通
    private String             business_type_lt = "FS_MANAGESTATE";
    //第三方冷库
    private String             way_lk_category = "FS_MANAGECATEGORY_CC";
    private String             way_lk_type     = "FS_MANAGESTORAGE_CC";
    /**
     * Index of the last business form picked; initDialog_business_type pre-checks it. On first
     * opening, item 0 therefore appears checked even though business_type stays empty until the
     * user taps an item.
     */
    private int                business_type_position = 0;
    /**
     * Comma-terminated cold-storage type codes built by initDialog_type, e.g. "a,b," for two
     * picks; sent as managestate for 第三方冷库.
     */
    private String             project_type = "";
    /**
     * phone, licno and password are read from the firstphone, firstlicno and password Intent
     * extras in initToolBar; licno pre-fills the permit number field.
     */
    private String phone = "";
    private String licno = "";
    private String password = "";
    /**
     * 基础数据
     */
    private String             createTime;
    //企业名称
    private String             enterpriseName = "";
    //经营地址
    private String             manageSite = "";
    //经纬度
    private String             longitude = "";
    private String             latitude = "";
    //经营方式
    private String             chooseToRun = "";
    /**
     * Display text of the variety dialog. initRegister only checks it for emptiness and sends
     * project_number instead.
     */
    private String             selectVarieties = "";
    /**
     * Comma-terminated category codes from initDialog_category, sent as managetype for 第三方冷库.
     */
    private String             project_category = "";
    //营业字号
    private String             licenseMark = "";
    /**
     * The license and approval strings are snapshots of their views taken at the start of
     * initRegister. The date views are filled by UIHelper.showDatePicerDialog.
     */
    private String             licenseValidity = "";
    private String             licenseIssuingDate = "";
    private String             approvedIssuingDate = "";
    private String             approvedValidity = "";
    private String             approvedMark = "";
    //负责人
    private String             principal = "";
    //邮箱
    private String             mailbox = "";
    //联系人
    private String             linkman = "";
    //联系电话
    private String             contactNumber = "";
    //统一信用代码
    private String             businessLicense = "";
    //监管机构
    private String             regulator = "";
    /**
     * Three-level regulator codes, coarsest first. They come from the Intent, the EVN 8 popup or
     * the picker. The picker sets the deeper ones to null when 全部 is chosen, and initRegister
     * checks them against province_discern.
     */
    private String regaddrdl;
    private String regaddrzl;
    private String regaddrxl;
    /**
     * way_number holds the code of the single 经营方式/经营类别 pick, project_number the comma-terminated
     * codes of the variety/scope picks, and business_type the code of the picked 经营业态.
     */
    private String way_number = "";
    private String project_number = "";
    private String business_type = "";
    /**
     * Province, city and county lists for the EVN 8 ChooseCityPopup, replaced by initOkHttpNx
     * responses at levels 1, 2 and 3.
     */
    private List<RegulatorBean.OrgListBean> provinceList   = new ArrayList<>();
    private List<RegulatorBean.OrgListBean> cityList       = new ArrayList<>();
    private List<RegulatorBean.OrgListBean> countyList     = new ArrayList<>();
    /**
     * Set by onClickEvent before the popup is dismissed, then passed to chooseCityPopup.getAddress
     * in the dismiss callback.
     */
    private boolean                         isProvinceOther = false;
    private AddressModel                    addressModel;
    /**
     * Created by the level-1 initOkHttpNx response. Level 2 and 3 responses and onClickEvent call
     * into it, so they depend on that response having arrived first.
     */
    private ChooseCityPopup chooseCityPopup;
    /**
     * Copied from each regulator response. onClick refuses to open the regulator chooser until it
     * is true.
     */
    private boolean terminalExistFlag;
    //1、明细表照片 2、营业执照照片 3、许可证照片
    private int     imgTag;
    /**
     * Id of the selected NPSC unit, sent in the 食品销售企业 branch. Catering, agricultural and
     * cold-storage selections reset it to "", and production resets it under EVN 8.
     */
    private String  deviceinfo  = "";
    /**
     * Shared by uploads, the credit-code queries and submission. It is created in
     * setProgressDialog, which onCreate runs before anything can show it.
     */
    private ProgressDialog     progressDialog;
    private AlertDialog.Builder spUnitDialog;
    /**
     * Picker data built by initOkHttp. options1Items is the province list, options2Items[p] holds
     * the city names of province p, and options3Items[p][c] holds the district names of city c.
     * The *ID lists mirror them with orgcodes at the same indexes.
     */
    List<RegulatorBean.OrgListBean>       options1Items       = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2ItemsID    = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items    = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3ItemsID = new ArrayList<>();
    /**
     * Created by initMapLatLnt under EVN 6 or 8, the same condition that installs the address
     * watcher calling getLatLnt.
     */
    private GeocodeSearch geoCoderSearch;
    /**
     * Last geocoded coordinates, kept for display and logging.
     */
    private double        mLang;
    private double        mLat;
    /**
     * Rebuilt on every initPickerView call from the current options lists.
     */
    private OptionsPickerView mPvOptions;

    /**
     * Sets up the form in a fixed order: views first, then Intent data that writes into them,
     * dialogs, labels and listeners, and finally network loads whose callbacks touch views and the
     * progress dialog.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EVN 8 inflates a different layout, which must carry spinner_npsc_type_layout and
        // spinner_npsc_type for initView's findViewById lookups.
        if(SystemConfig.EVN == 8){
            setContentView(R.layout.activity_gs_register_nx);
        }else {
            setContentView(R.layout.activity_gs_register);
        }
        // Binding must come after setContentView and before handleIntent, which writes into
        // tvRegulator.
        ButterKnife.bind(this);
        // Registers for the ClickEvent posts handled by onClickEvent; onDestroy unregisters.
        EventBus.getDefault().register(this);
        handleIntent();
        setProgressDialog();
        initToolBar();
        // initView installs the enterprise-type adapter and listener. The spinner's initial
        // selection then reaches that listener and triggers the fetches for the first type.
        initView();
        initData();
        // EVN 8 loads the regulator tree level by level for the popup, starting from
        // SystemConfig.ORGCODE, plus the NPSC unit list. Other environments fetch the whole tree
        // once for the three-column picker.
        if(SystemConfig.EVN == 8) {
            initOkHttpNx(SystemConfig.ORGCODE,1);
            // Relies on initView having looked up spinner_npsc_type above.
            getNpscList();
        }else {
            initOkHttp();
        }
        // Preloads the production-variety list so the variety dialog has data even before the type
        // listener fetches its own. Whichever response arrives last fills list_peoject.
        initOkHttp_peoject(project_sc);
    }

    /**
     * Takes the regulator codes and names handed over by the previous screen and pre-selects the
     * most specific one. Without these extras, both the code and the label stay empty.
     */
    private void handleIntent() {
        Intent intent = getIntent();
        if (null != intent) {
            regaddrdl = intent.getStringExtra("regaddrdl");
            regaddrzl = intent.getStringExtra("regaddrzl");
            regaddrxl = intent.getStringExtra("regaddrxl");
            // Picks the deepest non-empty code. With regaddrdl "A", regaddrzl "B" and regaddrxl
            // empty, tvRegulatorCode becomes "B".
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
            // Names follow the same deepest-first order as the codes, so the label matches the
            // chosen code when the Intent supplies both at the same level.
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

    /**
     * 初始化数据
     */
    private void initToolBar() {
        // Colours the status bar through ImmersionBar before the title text is set.
        ImmersionBar.with(this)
                .statusBarColor(R.color.color_38afff)
                .init();
        mCcwbCommonTitleBarTvTitle.setText(getResources().getString(R.string.str_regist_gs));
        Intent intent = getIntent();
        // These extras are null when the caller omits them; TextView.setText(null) then leaves the
        // permit number field empty.
        phone = intent.getStringExtra("firstphone");
        licno = intent.getStringExtra("firstlicno");
        password = intent.getStringExtra("password");
        //许可证号
        tvApprovedMark.setText(licno);

        // Passes the listed label ids to StringTool.updateLabelTextView in one call; a label added
        // to the layout needs its id here to get the same treatment.
        StringTool.updateLabelTextView(this,
                new int[]{
                        R.id.label_tv2_2, R.id.label_tv2_3,
                        R.id.label_tv1,      //统一信用代码
                        R.id.label_tv2,      //企业名称
                        R.id.label_tv3,      //证照类别--营业执照
                        R.id.label_tv4,      //证件编号--营业执照
                        R.id.label_tv5,      //经营地址
                        R.id.label_tv6,      //经度
                        R.id.label_tv7,      //纬度
                        R.id.label_tv9,      //审批登记部门
                        R.id.label_tv10,   //审批领域
                        R.id.label_tv11,   //法人代表
                        R.id.label_tv12,   //联系方式
                        R.id.label_tv13,   //生产品种明细表
                        R.id.label_tv14,   //经营方式
                        R.id.label_tv15,   //证照信息
                        R.id.label_tv16,   //证照类别
                        R.id.label_tv17,   //证照编号
                        R.id.label_tv18,   //有效期
                        R.id.label_tv19,   //营业执照
                        R.id.label_tv20,   //证照类别
                        R.id.label_tv21,   //证照编号
                        R.id.label_tv,     //营业执照
                        R.id.label_tv2_1,  //联系人
                        R.id.iv_detailed_statement_tv,  //明细表照片
                        R.id.label_cold_total_tv,//冷库库容
                        R.id.label_cold_area_tv,//冷库面积
                });
    }

    /**
     * Installs listeners that turn spinner labels into the code strings that initRegister later
     * reads from fields; nothing is fetched here.
     */
    private void initData() {
        // Checking 长期 writes a fixed far-off expiry date into the license validity view, and
        // unchecking clears it. The date picker can still overwrite the text afterwards.
        long_date.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    tvLicenseValidity.setText("2099-12-31");
                } else {
                    tvLicenseValidity.setText("");
                }
            }
        });
        //营业执照类型是否是小作坊
        spinnerWhether1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The label is looked up by position in whetherSpinner_list1, so the spinner's
                // entries must be in that array's order: 是 stores "1" and 否 stores "0".
                String str = whetherSpinner_list1[position];
                if (str.equals("是")) {
                    whether1 = "1";
                } else if (str.equals("否")) {
                    whether1 = "0";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Position 1 is 否, so whether1 starts as "0" once the spinner reports it.
        spinnerWhether1.setSelection(1);
        //营业执照类型是否集体用餐
        spinnerWhether2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same mapping for the 集体用餐 question, which catering sends as iscanteen.
                String str = whetherSpinner_list2[position];
                if (str.equals("是")) {
                    whether2 = "1";
                } else if (str.equals("否")) {
                    whether2 = "0";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinnerWhether2.setSelection(1);
        //营业执照类型是否小承租
        spinnerWhether3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // whether3 is sent as islease for catering and as attr4 for 食品销售企业.
                String str = whetherSpinner_list3[position];
                if (str.equals("是")) {
                    whether3 = "1";
                } else if (str.equals("否")) {
                    whether3 = "0";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinnerWhether3.setSelection(1);
        //省份判别
        spinnerProvinceDiscern.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // No setSelection follows: position 0 (本省) is the default, matching the initial
                // "1" in province_discern.
                String str = provinceDiscernSpinner_list[position];
                if (str.equals("本省")) {
                    province_discern = "1";
                } else if (str.equals("外省")) {
                    province_discern = "2";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //证照类型
        spinnerLicenseType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // licenseType becomes "5" on the first selection callback, and no other value is
                // possible afterwards.
                String str = licenseTypeSpinner_list[position];
                if (str.equals("营业执照")) {
                    licenseType = "5";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //证照类型（餐饮服务单位）
        apinnerLicenseTypeCy.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // For example, choosing 民办非企业单位登记证 stores "12", which initRegister sends as
                // bustype for catering.
                String str = licenseTypeSpinner_list_cy[position];
                if (str.equals("营业执照")) {
                    licenseType_cy = "5";
                } else if (str.equals("机关事业单位法人证书")) {
                    licenseType_cy = "11";
                } else if (str.equals("民办非企业单位登记证")) {
                    licenseType_cy = "12";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //证照类型（食品生产）
        spinnerApprovedTypeSc.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Maps the production approval label to its code; 食品小作坊登记证 gives "24", which is
                // sent as lictype.
                String str = approvedTypeSpinner_list_sc[position];
                if (str.equals("生产许可证") || str.equals("食品生产许可证")) {
                    approvedType_sc = "1";
                } else if (str.equals("食品小作坊登记证")) {
                    approvedType_sc = "24";
                } else if (str.equals("食品生产经营登记证")) {
                    approvedType_sc = "50";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //证照类型（流通）
        spinnerApprovedTypeLt.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // For example, 其他许可证 gives "26". This field is sent as lictype for both 食品销售企业 and
                // 第三方冷库.
                String str = approvedTypeSpinner_list_lt[position];
                if (str.equals("流通许可证")) {
                    approvedType_lt = "2";
                } else if (str.equals("食品经营许可证")) {
                    approvedType_lt = "4";
                } else if (str.equals("食盐批发许可证")) {
                    approvedType_lt = "23";
                } else if (str.equals("食品小经营店登记证")) {
                    approvedType_lt = "25";
                } else if (str.equals("其他许可证")) {
                    approvedType_lt = "26";
                } else if (str.equals("食品生产经营登记证")) {
                    approvedType_lt = "50";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //证照类型（餐饮服务单位）
        spinnerApprovedTypeCy.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Maps the catering approval label to its code; 餐饮服务许可证 gives "6".
                String str = approvedTypeSpinner_list_cy[position];
                if (str.equals("食品经营许可证")) {
                    approvedType_cy = "4";
                } else if (str.equals("餐饮服务许可证")) {
                    approvedType_cy = "6";
                } else if (str.equals("食品小经营店登记证")) {
                    approvedType_cy = "25";
                } else if (str.equals("食品生产经营登记证")) {
                    approvedType_lt = "50";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //证照类型（食用农产品）
        spinnerApprovedTypeXs.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The edible-agricultural list has a single label, so this is the only branch that
                // can run.
                String str = approvedTypeSpinner_list_xs[position];
                if (str.equals("食品经营许可证")) {
                    approvedType_xs = "4";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    //经营方式(流通/食用农产品)
    private void initOkHttp_way(String way) {
        // Empties the previous lists before the request so a type change does not keep the old
        // type's options. If the new response is empty they stay empty, and the 经营方式 dialog then
        // shows no items.
        if (list_way != null && list_way.size() > 0)
            list_way.clear();
        if (list_way_number != null && list_way_number.size() > 0)
            list_way_number.clear();
        HashMap<String, String> params = new HashMap<>();
        params.put("dtype", way);
        // Posts the dictionary key as dtype. On success, new list objects replace the cleared
        // ones, so a dialog already built keeps its own array copy.
        OKHttp3Task.newInstance(params, getMainLooper()).test().responseBean(SystemConfig.URL.getData_DictInfo, new IBeanCallBack<CompanyTypeBean>() {
            @Override
            public void success(String result, CompanyTypeBean companyTypeBean) {
                // getDname gives the label shown in dialogs and getDvalue the code sent to the
                // server; both are appended at the same index.
                List<CompanyTypeBean.DataBean> data_way = companyTypeBean.getListObject();
                if (data_way != null && data_way.size() > 0) {
                    list_way = new ArrayList<>();
                    list_way_number = new ArrayList<>();
                    for (int i = 0; i < data_way.size(); i++) {
                        list_way.add(data_way.get(i).getDname());
                        list_way_number.add(data_way.get(i).getDvalue());
                    }
                }
            }

            @Override
            public void fail(String result) {
                // A failed fetch logs and toasts the message and leaves the lists cleared (or null
                // if never loaded), so the dialog opens empty or not at all.
                LogUtil.e("tag", "fail: " + result);
                Toast.makeText(GsRegisterActivity.this, result, Toast.LENGTH_SHORT).show();
            }
        });
    }

    //生产品种（食品生产）/经营项目（流通/餐饮/食用农产品）
    private void initOkHttp_peoject(String project) {
        // Same clear-then-refill pattern as initOkHttp_way, plus a list of false flags sized to
        // match the names.
        if (list_peoject != null && list_peoject.size() > 0)
            list_peoject.clear();
        if (list_peoject_number != null && list_peoject_number.size() > 0)
            list_peoject_number.clear();
        if (list_peoject_check != null && list_peoject_check.size() > 0)
            list_peoject_check.clear();
        HashMap<String, String> params = new HashMap<>();
        params.put("dtype", project);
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
                        // Each entry starts unchecked; initDialog_project uses only the size of
                        // this list.
                        list_peoject_check.add(false);
                    }
                }
            }

            @Override
            public void fail(String result) {
                LogUtil.e("tag", "fail: " + result);
                Toast.makeText(GsRegisterActivity.this, result, Toast.LENGTH_SHORT).show();
            }
        });
    }

    //经营类目（第三方冷库）
    private void initOkHttp_category(String category) {
        // Clear-then-refill fetch for cold-storage business categories, shaped like the variety
        // fetch.
        if (list_category != null && list_category.size() > 0)
            list_category.clear();
        if (list_category_number != null && list_category_number.size() > 0)
            list_category_number.clear();
        if (list_category_check != null && list_category_check.size() > 0)
            list_category_check.clear();
        HashMap<String, String> params = new HashMap<>();
        params.put("dtype", category);
        OKHttp3Task.newInstance(params, getMainLooper()).test().responseBean(SystemConfig.URL.getData_DictInfo, new IBeanCallBack<CompanyTypeBean>() {
            @Override
            public void success(String result, CompanyTypeBean companyTypeBean) {
                List<CompanyTypeBean.DataBean> data_category = companyTypeBean.getListObject();
                if (data_category != null && data_category.size() > 0) {
                    list_category = new ArrayList<>();
                    list_category_number = new ArrayList<>();
                    list_category_check = new ArrayList<>();
                    for (int i = 0; i < data_category.size(); i++) {
                        list_category.add(data_category.get(i).getDname());
                        list_category_number.add(data_category.get(i).getDvalue());
                        list_category_check.add(false);
                    }
                }
            }

            @Override
            public void fail(String result) {
                LogUtil.e("tag", "fail: " + result);
                Toast.makeText(GsRegisterActivity.this, result, Toast.LENGTH_SHORT).show();
            }
        });
    }

    //冷库存储类型（第三方冷库）
    private void initOkHttp_type(String type) {
        // Clear-then-refill fetch for cold-storage types. Inside this method, the parameter named
        // type hides the type field.
        if (list_type != null && list_type.size() > 0)
            list_type.clear();
        if (list_type_number != null && list_type_number.size() > 0)
            list_type_number.clear();
        if (list_type_check != null && list_type_check.size() > 0)
            list_type_check.clear();
        HashMap<String, String> params = new HashMap<>();
        params.put("dtype", type);
        OKHttp3Task.newInstance(params, getMainLooper()).test().responseBean(SystemConfig.URL.getData_DictInfo, new IBeanCallBack<CompanyTypeBean>() {
            @Override
            public void success(String result, CompanyTypeBean companyTypeBean) {
                List<CompanyTypeBean.DataBean> data_type = companyTypeBean.getListObject();
                if (data_type != null && data_type.size() > 0) {
                    list_type = new ArrayList<>();
                    list_type_number = new ArrayList<>();
                    list_type_check = new ArrayList<>();
                    for (int i = 0; i < data_type.size(); i++) {
                        list_type.add(data_type.get(i).getDname());
                        list_type_number.add(data_type.get(i).getDvalue());
                        list_type_check.add(false);
                    }
                }
            }

            @Override
            public void fail(String result) {
                LogUtil.e("tag", "fail: " + result);
                Toast.makeText(GsRegisterActivity.this, result, Toast.LENGTH_SHORT).show();
            }
        });
    }

    //经营业态（流通）
    private void initOkHttp_business_type(String way) {
        // Fetches 经营业态 names and codes for 食品销售企业. business_type_position is not reset here, so
        // after a refetch the dialog pre-checks the same index in the new list.
        if (list_business_type != null && list_business_type.size() > 0)
            list_business_type.clear();
        if (list_business_type_number != null && list_business_type_number.size() > 0)
            list_business_type_number.clear();
        HashMap<String, String> params = new HashMap<>();
        params.put("dtype", way);
        OKHttp3Task.newInstance(params, getMainLooper()).test().responseBean(SystemConfig.URL.getData_DictInfo, new IBeanCallBack<CompanyTypeBean>() {
            @Override
            public void success(String result, CompanyTypeBean companyTypeBean) {
                List<CompanyTypeBean.DataBean> data_way = companyTypeBean.getListObject();
                if (data_way != null && data_way.size() > 0) {
                    list_business_type = new ArrayList<>();
                    list_business_type_number = new ArrayList<>();
                    for (int i = 0; i < data_way.size(); i++) {
                        list_business_type.add(data_way.get(i).getDname());
                        list_business_type_number.add(data_way.get(i).getDvalue());
                    }
                }
            }

            @Override
            public void fail(String result) {
                LogUtil.e("tag", "fail: " + result);
                Toast.makeText(GsRegisterActivity.this, result, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Handles two results: request 200 from the image selector and request 100 from the map
     * screen. Other request codes and non-OK results are ignored.
     */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200 && resultCode == RESULT_OK) {
            // select_result carries the paths of the picked images. The selector is launched in
            // single mode, so normally one path arrives.
            List<String> path = data.getStringArrayListExtra("select_result");
            List<String> small = new ArrayList<>();
            for (int i = 0; i < path.size(); i++) {
                // Each image goes through ImageUtil.getSmallBitmap with width 480 and height 800
                // and is saved as a JPEG under SystemConfig.AndroidConfig.FILERESOURCES, so the
                // smaller copy is what gets uploaded.
                String strImgPath = SystemConfig.AndroidConfig.FILERESOURCES;
                String str = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
                int width = 480;
                int height = 800;
                // The name is the current time to the second plus the loop index, so two images
                // saved in the same second still get different names, ending in 0.jpg and 1.jpg.
                String fileName = str + i + ".jpg";
                Bitmap photo = ImageUtil.getSmallBitmap(path.get(i), width, height);
                ImageUtil.savaImage(this, photo, strImgPath + fileName);
                small.add(strImgPath + fileName);
            }
            // Each saved copy is uploaded through addPicView, which routes it by imgTag to one of
            // three photo slots. With several images, each upload overwrites the same slot.
            if (small.size() > 0) {
                for (int i = 0; i < small.size(); i++) {
                    addPicView(small.get(i));
                }
            }

        }
        //获取地理位置
        if (requestCode == 100 && resultCode == RESULT_OK) {
            lang = data.getStringExtra("newlang");
            lat = data.getStringExtra("newlat");
            if (!StringTool.isEmpty(lang) && !StringTool.isEmpty(lat) &&
                    Double.valueOf(lang) != 0 && Double.valueOf(lat) != 0) {
                tvLongitude.setText(lang);
                tvLatitude.setText(lat);
            }
        }
    }

    /**
     * imgTag is set by the permission callbacks in onClick just before the selector opens. Any
     * value other than 1, 2 or 3 leaves the image unuploaded.
     */
    private void addPicView(String path) {
        if (imgTag == 1) {
            uploadPic(1, path);
        } else if (imgTag == 2) {
            uploadPic(2, path);
        } else if (imgTag == 3) {
            uploadPic(3, path);
        }
    }

    /**
     * Uploads one local image. On success it binds the image into the matching ImageView and
     * records the server path in the field that initRegister validates. The type parameter here is
     * the imgTag value, not the enterprise type.
     */
    private void uploadPic(final int type, final String path) {
        String url = SystemConfig.URL.webuploader;
        LogUtil.e("url", url);
        // The progress dialog is not cancelable, so it blocks input until one of the callbacks
        // below cancels it.
        progressDialog.setMessage("正在上传图片，请稍候");
        progressDialog.show();
        RequestParams params = new RequestParams(url);
        // Multipart body carrying the file under the form field file_upload.
        params.setMultipart(true);
        params.addBodyParameter("file_upload", new File(path));
        org.xutils.x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            // On failure the slot's previous path is kept, so an earlier successful upload still
            // counts.
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("HTTPERROR", ex.toString());
                Toast.makeText(getApplicationContext(), "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
                progressDialog.cancel();
            }

            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
            }

            public void onFinished() {
            }

            public void onSuccess(String result) {
                LogUtil.e("json", result);
                progressDialog.cancel();
                try {
                    ImageUploadEntity imageUploadEntity = JSONHelper.getObject(result, ImageUploadEntity.class);
                    if (imageUploadEntity != null) {
                        // A non-empty msg is stored as the file's server path. For example, type 2
                        // shows the local file in ivOpenPhotos and saves msg in OpenPhotos_Path.
                        // An empty msg changes nothing.
                        if (imageUploadEntity.getMsg().length() > 0) {
                            if (type == 1) {
                                // The preview is loaded from the local file using the options
                                // field inherited from CustomActivity.
                                x.image().bind(ivDetailedStatement, new File(path).toURI().toString(), options);
                                DetailedStatement_Path = imageUploadEntity.getMsg();
                            } else if (type == 2) {
                                x.image().bind(ivOpenPhotos, new File(path).toURI().toString(), options);
                                OpenPhotos_Path = imageUploadEntity.getMsg();
                            } else if (type == 3) {
                                x.image().bind(ivApprovedPhotos, new File(path).toURI().toString(), options);
                                ApprovedPhotos_Path = imageUploadEntity.getMsg();
                            }
                        }
                    } else {
                        if (type == 1) {
                            DetailedStatement_Path = "";
                        } else if (type == 2) {
                            OpenPhotos_Path = "";
                        } else if (type == 3) {
                            ApprovedPhotos_Path = "";
                        }
                    }
                } catch (Exception e) {
                    // Parse or binding errors are only logged; the dialog was already cancelled
                    // above.
                    e.printStackTrace();
                    LogUtil.e("error", e.toString());
                }
            }
        });
    }

    /**
     * 初始化view
     */
    private void initView() {

        // EVN 6 and 8 share the credit-code labels, the password hint, the 长期 checkbox and address
        // geocoding. Other environments keep the layout's defaults and never create
        // geoCoderSearch.
        if (SystemConfig.EVN == 6 || SystemConfig.EVN == 8) {
            if(SystemConfig.EVN == 8) {
                tvBusinessLicense.setText("统一社会信用代码");
                etBusinessLicense.setHint("统一社会信用代码");
                et_enterprise_phone.setHint("登录号");
            }else {
                tvBusinessLicense.setText("统一社会信用代码/登录号");
                etBusinessLicense.setHint("统一社会信用代码/登录号");
            }
            et_login_password.setHint("8~18位并且包含数字和字母和符号");
            long_date.setVisibility(View.VISIBLE);
            // The geocoder must exist before the watcher is attached, because afterTextChanged
            // calls getLatLnt on it.
            initMapLatLnt();
            etManageSite.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Every edit to the address sends a geocode query, and its result overwrites
                    // the coordinate views, including coordinates picked on the map.
                    getLatLnt(editable.toString());//根据经营地址查询经纬度
                }
            });
        }
        // Under EVN 6 the credit-code check button is made visible and wired to the two-step query
        // that starts in getSyncEnterData_1.
        if (SystemConfig.EVN == 6) {
            tv_btn_check.setVisibility(View.VISIBLE);
            tv_btn_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getSyncEnterData_1();
                }
            });
        }
        // Replaces the default type labels with an environment-specific string array, so which
        // branches of the type listener can run depends on that resource's contents.
        if (SystemConfig.EVN == 6) {
            ll_business_jyyt.setVisibility(View.VISIBLE);
            enterpriseTypeSpinner_list = getResources().getStringArray(R.array.enterprise_type_jx);
        } else if (SystemConfig.EVN == 8) {
            enterpriseTypeSpinner_list = getResources().getStringArray(R.array.enterprise_type_nsa);
            spinner_npsc_type_layout = findViewById(R.id.spinner_npsc_type_layout);
            spinner_npsc_type = findViewById(R.id.spinner_npsc_type);
        } else {
            enterpriseTypeSpinner_list = getResources().getStringArray(R.array.enterprise_type);
        }
        //企业类型
        ArrayAdapter<String> enttype = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, enterpriseTypeSpinner_list);//创建ArrayAdapter对象
        // The adapter wraps the array chosen above, and the listener indexes the same array, so
        // the two stay aligned.
        enttype.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);//设置下拉列表风格
        spinnerEnterpriseType.setAdapter(enttype);//为下拉框设定apter
        spinnerEnterpriseType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Each branch sets type, relabels the 是/否 row, toggles every section for that type and
            // fetches the dictionary lists it needs. Values picked under a previous type stay in
            // their fields.
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                enterpriseType = enterpriseTypeSpinner_list[position];
                // 食品生产企业 shows the 是否小作坊 row, the detail-statement photo and the production
                // approval spinner, and fetches production varieties.
                if (enterpriseType.equals("食品生产企业")) {
                    //类型一
                    type = "1";
                    // Under EVN 8 the NPSC spinner is hidden and deviceinfo reset, because only
                    // the sales branch sends that value.
                    if(SystemConfig.EVN == 8){
                        etBusinessLicense.setHint("统一社会信用代码");
                        spinner_npsc_type_layout.setVisibility(View.GONE);
                        deviceinfo = "";
                    }else {
                        etBusinessLicense.setHint("统一社会信用代码/登录号");
                    }
                    tvWhether1.setText("是否小作坊");
                    llWhether1.setVisibility(View.VISIBLE);
                    llWhether2.setVisibility(View.GONE);
                    llWhether3.setVisibility(View.GONE);
                    setXkzView(false);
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
                    label_cold_total_layout.setVisibility(View.GONE);
                    label_cold_area_layout.setVisibility(View.GONE);
                    ll_business_category.setVisibility(View.GONE);
                    ll_business_type.setVisibility(View.GONE);
                    ll_business_jyyt.setVisibility(View.GONE);
                    initOkHttp_peoject(project_sc);
                } else if (enterpriseType.equals("食品销售企业")) {
                    //类型二
                    type = "2";
                    // Under EVN 8, sales shows the NPSC unit spinner and the alternate label set.
                    // Elsewhere it shows the whether3 row and leaves the labels as the previous
                    // type set them.
                    if(SystemConfig.EVN == 8){
                        spinner_npsc_type_layout.setVisibility(View.VISIBLE);
                        etBusinessLicense.setHint("统一社会信用代码");
                        setXkzView(true);
                    } else {
                        etBusinessLicense.setHint("统一社会信用代码/登录号");
                        llWhether3.setVisibility(View.VISIBLE);
                    }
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
                    label_cold_total_layout.setVisibility(View.GONE);
                    label_cold_area_layout.setVisibility(View.GONE);
                    ll_business_category.setVisibility(View.GONE);
                    ll_business_type.setVisibility(View.GONE);
                    ll_business_jyyt.setVisibility(View.VISIBLE);
                    // Sales needs three lists: 经营方式, 经营项目 and 经营业态.
                    initOkHttp_way(way_lt);
                    initOkHttp_peoject(project_lt);
                    initOkHttp_business_type(business_type_lt);
                } else if (enterpriseType.equals("餐饮服务单位")) {
                    //类型三
                    type = "3";
                    // 餐饮服务单位 shows both 是/否 rows, the license-type spinner in place of the fixed
                    // label, and the catering approval types.
                    if(SystemConfig.EVN == 8){
                        spinner_npsc_type_layout.setVisibility(View.GONE);
                    }
                    deviceinfo = "";
                    etBusinessLicense.setHint("统一社会信用代码");
                    tvWhether1.setText("是否小餐饮");
                    llWhether1.setVisibility(View.VISIBLE);
                    llWhether2.setVisibility(View.VISIBLE);
                    llWhether3.setVisibility(View.GONE);
                    setXkzView(false);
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
                    label_cold_total_layout.setVisibility(View.GONE);
                    label_cold_area_layout.setVisibility(View.GONE);
                    ll_business_category.setVisibility(View.GONE);
                    ll_business_type.setVisibility(View.GONE);
                    ll_business_jyyt.setVisibility(View.GONE);
                    // way_cy is the catering category key, so for this type the 经营方式 dialog lists
                    // 经营类别.
                    initOkHttp_way(way_cy);
                    initOkHttp_peoject(project_cy);
                } else if (enterpriseType.equals("食用农产品销售企业")) {
                    //类型六
                    type = "6";
                    // 食用农产品销售企业 hides all three 是/否 rows. whether1 still holds its last value and
                    // is sent as isworkshop.
                    if(SystemConfig.EVN == 8){
                        spinner_npsc_type_layout.setVisibility(View.GONE);
                    }
                    deviceinfo = "";
                    etBusinessLicense.setHint("统一社会信用代码/登录号");
                    llWhether1.setVisibility(View.GONE);
                    llWhether2.setVisibility(View.GONE);
                    llWhether3.setVisibility(View.GONE);
                    setXkzView(true);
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
                    label_cold_total_layout.setVisibility(View.GONE);
                    label_cold_area_layout.setVisibility(View.GONE);
                    ll_business_category.setVisibility(View.GONE);
                    ll_business_type.setVisibility(View.GONE);
                    ll_business_jyyt.setVisibility(View.GONE);
                    initOkHttp_way(way_xs);
                    initOkHttp_peoject(project_xs);
                } else if (enterpriseType.equals("第三方冷库")) {
                    //类型四
                    type = "4";
                    if(SystemConfig.EVN == 8){
                        spinner_npsc_type_layout.setVisibility(View.GONE);
                    }
                    deviceinfo = "";
                    etBusinessLicense.setHint("统一社会信用代码/登录号");
                    tvWhether1.setText("是否集中监管仓");
                    llWhether1.setVisibility(View.VISIBLE);
                    llWhether2.setVisibility(View.GONE);
                    llWhether3.setVisibility(View.GONE);
                    setXkzView(true);
                    tvBusinessLicense.setVisibility(View.VISIBLE);
                    spinnerBusinessLicense.setVisibility(View.GONE);
                    llDetailedStatement.setVisibility(View.GONE);
                    llBusinessPattern.setVisibility(View.GONE);
                    tvProductionVariety.setText("经营项目");
                    spinnerLicenseType.setVisibility(View.VISIBLE);
                    apinnerLicenseTypeCy.setVisibility(View.GONE);
                    spinnerApprovedTypeSc.setVisibility(View.GONE);
                    spinnerApprovedTypeLt.setVisibility(View.VISIBLE);
                    spinnerApprovedTypeCy.setVisibility(View.GONE);
                    spinnerApprovedTypeXs.setVisibility(View.GONE);
                    // Cold storage shows the capacity, area, category and storage-type inputs and
                    // reuses the 流通 approval spinner, whose code is sent as lictype.
                    label_cold_total_layout.setVisibility(View.VISIBLE);
                    label_cold_area_layout.setVisibility(View.VISIBLE);
                    ll_business_category.setVisibility(View.VISIBLE);
                    ll_business_type.setVisibility(View.VISIBLE);
                    ll_business_jyyt.setVisibility(View.GONE);
                    // Three fetches: business scope into list_peoject, and categories and storage
                    // types into their own lists.
                    initOkHttp_peoject(project_lk);
                    initOkHttp_category(way_lk_category);
                    initOkHttp_type(way_lk_type);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Switches between the two alternative label sets: true shows the _2 labels and hides the
     * plain ones, and false does the reverse. Production and catering pass false, agricultural and
     * cold storage pass true, and sales passes true only under EVN 8.
     */
    private void setXkzView(boolean isXs) {
        if (isXs) {
            label_tv17.setVisibility(View.GONE);
            label_tv18.setVisibility(View.GONE);
            label_tv19.setVisibility(View.GONE);
            label_tv20.setVisibility(View.GONE);
            label_tv21.setVisibility(View.GONE);
            label_tv17_2.setVisibility(View.VISIBLE);
            label_tv18_2.setVisibility(View.VISIBLE);
            label_tv19_2.setVisibility(View.VISIBLE);
            label_tv20_2.setVisibility(View.VISIBLE);
            label_tv21_2.setVisibility(View.VISIBLE);
        } else {
            label_tv17.setVisibility(View.VISIBLE);
            label_tv18.setVisibility(View.VISIBLE);
            label_tv19.setVisibility(View.VISIBLE);
            label_tv20.setVisibility(View.VISIBLE);
            label_tv21.setVisibility(View.VISIBLE);
            label_tv17_2.setVisibility(View.GONE);
            label_tv18_2.setVisibility(View.GONE);
            label_tv19_2.setVisibility(View.GONE);
            label_tv20_2.setVisibility(View.GONE);
            label_tv21_2.setVisibility(View.GONE);
        }
    }

    /**
     * Single ButterKnife handler for the listed ids. Each case either opens a picker whose result
     * lands in a field or view, or runs submission.
     */
    @OnClick({R.id.tv_location, R.id.tv_regulator, R.id.ll_detailed_statement,
            R.id.tv_choose_to_category, R.id.tv_choose_to_type, R.id.tv_choose_to_run, R.id.ed_regist_jyyt,
            R.id.tv_select_varieties,
            R.id.tv_license_validity, R.id.tv_license_issuing_date,
            R.id.ll_open_photos,
            R.id.tv_approved_validity, R.id.tv_approved_issuing_date,
            R.id.ll_approved_photos,
            R.id.tv_register_gs, R.id.ccwb_common_title_bar_layout_left})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ccwb_common_title_bar_layout_left://返回键
                finish();
                break;
            // Sends the current coordinates and address to the map screen; its result returns
            // under request 100 in onActivityResult.
            case R.id.tv_location://定位
                Intent intent = new Intent(this, MyMapActivity.class);
                intent.putExtra("lang", tvLongitude.getText().toString());
                intent.putExtra("lat", tvLatitude.getText().toString());
                intent.putExtra("shopaddr", etManageSite.getText().toString());
                intent.putExtra("type", "1");
                startActivityForResult(intent, 100);
                break;
            case R.id.tv_regulator://监督机构
                // terminalExistFlag stays false until the regulator data has loaded successfully,
                // so the chooser cannot open on missing data.
                if (terminalExistFlag) {
                    if(SystemConfig.EVN == 8){
                        // EVN 8 shows the ChooseCityPopup. The selection is read when the popup is
                        // dismissed, whether by the user or by onClickEvent for the other-province
                        // choice.
                        new XPopup.Builder(this)
                                .moveUpToKeyboard(false) //弹窗不随软键盘上移
                                .setPopupCallback(new SimpleCallback() {
                                    @Override
                                    public void onDismiss() {
                                        super.onDismiss();
                                        // getAddress replaces the freshly built model. A null
                                        // result leaves the previous regulator selection
                                        // untouched.
                                        addressModel = new AddressModel();
                                        addressModel = chooseCityPopup.getAddress(isProvinceOther);
                                        if (null != addressModel) {
                                            // For example, province name P, city name C and
                                            // address D give the label "P C D". The county code
                                            // becomes both tvRegulatorCode and regaddrxl.
                                            String address = addressModel.getProvinceName() + " " + addressModel.getCityName() + " " + addressModel.getAddress();
                                            tvRegulator.setText(address);
                                            tvRegulatorCode = addressModel.getCountyCode();
                                            regaddrdl = addressModel.getProvinceCode();
                                            regaddrzl = addressModel.getCityCode();
                                            regaddrxl = addressModel.getCountyCode();
                                        }
                                    }
                                })
                                .asCustom(chooseCityPopup)
                                .show();
                    }else {
                        // Other environments use the three-column picker built from the initOkHttp
                        // data.
                        initPickerView();
                    }
                } else {
                    // Shown when the regulator load failed or has not finished yet.
                    Toast.makeText(this, "基层监管机构加载失败，请退出后重新进入", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_detailed_statement://生产品种明细表
                // Requests camera and storage permissions. imgTag is set only when they are
                // granted, just before the selector opens, so the returned image goes to the right
                // slot. Denial does nothing.
                checkpressmision(new String[]{"android.permission.CAMERA",
                                "android.permission.WRITE_EXTERNAL_STORAGE",
                                "android.permission.READ_EXTERNAL_STORAGE"},
                        new PermissionListener() {
                            @Override
                            public void onGranted() {
                                imgTag = 1;
                                choseItemsByPic();
                            }

                            @Override
                            public void onDenied(List<String> deniedPermission) {

                            }
                        });
                break;
            case R.id.tv_choose_to_category://经营类目（第三方冷库）
                initDialog_category();
                break;
            case R.id.tv_choose_to_type://冷库存储类型（第三方冷库）
                initDialog_type();
                break;
            case R.id.tv_choose_to_run://经营方式
                initDialog_way();
                break;
            case R.id.ed_regist_jyyt://经营业态
                initDialog_business_type();
                break;
            case R.id.tv_select_varieties://选择品种
                initDialog_project();
                break;
            case R.id.tv_license_validity://证照到期日
                // The date dialogs write straight into these text views; initRegister reads them
                // back as strings.
                UIHelper.showDatePicerDialog(this, tvLicenseValidity);
                break;
            case R.id.tv_license_issuing_date://发照日期
                UIHelper.showDatePicerDialog(this, tvLicenseIssuingDate);
                break;
            case R.id.ll_open_photos://营业执照照片
                checkpressmision(new String[]{"android.permission.CAMERA",
                                "android.permission.WRITE_EXTERNAL_STORAGE",
                                "android.permission.READ_EXTERNAL_STORAGE"},
                        new PermissionListener() {
                            @Override
                            public void onGranted() {
                                imgTag = 2;
                                choseItemsByPic();
                            }

                            @Override
                            public void onDenied(List<String> deniedPermission) {

                            }
                        });
                break;
            case R.id.tv_approved_validity://许可证有效期
                UIHelper.showDatePicerDialog(this, tvApprovedValidity);
                break;
            case R.id.tv_approved_issuing_date://发照日期
                UIHelper.showDatePicerDialog(this, tvApprovedIssuingDate);
                break;
            case R.id.ll_approved_photos://许可证照片
                checkpressmision(new String[]{"android.permission.CAMERA",
                                "android.permission.WRITE_EXTERNAL_STORAGE",
                                "android.permission.READ_EXTERNAL_STORAGE"},
                        new PermissionListener() {
                            @Override
                            public void onGranted() {
                                imgTag = 3;
                                choseItemsByPic();
                            }

                            @Override
                            public void onDenied(List<String> deniedPermission) {

                            }
                        });
                break;
            // Runs validation and submission. Nothing is sent unless every check in initRegister
            // passes.
            case R.id.tv_register_gs://提交注册
                initRegister();
                break;
            default:
                break;
        }
    }

    //选择品种（食品生产）/经营项目（流通/餐饮/食用农产品）
    private void initDialog_project() {
        // Opens a multi-choice dialog over the loaded variety or scope names. Nothing happens
        // while list_peoject is null, that is, before any successful fetch.
        if (list_peoject != null) {
            // Cleared on every opening, so the confirm handler rebuilds the codes from this
            // dialog's ticks instead of appending to an older selection.
            project_number = "";
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // The title follows the enterprise type; an unmatched type leaves the dialog untitled.
            if (enterpriseType.equals("食品生产企业")) {
                builder.setTitle("请选择您的生产品种");
            } else if (enterpriseType.equals("食品销售企业")) {
                builder.setTitle("请选择您的经营项目");
            } else if (enterpriseType.equals("餐饮服务单位")) {
                builder.setTitle("请选择您的经营项目");
            } else if (enterpriseType.equals("食用农产品销售企业")) {
                builder.setTitle("请选择您的经营范围");
            } else if (enterpriseType.equals("第三方冷库")) {
                builder.setTitle("请选择您的经营范围");
            }

            final int size = list_peoject.size();
            final String[] items = list_peoject.toArray(new String[size]);
            final int size1 = list_peoject_check.size();
            final Boolean[] booleans = list_peoject_check.toArray(new Boolean[size1]);
            // A fresh all-false array each time, so earlier ticks are not restored when the dialog
            // reopens.
            final boolean[] checkedItems = new boolean[booleans.length];
            //调用setMultiChoiceItems方法定义了一个多选列表框
            builder.setMultiChoiceItems(items, checkedItems, new DialogInterface.OnMultiChoiceClickListener() {
                //处理用户选择下拉列表框的事件，该事件其实是在多选列表框对话框中的列表项被选中时触发的
                public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                    checkedItems[which] = isChecked;
                }
            });
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    String text = "";
                    // For example, names A, B and C with codes 01, 02 and 03, with A and C ticked,
                    // give the text "A C " and project_number "01,03,", both with a trailing
                    // separator.
                    for (int i = 0; i < items.length; i++) {
                        if (checkedItems[i]) {
                            text = text + items[i] + " ";
                            project_number += list_peoject_number.get(i)+",";
                        }
                    }
                    tvSelectVarieties.setText(text);
                    dialog.dismiss();
                }
            });
            builder.show();
        }
    }

    //经营方式（流通/餐饮/食用农产品）
    private void initDialog_way() {
        // Single-choice dialog for 经营方式 or 经营类别; the -1 means no item starts selected.
        if (list_way != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            if (enterpriseType.equals("食品销售企业")) {
                builder.setTitle("请选择您的经营方式");
            } else if (enterpriseType.equals("餐饮服务单位")) {
                builder.setTitle("请选择您的经营类别");
            } else if (enterpriseType.equals("食用农产品销售企业")) {
                builder.setTitle("请选择您的经营方式");
            }
            final int size = list_way.size();
            final String[] items = list_way.toArray(new String[size]);
            //设置一个单项选择下拉框
            /**
             * 第一个参数指定我们要显示的一组下拉单选框的数据集合
             * 第二个参数代表初始时哪一个被选中
             * 0表示默认选中第一个，-1表示都不默认选中
             * 第三个参数给每一个单选项绑定一个监听器
             */
            builder.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Tapping an item immediately stores its code and label and closes the dialog;
                    // Cancel keeps the previous pick.
                    way_number = list_way_number.get(which);
                    tvChooseToRun.setText(items[which]);
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            //使用builder对象创建一个下拉列表框对话框并显示
            builder.show();
        }
    }

    //经营类别（第三方冷库）
    private void initDialog_category() {
        // Same multi-choice pattern as initDialog_project. It writes comma-terminated codes into
        // project_category and the names into tv_choose_to_category.
        if (list_category != null) {
            project_category = "";
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("请选择您的经营类别");
            final int size = list_category.size();
            final String[] items = list_category.toArray(new String[size]);
            final int size1 = list_category_check.size();
            final Boolean[] booleans = list_category_check.toArray(new Boolean[size1]);
            final boolean[] checkedItems = new boolean[booleans.length];
            //调用setMultiChoiceItems方法定义了一个多选列表框
            builder.setMultiChoiceItems(items, checkedItems, new DialogInterface.OnMultiChoiceClickListener() {
                //处理用户选择下拉列表框的事件，该事件其实是在多选列表框对话框中的列表项被选中时触发的
                public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                    checkedItems[which] = isChecked;
                }
            });
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    String text = "";
                    for (int i = 0; i < items.length; i++) {
                        if (checkedItems[i]) {
                            text = text + items[i] + " ";
                            project_category += list_category_number.get(i)+",";
                        }
                    }
                    tv_choose_to_category.setText(text);
                    dialog.dismiss();
                }
            });
            builder.show();
        }
    }

    //冷库存储类型（第三方冷库）
    private void initDialog_type() {
        // Same multi-choice pattern for cold-storage types, filling project_type and
        // tv_choose_to_type.
        if (list_type != null) {
            project_type = "";
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("请选择您的冷库存储类型");
            final int size = list_type.size();
            final String[] items = list_type.toArray(new String[size]);
            final int size1 = list_type_check.size();
            final Boolean[] booleans = list_type_check.toArray(new Boolean[size1]);
            final boolean[] checkedItems = new boolean[booleans.length];
            //调用setMultiChoiceItems方法定义了一个多选列表框
            builder.setMultiChoiceItems(items, checkedItems, new DialogInterface.OnMultiChoiceClickListener() {
                //处理用户选择下拉列表框的事件，该事件其实是在多选列表框对话框中的列表项被选中时触发的
                public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                    checkedItems[which] = isChecked;
                }
            });
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    String text = "";
                    for (int i = 0; i < items.length; i++) {
                        if (checkedItems[i]) {
                            text = text + items[i] + " ";
                            project_type += list_type_number.get(i)+",";
                        }
                    }
                    tv_choose_to_type.setText(text);
                    dialog.dismiss();
                }
            });
            builder.show();
        }
    }

    //经营业态（流通）
    private void initDialog_business_type() {
        // Single-choice dialog for 经营业态 that pre-checks business_type_position.
        if (list_business_type != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("请选择您的经营业态");
            final int size = list_business_type.size();
            final String[] items = list_business_type.toArray(new String[size]);
            //设置一个单项选择下拉框
            /**
             * 第一个参数指定我们要显示的一组下拉单选框的数据集合
             * 第二个参数代表初始时哪一个被选中
             * 0表示默认选中第一个，-1表示都不默认选中
             * 第三个参数给每一个单选项绑定一个监听器
             */
            builder.setSingleChoiceItems(items, business_type_position, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Remembers the index so the next opening pre-checks it, and stores the code.
                    // The label text set below is what initRegister sends.
                    business_type_position = which;
                    business_type = list_business_type_number.get(which);
                    ed_regist_jyyt.setText(items[which]);
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            //使用builder对象创建一个下拉列表框对话框并显示
            builder.show();
        }
    }

    //地区
    private void initOkHttp() {
        // Fetches the full regulator tree for the environment's ORGCODE and flattens it into the
        // parallel name and code lists the three-column picker needs. It inserts 全部 entries so the
        // user can stop at province or city level.
        HashMap<String, String> params = new HashMap<>();
        params.put("orgcode", SystemConfig.ORGCODE);
        OKHttp3Task.newInstance(params, getMainLooper()).test().responseBean(SystemConfig.URL.REGULATOR, new IBeanCallBack<RegulatorBean>() {
            @Override
            public void success(String result, RegulatorBean regulatorBean) {
                Log.i("json", result);
                // Set before parsing, so the regulator chooser becomes available even if the tree
                // turns out empty.
                terminalExistFlag = regulatorBean.isTerminalExistFlag();
                options1Items = regulatorBean.getOrgList();
                if (options1Items != null && options1Items.size() > 0) {
                    ArrayList<RegulatorBean.OrgListBean.LowerListBeanX.LowerListBean> achildren = new ArrayList<>();
                    for (int i = 0; i < options1Items.size(); i++) {//遍历省份
                        ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
                        ArrayList<String> CityListId = new ArrayList<>();//该省的城市列表（第二级）
                        ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）
                        ArrayList<ArrayList<String>> Province_AreaListId = new ArrayList<>();//该省的所有地区列表（第三极）
                        // setAreaName copies the orgname onto the province bean; options1Items is
                        // handed to the picker as the first column directly.
                        options1Items.get(i).setAreaName(options1Items.get(i).getOrgname());
                        if (achildren.size() != 0) {
                            achildren.clear();
                        }
                        // A province whose city count is not exactly one gets a leading 全部 city,
                        // built from the province's orgcode, whose only child is a 全部 district. A
                        // province with exactly one city gets no such entry.
                        if(options1Items.get(i).getLowerList().size() != 1){
                            achildren.add(0, new RegulatorBean.OrgListBean.LowerListBeanX.LowerListBean("全部", "全部", options1Items.get(i).getOrgcode()));
                            options1Items.get(i).getLowerList().add(0, new RegulatorBean.OrgListBean.LowerListBeanX("全部", "全部", options1Items.get(i).getOrgcode(), achildren));
                        }
                        // For example, province P with cities C1 (districts D1, D2) and C2 (no
                        // districts) yields city names [全部, C1, C2] and district rows [[全部], [全部,
                        // D1, D2], [""]].
                        for (int c = 0; c < options1Items.get(i).getLowerList().size(); c++) {//遍历该省份的所有城市
                            CityList.add(options1Items.get(i).getLowerList().get(c).getOrgname());
                            CityListId.add(options1Items.get(i).getLowerList().get(c).getOrgcode());
                            ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                            ArrayList<String> City_AreaListId = new ArrayList<>();//该城市的所有地区列表
                            //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                            if (options1Items.get(i).getLowerList().get(c).getLowerList() == null ||
                                    options1Items.get(i).getLowerList().get(c).getLowerList().size() == 0) {
                                // The empty placeholder keeps one district row per city, so the
                                // third column has an entry for every city index.
                                City_AreaList.add("");
                                City_AreaListId.add("");
                            } else {
                                List<RegulatorBean.OrgListBean.LowerListBeanX.LowerListBean> children = options1Items.get(i).getLowerList().get(c).getLowerList();
                                // Adds a 全部 district built from the city's orgcode, except when
                                // the city has a single child and the province's first city is 全部.
                                // That exception keeps the inserted 全部 city from gaining a second
                                // 全部 district.
                                if(!(children.size() == 1 && options1Items.get(i).getLowerList().get(0).getOrgname().equals("全部"))){
                                    children.add(0, new RegulatorBean.OrgListBean.LowerListBeanX.LowerListBean("全部", "全部", options1Items.get(i).getLowerList().get(c).getOrgcode()));
                                }
                                for (int j = 0; j < children.size(); j++) {//遍历该城市的所有地区，数据的层级关系要分清哦
                                    City_AreaList.add(children.get(j).getOrgname());//添加该城市所有地区数据
                                    City_AreaListId.add(children.get(j).getOrgcode());//添加该城市所有地区数据
                                }
                            }
                            // Rows are appended in city order, so options3Items[p][c] lines up
                            // with options2Items[p][c].
                            Province_AreaList.add(City_AreaList);//添加该省所有地区数据
                            Province_AreaListId.add(City_AreaListId);//添加该省所有地区数据
                        }
                        /**
                         * 添加城市数据
                         */
                        options2Items.add(CityList);
                        // options2Items and options3Items gain one row per province in the same
                        // order as options1Items, which the picker relies on when it indexes by
                        // options1.
                        options2ItemsID.add(CityListId);
                        /**
                         * 添加地区数据
                         */
                        options3Items.add(Province_AreaList);
                        options3ItemsID.add(Province_AreaListId);
                    }
                }
            }

            @Override
            public void fail(String result) {
                // A failure shows a toast and leaves terminalExistFlag as it was, so after a
                // first-load failure the chooser stays disabled.
                UIHelper.showToast(result);
            }
        });
    }

    //地区
    private void initOkHttpNx(String orgcode, int level) {
        // Loads one level of the EVN 8 regulator tree under the given orgcode. Level 1 builds the
        // popup from the provinces; levels 2 and 3 refresh its city and county lists.
        HashMap<String, String> params = new HashMap<>();
        params.put("orgcode", orgcode);
        LogUtil.e("params", params.toString());
        OKHttp3Task.newInstance(params, getMainLooper()).test().responseBean(SystemConfig.URL.REGULATOR_NX, new IBeanCallBack<RegulatorBean>() {
            @Override
            public void success(String result, RegulatorBean regulatorBean) {
                Log.i("json", result);
                terminalExistFlag = regulatorBean.isTerminalExistFlag();
                // Only a true flag updates the popup; otherwise showCustomDialogFinish2 reports
                // the load failure.
                if (terminalExistFlag) {
                    if(level == 1) {
                        provinceList = regulatorBean.getList();
                        chooseCityPopup = new ChooseCityPopup(provinceList, GsRegisterActivity.this);
                    }else if(level == 2){
                        cityList = regulatorBean.getList();
                        chooseCityPopup.updateCityUI(cityList);
                    }else {
                        countyList = regulatorBean.getList();
                        chooseCityPopup.updateCountyUI(countyList);
                    }
                } else {
                    showCustomDialogFinish2("基层监管机构加载失败");
                }
            }

            @Override
            public void fail(String result) {
                UIHelper.showToast(result);
            }
        });
    }

    /**
     * Builds and shows the three-column picker. The selection handler turns the chosen indexes
     * into a label, tvRegulatorCode and the three regaddr codes.
     */
    private void initPickerView() {
        mPvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                /**
                 * 取监管机构的时候，要判断选的是第几级监管机构。如果三级地区都选中了，则利用遍历的方式取对应的id；如果市选择了“全部”，则省给id；如果因此选择了“全部”，则标记为空，防止后台取数据出现错误
                 */
                if (options3Items.get(options1).get(options2).get(options3).equals("全部")) {
                    // 全部 at both district and city level means province level: the province's
                    // orgcode is used and the deeper codes become null. Under 本省, initRegister
                    // then rejects the form until a district is chosen.
                    if (options2Items.get(options1).get(options2).equals("全部")) {
                        tvRegulator.setText(options1Items.get(options1).getPickerViewText());
                        tvRegulatorCode = options1Items.get(options1).getOrgcode();
                        regaddrdl = options1Items.get(options1).getOrgcode();
                        regaddrzl = null;
                        regaddrxl = null;
                    } else {
                        // 全部 at district level only means city level, so regaddrxl becomes null.
                        tvRegulator.setText(options2Items.get(options1).get(options2));
                        tvRegulatorCode = options2ItemsID.get(options1).get(options2);
                        regaddrdl = options1Items.get(options1).getOrgcode();//orgCode 地级别
                        regaddrzl = options2ItemsID.get(options1).get(options2);//orgCode 直辖区级别
                        regaddrxl = null;
                    }
                } else {
                    // A concrete district fills all three codes from the parallel ID lists at the
                    // same indexes.
                    tvRegulator.setText(options3Items.get(options1).get(options2).get(options3));
                    tvRegulatorCode = options3ItemsID.get(options1).get(options2).get(options3);
                    regaddrdl = options1Items.get(options1).getOrgcode();//orgCode 地级别
                    regaddrzl = options2ItemsID.get(options1).get(options2);//orgCode 直辖区级别
                    regaddrxl = options3ItemsID.get(options1).get(options2).get(options3);//orgCode 县级别
                }
                //输出相应位置的数据
                Log.i("TAG", options1Items.get(options1).getPickerViewText() + ":" + options1Items.get(options1).getOrgname());
                Log.i("TAG", options2Items.get(options1).get(options2) + ":" + options2ItemsID.get(options1).get(options2));
                Log.i("TAG", options3Items.get(options1).get(options2).get(options3) + ":" + options3ItemsID.get(options1).get(options2).get(options3));
            }
        })
                .setTitleText("地区选择")//标题
                .setDividerColor(Color.BLACK)//设置分割线的颜色
                .setTextColorCenter(Color.BLACK)//设置选中项的颜色
                .setContentTextSize(20)//设置文字大小
                .build();
        // The three lists must have matching shapes, with one city row per province and one
        // district row per city; initOkHttp builds them that way with its placeholders.
        mPvOptions.setPicker(options1Items, options2Items, options3Items);//设置数组数据
        mPvOptions.show();
    }

    /**
     * Snapshots every field from the views and validates them one by one, showing a toast and
     * stopping at the first failure. It then posts a parameter map whose keys and sources depend
     * on enterpriseType. Success opens the password login screen; a rejected or failed request
     * shows a dialog.
     */
    private void initRegister() {
        // createtime is the device's local time at submission, formatted yyyy-MM-dd HH:mm:ss.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(System.currentTimeMillis());
        createTime = simpleDateFormat.format(date);
        // All values are re-read from the views on each call. The EVN 8 encoding further down
        // overwrites several of these fields, and the re-read keeps that encoding from stacking
        // across repeated submits.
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
        //判断数据是否符合规范
        if (TextUtils.isEmpty(etBusinessLicense.getText().toString())) {
            Toast.makeText(this, "统一信用代码不能为空", Toast.LENGTH_SHORT).show();
        } else {
            //江西环境（EVN 6）只校验8~18位字母数字
            if (SystemConfig.EVN != 6) {
                // Outside EVN 6, the code must pass StringTool.isRegno.
                if (!StringTool.isRegno(businessLicense)) {
                    Toast.makeText(this, "统一信用代码格式不正确", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {
                // EVN 6 accepts 8 to 18 ASCII letters or digits: "ABC12345" passes, "ABC-1234"
                // fails on the hyphen, and a 7-character code fails on length.
                Pattern pattern = Pattern.compile("^[a-zA-Z0-9]{8,18}$");
                Matcher matcher = pattern.matcher(businessLicense);
                if (!matcher.matches()) {
                    Toast.makeText(this, "统一信用代码格式不正确", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // The binding phone must be non-empty and pass StringTool.isMobileNumber.
            if (TextUtils.isEmpty(et_enterprise_phone.getText().toString())) {
                Toast.makeText(this, "企业绑定手机号不能为空", Toast.LENGTH_SHORT).show();
            } else {
                if (!StringTool.isMobileNumber(et_enterprise_phone.getText().toString())) {
                    Toast.makeText(this, "企业绑定手机号格式错误", Toast.LENGTH_SHORT).show();
                } else {
                    if (TextUtils.isEmpty(et_login_password.getText().toString())) {
                        Toast.makeText(this, "登录密码不能为空", Toast.LENGTH_SHORT).show();
                    } else {
                        // Password rules differ by environment: EVN 6 uses
                        // PatternUtils.isPassword2 with its own tip string, and the others use
                        // PatternUtils.isPassword.
                        if (SystemConfig.EVN == 6) {
                            if (!PatternUtils.isPassword2(et_login_password.getText().toString())) {
                                Toast.makeText(this, R.string.password_verify_tip2, Toast.LENGTH_SHORT).show();
                                return;
                            }
                        } else {
                            if (!PatternUtils.isPassword(et_login_password.getText().toString())) {
                                Toast.makeText(this, R.string.password_verify_tip, Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        if (TextUtils.isEmpty(et_login_password_2.getText().toString())) {
                            Toast.makeText(this, "确认密码不能为空", Toast.LENGTH_SHORT).show();
                        } else {
                            // The comparison trims both entries, so "abc1 " and "abc1" count as
                            // equal, but the untrimmed password from the first field is what gets
                            // sent.
                            if (!et_login_password.getText().toString().trim().equals(et_login_password_2.getText().toString().trim())) {
                                Toast.makeText(this, "确认密码和登录密码不一致", Toast.LENGTH_SHORT).show();
                            } else {
                                if (TextUtils.isEmpty(enterpriseName)) {
                                    Toast.makeText(this, "企业名称不能为空", Toast.LENGTH_SHORT).show();
                                } else {
                                    if (TextUtils.isEmpty(manageSite)) {
                                        Toast.makeText(this, "经营地址不能为空", Toast.LENGTH_SHORT).show();
                                    } else {
                                        // Longitude and latitude come from the text views, filled
                                        // by the map screen or the geocoder; an empty value in
                                        // either gives the same message.
                                        if (TextUtils.isEmpty(longitude)) {
                                            Toast.makeText(this, "请您定位自己的经度或者纬度", Toast.LENGTH_SHORT).show();
                                        } else {
                                            if (TextUtils.isEmpty(latitude)) {
                                                Toast.makeText(this, "请您定位自己的经度或者纬度", Toast.LENGTH_SHORT).show();
                                            } else {
                                                // Under 本省, all three regulator codes are required,
                                                // so a province- or city-level choice from the
                                                // picker (which nulls the deeper codes) is rejected.
                                                // Under 外省, the top-level code suffices.
                                                if (province_discern.equals("1")) {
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
                                                if (TextUtils.isEmpty(principal)) {
                                                    Toast.makeText(this, "负责人不能为空", Toast.LENGTH_SHORT).show();
                                                } else {
                                                    if (TextUtils.isEmpty(linkman)) {
                                                        Toast.makeText(this, "联系人不能为空", Toast.LENGTH_SHORT).show();
                                                    } else {
                                                        if (TextUtils.isEmpty(contactNumber)) {
                                                            Toast.makeText(this, "联系电话不能为空", Toast.LENGTH_SHORT).show();
                                                        } else {
                                                            // Business-license number, validity and photo are
                                                            // required for every type; the issuing date is not.
                                                            if (TextUtils.isEmpty(licenseMark)) {
                                                                Toast.makeText(this, "证照信息证照号不能为空", Toast.LENGTH_SHORT).show();
                                                            } else {
                                                                if (TextUtils.isEmpty(licenseValidity)) {
                                                                    Toast.makeText(this, "证照信息有效日期不能为空", Toast.LENGTH_SHORT).show();
                                                                } else {
                                                                    if (TextUtils.isEmpty(OpenPhotos_Path)) {
                                                                        Toast.makeText(this, "证照信息营业执照不能为空", Toast.LENGTH_SHORT).show();
                                                                    } else {
                                                                        // Cold storage requires capacity, area and both
                                                                        // category pickers instead of the permit fields.
                                                                        if (enterpriseType.equals("第三方冷库")) {
                                                                            if (label_cold_total.getText().length() == 0) {
                                                                                Toast.makeText(this, "冷库库容不能为空", Toast.LENGTH_SHORT).show();
                                                                                return;
                                                                            }
                                                                            if (label_cold_area.getText().length() == 0) {
                                                                                Toast.makeText(this, "冷库面积不能为空", Toast.LENGTH_SHORT).show();
                                                                                return;
                                                                            }
                                                                            if (tv_choose_to_category.getText().length() == 0) {
                                                                                Toast.makeText(this, "经营类别不能为空", Toast.LENGTH_SHORT).show();
                                                                                return;
                                                                            }
                                                                            if (tv_choose_to_type.getText().length() == 0) {
                                                                                Toast.makeText(this, "冷库存储类型不能为空", Toast.LENGTH_SHORT).show();
                                                                                return;
                                                                            }
                                                                        } else if(SystemConfig.EVN == 8){
                                                                            // Under EVN 8, 食品销售企业 may skip the permit fields,
                                                                            // while other types must give the permit number,
                                                                            // validity and photo. The sales branch below then
                                                                            // falls back to the license data.
                                                                            if(!enterpriseType.equals("食品销售企业")) {
                                                                                if (TextUtils.isEmpty(approvedMark)) {
                                                                                    Toast.makeText(this, "许可证信息证照号不能为空", Toast.LENGTH_SHORT).show();
                                                                                    return;
                                                                                }
                                                                                if (TextUtils.isEmpty(approvedValidity)) {
                                                                                    Toast.makeText(this, "许可证信息有效日期不能为空", Toast.LENGTH_SHORT).show();
                                                                                    return;
                                                                                }
                                                                                if (TextUtils.isEmpty(ApprovedPhotos_Path)) {
                                                                                    Toast.makeText(this, "许可证信息营业执照不能为空", Toast.LENGTH_SHORT).show();
                                                                                    return;
                                                                                }
                                                                            }
                                                                        } else {
                                                                            // In other environments every non-cold type requires
                                                                            // the permit number, validity and photo; the issuing
                                                                            // date stays optional.
                                                                            if (TextUtils.isEmpty(approvedMark)) {
                                                                                Toast.makeText(this, "许可证信息证照号不能为空", Toast.LENGTH_SHORT).show();
                                                                                return;
                                                                            }
                                                                            if (TextUtils.isEmpty(approvedValidity)) {
                                                                                Toast.makeText(this, "许可证信息有效日期不能为空", Toast.LENGTH_SHORT).show();
                                                                                return;
                                                                            }
                                                                            if (TextUtils.isEmpty(ApprovedPhotos_Path)) {
                                                                                Toast.makeText(this, "许可证信息营业执照不能为空", Toast.LENGTH_SHORT).show();
                                                                                return;
                                                                            }
                                                                        }
                                                                        // The detail-statement photo is required only for
                                                                        // 食品生产企业.
                                                                        if (TextUtils.isEmpty(DetailedStatement_Path) && enterpriseType.equals("食品生产企业")) {
                                                                            Toast.makeText(this, "食品生产许可品种明细表不能为空", Toast.LENGTH_SHORT).show();
                                                                        } else {
                                                                            // The 经营方式/经营类别 pick is required for sales, catering
                                                                            // and agricultural types; production and cold
                                                                            // storage skip this check.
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
                                                                            // Sales also needs a 经营业态 pick.
                                                                            if (enterpriseType.equals("食品销售企业") && ed_regist_jyyt.getText().length() == 0) {
                                                                                Toast.makeText(this, "经营业态不能为空", Toast.LENGTH_SHORT).show();
                                                                            } else {
                                                                                // Empty variety/scope text is reported with the
                                                                                // type's own wording. An unmatched type gets no
                                                                                // toast but still stops here.
                                                                                if (TextUtils.isEmpty(selectVarieties)) {
                                                                                    if (enterpriseType.equals("食品生产企业")) {
                                                                                        Toast.makeText(this, "生产品种不能为空", Toast.LENGTH_SHORT).show();
                                                                                    } else if (enterpriseType.equals("食品销售企业")) {
                                                                                        Toast.makeText(this, "经营项目不能为空", Toast.LENGTH_SHORT).show();
                                                                                    } else if (enterpriseType.equals("餐饮服务单位")) {
                                                                                        Toast.makeText(this, "经营项目不能为空", Toast.LENGTH_SHORT).show();
                                                                                    } else if (enterpriseType.equals("食用农产品销售企业")) {
                                                                                        Toast.makeText(this, "经营范围不能为空", Toast.LENGTH_SHORT).show();
                                                                                    } else if (enterpriseType.equals("第三方冷库")) {
                                                                                        Toast.makeText(this, "经营项目不能为空", Toast.LENGTH_SHORT).show();
                                                                                    }
                                                                                } else {
                                                                                    if (TextUtils.isEmpty(businessLicense)) {
                                                                                        Toast.makeText(this, "营业执照注册号不能为空", Toast.LENGTH_SHORT).show();
                                                                                    } else {
                                                                                        /**
                                                                                         * 构建数据
                                                                                         */
                                                                                        HashMap<String, String> params = new HashMap<>();
                                                                                        // The region codes are put in as they are, so a key
                                                                                        // whose code was nulled by a province- or city-level
                                                                                        // choice carries a null value.
                                                                                        params.put("createtime", createTime);
                                                                                        params.put("regaddrdl", regaddrdl);
                                                                                        params.put("regaddrzl", regaddrzl);
                                                                                        params.put("regaddrxl", regaddrxl);
                                                                                        //EVN 为 8 时对提交字段加密
                                                                                        String phoneStr = et_enterprise_phone.getText().toString();
                                                                                        // Phone and password are taken from the views, not
                                                                                        // from the Intent extras read in initToolBar.
                                                                                        String passwordStr = et_login_password.getText().toString();
                                                                                        // Under EVN 8, the listed values pass through
                                                                                        // Encoder.encode with SystemConfig.String_key before
                                                                                        // going into the map. Region codes, dates, type
                                                                                        // codes and photo paths are sent as they are.
                                                                                        if(SystemConfig.EVN == 8){
                                                                                            phoneStr = Encoder.encode(SystemConfig.String_key,phoneStr);
                                                                                            passwordStr = Encoder.encode(SystemConfig.String_key,passwordStr);
                                                                                            businessLicense = Encoder.encode(SystemConfig.String_key,businessLicense);
                                                                                            enterpriseName = Encoder.encode(SystemConfig.String_key,enterpriseName);
                                                                                            manageSite = Encoder.encode(SystemConfig.String_key,manageSite);
                                                                                            longitude = Encoder.encode(SystemConfig.String_key,longitude);
                                                                                            latitude = Encoder.encode(SystemConfig.String_key,latitude);
                                                                                            principal = Encoder.encode(SystemConfig.String_key,principal);
                                                                                            mailbox = Encoder.encode(SystemConfig.String_key,mailbox);
                                                                                            linkman = Encoder.encode(SystemConfig.String_key,linkman);
                                                                                            contactNumber = Encoder.encode(SystemConfig.String_key,contactNumber);
                                                                                            approvedMark = Encoder.encode(SystemConfig.String_key,approvedMark);
                                                                                            licenseMark = Encoder.encode(SystemConfig.String_key,licenseMark);
                                                                                        }
                                                                                        params.put("phone", phoneStr);
                                                                                        params.put("password", passwordStr);
                                                                                        // Each branch sends type as enttype plus the shared
                                                                                        // company and contact fields, then adds its own
                                                                                        // license and business keys.
                                                                                        if (enterpriseType.equals("食品生产企业")) {
                                                                                            params.put("enttype", type);//营业执照类型
                                                                                            params.put("isworkshop", whether1);//是否小作坊
                                                                                            params.put("regno", businessLicense);//统一社会信用代码/登陆号
                    /*企业信息*/                          params.put("entname", enterpriseName);//企业名称
                                                                                            params.put("addr", manageSite);//经营地址
                                                                                            params.put("lang", longitude);//经度
                                                                                            params.put("lat", latitude);//纬度
                                                                                            params.put("princeflag", province_discern);
                                                                                            params.put("localadm", tvRegulatorCode);//审批登记部门
                                                                                            params.put("fzr", principal);//法人代表（负责人）
                                                                                            params.put("email", mailbox);//邮箱
                                                                                            params.put("linkman", linkman);//联系人
                                                                                            params.put("linktel", contactNumber);//联系电话
                                                                                            // For production, attr3 carries the detail-statement
                                                                                            // image path.
                                                                                            params.put("attr3", DetailedStatement_Path);//生产品种明细表
                    /*许可证信息*/                        params.put("managerange", project_number);//生产品种
                                                                                            params.put("bustype", licenseType);//证照类型--营业执照
                                                                                            params.put("buslicno", licenseMark);//证照编号--营业执照
                                                                                            params.put("buslicexpiry", licenseValidity);//证照有效期--营业执照
                                                                                            params.put("buslicesign", licenseIssuingDate);//证照发照日期--营业执照
                                                                                            params.put("buspicpath", OpenPhotos_Path);//照片
                                                                                            params.put("lictype", approvedType_sc);//证照类别--生产许可证
                                                                                            params.put("liclicno", approvedMark);//证件编号--生产许可证
                                                                                            params.put("liclicexpiry", approvedValidity);//证照有效期--生产许可证
                                                                                            params.put("liclicesign", approvedIssuingDate);//证照发照日期--生产许可证
                                                                                            params.put("licpicpath", ApprovedPhotos_Path);//照片
                                                                                        } else if (enterpriseType.equals("食品销售企业")) {
                                                                                            // Sales sends whether1 as isworkshop and its 经营方式
                                                                                            // code as managetype.
                                                                                            params.put("enttype", type);//营业执照类型
                                                                                            params.put("isworkshop", whether1);//是否小销售店
                                                                                            params.put("regno", businessLicense);//统一社会信用代码/登陆号
                    /*企业信息*/                          params.put("entname", enterpriseName);//企业名称
                                                                                            params.put("addr", manageSite);//经营地址
                                                                                            params.put("lang", longitude);//经度
                                                                                            params.put("lat", latitude);//纬度
                                                                                            params.put("princeflag", province_discern);
                                                                                            params.put("localadm", tvRegulatorCode);
                                                                                            params.put("fzr", principal);//法人代表（负责人）
                                                                                            params.put("email", mailbox);//邮箱
                                                                                            params.put("linkman", linkman);//联系人
                                                                                            params.put("linktel", contactNumber);//联系电话
                    /*申请入驻*/                          params.put("managetype", way_number);//经营方式
                                                                                            params.put("managerange", project_number);//经营项目
                                                                                            params.put("bustype", licenseType);//证照类型--营业执照
                                                                                            params.put("buslicno", licenseMark);//证照编号--营业执照
                                                                                            params.put("buslicexpiry", licenseValidity);//证照有效期--营业执照
                                                                                            params.put("buslicesign", licenseIssuingDate);//证照发照日期--营业执照
                                                                                            params.put("buspicpath", OpenPhotos_Path);//照片
                    /*许可证信息*/                         params.put("lictype", approvedType_lt);//证照类别--流通许可证
                                                                                            // If any of permit number, validity, issuing date or
                                                                                            // photo is empty, the lic* keys reuse the
                                                                                            // business-license number, dates and photo. For
                                                                                            // example, a permit with every field but the issuing
                                                                                            // date still sends the license data.
                                                                                            if (StringUtils.isEmpty(approvedMark)
                                                                                                    || StringUtils.isEmpty(approvedValidity)
                                                                                                    || StringUtils.isEmpty(approvedIssuingDate)
                                                                                                    || StringUtils.isEmpty(ApprovedPhotos_Path)) {
                                                                                                params.put("liclicno", licenseMark);//证件编号--流通许可证
                                                                                                params.put("liclicexpiry", licenseValidity);//证照有效期--流通许可证
                                                                                                params.put("liclicesign", licenseIssuingDate);//证照发照日期--流通许可证
                                                                                                params.put("licpicpath", OpenPhotos_Path);//照片

                                                                                            } else {
                                                                                                params.put("liclicno", approvedMark);//证件编号--流通许可证
                                                                                                params.put("liclicexpiry", approvedValidity);//证照有效期--流通许可证
                                                                                                params.put("liclicesign", approvedIssuingDate);//证照发照日期--流通许可证
                                                                                                params.put("licpicpath", ApprovedPhotos_Path);//照片
                                                                                            }
                                                                                            // For sales, attr4 carries whether3.
                                                                                            params.put("attr4", whether3);//是否为批发市场集中交易区非独立门店
                                                                                            // managestate gets the displayed 经营业态 text, not the
                                                                                            // business_type code.
                                                                                            params.put("managestate", ed_regist_jyyt.getText().toString());//经营业态
                                                                                            // deviceinfo is the NPSC unit id. It is "" unless a
                                                                                            // unit was chosen after the last type selection that
                                                                                            // reset it.
                                                                                            params.put("deviceinfo", deviceinfo);
                                                                                        } else if (enterpriseType.equals("餐饮服务单位")) {
                                                                                            // Catering sends whether2 and whether3 as iscanteen
                                                                                            // and islease, and its own license code
                                                                                            // licenseType_cy as bustype.
                                                                                            params.put("enttype", type);//营业执照类型
                                                                                            params.put("isworkshop", whether1);//是否小餐饮
                                                                                            params.put("iscanteen", whether2);//是否集体用餐
                                                                                            params.put("islease", whether3);//是否承租
                                                                                            params.put("regno", businessLicense);//统一社会信用代码/登陆号
                    /*企业信息*/                          params.put("entname", enterpriseName);//企业名称
                                                                                            params.put("addr", manageSite);//经营地址
                                                                                            params.put("lang", longitude);//经度
                                                                                            params.put("lat", latitude);//纬度
                                                                                            params.put("princeflag", province_discern);
                                                                                            params.put("localadm", tvRegulatorCode);
                                                                                            params.put("fzr", principal);//法人代表（负责人）
                                                                                            params.put("email", mailbox);//邮箱
                                                                                            params.put("linkman", linkman);//联系人
                                                                                            params.put("linktel", contactNumber);//联系电话
                    /*申请入驻*/                          params.put("managetype", way_number);//经营类别
                                                                                            params.put("managerange", project_number);//经营项目
                                                                                            params.put("bustype", licenseType_cy);//证照类型--营业执照
                                                                                            params.put("buslicno", licenseMark);//证照编号--营业执照
                                                                                            params.put("buslicexpiry", licenseValidity);//证照有效期--营业执照
                                                                                            params.put("buslicesign", licenseIssuingDate);//证照发照日期--营业执照
                                                                                            params.put("buspicpath", OpenPhotos_Path);//照片
                    /*许可证信息*/                          params.put("lictype", approvedType_cy);//证照类别--餐饮服务许可证
                                                                                            params.put("liclicno", approvedMark);//证件编号--餐饮服务许可证
                                                                                            params.put("liclicexpiry", approvedValidity);//证照有效期--餐饮服务许可证
                                                                                            params.put("liclicesign", approvedIssuingDate);//证照发照日期--餐饮服务许可证
                                                                                            params.put("licpicpath", ApprovedPhotos_Path);//照片
                                                                                        } else if (enterpriseType.equals("食用农产品销售企业")) {
                                                                                            // Agricultural sales sends whether1 even though its
                                                                                            // row is hidden for this type.
                                                                                            params.put("enttype", type);//营业执照类型
                                                                                            params.put("isworkshop", whether1);
                                                                                            params.put("regno", businessLicense);//统一社会信用代码/登陆号
                    /*企业信息*/                          params.put("entname", enterpriseName);//企业名称
                                                                                            params.put("addr", manageSite);//经营地址
                                                                                            params.put("lang", longitude);//经度
                                                                                            params.put("lat", latitude);//纬度
                                                                                            params.put("princeflag", province_discern);
                                                                                            params.put("localadm", tvRegulatorCode);
                                                                                            params.put("fzr", principal);//法人代表（负责人）
                                                                                            params.put("email", mailbox);//邮箱
                                                                                            params.put("linkman", linkman);//联系人
                                                                                            params.put("linktel", contactNumber);//联系电话
                    /*申请入驻*/                          params.put("managetype", way_number);//经营方式
                                                                                            params.put("managerange", project_number);//经营范围
                                                                                            params.put("bustype", licenseType);//证照类型--营业执照
                                                                                            params.put("buslicno", licenseMark);//证照编号--营业执照
                                                                                            params.put("buslicexpiry", licenseValidity);//证照有效期--营业执照
                                                                                            params.put("buslicesign", licenseIssuingDate);//证照发照日期--营业执照
                                                                                            params.put("buspicpath", OpenPhotos_Path);//照片
                    /*许可证信息*/                          params.put("lictype", approvedType_xs);//证照类别--许可证
                                                                                            params.put("liclicno", approvedMark);//证件编号--许可证
                                                                                            params.put("liclicexpiry", approvedValidity);//证照有效期--许可证
                                                                                            params.put("liclicesign", approvedIssuingDate);//证照发照日期--许可证
                                                                                            params.put("licpicpath", ApprovedPhotos_Path);//照片
                                                                                        } else if (enterpriseType.equals("第三方冷库")) {
                                                                                            // Cold storage puts categories in managetype,
                                                                                            // storage types in managestate, and capacity and
                                                                                            // area in attr2 and attr3, and uses approvedType_lt
                                                                                            // for lictype.
                                                                                            params.put("enttype", type);//营业执照类型
                                                                                            params.put("isworkshop", whether1);//是否为集中监管仓
                                                                                            params.put("regno", businessLicense);//统一社会信用代码/登陆号
                    /*企业信息*/                          params.put("entname", enterpriseName);//企业名称
                                                                                            params.put("addr", manageSite);//经营地址
                                                                                            params.put("lang", longitude);//经度
                                                                                            params.put("lat", latitude);//纬度
                                                                                            params.put("princeflag", province_discern);
                                                                                            params.put("localadm", tvRegulatorCode);
                                                                                            params.put("fzr", principal);//法人代表（负责人）
                                                                                            params.put("email", mailbox);//邮箱
                                                                                            params.put("linkman", linkman);//联系人
                                                                                            params.put("linktel", contactNumber);//联系电话
                    /*申请入驻*/                          params.put("managetype", project_category);//经营类别
                                                                                            params.put("managestate", project_type);//冷库存储类型
                                                                                            params.put("managerange", project_number);//经营项目
                                                                                            params.put("attr2", label_cold_total.getText().toString());//库容
                                                                                            params.put("attr3", label_cold_area.getText().toString());//面积
                                                                                            params.put("bustype", licenseType);//证照类型--营业执照
                                                                                            params.put("buslicno", licenseMark);//证照编号--营业执照
                                                                                            params.put("buslicexpiry", licenseValidity);//证照有效期--营业执照
                                                                                            params.put("buslicesign", licenseIssuingDate);//证照发照日期--营业执照
                                                                                            params.put("buspicpath", OpenPhotos_Path);//照片
                    /*许可证信息*/                          params.put("lictype", approvedType_lt);//证照类别--许可证
                                                                                            params.put("liclicno", approvedMark);//证件编号--许可证
                                                                                            params.put("liclicexpiry", approvedValidity);//证照有效期--许可证
                                                                                            params.put("liclicesign", approvedIssuingDate);//证照发照日期--许可证
                                                                                            params.put("licpicpath", ApprovedPhotos_Path);//照片
                                                                                        }
                                                                                        LogUtil.e("tag", "url: " + SystemConfig.URL.USER_REGISTER);
                                                                                        // The non-cancelable dialog blocks a second tap on
                                                                                        // submit while the request is in flight.
                                                                                        progressDialog.setMessage("正在提交数据，请稍候");
                                                                                        progressDialog.show();
                                                                                        OKHttp3Task.newInstance(params, getMainLooper()).test().responseBean(SystemConfig.URL.USER_REGISTER, new IBeanCallBack<RegisterGsBean>() {
                                                                                            @Override
                                                                                            public void success(String result, RegisterGsBean registerGsBean) {
                                                                                                progressDialog.dismiss();
                                                                                                // A true flag means registration succeeded: the
                                                                                                // server message is toasted and the login screen
                                                                                                // opened, with this screen left on the back stack.
                                                                                                if (registerGsBean.isTerminalExistFlag()) {
                                                                                                    Toast.makeText(GsRegisterActivity.this, registerGsBean.getErrMessage(), Toast.LENGTH_SHORT).show();
                                                                                                    Intent intent = new Intent(GsRegisterActivity.this,CY_PwdLoginActivity.class);
                                                                                                    startActivity(intent);
                                                                                                } else {
                                                                                                    // A false flag shows the server message, with a
                                                                                                    // request to register again, through
                                                                                                    // showCustomDialogFinish.
                                                                                                    showCustomDialogFinish(registerGsBean.getErrMessage() + ",请重新注册");
                                                                                                }
                                                                                            }

                                                                                            @Override
                                                                                            public void fail(String result) {
                                                                                                // Transport failures use the same dialog with the
                                                                                                // failure text.
                                                                                                progressDialog.dismiss();
                                                                                                showCustomDialogFinish(result + ",请重新注册");
                                                                                            }
                                                                                        });
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }

                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens the image selector in single mode with the camera option; the pick returns under
     * request 200 to onActivityResult.
     */
    private void choseItemsByPic() {
        Intent intent = new Intent(this, MultiImageSelector7Activity.class);
        // 是否显示调用相机拍照
        intent.putExtra("show_camera", true);
        // 单选模式
        intent.putExtra("select_count_mode", MultiImageSelector7Activity.MODE_SINGLE);
        startActivityForResult(intent, 200);
    }

    //初始化上传照片等待框，审核拒绝和创建单位的dialog
    private void setProgressDialog() {
        // One progress dialog is reused for every network wait, with only its message changed per
        // call. setCancelable(false) keeps the back key from dismissing it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("系统提示");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("正在加载，请稍候");
        progressDialog.setCancelable(false);
        spUnitDialog = new AlertDialog.Builder(this);
    }

    /**
     * 查询统一社会信用代码
     */
    private void getSyncEnterData_1() {

        // EVN 6 check, step one: asks QUERY_SYNC whether the code is already registered, sending
        // the stored userkey, the code and the current type.
        if (etBusinessLicense.getText().toString().length() == 0) {
            Toast.makeText(getApplicationContext(), "请输入统一信用代码", Toast.LENGTH_LONG).show();
        } else {
            String url = SystemConfig.URL.QUERY_SYNC;
            RequestParams params = new RequestParams(url);
            params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
            params.addBodyParameter("regno", etBusinessLicense.getText().toString());
            // type is whatever the enterprise-type listener last set; it is null if no recognised
            // type has been selected.
            params.addBodyParameter("enttype", type);
            progressDialog.setMessage("正在查询数据，请稍候");
            progressDialog.show();
            org.xutils.x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
                public void onError(Throwable ex, boolean isOnCallback) {
                    progressDialog.cancel();
                    showCustomDialog(GsRegisterActivity.this, "查询失败，请重试");
                }

                public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
                }

                public void onFinished() {
                }

                public void onSuccess(String result) {
                    LogUtil.e("json", result);
                    progressDialog.cancel();
                    EnterDetailBean baseEntity = JSONHelper.getObject(result, EnterDetailBean.class);
                    if (baseEntity != null) {
                        // A true flag means a registration already exists; otherwise the second
                        // query runs. A null parse result ends the check without any message.
                        if (baseEntity.isTerminalExistFlag()) {
                            showCustomDialog(GsRegisterActivity.this, "已存在此统一社会信用代码/登录号注册信息");
                        } else {
                            getSyncEnterData_2();
                        }
                    }
                }
            });
        }
    }

    /**
     * 查询统一社会信用代码(真实性)
     */
    private void getSyncEnterData_2() {
        // Step two: asks QUERY_FR_BY_NO about the same code and type, without showing the progress
        // dialog.
        String url = SystemConfig.URL.QUERY_FR_BY_NO;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("regno", etBusinessLicense.getText().toString());
        params.addBodyParameter("enttype", type);
        LogUtil.e("params", params.toString());
        org.xutils.x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            public void onError(Throwable ex, boolean isOnCallback) {
                showCustomDialog(GsRegisterActivity.this, "查询失败，请重试");
            }

            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
            }

            public void onFinished() {
            }

            public void onSuccess(String result) {
                LogUtil.e("json", result);
                QueryRegnoBean baseEntity = JSONHelper.getObject(result, QueryRegnoBean.class);
                if (baseEntity != null) {
                    // isMsg true means the code may be registered, and false reports an existing
                    // registration; an unparsable reply reports a failed query.
                    if (baseEntity.isMsg()) {
                        showCustomDialog(GsRegisterActivity.this, "此统一社会信用代码/登录号可以注册使用");
                    } else {
                        showCustomDialog(GsRegisterActivity.this, "已存在此统一社会信用代码/登录号注册信息");
                    }
                } else {
                    showCustomDialog(GsRegisterActivity.this, "查询失败，请重试");

                }
            }
        });
    }

    /**
     * Copies the company name, principal and address from the listObject's manufacturer into the
     * form. Under EVN 6 and 8, setting the address fires the address watcher and starts a geocode
     * query.
     */
    private void initEnter(EnterDetailBean.ListObjectBean listObject) {
        etEnterpriseName.setText(listObject.getManufacturer().getEntname());
        etPrincipal.setText(listObject.getManufacturer().getFzr());
        etManageSite.setText(listObject.getManufacturer().getAddr());
    }

    //根据经营地址进行地理编码
    private void initMapLatLnt() {
        // Creates the AMap geocoder and its listener; getLatLnt issues the queries whose results
        // arrive in onGeocodeSearched.
        geoCoderSearch = new GeocodeSearch(this);
        //设置地理编码监听
        geoCoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                // The reverse-geocode callback takes no action.
                if (i == 1000) {
                    if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                    }
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                //解析result获取经纬度信息
                if (i == 1000) {
                    // Only result code 1000 is handled. An empty or missing address list clears
                    // both coordinate views, so initRegister will ask the user to locate the site.
                    if (geocodeResult == null || geocodeResult.getGeocodeAddressList() == null || geocodeResult.getGeocodeAddressList().size() <= 0) {
                        tvLongitude.setText("");
                        tvLatitude.setText("");
                        return;
                    }
                    // The first candidate is used; its point's longitude and latitude are written
                    // to the views as decimal strings through string concatenation.
                    GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
                    if (address != null) {
                        mLat = address.getLatLonPoint().getLatitude();
                        mLang = address.getLatLonPoint().getLongitude();
                        LogUtil.e("地理转码---", "经度==" + mLang + "--纬度==" + mLat);
                        LogUtil.e("地理转码---", "经度==" + address.getAdcode() + "--纬度==" + address.getBuilding() + address.getCity() + ":" + address.getDistrict() + ";" + address.getFormatAddress() + ";" + address.getLevel());
                        tvLongitude.setText(mLang + "");
                        tvLatitude.setText(mLat + "");
                    }
                }
            }
        });
    }

    /**
     * 地理坐标转换
     *
     * @param name 地址
     */
    public void getLatLnt(String name) {
        //异步查询地理位置编码
        GeocodeQuery query = new GeocodeQuery(name, SystemConfig.EVN == 8 ? "" : "江西");
        // The second argument is AMap's city filter, so under EVN 6 matches are limited to the
        // region named there. EVN 8 passes an empty filter and searches nationwide.
        geoCoderSearch.getFromLocationNameAsyn(query);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreate so the bus does not keep delivering to this
        // activity after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives ClickEvent posts on the main thread and drives the level-by-level loading of the
     * EVN 8 regulator tree.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickEvent(ClickEvent event) {
        switch (event.type) {
            case CHOOSE_PROVINCE:
                // event.data must be a String. Switching province first empties the loaded city
                // and county lists and the popup's UI.
                String province = (String) event.data;
                //切换省份时清空已加载的市、县数据
                cityList.clear();
                countyList.clear();
                chooseCityPopup.clearUI();
                // For the literal code checked here, or a label containing 外省注册用户, no further
                // levels are loaded. isProvinceOther is set before the dismiss because the dismiss
                // callback in onClick passes it to getAddress.
                if (province.equals("600000") || province.contains("外省注册用户")) {
                    isProvinceOther = true;
                    chooseCityPopup.dismiss();
                } else {
                    isProvinceOther = false;
                    // Any other province loads its cities as level 2.
                    initOkHttpNx((String) event.data, 2);
                }
                break;
            case CHOOSE_CITY:
                // Choosing a city loads its counties as level 3.
                initOkHttpNx((String) event.data, 3);
                break;
            default:
                break;
        }
    }

    /**
     * 查询 NPSC 单位列表
     */
    private void getNpscList() {
        // Fetches the NPSC units with no parameters; a failure is only logged, leaving the spinner
        // without an adapter.
        HashMap<String, String> params = new HashMap<>();
        OKHttp3Task.newInstance(params, getMainLooper()).test().responseBean(SystemConfig.URL.getData_NPSC_LIST, new IBeanCallBack<NpscBean>() {
            @Override
            public void success(String result, NpscBean npscBean) {
                List<NpscBean.DataBean> data_type = npscBean.getData();
                if (data_type != null && data_type.size() > 0) {
                    // A 无 entry with an empty id goes first, so the default selection yields an
                    // empty deviceinfo.
                    data_type.add(0,new NpscBean.DataBean("无",""));
                    initSelectNmsc(data_type);
                }
            }

            @Override
            public void fail(String result) {
                LogUtil.e("tag", "fail: " + result);
            }
        });
    }

    /**
     * Fills the NPSC spinner with unit names in list order and maps each position back to the id
     * at the same index.
     */
    private void initSelectNmsc(List<NpscBean.DataBean> list) {
        List<String> types = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            types.add(list.get(i).getEntname());
        }
        ArrayAdapter adapter = new ArrayAdapter<String>(this, R.layout.ai_item_spinner, types);
        spinner_npsc_type.setAdapter(adapter);
        spinner_npsc_type.setSelection(0);//设置默认选项
        spinner_npsc_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                // Position i indexes the list passed in, which includes the leading 无 entry, so
                // names and ids stay aligned.
                deviceinfo = list.get(i).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

}
