/*
 * Runs a registration form for a shop and submits it to the server once every required field is
 * filled. onCreate binds the views, starts loading the organisation list and three dictionaries,
 * reads the values passed in by the caller and fills the form from them. Each onResume asks for
 * location permission and starts a location request that fills the location text and the
 * coordinates. Photos are picked, scaled, saved and uploaded, and the server paths are kept per
 * image slot. An organisation picker records a code per level, and the register button confirms
 * the address before toRegist checks the form and posts it.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.Manifest;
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

import cn.mellavan.bright_kitchen.GpsUtils;
import cn.mellavan.bright_kitchen.bean.IDictBean;
import cn.mellavan.bright_kitchen.bean.RegistFirstResult;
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
 * 注册
 */
public class RegistActivity extends CustomActivity implements OrgAdapter.OnItemClickListener {
    @BindView(com.gallerix.y_15_self_check.R.id.titlebar)
    LinearLayout titlebar;
    @BindView(R.id.ed_regist_entname)
    EditText edRegistEntname;
    @BindView(R.id.ed_regist_lxr)
    EditText edRegistLxr;
    @BindView(R.id.ed_regist_location)
    TextView edRegistLocation;
    @BindView(R.id.ed_regist_addr)
    EditText edRegistaddr;
    @BindView(R.id.ed_regist_regcode)
    EditText edRegistRegcode;
    @BindView(R.id.tv_regist_dimensions)
    TextView tvRegistDimensions;//经营规模
    @BindView(R.id.tv_regist_shoptype)
    TextView tvRegistShoptype;//店铺类型
    @BindView(R.id.tv_regist_types)
    TextView tvRegistTypes;//经营类别
    DictDialogManager dictDialogManager_JYGM;//经营规模
    DictDialogManager dictDialogManager_DPLX;//店铺类型
    DictsDialogManager dictsDialogManager_JYLB;//经营类别
    @BindView(R.id.licence_tv)
    TextView licenceTv;//有效期
    @BindView(R.id.business_tv)
    TextView businessTv;//有效期

    @BindView(R.id.img_xkz)
    ImageView imgXkz;
    @BindView(R.id.img_jyzz)
    ImageView imgJyzz;
    @BindView(R.id.ll_layout_xkz)
    LinearLayout llLayoutXkz;
    @BindView(R.id.ll_layout_jyzz)
    LinearLayout llLayoutJyzz;
    @BindView(R.id.btn_regist)
    MaterialRippleLayout btnRegist;//注册
    @BindView(R.id.regist_ll1)
    LinearLayout regist_ll1;
    @BindView(R.id.regist_ll2)
    LinearLayout regist_ll2;
    @BindView(R.id.regist_ll3)
    LinearLayout regist_ll3;
    @BindView(R.id.toolbar_right_btn)
    TextView toolbarRightBtn;
    @BindView(R.id.org_tv)
    TextView orgTv;
    @BindView(R.id.area_filter_list)
    RecyclerView areaFilterList;
    @BindView(R.id.filter_floating_layout)
    RelativeLayout filterFloatingLayout;
    @BindView(R.id.sure_tv)
    TextView sureTv;
    @BindView(R.id.filter_tab_layout)
    TabLayout filterTabLayout;
    TabLayout.Tab tabOne;
    TabLayout.Tab tabTwo;
    TabLayout.Tab tabThree;

    @BindView(R.id.common_title_bar_layout_right)
    LinearLayout commonTitleBarLayoutRight;

    @BindView(R.id.ccwb_common_title_bar_layout_left)
    LinearLayout ccwbCommonTitleBarLayoutLeft;
    @BindView(R.id.ccwb_common_title_bar_tv_title)
    TextView ccwbCommonTitleBarTvTitle;

    @BindView(R.id.food_common_title_bar_right_tv)
    TextView foodCommonTitleBarRightTv;
    @BindView(R.id.food_common_title_bar_right_image)
    ImageView foodCommonTitleBarRightImage;


    @BindView(R.id.area_filter_result)
    LinearLayout areaFilterResult;
    @BindView(R.id.area_filter_layout)
    LinearLayout areaFilterLayout;
    @BindView(R.id.tv_regist_phone_tv)
    EditText tv_regist_phone_tv;
    @BindView(R.id.ed_regist_pass)
    EditText ed_regist_pass;
    @BindView(R.id.tv_regist_licno_tv)
    EditText tv_regist_licno_tv;
    @BindView(R.id.tv_btn_location)
    TextView tvBtnLocation;

    /**
     * Dictionary results stay null until their request succeeds; onClick checks them to choose
     * between the picker dialog and a retry prompt.
     */
    private CY_DtypeResult mManagerange;
    private CY_DtypeResult mManagetype;
    private CY_DtypeResult mShoptye;
    /**
     * Comma-joined display names for the managerange values, built in refreshJYLB from the
     * dictionary map.
     */
    String managerangeShow = "";
    private boolean valuehb[];
    /**
     * Chosen just before the image picker opens, so that addPicView knows which slot the returned
     * photo belongs to once onActivityResult runs.
     */
    private int imgTag = 1;//1：营业执照；2：许可证
    /**
     * Server paths returned by uploadPic; toRegist will not submit while either one is empty.
     */
    private String jyzzPath = "";
    private String xkzPath = "";
    /**
     * Coordinates kept as text, filled by the location listener or by the map screen result, and
     * sent as lat and lang.
     */
    private String mLat = "";
    private String mLang = "";
    private String mPhone = "";
    private String mLicno = "";
    /**
     * Mode passed in by the caller: "1" prefills from liceBean and hides three blocks, "2"
     * prefills from bean and shows them.
     */
    private String type = "";
    private AlertDialog.Builder spUnitDialog;
    private ProgressDialog progressDialog;
    private String password = "";
    /**
     * Comma-separated dictionary values, e.g. "a,b", taken from the intent, from liceBean, or from
     * the multi-choice dialog.
     */
    private String managerange = "";
    private RegistActivity mContext;
    private String managertype = "";
    private String shoptye = "";
    /**
     * Organisation codes for the three levels, sent as regaddrdl, regaddrzl and regaddrxl;
     * onItemClick overwrites them.
     */
    private String regaddrdl;
    private String regaddrzl;
    private String regaddrxl;
    /**
     * Names passed in by the caller, only handed to the adapter so that it can mark the
     * preselected entries.
     */
    private String city;
    private String district;
    private String suo;
    /**
     * Names picked in this screen, joined by onItemClick into the org_tv label.
     */
    private String cityLocal;
    private String districtLocal;
    private String suoLocal;
    private RegistFirstResult.ListObjectBean.LiceBean mLiceBean;
    private XKZResultBean mBean;
    private OrgAdapter orgAdapter;
    /**
     * Whether the most recent requestOrg call returned any rows; toRegist uses it to decide
     * whether the third level code is required.
     */
    private boolean hasData;
    /**
     * Per-level caches that requestOrg fills and the tab listener swaps into the adapter.
     */
    List<OrgEntity> firstLevelOrgs = new ArrayList<>();
    List<OrgEntity> secondLevelOrgs = new ArrayList<>();
    List<OrgEntity> thirdLevelOrgs = new ArrayList<>();
    private RegistFirstResult.ListObjectBean.LiceBean liceBean;
    private XKZResultBean bean;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Order matters here: initView creates orgAdapter before handleIntent uses it,
        // setProgressDialog runs before refreshJYLB shows the dialog, and initData needs type,
        // phone and licno from handleIntent.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);
        ButterKnife.bind(this);
        mContext = this;
        ccwbCommonTitleBarTvTitle.setText(getResources().getString(R.string.str_regist_numb));
        // The request is asynchronous, so its callback reaches orgAdapter only after initView
        // below has created it.
        requestOrg(SystemConfig.ORGCODE);
        initView();
        handleIntent();
        setProgressDialog();
        // The dictionary requests start before initDictDailog creates the managers, but their
        // callbacks arrive later on the main thread, after onCreate has finished and the managers
        // exist.
        initDict();
        initDictDailog();
        initData();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so after the user comes back from the GPS settings screen the
        // check and the location request run again.
        location();
    }

    private void location() {
        // With coarse location granted, a location request starts if GpsUtils reports it open;
        // otherwise the settings prompt is shown. A denial closes the screen, so registration
        // cannot go on without location.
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
                Toast.makeText(RegistActivity.this.mContext, "没有定位权限，无法注册！", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    private void toOpen() {
        // The dialog cannot be cancelled, so the only way out is the settings screen; request code
        // 101 is not handled in onActivityResult, and onResume repeats the check when the user
        // comes back.
        new AlertDialog.Builder(mContext).setMessage("GPS未开启，请开启").setPositiveButton("去开启", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent locationIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(locationIntent, 101);
            }
        }).setCancelable(false).show();
    }

    private void getLocationByGaode() {
        // Any earlier client is destroyed first, because this runs on every resume and would
        // otherwise leave several clients reporting to the same listener.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        //初始化client
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        // 初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //不允许模拟位置
        mLocationOption.setMockEnable(false);
        //设置定位场景为签到
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        // The client starts here with the sign-in purpose; then the mode is switched to high
        // accuracy, the option is applied again and the client is started a second time.
        if (null != mLocationClient) {
            mLocationClient.setLocationOption(mLocationOption);
            //先停止再启动定位
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        }
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    private AMapLocationClient mLocationClient = null;
    //声明mLocationOption对象
    private AMapLocationClientOption mLocationOption = null;
    //声明AMapLocationListener 监听
    public AMapLocationListener mLocationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            Log.d("Location", "mLocationListener>>>>: ");
            // An error code of 0 means a fix was obtained; the address goes into the location
            // field, and the coordinates become text by concatenation, e.g. 30.5 becomes "30.5".
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {
                    //可在其中解析amapLocation获取相应内容。
                    String address = aMapLocation.getAddress();
                    Log.d("Location", "aMapLocation.getAddress(): " + aMapLocation.getAddress() + "坐标" + aMapLocation.getLatitude());
                    edRegistLocation.setText(aMapLocation.getAddress());
                    mLat = aMapLocation.getLatitude() + "";
                    mLang = aMapLocation.getLongitude() + "";
                } else {
                    //定位失败
                    LogUtil.e("AmapError", "location Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo());
                }
            }
        }

    };

    /**
     * Copies the caller's extras into fields and passes the preselected organisation names to the
     * adapter, so initView must already have run.
     */
    private void handleIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            type = getIntent().getStringExtra("type");
            liceBean = getIntent().getParcelableExtra("firstbean");
            bean = (XKZResultBean) getIntent().getSerializableExtra("bean");
            password = getIntent().getStringExtra("password");
            phone = getIntent().getStringExtra("firstphone");
            licno = getIntent().getStringExtra("firstlicno");
            managerange = getIntent().getStringExtra("managerange");
            regaddrdl = intent.getStringExtra("regaddrdl");
            regaddrzl = intent.getStringExtra("regaddrzl");
            regaddrxl = intent.getStringExtra("regaddrxl");
            city = intent.getStringExtra("orgnamedl");
            district = intent.getStringExtra("orgnamezl");
            suo = intent.getStringExtra("orgnamexl");

            orgAdapter.setOrgNameOne(city);
            orgAdapter.setOrgNameTwo(district);
            orgAdapter.setOrgNameThree(suo);

            // In mode "1" a non-empty address from liceBean is shown and locked, and managertype
            // is taken from it so that refreshJYGM can preselect it.
            if (type.equals("1")) {
                if (!TextUtils.isEmpty(liceBean.getAddr())) {
                    edRegistaddr.setText(liceBean.getAddr());
                    edRegistaddr.setEnabled(false);
                }
                managertype = liceBean.getManagetype();
            }
            // The three blocks shown only in mode "2" hold the inputs that toRegist reads for
            // licence number, phone and password in that mode.
            if (type.equals("1")) {
                regist_ll1.setVisibility(View.GONE);
                regist_ll2.setVisibility(View.GONE);
                regist_ll3.setVisibility(View.GONE);
            } else if (type.equals("2")) {
                regist_ll1.setVisibility(View.VISIBLE);
                regist_ll2.setVisibility(View.VISIBLE);
                regist_ll3.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initView() {

        // The three tabs come from the layout by index; tabTwo and tabThree are selected by code
        // in onItemClick as the user goes down a level.
        tabOne = filterTabLayout.getTabAt(0);
        tabTwo = filterTabLayout.getTabAt(1);
        tabThree = filterTabLayout.getTabAt(2);
        filterTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Picks the cached list by comparing the tab text, so these strings must match the
                // tab labels in the layout.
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

        LinearLayoutManager managerTwo = new LinearLayoutManager(this);
        managerTwo.setOrientation(LinearLayoutManager.VERTICAL);
        areaFilterList.setLayoutManager(managerTwo);
        // The activity is the adapter's item listener, so taps in the list reach onItemClick.
        orgAdapter = new OrgAdapter(this);
        orgAdapter.setListener(this);
        areaFilterList.setAdapter(orgAdapter);
    }

    private void initDictDailog() {
        // The dictionary results are usually still null here; each refresh callback feeds the
        // manager again once its data arrives.
        dictsDialogManager_JYLB = new DictsDialogManager(tvRegistTypes);
        dictsDialogManager_JYLB.initCY_DtypeResultAndRefresh(mManagerange);
        dictDialogManager_JYGM = new DictDialogManager(tvRegistDimensions);
        dictDialogManager_JYGM.initCY_DtypeResultAndRefresh(mManagetype);
        dictDialogManager_DPLX = new DictDialogManager(tvRegistShoptype);
        dictDialogManager_DPLX.initCY_DtypeResultAndRefresh(mShoptye);

    }

    private void initDict() {
        refreshDPLX();
        refreshJYGM();
        refreshJYLB();
    }

    private void refreshDPLX() {
        // The SHOPTYPE result fills mShoptye, which unlocks the shop-type dialog in onClick.
        getDtypeData("SHOPTYPE", new IDictBean() {
            @Override
            public void callBack(CY_DtypeResult bean) {
                mShoptye = bean;
                dictDialogManager_DPLX.initCY_DtypeResultAndRefresh(bean);
            }
        });
    }

    private void refreshJYGM() {
        getDtypeData("FS_MANAGECATEGORY", new IDictBean() {
            @Override
            public void callBack(CY_DtypeResult bean) {
                mManagetype = bean;
                dictDialogManager_JYGM.initCY_DtypeResultAndRefresh(bean);
                // Preselects managertype, set from liceBean in mode "1", once the dictionary rows
                // exist.
                dictDialogManager_JYGM.hookData(managertype);
            }
        });
    }

    /**
     * Maps dictionary values to display names for turning managerange into readable text.
     */
    HashMap<String, String> dictManagerangeMap = new HashMap<>();

    private void refreshJYLB() {
        // The shared progress dialog is shown only for this request; getDtypeData dismisses it
        // when any dictionary request ends.
        progressDialog.show();
        getDtypeData("FS_MANAGERANGE", new IDictBean() {
            @Override
            public void callBack(CY_DtypeResult bean) {
                mManagerange = bean;
                dictsDialogManager_JYLB.initCY_DtypeResultAndRefresh(bean);
                dictsDialogManager_JYLB.hookData(managerange);

                // The value-to-name map is built, then managerange is turned into names; e.g.
                // managerange "a,c" with a→X and c→Z gives "X,Z" after the trailing comma is cut,
                // and a single value is looked up directly.
                if (managerange != null) {
                    for (CY_DtypeResult.ListObjectBean b : bean.getListObject()) {
                        dictManagerangeMap.put(b.getDvalue(), b.getDname());
                    }
                    try {
                        if (managerange.contains(",")) {
                            String dict_keys[] = managerange.split(",");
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

    private void initListener() {

        // Submission requires a located address; the user must confirm it in a dialog, and only
        // "正确" goes on to toRegist.
        btnRegist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(edRegistLocation.getText().toString())) {
                    Toast.makeText(mContext, "请完成店铺定位", Toast.LENGTH_SHORT).show();
                } else {
                    new AlertDialog.Builder(mContext).setTitle("请确认店铺地址：").setMessage(edRegistLocation.getText().toString()).setPositiveButton("正确", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            toRegist();
                        }
                    }).setNegativeButton("错误", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Toast.makeText(mContext, "请重新定位", Toast.LENGTH_SHORT).show();
                            dialog.cancel();
                        }
                    }).setCancelable(false).show();
                }
            }
        });
    }

    /**
     * Filled from the intent in handleIntent and copied into mPhone and mLicno by initData.
     */
    String licno;
    String phone;

    private void initData() {
        // Values passed in from an earlier step become the defaults; in mode "2" toRegist replaces
        // them with the typed inputs.
        if (!StringTool.isEmpty(phone)) {
            mPhone = phone;
        }
        if (!StringTool.isEmpty(licno)) {
            mLicno = licno;
        }
        // Mode "1" fills the name, contact and code fields from liceBean, and a non-null
        // managerange in liceBean replaces the one read from the intent.
        if (type.equals("1")) {
            if (liceBean != null) {
                mLiceBean = liceBean;
                bindRegistView1(liceBean);
            } else {
                mLiceBean = new RegistFirstResult.ListObjectBean.LiceBean();
            }
            if (liceBean.getManagerange() != null) {
                managerange = liceBean.getManagerange();
            }
        } else if (type.equals("2")) {
            // Mode "2" fills the same three fields from the message content of bean, or keeps an
            // empty bean when none was passed.
            if (bean != null) {
                mBean = bean;
                bindRegistView2(bean);
            } else {
                mBean = new XKZResultBean();
            }
        }
    }

    private void bindRegistView1(RegistFirstResult.ListObjectBean.LiceBean liceBean) {
        // Fills the enterprise name, contact and code fields from the first-step result.
        edRegistEntname.setText(liceBean.getEntname());
        edRegistLxr.setText(liceBean.getFzr());
        edRegistRegcode.setText(liceBean.getRegno());
    }

    private void bindRegistView2(XKZResultBean bean) {
        // Same three fields as bindRegistView1, read from the nested message content of the
        // result.
        edRegistEntname.setText(bean.getMessage_content().getEntname());
        edRegistLxr.setText(bean.getMessage_content().getName());
        edRegistRegcode.setText(bean.getMessage_content().getUniscid());
    }


    /**
     * 初始化进度框
     */
    private void setProgressDialog() {
        // One dialog is reused for dictionary loading, image upload and submission; uploadPic and
        // toRegist change its message before showing it.
        progressDialog = new ProgressDialog(RegistActivity.this);
        progressDialog.setTitle("系统提示");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("正在加载，请稍候");
        progressDialog.setCancelable(false);
        // Builder kept in a field for later dialogs.
        spUnitDialog = new AlertDialog.Builder(this);
    }


    @OnClick({R.id.tv_regist_types, R.id.tv_regist_dimensions, R.id.tv_regist_shoptype,
            R.id.licence_iv, R.id.business_iv, R.id.ll_layout_xkz, R.id.ll_layout_jyzz,
            R.id.tv_btn_location, R.id.sure_tv, R.id.filter_floating_layout, R.id.org_tv
    })
    public void onClick(View view) {
        // Dispatches every bound click; each dictionary case either offers a retry when its data
        // never arrived or opens the picker and stores the chosen value.
        switch (view.getId()) {
            case R.id.tv_regist_shoptype:
                if (mShoptye == null) {
                    new AlertDialog.Builder(mContext).setTitle("网络异常,是否刷新").setView(null).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            refreshDPLX();
                        }
                    }).setNegativeButton("取消", null).show();
                } else {
                    dictDialogManager_DPLX.show(new DictsDialogManager.ICallback() {
                        @Override
                        public void showResult(String result) {
                            shoptye = result;
                        }
                    });
                }
                break;
            case R.id.tv_regist_types:
                if (mManagerange == null) {
                    new AlertDialog.Builder(mContext).setTitle("网络异常,是否刷新").setView(null).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            refreshJYLB();
                        }
                    }).setNegativeButton("取消", null).show();
                } else {
                    dictsDialogManager_JYLB.show(new DictsDialogManager.ICallback() {
                        @Override
                        public void showResult(String result) {
                            // The chosen values come back comma-joined and replace managerange as
                            // a whole.
                            LogUtil.e("test", "showResult: " + result);
                            managerange = result;
                        }
                    });
                }
                break;
            case R.id.tv_regist_dimensions:
                if (mManagetype == null) {
                    new AlertDialog.Builder(mContext).setTitle("网络异常,是否刷新").setView(null).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            refreshJYGM();
                        }
                    }).setNegativeButton("取消", null).show();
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

                // Coarse and fine location are both requested before the map screen opens with the
                // current coordinates; its result comes back under request code 100.
                checkpressmision(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, new PermissionListener() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(mContext, MyMapActivity.class);
                        intent.putExtra("lang", mLang);
                        intent.putExtra("lat", mLat);
                        intent.putExtra("type", "1");
                        // 未定位时使用经营地址
                        String shopaddr;
                        // When no location text exists yet, the typed address is passed to the map
                        // screen instead.
                        if (edRegistLocation.getText().toString().trim().equals("")) {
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
            case R.id.ll_layout_xkz://许可证
                checkpressmision(new String[]{Manifest.permission.CAMERA}, new PermissionListener() {
                    @Override
                    public void onGranted() {
                        // The slot is set before the picker opens, so the upload that follows
                        // lands in xkzPath and imgXkz.
                        imgTag = 2;
                        choseItemsByPic();
                    }

                    @Override
                    public void onDenied(List<String> deniedPermission) {
                    }
                });
                break;
            case R.id.licence_iv:
                // The date picker writes the chosen date into licenceTv, which toRegist requires
                // and sends as liclicexpiry.
                UIHelper.showDatePicerDialog(this, licenceTv);
                break;
            case R.id.ll_layout_jyzz://营业执照
                checkpressmision(new String[]{Manifest.permission.CAMERA}, new PermissionListener() {
                    @Override
                    public void onGranted() {
                        // Slot 1 sends the upload to jyzzPath and imgJyzz.
                        imgTag = 1;
                        choseItemsByPic();
                    }

                    @Override
                    public void onDenied(List<String> deniedPermission) {
                    }
                });
                break;
            case R.id.business_iv:
                // The date picker writes into businessTv, sent as buslicexpiry.
                UIHelper.showDatePicerDialog(this, businessTv);
                break;
            case R.id.org_tv:
                // Shows the floating organisation picker; tapping its background or the confirm
                // text hides it again, and the choices are already stored by onItemClick.
                filterFloatingLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.filter_floating_layout:
                filterFloatingLayout.setVisibility(View.GONE);
                break;
            case R.id.sure_tv:
                filterFloatingLayout.setVisibility(View.GONE);
                break;

        }
    }


    private void showDtypesDialog(final TextView textView, CY_DtypeResult dType) throws Exception {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setTitle("请选择所有的类型");

        final String[] names = new String[dType.getListObject().size()];
        final boolean[] valueb = new boolean[dType.getListObject().size()];
        final String[] values = new String[dType.getListObject().size()];
        for (int i = 0; i < dType.getListObject().size(); i++) {
            names[i] = dType.getListObject().get(i).getDname();
            if (!(managerange.length() > 0)) {
                valueb[i] = false;
            }
            values[i] = dType.getListObject().get(i).getDvalue();
        }
        builder.setMultiChoiceItems(names, valueb, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                managerangeShow = "";
                managerange = "";
                for (int i = 0; i < names.length; i++) {
                    if (valueb[i] == true) {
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
     * 获取所有类型列表
     *
     * @param dType
     */
    private void getDtypeData(String dType, final IDictBean iDictBean) {
        // Posts the dictionary type and calls back only when isTerminalExistFlag is true;
        // otherwise the field stays null and onClick keeps offering a retry.
        String url = SystemConfig.URL.CY_GET_DTYPE;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("dtype", dType);
        LogUtil.e("params", params.toString());
        LogUtil.e("url", url);

        x.http().post(params, new
                Callback.CommonCallback<String>() {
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
                                // The result is stored in the callback object and read back from
                                // it, so the callback gets the same parsed instance.
                                iDictBean.setBean(dTypeBean);
                                iDictBean.callBack(iDictBean.getBean());
                            }
                            // The progress dialog is also dismissed in onCancelled and onFinished;
                            // onError only shows a toast and relies on onFinished to close it.
                            progressDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtil.e("error", e.toString());
                        }
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException
                                                    cex) {
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onFinished() {
                        progressDialog.dismiss();
                    }
                }

        );
    }

    /**
     * 选择图片
     */
    private void choseItemsByPic() {
        // Single-selection mode with the camera allowed; the selected paths come back under
        // request code 200.
        Intent intent = new Intent(this, MultiImageSelector7Activity.class);
        intent.putExtra("show_camera", true);
        intent.putExtra("select_count_mode", MultiImageSelector7Activity.MODE_SINGLE);
        startActivityForResult(intent, 200);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //选择图片
        if (requestCode == 200 && resultCode == RESULT_OK) {
            // Each picked image is scaled to fit 480 by 800, saved under the resource directory as
            // a timestamp in yyyyMMddHHmmss form plus its index and ".jpg", e.g. index 0 ends in
            // "0.jpg", and the saved copy is uploaded.
            List<String> path = data.getStringArrayListExtra("select_result");
            List<String> small = new ArrayList<>();
            for (int i = 0; i < path.size(); i++) {
                String strImgPath = SystemConfig.AndroidConfig.FILERESOURCES;//图片目录
                String fileName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + i + ".jpg";
                int width = 480;//宽
                int height = 800;//高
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
        // The map result always replaces the location text, but the coordinates change only when
        // both are non-empty and non-zero; e.g. newlat "0" keeps the earlier mLat and mLang.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            String address = data.getStringExtra("address");
            String newlang = data.getStringExtra("newlang");
            String newlat = data.getStringExtra("newlat");
            edRegistLocation.setText(address);
            if (!(StringTool.isEmpty(newlang)) && !(StringTool.isEmpty(newlat))) {
                if (!(Double.valueOf(newlang) == 0) && !(Double.valueOf(newlat) == 0)) {
                    mLang = newlang;
                    mLat = newlat;
                }
            }
            LogUtil.e("定位返回---", "经度==" + newlang + "--纬度==" + newlat + "--地址==" + address);
        }

    }


    /**
     * Routes the saved file to slot 1 or 2 by imgTag, which the click handler set before the
     * picker opened.
     */
    private void addPicView(String path) {
        if (imgTag == 1) {
            uploadPic(1, path);
        } else {
            uploadPic(2, path);
        }

    }

    /**
     * Posts the file as multipart field file_upload; the server's msg becomes the stored path, and
     * the local file is shown in the matching ImageView.
     */
    private void uploadPic(final int type, final String path) {
        String url = SystemConfig.URL.webuploader;
        LogUtil.e("url", url);

        progressDialog.setMessage("正在上传图片，请稍候");
        progressDialog.show();
        RequestParams params = new RequestParams(url);
        params.setMultipart(true);
        params.addBodyParameter("file_upload", new File(path));

        x.http().post(params, new
                Callback.CommonCallback<String>() {
                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        LogUtil.e("HTTPERROR", ex.toString());
                        Toast.makeText(getApplicationContext(), "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
                        progressDialog.cancel();
                    }

                    @Override
                    public void onSuccess(String result) {
                        LogUtil.e("json", result);
                        progressDialog.cancel();
                        try {
                            ImageUploadEntity imageUploadEntity = JSONHelper.getObject(result, ImageUploadEntity.class);
                            if (imageUploadEntity != null) {
                                // Only a non-empty msg counts as success; an empty msg keeps the
                                // earlier path and image.
                                if (imageUploadEntity.getMsg().length() > 0) {
                                    if (type == 1) {
                                        x.image().bind(imgJyzz, new File(path).toURI().toString(), options);
                                        jyzzPath = imageUploadEntity.getMsg();

                                    } else {
                                        x.image().bind(imgXkz, new File(path).toURI().toString(), options);
                                        xkzPath = imageUploadEntity.getMsg();
                                    }
                                }
                            } else {
                                // A null parse result clears the path of that slot, so toRegist
                                // will ask for the image again.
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
                    public void onCancelled(Callback.CancelledException
                                                    cex) {

                    }

                    @Override
                    public void onFinished() {

                    }
                }

        );
    }

    /**
     * 注册提交
     */
    private void toRegist() {
        //类型2需填写许可证号、手机号和密码
        if (type.equals("2")) {

            // In mode "2" the typed licence number, phone and password replace the values from the
            // intent and must be non-empty.
            mLicno = tv_regist_licno_tv.getText().toString();
            mPhone = tv_regist_phone_tv.getText().toString();
            password = ed_regist_pass.getText().toString();

            if (TextUtils.isEmpty(mLicno)) {
                Toast.makeText(mContext, "许可证号必填", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(mPhone)) {
                Toast.makeText(mContext, "手机号必填", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(password)) {
                Toast.makeText(mContext, "密码必填", Toast.LENGTH_SHORT).show();
                return;
            }
            // The phone must pass StringUtils.isMobileNumber, and then the password needs at least
            // 6 characters: "12345" is rejected, "123456" passes.
            if (!StringUtils.isMobileNumber(mPhone)) {
                Toast.makeText(mContext, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                return;
            } else {
                if (password.length() < 6) {
                    Toast.makeText(mContext, "密码需要6位以上", Toast.LENGTH_SHORT).show();
                    return;
                }
            }

        }
        // The checks run in order and stop at the first failure with a toast, so nothing is sent
        // until every required field is present.
        if (TextUtils.isEmpty(edRegistEntname.getText())) {
            Toast.makeText(mContext, "企业名称必填", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(edRegistaddr.getText())) {
            Toast.makeText(mContext, "经营地址必填", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(edRegistRegcode.getText())) {
            Toast.makeText(mContext, "统一信用代码必填", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(edRegistLxr.getText())) {
            Toast.makeText(mContext, "联系人必填", Toast.LENGTH_SHORT).show();
        } else {
            // hasData reflects the last list fetched; e.g. after a district is picked its list of
            // lower units is requested, and if that list is empty the third-level code is not
            // required.
            if (hasData) {
                if (TextUtils.isEmpty(regaddrdl) || TextUtils.isEmpty(regaddrzl) || TextUtils.isEmpty(regaddrxl)) {
                    Toast.makeText(mContext, "请选择最后一级辖区食药所", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {
                if (TextUtils.isEmpty(regaddrdl) || TextUtils.isEmpty(regaddrzl)) {
                    Toast.makeText(mContext, "请选择辖区食药所", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            if (jyzzPath == null || jyzzPath.equals("")) {
                Toast.makeText(mContext, "营业执照图片必填", Toast.LENGTH_SHORT).show();
            } else if (jyzzPath == null || xkzPath.equals("")) {
                Toast.makeText(mContext, "许可证图片必填", Toast.LENGTH_SHORT).show();
            } else if (managerange == null || managerange.equals("")) {
                Toast.makeText(mContext, "经营类别必填", Toast.LENGTH_SHORT).show();
            } else if (String.valueOf(tvRegistDimensions.getTag()).equals("")) {
                Toast.makeText(mContext, "经营项目必填", Toast.LENGTH_SHORT).show();
            } else if (String.valueOf(tvRegistShoptype.getTag()).equals("")) {
                Toast.makeText(mContext, "店铺类型必填", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(licenceTv.getText().toString())) {
                Toast.makeText(mContext, "食品经营许可证有效期必填", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(businessTv.getText().toString())) {
                Toast.makeText(mContext, "营业执照有效期必填", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(mLang) || TextUtils.isEmpty(mLat)) {
                Toast.makeText(mContext, "未获取经纬度，请重新定位", Toast.LENGTH_SHORT).show();
            } else {
                String url = SystemConfig.URL.YN_REGIST_URL;
                RequestParams params = new RequestParams(url);
                params.addBodyParameter("entname", edRegistEntname.getText().toString());
                // shopaddr is the located address from the location field, while addr is the typed
                // address.
                String shopaddr = edRegistLocation.getText().toString();//获取点位地址经营地址
                String addr = edRegistaddr.getText().toString().trim();
                String regno = edRegistRegcode.getText().toString().trim();
                // For EVN 0, 2 and 22, these fields are encoded with SystemConfig.String_key
                // before sending. Other environments send them exactly as typed. The stored
                // mPhone, password and mLicno keep their plain values.
                String phoneParam = mPhone;
                String passwordParam = password;
                String licnoParam = mLicno;
                if (SystemConfig.EVN == 0 || SystemConfig.EVN == 2 || SystemConfig.EVN == 22) {
                    phoneParam = Encoder.encode(SystemConfig.String_key, mPhone);
                    passwordParam = Encoder.encode(SystemConfig.String_key, password);
                    shopaddr = Encoder.encode(SystemConfig.String_key, shopaddr);
                    addr = Encoder.encode(SystemConfig.String_key, addr);
                    regno = Encoder.encode(SystemConfig.String_key, regno);
                    licnoParam = Encoder.encode(SystemConfig.String_key, mLicno);
                }
                // Fields go out under the server's names: managertype is sent as managetype and
                // shoptye as shoptye, and the image paths are the server paths from uploadPic.
                params.addBodyParameter("phone", phoneParam);
                params.addBodyParameter("password", passwordParam);
                params.addBodyParameter("shopaddr", shopaddr);//获取点位地址经营地址
                params.addBodyParameter("regno", regno);
                params.addBodyParameter("addr", addr);
                params.addBodyParameter("licno", licnoParam);
                params.addBodyParameter("fzr", edRegistLxr.getText().toString());
                params.addBodyParameter("lang", mLang);
                params.addBodyParameter("lat", mLat);
                params.addBodyParameter("managetype", managertype);
                params.addBodyParameter("managerange", managerange);
                params.addBodyParameter("shoptye", shoptye);
                params.addBodyParameter("buspicpath", jyzzPath);
                params.addBodyParameter("licpicpath", xkzPath);
                params.addBodyParameter("regaddrdl", regaddrdl);
                params.addBodyParameter("regaddrzl", regaddrzl);
                params.addBodyParameter("regaddrxl", regaddrxl);
                params.addBodyParameter("liclicexpiry", licenceTv.getText().toString());
                params.addBodyParameter("buslicexpiry", businessTv.getText().toString());
                // The shared progress dialog is reused with a submit message and closed in onError
                // and onSuccess.
                progressDialog.setMessage("正在提交数据，请稍候");
                progressDialog.show();
                x.http().post(params, new
                        Callback.CommonCallback<String>() {
                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                LogUtil.e("HTTPERROR", ex.toString());
                                Toast.makeText(getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT).show();
                                progressDialog.cancel();
                            }

                            @Override
                            public void onSuccess(String result) {
                                LogUtil.e("json", result);
                                progressDialog.cancel();
                                try {
                                    BaseEntity baseEntity = JSONHelper.getObject(result, BaseEntity.class);
                                    if (baseEntity != null) {
                                        // A true flag means registration was accepted: the server
                                        // message is shown and the screen closes; otherwise the
                                        // message is shown and the form stays open for changes.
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
                            public void onCancelled(Callback.CancelledException
                                                            cex) {

                            }

                            @Override
                            public void onFinished() {

                            }
                        }

                );
            }
        }
    }

    @Override
    public void onItemClick(OrgEntity area) {
        // Choosing a level-1 item resets the lower names and codes; level 2 or 3 items set their
        // own name and code, and the label and the next level's list follow below.
        if (area != null) {
            if (area.getLevel() == 1) {
                cityLocal = area.getOrgname();
                districtLocal = "";
                suoLocal = "";
                regaddrdl = area.getOrgcode();
                regaddrzl = "";
                regaddrxl = "";

                orgAdapter.setOrgNameOne(area.getOrgname());
            } else if (area.getLevel() == 2 || area.getLevel() == 3) {
                String temp = orgTv.getText().toString();
                orgTv.setText(temp + "-" + area.getOrgname());
                if (area.getLevel() == 2) {
                    districtLocal = area.getOrgname();
                    suoLocal = "";
                    orgAdapter.setOrgNameTwo(area.getOrgname());

                    regaddrzl = area.getOrgcode();
                }
                if (area.getLevel() == 3) {
                    suoLocal = area.getOrgname();
                    orgAdapter.setOrgNameThree(area.getOrgname());
                    regaddrxl = area.getOrgcode();
                }
            }
            // Rebuilds the label from the names picked so far, e.g. city "A" and district "B" with
            // no unit give "A-B".
            String temp = "";
            if (!TextUtils.isEmpty(cityLocal)) {
                temp = cityLocal;
            }
            if (!TextUtils.isEmpty(districtLocal)) {
                temp = temp + "-" + districtLocal;
            }
            if (!TextUtils.isEmpty(suoLocal)) {
                temp = temp + "-" + suoLocal;
            }
            orgTv.setText(temp);
            orgAdapter.notifyDataSetChanged();
            // Level 1 and 2 choices move to the next tab and fetch the children of the chosen
            // code; a level-3 choice ends the picker.
            if (area.getLevel() == 1) {
                tabTwo.select();
                requestOrg(area.getOrgcode());
            } else if (area.getLevel() == 2) {
                tabThree.select();
                requestOrg(area.getOrgcode());
            }
        }
    }

    private void requestOrg(String orgCode) {
        String url = SystemConfig.URL.GET_ORG_LIST_URL;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("orgcode", orgCode);
        // A GET request with the parent code; the level of the first returned row decides which
        // cache is filled, and any level other than 1 or 2 fills the third.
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
                        if (item.getLevel() == 1) {
                            firstLevelOrgs = list;
                        } else if (item.getLevel() == 2) {
                            secondLevelOrgs = list;
                        } else {
                            thirdLevelOrgs = list;
                        }
                        orgAdapter.setData(list);

                    } else {
                        // An empty or null list clears the adapter and sets hasData to false,
                        // which lets toRegist accept a choice without that level.
                        hasData = false;
                        Toast.makeText(RegistActivity.this, "获取机构列表失败", Toast.LENGTH_SHORT).show();
                        orgAdapter.clear();
                    }
                } catch (Exception e) {
                    // Parse errors are only printed, so the caches and the adapter keep their
                    // earlier contents.
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
