/*
 * Lets a logged-in user view and edit their shop's profile, then submit it back to the server.
 * onCreate reads the enterprise type from preferences, labels the form and requests the top level
 * of the administrative tree and the user's record. When the record arrives, bindUpholdView fills
 * the views and keeps the stored dictionary codes (shop type, business category, business items).
 * It then sends three dictionary requests whose replies turn those codes into display names and
 * dialog positions. Dialogs, the map picker, the image picker and the three-level org panel change
 * these shared fields, and the submit button checks them before addData posts everything as one
 * JSON object.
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
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mellavan.bright_kitchen.bean.IDictBean;
import cn.mellavan.bright_kitchen.bean.NpscBean;
import cn.mellavan.bright_kitchen.widget.DictDialogManager;
import cn.mellavan.bright_kitchen.widget.DictsDialogManager;
import cn.mellavan.common.activity.MultiImageSelector7Activity;
import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.base.CustomApplication;
import cn.mellavan.common.constant.SharedPrefrenceUtils;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.Encoder;
import cn.mellavan.common.util.ImageUtil;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.JsonUtils;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.common.util.StringTool;
import cn.mellavan.common.util.StringUtils;
import cn.mellavan.common.util.TimeTools;
import cn.mellavan.common.util.UIHelper;
import cn.mellavan.cybiz.app.common.entity.CY_UserInfoResult;
import cn.mellavan.cybiz.app.common.entity.OrgEntity;
import cn.mellavan.cybiz.app.common.entity.rcgl.CY_DtypeResult;
import cn.mellavan.cybiz.app.common.entity.rcgl.CY_PostUintData;
import cn.mellavan.cybiz.app.ui.activity.CY_PwdLoginActivity;
import cn.mellavan.cybiz.app.ui.activity.MyMapActivity;
import cn.mellavan.cybiz.app.ui.adapter.OrgAdapter;
import cn.mellavan.cybiz.app.ui.rcgl.ScoreDetailActivity;
import cn.mellavan.ltbiz.app.common.entity.BaseEntity;
import cn.mellavan.ltbiz.app.common.entity.ImageUploadEntity;
import cn.mellavan.scbiz.app.ui.R;

import com.balysv.materialripple.MaterialRippleLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * The activity also registers itself as the OrgAdapter click listener, so taps in the
 * administrative-area list arrive in onItemClick.
 */
@SuppressLint("NonConstantResourceId")

/**
 * 店铺信息维护
 */
public class StoreUpholdActivity extends CustomActivity implements OrgAdapter.OnItemClickListener {

    @ViewInject(R.id.ccwb_common_title_bar_tv_title)
    private TextView ccwbCommonTitleBarTvTitle;

    @ViewInject(R.id.info_sc_edt_1)
    private EditText infoScEdt1;
    @ViewInject(R.id.info_sc_edt_2)
    private EditText infoScEdt2;

    @ViewInject(R.id.info_sc_edt_5)
    private TextView infoScEdt5;
    @ViewInject(R.id.info_sc_edt_4)
    private TextView infoScEdt4;

    @ViewInject(R.id.info_sc_tv_1)
    private TextView infoScTv1;

    @ViewInject(R.id.info_sc_tv_type)
    private TextView info_sc_tv_type;

    /**
     * Tapping this view opens the score detail screen through toScoreLists.
     */
    @ViewInject(R.id.info_sc_tv_3) //查看餐证
    private TextView infoScTv3;

    /**
     * Submit button: its listener in initView runs the required-field checks and then calls
     * addData.
     */
    @ViewInject(R.id.pre_btn_add)
    private MaterialRippleLayout preBtnAdd;

    /**
     * Shows the licence picture, either the server copy bound in bindUpholdView or the local file
     * after a successful upload.
     */
    @ViewInject(R.id.img_path)
    private ImageView imgPath;

    @ViewInject(R.id.ll_path)
    private LinearLayout llPath;

    @ViewInject(R.id.ll_path_tv)
    private TextView ll_path_tv;

    @ViewInject(R.id.enter_info_layout)
    private LinearLayout enter_info_layout;
    @ViewInject(R.id.enter_cy_layout)
    private LinearLayout enter_cy_layout;
    @ViewInject(R.id.tv_loca)
    private TextView tvLoca;

    @ViewInject(R.id.store_lxr_tv)
    private TextView store_lxr_tv;

    @ViewInject(R.id.store_lxdh_tv)
    private TextView store_lxdh_tv;

    @ViewInject(R.id.store_yx_tv)
    private TextView store_yx_tv;

    @ViewInject(R.id.store_fzr_tv)
    private TextView store_fzr_tv;


    /**
     * Request code for the map picker; the image selector uses the literal 200, and
     * onActivityResult tells the two apart by these codes.
     */
    private final int REQUEST_CODE = 100;

    /**
     * Dictionary type name picked by refreshJYLB for the business-item list; only assigned there.
     */
    private String project;

    /**
     * Dictionary type name picked by refreshJYGM for the business-category list.
     */
    private String way;

    boolean isDPLXReqOver, isJYGMReqOver = false, isJYLBReqOver = false;

    //企业类型
    private String enttype;

    /**
     * Holds the file name of the server picture after binding, and the local path of a picked
     * picture after selection.
     */
    private String imgYYZZ = "";

    private Context mContext;

    private ProgressDialog progressDialog;

    /**
     * shoptye, managertype and managerange hold the dictionary codes that addData submits, and
     * regaddrdl/zl/xl hold org codes. lang, lat and shopaddr only receive map-picker results;
     * buspicpath is the server path from the last successful upload in this screen and stays empty
     * otherwise.
     */
    private String shopaddr, shoptye, managertype, managerange, regaddrdl, regaddrzl, regaddrxl, lang, lat, buspicpath = "";

    /**
     * Intent extra; when it equals "login", a successful submit also calls toMainActivity before
     * finishing.
     */
    private String from;  //从登录过来的

    private CY_DtypeResult mShoptye, mManagetype, mManagerange;

    private DictDialogManager dictDialogManager_DPLX;
    private DictDialogManager dictDialogManager_JYGM;
    private DictsDialogManager dictsDialogManager_JYLB;

    private String mTypeName = "";

    private String mTypeValue = "";

    @BindView(R.id.org_tv)
    TextView orgTv;

    @BindView(R.id.store_address_tv)
    TextView mStoreAddressTv;

    @BindView(R.id.org_tv_right)
    ImageView orgTvRight;

    @BindView(R.id.business_category_tv)
    TextView businessCategoryTv;

    @BindView(R.id.info_sc_managertype_tv)
    TextView infoScManagertypeTv;

    @BindView(R.id.info_sc_shopaddr_tv)
    TextView infoScShopaddrTv;

    private int mSelePostion = 0;

    private int mSeleShopPostion = 0;

    @BindView(R.id.store_uphold_businesshours_edit)
    TextView storeUpholdBusinesshoursEdit;

    @BindView(R.id.store_uphold_introduce_edit)
    EditText storeUpholdIntroduceEdit;

    @BindView(R.id.filter_tab_layout)
    TabLayout filterTabLayout;

    @BindView(R.id.area_filter_list)
    RecyclerView areaFilterList;

    @BindView(R.id.area_filter_layout)
    LinearLayout areaFilterLayout;

    @BindView(R.id.area_filter_result)
    LinearLayout areaFilterResult;

    @BindView(R.id.sure_tv)
    TextView sureTv;

    TabLayout.Tab tabOne;
    TabLayout.Tab tabTwo;
    TabLayout.Tab tabThree;

    /**
     * Cached lists for the three org levels; requestOrg fills them by the level of the first
     * returned item, and the tab listener shows them.
     */
    List<OrgEntity> firstLevelOrgs = new ArrayList<>();
    List<OrgEntity> secondLevelOrgs = new ArrayList<>();
    List<OrgEntity> thirdLevelOrgs = new ArrayList<>();

    /**
     * Org names that came from the server record, used to build the first orgTv text and to mark
     * the adapter.
     */
    private String city;
    private String district;  //区县
    private String suo;

    /**
     * Org names picked in this screen; onItemClick rebuilds the orgTv text only from these.
     */
    private String cityLocal;
    private String districtLocal;
    private String suoLocal;

    private OrgAdapter orgAdapter;

    @BindView(R.id.filter_floating_layout)
    RelativeLayout filterFloatingLayout;

    /**
     * Index of the current shop type and business category, used as the preselected row when their
     * single-choice dialogs open.
     */
    private int way_choose = 0, business_type_position = 0;

    /**
     * list_way holds display names and list_way_number the matching codes at the same index; both
     * are rebuilt by getDtypeDataShop.
     */
    private ArrayList<String> list_way;
    private ArrayList<String> list_way_number; //方式后台返回的值

    /**
     * Names and codes for business categories, index-aligned and rebuilt by getDtypeDataCategory.
     */
    private ArrayList<String> list_business_type;
    private ArrayList<String> list_business_type_number; //方式后台返回的值

    /**
     * Business-item codes split from the stored managerange in bindUpholdView; getDtypeDataProject
     * uses them to pre-check items.
     */
    private List<String> list_project_number_get; //项目后台返回的值

    /**
     * Three parallel lists for business items: name, code and checked state share each index.
     */
    private ArrayList<String> list_project; //项目
    private ArrayList<String> list_project_number; //后台返回的值
    private ArrayList<Boolean> list_project_check;  //判断是否选中，true为选中

    private CY_DtypeResult dType;

    @BindView(R.id.scale_operation_tv)
    TextView scaleOperationTv;
    @BindView(R.id.scale_operation_ll)
    LinearLayout scaleOperationLl;
    @BindView(R.id.qylx_layout)
    LinearLayout qylx_layout;
    @BindView(R.id.textView4)
    TextView textView4;
    /**
     * Market id for the selected entry in the market spinner; set from the server record and
     * changed by spinner selection, then sent by addData.
     */
    private String deviceinfo = "";
    @ViewInject(R.id.spinner_npsc_type)
    Spinner spinner_npsc_type;
    @ViewInject(R.id.spinner_npsc_type_layout)
    LinearLayout spinner_npsc_type_layout;
    /**
     * Market entries for the spinner; getNpscList puts a "无" entry with an empty id at position 0.
     */
    private List<NpscBean.DataBean> nmscList = new ArrayList<>();
    private int nmscPosition = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pan mode moves the window so the focused field stays visible above the keyboard, without
        // resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_store_uphold);
        // Two view injectors are used: ButterKnife fills @BindView fields and wires @OnClick, and
        // xUtils fills @ViewInject fields. Both must run before initTitleBar and initView touch
        // any view.
        ButterKnife.bind(this);
        x.view().inject(this);
        from = getIntent().getStringExtra("from");
        mContext = this;
        StringTool.setEditTextInhibitInputSpeChat(storeUpholdIntroduceEdit, 50);
        // initTitleBar comes first because it sets enttype, which later steps and the submit check
        // depend on.
        initTitleBar();
        setProgressDialog();
        initView();
        initDict();
        // The org request and the user-info request run at the same time; the user-info reply is
        // what starts the dictionary requests.
        requestOrg(SystemConfig.ORGCODE);   //获取行政区划列表
        getInfoData();  //获取个人信息

    }

    private void initDict() {
    }

    /**
     * 获取店铺类型字典
     */
    private void refreshDPLX() {
        if (enttype.equals("1") || enttype.equals("3")) {
            getDtypeDataShop("SHOPTYPE");
        } else if (enttype.equals("2")) {
            getDtypeDataShop("FS_MANAGESTATE");
        }
    }


    /**
     * Picks the dictionary type for business categories from the build environment
     * SystemConfig.EVN and, for EVN 1, 6 and 8, from enttype. For example, EVN 1 with enttype "2"
     * gives FS_MANAGETYPE.
     */
    private void refreshJYGM() {
        if (SystemConfig.EVN == 0 || SystemConfig.EVN == 7) {
            way = "FS_MANAGECATEGORY";
        } else if (SystemConfig.EVN == 1 || SystemConfig.EVN == 6 || SystemConfig.EVN == 8) {
            if (enttype.equals("1")) {
                way = "FS_MANAGESCALE";
            } else if (enttype.equals("2")) {
                way = "FS_MANAGETYPE";
            } else if (enttype.equals("3")) {
                way = "FS_MANAGECATEGORY";
            } else {
                way = "FS_MANAGETYPE";
            }
        } else if (SystemConfig.EVN == 2 || SystemConfig.EVN == 22) {
            way = "FS_MANAGECATEGORY";
        }
        getDtypeDataCategory(way);
    }

    /**
     * Picks the business-item dictionary the same way, showing the progress dialog first. For EVN
     * 1, 6 or 8, enttype "1" gives FS_PROTYPE, "2" and "3" give FS_MANAGERANGE, and other types
     * give FS_MANAGERANGE_NCP.
     */
    private void refreshJYLB() {

        progressDialog.show();
        if (SystemConfig.EVN == 0 || SystemConfig.EVN == 7) {
            project = "FS_MANAGERANGE";
        } else if (SystemConfig.EVN == 1 || SystemConfig.EVN == 6 || SystemConfig.EVN == 8) {
            if (enttype.equals("1")) {
                project = "FS_PROTYPE";
            } else if (enttype.equals("2")) {
                project = "FS_MANAGERANGE";
            } else if (enttype.equals("3")) {
                project = "FS_MANAGERANGE";
            } else {
                project = "FS_MANAGERANGE_NCP";
            }
        } else if (SystemConfig.EVN == 2 || SystemConfig.EVN == 22) {
            project = "FS_MANAGERANGE";
        }
        getDtypeDataProject(project);

    }

    private void initView() {
        // Enterprise name and registration number are filled from the server record and cannot be
        // edited.
        infoScEdt1.setEnabled(false);
        infoScEdt2.setEnabled(false);
        preBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the form values from the views at tap time: coordinates from the two
                // coordinate text views, and the three dictionary fields from their display text
                // rather than from their codes.
                String lang = infoScEdt4.getText().toString();
                String late = infoScEdt5.getText().toString();
                String type = infoScTv1.getText().toString();
                String managetype = infoScManagertypeTv.getText().toString();
                String manageange = info_sc_tv_type.getText().toString();
                //店铺类型校验
                if (StringTool.isEmpty(type) && !enttype.equals("1") && !enttype.equals("3")) {
                    if (SystemConfig.EVN == 8) {
                        Toast.makeText(getApplicationContext(), "请选择经营业态", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getApplicationContext(), "请选择店铺类型", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (StringTool.isEmpty(managetype)) {
                        //经营类别校验
                        if (SystemConfig.EVN == 0 || SystemConfig.EVN == 7) {
                            Toast.makeText(getApplicationContext(), "请选择经营类别", Toast.LENGTH_SHORT).show();
                        } else if (SystemConfig.EVN == 1 || SystemConfig.EVN == 6 || SystemConfig.EVN == 8) {
                            // Reads enttype again from preferences into a local that hides the
                            // field, and picks the wording that matches the labels set in
                            // initTitleBar.
                            String enttype = SharedPrefrenceUtils.getString(getApplicationContext(), "enttypes");
                            if (enttype.equals("1")) {
                                Toast.makeText(getApplicationContext(), "请选择经营类别", Toast.LENGTH_SHORT).show();
                            } else if (enttype.equals("2")) {
                                Toast.makeText(getApplicationContext(), "请选择经营方式", Toast.LENGTH_SHORT).show();
                            } else if (enttype.equals("3")) {
                                Toast.makeText(getApplicationContext(), "请选择经营类别", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getApplicationContext(), "请选择经营方式", Toast.LENGTH_SHORT).show();
                            }
                        }

                    } else if (StringTool.isEmpty(manageange)) {
                        //经营项目校验
                        if (SystemConfig.EVN == 0 || SystemConfig.EVN == 7) {
                            Toast.makeText(getApplicationContext(), "请选择经营项目", Toast.LENGTH_SHORT).show();
                        } else if (SystemConfig.EVN == 1 || SystemConfig.EVN == 6 || SystemConfig.EVN == 8) {
                            String enttype = SharedPrefrenceUtils.getString(getApplicationContext(), "enttypes");
                            if (enttype.equals("1")) {
                                Toast.makeText(getApplicationContext(), "请选择生产品种", Toast.LENGTH_SHORT).show();
                            } else if (enttype.equals("2")) {
                                Toast.makeText(getApplicationContext(), "请选择经营项目", Toast.LENGTH_SHORT).show();
                            } else if (enttype.equals("3")) {
                                Toast.makeText(getApplicationContext(), "请选择经营项目", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getApplicationContext(), "请选择经营范围", Toast.LENGTH_SHORT).show();
                            }
                        }

                    } else {
                        // Runs only when every required check has passed.
                        addData(lang, late);
                    }
                }
            }
        });
        // Environments 6 and 8 show the enterprise info section in place of the catering section.
        if (SystemConfig.EVN == 6 || SystemConfig.EVN == 8) {
            enter_cy_layout.setVisibility(View.GONE);
            enter_info_layout.setVisibility(View.VISIBLE);
        }
        // Tabs are taken by position, so the layout must declare three tabs in city, district,
        // station order; onItemClick selects tabTwo and tabThree to move down the tree.
        tabOne = filterTabLayout.getTabAt(0);
        tabTwo = filterTabLayout.getTabAt(1);
        tabThree = filterTabLayout.getTabAt(2);

        filterTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs are matched by their text, and each one shows its cached level in the
                // shared adapter.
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

        // The org list uses one adapter for all levels; setData swaps its content when the tab
        // changes or a request returns.
        LinearLayoutManager managerTwo = new LinearLayoutManager(this);
        managerTwo.setOrientation(LinearLayoutManager.VERTICAL);
        areaFilterList.setLayoutManager(managerTwo);
        orgAdapter = new OrgAdapter(this);
        orgAdapter.setListener(this);
        areaFilterList.setAdapter(orgAdapter);

        //不需要修改所属机构时，隐藏右侧图标
        if (SystemConfig.EVN == 0 || SystemConfig.EVN == 2 || SystemConfig.EVN == 22) {
            orgTvRight.setVisibility(View.GONE);
        }

    }


    //请求字典项：经营流通字典
    private void getDtypeData(String dType, final IDictBean iDictBean) {
        String url = SystemConfig.URL.CY_GET_DTYPE;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        params.addBodyParameter("dtype", dType);
        LogUtil.e("params", params.toString());
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                try {
                    CY_DtypeResult dTypeBean = JSONHelper.getObject(result, CY_DtypeResult.class);
                    if (dTypeBean.isTerminalExistFlag()) {
                        iDictBean.setBean(dTypeBean);
                        iDictBean.callBack(iDictBean.getBean());
                    }
                    progressDialog.dismiss();
                    if ("usertimeout".equals(dTypeBean.getErrMessage())) {
                        Intent intent = new Intent(mContext, CY_PwdLoginActivity.class);
                        StoreUpholdActivity.this.startActivity(intent);
                        Toast.makeText(mContext, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                        CustomApplication.manager.exit();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e("error", e.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("HTTPERROR", ex.toString());
                Toast.makeText(getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                progressDialog.dismiss();
                if (dType == "SHOPTYPE") {
                    isDPLXReqOver = true;
                } else if (dType == project) {
                    isJYGMReqOver = true;
                } else if (dType == way) {
                    isJYLBReqOver = true;
                }
                if (isJYGMReqOver && isJYLBReqOver) {
                    getInfoData();
                }
            }
        });
    }

    //请求字典项：经营流通字典
    private void getDtypeDataShop(String dType) {
        String url = SystemConfig.URL.CY_GET_DTYPE;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        params.addBodyParameter("dtype", dType);
        LogUtil.e("params", params.toString());
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                try {
                    CY_DtypeResult dTypeBean = JSONHelper.getObject(result, CY_DtypeResult.class);
                    if (dTypeBean != null) {
                        if (dTypeBean.isTerminalExistFlag()) {
                            List<CY_DtypeResult.ListObjectBean> data_way = dTypeBean.getListObject();
                            if (data_way != null && data_way.size() > 0) {
                                // The lists are replaced only when the reply has at least one
                                // entry, so an empty reply keeps whatever lists existed before.
                                list_way = new ArrayList<>();
                                list_way_number = new ArrayList<>();
                                for (int i = 0; i < data_way.size(); i++) {
                                    list_way.add(data_way.get(i).getDname());
                                    list_way_number.add(data_way.get(i).getDvalue());
                                }
                                if (list_way_number != null && list_way_number.size() > 0) {
                                    for (int i = 0; i < list_way_number.size(); i++) {
                                        if (shoptye.equals(list_way_number.get(i))) {
                                            infoScTv1.setText(list_way.get(i));
                                            way_choose = i;
                                        }
                                    }
                                }
                            }
                        }

                    }
                    progressDialog.dismiss();
                    // A usertimeout message sends the user to the password login screen and calls
                    // exit on the application manager.
                    if ("usertimeout".equals(dTypeBean.getErrMessage())) {
                        Intent intent = new Intent(mContext, CY_PwdLoginActivity.class);
                        StoreUpholdActivity.this.startActivity(intent);
                        Toast.makeText(mContext, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                        CustomApplication.manager.exit();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e("error", e.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("HTTPERROR", ex.toString());
                Toast.makeText(getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                progressDialog.dismiss();
            }
        });
    }

    //请求字典项：经营流通字典
    private void getDtypeDataCategory(String dType) {
        String url = SystemConfig.URL.CY_GET_DTYPE;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        params.addBodyParameter("dtype", dType);
        LogUtil.e("params", params.toString());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                try {
                    CY_DtypeResult dTypeBean = JSONHelper.getObject(result, CY_DtypeResult.class);
                    if (dTypeBean != null) {
                        if (dTypeBean.isTerminalExistFlag()) {
                            List<CY_DtypeResult.ListObjectBean> data_way = dTypeBean.getListObject();
                            if (data_way != null && data_way.size() > 0) {
                                list_business_type = new ArrayList<>();
                                list_business_type_number = new ArrayList<>();
                                for (int i = 0; i < data_way.size(); i++) {
                                    list_business_type.add(data_way.get(i).getDname());
                                    list_business_type_number.add(data_way.get(i).getDvalue());
                                }
                                if (list_business_type_number != null && list_business_type_number.size() > 0) {
                                    for (int i = 0; i < list_business_type_number.size(); i++) {
                                        if (managertype.equals(list_business_type_number.get(i))) {
                                            business_type_position = i;
                                            infoScManagertypeTv.setText(list_business_type.get(i));
                                        }
                                    }
                                }
                            }
                        }

                    }
                    progressDialog.dismiss();
                    if ("usertimeout".equals(dTypeBean.getErrMessage())) {
                        Intent intent = new Intent(mContext, CY_PwdLoginActivity.class);
                        StoreUpholdActivity.this.startActivity(intent);
                        Toast.makeText(mContext, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                        CustomApplication.manager.exit();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e("error", e.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("HTTPERROR", ex.toString());
                Toast.makeText(getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                progressDialog.dismiss();
            }
        });
    }

    //请求字典项：经营流通字典
    private void getDtypeDataProject(String dType) {
        String url = SystemConfig.URL.CY_GET_DTYPE;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        params.addBodyParameter("dtype", dType);
        LogUtil.e("params", params.toString());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                try {
                    CY_DtypeResult dTypeBean = JSONHelper.getObject(result, CY_DtypeResult.class);
                    if (dTypeBean != null) {
                        if (dTypeBean.isTerminalExistFlag()) {
                            List<CY_DtypeResult.ListObjectBean> data_category = dTypeBean.getListObject();   //得到所有的category
                            if (data_category != null && data_category.size() > 0) {
                                list_project = new ArrayList<>();
                                list_project_number = new ArrayList<>();
                                list_project_check = new ArrayList<>();
                                for (int i = 0; i < data_category.size(); i++) {
                                    list_project.add(data_category.get(i).getDname());
                                    list_project_number.add(data_category.get(i).getDvalue());
                                    list_project_check.add(false);
                                }
                                if (list_project_number_get.size() > 0) {
                                    StringBuilder number = new StringBuilder();
                                    for (int j = 0; j < list_project_number_get.size(); j++) {
                                        // Codes are compared as numbers, so "03" and "3" match; a
                                        // non-numeric code throws NumberFormatException, which the
                                        // catch only logs, so the display text is not set.
                                        int position = Integer.parseInt(list_project_number_get.get(j));
                                        for (int i = 0; i < list_project_number.size(); i++) {
                                            if (position == Integer.parseInt(list_project_number.get(i))) {
                                                list_project_check.set(i, true);
                                                number.append(list_project.get(i));
                                                number.append(" ");
                                                // Stops at the first item with that code, so
                                                // duplicate item codes check only the first item.
                                                break;
                                            }
                                        }
                                    }
                                    info_sc_tv_type.setText(number);
                                }
                            }
                        }
                    }
                    progressDialog.dismiss();
                    if ("usertimeout".equals(dTypeBean.getErrMessage())) {
                        Intent intent = new Intent(mContext, CY_PwdLoginActivity.class);
                        StoreUpholdActivity.this.startActivity(intent);
                        Toast.makeText(mContext, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                        CustomApplication.manager.exit();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e("error", e.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("HTTPERROR", ex.toString());
                Toast.makeText(getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Loads the user's record, sending the userkey both as a body field and as the Authorization
     * header. A usertimeout reply goes to the login screen. A flagged success passes the user bean
     * to bindUpholdView, which starts the dictionary requests.
     */
    private void getInfoData() {
        String url = SystemConfig.URL.YN_GET_USER_URL;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("userid", SystemUtils.getSharedPreferences(mContext, "userid"));
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(mContext, "userkey"));
        params.addHeader("Authorization", SystemUtils.getSharedPreferences(this, "userkey"));
        LogUtil.e("param", params.toString());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                try {
                    // Parses with Gson directly; a parse failure or a missing listObject ends in
                    // the catch, and nothing is bound.
                    CY_UserInfoResult entity = new Gson().fromJson(result, CY_UserInfoResult.class);
                    if ("usertimeout".equals(entity.getErrMessage())) {
                        Intent intent = new Intent(mContext, CY_PwdLoginActivity.class);
                        StoreUpholdActivity.this.startActivity(intent);
                        Toast.makeText(mContext, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                        CustomApplication.manager.exit();
                    } else {
                        if (entity.isTerminalExistFlag()) {
                            bindUpholdView(entity.getListObject().getUser());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(mContext, "暂无数据，请稍候再试", Toast.LENGTH_SHORT).show();
                ex.printStackTrace();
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
     * Fills the form from the server user bean and copies its codes into the shared fields. The
     * three refresh requests are sent only after these codes are assigned, because their callbacks
     * match dictionary entries against them.
     */
    private void bindUpholdView(CY_UserInfoResult.ListObjectBean.UserBean user) {
        if (!StringTool.isEmpty(user.getPicpath())) {
            // Absolute URLs are bound as they are, and relative paths are converted by
            // transPicpath and prefixed with the SystemConfig.HTTP0 base.
            if (user.getPicpath().contains("http")) {
                x.image().bind(imgPath, user.getPicpath(), options);
            } else {
                x.image().bind(imgPath, SystemConfig.HTTP0 + StringTool.transPicpath(user.getPicpath()), options);
            }
            imgYYZZ = StringTool.getFileName(user.getPicpath());
        }
        infoScShopaddrTv.setText(user.getAddr());
        // These fields arrive encoded and are decoded with Encoder and the app key before display.
        infoScEdt1.setText(Encoder.decode(SystemConfig.String_key, user.getEntname()));
        infoScEdt2.setText(Encoder.decode(SystemConfig.String_key, user.getRegno()));
        mStoreAddressTv.setText(user.getShopaddr());
        infoScEdt4.setText(user.getLang());
        infoScEdt5.setText(user.getLat());
        storeUpholdBusinesshoursEdit.setText(user.getBusinesshours());
        store_yx_tv.setText(user.getEmail());
        store_fzr_tv.setText(user.getFzr());
        store_lxr_tv.setText(Encoder.decode(SystemConfig.String_key, user.getLinkman()));
        store_lxdh_tv.setText(Encoder.decode(SystemConfig.String_key, user.getPhone()));
        if (SystemConfig.EVN == 6 || SystemConfig.EVN == 8) {
            ll_path_tv.setText("食品生产许可品种明细表");
        }
        storeUpholdIntroduceEdit.setText(user.getIntroduce());

        // Org codes from the record are kept so that addData resubmits the same org unless
        // onItemClick replaces them.
        regaddrdl = user.getRegaddrdl();
        regaddrzl = user.getRegaddrzl();
        regaddrxl = user.getRegaddrxl();

        city = user.getOrgnamedl();
        district = user.getOrgnamezl();
        suo = user.getOrgnamexl();

        orgAdapter.setOrgNameOne(city);
        orgAdapter.setOrgNameTwo(district);
        orgAdapter.setOrgNameThree(suo);

        // Joins the names with "-" and skips an empty district or station, so city "X", district
        // "" and station "Z" show as "X-Z".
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
        orgTv.setText(sb);

        shoptye = user.getShoptye();
        managertype = user.getManagetype();
        managerange = user.getManagerange();
        // Comma-separated codes are split after removing spaces, so "3, 5" becomes ["3","5"]; a
        // single value becomes a one-element list, and an empty value leaves the list empty.
        list_project_number_get = new ArrayList<>();
        if (!StringUtils.isEmpty(managerange)) {
            if (managerange.contains(",")) {
                list_project_number_get = Arrays.asList(managerange.replace(" ", "").split(","));
            } else {
                list_project_number_get.add(user.getManagerange());
            }
        }

        refreshDPLX();
        refreshJYGM();
        refreshJYLB();

        // Only EVN 8 with enterprise type 2 shows the market spinner. deviceinfo is set first so
        // that initSelectNmsc can preselect the stored market.
        if (SystemConfig.EVN == 8 && enttype.equals("2")) {//需要展示市场选择
            deviceinfo = user.getDeviceinfo();
            getNpscList();
        }

    }

    /**
     * Opens the score detail screen with a fixed registration number extra.
     */
    private void toScoreLists() {
        Intent intent = new Intent(mContext, ScoreDetailActivity.class);
        intent.putExtra("regno", "餐证字【2013】第620822-103");
        startActivity(intent);
    }

    /**
     * Builds the submission from the shared code fields and the current view text, serializes it
     * to JSON and posts it with the userkey. lang and late come from the coordinate views, not
     * from the map-result fields. On a flagged success it saves coordinates and codes to
     * preferences and closes the screen.
     */
    private void addData(String lang, String late) {

        String url = SystemConfig.URL.CY_INFO_MAINTAIN;
        String userId = SystemUtils.getSharedPreferences(mContext, "userid");
        CY_PostUintData bean = new CY_PostUintData();
        bean.setUserid(userId);
        bean.setShoptye(shoptye);
        bean.setManagetype(managertype);
        bean.setManagerange(managerange);
        bean.setShopaddr(mStoreAddressTv.getText() + "");
        bean.setLang(lang);
        bean.setLat(late);
        bean.setPicpath(buspicpath);
        bean.setBusinesshours(storeUpholdBusinesshoursEdit.getText().toString());
        bean.setIntroduce(storeUpholdIntroduceEdit.getText().toString());
        bean.setRegaddrdl(regaddrdl);
        bean.setRegaddrzl(regaddrzl);
        bean.setRegaddrxl(regaddrxl);
        bean.setDeviceinfo(deviceinfo);
        String preJson = JsonUtils.serialize(bean);
        LogUtil.e("preJson", preJson);
        // Only these environments send the JSON encoded with Encoder and the app key; the others
        // send plain JSON.
        if (SystemConfig.EVN == 0 || SystemConfig.EVN == 2 || SystemConfig.EVN == 22) {
            preJson = Encoder.encode(SystemConfig.String_key, preJson);
        }

        RequestParams params = new RequestParams(url);
        params.addBodyParameter("jsonObject", preJson);
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        // Allows up to 30000 ms, that is 30 seconds, to connect while submitting.
        params.setConnectTimeout(30000);
        LogUtil.e("param", params.toString());
        progressDialog.setMessage("正在提交数据，请稍候");
        progressDialog.show();
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                progressDialog.cancel();
                try {
                    BaseEntity baseEntity = JSONHelper.getObject(result, BaseEntity.class);
                    // The server message is shown on both success and failure; only success writes
                    // preferences and finishes the screen.
                    if (baseEntity.isTerminalExistFlag()) {
                        Toast.makeText(mContext, baseEntity.getErrMessage(), Toast.LENGTH_LONG).show();
                        SystemUtils.setSharedPreferences(StoreUpholdActivity.this.mContext, "entlang", lang);
                        SystemUtils.setSharedPreferences(StoreUpholdActivity.this.mContext, "entlat", late);
                        SystemUtils.setSharedPreferences(StoreUpholdActivity.this.mContext, "dTypeName", mTypeName);
                        SystemUtils.setSharedPreferences(StoreUpholdActivity.this.mContext, "dTypeValue", mTypeValue);
                        SystemUtils.setSharedPreferences(StoreUpholdActivity.this.mContext, "managetype", managertype);

                        if ("login".equals(from)) {
                            toMainActivity();
                        }
                        finish();
                    } else {
                        Toast.makeText(mContext, baseEntity.getErrMessage(), Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e("error", e.toString());

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("HTTPERROR", ex.toString());
                Toast.makeText(getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT).show();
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

    //选择器----Pic
    private void choseItemsByPic() {
        showImage();
    }

    /**
     * 进入拍照
     */
    private void showImage() {
        // Opens the image selector in single-choice mode with the camera option; the result comes
        // back under request code 200.
        Intent intent = new Intent(this, MultiImageSelector7Activity.class);
        // 是否显示拍摄图片
        intent.putExtra("show_camera", true);
        // 选择模式
        intent.putExtra("select_count_mode", MultiImageSelector7Activity.MODE_SINGLE);
        startActivityForResult(intent, 200);
    }

    /**
     * 拍照结果返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each selected image is scaled through ImageUtil.getSmallBitmap with 480 by 800 and saved
        // under the app's file folder. The saved copies, not the originals, are uploaded.
        if (requestCode == 200 && resultCode == RESULT_OK) {
            List<String> path = data.getStringArrayListExtra("select_result");
            List<String> small = new ArrayList<>();
            Bitmap photo = null;
            for (int i = 0; i < path.size(); i++) {
                String strImgPath_small = SystemConfig.AndroidConfig.FILERESOURCES;
                // The name is a yyyyMMddHHmmss timestamp plus the index, so images picked in the
                // same second still get different names (…0.jpg, …1.jpg).
                String fileName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + i + ".jpg";
                int width = 480;
                int height = 800;
                photo = ImageUtil.getSmallBitmap(path.get(i), width, height);
                ImageUtil.savaImage(StoreUpholdActivity.this, photo, strImgPath_small + fileName);
                small.add(strImgPath_small + fileName);
            }

            for (int i = 0; i < small.size(); i++) {
                addPicView(small.get(i));
            }
        }

        // Map result: the address is always shown (empty when null), but the coordinates are
        // replaced only when both are present and not zero.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            shopaddr = data.getStringExtra("address");
            lang = data.getStringExtra("newlang");
            lat = data.getStringExtra("newlat");
            mStoreAddressTv.setText(shopaddr == null ? "" : shopaddr);
            if (!StringTool.isEmpty(lang) && !StringTool.isEmpty(lat) && Double.valueOf(lang) != 0 && Double.valueOf(lat) != 0) {
                infoScEdt4.setText(lang);
                infoScEdt5.setText(lat);
            }

        }
    }

    /**
     * Records the local path and starts the upload straight away; buspicpath changes only when the
     * upload succeeds.
     */
    private void addPicView(String path) {
        imgYYZZ = path;
        uploadPic(imgYYZZ);
    }


    /**
     * Posts the file as multipart field "file_upload". A non-empty msg in the reply is taken as
     * the server path: it goes into buspicpath and the local file is shown. A reply that does not
     * parse to an entity clears buspicpath.
     */
    private void uploadPic(String path) {
        String url = SystemConfig.URL.webuploader;
        LogUtil.e("url", url);
        progressDialog.setMessage("正在上传图片，请稍候");
        progressDialog.show();

        final RequestParams params = new RequestParams(url);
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
                        if (imageUploadEntity.getMsg().length() > 0) {
                            x.image().bind(imgPath, new File(path).toURI().toString(), options);
                            buspicpath = imageUploadEntity.getMsg();
                        }
                    } else {
                        buspicpath = "";
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e("error", e.toString());

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("HTTPERROR", ex.toString());
                Toast.makeText(getApplicationContext(), "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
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

    /**
     * Sets the title, reads enttype and relabels the form for the environment and enterprise type.
     * Type 1 hides the category row and the type row, type 2 shows the market spinner row, and
     * type 3 hides the type row.
     */
    private void initTitleBar() {
        ccwbCommonTitleBarTvTitle.setText(getResources().getString(R.string.str_admin_store));
        enttype = SharedPrefrenceUtils.getString(getApplicationContext(), "enttypes");
        if (SystemConfig.EVN == 0 || SystemConfig.EVN == 7) {
            businessCategoryTv.setText("经营项目：");
            scaleOperationTv.setText("经营类别：");
        } else if (SystemConfig.EVN == 1 || SystemConfig.EVN == 6 || SystemConfig.EVN == 8) {
            if (enttype.equals("1")) {
                businessCategoryTv.setText("生产品种：");
                scaleOperationTv.setText("经营类别：");
                scaleOperationLl.setVisibility(View.GONE);
                qylx_layout.setVisibility(View.GONE);
            } else if (enttype.equals("2")) {
                businessCategoryTv.setText("经营项目：");
                scaleOperationTv.setText("经营方式：");
                textView4.setText("经营业态：");
                spinner_npsc_type_layout.setVisibility(View.VISIBLE);
            } else if (enttype.equals("3")) {
                businessCategoryTv.setText("经营项目：");
                scaleOperationTv.setText("经营类别：");
                qylx_layout.setVisibility(View.GONE);
            } else {
                businessCategoryTv.setText("经营范围：");
                scaleOperationTv.setText("经营方式：");
            }
        }

        // EVN 0 overrides the label of the type row after the branches above.
        if (SystemConfig.EVN == 0) {
            textView4.setText("店铺类型：");
        }

    }


    /**
     * The dialog cannot be cancelled by the user, so it closes only through the request callbacks.
     */
    private void setProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("系统提示");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("正在加载，请稍候");
        progressDialog.setCancelable(false);
    }

    @OnClick({R.id.info_sc_tv_1, R.id.tv_loca, R.id.info_sc_tv_3, R.id.org_tv, R.id.filter_floating_layout, R.id.ll_path,
            R.id.sure_tv, R.id.info_sc_managertype_tv, R.id.info_sc_tv_type, R.id.store_uphold_businesshours_edit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_path:
                // Camera and storage permissions must be granted before the image selector opens;
                // a denial only shows a toast.
                checkpressmision(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionListener() {
                    @Override
                    public void onGranted() {
                        choseItemsByPic();
                    }

                    @Override
                    public void onDenied(List<String> deniedPermission) {
                        UIHelper.showToast("未获取到相机权限，请打开权限");
                    }
                });
                break;
            case R.id.info_sc_tv_1:     //选择店铺类型
                initDialog_way();
                break;
            case R.id.tv_loca:
                // Passes the current coordinates and address to the map screen with type "2"; the
                // picked values return under REQUEST_CODE.
                checkpressmision(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new PermissionListener() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(mContext, MyMapActivity.class);
                        intent.putExtra("lang", infoScEdt4.getText().toString());
                        intent.putExtra("lat", infoScEdt5.getText().toString());
                        intent.putExtra("shopaddr", mStoreAddressTv.getText().toString());
                        intent.putExtra("type", "2");
                        startActivityForResult(intent, REQUEST_CODE);
                    }

                    @Override
                    public void onDenied(List<String> deniedPermission) {
                        UIHelper.showToast("未获取到定位权限，请打开权限");
                    }
                });
                break;
            case R.id.info_sc_tv_3:  //查看餐证
                toScoreLists();
                break;
            case R.id.org_tv:     //点击打开行政机构div
                // The org panel opens for every environment except 0 and 2.
                if (SystemConfig.EVN != 0 && SystemConfig.EVN != 2) {
                    filterFloatingLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.sure_tv:  // 点击关闭行政机构div
            // Both the confirm text and a tap on the floating panel itself close the panel without
            // any other change.
            case R.id.filter_floating_layout:
                filterFloatingLayout.setVisibility(View.GONE);
                break;
            case R.id.info_sc_managertype_tv:     //选择经营类别
                initDialog_business_type();
                break;
            case R.id.info_sc_tv_type:     //选择经营项目
                initDialog_project();
                break;
            case R.id.store_uphold_businesshours_edit://选择营业时间
                TimeTools.getTimeSlot(mContext, storeUpholdBusinesshoursEdit, storeUpholdBusinesshoursEdit.getText().toString(), "取消");
                break;
        }
    }

    @Override
    public void onItemClick(OrgEntity area) {
        if (area != null) {
            // A level-0 pick clears the chosen district and station names, and also regaddrzl and
            // regaddrxl, until a lower level is picked.
            if (area.getLevel() == 0) {
                cityLocal = area.getOrgname();
                districtLocal = "";
                suoLocal = "";
                regaddrdl = area.getOrgcode();
                regaddrzl = "";
                regaddrxl = "";
                orgAdapter.setOrgNameOne(area.getOrgname());
            } else if (area.getLevel() == 1 || area.getLevel() == 2) {
                String temp = orgTv.getText().toString();
                orgTv.setText(temp + "-" + area.getOrgname());
                if (area.getLevel() == 1) {
                    districtLocal = area.getOrgname();
                    suoLocal = "";
                    orgAdapter.setOrgNameTwo(area.getOrgname());
                    regaddrzl = area.getOrgcode();
                }
                if (area.getLevel() == 2) {
                    suoLocal = area.getOrgname();
                    orgAdapter.setOrgNameThree(area.getOrgname());
                    regaddrxl = area.getOrgcode();
                }
            }

            // The text is rebuilt only from names picked in this screen, joined with "-" and
            // skipping empty ones; the server names are not used here.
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

            if (area.getLevel() == 0) {
                // Selecting the tab runs the tab listener, which first shows the cached list for
                // that level; requestOrg's reply then replaces it with the children of the picked
                // org.
                tabTwo.select();
                requestOrg(area.getOrgcode());
            } else if (area.getLevel() == 1) {
                tabThree.select();
                requestOrg(area.getOrgcode());
            } else if (area.getLevel() == 2) {
                filterFloatingLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * GETs the children of orgCode. The level of the first returned item decides which cache the
     * list replaces, and the adapter shows it. An empty or null list shows a toast and empties the
     * adapter.
     */
    private void requestOrg(String orgCode) {
        String url = SystemConfig.URL.GET_ORG_LIST_URL;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("orgcode", orgCode);
        LogUtil.e("param", params.toString());
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                try {
                    List<OrgEntity> list = new Gson().fromJson(result, new TypeToken<List<OrgEntity>>() {
                    }.getType());

                    if (list != null && list.size() > 0) {
                        OrgEntity item = list.get(0);
                        if (item.getLevel() == 0) {
                            firstLevelOrgs = list;
                        } else if (item.getLevel() == 1) {
                            secondLevelOrgs = list;
                        } else {
                            thirdLevelOrgs = list;
                        }
                        orgAdapter.setData(list);
                    } else {
                        Toast.makeText(StoreUpholdActivity.this, "获取机构列表失败", Toast.LENGTH_SHORT).show();
                        orgAdapter.clear();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(mContext, "暂无数据，请稍候再试", Toast.LENGTH_SHORT).show();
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
     * Opens only after getDtypeDataShop has built list_way. The row at way_choose is preselected,
     * and a pick updates both the submitted code and the displayed name.
     */
    private void initDialog_way() {
        if (list_way != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("请选择您的店铺类型");
            int size = list_way.size();
            final String[] items = list_way.toArray(new String[size]);
            builder.setSingleChoiceItems(items, way_choose, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    shoptye = list_way_number.get(which);
                    way_choose = which;
                    infoScTv1.setText(items[which]);
                    dialog.dismiss();

                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            builder.show();
        }
    }

    /**
     * Multi-choice dialog for business items, opened only after getDtypeDataProject has built the
     * lists.
     */
    private void initDialog_project() {
        if (list_project != null) {
            // managerange is emptied and refilled only by the 确定 button below.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("请选择您的经营项目");
            int size = list_project.size();
            final String[] items = list_project.toArray(new String[size]);

            int size1 = list_project_check.size();
            // The stored flags are copied into a primitive array because setMultiChoiceItems takes
            // boolean[].
            Boolean[] booleans = list_project_check.toArray(new Boolean[size1]);
            final boolean[] checkedItems = new boolean[booleans.length];
            for (int i = 0; i < booleans.length; i++) {
                if (booleans[i]) {
                    checkedItems[i] = true;
                }
            }

            builder.setMultiChoiceItems(items, checkedItems,
                    new DialogInterface.OnMultiChoiceClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int which, boolean isChecked) {
                            checkedItems[which] = isChecked;
                            list_project_check.set(which, isChecked);
                        }
                    });
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    String text = "";
                    managerange = "";
                    // Rebuilds the code string with a trailing comma and the names with trailing
                    // spaces. For example, checked rows 0 and 2 with codes "3" and "7" give
                    // managerange "3,7,". With nothing checked, both are empty, and the submit
                    // check then stops on the empty items text.
                    for (int i = 0; i < items.length; i++) {
                        if (checkedItems[i]) {
                            text = text + items[i] + " ";
                            managerange = managerange + list_project_number.get(i) + ",";
                        }
                    }
                    info_sc_tv_type.setText(text);
                    dialog.dismiss();
                }
            });
            builder.show();

        }
    }

    /**
     * Single-choice dialog for business category, opened only once getDtypeDataCategory has built
     * the lists. A pick updates managertype, the index and the shown name.
     */
    private void initDialog_business_type() {
        if (list_business_type != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("请选择您的经营类别");
            int size = list_business_type.size();
            final String[] items = list_business_type.toArray(new String[size]);
            builder.setSingleChoiceItems(items, business_type_position, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    business_type_position = which;
                    managertype = list_business_type_number.get(which);
                    infoScManagertypeTv.setText(items[which]);
                    dialog.dismiss();

                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            builder.show();
        }
    }

    /**
     * 获取市场列表
     */
    private void getNpscList() {
        HashMap<String, String> params = new HashMap<>();
        OKHttp3Task.newInstance(params, getMainLooper()).test().responseBean(SystemConfig.URL.getData_NPSC_LIST, new IBeanCallBack<NpscBean>() {
            @Override
            public void success(String result, NpscBean companyTypeBean) {
                nmscList = companyTypeBean.getData();
                if (nmscList != null && nmscList.size() > 0) {
                    nmscList.add(0, new NpscBean.DataBean("无", ""));
                    initSelectNmsc();
                }
            }

            @Override
            public void fail(String result) {
                LogUtil.e("tag", "fail: " + result);
            }
        });
    }

    /**
     * Builds the spinner from the entity names and preselects the entry whose id equals the stored
     * deviceinfo. If there is no match, position stays at its previous value.
     */
    private void initSelectNmsc() {
        List<String> types = new ArrayList<>();
        for (int i = 0; i < nmscList.size(); i++) {
            types.add(nmscList.get(i).getEntname());
            if (!StringUtils.isEmpty(deviceinfo) && deviceinfo.equals(nmscList.get(i).getId())) {
                nmscPosition = i;
                deviceinfo = nmscList.get(i).getId();
            }
        }
        ArrayAdapter adapter = new ArrayAdapter<String>(this, R.layout.ai_item_spinner, types);
        spinner_npsc_type.setAdapter(adapter);
        if (!StringUtils.isEmpty(deviceinfo)) {
            spinner_npsc_type.setSelection(nmscPosition);
        }
        spinner_npsc_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                nmscPosition = i;
                deviceinfo = nmscList.get(i).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }
}
