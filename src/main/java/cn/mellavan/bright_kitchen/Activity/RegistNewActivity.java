/*
 * A shop registration screen that gathers the shop's name, contact person, category choices,
 * supervising organisation, map position, two document photos and expiry dates, then posts them to
 * the registration endpoint. Intent extras decide the mode ("1" business licence, "2" permit) and
 * prefill the fields, while AMap fixes and the map picker fill in the coordinates. Tapping an
 * organisation loads its children, so picks move from city to district to station, with the chosen
 * codes kept in the regaddr fields. Photos are scaled, saved locally and uploaded one at a time,
 * and the returned server paths are stored until toRegist checks every field and submits.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mellavan.bright_kitchen.CheckFrResult;
import cn.mellavan.bright_kitchen.GpsUtils;
import cn.mellavan.bright_kitchen.bean.IDictBean;
import cn.mellavan.bright_kitchen.bean.part3login.XKZResultBean;
import cn.mellavan.bright_kitchen.widget.DictDialogManager;
import cn.mellavan.bright_kitchen.widget.DictsDialogManager;
import cn.mellavan.common.activity.MultiImageSelector7Activity;
import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.util.Encoder;
import cn.mellavan.common.util.ImageUtil;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.common.util.StringTool;
import cn.mellavan.common.util.StringUtils;
import cn.mellavan.common.util.UIHelper;
import cn.mellavan.cybiz.app.common.entity.OrgEntity;
import cn.mellavan.cybiz.app.common.entity.rcgl.CY_DtypeResult;
import cn.mellavan.cybiz.app.ui.activity.MyMapActivity;
import cn.mellavan.cybiz.app.ui.adapter.OrgAdapter;
import cn.mellavan.ltbiz.app.common.entity.BaseEntity;
import cn.mellavan.ltbiz.app.common.entity.ImageUploadEntity;
import cn.mellavan.scbiz.app.ui.R;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.balysv.materialripple.MaterialRippleLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Activity that also serves as the OrgAdapter item listener. The three organisation levels, the
 * uploaded image paths and the coordinates are fields shared by the location, upload and selection
 * callbacks, and toRegist reads them all at submit time.
 */
@SuppressLint("NonConstantResourceId")
public class RegistNewActivity extends CustomActivity implements OrgAdapter.OnItemClickListener {
    private RegistNewActivity mContext;
    @BindView(R.id.ccwb_common_title_bar_layout_left)
    LinearLayout ccwbCommonTitleBarLayoutLeft;
    @BindView(R.id.ccwb_common_title_bar_tv_title)
    TextView ccwbCommonTitleBarTvTitle;
    @BindView(R.id.food_common_title_bar_right_image)
    ImageView foodCommonTitleBarRightImage;
    @BindView(R.id.food_common_title_bar_right_tv)
    TextView foodCommonTitleBarRightTv;
    @BindView(R.id.common_title_bar_layout_right)
    LinearLayout commonTitleBarLayoutRight;
    @BindView(com.gallerix.y_15_self_check.R.id.titlebar)
    LinearLayout titlebar;
    private String licno;
    private String regno;
    private String password;
    private String phone;
    /**
     * Business-licence record passed in as "firstbean". It is used in mode "1" to prefill the form
     * and the permit expiry date.
     */
    private CheckFrResult.ListObjectBean.DataBean liceBean;
    /**
     * Permit record passed in as "bean". It is used in mode "2" to prefill name, contact and
     * credit code.
     */
    private XKZResultBean bean;
    @BindView(R.id.ed_regist_entname)
    EditText edRegistEntname;
    @BindView(R.id.tv_regist_dimensions)
    TextView tvRegistDimensions;
    @BindView(R.id.tv_regist_types)
    TextView tvRegistTypes;
    @BindView(R.id.org_tv)
    TextView orgTv;
    @BindView(R.id.licence_tv)
    TextView licenceTv;
    @BindView(R.id.sure_tv)
    TextView sureTv;
    @BindView(R.id.img_jyzz)
    ImageView imgJyzz;
    @BindView(R.id.ll_layout_jyzz)
    LinearLayout llLayoutJyzz;
    @BindView(R.id.img_xkz)
    ImageView imgXkz;
    @BindView(R.id.ll_layout_xkz)
    LinearLayout llLayoutXkz;
    @BindView(R.id.business_tv)
    TextView businessTv;
    @BindView(R.id.area_filter_list)
    RecyclerView areaFilterList;
    @BindView(R.id.area_filter_layout)
    LinearLayout areaFilterLayout;
    @BindView(R.id.filter_tab_layout)
    TabLayout filterTabLayout;
    @BindView(R.id.area_filter_result)
    LinearLayout areaFilterResult;
    @BindView(R.id.filter_floating_layout)
    RelativeLayout filterFloatingLayout;
    @BindView(R.id.ed_regist_addr)
    EditText edRegistaddr;
    @BindView(R.id.ed_regist_location)
    TextView edRegistLocation;
    @BindView(R.id.ed_regist_lxr)
    EditText edRegistLxr;
    @BindView(R.id.ed_regist_regcode)
    EditText edRegistRegcode;
    @BindView(R.id.ed_regist_pass)
    EditText ed_regist_pass;
    @BindView(R.id.btn_regist)
    MaterialRippleLayout btnRegist;
    @BindView(R.id.tip_xkz)
    TextView tip_xkz;
    @BindView(R.id.tip_yyzz)
    TextView tip_yyzz;
    @BindView(R.id.tv_regist_shoptype)
    TextView tvRegistShoptype;
    @BindView(R.id.toolbar_right_btn)
    TextView toolbarRightBtn;
    @BindView(R.id.tv_regist_licno_tv)
    EditText tv_regist_licno_tv;
    @BindView(R.id.tv_regist_phone_tv)
    EditText tv_regist_phone_tv;
    @BindView(R.id.regist_ll1)
    LinearLayout regist_ll1;
    @BindView(R.id.regist_ll2)
    LinearLayout regist_ll2;
    @BindView(R.id.regist_ll3)
    LinearLayout regist_ll3;
    @BindView(R.id.tv_btn_location)
    TextView tvBtnLocation;
    private CheckFrResult.ListObjectBean.DataBean mLiceBean;
    private XKZResultBean mBean;
    /**
     * Chooses which slot the next picked photo fills: 1 is the business licence (jyzzPath,
     * imgJyzz), 2 is the permit (xkzPath, imgXkz). The photo click handlers set it just before
     * opening the picker.
     */
    private int imgTag=1;
    private String jyzzPath = "";//上传的营业证图片地址
    private String xkzPath = "";//上传的许可证地址
    /**
     * Latitude and longitude are kept as decimal strings, because they are sent unchanged as the
     * "lat" and "lang" form fields. They stay empty until a fix or a map pick arrives.
     */
    private String mLat = "";
    private String mLang = "";
    private String mPhone = "";
    private String mLicno = "";
    private String mRegno;
    private String mPassword = "";
    /**
     * Registration mode taken from the intent, "1" or "2". It controls which rows are shown, how
     * initData prefills the form and whether toRegist reads login fields from the form.
     */
    private String type = "";
    private String managerange = "";
    private String managertype = "";
    private String shoptye = "";
    private String city;
    private String district;
    private String suo;
    private String cityLocal;
    private String districtLocal;
    /**
     * Set by each requestOrg response: true when the last organisation list came back non-empty.
     * toRegist uses it to decide whether a third-level station code is required.
     */
    private boolean hasData;
    private OrgAdapter orgAdapter;
    TabLayout.Tab tabOne;
    TabLayout.Tab tabTwo;
    TabLayout.Tab tabThree;
    /**
     * Cached organisation lists, one per level. requestOrg sorts each response into one of them by
     * the level of its first item, and the tab listener shows the list that matches the chosen
     * tab.
     */
    List<OrgEntity> firstLevelOrgs=new ArrayList<>();
    List<OrgEntity> secondLevelOrgs=new ArrayList<>();
    List<OrgEntity> thirdLevelOrgs=new ArrayList<>();

    private String suoLocal;
    /**
     * Once true, GPS fixes stop overwriting the address and coordinates. It is set when a licence
     * address is locked in, or when the map picker returns a result.
     */
    private boolean stopLocation;
    //声明AMapLocationClient类对象
    private AMapLocationClient mLocationClient = null;
    //声明mLocationOption对象
    private AMapLocationClientOption mLocationOption = null;
    /**
     * AMap callback. Only a successful fix is used: it writes the address into the location field
     * and the coordinates as strings, unless stopLocation is set. A failed fix is only logged, so
     * the previous values stay.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            Log.d("Location", "mLocationListener>>>>: ");
            if (null != aMapLocation) {
                if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    String address = aMapLocation.getAddress();
                    Log.d("Location", "aMapLocation.getAddress(): " + aMapLocation.getAddress()+"坐标"+aMapLocation.getLatitude());
                    if (!stopLocation) {
                        edRegistLocation.setText(aMapLocation.getAddress());
                        mLat = aMapLocation.getLatitude()+"";
                        mLang = aMapLocation.getLongitude()+"";
                    }
                } else {
                    //定位失败
                    LogUtil.e("AmapError", "location Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo());
                }
            }
        }
    };

    //营业类别部分
    String managerangeShow = "";
    /**
     * Maps each category value to its display name. refreshJYLB fills it to turn the stored
     * comma-separated value list into readable names.
     */
    HashMap<String, String> dictManagerangeMap = new HashMap<>();
    private boolean[] valuehb;
    private CY_DtypeResult mManagerange;
    private CY_DtypeResult mShoptye;
    private CY_DtypeResult mManagetype;
    DictDialogManager dictDialogManager_JYGM;
    DictsDialogManager dictsDialogManager_JYLB;
    DictDialogManager dictDialogManager_DPLX;
    /**
     * Organisation codes for the city, district and station levels. They start from intent extras,
     * and onItemClick overwrites a level and clears the levels below it.
     */
    private String regaddrdl;//平台机构层级
    private String regaddrzl;
    private String regaddrxl;

    /**
     * The call order matters. initView creates orgAdapter, which handleIntent then uses. initData
     * reads the fields that handleIntent sets. setProgressDialog must run before any request
     * callback dismisses the dialog. requestOrg can be sent first because its response is
     * delivered only after onCreate has returned.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist_new);
        ButterKnife.bind(this);
        mContext=this;
        ccwbCommonTitleBarTvTitle.setText(getResources().getString(R.string.str_regist_numb));
        requestOrg(SystemConfig.ORGCODE);
        initView();
        handleIntent();
        setProgressDialog();
        initDict();
        initDictDailog();
        initData();
        initListener();
    }

    /**
     * location() runs on every resume, so coming back from the GPS settings screen or the map
     * picker asks for permission and a fresh fix again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        location();
    }

    /**
     * Releases the AMap client before the activity goes away so that location updates stop.
     */
    @Override
    protected void onDestroy() {
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Location permission is required to register. If it is denied, the screen closes. If it is
     * granted, the fix starts when GPS is on; otherwise the user is sent to the settings prompt.
     */
    private void location() {
        checkpressmision(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, new PermissionListener() {
            @Override
            public void onGranted() {
                if (GpsUtils.isOPen()) {
                    getLocationByGaode();
                } else {
                    toOpen();
                }
            }

            @Override
            public void onDenied(List<String> deniedPermission) {
                Toast.makeText(mContext, "没有定位权限，无法注册！", Toast.LENGTH_SHORT).show();
                finish();
            }
        });


    }

    /**
     * The prompt cannot be dismissed, so the only way out is the settings screen. Request code 101
     * is not handled in onActivityResult; the next onResume is what retries the location request.
     */
    private void toOpen() {
        new AlertDialog.Builder(mContext)
                .setMessage("GPS未开启，请开启")
                .setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // 转到手机设置界面，用户设置GPS
                        Intent locationIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(locationIntent, 101); // 设置完成后返回到原来的界面
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * Any existing client is destroyed first, so repeated resumes keep only one active client.
     * Mock locations are refused and the sign-in purpose is set. The client is started with those
     * options, then the high-accuracy mode is added and it is started again.
     */
    private void getLocationByGaode() {
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        //初始化定位
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //不允许模拟位置
        mLocationOption.setMockEnable(false);
        //设置Sign场景
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        if (null != mLocationClient) {
            mLocationClient.setLocationOption(mLocationOption);
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        }
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    /**
     * Copies the intent extras into fields and sets up the view from them. The organisation label
     * shows the deepest name available: station, then district, then city, then an empty string.
     */
    private void handleIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            type = getIntent().getStringExtra("type");
            liceBean = (CheckFrResult.ListObjectBean.DataBean) getIntent().getSerializableExtra("firstbean");
            bean = (XKZResultBean) getIntent().getSerializableExtra("bean");
            password = getIntent().getStringExtra("password");
            phone = getIntent().getStringExtra("firstphone");
            licno = getIntent().getStringExtra("firstlicno");
            regno = getIntent().getStringExtra("regno");
            managerange=getIntent().getStringExtra("managerange");
            regaddrdl=intent.getStringExtra("regaddrdl");//传递过来初始化机构
            regaddrzl=intent.getStringExtra("regaddrzl");
            regaddrxl=intent.getStringExtra("regaddrxl");
            city = intent.getStringExtra("orgnamedl");
            district = intent.getStringExtra("orgnamezl");
            suo = intent.getStringExtra("orgnamexl");
            if (!TextUtils.isEmpty(suo)) {
                orgTv.setText(suo);
            } else if (!TextUtils.isEmpty(district)) {
                orgTv.setText(district);
            } else {
            orgTv.setText(city==null?"":city);
            }
            if(liceBean!=null){
                licenceTv.setText(liceBean.getYXQZ());
            }
            //点击状态设置不能选择
            orgAdapter.setOrgNameOne(city);
            orgAdapter.setOrgNameTwo(district);
            orgAdapter.setOrgNameThree(suo);
            // In licence mode, when the licence record has a premises address, that address fills
            // both the location and address fields. The address is locked, and stopLocation keeps
            // later GPS fixes from replacing it.
            if("1".equals(type)&&liceBean!=null&&!TextUtils.isEmpty(liceBean.getJYCS())){
                stopLocation=true;
                edRegistLocation.setText(liceBean.getJYCS());
                edRegistaddr.setText(liceBean.getJYCS());
                edRegistaddr.setEnabled(false);
            }
            // The three extra rows, which read the licence number, phone and password in toRegist,
            // are shown only in permit mode "2". In mode "1" those values come from the intent
            // instead.
            if("1".equals(type)){//营业执照注册
                regist_ll1.setVisibility(View.GONE);
                regist_ll2.setVisibility(View.GONE);
                regist_ll3.setVisibility(View.GONE);
            }else if("2".equals(type)){//许可证注册
                regist_ll1.setVisibility(View.VISIBLE);
                regist_ll2.setVisibility(View.VISIBLE);
                regist_ll3.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Gets the three level tabs and wires the tab listener. Tabs are matched by their visible
     * text, so renaming a tab label without changing these strings stops that tab from switching
     * lists.
     */
    private void initView() {
        // 获取市、区县、所三个层级的Tab
        tabOne = filterTabLayout.getTabAt(0);
        tabTwo = filterTabLayout.getTabAt(1);
        tabThree = filterTabLayout.getTabAt(2);

        // 监听Tab，当Tab中的子项被选中时，执行响应的操作
        filterTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if ("市".equals(tab.getText())) {
                    orgAdapter.setData(firstLevelOrgs);
                } else if ("区县".equals(tab.getText())) {
                    orgAdapter.setData(secondLevelOrgs);
                } else if ("所".equals(tab.getText())) {
                    orgAdapter.setData(thirdLevelOrgs);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The adapter is created here, after the tab listener, and both the listener and
        // handleIntent depend on it existing.
        LinearLayoutManager managerTwo = new LinearLayoutManager(this);
        managerTwo.setOrientation(LinearLayoutManager.VERTICAL);
        areaFilterList.setLayoutManager(managerTwo);
        orgAdapter = new OrgAdapter(this);
        orgAdapter.setListener(this);
        areaFilterList.setAdapter(orgAdapter);
        // In environment 0 the two photo hint texts are also shown.
        if(SystemConfig.EVN==0){
            tip_xkz.setVisibility(View.VISIBLE);
            tip_yyzz.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The category, scale and company-type dictionaries are still unset at this point. refreshJYLB
     * and refreshJYGM load the data later and refresh their managers.
     */
    private void initDictDailog() {
        dictsDialogManager_JYLB = new DictsDialogManager(tvRegistTypes);
        dictsDialogManager_JYLB.initCY_DtypeResultAndRefresh(mManagerange);

        dictDialogManager_JYGM = new DictDialogManager(tvRegistDimensions);
        dictDialogManager_JYGM.initCY_DtypeResultAndRefresh(mManagetype);

        //企业类型
        dictDialogManager_DPLX = new DictDialogManager(tvRegistShoptype);
        dictDialogManager_DPLX.initCY_DtypeResultAndRefresh(mShoptye);


    }

    /**
     * Only the company-type list is loaded at startup. Category and scale data are fetched when
     * their refresh dialogs are confirmed.
     */
    private void initDict() {
        initOkHttp_business_type();
    }

    private void refreshDPLX() {
        getDtypeData("COMPANY_TYPE", new IDictBean() {
            @Override
            public void callBack(CY_DtypeResult bean) {
                mShoptye = bean;
                dictDialogManager_DPLX.initCY_DtypeResultAndRefresh(bean);
            }
        });
    }

    /**
     * Loads the scale dictionary, stores it so later taps open the picker, and re-marks the value
     * already in managertype.
     */
    private void refreshJYGM() {
        getDtypeData("FS_MANAGECATEGORY", new IDictBean() {
            @Override
            public void callBack(CY_DtypeResult bean) {
                mManagetype = bean;
                dictDialogManager_JYGM.initCY_DtypeResultAndRefresh(bean);
                dictDialogManager_JYGM.hookData(managertype);

            }
        });
    }

    /**
     * Loads the category dictionary with the progress dialog shown, then rebuilds managerangeShow
     * from the stored value list. For example, "a,c" with names {a:A, c:C} becomes "A,C,", and the
     * last character is cut off to give "A,C". A single value is looked up directly.
     */
    private void refreshJYLB() {
        progressDialog.show();
        getDtypeData("FS_MANAGERANGE", new IDictBean() {
            @Override
            public void callBack(CY_DtypeResult bean) {
                mManagerange = bean;
                dictsDialogManager_JYLB.initCY_DtypeResultAndRefresh(bean);
                dictsDialogManager_JYLB.hookData(managerange);
                if (managerange != null) {
                    for (CY_DtypeResult.ListObjectBean b : bean.getListObject()) {
                        dictManagerangeMap.put(b.getDvalue(), b.getDname());
                    }
                    try {
                        if (managerange.contains(",")) {
                            String[] dict_keys = managerange.split(",");
                            for (String s : dict_keys) {
                                managerangeShow += dictManagerangeMap.get(s);
                                managerangeShow += ",";
                            }
                            managerangeShow = managerangeShow.substring(0, managerangeShow.length() - 1);
                        } else {
                            managerangeShow = dictManagerangeMap.get(managerange);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Registering needs a location text first. The address then has to be confirmed in a dialog
     * that cannot be dismissed: "correct" runs toRegist, "wrong" only asks the user to locate
     * again.
     */
    private void initListener() {
        btnRegist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(edRegistLocation.getText().toString())) {
                    Toast.makeText(mContext, "请完成店铺定位", Toast.LENGTH_SHORT).show();
                } else {
                    new AlertDialog.Builder(mContext)
                            .setTitle("请确认店铺地址：")
                            .setMessage(edRegistLocation.getText().toString())
                            .setPositiveButton("正确", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                    toRegist();
                                }
                            })
                            .setNegativeButton("错误", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Toast.makeText(mContext, "请重新定位", Toast.LENGTH_SHORT).show();
                                    dialog.cancel();
                                }
                            })
                            .setCancelable(false)
                            .show();
                }

            }
        });
    }

    /**
     * Copies the login values from the intent, keeping the empty-string defaults when an extra is
     * missing or empty. A mode's record prefills the form when present; otherwise an empty record
     * is created and only the contact name comes from the "fzr" extra.
     */
    private void initData() {
        if (!StringTool.isEmpty(phone)) {
            mPhone = phone;
        }
        if (!StringTool.isEmpty(licno)) {
            mLicno = licno;
        }
        if (!StringTool.isEmpty(password)) {
            mPassword = password;
        }
        mRegno = regno;
        if("1".equals(type)){//营业执照注册
            if(liceBean!=null){
                mLiceBean=liceBean;
                bindRegistView1(liceBean);
            }else{
                mLiceBean= new CheckFrResult.ListObjectBean.DataBean();
                edRegistLxr.setText(getIntent().getStringExtra("fzr"));
            }
        }else if("2".equals(type)){//许可证注册
            if(bean!=null){
                mBean=bean;
                bindRegistView2(bean);
            }else{
                mBean= new XKZResultBean();
                edRegistLxr.setText(getIntent().getStringExtra("fzr"));
            }
        }
    }

    /**
     * Prefills the business name and the legal representative from the licence record.
     */
    private void bindRegistView1(CheckFrResult.ListObjectBean.DataBean liceBean) {
        edRegistEntname.setText(liceBean.getJYZMC());
        edRegistLxr.setText(liceBean.getFDDBR_FZR());
    }

    /**
     * Prefills the business name, contact name and unified credit code from the permit response's
     * message content.
     */
    private void bindRegistView2(XKZResultBean bean) {
        edRegistEntname.setText(bean.getMessage_content().getEntname());
        edRegistLxr.setText(bean.getMessage_content().getName());
        edRegistRegcode.setText(bean.getMessage_content().getUniscid());
    }

    /**
     * A single progress dialog is shared by the dictionary loads, the uploads and the submit. Each
     * flow changes its message before showing it.
     */
    private ProgressDialog progressDialog;

    private AlertDialog.Builder spUnitDialog;

    private void setProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("系统提示");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("正在加载，请稍候");
        progressDialog.setCancelable(false);

        spUnitDialog = new AlertDialog.Builder(this);
    }

    /**
     * One handler for all the form's tap targets. The photo and location actions go through a
     * permission check first. The dictionary pickers offer a retry when their data has not loaded
     * yet.
     */
    @OnClick({R.id.tv_regist_shoptype, R.id.tv_regist_dimensions, R.id.tv_btn_location, R.id.ll_layout_xkz, R.id.licence_iv, R.id.ll_layout_jyzz, R.id.business_iv, R.id.org_tv, R.id.tv_regist_types, R.id.filter_floating_layout, R.id.sure_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_regist_shoptype:
                initDialog_business_type();
                break;
            case R.id.tv_regist_dimensions:
                // The scale dictionary field stays null until refreshJYGM succeeds, so until then
                // a tap offers a reload instead of the picker.
                if (mManagetype == null) {
                    new AlertDialog.Builder(mContext)
                            .setTitle("网络异常,是否刷新")
                            .setView(null)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    refreshJYGM();
                                }
                            })
                            .setNegativeButton("取消", null)
                            .show();
                } else {
                    dictDialogManager_JYGM.show(new DictsDialogManager.ICallback() {
                        @Override
                        public void showResult(String result) {
                            managertype = result;
                        }
                    });
                }
                break;
            case R.id.tv_btn_location:
                // The map picker gets the current coordinates and the address to search. It
                // prefers the location text and falls back to the typed address when the location
                // is blank. The result comes back with request code 100.
                checkpressmision(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, new PermissionListener() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(mContext, MyMapActivity.class);
                        intent.putExtra("lang", mLang);
                        intent.putExtra("lat", mLat);
                        intent.putExtra("type", "1");
                        String shopaddr = "";
                        if ("".equals(edRegistLocation.getText().toString().trim())) {
                            shopaddr = edRegistaddr.getText().toString();
                        } else {
                            shopaddr = edRegistLocation.getText().toString();
                        }
                        intent.putExtra("shopaddr", shopaddr);
                        startActivityForResult(intent, 100);
                    }

                    @Override
                    public void onDenied(List<String> deniedPermission) {
                    }
                });
                break;
            case R.id.ll_layout_xkz:
                // Camera and storage permissions are needed before the picker opens. imgTag is set
                // to 2 so the returned photo goes to the permit slot.
                checkpressmision(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionListener() {
                    @Override
                    public void onGranted() {
                        //跳转到拍照
                        imgTag=2;
                        choseItemsByPic();
                    }

                    @Override
                    public void onDenied(List<String> deniedPermission) {
                    }
                });
                break;
            case R.id.licence_iv:
                UIHelper.showDatePicerDialog(this, licenceTv);
                break;
            case R.id.ll_layout_jyzz:
                // The same permission check as the permit photo. imgTag is set to 1 so the
                // returned photo goes to the business licence slot.
                checkpressmision(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionListener() {
                    @Override
                    public void onGranted() {
                        //跳转到拍照
                        imgTag=1;
                        choseItemsByPic();
                    }

                    @Override
                    public void onDenied(List<String> deniedPermission) {

                    }
                });
                break;
            case R.id.business_iv:
                UIHelper.showDatePicerDialog(this, businessTv);
                break;
            // Shows the floating organisation picker. The overlay itself and the confirm button
            // both hide it again.
            case R.id.org_tv:
                filterFloatingLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_regist_types:
                // The category field is loaded only through refreshJYLB, so it stays null until
                // that succeeds, and until then a tap offers the reload prompt.
                if (mManagerange == null) {
                    new AlertDialog.Builder(mContext)
                            .setTitle("网络异常,是否刷新")
                            .setView(null)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    refreshJYLB();
                                }
                            })
                            .setNegativeButton("取消", null)
                            .show();
                } else {
                    dictsDialogManager_JYLB.show(new DictsDialogManager.ICallback() {
                        @Override
                        public void showResult(String result) {
                            LogUtil.e("test", "showResult: " + result);
                            managerange = result;
                        }
                    });
                }
                break;
            case R.id.filter_floating_layout:
            case R.id.sure_tv:
                filterFloatingLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 多选类型对话框，确定后将选中的名称显示到textView，选中的值存入managerange
     */
    private void showDtypesDialog(final TextView textView, CY_DtypeResult dType) throws Exception {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setTitle("请选择所有的类型");

        final String[] names = new String[dType.getListObject().size()];
        final boolean[] valueb = new boolean[dType.getListObject().size()];
        final String[] values = new String[dType.getListObject().size()];
        for (int i = 0; i < dType.getListObject().size(); i++) {
            names[i] = dType.getListObject().get(i).getDname();
            if (managerange.length() <= 0) {
                valueb[i] = false;
            }
            values[i] = dType.getListObject().get(i).getDvalue();
        }
        builder.setMultiChoiceItems(names, valueb,
                new DialogInterface.OnMultiChoiceClickListener() {
                    public void onClick(DialogInterface dialog, int which,
                                        boolean isChecked) {
                    }
                });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                managerangeShow = "";
                managerange = "";
                for (int i = 0; i < names.length; i++) {
                    if (valueb[i]) {
                        managerangeShow += names[i];
                        managerangeShow += ",";
                        managerange += values[i];
                        managerange += ",";
                    }
                }
                try {
                    managerangeShow = managerangeShow.substring(0, managerangeShow.length() - 1);
                    managerange = managerange.substring(0, managerange.length() - 1);
                } catch (Exception e) {
                    e.printStackTrace();
                    managerangeShow = "";
                    managerange = "";
                }
                textView.setText(managerangeShow);
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Posts the dictionary type and passes the parsed result to the callback only when the
     * server's flag is set. The progress dialog is dismissed on success, cancel and finish, so a
     * dialog shown by refreshJYLB always closes. A network error only shows a toast.
     */
    private void getDtypeData(String dType, final IDictBean iDictBean) {
        String url = SystemConfig.URL.CY_GET_DTYPE;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("dtype", dType);
        LogUtil.e("params", params.toString());
        LogUtil.e("url", url);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("HTTPERROR", ex.toString());
                Toast.makeText(getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String result) {
                try {
                    LogUtil.e("json", result);
                    CY_DtypeResult dTypeBean = JSONHelper.getObject(result, CY_DtypeResult.class);
                    if (dTypeBean.isTerminalExistFlag()) {
                        iDictBean.setBean(dTypeBean);
                        iDictBean.callBack(iDictBean.getBean());
                    }
                    progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e("error", e.toString());
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
                progressDialog.dismiss();
            }

            @Override
            public void onFinished() {
                progressDialog.dismiss();
            }
        });
    }


    /**
     * Opens the image selector in single mode with camera capture allowed. The result returns with
     * request code 200.
     */
    private void choseItemsByPic() {
        Intent intent = new Intent(this, MultiImageSelector7Activity.class);
        // 是否显示调用相机拍照
        intent.putExtra("show_camera", true);
        // 设置为单选模式
        intent.putExtra("select_count_mode", MultiImageSelector7Activity.MODE_SINGLE);
        startActivityForResult(intent, 200);
    }

    /**
     * Code 200 brings back picked images and code 100 brings back the map pick. Any other code,
     * including the GPS-settings request, is ignored here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 200 && resultCode == RESULT_OK) {
            List<String> path = data.getStringArrayListExtra("select_result");
            List<String> small = new ArrayList<>();
            for (int i = 0; i < path.size(); i++) {
                // Each image is scaled to fit 480 by 800 and saved under a name made of a
                // second-resolution timestamp plus its list index, so index 0 becomes
                // "<timestamp>0.jpg". The saved copy, not the original, is uploaded.
                String strImgPath = SystemConfig.AndroidConfig.FILERESOURCES;
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
                Date date = new Date();
                String hehr = format.format(date);
                String fileName = hehr + i + ".jpg";
                int width = 480;
                int height = 800;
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
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // A map pick always replaces the address text and stops later GPS updates from
            // overwriting it.
            stopLocation = true;
            String address = data.getStringExtra("address");
            String newlang = data.getStringExtra("newlang");
            String newlat = data.getStringExtra("newlat");
            edRegistLocation.setText(address);
            // The coordinates are taken only when both are present and both are non-zero. For
            // example, a returned latitude of "0" keeps the previous mLat and mLang.
            if (!StringTool.isEmpty(newlang) && !StringTool.isEmpty(newlat) && Double.valueOf(newlang) != 0 && Double.valueOf(newlat) != 0) {
                mLang = newlang;
                mLat = newlat;
            }
            LogUtil.e("定位返回---", "经度==" + newlang + "--纬度==" + newlat + "--地址==" + address);
        }
    }

    /**
     * Sends the photo to the slot chosen by imgTag.
     */
    private void addPicView(final String path) {
        if (imgTag == 1) {
            uploadPic(1, path);
        } else {
            uploadPic(2, path);
        }
    }

    /**
     * Uploads one file as multipart "file_upload" and shows the progress dialog. The server's
     * message is the stored path. A non-empty path is saved to the matching field and shown as a
     * preview; an unparsable response clears that slot's path, so toRegist will ask for the photo
     * again.
     */
    private void uploadPic(final int type, final String path) {//上传图片
        String url = SystemConfig.URL.webuploader;
        LogUtil.e("url", url);
        progressDialog.setMessage("正在上传图片，请稍候");
        progressDialog.show();
        RequestParams params = new RequestParams(url);
        params.setMultipart(true);
        params.addBodyParameter("file_upload", new File(path));
        params.addHeader("Connection","close");

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("HTTPERROR", ex.toString());
                Toast.makeText(getApplicationContext(), "网络原因或图片过大", Toast.LENGTH_SHORT).show();
                progressDialog.cancel();
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                progressDialog.cancel();
                try {
                    ImageUploadEntity imageUploadEntity = JSONHelper.getObject(result, ImageUploadEntity.class);
                    if (imageUploadEntity != null) {
                        if (imageUploadEntity.getMsg().length() > 0) {
                            if (type == 1) {
                                jyzzPath = imageUploadEntity.getMsg();
                               //设置营业执照的图片
                                x.image().bind(imgJyzz, SystemConfig.HTTP0+StringTool.transPicpath(jyzzPath),options);
                            } else {
                                xkzPath = imageUploadEntity.getMsg();
                                //设置许可证图片
                                x.image().bind(imgXkz,SystemConfig.HTTP0+ StringTool.transPicpath(xkzPath),options);
                            }
                        }
                    } else {
                        if (type == 1) {
                            jyzzPath = "";
                        } else {
                            xkzPath = "";
                        }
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
     * Validates the form in a fixed order and stops at the first failing check with a toast: name,
     * organisation, organisation codes, both photos, company type, permit expiry. When everything
     * passes, it posts the form.
     */
    private void toRegist() {
        if("2".equals(type)){//许可证注册
            mLicno=tv_regist_licno_tv.getText().toString();
            mPhone=tv_regist_phone_tv.getText().toString();
            mPassword=ed_regist_pass.getText().toString();
        }
        if (TextUtils.isEmpty(edRegistEntname.getText())) {
            Toast.makeText(mContext, "企业名称必填", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(orgTv.getText())) {
            Toast.makeText(mContext, "请选择辖区食药所", Toast.LENGTH_SHORT).show();
        } else {
            // The organisation rule follows the last requestOrg result. A non-empty last list
            // (hasData) requires all three codes; an empty one accepts city and district alone.
            if (hasData) {
                if (TextUtils.isEmpty(regaddrdl) || TextUtils.isEmpty(regaddrzl) || TextUtils.isEmpty(regaddrxl)) {
                    Toast.makeText(mContext, "请选择最后一级辖区食药所", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else if (TextUtils.isEmpty(regaddrdl) || TextUtils.isEmpty(regaddrzl)) {
                Toast.makeText(mContext, "请选择辖区食药所", Toast.LENGTH_SHORT).show();
                return;
            }
            if (jyzzPath.equals("")) {
                Toast.makeText(mContext, "请上传营业执照图片", Toast.LENGTH_SHORT).show();
            } else if (xkzPath.equals("")) {
                Toast.makeText(mContext, "请上传许可证图片", Toast.LENGTH_SHORT).show();
            }else if(TextUtils.isEmpty(tvRegistShoptype.getText())){
                Toast.makeText(mContext, "请选择企业类型", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(licenceTv.getText().toString())) {
                Toast.makeText(mContext, "食品经营许可证有效期必填", Toast.LENGTH_SHORT).show();
            } else {
                //发起网络请求，进行提交
                String url = SystemConfig.URL.YN_REGIST_URL;
                RequestParams params = new RequestParams(url);
                params.addBodyParameter("entname",edRegistEntname.getText().toString());
                String shopaddr=edRegistLocation.getText().toString();
                String addr=edRegistaddr.getText().toString().trim();
                String code = getIntent().getStringExtra("code"); // the SMS code step 1 took, checked against the phone
                //加密传输内容
                if (SystemConfig.EVN == 0 || SystemConfig.EVN == 2||SystemConfig.EVN == 22||SystemConfig.EVN == 1) {
                    mPhone = Encoder.encode(SystemConfig.String_key, phone);
                    code = Encoder.encode(SystemConfig.String_key, code);
                    mPassword = Encoder.encode(SystemConfig.String_key, password);
                    shopaddr = Encoder.encode(SystemConfig.String_key, shopaddr);
                    addr = Encoder.encode(SystemConfig.String_key, addr);
                    mRegno=Encoder.encode(SystemConfig.String_key, regno);
                    mLicno=Encoder.encode(SystemConfig.String_key, licno);
                }
                params.addBodyParameter("phone", mPhone);
                params.addBodyParameter("password", mPassword);
                params.addBodyParameter("code", code);
                params.addBodyParameter("shopaddr", shopaddr);
                params.addBodyParameter("addr",addr);
                params.addBodyParameter("regno", mRegno);
                params.addBodyParameter("licno", mLicno);
                // The contact person falls back to the intent's "fzr" extra when the field is
                // empty.
                String fzr = edRegistLxr.getText().toString();
                if (StringUtils.isEmpty(fzr)) {
                    fzr = getIntent().getStringExtra("fzr");
                }
                params.addBodyParameter("fzr",fzr);
                params.addBodyParameter("lang",mLang);
                params.addBodyParameter("lat",mLat);
                params.addBodyParameter("managetype",managertype);
                params.addBodyParameter("managerange",managerange);
                params.addBodyParameter("companytype",shoptye);
                params.addBodyParameter("buspicpath",jyzzPath);
                params.addBodyParameter("licpicpath",xkzPath);
                params.addBodyParameter("regaddrdl", regaddrdl);
                params.addBodyParameter("regaddrzl", regaddrzl);
                params.addBodyParameter("regaddrxl", regaddrxl);
                params.addBodyParameter("liclicexpiry",licenceTv.getText().toString());
                params.addBodyParameter("buslicexpiry",businessTv.getText().toString());

                progressDialog.setMessage("正在提交数据，请稍候");
                progressDialog.show();
                // A response whose flag is set shows the server message and closes the screen.
                // Otherwise it shows the message and stays, so the user can correct the form and
                // submit again.
                x.http().post(params, new Callback.CommonCallback<String>() {
                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        LogUtil.e("HTTPERROR", ex.toString());
                        Toast.makeText(getApplicationContext(), "网络原因或图片过大", Toast.LENGTH_SHORT).show();
                        progressDialog.cancel();
                    }

                    @Override
                    public void onSuccess(String result) {
                        LogUtil.e("json", result);
                        progressDialog.cancel();
                        try {
                            BaseEntity baseEntity = JSONHelper.getObject(result, BaseEntity.class);
                            if (baseEntity != null) {
                                if (baseEntity.isTerminalExistFlag()) {
                                    Toast.makeText(mContext, baseEntity.getErrMessage(), Toast.LENGTH_LONG).show();
                                    finish();
                                } else {
                                    Toast.makeText(mContext, baseEntity.getErrMessage(), Toast.LENGTH_LONG).show();
                                }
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
        }

    }

    /**
     * Handles a pick in the organisation list. Choosing a level resets every level below it, in
     * both the names and the codes, so stale district or station codes cannot be sent with a new
     * city. For example, picking city A and then district B gives the label "A-B", sets regaddrzl
     * to B's code and clears regaddrxl.
     */
    @Override
    public void onItemClick(OrgEntity area) {
        if (area != null) {
            if (area.getLevel() == 1) {
                cityLocal = area.getOrgname();
                districtLocal = "";
                suoLocal = "";
                regaddrdl = area.getOrgcode();
                regaddrzl = null;
                regaddrxl = null;
                orgAdapter.setOrgNameOne(area.getOrgname());
            } else if (area.getLevel() == 2 || area.getLevel() == 3) {
                String temp = orgTv.getText().toString();
                orgTv.setText(temp +"-"+ area.getOrgname());

                if (area.getLevel() == 2) {
                    districtLocal = area.getOrgname();
                    suoLocal = "";
                    orgAdapter.setOrgNameTwo(area.getOrgname());
                    regaddrzl = area.getOrgcode();
                    regaddrxl = null;
                }

                if (area.getLevel() == 3) {
                    suoLocal = area.getOrgname();
                    orgAdapter.setOrgNameThree(area.getOrgname());
                    regaddrxl = area.getOrgcode();
                }

            }
            // Rebuilds the label from the chosen names, so it replaces the provisional text set
            // above.
            String temp="";
            if (!TextUtils.isEmpty(cityLocal)) {
                temp=cityLocal;
            }
            if (!TextUtils.isEmpty(districtLocal)) {
                temp=temp+"-"+districtLocal;
            }
            if (!TextUtils.isEmpty(suoLocal)) {
                temp=temp+"-"+suoLocal;
            }
            orgTv.setText(temp);
            orgAdapter.notifyDataSetChanged();

            // Moves to the next tab and loads the children of the picked item. A station pick is
            // the last level and loads nothing.
            if (area.getLevel() == 1) {
                tabTwo.select(); // 选中"区县"标签
                requestOrg(area.getOrgcode());
            } else if (area.getLevel() == 2) {
                tabThree.select(); // 选中"所"标签
                requestOrg(area.getOrgcode());
            }

        }
    }
    /**
     * Loads one organisation level with a GET. The response list is stored by the level of its
     * first item and shown in the adapter. An empty list clears the adapter and sets hasData to
     * false.
     */
    private void requestOrg(String orgCode) {
        String url = SystemConfig.URL.GET_ORG_LIST_URL;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("orgcode", orgCode);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(mContext, "暂无数据，请稍候再试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String result) {
                try {
                    List<OrgEntity> list = new Gson().fromJson(result, new TypeToken<List<OrgEntity>>() {
                    }.getType());
                    if (list != null && list.size() > 0) {
                        hasData = true;
                        OrgEntity item = list.get(0);
                        if(item.getLevel()==1) {
                            // In environment 7 any first-level response is replaced by a single
                            // fixed organisation entry.
                            if (SystemConfig.EVN == 7) {//EVN为7时一级机构固定为该部门
                                ArrayList<OrgEntity> lijiang = new ArrayList<>();
                                lijiang.add(new OrgEntity("530700", "丽江市古城区市场监督管理局", 1));
                                list = lijiang;
                                firstLevelOrgs=list;
                            }else{
                                firstLevelOrgs=list;
                            }
                        }else if(item.getLevel()==2){
                            secondLevelOrgs = list;
                        }else{
                            thirdLevelOrgs = list;
                        }
                        orgAdapter.setData(list);
                    } else {
                        hasData = false;
                        Toast.makeText(RegistNewActivity.this, "获取机构列表失败", Toast.LENGTH_SHORT).show();
                        orgAdapter.clear();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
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
     * Company-type names and their values are parallel lists, so index i of one matches index i of
     * the other.
     */
    private ArrayList<String> list_business_type;//企业类型名称
    private ArrayList<String> list_business_type_number;
    /**
     * Position checked in the single-choice dialog. It starts at 0 and keeps the user's last pick.
     */
    private int business_type_position = 0;

    /**
     * Fetches the company-type dictionary into the two parallel lists. The lists are rebuilt only
     * when the server's flag is set and the data is non-empty; otherwise any earlier lists stay.
     */
    private void initOkHttp_business_type() {//获取企业类型数据
        if (list_business_type != null && list_business_type.size() > 0) {
            list_business_type.clear();
        }
        if (list_business_type_number != null && list_business_type_number.size() > 0) {
            list_business_type_number.clear();
        }
        String url = SystemConfig.URL.CY_GET_DTYPE;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("dtype", "COMPANY_TYPE");
        LogUtil.e("params", params.toString());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("HTTPERROR", ex.toString());
                Toast.makeText(getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String result) {
                try {
                    LogUtil.e("json", result);
                    CY_DtypeResult dTypeBean = JSONHelper.getObject(result, CY_DtypeResult.class);
                    if (dTypeBean.isTerminalExistFlag()) {
                        List<CY_DtypeResult.ListObjectBean> data_way = dTypeBean.getListObject();
                        if (data_way != null && data_way.size() > 0) {
                            list_business_type = new ArrayList<>();
                            list_business_type_number = new ArrayList<>();
                            for (int i = 0; i < data_way.size(); i++) {
                                list_business_type.add(data_way.get(i).getDname());
                                list_business_type_number.add(data_way.get(i).getDvalue());
                            }
                        }
                    }
                    progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e("error", e.toString());
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
                progressDialog.dismiss();
            }

            @Override
            public void onFinished() {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Does nothing until the company types have loaded. A pick stores both the value sent as
     * "companytype" and the displayed name, then closes the dialog.
     */
    private void initDialog_business_type() {//显示企业类型Dialog
        if (list_business_type != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("请选择您的企业类型");
            int size = list_business_type.size();
            final String[] items = list_business_type.toArray(new String[size]);
            builder.setSingleChoiceItems(items, business_type_position, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    business_type_position = which;
                    shoptye = list_business_type_number.get(which);
                    tvRegistShoptype.setText(items[which]);
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });

            builder.show();
        }
    }

}
