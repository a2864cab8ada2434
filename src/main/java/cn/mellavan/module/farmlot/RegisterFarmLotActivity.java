/*
 * Drives a registration form for a wholesale market of edible farm products. onCreate binds the
 * views and wires the listeners, then loads two region trees: the business-address tree from the
 * bundled province.json asset, and the regulator tree fetched from the server. Each tree becomes
 * parallel nested lists that feed a three-column picker. The "from" extra picks the mode:
 * "register" lets the submit button run submit(), while "edit" locks the licence radio group,
 * hides the password rows and fills the form through getInfoData and bindUpholdView. Spinner,
 * radio and picker listeners keep fields such as licenseType, registerType and tvRegulatorCode in
 * step with the widgets, and submit() checks the form field by field before building a
 * RegisterFarmLotEntity.
 */
package cn.mellavan.module.farmlot;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mellavan.bright_kitchen.bean.ClickEvent;
import cn.mellavan.bright_kitchen.bean.RegulatorBean;
import cn.mellavan.common.activity.MultiImageSelector7Activity;
import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.base.CustomApplication;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.entity.FarmOrgEntity;
import cn.mellavan.common.util.ImageUtil;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.Json2ListUtils;
import cn.mellavan.common.util.JsonUtils;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.common.util.StringTool;
import cn.mellavan.common.util.StringUtils;
import cn.mellavan.common.util.TimeTools;
import cn.mellavan.common.util.UIHelper;
import cn.mellavan.common.widget.CommonDialog;
import cn.mellavan.cybiz.app.common.entity.CY_UserInfoResult;
import cn.mellavan.cybiz.app.common.entity.zjzc.BaseParamBean;
import cn.mellavan.cybiz.app.ui.activity.CY_PwdLoginActivity;
import cn.mellavan.cybiz.app.ui.activity.MyMapActivity;
import cn.mellavan.ltbiz.app.common.entity.ImageUploadEntity;
import cn.mellavan.recyclerview_adapter.utils.PatternUtils;
import cn.mellavan.scbiz.app.ui.R;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.jolimark.printtest.util.ToastUtil;
import com.gallerix.y_15_self_check.util.okhttps.IBeanCallBack;
import com.gallerix.y_15_self_check.util.okhttps.OKHttp3Task;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 功能：食用农产品批发市场注册
 */
@SuppressLint("NonConstantResourceId")
public class RegisterFarmLotActivity extends CustomActivity implements View.OnClickListener {
    private Context mContext;
    private CommonDialog commonDialog; //错误提示弹窗
    /**
     * Copied from the regulator response in initOkHttp. It stays false until that response
     * arrives, so tapping the regulator field before then only shows a toast.
     */
    private boolean terminalExistFlag;
    private ProgressDialog progressDialog;
    private String title;
    private String from;
    /**
     * Set to 1 just before the image picker opens; addPicView uploads only when it is 1, which
     * ties the returned image to the licence slot.
     */
    private int imgTag;
    /**
     * Filled either by a selection in showPickerView or by bindUpholdView, and copied as is into
     * the entity built by submit().
     */
    private String provinceName, provinceCode, cityName, cityCode, areaName, areaCode;
    /**
     * Org codes of the chosen regulator at province, city and district level, set in
     * initPickerView; a level left null means "全部" was picked there.
     */
    private String regaddrdl, regaddrzl, regaddrxl;

    @BindView(R.id.ccwb_common_title_bar_tv_title)
    TextView mCcwbCommonTitleBarTvTitle;

    @BindView(R.id.et_enterprise_name)
    EditText et_enterprise_name;

    @BindView(R.id.spinner_license_type)
    Spinner spinner_license_type;

    @BindView(R.id.tv_regulator)
    TextView tvRegulator; // 基层监管机构名称
    /**
     * Rebuilt on every tap of the regulator field, so each picker sees the option lists as they
     * are at that moment.
     */
    private OptionsPickerView mPvOptions;

    @BindView(R.id.tv_location)
    ImageView tvLocation;
    @BindView(R.id.tv_longitude)
    TextView tvLongitude;
    @BindView(R.id.tv_latitude)
    TextView tvLatitude;

    @BindView(R.id.iv_farm_lot_licence)
    ImageView iv_farm_lot_licence;

    @BindView(R.id.spinner_register_status)
    Spinner spinner_register_status;
    @BindView(R.id.spinner_operation_status)
    Spinner spinner_operation_status;
    @BindView(R.id.tv_operation_address)
    TextView tvOperationAddress;
    @BindView(R.id.tv_farm_lot_open_time)
    TextView tv_farm_lot_open_time;

    @BindView(R.id.et_farm_lot_address)
    EditText et_farm_lot_address;
    @BindView(R.id.et_farm_lot_sales_other)
    EditText et_farm_lot_sales_other;
    @BindView(R.id.et_farm_lot_address_detail)
    EditText et_farm_lot_address_detail;


    @BindView(R.id.et_farm_lot_long_term_num)
    EditText et_farm_lot_long_term_num;
    @BindView(R.id.et_farm_lot_seasonal_num)
    EditText et_farm_lot_seasonal_num;
    @BindView(R.id.et_register_phone)
    EditText et_register_phone;
    @BindView(R.id.et_register_password)
    EditText et_register_password;
    @BindView(R.id.et_register_password2)
    EditText et_register_password2;

    //是否办理过营业执照
    @BindView(R.id.farm_have_license_radio_group)
    RadioGroup farm_have_license_radio_group;
    @BindView(R.id.farm_have_license_radio)
    RadioButton farm_have_license_radio;
    @BindView(R.id.farm_no_license_radio)
    RadioButton farm_no_license_radio;
    private boolean isHaveLicense = true; // 是否有营业执照
    @BindView(R.id.spinner_farm_lot_type)
    Spinner spinner_farm_lot_type; //市场类型

    @BindView(R.id.et_license_num)
    EditText et_license_num; // 证件号码
    @BindView(R.id.label_tv3)
    TextView label_tv3; // 统一社会信用代码、证件号码

    @BindView(R.id.label_tv5)
    TextView label_tv5; //企业名称、自然人姓名
    /**
     * Holds one entry only until initLicChoose swaps in the company or personal array from
     * resources.
     */
    String[] spinner_license_type_list = new String[]{"营业执照"};

    @BindView(R.id.registerNestedScrollView)
    NestedScrollView nestedScrollView;
    /**
     * Zero means not yet measured; scrollByDistance reads the screen position once and caches it
     * here.
     */
    private int nestedScrollViewTop; // 滚动控件在屏幕上的顶部位置
    /**
     * Kept current by the scroll listener set in initListener and added to the scroll offset in
     * scrollByDistance.
     */
    private int nestedScrollHeight; // 已经整体滑动的偏移量

    @BindView(R.id.et_farm_lot_fzr_name)
    EditText et_farm_lot_fzr_name; // 市场负责人
    @BindView(R.id.et_farm_lot_fzr_phone)
    EditText et_farm_lot_fzr_phone; // 市场负责人联系方式
    @BindView(R.id.et_farm_lot_name)
    EditText et_farm_lot_name; // 市场名称

    @BindView(R.id.et_farm_lot_opener_phone)
    EditText et_farm_lot_opener_phone; // 联系方式
    @BindView(R.id.et_farm_lot_opener)
    EditText et_farm_lot_opener; // 开办人姓名（法人）

    /**
     * Takes "1" for business licence, "2" for ID card, "3" for passport and "4" for other, as set
     * by the licence spinner listener in initLicChoose.
     */
    private String licenseType = "1"; //证照类型
    /**
     * Set to the server's msg after a successful upload and reset to "" when the upload reply
     * cannot be parsed into an entity.
     */
    private String licenceUrl = ""; //营业执照图片地址
    /**
     * Written by the map result and sent back to MyMapActivity on the next launch; submit()
     * re-reads both values from the coordinate text views.
     */
    private String lang = ""; // 经营场所坐标
    private String lat = "";

    /**
     * Only position 0 of the status spinner writes this field, so a value restored by
     * bindUpholdView survives for the other positions.
     */
    private String registerType = "1"; //市场注册状态
    private String operationType = "1";  //市场经营状态
    private String farmLotType = "1"; //市场类型

    /**
     * Comma-separated category values such as "1,3"; bindUpholdView restores it and submit()
     * rejects an empty value.
     */
    private String salesType = ""; //经营的食用农产品类型

    @BindView(R.id.farm_lot_sales_type_checkbox)
    RecyclerView recyclerViewSalesType; // 销售的食用农产品种类
    private FarmLotCheckboxAdapter salesTypeAdapter;
    private List<FarmLotCheckboxEntity> salesTypeDataList = new ArrayList<>();

    /**
     * Stays null until a regulator is picked or restored, and submit() refuses to continue without
     * it.
     */
    private String tvRegulatorCode; // 基层监管机构--具体code


    /*选择地区插件*/

    private List<RegulatorBean.OrgListBean> options1Items = new ArrayList<>();
    /**
     * The five regulator lists are parallel and indexed [province][city][district]; the ID lists
     * hold org codes at the same positions as the names, and initPickerView relies on that
     * alignment.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2ItemsID = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3ItemsID = new ArrayList<>();
    /**
     * Parsed province.json tree; showPickerView reads org codes from it with the same indices the
     * name lists use.
     */
    private ArrayList<FarmOrgEntity> operationData = new ArrayList<>();//存储省份信息
    private ArrayList<String> optionsItemsProvince = new ArrayList<>();//省份的数据源
    private ArrayList<ArrayList<String>> optionsItemsCity = new ArrayList<>();//存储省份对应的城市信息
    private ArrayList<ArrayList<ArrayList<String>>> optionsItemsArea = new ArrayList<>();//存储城市对应的区县信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_farm_lot);
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy; onClickEvent receives ClickEvent only while
        // registered.
        EventBus.getDefault().register(this);
        mContext = this;

        // Views must be bound first because these methods use them, and listeners come before
        // initData so that the radio changes made later by bindUpholdView reach initLicChoose.
        initView();
        initListener();
        initData();
    }

    private void initView() {
        ImmersionBar.with(this).statusBarColor(R.color.color_38afff).init();
        // "from" decides the mode in initData and which action the submit button runs in onClick.
        title = getIntent().getStringExtra("title");
        from = getIntent().getStringExtra("from");
        mCcwbCommonTitleBarTvTitle.setText(title);
        setProgressDialog();
        int[] labels = new int[]{
                R.id.label_tv1, R.id.label_tv2, R.id.label_tv3, R.id.label_tv5,
                R.id.label_tv6, R.id.label_tv7, R.id.label_tv8, R.id.label_tv9,
                R.id.label_tv10, R.id.label_tv11, R.id.label_tv12, R.id.label_tv15,
                R.id.label_tv16, R.id.label_tv17, R.id.label_tv18, R.id.label_tv19,
                R.id.label_tv20, R.id.label_tv21, R.id.label_tv22, R.id.label_tv23,
                R.id.label_tv24, R.id.label_tv25, R.id.label_tv26};
        // The same helper is run again for label_tv3 and label_tv5 in initLicChoose once their
        // text has been replaced.
        StringTool.updateLabelTextView(this, labels);
    }

    private void setProgressDialog() {
        // A non-cancelable spinner dialog; uploadPic reuses it and swaps in its own message.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("系统提示");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("正在加载，请稍候");
        progressDialog.setCancelable(false);
    }


    private void initListener() {
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Only the latest vertical offset is kept, for scrollByDistance.
                nestedScrollHeight = scrollY;
            }
        });
        // Until a licence type is chosen, the number field takes only the characters in
        // id_licno_digits.
        et_license_num.setKeyListener(DigitsKeyListener.getInstance(getResources().getString(R.string.id_licno_digits))); // 默认为数字字母
        farm_have_license_radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Cleared first because the set of accepted characters changes with the licence
                // choice.
                et_license_num.setText("");
                if (checkedId == R.id.farm_have_license_radio) {
                    isHaveLicense = true;
                    farm_have_license_radio.setTextColor(getResources().getColor(com.gallerix.y_15_self_check.R.color.blue));
                    farm_no_license_radio.setTextColor(getResources().getColor(com.gallerix.y_15_self_check.R.color.black));
                } else if (checkedId == R.id.farm_no_license_radio) {
                    isHaveLicense = false;
                    farm_have_license_radio.setTextColor(getResources().getColor(com.gallerix.y_15_self_check.R.color.black));
                    farm_no_license_radio.setTextColor(getResources().getColor(com.gallerix.y_15_self_check.R.color.blue));
                }
                // Runs after the flag is set, so the hints, labels and spinner contents follow the
                // new choice.
                initLicChoose();
            }
        });
        spinner_register_status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only position 0 is mapped; picking another position leaves registerType at its
                // last value.
                if (position == 0) {
                    registerType = "1";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spinner_operation_status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Operation status: position 0 gives "1" and position 1 gives "2".
                if (position == 0) {
                    operationType = "1";
                } else if (position == 1) {
                    operationType = "2";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        tv_farm_lot_open_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The date picker writes the chosen date straight into this text view, and
                // submit() reads it back as the market creation date.
                UIHelper.showDatePicerDialog(RegisterFarmLotActivity.this, tv_farm_lot_open_time);
            }
        });
        spinner_farm_lot_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Market type: position 0 gives "1" and position 1 gives "2".
                if (position == 0) {
                    farmLotType = "1";
                } else if (position == 1) {
                    farmLotType = "2";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        initAdapterSalesType();
    }

    /**
     * Builds the sales-category grid from the six fixed entries and keeps the list in
     * salesTypeDataList so that bindUpholdView can tick entries in place.
     */
    private void initAdapterSalesType() {
        salesTypeDataList = getTypeData();
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        recyclerViewSalesType.setLayoutManager(manager);
        // Nested scrolling is off so the grid scrolls with the outer NestedScrollView instead of
        // on its own.
        recyclerViewSalesType.setNestedScrollingEnabled(false); // 禁用嵌套滑动
        salesTypeAdapter = new FarmLotCheckboxAdapter(salesTypeDataList, 300);
        recyclerViewSalesType.setAdapter(salesTypeAdapter);
    }

    /**
     * Six categories with values "1" to "6"; "6" is the other category that submit() pairs with
     * the free-text field. Both flags start false.
     */
    private List<FarmLotCheckboxEntity> getTypeData() {
        List<FarmLotCheckboxEntity> dataList = new ArrayList<>();
        FarmLotCheckboxEntity entity = new FarmLotCheckboxEntity("蔬菜类", "1", false, false);
        dataList.add(entity);

        FarmLotCheckboxEntity entity1 = new FarmLotCheckboxEntity("水果类", "2", false, false);
        dataList.add(entity1);

        FarmLotCheckboxEntity entity2 = new FarmLotCheckboxEntity("畜禽类", "3", false, false);
        dataList.add(entity2);

        FarmLotCheckboxEntity entity3 = new FarmLotCheckboxEntity("水产品类", "4", false, false);
        dataList.add(entity3);

        FarmLotCheckboxEntity entity4 = new FarmLotCheckboxEntity("食用菌类", "5", false, false);
        dataList.add(entity4);

        FarmLotCheckboxEntity entity5 = new FarmLotCheckboxEntity("其他类", "6", false, false);
        dataList.add(entity5);
        return dataList;
    }

    /**
     * Switches the form between company mode (licenseType "1") and person mode (licenseType "2")
     * and puts the matching licence types into the spinner.
     */
    private void initLicChoose() {
        if (isHaveLicense) { //是否有营业执照，有->企业，无->个人
            et_license_num.setHint("统一社会信用代码");
            et_enterprise_name.setHint("企业名称");
            label_tv3.setText("统一社会信用代码：");
            label_tv5.setText("企业名称：");
            licenseType = "1";
            // The array is replaced in place, so the adapter below is always built from the list
            // for the current mode.
            spinner_license_type_list = getResources().getStringArray(R.array.farm_lot_license_type_company);
        } else {
            et_license_num.setHint("证件号码");
            et_enterprise_name.setHint("自然人姓名");
            label_tv3.setText("证件号码：");
            label_tv5.setText("自然人姓名：");
            licenseType = "2";
            spinner_license_type_list = getResources().getStringArray(R.array.farm_lot_license_type_personal);
        }
        StringTool.updateLabelTextView(this, new int[]{R.id.label_tv3, R.id.label_tv5});
        ArrayAdapter<String> licenseListType = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, spinner_license_type_list);
        licenseListType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_license_type.setAdapter(licenseListType);
        // The listener is attached again on every mode switch; each pick clears the number and
        // sets licenseType and the allowed characters for that position.
        spinner_license_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                et_license_num.setText("");
                if (isHaveLicense) { //有营业执照
                    licenseType = "1"; // 营业执照
                    et_license_num.setKeyListener(DigitsKeyListener.getInstance(getResources().getString(R.string.id_licno_digits)));
                } else { //没有营业执照
                    // Positions 0, 1 and 2 of the personal array map to ID card "2", passport "3"
                    // and other "4"; any other position leaves licenseType as it was.
                    if (position == 0) {
                        licenseType = "2"; //身份证
                        et_license_num.setKeyListener(DigitsKeyListener.getInstance(getResources().getString(R.string.id_card_digits)));
                    } else if (position == 1) {
                        licenseType = "3"; //护照
                        et_license_num.setKeyListener(DigitsKeyListener.getInstance(getResources().getString(R.string.id_passport_digits)));
                    } else if (position == 2) {
                        licenseType = "4"; //其他
                        // Plain text input replaces the restricted digit list for the other
                        // licence types.
                        et_license_num.setInputType(InputType.TYPE_CLASS_TEXT);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Both region trees start loading here whatever the mode; only the edit mode also locks the
     * licence choice, hides the password rows and fetches the saved data.
     */
    private void initData() {
        // Reads the bundled asset synchronously, so the address picker has data before any tap.
        initJsonData();
        // The regulator tree arrives asynchronously; terminalExistFlag stays false until it does.
        initOkHttp();
        if ("register".equals(from)) { // 注册
        } else if ("edit".equals(from)) { // 编辑

            // 1、不可以编辑 是否有营业执照
            farm_have_license_radio_group.setEnabled(false); // 不可用
            // Each radio button is disabled as well as the group, so the licence choice cannot be
            // changed in edit mode.
            farm_have_license_radio.setEnabled(false);
            farm_no_license_radio.setEnabled(false);
            // 2、隐藏 输入密码 相关布局
            findViewById(R.id.et_register_password_layout).setVisibility(View.GONE);
            findViewById(R.id.et_register_password_tip).setVisibility(View.GONE);
            // 3、回显绑定
            getInfoData(); //获取信息，数据回显
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus keeps no reference to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it changes view visibility.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickEvent(ClickEvent event) {
        if (event != null) {
            // The other-name field is shown only when the event carries "其他" and is hidden for any
            // other value.
            if ("其他".equals(event.data)) {
                et_farm_lot_sales_other.setVisibility(View.VISIBLE);
            } else {
                et_farm_lot_sales_other.setVisibility(View.GONE);
            }
            // Refreshes the grid so that its check states match the data list.
            salesTypeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    @OnClick({R.id.tv_regulator, R.id.tv_register_gs, R.id.iv_farm_lot_licence, R.id.tv_operation_address, R.id.tv_location})
    public void onClick(View v) {
        // ButterKnife routes the five listed IDs here; each branch runs its action, some only
        // after a runtime permission check.
        switch (v.getId()) {
            case R.id.tv_location:
                // The map opens only once both location permissions are granted; a denial does
                // nothing.
                checkpressmision(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, new PermissionListener() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(mContext, MyMapActivity.class);
                        intent.putExtra("lang", lang);
                        intent.putExtra("lat", lat);
                        intent.putExtra("type", "1");
                        intent.putExtra("shopaddr", et_farm_lot_address_detail.getText().toString());
                        // The current coordinates and detail address go to the map, and its reply
                        // comes back in onActivityResult under request code 100.
                        startActivityForResult(intent, 100);
                    }

                    @Override
                    public void onDenied(List<String> deniedPermission) {
                    }
                });
                break;
            case R.id.tv_regulator: // 基层监管机构名称
                // The picker needs the lists built by initOkHttp, so it opens only after the
                // regulator response has arrived.
                if (terminalExistFlag) {
                    initPickerView(); // 基层监管机构已加载
                } else {
                    ToastUtil.show(mContext, "基层监管机构加载失败，请退出后重新进入");
                }
                break;
            case R.id.iv_farm_lot_licence:
                // Camera and storage permissions are needed before the picker can take or read a
                // photo.
                checkpressmision(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionListener() {
                    @Override
                    public void onGranted() {
                        // Marks the licence slot before the picker starts, so that the image
                        // coming back is uploaded for it.
                        imgTag = 1;
                        choseItemsByPic(); // 拍照or图库
                    }

                    @Override
                    public void onDenied(List<String> deniedPermission) {
                    }
                });
                break;
            case R.id.tv_register_gs: // 注册or编辑
                // Only the register mode has a submit action; the edit branch does nothing.
                if ("register".equals(from)) { // 注册
                    submit();
                } else if ("edit".equals(from)) { // 编辑

                }
                break;
            case R.id.tv_operation_address:
                // Opens the business-address picker built from province.json.
                showPickerView();
                break;
            default:
                break;
        }
    }

    /**
     * Maps a three-column pick to a regulator. A "全部" in a column means the level above it is
     * chosen. Example: province P, city C, district "全部" gives C's name and code, regaddrdl = P's
     * code, regaddrzl = C's code, regaddrxl = null.
     */
    private void initPickerView() {
        mPvOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // A city without districts has "" in its third column, so picking it falls into
                // the else branch and stores "" as tvRegulatorCode, which submit() then rejects.
                if ((options3Items.get(options1).get(options2).get(options3)).equals("全部")) {
                    // City and district both "全部" means the whole province: its display text and
                    // org code are used, and both lower codes are null.
                    if ((options2Items.get(options1).get(options2)).equals("全部")) {
                        tvRegulator.setText((options1Items.get(options1)).getPickerViewText());
                        tvRegulatorCode = (options1Items.get(options1)).getOrgcode();
                        regaddrdl = (options1Items.get(options1)).getOrgcode();
                        regaddrzl = null;
                    } else {
                        tvRegulator.setText(options2Items.get(options1).get(options2));
                        tvRegulatorCode = options2ItemsID.get(options1).get(options2);
                        regaddrdl = (options1Items.get(options1)).getOrgcode();
                        regaddrzl = options2ItemsID.get(options1).get(options2);
                    }
                    // In both "全部" cases the district code is dropped.
                    regaddrxl = null;
                } else {
                    // A real district was picked, so all three level codes are stored.
                    tvRegulator.setText(options3Items.get(options1).get(options2).get(options3));
                    tvRegulatorCode = options3ItemsID.get(options1).get(options2).get(options3);
                    regaddrdl = (options1Items.get(options1)).getOrgcode();
                    regaddrzl = options2ItemsID.get(options1).get(options2);
                    regaddrxl = options3ItemsID.get(options1).get(options2).get(options3);
                }
                Log.i("TAG", "" + options1Items.get(options1).getPickerViewText() + ":" + options1Items.get(options1).getOrgname());
                Log.i("TAG", "" + options2Items.get(options1).get(options2) + ":" + options2ItemsID.get(options1).get(options2));
                Log.i("TAG", "" + options3Items.get(options1).get(options2).get(options3) + ":" + options3ItemsID.get(options1).get(options2).get(options3));
            }
        })
                .setTitleText("地区选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        // The three lists must stay index-aligned with their ID twins, or the code looked up would
        // not belong to the name shown.
        mPvOptions.setPicker(options1Items, options2Items, options3Items);
        mPvOptions.show();
    }

    /**
     * Reads every field, then checks them in form order. The first failure shows a toast, scrolls
     * toward that field and stops. Only when every check passes is the entity built.
     */
    private void submit() {
        String licenceNum = et_license_num.getText().toString(); // 证件号码
        String enterpriseName = et_enterprise_name.getText().toString(); // 企业名称(自然人姓名)
        String farmLotName = et_farm_lot_name.getText().toString(); // 市场名称
        String farmLotOpener = et_farm_lot_opener.getText().toString(); // 开办者姓名(法人)
        String farmLotOpenerPhone = et_farm_lot_opener_phone.getText().toString(); // 开办者联系方式
        String farmLotFzrName = et_farm_lot_fzr_name.getText().toString(); // 市场负责人姓名
        String farmLotFzrPhone = et_farm_lot_fzr_phone.getText().toString(); // 市场负责人联系方式
        String farmLotAddress = et_farm_lot_address.getText().toString(); //住所
        // The coordinates are taken from the text views, which hold only pairs accepted in
        // onActivityResult.
        lang = tvLongitude.getText().toString();
        lat = tvLatitude.getText().toString();

        String farmLotAddressDetails = et_farm_lot_address_detail.getText().toString(); // 经营地址
        String farmLotOpenTime = tv_farm_lot_open_time.getText().toString(); // 市场创建日期
        String farmLotLongTermNum = et_farm_lot_long_term_num.getText().toString(); // 市场内长期销售者数量
        String farmLotSeasonalNum = et_farm_lot_seasonal_num.getText().toString(); // 季节性入场销售者数量
        String registerPhone = et_register_phone.getText().toString(); // 登录手机号
        String registerPassword = et_register_password.getText().toString(); // 密码(明文)
        et_register_password2.getText().toString(); // 再次输入密码

        // licenseType starts as "1" and every code path sets it to a non-empty code, so this
        // branch runs only if a restored certtype is empty.
        if (StringUtils.isEmpty(licenseType)) {
            ToastUtil.show(mContext, "请选择证照类型");
            nestedScrollView.fullScroll(ScrollView.FOCUS_UP);
        } else if (StringUtils.isEmpty(licenceNum)) {
            if (isHaveLicense) {
                ToastUtil.show(mContext, "请输入统一社会信用代码");
            } else {
                ToastUtil.show(mContext, "请输入证件号码");
            }
            // Scrolls toward the number field so the missing input is in view.
            scrollByDistance(et_license_num);
        } else {
            if (isHaveLicense) { // 有营业执照
                // Company mode accepts 8 to 18 ASCII letters or digits; for example a 12-character
                // alphanumeric code passes and a 20-character one fails.
                Pattern ID_NUM_PATTERN1 = Pattern.compile("^[a-zA-Z0-9]{8,18}$");
                boolean mIDNumPattern1 = ID_NUM_PATTERN1.matcher(licenceNum).matches();
                if (!mIDNumPattern1) { // 统一信用代码
                    ToastUtil.show(mContext, "统一信用代码格式不正确");
                    return;
                }
            } else {
                // An ID card number must be exactly 18 letters or digits.
                if ("2".equals(licenseType)) { // 身份证
                    Pattern ID_NUM_PATTERN1 = Pattern.compile("^[a-zA-Z0-9]{18}$");
                    boolean mIDNumPattern1 = ID_NUM_PATTERN1.matcher(licenceNum).matches();
                    if (!mIDNumPattern1) {
                        ToastUtil.show(mContext, "身份证号码不正确");
                        return;
                    }
                } else if ("3".equals(licenseType)) {// 护照
                    Pattern ID_NUM_PATTERN1 = Pattern.compile("^([a-zA-z]|[0-9]){5,17}$");
                    boolean mIDNumPattern1 = ID_NUM_PATTERN1.matcher(licenceNum).matches();
                    if (!mIDNumPattern1) {
                        ToastUtil.show(mContext, "护照号码不正确");
                        return;
                    }
                } else { // other
                    Pattern ID_NUM_PATTERN1 = Pattern.compile("^{8,18}$");
                    boolean mIDNumPattern1 = ID_NUM_PATTERN1.matcher(licenceNum).matches();
                    if (!mIDNumPattern1) {
                        ToastUtil.show(mContext, "请输入8到18位证件号码");
                        return;
                    }
                }
            }
            // A format failure above returns at once; from here on each empty check runs only
            // after the number has passed.
            if (StringUtils.isEmpty(enterpriseName)) {
                if (isHaveLicense) {
                    ToastUtil.show(mContext, "企业名称");
                } else {
                    ToastUtil.show(mContext, "自然人姓名");
                }
                scrollByDistance(et_enterprise_name);
            } else if (StringUtils.isEmpty(farmLotName)) {
                ToastUtil.show(mContext, "请输入市场名称");
                scrollByDistance(et_farm_lot_name);
            } else if (StringUtils.isEmpty(farmLotOpener)) {
                ToastUtil.show(mContext, "请输入开办者姓名（法人）");
                scrollByDistance(et_farm_lot_opener);
            } else if (StringUtils.isEmpty(farmLotOpenerPhone)) {
                ToastUtil.show(mContext, "请输入开办者联系方式");
                scrollByDistance(et_farm_lot_opener_phone);
            } else if (StringUtils.isEmpty(farmLotFzrName)) {
                ToastUtil.show(mContext, "请输入市场负责人姓名");
                scrollByDistance(et_farm_lot_fzr_name);
            } else if (StringUtils.isEmpty(farmLotFzrPhone)) {
                ToastUtil.show(mContext, "请输入市场负责人联系方式");
                scrollByDistance(et_farm_lot_fzr_phone);
            } else if (StringUtils.isEmpty(farmLotAddress)) {
                ToastUtil.show(mContext, "请输入住所");
                scrollByDistance(et_farm_lot_address);
            } else if (StringUtils.isEmpty(registerType)) {
                ToastUtil.show(mContext, "请选择登记状态");
                scrollByDistance(spinner_register_status);
            } else if (StringUtils.isEmpty(operationType)) {
                ToastUtil.show(mContext, "请选择经营状态");
                scrollByDistance(spinner_operation_status);
            } else if (StringUtils.isEmpty(farmLotAddressDetails)) {
                ToastUtil.show(mContext, "请输入经营详细地址");
                scrollByDistance(et_farm_lot_address_detail);
            } else if (StringUtils.isEmpty(farmLotOpenTime)) {
                ToastUtil.show(mContext, "请选择市场创建日期");
                scrollByDistance(tv_farm_lot_open_time);
            } else if (StringUtils.isEmpty(farmLotType)) {
                ToastUtil.show(mContext, "请选择市场类型");
                scrollByDistance(spinner_farm_lot_type);
            } else if (StringUtils.isEmpty(salesType)) {
                ToastUtil.show(mContext, "请选择销售的食用农产品种类");
            } else if ("6".equals(salesType) && StringUtils.isEmpty(et_farm_lot_sales_other.getText().toString())) {
                ToastUtil.show(mContext, "请输入其他类食用农产品种类名称");
            } else if (StringUtils.isEmpty(farmLotLongTermNum)) {
                ToastUtil.show(mContext, "请输入市场内长期销售者数量");
                // These fields sit near the end of the form, so the view jumps to the bottom
                // instead of calling scrollByDistance.
                nestedScrollView.fullScroll(ScrollView.FOCUS_DOWN);
            } else if (StringUtils.isEmpty(farmLotSeasonalNum)) {
                ToastUtil.show(mContext, "请输入季节性入场销售者数量");
                nestedScrollView.fullScroll(ScrollView.FOCUS_DOWN);
            } else if (StringUtils.isEmpty(tvRegulatorCode)) {
                ToastUtil.show(mContext, "请选择监管机构名称");
                nestedScrollView.fullScroll(ScrollView.FOCUS_DOWN);
            } else if (StringUtils.isEmpty(registerPhone)) {
                ToastUtil.show(mContext, "请输入登录手机号");
                nestedScrollView.fullScroll(ScrollView.FOCUS_DOWN);
            } else if (!StringUtils.isMobileNumber(registerPhone)) {
                ToastUtil.show(mContext, "请输入正确的手机号");
            } else if (StringUtils.isEmpty(registerPassword)) {
                ToastUtil.show(mContext, "请输入密码");
                nestedScrollView.fullScroll(ScrollView.FOCUS_DOWN);
            } else if (!PatternUtils.isPassword2(registerPassword)) {
                Toast.makeText(mContext, R.string.password_verify_tip2, Toast.LENGTH_SHORT).show();
            } else {
                // Field names follow the server's JSON keys, because Gson serialises the entity
                // under those names.
                RegisterFarmLotEntity entity = new RegisterFarmLotEntity();
                // "1" means the market holds a business licence and "2" means it does not, the
                // same mapping bindUpholdView reads back.
                entity.ishavemarketsubject = isHaveLicense ? "1" : "2";
                entity.certtype = licenseType;
                entity.uniscidorcerno = licenceNum;
                entity.uniscidorcerpicpath = licenceUrl;

                entity.entname = enterpriseName;
                entity.marketname = farmLotName;
                entity.lerep = farmLotOpener;
                entity.contactinfo = farmLotOpenerPhone;
                entity.dom = farmLotAddress;
                entity.regstate = registerType;
                entity.marketbusinessaddressproname = provinceName;
                entity.marketbusinessaddressprovince = provinceCode;
                entity.marketbusinessaddresscityname = cityName;
                entity.marketbusinessaddresscity = cityCode;
                entity.marketbusinessaddresscountyname = areaName;
                entity.marketbusinessaddresscounty = areaCode;
                entity.marketbusinessaddress = farmLotAddressDetails;
                entity.markettype = farmLotType;
                entity.sellagriculturalproductstype = salesType;
                entity.othertype = et_farm_lot_sales_other.getText().toString();
                entity.marketprincipalname = farmLotFzrName;
                entity.marketprincipalcontactinfo = farmLotFzrPhone;
                entity.marketlongtermsellsnumber = farmLotLongTermNum;
                entity.seasonsellsnumber = farmLotSeasonalNum;
                entity.operatingstatus = operationType;
                entity.marketcreatedate = farmLotOpenTime;
                entity.operateorgcode = tvRegulatorCode;
                entity.operateorg = tvRegulator.getText().toString();
                entity.loginname = registerPhone;
                entity.password = registerPassword;

                // The shared base parameters are extended with the entity JSON and the stored
                // session keys.
                HashMap<String, String> params = BaseParamBean.build();
                // The whole entity travels as one JSON string under the key "strObject".
                params.put("strObject", new Gson().toJson(entity)); // {"strObject","json"}
                params.put("userid", SystemUtils.getSharedPreferences(this, "userid"));
                params.put("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
            }
        }
    }

    /**
     * Opens the app's image selector in single mode with the camera enabled; its reply arrives in
     * onActivityResult under request code 200.
     */
    private void choseItemsByPic() {
        Intent intent = new Intent(this, MultiImageSelector7Activity.class);
        // 是否显示调用相机拍照
        intent.putExtra("show_camera", true);
        // 设置模式
        intent.putExtra("select_count_mode", MultiImageSelector7Activity.MODE_SINGLE);
        startActivityForResult(intent, 200);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For each path the selector returns, the image is shrunk, saved under FILERESOURCES, and
        // the saved copy is passed to addPicView.
        if (requestCode == 200 && resultCode == RESULT_OK) {
            List<String> path = (List<String>) data.getStringArrayListExtra("select_result");
            List<String> small = new ArrayList<String>();
            for (int i = 0; i < path.size(); i++) {
                String strImgPath = SystemConfig.AndroidConfig.FILERESOURCES;
                // The name is a yyyyMMddHHmmss timestamp followed by the loop index and ".jpg", so
                // two images saved in the same second still get different names.
                String fileName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + i + ".jpg";//照片命名
                // 进行压缩
                int width = 480;
                int height = 800;
                // 480 by 800 are the bounds passed to ImageUtil.getSmallBitmap; the saved file is
                // the shrunk bitmap, not the original.
                Bitmap photo = ImageUtil.getSmallBitmap(path.get(i), width, height);
                ImageUtil.savaImage(this, photo, strImgPath + fileName);
                small.add(strImgPath + fileName);
            }
            if (small.size() > 0) {
                for (int i = 0; i < small.size(); i++) {
                    addPicView(small.get(i));
                }
            }
        }
        // Coordinates come back from MyMapActivity under the same request code 100 used in
        // onClick.
        if (requestCode == 100 && resultCode == RESULT_OK) { // 地图选取经纬度
            // lang and lat are assigned before the check, so a rejected pair is what the next map
            // launch receives, while the text views keep the last accepted pair.
            lang = data.getStringExtra("newlang");
            lat = data.getStringExtra("newlat");
            // An empty value, or a value that parses to 0, leaves the text views unchanged.
            if (StringTool.isEmpty(lang) || StringTool.isEmpty(lat) || Double.parseDouble(lang) == 0 || Double.parseDouble(lat) == 0) {

            } else {
                tvLongitude.setText(lang);
                tvLatitude.setText(lat);
            }
        }
    }

    /**
     * Only imgTag 1, the licence slot, leads to an upload; any other tag drops the path.
     */
    private void addPicView(String path) {
        if (imgTag == 1) {
            uploadPic(1, path);
        }
    }

    /**
     * Posts the file as multipart field "file_upload" while the shared progress dialog is shown;
     * the reply decides what licenceUrl holds and whether the preview is updated.
     */
    private void uploadPic(final int type, final String path) {
        String url = SystemConfig.URL.webuploader;
        LogUtil.e("url", url);
        progressDialog.setMessage("正在上传图片，请稍候");
        // The dialog cannot be cancelled by the user; it is closed in onSuccess and onError.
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
                    ImageUploadEntity imageUploadEntity = JSONHelper.getObject(result, ImageUploadEntity.class);
                    if (imageUploadEntity != null) {
                        // A non-empty msg counts as success: the local file is shown in the
                        // licence view and msg is kept as the server path that submit() sends.
                        if (imageUploadEntity.getMsg().length() > 0) {
                            if (type == 1) {
                                x.image().bind(iv_farm_lot_licence, new File(path).toURI().toString(), options);
                                licenceUrl = imageUploadEntity.getMsg();
                            }
                        }
                    } else {
                        // A reply that does not parse into an entity clears any earlier licence
                        // path.
                        if (type == 1) {
                            licenceUrl = "";
                        }
                    }
                } catch (Exception e) {
                    // 解析错误
                    e.printStackTrace();
                    LogUtil.e("error", e.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("HTTPERROR", ex.toString());
                // The user must pick the image again, because no retry is made here.
                Toast.makeText(getApplicationContext(), "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
                progressDialog.cancel();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 滑动到指定控件的位置
     */
    public void scrollByDistance(View view) {
        // A null view is ignored.
        if (view == null) return;
        // The view's measured height, not its position, is the base of the distance.
        int dy = view.getMeasuredHeight();
        // The scroll view's top on screen is read once and then reused from the field.
        if (nestedScrollViewTop == 0) { // 首次记录滚动控件在屏幕上的顶部位置
            int[] intArray = new int[2];
            nestedScrollView.getLocationOnScreen(intArray);
            nestedScrollViewTop = intArray[1];
        }
        // Example: a view 120 px tall with the scroll view top at 200 gives distance -80; after a
        // scroll of 500 px, smoothScrollBy moves by 420.
        int distance = dy - nestedScrollViewTop;
        nestedScrollView.fling(distance);
        // The scroll offset tracked by the scroll listener is added to the distance.
        nestedScrollView.smoothScrollBy(0, nestedScrollHeight + distance);
    }

    /**
     * 功能：查询监管机构
     */
    private void initOkHttp() {
        // The configured org code goes in as the root for the regulator query.
        HashMap<String, String> params = new HashMap<>();
        params.put("orgcode", SystemConfig.ORGCODE);
        // The callback is given the main looper, so success and fail run on the UI thread and can
        // touch views and the option lists.
        OKHttp3Task.newInstance(params, getMainLooper())
                .test()
                .responseBean(SystemConfig.URL.REGULATOR, new IBeanCallBack<RegulatorBean>() {
                    @Override
                    public void success(String result, RegulatorBean regulatorBean) {
                        Log.i("json", result);
                        // Stored before the empty-list check, so the picker may still open with
                        // empty lists if the server sends the flag but no orgs.
                        terminalExistFlag = regulatorBean.isTerminalExistFlag();
                        options1Items = regulatorBean.getOrgList();
                        // A null or empty org list returns before the nested lists are filled.
                        if (options1Items == null || options1Items.size() <= 0) {
                            return;
                        }
                        // One list reused for every province; it is cleared at the start of each
                        // loop and then holds the single "全部" child of the inserted city row.
                        ArrayList<RegulatorBean.OrgListBean.LowerListBeanX.LowerListBean> achildren = new ArrayList<>();
                        for (int i = 0; i < options1Items.size(); i++) {//遍历省份
                            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
                            ArrayList<String> CityListId = new ArrayList<>();//该省的城市ID列表（第二级）
                            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）
                            ArrayList<ArrayList<String>> Province_AreaListId = new ArrayList<>();//该省的所有地区ID列表（第三级）

                            //添加级联
                            options1Items.get(i).setAreaName(options1Items.get(i).getOrgname());
                            // Cleared so the row inserted for this province starts with only its
                            // own "全部" child.
                            if (achildren.size() != 0) achildren.clear();
                            // A province with more than one city gets a "全部" city row at index 0
                            // carrying the province code. For example, 3 cities become 4 entries.
                            // A province with exactly one city gets no such row.
                            if (options1Items.get(i).getLowerList().size() != 1) {
                                achildren.add(0, new RegulatorBean.OrgListBean.LowerListBeanX.LowerListBean("全部", "全部", options1Items.get(i).getOrgcode()));
                                options1Items.get(i).getLowerList().add(0, new RegulatorBean.OrgListBean.LowerListBeanX("全部", "全部", options1Items.get(i).getOrgcode(), achildren));
                            }

                            // The city names and codes built here line up by index with the
                            // province's lowerList, including any inserted "全部" row.
                            for (int c = 0; c < options1Items.get(i).getLowerList().size(); c++) {//遍历该省份的所有城市
                                String CityName = options1Items.get(i).getLowerList().get(c).getOrgname();
                                CityList.add(CityName);//添加城市
                                CityListId.add(options1Items.get(i).getLowerList().get(c).getOrgcode());//添加城市ID
                                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                                ArrayList<String> City_AreaListId = new ArrayList<>();//该城市的所有地区ID列表
                                //如果无地区数据，添加空字符串，防止数组越界
                                if (options1Items.get(i).getLowerList().get(c).getLowerList() == null
                                        || options1Items.get(i).getLowerList().get(c).getLowerList().size() == 0) {
                                    // A city without districts gets one "" entry, in its ID list
                                    // too, so the picker's third column is not empty.
                                    City_AreaList.add("");
                                    City_AreaListId.add("");
                                } else {
                                    List<RegulatorBean.OrgListBean.LowerListBeanX.LowerListBean> children = options1Items.get(i).getLowerList().get(c).getLowerList();
                                    // The prepend is skipped when the list has one entry and the
                                    // province's first city row is "全部". This keeps the inserted
                                    // row at a single "全部", and it also applies to a real city
                                    // with one district in such a province.
                                    if (children.size() == 1 && options1Items.get(i).getLowerList().get(0).getOrgname().equals("全部")) {
                                        // 已有"全部"时不再添加
                                    } else {
                                        // A "全部" district carrying the city code lets
                                        // initPickerView select the whole city.
                                        children.add(0, new RegulatorBean.OrgListBean.LowerListBeanX.LowerListBean("全部", "全部", options1Items.get(i).getLowerList().get(c).getOrgcode()));
                                    }
                                    for (int j = 0; j < children.size(); j++) {//遍历该城市的所有地区
                                        City_AreaList.add(children.get(j).getOrgname());
                                        City_AreaListId.add(children.get(j).getOrgcode());
                                    }
                                }
                                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
                                Province_AreaListId.add(City_AreaListId);//添加该省所有地区数据
                            }
                            // All four lists are appended at the same time, so index i means the
                            // same province in every one of them.
                            options2Items.add(CityList);
                            options2ItemsID.add(CityListId);
                            options3Items.add(Province_AreaList);
                            options3ItemsID.add(Province_AreaListId);
                        }
                    }

                    @Override
                    public void fail(String result) {
                        // A failed query only shows the message; the lists stay empty and
                        // terminalExistFlag stays false.
                        UIHelper.showToast(result);
                    }
                });
    }


    //弹出选择器
    private void showPickerView() {
        // The three positions index both the name lists and the operationData tree, so names and
        // codes come from the same entries.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                provinceName = optionsItemsProvince.get(options1);
                cityName = optionsItemsCity.get(options1).get(options2);
                areaName = optionsItemsArea.get(options1).get(options2).get(options3);
                tvOperationAddress.setText(provinceName + "  " + cityName + "  " + areaName);

                // The codes are read from the parsed tree, not from the name lists, which hold
                // names only.
                provinceCode = operationData.get(options1).getOrgcode();
                cityCode = operationData.get(options1).getArea().get(options2).getOrgcode();
                areaCode = operationData.get(options1).getArea().get(options2).getArea().get(options3).getOrgcode();
            }

        }).setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();
        // The first column holds whatever initJsonData put into optionsItemsProvince.
        pvOptions.setPicker(optionsItemsProvince, optionsItemsCity, optionsItemsArea);
        pvOptions.show();
    }

    /**
     * 解析省市县（地区）数据
     */
    private void initJsonData() {//解析数据
        // The asset is read as a string and parsed by parseData into province entries.
        String JsonData = Json2ListUtils.getJson(this, "province.json");
        // parseData returns whatever entries it parsed before an exception, possibly none.
        ArrayList<FarmOrgEntity> jsonBean = parseData(JsonData);//用Gson 转成实体
        operationData = jsonBean;
        // Only the first province's name enters the first column, while the city and district
        // lists are built for every province in the file.
        optionsItemsProvince.add(operationData.get(0).getOrgname());

        // Cities and districts are gathered into lists that line up with the provinces by index.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）
            for (int c = 0; c < jsonBean.get(i).getArea().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getArea().get(c).getOrgname();
                CityList.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                //如果无地区数据，添加空字符串，防止数组越界
                if (jsonBean.get(i).getArea().get(c).getArea() == null
                        || jsonBean.get(i).getArea().get(c).getArea().size() == 0) {
                    // A city without districts gets one "" entry, so its third column is not
                    // empty.
                    City_AreaList.add("");
                } else {
                    List<FarmOrgEntity> areaList = jsonBean.get(i).getArea().get(c).getArea();
                    for (int j = 0; j < areaList.size(); j++) {//遍历该城市的所有地区
                        City_AreaList.add(areaList.get(j).getOrgname());
                    }
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }
            optionsItemsCity.add(CityList);
            optionsItemsArea.add(Province_AreaList);

        }
    }

    /**
     * 功能：解析省市县（地区）数据
     */
    public ArrayList<FarmOrgEntity> parseData(String result) {//Gson 解析
        // Parses the JSON array one object at a time with Gson; an exception ends the loop and the
        // entries read so far are returned.
        ArrayList<FarmOrgEntity> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                // Each array element is converted to a string and mapped into a FarmOrgEntity.
                FarmOrgEntity entity = gson.fromJson(data.optJSONObject(i).toString(),
                        FarmOrgEntity.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A malformed array returns an empty or partial list rather than throwing.
        return detail;
    }

    /**
     * 功能：获取市场管理员个人信息
     */
    private void getInfoData() {
        // Posts the stored userid and userkey, with userkey also sent as the Authorization header,
        // and branches on the reply.
        String url = SystemConfig.URL.YN_GET_USER_URL;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("userid", SystemUtils.getSharedPreferences(mContext, "userid"));
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(mContext, "userkey"));
        params.addHeader("Authorization", SystemUtils.getSharedPreferences(this, "userkey"));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                try {
                    CY_UserInfoResult entity = new Gson().fromJson(result, CY_UserInfoResult.class);
                    // A "usertimeout" error opens the password login, shows a toast and exits
                    // through the application's activity manager.
                    if ("usertimeout".equals(entity.getErrMessage())) {
                        Intent intent = new Intent(mContext, CY_PwdLoginActivity.class);
                        startActivity(intent);
                        Toast.makeText(mContext, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                        CustomApplication.manager.exit();
                    } else {
                        // A true terminal flag starts the form fill; otherwise the server message
                        // is shown in a dialog whose confirm button closes this screen.
                        if (entity.isTerminalExistFlag()) {
                            bindUpholdView(null);
                        } else {
                            showFailureDialog("提 示", entity.getErrMessage());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network failure shows a toast and leaves the form empty.
                Toast.makeText(mContext, "暂无数据，请稍候再试", Toast.LENGTH_SHORT).show();
                ex.printStackTrace();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Fills the form from the RegisterFarmLotEntity parsed from the asset "test/farmlot.json", and
     * sets the state fields behind each widget to match.
     */
    private void bindUpholdView(RegisterFarmLotEntity entity) {
        String json = JsonUtils.getAssetsJSON(mContext, "test/farmlot.json");
        RegisterFarmLotEntity data = new Gson().fromJson(json, RegisterFarmLotEntity.class);
        if (data != null) {
            // Checking a radio fires the group listener, which runs initLicChoose and clears the
            // number field, so the number must be set after this step.
            if ("1".equals(data.ishavemarketsubject)) { // 有营业执照的流程
                farm_have_license_radio.setChecked(true);
            } else {
                farm_no_license_radio.setChecked(true);
            }
            et_license_num.setText(data.uniscidorcerno); // 营业执照证/证件号码
            // Overwrites the "1" or "2" that initLicChoose set when the radio changed, keeping the
            // stored certificate type.
            licenseType = data.certtype; // 营业执照证类型/证件类型
            licenceUrl = data.uniscidorcerpicpath; // 营业执照证图片路径

            et_enterprise_name.setText(data.entname); // 企业名称(自然人姓名)
            et_farm_lot_name.setText(data.marketname); // 市场名称
            et_farm_lot_opener.setText(data.lerep); // 开办者姓名(法人)
            et_farm_lot_opener_phone.setText(data.contactinfo); // 法人联系电话

            et_farm_lot_address.setText(data.dom); // 住所

            // The raw value is kept; only "1" and "2" move the spinner, to position 0 and 1.
            registerType = data.regstate;
            if ("1".equals(registerType)) {
                spinner_register_status.setSelection(0);
            } else if ("2".equals(registerType)) {
                spinner_register_status.setSelection(1);
            }
            provinceName = data.marketbusinessaddressproname;
            provinceCode = data.marketbusinessaddressprovince;
            cityName = data.marketbusinessaddresscityname;
            cityCode = data.marketbusinessaddresscity;
            areaName = data.marketbusinessaddresscountyname;
            areaCode = data.marketbusinessaddresscounty;

            tvOperationAddress.setText(provinceName + "  " + cityName + "  " + areaName);
            et_farm_lot_address_detail.setText(data.marketbusinessaddress);

            farmLotType = data.markettype;
            salesType = data.sellagriculturalproductstype;
            et_farm_lot_sales_other.setText(data.othertype);
            String[] salesTypeStr;
            // For example "1,3" splits into "1" and "3", and the grid entries with those values
            // are ticked; a value with no comma is used as it is.
            if (!StringUtils.isEmpty(salesType)) {
                if (salesType.contains(",")) {
                    salesTypeStr = salesType.split(",");
                } else {
                    salesTypeStr = new String[]{salesType};
                }
                for (String s : salesTypeStr) {
                    for (int i = 0; i < salesTypeDataList.size(); i++) {
                        // The inner loop stops at the first entry whose value matches.
                        if (s.equals(salesTypeDataList.get(i).value)) {
                            salesTypeDataList.get(i).choose = true;
                            salesTypeDataList.get(i).textChoose = true;
                            break;
                        }
                    }
                }
                salesTypeAdapter.notifyDataSetChanged();
            }
            et_farm_lot_fzr_name.setText(data.marketprincipalname);
            et_farm_lot_fzr_phone.setText(data.marketprincipalcontactinfo);

            et_farm_lot_long_term_num.setText(data.marketlongtermsellsnumber);
            et_farm_lot_seasonal_num.setText(data.seasonsellsnumber);

            // Same rule as registerType: "1" and "2" select positions 0 and 1, and any other value
            // leaves the spinner where it was.
            operationType = data.operatingstatus;
            if ("1".equals(operationType)) {
                spinner_operation_status.setSelection(0);
            } else if ("2".equals(operationType)) {
                spinner_operation_status.setSelection(1);
            }
            tv_farm_lot_open_time.setText(TimeTools.cutTime(data.marketcreatedate));
            // Restores both the code that submit() checks and the name that is shown.
            tvRegulatorCode = data.operateorgcode;
            tvRegulator.setText(data.operateorg);

        }
    }

    /**
     * 功能：错误弹窗提示
     */
    private void showFailureDialog(String title, String msg) {
        // Any earlier dialog is dismissed so that only one is on screen.
        if (commonDialog != null) {
            commonDialog.dismiss();
        }
        // An empty message is replaced with a generic load-failure text.
        String dlgContent = StringUtils.isEmpty(msg) ? "加载失败，请退出后重试！" : msg;
        commonDialog = new CommonDialog(this, title, dlgContent, false);
        commonDialog.setConfirmOnclickListener("确定", new CommonDialog.onConfirmOnclickListener() {
            @Override
            public void onConfirmClick() {
                // Confirming closes the dialog and finishes the activity, because the form cannot
                // be used without the loaded data.
                commonDialog.dismiss();
                finish();
            }
        });
        commonDialog.show();
    }
}
