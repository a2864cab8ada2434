/*
 * Drives a home screen that builds grouped icon grids from SystemConfig.EVN and isEmployee(), and
 * sends each tapped label, dialog tile or title-bar button to another screen. Menu rows are plain
 * MenuBean objects kept in fatherList and the childrenList fields. clickItem edits those lists in
 * place to expand or collapse a row, then asks the outer adapter to rebind. Network calls fill the
 * announcement marquee and the AgenceBean task list, and the task request waits until the
 * first-run guide is closed or was already seen. The '扫码出仓' entry needs camera and location grants
 * and a location fix; its scan result arrives by broadcast and opens a page carrying the stored
 * position and a timestamp token. Photo results are watermarked into a timestamped JPEG before the
 * matching screen opens.
 */
package cn.mellavan.bright_kitchen;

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
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import cn.mellavan.cybiz.app.ui.activity.SC_SettingActivity;
import cn.mellavan.cybiz.app.ui.activity.StudyListActivity;
import cn.mellavan.cybiz.app.ui.activity.StudyProgressListActivity;
import cn.mellavan.cybiz.app.ui.cyry.CY_CYRYListActivity;
import cn.mellavan.cybiz.app.ui.jhgl.CY_WSDHListActivity;
import cn.mellavan.cybiz.app.ui.rcgl.ScoreListsActivity;
import cn.mellavan.cybiz.app.ui.rcjl.CY_CJJLListActivity;
import cn.mellavan.cybiz.app.ui.rcjl.CY_FQWListActivity;
import cn.mellavan.cybiz.app.ui.rcjl.CY_TJJListActivity;
import cn.mellavan.cybiz.app.ui.rcjl.CY_XDListActivity;
import cn.mellavan.cybiz.app.ui.videotrain.TrainEntersActivity;
import cn.mellavan.cybiz.app.utils.WatermarkUtil;
import cn.mellavan.ltbiz.app.ui.jxh.LT_ColdchainRecordListActivity;
import cn.mellavan.module.certificate.CertificateListActivity;
import cn.mellavan.module.code.QrCodeActivity;
import cn.mellavan.module.cold_chain.ColdChainListActivity;
import cn.mellavan.module.goods_handle.GoodsHandleListActivity;
import cn.mellavan.module.warehouse.SC_WarehouseListActivity;
import cn.mellavan.recyclerview_adapter.CommonAdapter;
import cn.mellavan.recyclerview_adapter.base.ViewHolder;
import cn.mellavan.scbiz.app.ui.R;
import cn.mellavan.scbiz.app.ui.qt.SC_SPGLListActivity;
import cn.mellavan.scbiz.app.ui.sh.SC_FXSListActivity;
import cn.mellavan.scbiz.app.ui.sh.SC_GHSListActivity;
import cn.mellavan.scbiz.app.ui.sh.SC_SCSListActivity;
import cn.mellavan.scbiz.app.ui.sp.SC_CPGLListActivity;
import cn.mellavan.scbiz.app.ui.sp.SC_SPYLListActivity;
import cn.mellavan.scbiz.app.ui.sym.SC_SPSYMListActivity;
import cn.mellavan.scbiz.app.ui.tz.SC_CPSCListActivity;
import cn.mellavan.scbiz.app.ui.tz.SC_CPXHListActivity;
import cn.mellavan.scbiz.app.ui.tz.SC_YLJHListActivity;
import cn.mellavan.scbiz.app.ui.tz.SC_YLSYListActivity;
import cn.mellavan.scbiz.app.ui.ypym.SC_SPYPYMListActivity;
import cn.mellavan.scbiz.app.ui.zjbg.SC_SPZJBGListActivity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.gongwen.marqueen.MarqueeFactory;
import com.gongwen.marqueen.SimpleMarqueeView;
import com.google.gson.JsonSyntaxException;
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
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Extends CustomFragmentActivity, which supplies checkpressmision, isEmployee, getUserid and
 * showCustomDialog. SuppressLint quiets the lint warning about switching on resource ids, which
 * dailogListener and onClick both do.
 */
@SuppressLint("NonConstantResourceId")
public class SC_HomeActivity2 extends CustomFragmentActivity {
    /**
     * Announcements shown in the marquee. On success updateListData appends to this list and never
     * replaces it; it is cleared only when the server returns an empty list.
     */
    private List<CY_AnnounceResult.DataBean> mNewsDatas = new ArrayList<>();
    /**
     * Backing list of mAgentAdapter; requestAgency appends the server's items and then notifies
     * the adapter.
     */
    private List<AgenceBean.DataBean> mAgentList = new ArrayList<>();
    /**
     * Set to this in onCreate and used as the Context for intents, toasts and adapters, including
     * inside the anonymous listeners.
     */
    private SC_HomeActivity2 mContext;
    /**
     * Time in milliseconds of the last back press that showed the exit toast. It is zero until
     * then, so the first press only toasts.
     */
    private long mExitTime;
    private String mSource;
    @BindView(R.id.food_sc_common_title_bar_tv_right)
    ImageView foodScCommonTitleBarTvRight;
    /**
     * Two instances of the same CodeReceiver class, each registered for one action; onReceive
     * tells them apart by the action string.
     */
    private CodeReceiver codeReceiver;//扫码结果广播
    private CodeReceiver codeReceiverSMCC;//扫码出仓结果广播
    /**
     * Outer adapter over the menu rows. Every bind builds a fresh grid adapter for its row, so
     * after a children list is edited, notifyDataSetChanged is enough to redraw it.
     */
    private CommonAdapter<MenuBean.RowBean> mMenuAdapter;
    /**
     * Root of the menu model. initMenuList fills it before initAdapter reads bean.getList(), so
     * onCreate must keep that order or the adapter constructor dereferences null.
     */
    private MenuBean bean;
    private List<MenuBean.RowBean> fatherList;
    /**
     * Kept as fields because clickItem rewrites the lists of father1 and father2 and stores them
     * back at fatherList indexes 0 and 1.
     */
    private MenuBean.RowBean father1;
    private MenuBean.RowBean father2;
    private MenuBean.RowBean father3;
    /**
     * These list objects are the same ones attached to father1 to father3; clickItem edits
     * childrenList1 and childrenList2 directly instead of building new lists.
     */
    private List<MenuBean.RowBean.RowItem> childrenList1;
    private List<MenuBean.RowBean.RowItem> childrenList2;
    private List<MenuBean.RowBean.RowItem> childrenList3;
    @BindView(R.id.home_menu_recycler)
    RecyclerView homeMenuRecycler;
    @BindView(R.id.agency_home_layout_list)
    LinearLayout agencyHomeLayoutList;
    @BindView(R.id.agency_home_layout_recycler)
    RecyclerView agencyHomeLayoutRecycler;
    @BindView(R.id.agency_home_layout_close)
    ImageView agencyHomeLayoutClose;
    @BindView(R.id.simpleMarqueeView)
    SimpleMarqueeView simpleMarqueeView;
    @BindView(R.id.simpleMarqueeViewEmpty)
    TextView simpleMarqueeViewEmpty;
    @BindView(R.id.home_dailog_title_tv)
    TextView homeDailogTitleTv;
    @BindView(R.id.home_dailog_grid_ll)
    LinearLayout homeDailogGridLl;
    @BindView(R.id.home_dailog_ll)
    FrameLayout homeDailogLl;
    @BindView(R.id.home_dailog_close_img)
    ImageView homeDailogCloseImg;
    @BindView(R.id.img_top)
    NiceImageView imgTop;

    /**
     * Shared by every FrameLayout tile in the dialog that showMenuDailog inflates. The tile's id
     * picks the target screen and its extras; an id not listed leaves intent null, so nothing
     * starts.
     */
    private View.OnClickListener dailogListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = null;
            switch (v.getId()) {
                case R.id.function_layout_goods_handle_1://食品销毁
                    intent = new Intent(mContext, GoodsHandleListActivity.class);
                    // The four GoodsHandleListActivity tiles differ only in the type extra, "1" to
                    // "4", one per tile.
                    intent.putExtra("type", "1");
                    break;
                case R.id.function_layout_goods_handle_2://过期变质食品无害化
                    intent = new Intent(mContext, GoodsHandleListActivity.class);
                    intent.putExtra("type", "2");
                    break;
                case R.id.function_layout_goods_handle_3://其他处置方式
                    intent = new Intent(mContext, GoodsHandleListActivity.class);
                    intent.putExtra("type", "3");
                    break;
                case R.id.function_layout_goods_handle_4://退货处理
                    intent = new Intent(mContext, GoodsHandleListActivity.class);
                    intent.putExtra("type", "4");
                    break;
                case R.id.dailog_qhgl_frame_ybz:
                    intent = new Intent(mContext, SalesActivity.class);
                    break;
                case R.id.dailog_qhgl_frame_pzsc://凭证上传
                    intent = new Intent(mContext, CompanySelfPostListActivity.class);
                    intent.putExtra("content", "台账记录");
                    intent.putExtra("svrcode", "PurchaseBillPhoto");
                    break;
                case R.id.dailog_qyzc_frame://企业自查
                    intent = new Intent(mContext, CompanySelfExaminationActivity.class);
                    break;
                case R.id.dailog_qypmpd_frame://企业排名
                    // EVN 0, 2 and 22 open CompanySelfRankActivity and EVN 1, 6 and 8 open
                    // CompanySelfRankNewActivity. Any other EVN leaves intent null, so the tap
                    // does nothing.
                    if (SystemConfig.EVN == 0 || SystemConfig.EVN == 2
                            || SystemConfig.EVN == 22) { //安全指数
                        intent = new Intent(mContext, CompanySelfRankActivity.class);
                    } else if (SystemConfig.EVN == 1||SystemConfig.EVN==6||SystemConfig.EVN==8) {
                        intent = new Intent(mContext, CompanySelfRankNewActivity.class);
                    }
                    break;
                case R.id.food_cy_home_function_layout_1_1: //生产商
                    intent = new Intent(mContext, SC_SCSListActivity.class);
                    break;
                case R.id.food_cy_home_function_layout_1_2: //供货商
                    intent = new Intent(mContext, SC_GHSListActivity.class);
                    break;
                case R.id.food_cy_home_function_layout_1_3: //分销商
                    intent = new Intent(mContext, SC_FXSListActivity.class);
                    break;
                case R.id.dailog_dpwh_frame:
                    //跳转从业人员培训页面
                    if (isEmployee() == true) { //从业人员跳转视频
                        intent = new Intent(mContext, StudyProgressListActivity.class);
                        intent.putExtra("coursestype", "1");
                        intent.putExtra("staffcard",getUserid());
                        intent.putExtra("staffname",SystemUtils.getSharedPreferences(mContext, "userrealname"));
                    } else {
                        intent = new Intent(mContext, StudyListActivity.class);
                        intent.putExtra("type", "1");
                    }
                    break;
                case R.id.dailog_yhhd_frame:
                    //跳转从业人员培训页面
                    if (isEmployee() == true) { //从业人员跳转图文
                        intent = new Intent(mContext, StudyProgressListActivity.class);
                        intent.putExtra("coursestype", "2");
                        intent.putExtra("staffcard",getUserid());
                        intent.putExtra("staffname",SystemUtils.getSharedPreferences(mContext, "userrealname"));
                    } else {
                        intent = new Intent(mContext, StudyListActivity.class);
                        intent.putExtra("type", "2"); //跳转图文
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
                case R.id.food_cy_home_function_layout_11_5://一店一码
                    intent = new Intent(mContext, CY_QrcodeActivity.class);
                    break;
                case R.id.food_cy_home_function_layout_13_1://红榜
                    intent = new Intent(mContext, ScoreListsActivity.class);
                    intent.putExtra("type", "red");
                    break;
                case R.id.food_cy_home_function_layout_13_2://黑榜
                    intent = new Intent(mContext, ScoreListsActivity.class);
                    intent.putExtra("type", "black");
                    break;
                case R.id.food_cy_home_function_layout_17_1://视频培训
                    intent = new Intent(mContext, StudyListActivity.class);
                    intent.putExtra("type", "1");
                    break;
                case R.id.food_cy_home_function_layout_17_2://图文培训
                    intent = new Intent(mContext, StudyListActivity.class);
                    intent.putExtra("type", "2");
                    break;
                default:
                    break;
            }
            // The null check covers the default branch and the rank case when EVN matches neither
            // group.
            if (intent != null)
                startActivity(intent);
        }
    };
    /**
     * Views of the first-run overlay. showGuide moves the three picture layouts and the text to
     * line up with menu rows found on screen.
     */
    @BindView(R.id.guide_layer_view)//引导层
            View guideLayer;
    @BindView(R.id.guide_next_tv)
    View guideNext;
    @BindView(R.id.guide_tv)
    TextView guideTv;
    @BindView(R.id.guide_pic_layout)
    View guidePicLayout;
    @BindView(R.id.guide_pic_layout2)
    View guidePicLayout2;
    @BindView(R.id.guide_pic_layout3)
    View guidePicLayout3;

    private String loginName;
    /**
     * Set to true as soon as the request is sent, not when it succeeds, so each activity instance
     * asks at most once, even after a failure.
     */
    boolean hasRequestAgency = false;
    /**
     * Step of the guide overlay. Values 0, 1 and 2 show the three steps; any higher value closes
     * the overlay and starts the agency request.
     */
    private int guideStepIndex = 0;
    @BindView(R.id.food_sc_common_title_bar_layout_right)
    LinearLayout foodScCommonTitleBarLayoutRight;
    @BindView(R.id.food_cy_function_12)
    TextView foodCyFunction12;
   @BindView(R.id.food_cy_function_12_m)
    TextView foodCyFunction12M;
    private CommonAdapter<AgenceBean.DataBean> mAgentAdapter;
    @BindView(R.id.ccwb_common_title_bar_tv_title)
    TextView ccwbCommonTitleBarTvTitle;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.nt_common_title_bar_layout_left)
    LinearLayout ntCommonTitleBarLayoutLeft;
    /**
     * Binds views before anything reads them, then runs setup in a fixed order: title,
     * announcement request, banner, menu model, adapters. initMenuList must come before
     * initAdapter. requestAgency is not called here but from onWindowFocusChanged, after
     * mAgentAdapter exists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sc_home2);
        ButterKnife.bind(this);
        mContext = this;
        loginName = SystemUtils.getSharedPreferences(this, "loginname");
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23, so older devices keep the default
        // status bar look.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        initializes();
        updateListData();
        initBanner();
        initMenuList();
        initAdapter();
        // A failure while registering the scan receivers is printed and swallowed, so the screen
        // still opens.
        try {
            codeIF();
            codeSmccIF();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the stored source value, then sets the title text from SystemConfig.EVN. Values with
     * no branch of their own, such as 7, fall back to the same text as 0.
     */
    private void initializes() {
        mSource = SystemUtils.getSharedPreferences(mContext, "source");
        if (SystemConfig.EVN == 0) {
            ccwbCommonTitleBarTvTitle.setText(R.string.food_name);
        } else if (SystemConfig.EVN == 1) {
            ccwbCommonTitleBarTvTitle.setText(R.string.food_name_sc);
        } else if (SystemConfig.EVN == 2) {
            ccwbCommonTitleBarTvTitle.setText(R.string.food_app_name_hcy);
        } else if (SystemConfig.EVN == 22) {
            ccwbCommonTitleBarTvTitle.setText(R.string.food_app_name_wcy);
        } else if (SystemConfig.EVN == 3) {//宁夏
            ccwbCommonTitleBarTvTitle.setText(R.string.food_app_name_nx);
        } else if (SystemConfig.EVN == 6) {//江西
            ccwbCommonTitleBarTvTitle.setText(R.string.food_app_name_jx);
        } else if (SystemConfig.EVN == 4) { //吉林
            ccwbCommonTitleBarTvTitle.setText(R.string.food_app_name_jl);
        } else if (SystemConfig.EVN == 8) {
            ccwbCommonTitleBarTvTitle.setText(R.string.food_app_name_nx_ks);
        } else {
            ccwbCommonTitleBarTvTitle.setText(R.string.food_name);
        }
    }

    /**
     * Posts the stored userkey to the YN_COMPANY_RANK_AGENCE endpoint once per instance. A loading
     * dialog is shown until either callback hides it.
     */
    private void requestAgency() {
        if (!hasRequestAgency) {
            LoadingUtils.newInstance(mContext, false);
            HashMap<String, String> params = new HashMap<>();
            params.put("userkey", SystemUtils.getSharedPreferences(mContext, "userkey"));
            OKHttp3Task.newInstance(params, getMainLooper()).test().responseBean(SystemConfig.URL.YN_COMPANY_RANK_AGENCE, new IBeanCallBack<AgenceBean>() {
                @Override
                public void success(String result, AgenceBean agenceBean) {
                    // Items are added only when isTerminalExistFlag() is true. The panel is
                    // revealed only for a non-empty list, but the adapter is notified either way.
                    // The dialog is hidden on every outcome, including a false flag.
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
            // Set right after the request is queued, so a second focus change that arrives before
            // the response does not send a duplicate request.
            hasRequestAgency = true;
        }
    }

    /**
     * Registers the receiver for plain scan results; for these, onReceive only toasts the code.
     */
    private void codeIF() {
        codeReceiver = new CodeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.mellavan.scbiz.qrcode");
        registerAppReceiver(codeReceiver, filter);
    }

    /**
     * Registers a second receiver instance for scan-out results, which lead to toQrCodeDetail.
     */
    private void codeSmccIF() {
        codeReceiverSMCC = new CodeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.mellavan.scbiz.qrcode.smcc");
        registerAppReceiver(codeReceiverSMCC, filter);
    }

    /** From API 33 the scan receivers are not exported, so only this app's own scans reach them. */
    private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    /**
     * Turns each announcement into a TextView that shows only its title. The click listener in
     * initMarqree gets the bean back as the item data.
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
     * Builds a new factory over mNewsDatas on each call, sets it on the marquee and starts
     * flipping. Clicking an item opens the detail screen with the announcement's content, its
     * creation time as "date", and its title.
     */
    private void initMarqree() {
        MyMarqueeFactory marqueeFactory = new MyMarqueeFactory(mContext);
        marqueeFactory.setData(mNewsDatas);
        simpleMarqueeView.setMarqueeFactory(marqueeFactory);
        simpleMarqueeView.startFlipping();
        simpleMarqueeView.setOnItemClickListener(new com.gongwen.marqueen.util.OnItemClickListener() {
            @Override
            public void onItemClickListener(View mView, Object mData, int mPosition) {
                // The cast relies on the factory having been given CY_AnnounceResult.DataBean
                // items.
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

    //获取通知列表
    private void updateListData() {
        // Requests page 1 with up to 10 rows and ntype "10", with empty fstype and title filters.
        // The request is identified by the stored userkey and userid.
        String url = SystemConfig.URL.CY_ANNOUNCE_LIST;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("rows", "10");
        params.addBodyParameter("pageno", "1");
        params.addBodyParameter("fstype", "");
        params.addBodyParameter("ntype", "10");
        params.addBodyParameter("title", "");
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(mContext, "userkey"));
        params.addBodyParameter("userid", SystemUtils.getSharedPreferences(mContext, "userid"));
        LogUtil.e("param", params.toString());
        LogUtil.e("url", url);
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A transport error only shows a toast; the marquee and the empty text keep
                // whatever visibility they had.
                Toast.makeText(mContext, "暂无数据，请稍候再试", Toast.LENGTH_SHORT).show();
                ex.printStackTrace();
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String result) {

                LogUtil.e("json", result);
                try {
                    // An empty body is ignored. A body that is not valid JSON is caught below as
                    // JsonSyntaxException; other exceptions from parsing or from the bean are not
                    // caught here.
                    if (!StringTool.isEmpty(result)) {
                        CY_AnnounceResult bean = JsonUtils.deserialize(result, CY_AnnounceResult.class);
                        // With isTerminalExistFlag() false, nothing on screen changes. With data,
                        // the marquee is shown, the empty text is hidden and the items are
                        // appended. An empty list clears the news and shows the empty text
                        // instead.
                        if (bean.isTerminalExistFlag()) {
                            if (!ListUtils.isEmpty(bean.getData())) {
                                simpleMarqueeView.setVisibility(View.VISIBLE);
                                simpleMarqueeViewEmpty.setVisibility(View.GONE);
                                mNewsDatas.addAll(bean.getData());
                                initMarqree();
                            } else {
                                mNewsDatas.clear();
                                simpleMarqueeView.setVisibility(View.GONE);
                                simpleMarqueeViewEmpty.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

            }

        });
    }

    /**
     * Builds two RecyclerView adapters: a vertical list of menu rows, each holding a four-column
     * grid, and a vertical task list over mAgentList.
     */
    private void initAdapter() {
        mMenuAdapter = new CommonAdapter<MenuBean.RowBean>(mContext, R.layout.item_home_menu, bean.getList()) {
            @Override
            protected void convert(ViewHolder holder, MenuBean.RowBean father, int position) {
                holder.setText(R.id.item_father_tv, father.getRowTitle());
                TextView tvFather = holder.getView(R.id.item_father_tv);
                // setFakeBoldText draws the row title bold without needing a bold typeface.
                tvFather.getPaint().setFakeBoldText(true);
                RecyclerView recyclerView = holder.getView(R.id.item_children_list_recycler);
                // Each bind creates a new GridLayoutManager and grid adapter, so the grid always
                // shows father.getList() as it is at bind time. With four columns, the 18 items of
                // an expanded EVN 1 '企业自律' row take five lines, the last holding two.
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
                recyclerView.setAdapter(new CommonAdapter<MenuBean.RowBean.RowItem>(mContext, R.layout.item_home_grid, father.getList()) {
                    @Override
                    protected void convert(ViewHolder holder, MenuBean.RowBean.RowItem rowItem, int position) {
                        holder.setText(R.id.item_home_grid_tv, rowItem.name);
                        ImageView imageView = holder.getView(R.id.item_home_grid_img);
                        // Each cell decodes its drawable id into a new Bitmap on every bind. For a
                        // resource that is not a bitmap, decodeResource returns null and the image
                        // is cleared.
                        imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), rowItem.getPic_id()));
                        holder.setOnClickListener(R.id.item_home_grid_ll, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The visible label is the dispatch key. A label renamed in
                                // initMenuList must also be renamed in clickItem, or the tap falls
                                // through the switch and does nothing.
                                clickItem(rowItem.name);
                            }
                        });
                    }
                });
            }
        };
        homeMenuRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration decoration = new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL);
        // The divider drawable comes from the self-check module's R class, not from this app's R.
        decoration.setDrawable(ContextCompat.getDrawable(mContext, com.gallerix.y_15_self_check.R.drawable.shap_line_white));
        homeMenuRecycler.addItemDecoration(decoration);
        homeMenuRecycler.setAdapter(mMenuAdapter);

        agencyHomeLayoutRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAgentAdapter = new CommonAdapter<AgenceBean.DataBean>(mContext, R.layout.item_agence, mAgentList) {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.N)
            protected void convert(ViewHolder holder, AgenceBean.DataBean dataBean, int position) {
                holder.setText(R.id.item_agence_tv, dataBean.getContent());
                holder.setText(R.id.item_agence_date, TimeTools.cutTime(dataBean.getCreated()));
                holder.setText(R.id.item_agence_taskprogress, "任务完成：");
                // Progress reads realnum over nums; for example, 3 of 5 shows "3/5".
                holder.setText(R.id.item_task_progress, dataBean.getRealnum() + "/" + dataBean.getNums());
                holder.setOnClickListener(R.id.item_agence_rr, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opening a task passes its content as the screen text and its svrcode.
                        // These are the same two extras the '进销货拍照上传' entry sends with fixed
                        // values.
                        Intent intent = new Intent(mContext, CompanySelfPostListActivity.class);
                        intent.putExtra("content", dataBean.getContent());
                        intent.putExtra("svrcode", dataBean.getSvrcode());
                        startActivity(intent);
                    }
                });
            }
        };
        agencyHomeLayoutRecycler.setAdapter(mAgentAdapter);

    }

    /**
     * Passes four local drawable ids to setBanner in display order.
     */
    private void initBanner() {
        List<Integer> imgLists = new ArrayList<>();
        imgLists.add(R.drawable.banner);
        imgLists.add(R.drawable.banner_1);
        imgLists.add(R.drawable.banner_2);
        imgLists.add(R.drawable.banner_3);

        setBanner(imgLists);
    }

    /**
     * Dispatches on a menu label rather than a view id. Most labels start one screen, some
     * choosing it by SystemConfig.EVN. '知识库', '商户备案', '退货管理' and '商品处理' open the in-page dialog.
     * The '更多' and '折叠' labels rewrite a row in place. '扫码出仓' starts the permission and location
     * chain. Labels with no case do nothing.
     */
    private void clickItem(String name) {
        switch (name) {
            case "记分记录": //记分记录
                Intent intent = new Intent(mContext, Scoring_recordActivity.class);
                startActivity(intent);
                break;
            case "传感器监测": //传感器监测
                Intent intent2 = new Intent(mContext, SensormonitorActivity.class);
                startActivity(intent2);
                break;
            case "发起考试": //发起考试
                Intent intent1 = new Intent(mContext, NewExamActivity.class);
                startActivity(intent1);
                break;
            case "在线练习": //线上练习
                Intent intent3 = new Intent(mContext, OnlineExerciseActivity.class);
                startActivity(intent3);
                break;
            case "在线考试": //线上考试
                Intent intent6 = new Intent(mContext, OnlineTestActivity.class);
                // Only the online test screen also receives the label itself, as its title extra.
                intent6.putExtra("title", name);
                startActivity(intent6);
                break;
            case "在线培训": //线上培训
                // When EVN is 6 this entry does nothing.
                if (SystemConfig.EVN != 6) {
                    Intent intent7 = new Intent(mContext, TrainEntersActivity.class);
                    startActivity(intent7);
                }

                break;
            case "视频培训": //视频培训
                Intent intent8 = new Intent(mContext, StudyListActivity.class);
                intent8.putExtra("type", "1");
                startActivity(intent8);
                break;
            case "知识库":
                showMenuDailog(name);
                break;
            case "视频": //视频
                Intent intent10 = new Intent(mContext, StudyListActivity.class);
                intent10.putExtra("type", "1");
                startActivity(intent10);
                break;
            case "图文": //图文
                Intent intent11 = new Intent(mContext, StudyListActivity.class);
                intent11.putExtra("type", "2");
                startActivity(intent11);
                break;
            case "图文培训": //图文
                Intent intent12 = new Intent(mContext, StudyListActivity.class);
                intent12.putExtra("type", "2");
                startActivity(intent12);
                break;
            case "待办任务"://待办
                Intent workStation = new Intent(mContext, GtasksActivity.class);
                startActivity(workStation);
                break;
            case "食安放心指数"://食安放心指数
                // Same EVN split as the dialog's rank tile: 0, 2 and 22 open the older screen, 1,
                // 6 and 8 the newer one, and other values nothing.
                if (SystemConfig.EVN == 0 || SystemConfig.EVN == 2
                        || SystemConfig.EVN == 22) { //安全指数
                    Intent intent9 = new Intent(mContext, CompanySelfRankActivity.class);
                    startActivity(intent9);
                } else if (SystemConfig.EVN == 1||SystemConfig.EVN==6||SystemConfig.EVN==8) {
                    Intent intent9 = new Intent(mContext, CompanySelfRankNewActivity.class);
                    startActivity(intent9);
                }
                break;
            case "一店一码"://一店一码
                Intent c = new Intent(mContext, CY_QrcodeActivity.class);
                startActivity(c);
                break;
            case "投诉查询"://投诉查询
                Intent intent14 = new Intent(mContext, ComplainSearchActivity.class);
                startActivity(intent14);
                break;
            case "远程看店"://远程看店
                Intent intent15 = new Intent(mContext, RemoteShopActivity_YunNan.class);
                startActivity(intent15);
                break;
            case "企业自查"://企业自查
               Bundle bundle=new Bundle();
                Intent intent4;
                // EVN 6 and 8 open SelfCheckListActivity; every other value opens
                // CompanySelfExaminationActivity.
                if( SystemConfig.EVN==6||SystemConfig.EVN==8){
                     intent4 = new Intent(mContext, SelfCheckListActivity.class);
                }else {
                     intent4 = new Intent(mContext, CompanySelfExaminationActivity.class);
                }
               startActivity(intent4);
                break;
            case "企业自查表"://企业自查表
                Intent modelBtn = new Intent(mContext, SelfCheckListActivity.class);
                startActivity(modelBtn);
                break;
            case "冷链食品追溯"://冷链食品追溯
                Intent intent20 = new Intent(mContext, ColdChainListActivity.class);
                startActivity(intent20);
                break;
            case "商户备案":
                showMenuDailog(name);
                break;
            case "原料备案"://原料备案
                Intent intent44 = new Intent(mContext, SC_SPYLListActivity.class);
                startActivity(intent44);
                break;
            case "产品备案"://产品备案
                Intent intent55 = new Intent(mContext, SC_CPGLListActivity.class);
                startActivity(intent55);
                break;
            case "原料进货台账"://原料进货台账
                Intent intent66 = new Intent(mContext, SC_YLJHListActivity.class);
                startActivity(intent66);
                break;
            case "原料使用台账"://原料使用台账
                Intent intent77 = new Intent(mContext, SC_YLSYListActivity.class);
                startActivity(intent77);
                break;
            case "进销货拍照上传"://进销货拍照上传
                Intent intent107 = new Intent(mContext, CompanySelfPostListActivity.class);
                intent107.putExtra("content", "台账记录");
                intent107.putExtra("svrcode", "PurchaseBillPhoto");
                startActivity(intent107);
                break;
            case "快速进货确认"://快速进货确认
                // This entry and the next open the same confirmation screen; only the next one
                // adds isconfirm "1".
                Intent intent_feigang_confirmations = new Intent(mContext, PurchaseConfirmationActivity.class);
                startActivity(intent_feigang_confirmations);
                break;
            case "已快速进货确认查询": //已快速进货确认查询
                Intent intent_feigang_confirmations2 = new Intent(mContext, PurchaseConfirmationActivity.class);
                intent_feigang_confirmations2.putExtra("isconfirm", "1");
                startActivity(intent_feigang_confirmations2);
            break;
            case "库存管理"://库存管理
                Intent intent11111 = new Intent(mContext, SC_SPGLListActivity.class);
                startActivity(intent11111);
                break;
            case "退货管理"://退货管理
                showMenuDailog(name);
                break;
            case "产品生产台账"://产品生产台账
                Intent intent111113 = new Intent(mContext, SC_CPSCListActivity.class);
                startActivity(intent111113);
                break;
            case "产品销货台账"://产品销货台账
                Intent intent111114 = new Intent(mContext, SC_CPXHListActivity.class);
                startActivity(intent111114);
                break;
            case "合格证明"://合格证明
                Intent intent111115 = new Intent(mContext, SC_SPZJBGListActivity.class);
                startActivity(intent111115);
                break;
            case "从业人员管理"://从业人员管理
                Intent intent111116 = new Intent(mContext, CY_CYRYListActivity.class);
                startActivity(intent111116);
                break;
            case "从业人员资格证":
                Intent intent111117 = new Intent(mContext, CertificateListActivity.class);
                intent111117.putExtra("type","1");
                startActivity(intent111117);
                break;
            case "变更注册"://变更注册
                Intent intent111118 = new Intent(mContext, GsStoreEditActivity.class);
                startActivity(intent111118);
                break;
            case "溯源码申请"://溯源码申请
                Intent intent111119 = new Intent(mContext, SC_SPSYMListActivity.class);
                startActivity(intent111119);
                break;
            case "一品一码"://一品一码
                Intent intent111120 = new Intent(mContext, SC_SPYPYMListActivity.class);
                startActivity(intent111120);
                break;
            case "溯源码管理"://溯源码管理
                Intent intent111121 = new Intent(mContext, LT_ColdchainRecordListActivity.class);
                // The type extra here is an int (3), unlike the string type extras used elsewhere.
                // The receiving screen must read it as an int; the inflow and outflow cases below
                // pass 1 and 2 the same way.
                intent111121.putExtra("type",3);
                startActivity(intent111121);
                break;
            case "网上订货"://网上订货
                Intent intent111122 = new Intent(mContext,CY_WSDHListActivity.class);
                startActivity(intent111122);
                break;
            case "信息预警"://预警
                Intent intent2c2 = new Intent(mContext, RemoteWarningActivity.class);
                intent2c2.putExtra("title", "信息预警");
                startActivity(intent2c2);
                break;
            case "远程报警": //远程报警
                Intent intent2c = new Intent(mContext, RemoteWarningActivity.class);
                intent2c.putExtra("title", "远程报警");
                startActivity(intent2c);
                break;
            // Either label opens the inflow list with int type 1; the outflow pair below opens the
            // same list with type 2.
            case "流入登记"://流入登记
            case "流入江西"://流入江西
                Intent intent4c = new Intent(mContext, LT_ColdchainRecordListActivity.class);
                intent4c.putExtra("type", 1);
                startActivity(intent4c);
                break;
            case "流出登记"://流出登记
            case "流出江西"://流出江西
                Intent intent4c2 = new Intent(mContext, LT_ColdchainRecordListActivity.class);
                intent4c2.putExtra("type", 2);
                startActivity(intent4c2);
                break;
            case "监管仓报备申请"://监管仓报备申请
                Intent intent11125 = new Intent(mContext, SC_WarehouseListActivity.class);
                // The three warehouse entries share one screen and are told apart by the string
                // type "1", "2" or "3".
                intent11125.putExtra("type","1");
                startActivity(intent11125);
                break;
            case "监管仓入库单"://监管仓入库单
                Intent intent11126 = new Intent(mContext, SC_WarehouseListActivity.class);
                intent11126.putExtra("type","2");
                startActivity(intent11126);
                break;
            case "监管仓出库单"://监管仓出库单
                Intent intent11127 = new Intent(mContext, SC_WarehouseListActivity.class);
                intent11127.putExtra("type","3");
                startActivity(intent11127);
                break;
            case "商品处理"://商品处理
                showMenuDailog(name);
                break;
            case "承诺书": //承诺书
                Intent intent5 = new Intent(mContext, CommitmentActivity.class);
                startActivity(intent5);
                break;
            case "知情书": //知情书
                Intent intent19 = new Intent(mContext, Commitment2Activity.class);
                startActivity(intent19);
                break;
            case "店铺维护": //店铺维护
                Intent intent3c ;
                // EVN 6 opens GsStoreEditActivity, the same screen as '变更注册'. Every other value
                // opens StoreUpholdActivity.
                if (SystemConfig.EVN == 6){
                     intent3c = new Intent(mContext, GsStoreEditActivity.class);
                }else{
                     intent3c = new Intent(mContext, StoreUpholdActivity.class);
                }
                startActivity(intent3c);
                break;
            case "扫码出仓": //扫码出仓
                // Camera permission is checked first. location() then asks for location permission
                // only if camera is granted, so a scan-out needs both grants and a location fix
                // before the scanner opens.
                checkpressmision(new String[]{"android.permission.CAMERA"}, new CustomActivity.PermissionListener() {
                    @Override
                    public void onGranted() {//相机授权
                        location();
                    }

                    @Override
                    public void onDenied(List<String> deniedPermission) {
                        Toast.makeText(mContext, "请开启相机权限", Toast.LENGTH_LONG).show();
                    }
                });
                break;
            case "主体责任": //主体责任
                Intent intentzt = new Intent(mContext, FoodSafetyClassActivity.class);
                intentzt.putExtra("entType","1");
                startActivity(intentzt);
                break;
            case "管理更多": //管理更多
                // Assumes the row still holds its four collapsed items, with the expand entry at
                // index 3. For EVN 1, removing it leaves three items; four more plus '管理折叠' are
                // then appended, eight in all, which fills two grid lines.
                childrenList1.remove(3);
                childrenList1.add(new MenuBean.RowBean.RowItem("承诺书", R.drawable.home_chengnuoshu_icon));
                childrenList1.add(new MenuBean.RowBean.RowItem("记分记录", R.drawable.scoring_record));
                childrenList1.add(new MenuBean.RowBean.RowItem("传感器监测", R.drawable.sensor_monitor));
                if(SystemConfig.EVN==1){
                    childrenList1.add(new MenuBean.RowBean.RowItem("变更注册", R.drawable.people_management));

                }
                childrenList1.add(new MenuBean.RowBean.RowItem("管理折叠", R.drawable.home_more_icon));
                // The lists were edited in place, so the setList and set calls store the same
                // objects again. notifyDataSetChanged is what makes the outer adapter rebind and
                // rebuild this row's grid.
                father1.setList(childrenList1);
                fatherList.set(0, father1);
                bean.setList(fatherList);
                mMenuAdapter.notifyDataSetChanged();
                break;
            case "管理折叠": //管理折叠
                // Collapsing rebuilds the four default items used by EVN 1, whatever EVN is,
                // rather than restoring the row's original contents.
                childrenList1.clear();
                childrenList1.add(new MenuBean.RowBean.RowItem("食安放心指数", R.drawable.home_sazs_icon));
                childrenList1.add(new MenuBean.RowBean.RowItem("远程看店", R.drawable.home_kandian_icon));
                childrenList1.add(new MenuBean.RowBean.RowItem("远程报警", R.drawable.home_baojing_icon));
                childrenList1.add(new MenuBean.RowBean.RowItem("管理更多", R.drawable.home_more_icon));

                father1.setList(childrenList1);
                fatherList.set(0, father1);
                bean.setList(fatherList);
                mMenuAdapter.notifyDataSetChanged();
                break;
            case "自律更多": //自律更多
                // Same shape as '管理更多': index 3 must hold '自律更多'. The items added after it depend
                // on EVN; for EVN 1 the row grows from 3 to 18 entries, ending with '自律折叠'.
                childrenList2.remove(3);
                if (SystemConfig.EVN == 6){
                    childrenList2.add(new MenuBean.RowBean.RowItem("网上订货", R.drawable.online_ordering));
                }else if (SystemConfig.EVN == 0 || SystemConfig.EVN == 1||SystemConfig.EVN == 7) {

                    childrenList2.add(new MenuBean.RowBean.RowItem("产品备案", R.drawable.product_recording));

                }
                childrenList2.add(new MenuBean.RowBean.RowItem("原料进货台账", R.drawable.home_jh_guanli_icon));
                childrenList2.add(new MenuBean.RowBean.RowItem("原料使用台账", R.drawable.home_xh_guanli_icon));
                childrenList2.add(new MenuBean.RowBean.RowItem("产品生产台账", R.drawable.product_production_ledger));
                childrenList2.add(new MenuBean.RowBean.RowItem("产品销货台账", R.drawable.product_sales_ledger));
                // EVN 6 and 8 leave out the photo-upload entry. EVN 8 adds the confirmed-purchase
                // query, and EVN 6 adds seven warehouse and traceability entries further down.
                if (SystemConfig.EVN != 6&&SystemConfig.EVN != 8) {
                    childrenList2.add(new MenuBean.RowBean.RowItem("进销货拍照上传", R.mipmap.food_cy_home_function_3_7));
                }
                childrenList2.add(new MenuBean.RowBean.RowItem("快速进货确认", R.drawable.purchase_confirmation));
                if(SystemConfig.EVN==8){
                    childrenList2.add(new MenuBean.RowBean.RowItem("已快速进货确认查询", R.drawable.purchase_confirmation));

                }
                childrenList2.add(new MenuBean.RowBean.RowItem("库存管理", R.drawable.home_kucun_guanli_icon));
                childrenList2.add(new MenuBean.RowBean.RowItem("退货管理", R.drawable.home_sh_beian_icon));
                childrenList2.add(new MenuBean.RowBean.RowItem("合格证明", R.drawable.home_qc_report_icon));
                childrenList2.add(new MenuBean.RowBean.RowItem("从业人员管理", R.drawable.people_management));
                if (SystemConfig.EVN == 1) {
                    childrenList2.add(new MenuBean.RowBean.RowItem("从业人员资格证", R.drawable.people_management));
                }
                if (SystemConfig.EVN == 8){
                    childrenList2.add(new MenuBean.RowBean.RowItem("溯源码申请", R.drawable.home_qr_code_icon));
                }
                if(SystemConfig.EVN==6){
                    childrenList2.add(new MenuBean.RowBean.RowItem("流入江西", R.drawable.icon_food_gp));
                    childrenList2.add(new MenuBean.RowBean.RowItem("监管仓报备申请", R.drawable.examinatio));
                    childrenList2.add(new MenuBean.RowBean.RowItem("监管仓入库单", R.drawable.home_examination_icon));
                    childrenList2.add(new MenuBean.RowBean.RowItem("监管仓出库单", R.drawable.image_text));
                    childrenList2.add(new MenuBean.RowBean.RowItem("流出江西", R.drawable.icon_food_register));
                    childrenList2.add(new MenuBean.RowBean.RowItem("溯源码管理", R.drawable.icon_food_qroce));
                    childrenList2.add(new MenuBean.RowBean.RowItem("商品处理", R.drawable.home_yl_beian_icon));
                }
                if(SystemConfig.EVN==8){
                    childrenList2.add(new MenuBean.RowBean.RowItem("商品处理", R.drawable.home_yl_beian_icon));

                }
                if (SystemConfig.EVN == 1||SystemConfig.EVN==3||SystemConfig.EVN==4||SystemConfig.EVN==6) {
                    childrenList2.add(new MenuBean.RowBean.RowItem("扫码出仓", R.drawable.home_qr_code_icon));
                }
                if(SystemConfig.EVN==1){
                    childrenList2.add(new MenuBean.RowBean.RowItem("主体责任", R.drawable.remote_alarm5));

                }
                childrenList2.add(new MenuBean.RowBean.RowItem("自律折叠", R.drawable.home_more_icon));
                father2.setList(childrenList2);
                fatherList.set(1, father2);
                bean.setList(fatherList);
                mMenuAdapter.notifyDataSetChanged();
                break;
            case "自律折叠": //自律折叠
                childrenList2.clear();
                // Rebuilds the same two collapsed layouts as initMenuList. For an EVN outside 0,
                // 1, 6, 7 and 8, the row is left empty.
                if (SystemConfig.EVN == 0 || SystemConfig.EVN == 1||SystemConfig.EVN == 7) {
                    childrenList2.add(new MenuBean.RowBean.RowItem("企业自查", R.drawable.enterprise_comprehensive));
                    childrenList2.add(new MenuBean.RowBean.RowItem("商户备案", R.drawable.home_sh_beian_icon));
                    childrenList2.add(new MenuBean.RowBean.RowItem("原料备案", R.drawable.home_yl_beian_icon));
                    childrenList2.add(new MenuBean.RowBean.RowItem("自律更多", R.drawable.home_more_icon));
                }else if (SystemConfig.EVN == 6||SystemConfig.EVN == 8){
                    childrenList2.add(new MenuBean.RowBean.RowItem("商户备案", R.drawable.home_sh_beian_icon));
                    childrenList2.add(new MenuBean.RowBean.RowItem("原料备案", R.drawable.home_yl_beian_icon));
                    childrenList2.add(new MenuBean.RowBean.RowItem("产品备案",  R.drawable.product_recording));
                    childrenList2.add(new MenuBean.RowBean.RowItem("自律更多", R.drawable.home_more_icon));
                }

                father2.setList(childrenList2);
                fatherList.set(1, father2);
                bean.setList(fatherList);
                mMenuAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Last accepted scan-out code. It is reset to empty on each scan-out broadcast and set only
     * when its host matches the server's.
     */
    private String qrCodeUrl = "";
    /**
     * Joins the query with '&' when qrCodeUrl already contains '?', and with '?' otherwise; a
     * scanned 'page?id=5' becomes 'page?id=5&title=...'. The firm name from preferences is
     * URL-encoded. lat and lon are mLat and mLang, salt is the timestamp, and token is
     * EncryptionUtil.sha1 of that same timestamp string.
     */
    private void toQrCodeDetail() {
        String entName = SharedPrefrenceUtils.getString(getApplicationContext(), "username");
        String time = EncryptionUtil.getTimeStamp();
        String token = EncryptionUtil.sha1(time);
        String url = qrCodeUrl + (qrCodeUrl.contains("?") ? "&" : "?") + "title=" + Uri.encode(entName) + "&type=1&lat=" + mLat + "&lon=" + mLang + "&salt=" + time + "&token=" + token + "&device=app&format=web&province=" + SystemConfig.ORGCODE;
        Intent intent1 = new Intent();
        intent1.setClass(mContext, QrCodeActivity.class);
        intent1.putExtra("url", url);
        startActivity(intent1);
    }

    /**
     * Handles photo results for request codes 201, 202 and 203, each only with RESULT_OK. Each one
     * reads a Bitmap from the 'data' extra, writes it through merge, and goes on only if the file
     * exists afterwards. Codes 201 and 202 open the exam detail screen with type "1" or "2"; code
     * 203 opens the study progress list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        String strImgPath = SystemConfig.AndroidConfig.FILERESOURCES;
        // The name has one-second precision: 14 digits from the pattern followed by .jpg. Two
        // results within the same second would write the same file.
        String fileName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg";
        if (requestCode == 201 && resultCode == RESULT_OK) {
            Bitmap bitmap = data.getParcelableExtra("data");
            merge(bitmap, strImgPath, fileName);
            // merge deletes the file when it fails, so this check is what stops a failed save
            // before any screen opens.
            if (!new File(strImgPath, fileName).exists())
                return;
            LogUtil.e("TAG", "防伪图片+===" + strImgPath + fileName);
            toExaActivity("1",strImgPath, fileName);
        }

        if (requestCode == 202 && resultCode == RESULT_OK) {
            Bitmap bitmap = data.getParcelableExtra("data");
            merge(bitmap, strImgPath, fileName);
            if (!new File(strImgPath, fileName).exists())
                return;
            toExaActivity("2",strImgPath, fileName);
        }

        if (requestCode == 203 && resultCode == RESULT_OK) {
            Bitmap bitmap = data.getParcelableExtra("data");
            merge(bitmap, strImgPath, fileName);
            if (!new File(strImgPath, fileName).exists())
                return;
            Intent intent = new Intent(this, StudyProgressListActivity.class);
            intent.putExtra("img", strImgPath + fileName);
            startActivity(intent);
        }
    }

    /**
     * Passes the type and an image path built by plain string joining. merge writes through new
     * File(dir, name), so the two paths match only when FILERESOURCES ends with a separator.
     */
    private void toExaActivity(String type,String strImgPath, String fileName) {
        Intent intent = new Intent(mContext, ExamDetailActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("img", strImgPath + fileName);
        startActivity(intent);
    }

    //添加水印
    private void merge(Bitmap bitmap, String strImgPath, String fileName) {
        // The Runnable is invoked with run() directly, so scaling, watermarking and the file write
        // all happen synchronously on the calling thread, here the main thread inside
        // onActivityResult.
        new Runnable() {
            @Override
            public void run() {
                try {
                    // The photo first goes through ImageUtil.zoomBitmap with 800 and 800, and the
                    // watermark is drawn on that result. The target file is created if it does not
                    // already exist.
                    Bitmap bitmap1 = ImageUtil.zoomBitmap(bitmap, 800, 800);

                    File zhangphil = new File(strImgPath, fileName);
                    if (!zhangphil.exists())
                        zhangphil.createNewFile();

                    // The watermark is the current date-time, a space, and the stored real name.
                    // It is drawn in red at size 30, at x 0 and y ten pixels above the bottom of
                    // the scaled image.
                    int textSize = 30;
                    //获取当前时间
                    String nowDay = DateUtil.getSystemDateTime();
                    //添加文字水印
                    Bitmap bitmap2 = WatermarkUtil.addTextWatermark(bitmap1, nowDay + " " + SystemUtils.getSharedPreferences(mContext, "userrealname"), textSize,
                            Color.RED, 0, bitmap1.getHeight() - 10, true);
                    WatermarkUtil.save(bitmap2, zhangphil, Bitmap.CompressFormat.JPEG, true);

                } catch (Exception e) {
                    // Any failure removes the partial file and shows a toast; the exists() check
                    // in onActivityResult depends on this.
                    e.printStackTrace();
                    new File(strImgPath, fileName).delete();
                    Toast.makeText(mContext, "图片保存失败", Toast.LENGTH_SHORT).show();
                }
            }
        }.run();
    }

    /**
     * Maps a dialog title to its layout id. Any other name returns 0, which cannot be inflated, so
     * showMenuDailog must only receive one of these five names.
     */
    private int getDailogLayoutIdByname(String rootName) {
        int id = 0;
        switch (rootName) {
            case "知识库":
                id = R.layout.dailog_xxwh;
                break;
            case "商户备案":
                id = R.layout.dailog_shba_lt;
                break;
            case "企业自查":
                id = R.layout.dailog_qyzc;
                break;
            case "退货管理":
                id = R.layout.dailog_qhgl;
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
     * Builds up to four rows: '商户管理', '企业自律', '公众互动' and '考试管理'. Item sets depend on
     * SystemConfig.EVN, and the exam row also depends on isEmployee(). EVN 0, 1, 2, 22 and 7 get
     * all four rows, 6 and 8 get the first three, and any other value gets none, leaving the menu
     * empty.
     */
    private void initMenuList() {
        bean = new MenuBean();
        fatherList = new ArrayList<>();
        //商户管理-----------------------------------------
        father1 = new MenuBean.RowBean();
        father1.setRowTitle("商户管理");

        childrenList1 = new ArrayList<>();

        // Only EVN 1 starts with the '管理更多' expander, so only there does the row have the
        // four-item shape that clickItem's remove(3) expects. EVN 6 and 8 get two items, and EVN 7
        // gets none.
        if (SystemConfig.EVN == 0 || SystemConfig.EVN == 2
                || SystemConfig.EVN == 22) {
            childrenList1.add(new MenuBean.RowBean.RowItem("食安放心指数", R.drawable.home_sazs_icon));
            childrenList1.add(new MenuBean.RowBean.RowItem("远程看店", R.drawable.home_kandian_icon));
            childrenList1.add(new MenuBean.RowBean.RowItem("远程报警", R.drawable.home_baojing_icon));
            childrenList1.add(new MenuBean.RowBean.RowItem("承诺书", R.drawable.home_chengnuoshu_icon));
        } else if (SystemConfig.EVN == 1) {
            childrenList1.add(new MenuBean.RowBean.RowItem("食安放心指数", R.drawable.home_sazs_icon));
            childrenList1.add(new MenuBean.RowBean.RowItem("远程看店", R.drawable.home_kandian_icon));
            childrenList1.add(new MenuBean.RowBean.RowItem("远程报警", R.drawable.home_baojing_icon));
            childrenList1.add(new MenuBean.RowBean.RowItem("管理更多", R.drawable.home_more_icon));
        } else if (SystemConfig.EVN == 6||SystemConfig.EVN == 8) {
            childrenList1.add(new MenuBean.RowBean.RowItem("信息预警", R.drawable.home_baojing_icon));
            childrenList1.add(new MenuBean.RowBean.RowItem("企业自查", R.drawable.enterprise_comprehensive));
        }
        father1.setList(childrenList1);


        //企业自律-----------------------------------------
        father2 = new MenuBean.RowBean();
        father2.setRowTitle("企业自律");

        childrenList2 = new ArrayList<>();

        // EVN 2 and 22 match neither branch, so their '企业自律' row shows a title with no items.
        if (SystemConfig.EVN == 0 || SystemConfig.EVN == 1||SystemConfig.EVN == 7) {
            childrenList2.add(new MenuBean.RowBean.RowItem("企业自查", R.drawable.enterprise_comprehensive));
            childrenList2.add(new MenuBean.RowBean.RowItem("商户备案", R.drawable.home_sh_beian_icon));
            childrenList2.add(new MenuBean.RowBean.RowItem("原料备案", R.drawable.home_yl_beian_icon));
            childrenList2.add(new MenuBean.RowBean.RowItem("自律更多", R.drawable.home_more_icon));
        }  else if (SystemConfig.EVN == 6||SystemConfig.EVN == 8) {
            childrenList2.add(new MenuBean.RowBean.RowItem("商户备案", R.drawable.home_sh_beian_icon));
            childrenList2.add(new MenuBean.RowBean.RowItem("原料备案", R.drawable.home_yl_beian_icon));
            childrenList2.add(new MenuBean.RowBean.RowItem("产品备案",  R.drawable.product_recording));
            childrenList2.add(new MenuBean.RowBean.RowItem("自律更多", R.drawable.home_more_icon));
        }
        father2.setList(childrenList2);
        //公众互动-----------------------------------------
        father3 = new MenuBean.RowBean();
        father3.setRowTitle("公众互动");

        childrenList3 = new ArrayList<>();
        childrenList3.add(new MenuBean.RowBean.RowItem("投诉查询", R.drawable.home_tousu_icon));
        // With EVN 6 this row has two items; otherwise it has four.
        if (SystemConfig.EVN != 6) {
            childrenList3.add(new MenuBean.RowBean.RowItem("一店一码", R.drawable.home_qr_code_icon));
            childrenList3.add(new MenuBean.RowBean.RowItem("店铺维护", R.drawable.user_center_information_icon));
        }
        childrenList3.add(new MenuBean.RowBean.RowItem("待办任务", R.drawable.gtasks));

        father3.setList(childrenList3);

        //考试管理-----------------------------------------
        MenuBean.RowBean father4 = new MenuBean.RowBean();
        father4.setRowTitle("考试管理");

        List<MenuBean.RowBean.RowItem> childrenList4 = new ArrayList<>();
        // The employee and non-employee branches differ only for EVN 8, which swaps in '视频' and
        // '图文' for the last two items.
        if (isEmployee()) {
            childrenList4.add(new MenuBean.RowBean.RowItem("在线练习", R.drawable.home_examination_icon));
            childrenList4.add(new MenuBean.RowBean.RowItem("在线考试", R.drawable.examinatio));
            childrenList4.add(new MenuBean.RowBean.RowItem("在线培训", R.drawable.online_video));
            childrenList4.add(new MenuBean.RowBean.RowItem("知识库", R.drawable.online_graphic));
        } else {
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


        if (SystemConfig.EVN == 0 || SystemConfig.EVN == 1 || SystemConfig.EVN == 2 || SystemConfig.EVN == 22||SystemConfig.EVN==7) {
            fatherList.add(father1);
            fatherList.add(father2);
            fatherList.add(father3);
            fatherList.add(father4);
        }else if (SystemConfig.EVN == 6||SystemConfig.EVN == 8) {
            fatherList.add(father1);
            fatherList.add(father2);
            fatherList.add(father3);
        }

        bean.setList(fatherList);
    }

    /**
     * Replaces the dialog content: it clears the container, inflates the chosen layout into it,
     * and wires every FrameLayout tile before showing the overlay. Because inflate attaches to
     * homeDailogGridLl, it returns that container, so child 0 is the freshly inflated root, which
     * must be a LinearLayout for the cast.
     */
    private void showMenuDailog(String rootName) {
        homeDailogTitleTv.setText(rootName);
        homeDailogGridLl.removeAllViews();
        LinearLayout ll = (LinearLayout) LayoutInflater.from(mContext).inflate(getDailogLayoutIdByname(rootName), homeDailogGridLl);
        LinearLayout dailogLayout = (LinearLayout) ll.getChildAt(0);
        foreachAndsetListener(dailogLayout);

        homeDailogLl.setVisibility(View.VISIBLE);
    }

    /**
     * Walks LinearLayout and RelativeLayout children recursively and gives each FrameLayout the
     * shared dailogListener. It does not look inside a FrameLayout, and other view types,
     * including other ViewGroup kinds, are skipped. A tile must therefore be a FrameLayout reached
     * only through those two layout types.
     */
    private void foreachAndsetListener(View dailogLayout) {

        if (dailogLayout instanceof FrameLayout) {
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
     * ButterKnife click handler for the title bar, the dialog overlay, the panel close button and
     * the news link. Tapping the overlay background or its close icon hides the dialog. The panel
     * close only hides the task panel; its data stays.
     */
    @OnClick({R.id.home_dailog_ll, R.id.home_dailog_close_img, R.id.agency_home_layout_close, R.id.ll_qr_code_right, R.id.food_sc_common_title_bar_layout_right, R.id.food_cy_function_12_m})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.food_cy_function_12_m:
                Intent newsIntent = new Intent(mContext, NewsActivity.class);
                startActivity(newsIntent);
                break;
            case R.id.home_dailog_ll:
            case R.id.home_dailog_close_img:
                dissMenuDailog();
                break;
            case R.id.agency_home_layout_close:
                agencyHomeLayoutList.setVisibility(View.GONE);
                break;
            case R.id.ll_qr_code_right: //扫码
                Intent c = new Intent(mContext, CaptureActivity.class);
                startActivity(c);
                break;
            case R.id.food_sc_common_title_bar_layout_right: //设置
                // This settings split groups EVN 0, 1, 2 and 22, unlike the menu groupings, so EVN
                // 6, 7 and 8 open LT_SettingActivity.
                if (SystemConfig.EVN == 0 || SystemConfig.EVN == 1 || SystemConfig.EVN == 2 || SystemConfig.EVN == 22) {
                    Intent intent = new Intent(mContext, SC_SettingActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, LT_SettingActivity.class);
                    startActivity(intent);
                }

                break;
        }
    }

    /**
     * Sets banner style 1, GlideImageLoader, the DepthPage transition, auto play every 3000 ms and
     * indicator gravity 6, then starts the banner.
     */
    private void setBanner(List<Integer> pathList) {
        //设置图片加载器
        mBanner.setBannerStyle(1).setImageLoader(new GlideImageLoader()).setImages(pathList)
                .setBannerAnimation(Transformer.DepthPage).isAutoPlay(true)
                .setDelayTime(3000)
                .setIndicatorGravity(6)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        if (position==4){
                            Intent intent = new Intent(mContext, FoodSafetyClassActivity.class);
                            intent.putExtra("entType","1");
                        }
                    }
                }).start();
    }


    /**
     * Restarts the banner auto play and marquee flipping that onStop paused, so they do no work
     * while the screen is not visible.
     */
    @Override
    public void onStart() {
        //开始轮播
        if (null != mBanner) {
            mBanner.startAutoPlay();
        }
        if (simpleMarqueeView != null) {
            simpleMarqueeView.startFlipping();

        }
        super.onStart();
    }

    @Override
    public void onStop() {
        //结束轮播
        if (null != mBanner) {
            mBanner.stopAutoPlay();
        }
        if (simpleMarqueeView != null) {
            simpleMarqueeView.stopFlipping();
        }
        super.onStop();
    }


    /**
     * An open dialog is closed first. Otherwise a press more than 2000 ms after the last toasted
     * press only toasts and records the time, and a press within that window exits. For example,
     * after a toast at 10000 ms, a press at 11500 ms exits and a press at 12500 ms toasts again. A
     * gap of exactly 2000 ms exits.
     */
    @Override
    public void onBackPressed() {
        if (homeDailogLl.isShown()) {
            dissMenuDailog();
        } else {
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(mContext, "再按一次退出应用", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {

                super.onBackPressed();
            }
        }
    }

    /**
     * Unregisters both scan receivers, and destroys the location client if a scan-out created one,
     * before the superclass teardown.
     */
    @Override
    protected void onDestroy() {
        unregisterReceiver(codeReceiver);//注销监听条形码的广播
        unregisterReceiver(codeReceiverSMCC);//注销监听条形码的广播
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }

        super.onDestroy();
    }

    /**
     * Each tap on 'next' advances the step and redraws. The overlay starts at step 0, so the third
     * tap reaches step 3, closes it and starts the agency request.
     */
    @OnClick({R.id.guide_next_tv})
    void guideDeal(View v) {
        if (v.getId() == R.id.guide_next_tv) {
            guideStepIndex++;
            showGuide();

        }

    }

    /**
     * Plain model for the menu: a list of rows, each with a title and a list of RowItem entries
     * holding a label and a drawable id. The label doubles as the key clickItem switches on.
     * setList stores the given list itself, which clickItem relies on when it edits childrenList1
     * and childrenList2 in place.
     */
    public static class MenuBean {
        List<RowBean> list = new ArrayList<RowBean>();

        public List<RowBean> getList() {
            return list;
        }

        public void setList(List<RowBean> list) {
            this.list = list;
        }

        public static class RowBean {
            private String rowTitle;
            List<RowItem> list = new ArrayList<RowItem>();


            public String getRowTitle() {
                return rowTitle;
            }

            public void setRowTitle(String rowTitle) {
                this.rowTitle = rowTitle;
            }

            public List<RowItem> getList() {
                return list;
            }

            public void setList(List<RowItem> list) {
                this.list = list;
            }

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

    /**
     * Runs on every focus gain and loss. The first call ever, judged by the stored has_shown_guide
     * flag, shows the guide and sets the flag at once. Every later call goes to requestAgency,
     * whose own flag makes it do nothing after the first time. On that first run, the request is
     * sent when the guide closes instead.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!SystemUtils.getBoolean(this, "has_shown_guide", false)) {//是否已显示过引导
            showGuide();
            SystemUtils.setBoolean(this, "has_shown_guide", true);
        } else {
            requestAgency();
        }
    }

    /**
     * Places the overlay against the first two menu rows found on screen. If either row's Y is not
     * positive, the layer is shown with nothing placed and the step is unchanged. Step 0 puts the
     * first picture so its bottom meets row one, with the text at that row's top; with ys[0] 600
     * and a 200 px picture, topMargin is 400 and the text sits at 600. Steps 1 and 2 do the same
     * against row two.
     */
    public void showGuide() {
        guideLayer.setVisibility(View.VISIBLE);
        int[] ys = getGuidePicLayoutY();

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
        }
    }

    /**
     * Scans the menu RecyclerView's attached children in order and records the on-screen Y of the
     * first two whose id is item_parent. Positions not found stay 0. Only children currently laid
     * out are seen, so rows off screen count as missing.
     */
    private int[] getGuidePicLayoutY() {
        int count = homeMenuRecycler.getChildCount();
        int[] y1y2 = new int[2];
        int findCount = 0;
        final int[] xy = new int[2];

        int needFindCount = 2;
        for (int i = 0; i < count; i++) {
            View view = homeMenuRecycler.getChildAt(i);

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
            if (findCount == needFindCount) {
                break;
            }
        }
        return y1y2;
    }

    /**
     * Second step of the scan-out chain. With coarse location granted, it starts a fix if
     * GpsUtils.isOPen() is true and otherwise asks the user to open location settings. A denial
     * only shows a toast.
     */
    private void location() {
        //请求定位权限
        String[] permissions = new String[1];
        permissions[0] = "android.permission.ACCESS_COARSE_LOCATION";
        checkpressmision(permissions, new CustomActivity.PermissionListener() {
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
            }
        });

    }

    /**
     * 去打开gps
     */
    private void toOpen() {
        // The settings screen is started with request code 101. onActivityResult acts only on 201
        // to 203, so after coming back the user must tap '扫码出仓' again.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext).setMessage("GPS未开启，请开启")
                .setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        //转到手机设置界面，用户设置GPS
                        Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                        startActivityForResult(intent, 101); //设置完成后返回到原来的界面
                    }
                });
        builder.setCancelable(true).show();
    }

    /**
     * Latitude and longitude of the last successful fix, as decimal strings. They stay empty until
     * a fix arrives, and toQrCodeDetail sends them as they are.
     */
    private String mLat = "", mLang = "";

    //高德定位客户端
    private AMapLocationClient mLocationClient = null;
    //声明mLocationOption对象
    private AMapLocationClientOption mLocationOption = null;

    /**
     * Hides the loading dialog on every callback. Only error code 0 records the position and opens
     * the scanner with from=SMCC; any other code is only logged, so no scanner opens.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            Log.d("Location", "mLocationListener>>>>: ");
            LoadingUtils.hideDialog();

            if (null != aMapLocation) {
                if (aMapLocation.getErrorCode() == 0) {
                    aMapLocation.getAddress();
                    LogUtil.e("Location", "aMapLocation.getAddress(): " + aMapLocation.getAddress() + "坐标" + aMapLocation.getLatitude());
                    //记录定位信息
                    mLat = aMapLocation.getLatitude() + "";// 纬度
                    mLang = aMapLocation.getLongitude() + "";// 经度
                    //调起扫码界面
                    Intent intent = new Intent(mContext, CaptureActivity.class);
                    intent.putExtra("from", "SMCC");
                    startActivity(intent);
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
     * Shows a loading dialog, destroys any earlier client and creates a new one with
     * mLocationListener, so onDestroy has at most one client to release. The options turn off mock
     * locations and set the SignIn purpose. The client is stopped and started with those options;
     * then high accuracy mode is set, and the options are applied and the client started again.
     */
    private void getLocationByGaode() {
        LoadingUtils.newInstance(mContext, false, "定位中", "正在定位，请稍后");

        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        mLocationClient = new AMapLocationClient(getApplicationContext());

        mLocationClient.setLocationListener(mLocationListener);
        //初始化定位参数

        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setMockEnable(false);
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        if (null != mLocationClient) {
            mLocationClient.setLocationOption(mLocationOption);
            //设置场景模式后最好调用一次stop，再调用start以保证场景模式生效
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        }
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }


    /**
     * Receives both scan actions. The plain action only shows the result in a toast. The scan-out
     * action clears qrCodeUrl and then either stores the result and calls toQrCodeDetail, or shows
     * '二维码错误' through showCustomDialog.
     */
    private class CodeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.e("ServiceAction", intent.getAction());
            if (intent.getAction().equals("cn.mellavan.scbiz.qrcode")) {

                String code = intent.getStringExtra("result");
                Toast.makeText(mContext, code, Toast.LENGTH_SHORT).show();
            } else if (intent.getAction().equals("cn.mellavan.scbiz.qrcode.smcc")) {
                // A result with no parsable host gives getHost() null, and equals(null) is false,
                // so such codes take the error path.
                String code = intent.getStringExtra("result");
                LogUtil.e("result", code);
                qrCodeUrl = "";
                // Only a code on the app's own server opens, as the page gets the firm's name, position and token.
                if (!StringUtils.isEmpty(code) && Uri.parse(SystemConfig.SERVER).getHost().equals(Uri.parse(code).getHost())) {
                    qrCodeUrl = code;
                    toQrCodeDetail();
                } else {
                    showCustomDialog("二维码错误");
                }
            }
        }
    }

}
