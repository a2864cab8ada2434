/*
 * Drives the app's home screen. It builds a menu of grouped function tiles from SystemConfig.EVN
 * and the role flags (isEmployee() and the isWareHouse, isColdStorage and isFarmLot extras), shows
 * them as rows of four-column grids, and routes each tile tap by its label text through clickItem
 * to another screen, a permission check or a popup grid whose frames dailogListener handles.
 * onCreate must run initializes before initMenuList, which reads the flags it sets, and
 * initMenuList before initAdapter, which binds the list it builds; the expand and collapse tiles
 * later rewrite rows 0 and 1 in place and refresh that same adapter. Around the menu it loads an
 * announcement marquee, a banner, a one-time guide overlay that ends in one agency-task request,
 * and, for employees in EVN 6, a study-summary card. Scan results arrive as four broadcast actions
 * handled by CodeReceiver, and photos returned under request codes 201 to 203 are scaled,
 * watermarked, saved and passed on by file path.
 */
package cn.mellavan.bright_kitchen;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mellavan.bright_kitchen.Activity.Commitment2Activity;
import cn.mellavan.bright_kitchen.Activity.CommitmentActivity;
import cn.mellavan.bright_kitchen.Activity.CompanySelfExaminationActivity;
import cn.mellavan.bright_kitchen.Activity.CompanySelfPostListActivity;
import cn.mellavan.bright_kitchen.Activity.CompanySelfRankActivity;
import cn.mellavan.bright_kitchen.Activity.CompanySelfRankNewActivity;
import cn.mellavan.bright_kitchen.Activity.ComplainSearchActivity;
import cn.mellavan.bright_kitchen.Activity.GsStoreEditActivity;
import cn.mellavan.bright_kitchen.Activity.GtasksActivity;
import cn.mellavan.bright_kitchen.Activity.NewExamActivity;
import cn.mellavan.bright_kitchen.Activity.NewsActivity;
import cn.mellavan.bright_kitchen.Activity.OnlineExerciseActivity;
import cn.mellavan.bright_kitchen.Activity.OnlineTestActivity;
import cn.mellavan.bright_kitchen.Activity.PurchaseConfirmationActivity;
import cn.mellavan.bright_kitchen.Activity.RemoteShopActivity_YunNan;
import cn.mellavan.bright_kitchen.Activity.RemoteWarningActivity;
import cn.mellavan.bright_kitchen.Activity.SalesActivity;
import cn.mellavan.bright_kitchen.Activity.Scoring_recordActivity;
import cn.mellavan.bright_kitchen.Activity.SensormonitorActivity;
import cn.mellavan.bright_kitchen.Activity.StoreUpholdActivity;
import cn.mellavan.bright_kitchen.bean.AgenceBean;
import cn.mellavan.bright_kitchen.bean.EmployeeStudyInfo;
import cn.mellavan.common.activity.CaptureActivity;
import cn.mellavan.common.activity.safety.FoodSafetyClassActivity;
import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.base.CustomFragmentActivity;
import cn.mellavan.common.constant.SharedPrefrenceUtils;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.loader.GlideImageLoader;
import cn.mellavan.common.util.EncryptionUtil;
import cn.mellavan.common.util.ImageUtil;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.JsonUtils;
import cn.mellavan.common.util.ListUtils;
import cn.mellavan.common.util.LoadingUtils;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.common.util.StringTool;
import cn.mellavan.common.util.StringUtils;
import cn.mellavan.common.util.TimeTools;
import cn.mellavan.cybiz.app.common.entity.CY_AnnounceResult;
import cn.mellavan.cybiz.app.ui.activity.AnnounceDetailActivity;
import cn.mellavan.cybiz.app.ui.activity.CY_QrcodeActivity;
import cn.mellavan.cybiz.app.ui.activity.LT_SettingActivity;
import cn.mellavan.cybiz.app.ui.activity.StudyListActivity;
import cn.mellavan.cybiz.app.ui.activity.StudyProgressListActivity;
import cn.mellavan.cybiz.app.ui.cyry.CY_CYRYListActivity;
import cn.mellavan.cybiz.app.ui.rcgl.DishesRecommendActivity;
import cn.mellavan.cybiz.app.ui.rcgl.EvaluateRecordActivity;
import cn.mellavan.cybiz.app.ui.rcgl.PrefersListsActivity;
import cn.mellavan.cybiz.app.ui.rcgl.ScoreListsActivity;
import cn.mellavan.cybiz.app.ui.rcjl.CY_CJJLListActivity;
import cn.mellavan.cybiz.app.ui.rcjl.CY_FQWListActivity;
import cn.mellavan.cybiz.app.ui.rcjl.CY_TJJListActivity;
import cn.mellavan.cybiz.app.ui.rcjl.CY_XDListActivity;
import cn.mellavan.cybiz.app.ui.videotrain.TrainEntersActivity;
import cn.mellavan.scbiz.app.ui.zjbg.SC_SPZJBGListActivity;
import cn.mellavan.cybiz.app.utils.WatermarkUtil;
import cn.mellavan.ltbiz.app.ui.info.LT_FXSListActivity;
import cn.mellavan.ltbiz.app.ui.info.LT_GHSListActivity;
import cn.mellavan.ltbiz.app.ui.info.LT_SCSListActivity;
import cn.mellavan.ltbiz.app.ui.info.LT_SPListActivity;
import cn.mellavan.ltbiz.app.ui.info.LT_StockControActivity;
import cn.mellavan.ltbiz.app.ui.info.LT_WSDHListActivity;
import cn.mellavan.ltbiz.app.ui.jxh.LT_ColdchainRecordListActivity;
import cn.mellavan.ltbiz.app.ui.jxh.LT_JHListActivity;
import cn.mellavan.ltbiz.app.ui.jxh.LT_XHListActivity;
import cn.mellavan.module.certificate.CertificateDetailEmpActivity;
import cn.mellavan.module.certificate.CertificateListActivity;
import cn.mellavan.module.code.QrCodeActivity;
import cn.mellavan.module.cold_chain.ColdChainListActivity;
import cn.mellavan.module.exam.ExamCompanyInfoActivity;
import cn.mellavan.module.farmlot.FarmLotCheckListActivity;
import cn.mellavan.module.farmlot.FarmLotFoodManagerListActivity;
import cn.mellavan.module.farmlot.FarmLotSellerListActivity;
import cn.mellavan.module.farmlot.RegisterFarmLotActivity;
import cn.mellavan.module.goods_handle.GoodsHandleListActivity;
import cn.mellavan.module.jilin.JL_GoodsHandleListActivity;
import cn.mellavan.module.jilin.JL_RecordListActivity;
import cn.mellavan.module.jilin.JL_WarehouseListActivity;
import cn.mellavan.module.quick_check.QuickRandomCheckListActivity;
import cn.mellavan.module.third_cold_stoorage.ColdStorageCheckListActivity;
import cn.mellavan.module.warehouse.SC_WarehouseListActivity;
import cn.mellavan.ningxia.activity.NX_SPXHActivity;
import cn.mellavan.ningxia.activity.ScanBuyListActivity;
import cn.mellavan.ningxia.bean.ConsumerBean;
import cn.mellavan.recyclerview_adapter.CommonAdapter;
import cn.mellavan.recyclerview_adapter.base.ViewHolder;
import cn.mellavan.register.EmployeeRegisterActivity;
import cn.mellavan.scbiz.app.ui.R;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.gongwen.marqueen.MarqueeFactory;
import com.gongwen.marqueen.SimpleMarqueeView;
import com.google.gson.JsonSyntaxException;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.gallerix.y_15_self_check.SelfCheckListActivity;
import com.gallerix.y_15_self_check.util.DateUtil;
import com.gallerix.y_15_self_check.util.okhttps.IBeanCallBack;
import com.gallerix.y_15_self_check.util.okhttps.OKHttp3Task;
import com.gallerix.y_19_exam_control.ExamDetailActivity;
import com.shehuan.niv.NiceImageView;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 首页
 */
@SuppressLint("NonConstantResourceId")
public class LT_HomeActivity2 extends CustomFragmentActivity {

    /**
     * Outer list with one item per menu row (RowBean); each item binds its own four-column grid of
     * tiles in initAdapter.
     */
    @BindView(R.id.home_menu_recycler)
    RecyclerView homeMenuRecycler;
    @BindView(R.id.ccwb_common_title_bar_tv_title)
    TextView ccwbCommonTitleBarTvTitle;
    /**
     * Shows the employee study summary as four rows once getEmployeeStudyInfo has filled
     * mEmployeeStudyList.
     */
    @BindView(R.id.home_layout_employee_study_recycler)
    RecyclerView employeeHomeLayoutRecycler;
    /**
     * Scrolling announcement titles; initMarqree starts it, onStop pauses it and onStart resumes
     * it.
     */
    @BindView(R.id.simpleMarqueeView)
    SimpleMarqueeView simpleMarqueeView;
    /**
     * Shown in place of the marquee when the announcement request returns an empty list.
     */
    @BindView(R.id.simpleMarqueeViewEmpty)
    TextView simpleMarqueeViewEmpty;
    @BindView(R.id.food_cy_function_12_m)
    TextView foodCyFunction12M;
    @BindView(R.id.food_cy_function_12)
    TextView foodCyFunction12;
    /**
     * Full-screen popup frame for grouped functions; it is hidden by dissMenuDailog, which runs
     * when this frame or its close image is tapped and on the back key.
     */
    @BindView(R.id.home_dailog_ll)
    FrameLayout homeDailogLl;
    @BindView(R.id.home_dailog_title_tv)
    TextView homeDailogTitleTv;
    @BindView(R.id.home_dailog_close_img)
    ImageView homeDailogCloseImg;
    /**
     * Container that showMenuDailog empties and refills, so only one group's grid is present at a
     * time.
     */
    @BindView(R.id.home_dailog_grid_ll)
    LinearLayout homeDailogGridLl;
    @BindView(R.id.food_sc_common_title_bar_layout_right)
    LinearLayout foodScCommonTitleBarLayoutRight;
    @BindView(R.id.food_sc_common_title_bar_tv_right)
    ImageView foodScCommonTitleBarTvRight;
    @BindView(R.id.nt_common_title_bar_layout_left)
    LinearLayout ntCommonTitleBarLayoutLeft;
    /**
     * Announcement area; hidden for EVN 11, for employees and for warehouse users, and the last
     * two never request announcements at all.
     */
    @BindView(R.id.notice_layout)
    LinearLayout notice_layout;
    @BindView(R.id.agency_home_layout_close)
    ImageView agencyHomeLayoutClose;
    /**
     * Agency task card; requestAgency makes it visible only when the server returns at least one
     * task.
     */
    @BindView(R.id.agency_home_layout_list)
    LinearLayout agencyHomeLayoutList;
    @BindView(R.id.agency_home_layout_recycler)
    RecyclerView agencyHomeLayoutRecycler;
    /**
     * Employee study card; made visible only after a non-empty study summary arrives.
     */
    @BindView(R.id.home_layout_employee_study)
    LinearLayout home_layout_employee_study;
    @BindView(R.id.img_top)
    NiceImageView imgTop;

    /**
     * Dimming layer of the first-run guide; showGuide shows it and hides it again once the steps
     * run out.
     */
    @BindView(R.id.guide_layer_view)
    View guideLayer;
    @BindView(R.id.guide_next_tv)
    View guideNext;
    /**
     * showGuide casts the params of the three picture layouts and guideTv to
     * FrameLayout.LayoutParams, so their parent must be a FrameLayout.
     */
    @BindView(R.id.guide_pic_layout)
    View guidePicLayout;
    @BindView(R.id.guide_pic_layout2)
    View guidePicLayout2;
    @BindView(R.id.guide_pic_layout3)
    View guidePicLayout3;
    @BindView(R.id.guide_tv)
    TextView guideTv;
    /**
     * Carousel that initBanner fills with drawable resource ids.
     */
    @BindView(R.id.banner)
    Banner mBanner;


    /**
     * The activity itself, kept so anonymous listeners can pass it as a Context.
     */
    private LT_HomeActivity2 mContext;
    /**
     * Menu model built by initMenuList; mMenuAdapter is constructed with its list, so initMenuList
     * must run before initAdapter.
     */
    private MenuBean bean;
    private CommonAdapter<MenuBean.RowBean> mMenuAdapter;
    private CommonAdapter<AgenceBean.DataBean> mAgentAdapter;
    private CommonAdapter<EmployeeStudyInfo.DataBean> mEmployeeStudyAdapter;
    private String mSource;
    /**
     * Set to the login name only for employees; the 资格证, 培训记录 and 考试记录 tiles pass it as the idcard
     * extra, so for other users that extra is null.
     */
    private String idcard;
    private String loginName;
    String enttype = "";
    /**
     * Announcements behind the marquee; each successful non-empty response appends to it.
     */
    private List<CY_AnnounceResult.DataBean> mNewsDatas = new ArrayList<>();
    private List<AgenceBean.DataBean> mAgentList = new ArrayList<>();
    private List<EmployeeStudyInfo.DataBean> mEmployeeStudyList = new ArrayList<>();
    /**
     * Role flags read from the launching intent in initializes; initMenuList picks rows and tiles
     * from them, so they must be set before it runs.
     */
    private boolean isWareHouse = false;
    private boolean isColdStorage = false;
    private boolean isFarmLot = false;

    /**
     * Rows shown on screen; bean and mMenuAdapter hold this same list object, so editing it and
     * calling notifyDataSetChanged updates the screen.
     */
    private List<MenuBean.RowBean> fatherList;
    /**
     * Kept as fields so the expand and collapse cases in clickItem can rebuild the first two rows;
     * father1 is at index 0 and father2 at index 1 in the general merchant layout, which is the
     * only layout showing those tiles.
     */
    private MenuBean.RowBean father1, father2, father3;
    /**
     * Tile lists of rows 1 to 3; the expand cases edit childrenList1 and childrenList2 in place,
     * and because every bind rebuilds the row's grid adapter from father.getList(), the change
     * appears after notifyDataSetChanged.
     */
    private List<MenuBean.RowBean.RowItem> childrenList1, childrenList2, childrenList3;
    /**
     * The one study summary that all four rows of mEmployeeStudyAdapter read; it is null until the
     * study request succeeds, and the list stays empty until then, so convert never reads it
     * early.
     */
    private EmployeeStudyInfo.DataBean employeeStudy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up every @BindView id in it;
        // the bound fields are null before that call.
        setContentView(R.layout.activity_lt_home2);
        ButterKnife.bind(this);
        mContext = LT_HomeActivity2.this;
        loginName = SystemUtils.getSharedPreferences(this, "loginname");
        // Dark status-bar icons exist only from API 23, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // Order matters: initializes reads the role flags and sets the title, initMenuList uses
        // the flags to fill bean, initAdapter binds bean's list, and initBanner depends on none of
        // them.
        initializes();
        initBanner();
        initMenuList();
        initAdapter();

        // Registers one receiver per scan action; an exception is printed and caught, so screen
        // creation still finishes.
        try {
            codeIF();
            codeSmksIF();
            codeSmccIF();
            codeSmgmIF();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化参数和config
     */
    private void initializes() {
        // Read once per creation; each flag defaults to false when its extra is missing, which
        // gives the general merchant menu.
        mSource = SystemUtils.getSharedPreferences(mContext, "source");
        isWareHouse = getIntent().getBooleanExtra("isWareHouse", false);
        isColdStorage = getIntent().getBooleanExtra("isColdStorage", false);
        isFarmLot = getIntent().getBooleanExtra("isFarmLot", false);

        // Title chosen by EVN; a value with no branch keeps whatever title the layout defines.
        if (SystemConfig.EVN == 0) {
            ccwbCommonTitleBarTvTitle.setText(R.string.food_name);
        } else if (SystemConfig.EVN == 1) {
            ccwbCommonTitleBarTvTitle.setText(R.string.food_name_1t);
        } else if (SystemConfig.EVN == 2) {
            ccwbCommonTitleBarTvTitle.setText(R.string.food_app_name_hcy);
        } else if (SystemConfig.EVN == 22) {
            ccwbCommonTitleBarTvTitle.setText(R.string.food_app_name_wcy);
        } else if (SystemConfig.EVN == 3) {
            ccwbCommonTitleBarTvTitle.setText(R.string.food_app_name_nx);
        } else if (SystemConfig.EVN == 4) {
            ccwbCommonTitleBarTvTitle.setText(R.string.food_app_name_jl);
        } else if (SystemConfig.EVN == 6) {
            ccwbCommonTitleBarTvTitle.setText(R.string.food_app_name_jx);
        } else if (SystemConfig.EVN == 11) {
            ccwbCommonTitleBarTvTitle.setText(R.string.food_app_name_test);
            notice_layout.setVisibility(View.GONE);
        } else if (SystemConfig.EVN == 8) {
            ccwbCommonTitleBarTvTitle.setText(R.string.food_app_name_nx_ks);
        }

        // The role branches below run after the EVN title, so where they set a title theirs wins.
        if (isEmployee()) {
            idcard = SystemUtils.getSharedPreferences(this, "loginname");
            // Employees get the food_app_name_test title for every EVN.
            ccwbCommonTitleBarTvTitle.setText(R.string.food_app_name_test);
            notice_layout.setVisibility(View.GONE);
            // The study summary is requested only for employees in EVN 6.
            if (SystemConfig.EVN == 6) {
                getEmployeeStudyInfo();
            }
        } else {
            // Warehouse users skip the announcement request; every other non-employee calls
            // updateListData here.
            if (isWareHouse) {
                notice_layout.setVisibility(View.GONE);
            } else {
                if (isFarmLot) {
                    // Farm-lot users get a fixed title that replaces the EVN one.
                    ccwbCommonTitleBarTvTitle.setText("农产品批发市场");
                }
                updateListData();
            }
        }
    }

    /**
     * Limits requestAgency to one request per activity instance, though onWindowFocusChanged and
     * showGuide can call it many times.
     */
    boolean hasRequestAgency = false;

    /**
     * Loads the agency task list into mAgentList; farm-lot users never request it.
     */
    private void requestAgency() {
        if (!hasRequestAgency && !isFarmLot) {
            // Blocking loading dialog; both the success and the fail callback hide it.
            LoadingUtils.newInstance(mContext, false);
            HashMap<String, String> params = new HashMap<>();
            params.put("userkey", SystemUtils.getSharedPreferences(mContext, "userkey"));
            OKHttp3Task.newInstance(params, getMainLooper()).test().responseBean(SystemConfig.URL.YN_COMPANY_RANK_AGENCE, new IBeanCallBack<AgenceBean>() {
                @Override
                public void success(String result, AgenceBean agenceBean) {
                    // Tasks are added only when the server flag is true; the card is made visible
                    // only when the data is non-empty, and otherwise keeps its layout visibility.
                    if (agenceBean.isTerminalExistFlag()) {
                        if (agenceBean.getData().size() > 0) {
                            agencyHomeLayoutList.setVisibility(View.VISIBLE);
                        }
                        mAgentList.addAll(agenceBean.getData());
                        mAgentAdapter.notifyDataSetChanged();
                    }
                    LoadingUtils.hideDialog();
                }

                @Override
                public void fail(String result) {
                    LoadingUtils.hideDialog();

                }
            });
            // Set as soon as the request is sent, not on success, so a failed request is not
            // repeated on later focus changes.
            hasRequestAgency = true;
        }

    }

    /**
     * Receiver for the plain qrcode action. All four receivers are CodeReceiver instances that
     * dispatch on the action they get, and onDestroy unregisters all four.
     */
    private CodeReceiver codeReceiver;

    /**
     * Same value as the platform's Context.RECEIVER_NOT_EXPORTED; from API 33 it keeps broadcasts
     * from other apps away from these receivers.
     */
    private static final int FLAG_RECEIVER_NOT_EXPORTED = 0x4;

    /**
     * From API 33 the receiver is registered with the not-exported flag; older versions use the
     * two-argument form, which takes no flags.
     */
    private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, FLAG_RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    /**
     * Listens for cn.mellavan.scbiz.qrcode, whose handler only toasts the scanned text.
     */
    private void codeIF() {
        codeReceiver = new CodeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.mellavan.scbiz.qrcode");
        registerAppReceiver(codeReceiver, filter);
    }


    private CodeReceiver codeReceiverSMKS;

    /**
     * Listens for the .smks action, whose exam code opens ExamCompanyInfoActivity; the 扫码考试 tile
     * starts the scanner with from=SMKS.
     */
    private void codeSmksIF() {
        codeReceiverSMKS = new CodeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.mellavan.scbiz.qrcode.smks");
        registerAppReceiver(codeReceiverSMKS, filter);
    }

    private CodeReceiver codeReceiverSMCC;

    /**
     * Listens for the .smcc action, whose code is checked against the server host and opened by
     * toQrCodeDetail; 扫码出仓 reaches the scanner with from=SMCC only after a location fix.
     */
    private void codeSmccIF() {
        codeReceiverSMCC = new CodeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.mellavan.scbiz.qrcode.smcc");
        registerAppReceiver(codeReceiverSMCC, filter);
    }

    private CodeReceiver codeReceiverSMGM;

    /**
     * Listens for the .smgm action, whose code goes to getConsumerInfoByScan; 扫码购买 starts the
     * scanner with from=SMGM.
     */
    private void codeSmgmIF() {
        codeReceiverSMGM = new CodeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.mellavan.scbiz.qrcode.smgm");
        registerAppReceiver(codeReceiverSMGM, filter);
    }

    /**
     * Builds a new factory over the whole mNewsDatas list on each call and starts flipping again.
     */
    private void initMarqree() {
        MyMarqueeFactory marqueeFactory = new MyMarqueeFactory(mContext);
        marqueeFactory.setData(mNewsDatas);
        simpleMarqueeView.setMarqueeFactory(marqueeFactory);
        simpleMarqueeView.startFlipping();
        // mData is the DataBean handed to the factory; its content, creation time and title go to
        // AnnounceDetailActivity as content, date and title.
        simpleMarqueeView.setOnItemClickListener(new com.gongwen.marqueen.util.OnItemClickListener() {
            @Override
            public void onItemClickListener(View mView, Object mData, int mPosition) {
                CY_AnnounceResult.DataBean bean = (CY_AnnounceResult.DataBean) mData;
                Intent intent = new Intent(mContext, AnnounceDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("content", bean.getContent());
                bundle.putString("date", bean.getCreatetime());
                bundle.putString("title", bean.getTitle());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * 跑马灯数据请求
     */
    private void updateListData() {
        // Posts for page 1 with 10 rows of announcement type 10, empty fstype and title filters,
        // and the stored userkey and userid.
        String url = SystemConfig.URL.CY_ANNOUNCE_LIST;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("rows", "10");//每页的数据条数
        params.addBodyParameter("pageno", "1");//当前页
        params.addBodyParameter("fstype", "");
        params.addBodyParameter("ntype", "10");//公告类型
        params.addBodyParameter("title", "");//标题
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(mContext, "userkey"));
        params.addBodyParameter("userid", SystemUtils.getSharedPreferences(mContext, "userid"));

        LogUtil.e("url", url);
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network error only shows a toast; the marquee and empty text keep their
                // current state.
                Toast.makeText(mContext, "暂无数据，请稍候再试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                try {
                    // An empty body or a false terminal flag leaves the views unchanged.
                    if (!StringTool.isEmpty(result)) {
                        CY_AnnounceResult bean = JsonUtils.deserialize(result, CY_AnnounceResult.class);
                        if (bean.isTerminalExistFlag()) {
                            if (!ListUtils.isEmpty(bean.getData())) {
                                simpleMarqueeView.setVisibility(View.VISIBLE);
                                simpleMarqueeViewEmpty.setVisibility(View.GONE);
                                // Appends rather than replaces; updateListData runs once per
                                // creation, so the list starts empty each time.
                                mNewsDatas.addAll(bean.getData());
                                initMarqree();
                            } else {
                                // An empty page clears earlier items and shows the empty-state
                                // text.
                                mNewsDatas.clear();
                                simpleMarqueeView.setVisibility(View.GONE);
                                simpleMarqueeViewEmpty.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } catch (JsonSyntaxException e) {
                    // Malformed JSON is printed and ignored; only JsonSyntaxException is caught
                    // here.
                    e.printStackTrace();
                }
            }
        });
    }


    private void initAdapter() {
        // Row adapter: binds the bold title, then gives the row's inner RecyclerView a new
        // four-column GridLayoutManager and a new tile adapter on every bind, so the grid shows
        // father.getList() as it is at that moment.
        mMenuAdapter = new CommonAdapter<MenuBean.RowBean>(mContext, R.layout.item_home_menu, bean.getList()) {
            @Override
            protected void convert(ViewHolder holder, MenuBean.RowBean father, int position) {
                holder.setText(R.id.item_father_tv, father.getRowTitle());
                TextView tvFather = holder.getView(R.id.item_father_tv);
                tvFather.getPaint().setFakeBoldText(true);
                RecyclerView recyclerView = holder.getView(R.id.item_children_list_recycler);
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
                recyclerView.setAdapter(new CommonAdapter<MenuBean.RowBean.RowItem>(mContext, R.layout.item_home_grid,
                        father.getList()) {
                    @Override
                    protected void convert(ViewHolder holder, MenuBean.RowBean.RowItem rowItem, int position) {
                        holder.setText(R.id.item_home_grid_tv, rowItem.getName());

                        ImageView imageView = holder.getView(R.id.item_home_grid_img);
                        // The icon is decoded as a bitmap on each bind; an id that cannot be
                        // decoded as a bitmap gives null and leaves the image empty.
                        imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), rowItem.getPic_id()));

                        holder.setOnClickListener(R.id.item_home_grid_ll, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The visible label is the routing key: clickItem switches on this
                                // exact text, so a renamed tile needs a matching case there.
                                clickItem(rowItem.getName());
                            }
                        });
                    }
                });
            }
        };
        homeMenuRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration decoration = new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL);
        // The row divider uses a drawable from the self-check module's R class.
        decoration.setDrawable(ContextCompat.getDrawable(mContext, com.gallerix.y_15_self_check.R.drawable.shap_line_white));
        homeMenuRecycler.addItemDecoration(decoration);
        homeMenuRecycler.setAdapter(mMenuAdapter);

        agencyHomeLayoutRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Agency task rows show the content, the creation time through TimeTools.cutTime, and
        // progress as realnum/nums, so 3 done of 5 reads "3/5".
        mAgentAdapter = new CommonAdapter<AgenceBean.DataBean>(mContext, R.layout.item_agence, mAgentList) {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            protected void convert(ViewHolder holder, AgenceBean.DataBean dataBean, int position) {

                holder.setText(R.id.item_agence_tv, dataBean.getContent());
                holder.setText(R.id.item_agence_date, TimeTools.cutTime(dataBean.getCreated()));
                holder.setText(R.id.item_agence_taskprogress, "任务完成：");
                holder.setText(R.id.item_task_progress, dataBean.getRealnum() + "/" + dataBean.getNums());
                holder.setOnClickListener(R.id.item_agence_rr, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the post list for this task, identified by its content and
                        // svrcode.
                        Intent intent = new Intent(mContext, CompanySelfPostListActivity.class);
                        intent.putExtra("content", dataBean.getContent());
                        intent.putExtra("svrcode", dataBean.getSvrcode());
                        startActivity(intent);
                    }
                });
            }
        };

        agencyHomeLayoutRecycler.setAdapter(mAgentAdapter);

        //从业人员登录时的学习情况列表
        employeeHomeLayoutRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The four list entries are copies of one summary; the label and value are chosen by
        // position 0 to 3 and read from employeeStudy, not from dataBean.
        mEmployeeStudyAdapter = new CommonAdapter<EmployeeStudyInfo.DataBean>(mContext, R.layout.item_employee_study, mEmployeeStudyList) {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            protected void convert(ViewHolder holder, EmployeeStudyInfo.DataBean dataBean, int position) {
                if (position == 0) {
                    holder.setText(R.id.item_employee_tv, "自主考试状态：");
                    holder.setText(R.id.item_task_progress, employeeStudy.getExamStatus());
                } else if (position == 1) {
                    holder.setText(R.id.item_employee_tv, "图文学时：");
                    holder.setText(R.id.item_task_progress, employeeStudy.getGraphicstudytime());
                } else if (position == 2) {
                    holder.setText(R.id.item_employee_tv, "视频学时：");
                    holder.setText(R.id.item_task_progress, employeeStudy.getCoursehour());
                } else if (position == 3) {
                    holder.setText(R.id.item_employee_tv, "第三方视频学时：");
                    holder.setText(R.id.item_task_progress, employeeStudy.getThirdPartyVideoHours());
                }

                holder.setOnClickListener(R.id.item_employee_rr, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
        };
        employeeHomeLayoutRecycler.setAdapter(mEmployeeStudyAdapter);

    }

    /**
     * EVN 3, 4 and 5 show the three nx_banner images; every other EVN shows the four default
     * banners.
     */
    private void initBanner() {
        List<Integer> imgLists = new ArrayList<>();
        if (SystemConfig.EVN == 3 || SystemConfig.EVN == 4 || SystemConfig.EVN == 5) {
            imgLists.add(R.drawable.nx_banner1);
            imgLists.add(R.drawable.nx_banner2);
            imgLists.add(R.drawable.nx_banner3);
        } else {
            imgLists.add(R.drawable.banner);
            imgLists.add(R.drawable.banner_1);
            imgLists.add(R.drawable.banner_2);
            imgLists.add(R.drawable.banner_3);
        }
        setBanner(imgLists);
    }

    /**
     * Routes a tile by its label text; a label with no case does nothing. Labels that differ
     * between EVN menus often share one case so they reach the same screen.
     */
    private void clickItem(String name) {
        Intent intent;
        switch (name) {
            case "发起考试":
                intent = new Intent(mContext, NewExamActivity.class);
                startActivity(intent);
                break;
            case "在线练习":
            // Both practice labels open the same screen and pass the label as its title.
            case "题库练习":
                intent = new Intent(mContext, OnlineExerciseActivity.class);
                intent.putExtra("title", name);
                startActivity(intent);
                break;
            case "在线考试":
            case "抽查考试":
            // All three exam labels open OnlineTestActivity and differ only in the title extra.
            case "自主考试":
                intent = new Intent(mContext, OnlineTestActivity.class);
                intent.putExtra("title", name);
                startActivity(intent);
                break;
            case "在线培训":
            case "线上培训":
                intent = new Intent(mContext, TrainEntersActivity.class);
                intent.putExtra("title", name);
                startActivity(intent);
                break;
            case "视频":
                // Employees see their own progress (coursestype 1, their user id and stored real
                // name); other users see the course list of type 1.
                if (isEmployee()) {
                    intent = new Intent(mContext, StudyProgressListActivity.class);
                    intent.putExtra("coursestype", "1");
                    intent.putExtra("staffcard", getUserid());
                    intent.putExtra("staffname", SystemUtils.getSharedPreferences(this, "userrealname"));
                } else {
                    intent = new Intent(mContext, StudyListActivity.class);
                    intent.putExtra("type", "1");
                }
                startActivity(intent);
                break;
            case "图文":
                // Same split as 视频, with course type 2.
                if (isEmployee()) {
                    intent = new Intent(mContext, StudyProgressListActivity.class);
                    intent.putExtra("coursestype", "2");
                    intent.putExtra("staffcard", getUserid());
                    intent.putExtra("staffname", SystemUtils.getSharedPreferences(this, "userrealname"));
                } else {
                    intent = new Intent(mContext, StudyListActivity.class);
                    intent.putExtra("type", "2");
                }
                startActivity(intent);
                break;
            case "信息维护":
                showMenuDailog(name);
                break;
            case "食安放心指数":
                // EVN 0, 2 and 22 open CompanySelfRankActivity, EVN 1, 6 and 8 open
                // CompanySelfRankNewActivity; any other EVN starts nothing.
                if (SystemConfig.EVN == 0 || SystemConfig.EVN == 2 || SystemConfig.EVN == 22) {
                    intent = new Intent(mContext, CompanySelfRankActivity.class);
                    startActivity(intent);
                } else if (SystemConfig.EVN == 1 || SystemConfig.EVN == 6 || SystemConfig.EVN == 8) {
                    intent = new Intent(mContext, CompanySelfRankNewActivity.class);
                    startActivity(intent);
                }
                break;
            case "远程看店":
                intent = new Intent(mContext, RemoteShopActivity_YunNan.class);
                startActivity(intent);
                break;
            case "投诉查询":
                intent = new Intent(mContext, ComplainSearchActivity.class);
                startActivity(intent);
                break;
            // Opens the same CommitmentActivity as 承诺书.
            case "食品备案":
                intent = new Intent(mContext, CommitmentActivity.class);
                startActivity(intent);
                break;
            case "远程报警":
                intent = new Intent(mContext, RemoteWarningActivity.class);
                intent.putExtra("title", "远程报警");
                startActivity(intent);
                break;
            case "承诺书":
                intent = new Intent(mContext, CommitmentActivity.class);
                startActivity(intent);
                break;
            case "知情书":
                intent = new Intent(mContext, Commitment2Activity.class);
                startActivity(intent);
                break;
            case "一店一码":
                intent = new Intent(mContext, CY_QrcodeActivity.class);
                startActivity(intent);
                break;
            // CertificateListActivity gets type 1 here without an idcard; 培训记录 and 考试记录 use types
            // 2 and 3 and add the employee's idcard.
            case "从业人员资格证":
                intent = new Intent(mContext, CertificateListActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            case "资格证":
                // Opens the certificate detail keyed by the employee's idcard, with more set to
                // "0".
                intent = new Intent(mContext, CertificateDetailEmpActivity.class);
                intent.putExtra("idcard", idcard);
                intent.putExtra("more", "0");
                startActivity(intent);
                break;
            case "培训记录":
                intent = new Intent(mContext, CertificateListActivity.class);
                intent.putExtra("type", "2");
                intent.putExtra("idcard", idcard);
                startActivity(intent);
                break;
            case "考试记录":
                intent = new Intent(mContext, CertificateListActivity.class);
                intent.putExtra("type", "3");
                intent.putExtra("idcard", idcard);
                startActivity(intent);
                break;
            case "知识库":
                // 知识库, 商户备案, 退货管理 and 商品处理 open the popup grid that getDailogLayoutIdByname maps
                // to the label.
                showMenuDailog(name);
                break;
            case "商户备案":
                showMenuDailog(name);
                break;
            case "变更注册":
                // The store edit screen is the default; farm-lot users open the registration
                // screen instead, with from=edit.
                intent = new Intent(mContext, GsStoreEditActivity.class);
                if (isFarmLot) {
                    intent = new Intent(mContext, RegisterFarmLotActivity.class);
                    intent.putExtra("title", "变更注册");
                    intent.putExtra("from", "edit");
                }
                startActivity(intent);
                break;
            case "从业人员管理":
                intent = new Intent(mContext, CY_CYRYListActivity.class);
                startActivity(intent);
                break;
            case "企业自查":
                // EVN 6 and 8 use the self-check list module; others use
                // CompanySelfExaminationActivity.
                if (SystemConfig.EVN == 6 || SystemConfig.EVN == 8) {
                    intent = new Intent(mContext, SelfCheckListActivity.class);
                } else {
                    intent = new Intent(mContext, CompanySelfExaminationActivity.class);
                }
                startActivity(intent);
                break;
            case "供货渠道备案":
            case "供货商备案":
                intent = new Intent(mContext, LT_GHSListActivity.class);
                startActivity(intent);
                break;
            case "销售渠道备案":
            case "分销商备案":
                intent = new Intent(mContext, LT_FXSListActivity.class);
                startActivity(intent);
                break;
            case "进货管理":
                intent = new Intent(mContext, LT_JHListActivity.class);
                startActivity(intent);
                break;
            case "销货管理":
                intent = new Intent(mContext, LT_XHListActivity.class);
                startActivity(intent);
                break;
            case "退货管理":
                showMenuDailog(name);
                break;
            // Same target and extras as the photo frame in the 退货管理 popup handled by
            // dailogListener.
            case "进销货拍照上传":
                intent = new Intent(mContext, CompanySelfPostListActivity.class);
                intent.putExtra("content", "台账记录");
                intent.putExtra("svrcode", "PurchaseBillPhoto");
                startActivity(intent);
                break;
            case "快速进货确认":
                intent = new Intent(mContext, PurchaseConfirmationActivity.class);
                startActivity(intent);
                break;
            // Same screen as 快速进货确认, with isconfirm set to "1".
            case "已快速进货确认查询":
                intent = new Intent(mContext, PurchaseConfirmationActivity.class);
                intent.putExtra("isconfirm", "1");
                startActivity(intent);
                break;
            case "网上订货":
                intent = new Intent(mContext, LT_WSDHListActivity.class);
                startActivity(intent);
                break;
            case "库存管理":
                intent = new Intent(mContext, LT_StockControActivity.class);
                startActivity(intent);
                break;
            case "扫码购买":
                // The consent popup comes first; only on confirm is camera permission requested,
                // and only if it is granted does the scanner open with from=SMGM, the tag matching
                // the .smgm action this screen listens for.
                new XPopup.Builder(mContext)
                        .asConfirm("提示", "本服务将严格按规定保护您的个人信息安全，购买进口冷链食品需本人主动出示健康码，被扫后将授权自治区市场监管厅获取本人用户信息包含（姓名、电话号码、和身份证号码）。",
                                "取消", "确定",
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        checkpressmision(new String[]{Manifest.permission.CAMERA}, new CustomActivity.PermissionListener() {
                                            @Override
                                            public void onGranted() {
                                                Intent intent = new Intent(mContext, CaptureActivity.class);
                                                intent.putExtra("from", "SMGM");
                                                startActivity(intent);
                                            }

                                            @Override
                                            public void onDenied(List<String> deniedPermission) {
                                                Toast.makeText(mContext, "请开启相机权限", Toast.LENGTH_LONG).show();
                                            }
                                        });

                                    }
                                }, null, false)
                        .show();
                break;
            case "扫码购买列表":
                intent = new Intent(mContext, ScanBuyListActivity.class);
                startActivity(intent);
                break;

            // Expands row 0: remove(3) drops the 管理更多 tile itself, which only the EVN 1 list
            // holds, at index 3; then more tiles and a collapse tile are appended. For EVN 1 the
            // row grows from 4 to 8 tiles: 3 kept plus 承诺书, 计分记录, 传感器监测, 变更注册 and 管理折叠.
            case "管理更多":
                childrenList1.remove(3);
                childrenList1.add(new MenuBean.RowBean.RowItem("承诺书", R.drawable.home_chengnuoshu_icon));
                childrenList1.add(new MenuBean.RowBean.RowItem("计分记录", R.drawable.scoring_record));
                childrenList1.add(new MenuBean.RowBean.RowItem("传感器监测", R.drawable.sensor_monitor));
                if (SystemConfig.EVN == 1) {
                    childrenList1.add(new MenuBean.RowBean.RowItem("变更注册", R.drawable.people_management));
                }
                childrenList1.add(new MenuBean.RowBean.RowItem("管理折叠", R.drawable.home_more_icon));
                father1.setList(childrenList1);
                // Row 0 is father1 in the layout that shows this tile, and the list object is
                // unchanged, so the adapter picks up the edit on notifyDataSetChanged.
                fatherList.set(0, father1);
                bean.setList(fatherList);
                mMenuAdapter.notifyDataSetChanged();
                break;
            case "管理折叠":
                // Collapses row 0 back to the four EVN 1 tiles, with 管理更多 again at index 3 so the
                // next expand removes it.
                childrenList1.clear();
                childrenList1.add(new MenuBean.RowBean.RowItem("食安放心指数", R.drawable.home_sazs_icon));
                childrenList1.add(new MenuBean.RowBean.RowItem("远程报警", R.drawable.home_baojing_icon));
                childrenList1.add(new MenuBean.RowBean.RowItem("远程看店", R.drawable.home_kandian_icon));
                childrenList1.add(new MenuBean.RowBean.RowItem("管理更多", R.drawable.home_more_icon));
                father1.setList(childrenList1);
                fatherList.set(0, father1);
                bean.setList(fatherList);
                mMenuAdapter.notifyDataSetChanged();
                break;

            case "自律更多":
                // Expands row 1, where index 3 is the 自律更多 tile of the default father2 list. EVN 0
                // ends with 12 tiles (3 kept, 8 added, 自律折叠); EVN 1 also adds 从业人员资格证, the four
                // cold-chain tiles, 扫码出仓 and 主体责任, for 19.
                childrenList2.remove(3);
                childrenList2.add(new MenuBean.RowBean.RowItem("进货管理", R.drawable.home_jh_guanli_icon));
                childrenList2.add(new MenuBean.RowBean.RowItem("销货管理", R.drawable.home_xh_guanli_icon));
                childrenList2.add(new MenuBean.RowBean.RowItem("退货管理", R.drawable.home_sh_beian_icon));
                childrenList2.add(new MenuBean.RowBean.RowItem("进销货拍照上传", R.mipmap.food_cy_home_function_3_7));
                childrenList2.add(new MenuBean.RowBean.RowItem("快速进货确认", R.drawable.purchase_confirmation));
                if (SystemConfig.EVN == 8) {
                    childrenList2.add(new MenuBean.RowBean.RowItem("已快速进货确认查询", R.drawable.people_management));
                } else {
                    childrenList2.add(new MenuBean.RowBean.RowItem("网上订货", R.drawable.online_ordering));
                }

                childrenList2.add(new MenuBean.RowBean.RowItem("库存管理", R.drawable.home_kucun_guanli_icon));
                childrenList2.add(new MenuBean.RowBean.RowItem("从业人员管理", R.drawable.people_management));
                //添加从业人员资格证
                if (SystemConfig.EVN == 1) {
                    childrenList2.add(new MenuBean.RowBean.RowItem("从业人员资格证", R.drawable.people_management));
                }
                if (SystemConfig.EVN == 1 || SystemConfig.EVN == 6 || SystemConfig.EVN == 8) {
                    childrenList2.add(new MenuBean.RowBean.RowItem("流入登记", R.drawable.icon_food_gp));
                    childrenList2.add(new MenuBean.RowBean.RowItem("流出登记", R.drawable.icon_food_register));
                    childrenList2.add(new MenuBean.RowBean.RowItem("冷库管理", R.drawable.icon_food_lengku));
                    childrenList2.add(new MenuBean.RowBean.RowItem("溯源码下载", R.drawable.icon_food_qroce));

                }

                if (SystemConfig.EVN == 1 || SystemConfig.EVN == 3 || SystemConfig.EVN == 4 || SystemConfig.EVN == 6) {
                    childrenList2.add(new MenuBean.RowBean.RowItem("扫码出仓", R.drawable.home_qr_code_icon));
                }
                if (SystemConfig.EVN == 1) {
                    childrenList2.add(new MenuBean.RowBean.RowItem("主体责任", R.drawable.remote_alarm5));
                }

                childrenList2.add(new MenuBean.RowBean.RowItem("自律折叠", R.drawable.home_more_icon));

                father2.setList(childrenList2);
                fatherList.set(1, father2);
                bean.setList(fatherList);
                mMenuAdapter.notifyDataSetChanged();
                break;
            case "自律折叠":
                // Restores the four default father2 tiles with 自律更多 at index 3, the index the
                // expand case removes.
                childrenList2.clear();
                childrenList2.add(new MenuBean.RowBean.RowItem("企业自查", R.drawable.enterprise_comprehensive));
                childrenList2.add(new MenuBean.RowBean.RowItem("商户备案", R.drawable.home_sh_beian_icon));
                childrenList2.add(new MenuBean.RowBean.RowItem("商品备案", R.drawable.home_yl_beian_icon));
                childrenList2.add(new MenuBean.RowBean.RowItem("自律更多", R.drawable.home_more_icon));
                father2.setList(childrenList2);
                fatherList.set(1, father2);
                bean.setList(fatherList);
                mMenuAdapter.notifyDataSetChanged();
                break;
            case "扫码考试":
                // Camera permission first, then the scanner with from=SMKS; the exam code comes
                // back through the .smks broadcast.
                checkpressmision(new String[]{Manifest.permission.CAMERA}, new CustomActivity.PermissionListener() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(mContext, CaptureActivity.class);
                        intent.putExtra("from", "SMKS");
                        startActivity(intent);
                    }

                    @Override
                    public void onDenied(List<String> deniedPermission) {
                        Toast.makeText(mContext, "请开启相机权限", Toast.LENGTH_LONG).show();
                    }
                });


                break;
            case "企业自查表":
                intent = new Intent(mContext, SelfCheckListActivity.class);
                startActivity(intent);
                break;
            case "计分记录":
                intent = new Intent(mContext, Scoring_recordActivity.class);
                startActivity(intent);
                break;
            case "传感器监测":
                intent = new Intent(mContext, SensormonitorActivity.class);
                startActivity(intent);
                break;
            case "店铺维护":
                // EVN 6 edits the store through GsStoreEditActivity; others use
                // StoreUpholdActivity.
                if (SystemConfig.EVN == 6) {
                    intent = new Intent(mContext, GsStoreEditActivity.class);
                } else {
                    intent = new Intent(mContext, StoreUpholdActivity.class);
                }
                startActivity(intent);
                break;
            case "待办任务":
                intent = new Intent(mContext, GtasksActivity.class);
                startActivity(intent);
                break;
            case "冷链食品追溯":
                intent = new Intent(mContext, ColdChainListActivity.class);
                startActivity(intent);
                break;
            case "扫码出仓":
                // Camera permission is checked here; location() then asks for location permission
                // and waits for a fix before the scanner opens, so the scanned URL can carry
                // coordinates.
                checkpressmision(new String[]{Manifest.permission.CAMERA}, new CustomActivity.PermissionListener() {
                    @Override
                    public void onGranted() {
                        location();
                    }

                    @Override
                    public void onDenied(List<String> deniedPermission) {
                        Toast.makeText(mContext, "请开启相机权限", Toast.LENGTH_LONG).show();
                    }
                });
                break;

            // Two labels from different EVN menus that open the same producer list.
            case "生产商备案":
            case "首站企业备案":
                intent = new Intent(mContext, LT_SCSListActivity.class);
                startActivity(intent);
                break;
            case "商品备案":
            case "冷链食品备案":
                intent = new Intent(mContext, LT_SPListActivity.class);
                startActivity(intent);
                break;
            case "合格证明":

                intent = new Intent(mContext, SC_SPZJBGListActivity.class);
                startActivity(intent);
                break;
            case "信息预警":
                intent = new Intent(mContext, RemoteWarningActivity.class);
                intent.putExtra("title", "信息预警");
                startActivity(intent);
                break;
            // LT_ColdchainRecordListActivity gets type as an int: 1 for the 流入 labels, 2 for the
            // 流出 labels, 3 for 溯源码下载 and 4 for 冷库管理.
            case "流入登记":
            case "流入江西":
                intent = new Intent(mContext, LT_ColdchainRecordListActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case "流出登记":
            case "流出江西":
                intent = new Intent(mContext, LT_ColdchainRecordListActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case "溯源码下载":
                intent = new Intent(mContext, LT_ColdchainRecordListActivity.class);
                intent.putExtra("type", 3);
                startActivity(intent);
                break;
            case "冷库管理":
                intent = new Intent(mContext, LT_ColdchainRecordListActivity.class);
                intent.putExtra("type", 4);
                startActivity(intent);
                break;
            case "消毒机构备案":
                // JL_RecordListActivity also gets an int type, while JL_WarehouseListActivity,
                // SC_WarehouseListActivity and the check lists below get type as a String, so each
                // screen must read it with the matching getter.
                intent = new Intent(mContext, JL_RecordListActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("title", "消毒机构备案");
                startActivity(intent);
                break;
            case "检查机构备案":
                intent = new Intent(mContext, JL_RecordListActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("title", "检查机构备案");
                startActivity(intent);
                break;
            // JL_WarehouseListActivity is opened with types "11", "12", "1", "4" and "8", each
            // paired with its label as the title.
            case "上传消毒证明":
                intent = new Intent(mContext, JL_WarehouseListActivity.class);
                intent.putExtra("title", "上传消毒证明");
                intent.putExtra("type", "11");
                startActivity(intent);
                break;
            case "上传核酸证明":
                intent = new Intent(mContext, JL_WarehouseListActivity.class);
                intent.putExtra("title", "上传核酸证明");
                intent.putExtra("type", "12");
                startActivity(intent);
                break;
            case "监管仓报备申请":
                // SC_WarehouseListActivity gets type "1" to "9" across the nine labels that open
                // it; only that string tells them apart.
                intent = new Intent(mContext, SC_WarehouseListActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            case "集中监管仓报备单申请":
                intent = new Intent(mContext, JL_WarehouseListActivity.class);
                intent.putExtra("title", "集中监管仓报备单申请");
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            case "集中监管仓商品处理":
                intent = new Intent(mContext, JL_GoodsHandleListActivity.class);
                intent.putExtra("title", "集中监管仓商品处理");
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            case "入仓审核":
                intent = new Intent(mContext, JL_WarehouseListActivity.class);
                intent.putExtra("title", "入仓审核");
                intent.putExtra("type", "4");
                startActivity(intent);
                break;
            case "出仓查询":
                intent = new Intent(mContext, JL_WarehouseListActivity.class);
                intent.putExtra("title", "出仓查询");
                intent.putExtra("type", "8");
                startActivity(intent);
                break;
            case "商品库存查询":
                intent = new Intent(mContext, LT_StockControActivity.class);
                startActivity(intent);
                break;
            case "监管仓入库单":
                intent = new Intent(mContext, SC_WarehouseListActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
            case "监管仓出库单":
                intent = new Intent(mContext, SC_WarehouseListActivity.class);
                intent.putExtra("type", "3");
                startActivity(intent);
                break;
            case "报备审核":
                intent = new Intent(mContext, SC_WarehouseListActivity.class);
                intent.putExtra("type", "4");
                startActivity(intent);
                break;
            case "报备单查询":
                intent = new Intent(mContext, SC_WarehouseListActivity.class);
                intent.putExtra("type", "5");
                startActivity(intent);
                break;
            case "入库管理":
                intent = new Intent(mContext, SC_WarehouseListActivity.class);
                intent.putExtra("type", "6");
                startActivity(intent);
                break;
            case "入库单查询":
                intent = new Intent(mContext, SC_WarehouseListActivity.class);
                intent.putExtra("type", "7");
                startActivity(intent);
                break;
            case "出库管理":
                intent = new Intent(mContext, SC_WarehouseListActivity.class);
                intent.putExtra("type", "8");
                startActivity(intent);
                break;
            case "出库单查询":
                intent = new Intent(mContext, SC_WarehouseListActivity.class);
                intent.putExtra("type", "9");
                startActivity(intent);
                break;
            case "商品处理":
                showMenuDailog(name);
                break;
            case "快检随机抽样":
                intent = new Intent(mContext, QuickRandomCheckListActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            case "快检结果":
                intent = new Intent(mContext, QuickRandomCheckListActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
            case "入库查验":
                intent = new Intent(mContext, ColdStorageCheckListActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            case "出库查验":
                intent = new Intent(mContext, ColdStorageCheckListActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
            case "人脸维护":
                // Passes the stored login name as idcard and the stored employeeid as id.
                intent = new Intent(mContext, EmployeeRegisterActivity.class);
                intent.putExtra("idcard", SystemUtils.getSharedPreferences(mContext, "loginname"));
                intent.putExtra("id", SystemUtils.getSharedPreferences(mContext, "employeeid"));

                startActivity(intent);
                break;
            case "主体责任":
                intent = new Intent(mContext, FoodSafetyClassActivity.class);
                intent.putExtra("entType", "2");
                startActivity(intent);
                break;
            case "入场销售者":
                // The farm-lot tiles open their list screens without extras.
                intent=new Intent(mContext, FarmLotSellerListActivity.class);
                startActivity(intent);
                break;
            case "安全管理员":
                intent=new Intent(mContext, FarmLotFoodManagerListActivity.class);
                startActivity(intent);
                break;
            case "检测项目":
                intent=new Intent(mContext, FarmLotCheckListActivity.class);
                startActivity(intent);
                break;
            case "阳性事件处置":
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 666 with RESULT_OK handles a scanned code; every other combination of request
        // and result goes to the photo branch.
        if (requestCode == 666 && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            //处理扫描结果
            String content = data.getStringExtra("codedContent");
            if (!TextUtils.isEmpty(content)) {
                // Only text containing "paperid=" is accepted; anything else shows an error toast.
                if (content.contains("paperid=")) {
                    String paperid = content.substring(content.lastIndexOf("="));
                } else {
                    Toast.makeText(mContext, "二维码错误", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            // The extras join strImgPath and fileName by plain concatenation, so FILERESOURCES
            // must end with a path separator for that string to name the file that new
            // File(strImgPath, fileName) writes.
            String strImgPath = SystemConfig.AndroidConfig.FILERESOURCES;
            // The name is a timestamp to the second plus .jpg, so two captures within the same
            // second share one file name.
            String fileName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg";
            // For 201, 202 and 203 the capture is the small bitmap returned in the "data" extra.
            if (requestCode == 201 && resultCode == RESULT_OK) {
                Bitmap bitmap = data.getParcelableExtra("data");
                // merge finishes before it returns, so by the next line the file has either been
                // written or been deleted after a failure.
                merge(bitmap, strImgPath, fileName);
                LogUtil.e("TAG", "防伪图片+===" + strImgPath + fileName);
                // Request 201 opens ExamDetailActivity with type "1"; request 202 below uses type
                // "2".
                toExaActivity("1", strImgPath, fileName);
            }
            if (requestCode == 202 && resultCode == RESULT_OK) {
                Bitmap bitmap = data.getParcelableExtra("data");
                merge(bitmap, strImgPath, fileName);
                toExaActivity("2", strImgPath, fileName);
            }
            if (requestCode == 203 && resultCode == RESULT_OK) {
                Bitmap bitmap = data.getParcelableExtra("data");
                merge(bitmap, strImgPath, fileName);
                // merge deletes the file when saving fails, so a missing file means nothing is
                // passed on.
                if (!new File(strImgPath, fileName).exists()) {
                    return;
                }
                // Request 203 sends the saved photo path to StudyProgressListActivity as img.
                Intent intent = new Intent(this, StudyProgressListActivity.class);
                intent.putExtra("img", strImgPath + fileName);
                startActivity(intent);

            }
        }
    }

    /**
     * Starts ExamDetailActivity with the photo path only when the file exists on disk.
     */
    private void toExaActivity(String type, String strImgPath, String fileName) {
        if (!new File(strImgPath, fileName).exists()) {
            return;
        }
        final Intent intent = new Intent(mContext, ExamDetailActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("img", strImgPath + fileName);
        startActivity(intent);
    }

    /**
     * 生成带文字水印的图片并保存
     *
     * @param bitmap
     * @param strImgPath 图片存储的路径
     * @param fileName   图片存储的文件名
     */
    private void merge(final Bitmap bitmap, final String strImgPath, final String fileName) {
        // The Runnable is invoked with run(), not handed to a thread, so scaling, watermarking and
        // saving all happen on the caller's thread before merge returns.
        new Runnable() {
            @Override
            public void run() {
                try {
                    // ImageUtil.zoomBitmap scales the capture to an 800 by 800 bound before it is
                    // watermarked.
                    Bitmap zhangphil = ImageUtil.zoomBitmap(bitmap, 800, 800);
                    File asci = new File(strImgPath, fileName);
                    // Creates the empty file first; WatermarkUtil.save then writes the JPEG data
                    // into it.
                    if (!asci.exists()) {
                        asci.createNewFile();
                    }
                    int textSize = 30;
                    // The watermark text is the system date-time, a space and the stored real
                    // name, at size 30 in red, with position arguments 0 and the scaled height
                    // minus 10; the result is saved as JPEG into the file.
                    String nowDay = DateUtil.getSystemDateTime();
                    //添加文本水印。
                    Bitmap bitmap3 = WatermarkUtil.addTextWatermark(zhangphil, nowDay + " " + SystemUtils.getSharedPreferences(mContext, "userrealname"), textSize, Color.RED, 0, zhangphil.getHeight() - 10, true);
                    //保存最终的水印图到本地。
                    WatermarkUtil.save(bitmap3, asci, Bitmap.CompressFormat.JPEG, true);
                } catch (Exception e) {
                    // On any failure the partial file is removed, so the callers' exists() checks
                    // skip it, and a toast reports the failure.
                    e.printStackTrace();
                    new File(strImgPath, fileName).delete();
                    Toast.makeText(mContext, "图片保存失败", Toast.LENGTH_SHORT).show();
                }
            }
        }.run();
    }

    /**
     * Maps a popup name to its grid layout resource; a name without a case returns 0.
     */
    private int getDailogLayoutIdByname(String rootName) {
        int id = 0;
        switch (rootName) {
            case "商户备案":
                id = R.layout.dailog_shba_lt;
                break;
            case "退货管理":
                id = R.layout.dailog_qhgl;
                break;
            case "企业自查":
                id = R.layout.dailog_qyzc;
                break;
            case "知识库":
                id = R.layout.dailog_xxwh;
                break;
            case "商品处理":
                id = R.layout.dailog_goods_handle;
                break;
            default:
                break;
        }
        return id;
    }

    /**
     * 初始化首页功能菜单数据
     */
    private void initMenuList() {
        // Builds up to four rows; the end of this method decides which rows appear, and in what
        // order, from the role flags and EVN.
        bean = new MenuBean();
        fatherList = new ArrayList<>();

        father1 = new MenuBean.RowBean();

        // EVN 3, 4, 5, 6 and 8 give row 1 the 备案信息管理 title; the others use 商户管理.
        if (SystemConfig.EVN == 3 || SystemConfig.EVN == 4 || SystemConfig.EVN == 5 || SystemConfig.EVN == 6 || SystemConfig.EVN == 8) {
            father1.setRowTitle("备案信息管理");
        } else {
            father1.setRowTitle("商户管理");
        }

        childrenList1 = new ArrayList<>();
        // Row 1 tiles by EVN; an EVN with no branch here, such as 11, gets an empty row.
        if (SystemConfig.EVN == 0 || SystemConfig.EVN == 2 || SystemConfig.EVN == 22) {
            childrenList1.add(new MenuBean.RowBean.RowItem("食安放心指数", R.drawable.home_sazs_icon));
            childrenList1.add(new MenuBean.RowBean.RowItem("远程报警", R.drawable.home_baojing_icon));
            childrenList1.add(new MenuBean.RowBean.RowItem("承诺书", R.drawable.home_chengnuoshu_icon));
        } else if (SystemConfig.EVN == 1) {
            childrenList1.add(new MenuBean.RowBean.RowItem("食安放心指数", R.drawable.home_sazs_icon));
            childrenList1.add(new MenuBean.RowBean.RowItem("远程报警", R.drawable.home_baojing_icon));
            childrenList1.add(new MenuBean.RowBean.RowItem("远程看店", R.drawable.home_kandian_icon));
            // 管理更多 must stay at index 3, because the expand case removes index 3.
            childrenList1.add(new MenuBean.RowBean.RowItem("管理更多", R.drawable.home_more_icon));

        } else if (SystemConfig.EVN == 3 || SystemConfig.EVN == 4 || SystemConfig.EVN == 5) {
            childrenList1.add(new MenuBean.RowBean.RowItem("首站企业备案", R.drawable.producer));
            childrenList1.add(new MenuBean.RowBean.RowItem("供货渠道备案", R.drawable.buyer));
            childrenList1.add(new MenuBean.RowBean.RowItem("销售渠道备案", R.drawable.distributor));
            childrenList1.add(new MenuBean.RowBean.RowItem("冷链食品备案", R.drawable.icon_food_beian));
        } else if (SystemConfig.EVN == 6 || SystemConfig.EVN == 8) {

            childrenList1.add(new MenuBean.RowBean.RowItem("生产商备案", R.drawable.producer));
            childrenList1.add(new MenuBean.RowBean.RowItem("供货商备案", R.drawable.buyer));
            childrenList1.add(new MenuBean.RowBean.RowItem("分销商备案", R.drawable.distributor));
            childrenList1.add(new MenuBean.RowBean.RowItem("商品备案", R.drawable.icon_food_beian));
            childrenList1.add(new MenuBean.RowBean.RowItem("合格证明", R.drawable.home_qc_report_icon));
            childrenList1.add(new MenuBean.RowBean.RowItem("从业人员管理", R.drawable.people_management));
        }
        father1.setList(childrenList1);


        father2 = new MenuBean.RowBean();
        childrenList2 = new ArrayList<>();
        // Row 2 by EVN: 3, 4, 5, 6 and 8 get stock tiles, EVN 4 adds 扫码出仓 and EVN 3 the two
        // purchase-scan tiles; every other EVN gets the four default tiles.
        if (SystemConfig.EVN == 3 || SystemConfig.EVN == 4 || SystemConfig.EVN == 5) {
            father2.setRowTitle("进销存管理");
            childrenList2.add(new MenuBean.RowBean.RowItem("流入登记", R.drawable.icon_food_gp));
            childrenList2.add(new MenuBean.RowBean.RowItem("进货管理", R.drawable.home_jh_guanli_icon));
            childrenList2.add(new MenuBean.RowBean.RowItem("销货管理", R.drawable.home_xh_guanli_icon));
            childrenList2.add(new MenuBean.RowBean.RowItem("流出登记", R.drawable.icon_food_register));
            childrenList2.add(new MenuBean.RowBean.RowItem("快速进货确认", R.drawable.purchase_confirmation));

            childrenList2.add(new MenuBean.RowBean.RowItem("库存管理", R.drawable.home_kucun_guanli_icon));
            childrenList2.add(new MenuBean.RowBean.RowItem("冷库管理", R.drawable.icon_food_lengku));
            childrenList2.add(new MenuBean.RowBean.RowItem("溯源码下载", R.drawable.icon_food_qroce));

            if (SystemConfig.EVN == 4) {
                childrenList2.add(new MenuBean.RowBean.RowItem("扫码出仓", R.drawable.home_qr_code_icon));
            }
            if (SystemConfig.EVN == 3) {
                childrenList2.add(new MenuBean.RowBean.RowItem("扫码购买", R.drawable.user_center_information_icon));
                childrenList2.add(new MenuBean.RowBean.RowItem("扫码购买列表", R.drawable.examinatio));
            }
        } else if (SystemConfig.EVN == 6) {
            father2.setRowTitle("进销存管理");
            childrenList2.add(new MenuBean.RowBean.RowItem("流入江西", R.drawable.icon_food_gp));
            childrenList2.add(new MenuBean.RowBean.RowItem("监管仓报备申请", R.drawable.examinatio));
            childrenList2.add(new MenuBean.RowBean.RowItem("监管仓入库单", R.drawable.home_examination_icon));//入库单
            childrenList2.add(new MenuBean.RowBean.RowItem("监管仓出库单", R.drawable.image_text));//出库单
            childrenList2.add(new MenuBean.RowBean.RowItem("进货管理", R.drawable.home_jh_guanli_icon));
            childrenList2.add(new MenuBean.RowBean.RowItem("销货管理", R.drawable.home_xh_guanli_icon));
            childrenList2.add(new MenuBean.RowBean.RowItem("流出江西", R.drawable.icon_food_register));
            childrenList2.add(new MenuBean.RowBean.RowItem("快速进货确认", R.drawable.purchase_confirmation));
            childrenList2.add(new MenuBean.RowBean.RowItem("网上订货", R.drawable.online_ordering));
            childrenList2.add(new MenuBean.RowBean.RowItem("库存管理", R.drawable.home_kucun_guanli_icon));
            childrenList2.add(new MenuBean.RowBean.RowItem("退货管理", R.drawable.home_sh_beian_icon));
            childrenList2.add(new MenuBean.RowBean.RowItem("冷库管理", R.drawable.icon_food_lengku));
            childrenList2.add(new MenuBean.RowBean.RowItem("溯源码下载", R.drawable.icon_food_qroce));
            childrenList2.add(new MenuBean.RowBean.RowItem("商品处理", R.drawable.home_yl_beian_icon));
            childrenList2.add(new MenuBean.RowBean.RowItem("扫码出仓", R.drawable.home_qr_code_icon));
        }else if (SystemConfig.EVN == 8){
            father2.setRowTitle("进销存管理");
            childrenList2.add(new MenuBean.RowBean.RowItem("进货管理", R.drawable.home_jh_guanli_icon));
            childrenList2.add(new MenuBean.RowBean.RowItem("销货管理", R.drawable.home_xh_guanli_icon));
            childrenList2.add(new MenuBean.RowBean.RowItem("快速进货确认", R.drawable.purchase_confirmation));
            childrenList2.add(new MenuBean.RowBean.RowItem("已快速进货确认查询", R.drawable.purchase_confirmation));
            childrenList2.add(new MenuBean.RowBean.RowItem("库存管理", R.drawable.home_kucun_guanli_icon));
            childrenList2.add(new MenuBean.RowBean.RowItem("退货管理", R.drawable.home_sh_beian_icon));
            childrenList2.add(new MenuBean.RowBean.RowItem("商品处理", R.drawable.home_yl_beian_icon));
        } else {
            father2.setRowTitle("企业自律");
            childrenList2.add(new MenuBean.RowBean.RowItem("企业自查", R.drawable.enterprise_comprehensive));
            childrenList2.add(new MenuBean.RowBean.RowItem("商户备案", R.drawable.home_sh_beian_icon));
            childrenList2.add(new MenuBean.RowBean.RowItem("商品备案", R.drawable.home_yl_beian_icon));
            // 自律更多 sits at index 3, the index the expand case removes.
            childrenList2.add(new MenuBean.RowBean.RowItem("自律更多", R.drawable.home_more_icon));
        }
        father2.setList(childrenList2);


        father3 = new MenuBean.RowBean();
        childrenList3 = new ArrayList<>();
        // EVN 6 and 8 title row 3 商户管理 and show warning, complaint and self-check tiles; others
        // title it 公众互动.
        if (SystemConfig.EVN == 6 || SystemConfig.EVN == 8) {
            father3.setRowTitle("商户管理");
            childrenList3.add(new MenuBean.RowBean.RowItem("信息预警", R.drawable.home_baojing_icon));
            childrenList3.add(new MenuBean.RowBean.RowItem("投诉查询", R.drawable.home_tousu_icon));
            childrenList3.add(new MenuBean.RowBean.RowItem("企业自查", R.drawable.enterprise_comprehensive));
        } else {
            father3.setRowTitle("公众互动");
            childrenList3.add(new MenuBean.RowBean.RowItem("投诉查询", R.drawable.home_tousu_icon));
            childrenList3.add(new MenuBean.RowBean.RowItem("一店一码", R.drawable.home_qr_code_icon));
            childrenList3.add(new MenuBean.RowBean.RowItem("店铺维护", R.drawable.user_center_information_icon));
            childrenList3.add(new MenuBean.RowBean.RowItem("待办任务", R.drawable.gtasks));
        }

        father3.setList(childrenList3);

        // Row 4's tiles depend on the role, tested in the order employee, warehouse, cold storage,
        // farm lot, then everyone else; only some of the branches at the end actually add the row.
        MenuBean.RowBean father4 = new MenuBean.RowBean();
        father4.setRowTitle("考试管理");
        List<MenuBean.RowBean.RowItem> childrenList4 = new ArrayList<>();
        // Employees get study and exam tiles that vary by EVN; EVN 1 adds 扫码考试 and the
        // certificate, training and exam record tiles.
        if (isEmployee()) {
            if (SystemConfig.EVN == 8) {
                childrenList4.add(new MenuBean.RowBean.RowItem("在线练习", R.drawable.home_examination_icon));
                childrenList4.add(new MenuBean.RowBean.RowItem("在线考试", R.drawable.examinatio));
                childrenList4.add(new MenuBean.RowBean.RowItem("在线培训", R.drawable.online_video));
                childrenList4.add(new MenuBean.RowBean.RowItem("视频", R.drawable.online_video));
                childrenList4.add(new MenuBean.RowBean.RowItem("图文", R.drawable.online_graphic));
            } else if (SystemConfig.EVN == 6) {
                childrenList4.add(new MenuBean.RowBean.RowItem("题库练习", R.drawable.home_examination_icon));
                childrenList4.add(new MenuBean.RowBean.RowItem("抽查考试", R.drawable.examinatio));
                childrenList4.add(new MenuBean.RowBean.RowItem("自主考试", R.drawable.examinatio));
                childrenList4.add(new MenuBean.RowBean.RowItem("线上培训", R.drawable.online_video));
                childrenList4.add(new MenuBean.RowBean.RowItem("知识库", R.drawable.online_graphic));
                childrenList4.add(new MenuBean.RowBean.RowItem("人脸维护", R.drawable.user_center_information_icon));
            } else {
                childrenList4.add(new MenuBean.RowBean.RowItem("在线练习", R.drawable.home_examination_icon));
                childrenList4.add(new MenuBean.RowBean.RowItem("在线考试", R.drawable.examinatio));
                childrenList4.add(new MenuBean.RowBean.RowItem("在线培训", R.drawable.online_video));
                childrenList4.add(new MenuBean.RowBean.RowItem("知识库", R.drawable.online_graphic));
                if (SystemConfig.EVN == 1) {
                    childrenList4.add(new MenuBean.RowBean.RowItem("扫码考试", R.drawable.home_qr_code_icon));
                    childrenList4.add(new MenuBean.RowBean.RowItem("资格证", R.drawable.user_center_information_icon));
                    childrenList4.add(new MenuBean.RowBean.RowItem("培训记录", R.drawable.home_examination_icon));
                    childrenList4.add(new MenuBean.RowBean.RowItem("考试记录", R.drawable.gtasks));
                }
            }
        } else if (isWareHouse) {
            // Warehouse users: EVN 4 gets the JL warehouse tiles, every other EVN the SC warehouse
            // tiles.
            if (SystemConfig.EVN == 4) {
                childrenList4.add(new MenuBean.RowBean.RowItem("消毒机构备案", R.drawable.producer));
                childrenList4.add(new MenuBean.RowBean.RowItem("检查机构备案", R.drawable.distributor));
                childrenList4.add(new MenuBean.RowBean.RowItem("入仓审核", R.drawable.home_jh_guanli_icon));
                childrenList4.add(new MenuBean.RowBean.RowItem("上传消毒证明", R.drawable.enterprise_comprehensive));
                childrenList4.add(new MenuBean.RowBean.RowItem("上传核酸证明", R.drawable.home_qc_report_icon));
                childrenList4.add(new MenuBean.RowBean.RowItem("出仓查询", R.drawable.home_xh_guanli_icon));
                childrenList4.add(new MenuBean.RowBean.RowItem("阳性事件处置", R.drawable.home_yl_beian_icon));
                childrenList4.add(new MenuBean.RowBean.RowItem("商品库存查询", R.drawable.home_kucun_guanli_icon));
            } else {
                childrenList4.add(new MenuBean.RowBean.RowItem("报备审核", R.drawable.home_examination_icon));
                childrenList4.add(new MenuBean.RowBean.RowItem("报备单查询", R.drawable.enterprise_comprehensive));
                childrenList4.add(new MenuBean.RowBean.RowItem("入库管理", R.drawable.icon_food_gp2));
                childrenList4.add(new MenuBean.RowBean.RowItem("入库单查询", R.drawable.home_jh_guanli_icon));
                childrenList4.add(new MenuBean.RowBean.RowItem("出库管理", R.drawable.icon_food_register));
                childrenList4.add(new MenuBean.RowBean.RowItem("出库单查询", R.drawable.home_xh_guanli_icon));
            }
        } else if (isColdStorage) {
            childrenList4.add(new MenuBean.RowBean.RowItem("入库查验", R.drawable.home_examination_icon));
            childrenList4.add(new MenuBean.RowBean.RowItem("出库查验", R.drawable.enterprise_comprehensive));
            childrenList4.add(new MenuBean.RowBean.RowItem("快检随机抽样", R.drawable.icon_food_gp2));
            childrenList4.add(new MenuBean.RowBean.RowItem("快检结果", R.drawable.home_jh_guanli_icon));
        }else if (isFarmLot){
            childrenList4.add(new MenuBean.RowBean.RowItem("我的档案", R.drawable.producer));
            childrenList4.add(new MenuBean.RowBean.RowItem("变更注册", R.drawable.people_management));
            childrenList4.add(new MenuBean.RowBean.RowItem("入场销售者", R.drawable.icon_food_gp2));
            childrenList4.add(new MenuBean.RowBean.RowItem("安全管理员", R.drawable.user_center_information_icon));
            childrenList4.add(new MenuBean.RowBean.RowItem("检测项目", R.drawable.enterprise_comprehensive));

        } else {
            // Default row 4 has practice and exam tiles, plus 视频 and 图文 for EVN 8 or 在线培训 and 知识库
            // otherwise.
            childrenList4.add(new MenuBean.RowBean.RowItem("在线练习", R.drawable.home_examination_icon));
            childrenList4.add(new MenuBean.RowBean.RowItem("在线考试", R.drawable.examinatio));
            if (SystemConfig.EVN == 8) {
                childrenList4.add(new MenuBean.RowBean.RowItem("视频", R.drawable.online_video));
                childrenList4.add(new MenuBean.RowBean.RowItem("图文", R.drawable.online_graphic));
            } else {
                childrenList4.add(new MenuBean.RowBean.RowItem("在线培训", R.drawable.online_video));
                childrenList4.add(new MenuBean.RowBean.RowItem("知识库", R.drawable.online_graphic));
            }
        }
        father4.setList(childrenList4);


        // Employees, warehouse users and farm-lot users see only row 4 (retitled for the last
        // two). Others see rows 1 and 2, row 3 for EVN 0, 2, 22, 6 and 8, row 4 for EVN 1, and row
        // 4 titled 第三方冷库职能 when isColdStorage; an EVN 1 merchant gets [father1, father2, father4].
        if (isEmployee()) {
            fatherList.add(father4);
        } else if (isWareHouse) {
            father4.setRowTitle("集中监管仓审核");
            fatherList.add(father4);
        } else
        if(isFarmLot){
            father4.setRowTitle("农产品批发市场");
            fatherList.add(father4);
        }
        else{
            fatherList.add(father1);
            fatherList.add(father2);
            if (SystemConfig.EVN == 0 || SystemConfig.EVN == 2 || SystemConfig.EVN == 22) {
                fatherList.add(father3);
            } else if (SystemConfig.EVN == 6 || SystemConfig.EVN == 8) {
                fatherList.add(father3);
            }
            if (SystemConfig.EVN == 1) {
                fatherList.add(father4);
            }
            if (isColdStorage) {
                father4.setRowTitle("第三方冷库职能");
                fatherList.add(father4);
            }
        }
        // This is the list that initAdapter hands to mMenuAdapter.
        bean.setList(fatherList);
    }

    /**
     * 展示功能选项Dailog
     *
     * @param rootName
     */
    private void showMenuDailog(String rootName) {
        // Opens a group's popup: sets the title, replaces the grid, wires its frames, then shows
        // the frame.
        homeDailogTitleTv.setText(rootName);
        homeDailogGridLl.removeAllViews();
        // With a non-null root, inflate attaches the layout and returns the root, so ll is
        // homeDailogGridLl and getChildAt(0) is the inflated layout, whose root must be a
        // LinearLayout for this cast.
        LinearLayout ll = (LinearLayout) LayoutInflater.from(mContext).inflate(getDailogLayoutIdByname(rootName), homeDailogGridLl);
        LinearLayout dailogLayout = (LinearLayout) ll.getChildAt(0);
        // Each FrameLayout inside the grid becomes a clickable function handled by dailogListener.
        foreachAndsetListener(dailogLayout);

        homeDailogLl.setVisibility(View.VISIBLE);
    }

    /**
     * Walks the tree depth-first: a FrameLayout gets dailogListener and is not entered; the
     * children of a LinearLayout or RelativeLayout are visited; any other view, including other
     * ViewGroups, is ignored.
     */
    private void foreachAndsetListener(View dailogLayout) {
        if (dailogLayout instanceof FrameLayout) {//是一个功能
            dailogLayout.setOnClickListener(dailogListener);
        } else if (dailogLayout instanceof LinearLayout || dailogLayout instanceof RelativeLayout) {
            for (int i = 0; i < ((ViewGroup) dailogLayout).getChildCount(); i++) {
                foreachAndsetListener(((ViewGroup) dailogLayout).getChildAt(i));
            }
        }
    }

    private void dissMenuDailog() {
        homeDailogLl.setVisibility(View.GONE);
    }


    /**
     * ButterKnife binds this to the listed ids. The popup backdrop and its close image hide the
     * popup, and the two close images hide the agency and study cards for the life of this screen.
     */
    @OnClick({R.id.food_cy_function_12, R.id.home_dailog_ll, R.id.home_dailog_close_img, R.id.food_cy_function_12_m,
            R.id.agency_home_layout_close, R.id.home_layout_employee_study_close, R.id.ll_qr_code_right, R.id.food_sc_common_title_bar_layout_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.food_cy_function_12_m://公告进入
                Intent intent = new Intent(mContext, NewsActivity.class);
                startActivity(intent);
                break;
            case R.id.home_dailog_ll:
            case R.id.home_dailog_close_img:
                dissMenuDailog();
                break;
            case R.id.agency_home_layout_close:
                agencyHomeLayoutList.setVisibility(View.GONE);
                break;
            case R.id.home_layout_employee_study_close:
                home_layout_employee_study.setVisibility(View.GONE);
                break;
            case R.id.ll_qr_code_right:
                // The QR button opens the scanner without a from tag.
                Intent intentQr = new Intent(mContext, CaptureActivity.class);
                startActivity(intentQr);
                break;
            case R.id.food_sc_common_title_bar_layout_right:
                // The right title-bar button opens settings.
                Intent intentLeft = new Intent(mContext, LT_SettingActivity.class);
                startActivity(intentLeft);
                break;
        }
    }

    /**
     * Images come as resource ids through GlideImageLoader, with depth-page animation and autoplay
     * every 3000 ms; the style and gravity numbers go straight to the Banner library.
     */
    private void setBanner(List<Integer> pathList) {

        //设置图片加载器
        mBanner.setBannerStyle(1)
                .setImageLoader(new GlideImageLoader())
                .setImages(pathList)
                .setBannerAnimation(Transformer.DepthPage)
                .isAutoPlay(true)
                .setDelayTime(3000)
                .setIndicatorGravity(6)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        if (position == 4) {
                            Intent intent = new Intent(mContext, FoodSafetyClassActivity.class);
                            intent.putExtra("entType", "2");
                        }
                    }
                }).start();
    }

    @Override
    public void onStart() {
        // Resumes banner autoplay and marquee flipping each time the screen becomes visible;
        // onStop pauses both while it is hidden.
        if (mBanner != null) {
            mBanner.startAutoPlay();
        }
        if (simpleMarqueeView != null) {
            simpleMarqueeView.startFlipping();
        }
        super.onStart();
    }

    @Override
    public void onStop() {
        if (mBanner != null) {
            mBanner.stopAutoPlay();
        }
        if (simpleMarqueeView != null) {
            simpleMarqueeView.stopFlipping();
        }
        super.onStop();
    }


    /**
     * Time of the last back press that showed the exit hint; it starts at 0, so the first press
     * after launch shows the hint.
     */
    private long mExitTime;

    @Override
    public void onBackPressed() {
        // An open popup is closed first, and that press goes no further.
        if (homeDailogLl.isShown()) {
            dissMenuDailog();
        } else {
            // Leaving takes two presses within 2000 ms: a press at t=0 shows the hint, one at 1500
            // ms exits, and one at 2500 ms shows the hint again and restarts the window.
            if (System.currentTimeMillis() - mExitTime > 2000) {
                Toast.makeText(mContext, "再按一次退出应用", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                super.onBackPressed();
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the four receivers that onCreate registered.
        unregisterReceiver(codeReceiver);
        unregisterReceiver(codeReceiverSMKS);
        unregisterReceiver(codeReceiverSMCC);
        unregisterReceiver(codeReceiverSMGM);
        // Releases the AMap client if a location was ever requested.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
    }

    /**
     * Scanned URL accepted by the .smcc handler; each .smcc broadcast clears it before checking,
     * and toQrCodeDetail reads it.
     */
    private String qrCodeUrl = "";

    /**
     * 动态注册广播接收者
     */
    private class CodeReceiver extends BroadcastReceiver {
        /**
         * Dispatches on the action string; the scanned text arrives in the result extra for all
         * four actions.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.e("ServiceAction", intent.getAction());
            if (intent.getAction().equals("cn.mellavan.scbiz.qrcode")) {
                String code = intent.getStringExtra("result");
                // The plain action only shows the scanned text.
                Toast.makeText(mContext, code, Toast.LENGTH_SHORT).show();


            } else if (intent.getAction().equals("cn.mellavan.scbiz.qrcode.smks")) {
                String code = intent.getStringExtra("result");
                // The paper id is everything after the last "=" in the text: substring keeps "=42"
                // from text ending in "paperid=42", and replace strips it to "42". The id must be
                // the final parameter, since any later "=" moves the cut.
                if (!StringUtils.isEmpty(code) && code.contains("paperid=")) {
                    String paperid = code.substring(code.lastIndexOf("="));
                    Intent intent1 = new Intent();
                    intent1.setClass(mContext, ExamCompanyInfoActivity.class);
                    intent1.putExtra("paperid", paperid.replace("=", ""));
                    startActivity(intent1);
                } else {
                    Toast.makeText(mContext, "二维码错误", Toast.LENGTH_SHORT).show();
                }
            } else if (intent.getAction().equals("cn.mellavan.scbiz.qrcode.smcc")) {
                String code = intent.getStringExtra("result");
                LogUtil.e("result", code);
                // Cleared first, so a rejected code cannot leave an earlier URL in place.
                qrCodeUrl = "";
                // Only a code on the app's own server opens, as the page gets the firm's name, position and token.
                if (!StringUtils.isEmpty(code) && Uri.parse(SystemConfig.SERVER).getHost().equals(Uri.parse(code).getHost())) {
                    qrCodeUrl = code;
                    toQrCodeDetail();
                } else {
                    showCustomDialog("二维码错误");
                }

            } else if (intent.getAction().equals("cn.mellavan.scbiz.qrcode.smgm")) {
                String code = intent.getStringExtra("result");
                LogUtil.e("result", code);
                // Any non-empty text is sent to the server lookup; no format check is made here.
                if (!StringUtils.isEmpty(code)) {
                    getConsumerInfoByScan(code);
                } else {
                    showCustomDialog("二维码错误");
                }
            }
        }
    }

    /**
     * Turns each announcement into a plain TextView showing its title; initMarqree's click
     * listener receives the DataBean back.
     */
    public class MyMarqueeFactory extends MarqueeFactory<TextView, CY_AnnounceResult.DataBean> {
        public MyMarqueeFactory(Context mContext) {
            super(mContext);
        }

        @Override
        protected TextView generateMarqueeItemView(CY_AnnounceResult.DataBean data) {
            TextView mView = new TextView(mContext);
            mView.setText(data.getTitle());
            return mView;
        }
    }

    /**
     * 弹窗内功能点击
     */
    private View.OnClickListener dailogListener = new View.OnClickListener() {
        // Maps popup frame ids to screens; an id with no case leaves intent null, and nothing
        // starts.
        @Override
        public void onClick(View v) {
            Intent intent = null;
            switch (v.getId()) {
                default:
                    break;
                // The four goods-handling frames open GoodsHandleListActivity with type "1" to
                // "4".
                case R.id.function_layout_goods_handle_1:
                    intent = new Intent(mContext, GoodsHandleListActivity.class);
                    intent.putExtra("type", "1");
                    break;
                case R.id.function_layout_goods_handle_2:
                    intent = new Intent(mContext, GoodsHandleListActivity.class);
                    intent.putExtra("type", "2");
                    break;
                case R.id.function_layout_goods_handle_3:
                    intent = new Intent(mContext, GoodsHandleListActivity.class);
                    intent.putExtra("type", "3");
                    break;
                case R.id.function_layout_goods_handle_4:
                    intent = new Intent(mContext, GoodsHandleListActivity.class);
                    intent.putExtra("type", "4");
                    break;
                case R.id.dailog_qhgl_frame_ybz:
                    intent = new Intent(mContext, SalesActivity.class);
                    break;
                case R.id.dailog_qhgl_frame_pzsc:
                    intent = new Intent(mContext, CompanySelfPostListActivity.class);
                    intent.putExtra("content", "台账记录");
                    intent.putExtra("svrcode", "PurchaseBillPhoto");
                    break;
                case R.id.dailog_qyzc_frame:
                    intent = new Intent(mContext, CompanySelfExaminationActivity.class);
                    break;
                case R.id.dailog_qypmpd_frame:
                    // Picks the ranking screen by EVN the same way clickItem does; any other EVN
                    // starts nothing.
                    if (SystemConfig.EVN == 0 || SystemConfig.EVN == 2 || SystemConfig.EVN == 22) {
                        intent = new Intent(mContext, CompanySelfRankActivity.class);
                        break;
                    } else if (SystemConfig.EVN == 1 || SystemConfig.EVN == 6 || SystemConfig.EVN == 8) {
                        intent = new Intent(mContext, CompanySelfRankNewActivity.class);
                        break;
                    }
                    break;
                case R.id.food_cy_home_function_layout_1_1:
                    intent = new Intent(mContext, LT_SCSListActivity.class);
                    break;
                case R.id.food_cy_home_function_layout_1_2:
                    intent = new Intent(mContext, LT_GHSListActivity.class);
                    break;
                case R.id.food_cy_home_function_layout_1_3:
                    intent = new Intent(mContext, LT_FXSListActivity.class);
                    break;
                case R.id.dailog_dpwh_frame:
                    // Same employee and non-employee split as the 视频 tile, with coursestype or
                    // type "1".
                    if (isEmployee()) {
                        intent = new Intent(mContext, StudyProgressListActivity.class);
                        intent.putExtra("coursestype", "1");
                        intent.putExtra("staffcard", getUserid());
                        intent.putExtra("staffname", SystemUtils.getSharedPreferences(mContext, "userrealname"));
                    } else {
                        intent = new Intent(mContext, StudyListActivity.class);
                        intent.putExtra("type", "1");
                    }
                    break;
                case R.id.dailog_yhhd_frame:
                    if (isEmployee()) {
                        intent = new Intent(mContext, StudyProgressListActivity.class);
                        intent.putExtra("coursestype", "2");
                        intent.putExtra("staffcard", getUserid());
                        intent.putExtra("staffname", SystemUtils.getSharedPreferences(mContext, "userrealname"));
                    } else {
                        intent = new Intent(mContext, StudyListActivity.class);
                        intent.putExtra("type", "2");
                    }
                    break;
                case R.id.food_cy_home_function_layout_6_1:
                    intent = new Intent(mContext, CY_TJJListActivity.class);
                    break;
                case R.id.food_cy_home_function_layout_6_2:
                    intent = new Intent(mContext, CY_FQWListActivity.class);
                    break;
                case R.id.food_cy_home_function_layout_6_3:
                    intent = new Intent(mContext, CY_XDListActivity.class);
                    break;
                case R.id.food_cy_home_function_layout_6_4:
                    intent = new Intent(mContext, CY_CJJLListActivity.class);
                    break;
                case R.id.food_cy_home_function_layout_11_1:
                    if (SystemConfig.EVN == 0 || SystemConfig.EVN == 2 || SystemConfig.EVN == 22) {
                        intent = new Intent(mContext, CompanySelfRankActivity.class);
                        break;
                    } else if (SystemConfig.EVN == 1 || SystemConfig.EVN == 6 || SystemConfig.EVN == 8) {
                        intent = new Intent(mContext, CompanySelfRankNewActivity.class);
                        break;
                    }
                    break;
                case R.id.food_cy_home_function_layout_11_2:
                    intent = new Intent(mContext, DishesRecommendActivity.class);
                    break;
                case R.id.food_cy_home_function_layout_11_3:
                    intent = new Intent(mContext, PrefersListsActivity.class);
                    break;
                case R.id.food_cy_home_function_layout_11_4:
                    intent = new Intent(mContext, EvaluateRecordActivity.class);
                    break;
                case R.id.food_cy_home_function_layout_11_5:
                    intent = new Intent(mContext, CY_QrcodeActivity.class);
                    break;
                case R.id.food_cy_home_function_layout_13_1:
                    intent = new Intent(mContext, ScoreListsActivity.class);
                    // ScoreListsActivity gets type "red" or "black" depending on which frame was
                    // tapped.
                    intent.putExtra("type", "red");
                    break;
                case R.id.food_cy_home_function_layout_13_2:
                    intent = new Intent(mContext, ScoreListsActivity.class);
                    intent.putExtra("type", "black");
                    break;
                case R.id.food_cy_home_function_layout_17_1:
                    intent = new Intent(mContext, StudyListActivity.class);
                    intent.putExtra("type", "1");
                    break;
                case R.id.food_cy_home_function_layout_17_2:
                    intent = new Intent(mContext, StudyListActivity.class);
                    intent.putExtra("type", "2");
                    break;
            }
            if (intent != null) {
                startActivity(intent);
            }
        }
    };

    /**
     * Limits the study request to one per activity instance.
     */
    private boolean hasRequestStudy = false;

    private void getEmployeeStudyInfo() {
        if (!hasRequestStudy) {
            String url = SystemConfig.URL.EMPLOYEE_GET_STUDY_INFO;
            RequestParams params = new RequestParams(url);
            // Sends userkey and idcard (the stored login name) as parameters, and the userkey
            // again as the Authorization header.
            params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(LT_HomeActivity2.this, "userkey"));
            params.addBodyParameter("idcard", SystemUtils.getSharedPreferences(LT_HomeActivity2.this, "loginname"));
            params.addHeader("Authorization", SystemUtils.getSharedPreferences(LT_HomeActivity2.this, "userkey"));
            LogUtil.e("params", url);
            x.http().get(params, new org.xutils.common.Callback.CommonCallback<String>() {
                @Override
                public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Errors are only logged; the study card stays hidden.
                    LogUtil.e("HTTPERROR", ex.toString());
                }

                @Override
                public void onFinished() {
                }

                @Override
                public void onSuccess(String result) {
                    LogUtil.e("json", ":" + result);
                    EmployeeStudyInfo entity = JSONHelper.getObject(result, EmployeeStudyInfo.class);
                    // A null parse, a false flag or an empty list leaves the card hidden.
                    if (entity != null && entity.isTerminalExistFlag() && !entity.getListObject().isEmpty()) {
                        // The panel's four rows all read this one summary (exam status, hours by kind).
                        employeeStudy = entity.getListObject().get(0);
                        // Four copies give the adapter positions 0 to 3; employeeStudy is assigned
                        // just before, so convert has it when the notify rebinds.
                        mEmployeeStudyList.addAll(Collections.nCopies(4, employeeStudy));
                        mEmployeeStudyAdapter.notifyDataSetChanged();
                        home_layout_employee_study.setVisibility(View.VISIBLE);
                    }
                }
            });
            // Marked as sent immediately, so a failed request is not retried.
            hasRequestStudy = true;
        }
    }


    //region 【指导图相关】
    private int guideStepIndex = 0;

    /**
     * Each tap on guide_next_tv advances one step and redraws, and a step of 3 or more hides the
     * overlay; employees never redraw, and taps on guide_layer_view match no case and change
     * nothing.
     */
    @OnClick({R.id.guide_next_tv, R.id.guide_layer_view})
    void guideDeal(View v) {
        switch (v.getId()) {
            case R.id.guide_next_tv:
                guideStepIndex++;
                if (!isEmployee()) {
                    showGuide();
                }
                break;
        }
    }

    /**
     * Runs on every focus change, not once.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!isEmployee()) {
            // On first run the guide shows only for EVN 0, 1, 2 and 22, but the flag is saved for
            // every EVN, so other EVN values never see it. Later focus changes call requestAgency,
            // which its own flag limits to one request; for example, EVN 6 on first launch makes
            // no agency request until the window next changes focus.
            if (!SystemUtils.getBoolean(this, "has_shown_guide", false)) {
                //控制指导页只出现一次
                if (SystemConfig.EVN == 0 || SystemConfig.EVN == 1 || SystemConfig.EVN == 2 || SystemConfig.EVN == 22) {
                    showGuide();
                }
                SystemUtils.setBoolean(this, "has_shown_guide", true);
            } else {
                requestAgency();
            }
        }
    }

    /**
     * 指导图显示
     */
    public void showGuide() {
        // Step 0 points at the first menu row, steps 1 and 2 at the second; a step of 3 or more
        // hides the layer and loads the agency tasks.
        guideLayer.setVisibility(View.VISIBLE);
        int[] ys = getGuidePicLayoutY();
        // Both row positions are needed; if either is 0 the guide is hidden and the agency tasks
        // load instead.
        if (ys[0] > 0 && ys[1] > 0) {
            FrameLayout.LayoutParams guidePicLayout_lp = (FrameLayout.LayoutParams) guidePicLayout.getLayoutParams();
            FrameLayout.LayoutParams guidePicLayout2_lp = (FrameLayout.LayoutParams) guidePicLayout2.getLayoutParams();
            FrameLayout.LayoutParams guidePicLayout3_lp = (FrameLayout.LayoutParams) guidePicLayout3.getLayoutParams();
            FrameLayout.LayoutParams guideTv_lp = (FrameLayout.LayoutParams) guideTv.getLayoutParams();
            int guidePicLayoutHeight = guidePicLayout.getHeight();
            int guidePicLayout2Height = guidePicLayout2.getHeight();
            int guidePicLayout3Height = guidePicLayout3.getHeight();
            if (guideStepIndex == 0) {
                guidePicLayout.setVisibility(View.VISIBLE);
                guidePicLayout2.setVisibility(View.GONE);
                guidePicLayout3.setVisibility(View.GONE);

                // Places the picture just above row 0 and the text at the row's top: with y 600
                // and a 200 px picture, the top margin is 400 and the text sits at 600.
                guidePicLayout_lp.topMargin = ys[0] - guidePicLayoutHeight;
                guidePicLayout.setLayoutParams(guidePicLayout_lp);
                guideTv_lp.topMargin = ys[0];
                guideTv.setLayoutParams(guideTv_lp);
            } else if (guideStepIndex == 1) {
                guidePicLayout.setVisibility(View.GONE);
                guidePicLayout2.setVisibility(View.VISIBLE);
                guidePicLayout3.setVisibility(View.GONE);
                guidePicLayout2_lp.topMargin = ys[1] - guidePicLayout2Height;
                guidePicLayout2.setLayoutParams(guidePicLayout2_lp);
                guideTv_lp.topMargin = ys[1];
                guideTv.setLayoutParams(guideTv_lp);
                // Steps 1 and 2 both anchor at the second row and change the guide text.
                guideTv.setText(getString(R.string.home_guide_steptwo_text));
            } else if (guideStepIndex == 2) {
                guidePicLayout.setVisibility(View.GONE);
                guidePicLayout2.setVisibility(View.GONE);
                guidePicLayout3.setVisibility(View.VISIBLE);
                guidePicLayout3_lp.topMargin = ys[1] - guidePicLayout3Height;
                guidePicLayout3.setLayoutParams(guidePicLayout3_lp);
                guideTv_lp.topMargin = ys[1];
                guideTv.setLayoutParams(guideTv_lp);
                guideTv.setText(getString(R.string.home_guide_stepthree_text));
            } else {
                guideLayer.setVisibility(View.GONE);
                requestAgency();
            }
        } else {
            guideLayer.setVisibility(View.GONE);
            requestAgency();
        }
    }

    /**
     * Returns the on-screen y of the first two menu rows whose view id is item_parent, scanning
     * only the rows currently attached to the RecyclerView. If fewer than two are found, the
     * missing entries stay 0, and showGuide then hides the guide (a one-row home has nothing to point at).
     */
    private int[] getGuidePicLayoutY() {
        //从上到下找出前两组菜单在屏幕上的纵坐标
        int count = homeMenuRecycler.getChildCount();
        int[] y1y2 = new int[2];
        int findCount = 0;
        int[] xy = new int[2];
        for (int i = 0; i < count; i++) {
            View view = homeMenuRecycler.getChildAt(i);
            // Only children whose view id is item_parent are counted, so the row layout's root
            // must carry that id for the guide to find it.
            if (view.getId() == R.id.item_parent) {
                view.getLocationOnScreen(xy);
                if (findCount == 0) {
                    y1y2[0] = xy[1];
                    findCount++;
                } else if (findCount == 1) {
                    y1y2[1] = xy[1];
                    findCount++;
                }
            }
            if (findCount == 2) {
                break;
            }
        }
        return y1y2;
    }
    //endregion


    //region 【表单处理相关】

    /**
     * GPS
     * 扫码出仓
     */
    private void location() {
        // Only coarse location is requested; once granted, GPS on starts the AMap request and GPS
        // off asks the user to open settings.
        checkpressmision(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, new CustomActivity.PermissionListener() {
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
                Toast.makeText(mContext, "没有定位权限，无法进行扫码！", Toast.LENGTH_SHORT).show();
                // Denial shows a toast, then closes this home screen with finish().
                finish();
            }
        });

    }

    /**
     * Opens the system location settings under request code 101, which matches no case in
     * onActivityResult, so after enabling GPS the user taps 扫码出仓 again.
     */
    private void toOpen() {
        new AlertDialog.Builder(mContext).setMessage("GPS未开启，请开启").setPositiveButton("去开启", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent locationIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(locationIntent, 101);
            }
        }).setCancelable(true).show();
    }

    /**
     * One AMap client per 扫码出仓 attempt; getLocationByGaode destroys the previous one, and
     * onDestroy destroys the last.
     */
    private AMapLocationClient mLocationClient = null;
    private AMapLocationClientOption mLocationOption = null;
    /**
     * Latitude and longitude as decimal strings; empty until a fix succeeds, and toQrCodeDetail
     * appends them to the URL.
     */
    private String mLat = "";
    private String mLang = "";

    private void toQrCodeDetail() {


        // The enterprise name comes from the username preference through SharedPrefrenceUtils, not
        // SystemUtils.
        String entName = SharedPrefrenceUtils.getString(getApplicationContext(), "username");
        // The same time string is both the salt and the input to sha1, so the two come from one
        // call.
        String time = EncryptionUtil.getTimeStamp();
        String token = EncryptionUtil.sha1(time);

        // Builds the detail URL by plain concatenation onto the scanned text (after "&" when it has
        // a query already; %, &, #, + and spaces in the name escaped). salt is the
        // timestamp and token is sha1 of that same timestamp. lat and lon are empty strings until
        // a location fix has been stored. The result looks like
        // scanned?title=NAME&type=1&lat=30.1&lon=120.2&salt=T&token=SHA1(T)&device=app&format=web&province=ORGCODE.
        String title = entName.replace("%", "%25").replace("&", "%26").replace("#", "%23").replace("+", "%2B").replace(" ", "%20");
        String url = qrCodeUrl + (qrCodeUrl.contains("?") ? "&" : "?") + "title="
                + title + "&type=1&lat="
                + mLat + "&lon="
                + mLang + "&salt="
                + time + "&token="
                + token + "&device=app&format=web&province="
                + SystemConfig.ORGCODE;

        Intent intent1 = new Intent();
        intent1.setClass(mContext, QrCodeActivity.class);
        // QrCodeActivity receives the complete URL in the url extra.
        intent1.putExtra("url", url);
        startActivity(intent1);
    }

    //声明定位回调监听器
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        // Hides the loading dialog on every callback. Error code 0 stores the coordinates, then
        // opens the scanner with from=SMCC, so the scanner opens only after a fix; other codes are
        // only logged, and a null location is ignored.
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            Log.d("Location", "mLocationListener>>>>: ");
            LoadingUtils.hideDialog();
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {
                    //可在其中解析amapLocation获取相应内容。
                    String address = aMapLocation.getAddress();
                    LogUtil.e("Location", "aMapLocation.getAddress(): " + aMapLocation.getAddress() + "坐标" + aMapLocation.getLatitude());
                    mLat = aMapLocation.getLatitude() + "";
                    mLang = aMapLocation.getLongitude() + "";
                    Intent intent = new Intent(mContext, CaptureActivity.class);
                    intent.putExtra("from", "SMCC");
                    startActivity(intent);
                } else {
                    //定位失败:
                    //errCode 是错误码, errInfo 是错误信息
                    LogUtil.e("AmapError", "location Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo());
                }
            }
        }
    };

    private void getLocationByGaode() {
        // Blocking dialog that stays up until the listener's first callback hides it.
        LoadingUtils.newInstance(mContext, false, "定位中", "正在定位，请稍后");
        //初始化定位
        if (mLocationClient != null) {
            // Destroys any earlier client so a new attempt does not leave a second listener
            // running.
            mLocationClient.onDestroy();
        }
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        // Mock locations are not accepted, and the SignIn purpose preset is applied before the
        // first start.
        mLocationOption.setMockEnable(false);
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        if (null != mLocationClient) {
            mLocationClient.setLocationOption(mLocationOption);
            //设置场景模式后调用一次stop，再调用start
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        }
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    /**
     * Sends the scanned code with the user key in both the body and the Authorization header. Only
     * a success flag together with a non-null payload opens NX_SPXHActivity; otherwise the
     * server's message is shown. A reply that cannot be parsed is ignored.
     */
    private void getConsumerInfoByScan(String code) {
        String url = SystemConfig.URL.NX_GET_INFO_BY_SCAN;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        params.addBodyParameter("qrcodeinfo", code);
        params.addHeader("Authorization", SystemUtils.getSharedPreferences(this, "userkey"));
        LogUtil.e("params", url);
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("HTTPERROR", ex.toString());
                // A network failure shows a toast through the application context.
                Toast.makeText(getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", ":" + result);
                ConsumerBean entity = JSONHelper.getObject(result, ConsumerBean.class);
                if (entity == null) {
                    return;
                }
                if (entity.isTerminalExistFlag() && entity.getListObject() != null) {
                    Intent intent = new Intent(LT_HomeActivity2.this, NX_SPXHActivity.class);
                    // The payload goes in the bean extra, and from="home" marks this screen as the
                    // caller.
                    intent.putExtra("bean", entity.getListObject());
                    intent.putExtra("from", "home");
                    startActivity(intent);
                } else {

                    showCustomDialog(entity.getErrMessage());
                }
            }
        });

    }

    //endregion

    //region 【实体相关】

    public static class MenuBean {

        /**
         * Rows of the menu; getList returns this list itself, not a copy, so adapters built from
         * it see later edits.
         */
        List<RowBean> list = new ArrayList<>();

        public List<RowBean> getList() {
            return list;
        }

        /**
         * Replaces the reference. mMenuAdapter keeps the list it was built with, so a different
         * list object set here would not reach the screen; clickItem passes fatherList back each
         * time.
         */
        public void setList(List<RowBean> list) {
            this.list = list;
        }

        /**
         * One menu row: a title and its tiles, bound by the outer adapter in initAdapter.
         */
        public static class RowBean {
            private String rowTitle;
            List<RowItem> list = new ArrayList<>();

            public String getRowTitle() {
                return rowTitle;
            }

            public void setRowTitle(String rowTitle) {
                this.rowTitle = rowTitle;
            }

            public List<RowItem> getList() {
                return list;
            }

            /**
             * Each bind reads getList(), so a list set here shows once the outer adapter is
             * notified.
             */
            public void setList(List<RowItem> list) {
                this.list = list;
            }

            /**
             * One tile: the name is both the text shown and the key clickItem switches on, and
             * pic_id is a drawable id decoded with BitmapFactory.
             */
            public static class RowItem {
                private String name;
                private int pic_id;

                public RowItem(String name, int pic_id) {
                    this.name = name;
                    this.pic_id = pic_id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public int getPic_id() {
                    return pic_id;
                }

                public void setPic_id(int pic_id) {
                    this.pic_id = pic_id;
                }
            }

        }
    }
    //endregion
}
