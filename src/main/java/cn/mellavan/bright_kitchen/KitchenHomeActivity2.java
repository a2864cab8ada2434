/*
 * Runs the kitchen app's home screen. It shows a title chosen by SystemConfig.EVN, an image
 * banner, a marquee of announcements fetched over HTTP, a pending-task panel, and a grouped grid
 * menu whose rows and entries also vary with EVN. Menu taps go through clickItem by label text. A
 * tap either starts another screen, expands or collapses a row in place, or opens an overlay
 * dialog whose FrameLayout tiles route to dailogListener by view id. A first-run guide points at
 * the first two menu rows, and the pending-task request runs after it or on a later focus change.
 * Release scanning chains camera permission, location permission, a location reading and the
 * scanner, and two broadcast receivers turn scan results into a toast or a signed page URL.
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

import cn.mellavan.bright_kitchen.Activity.AdditiveUseActivity;
import cn.mellavan.bright_kitchen.Activity.AdvertisingActivity;
import cn.mellavan.bright_kitchen.Activity.Commitment2Activity;
import cn.mellavan.bright_kitchen.Activity.CommitmentActivity;
import cn.mellavan.bright_kitchen.Activity.CompanySelfExaminationActivity;
import cn.mellavan.bright_kitchen.Activity.CompanySelfPostListActivity;
import cn.mellavan.bright_kitchen.Activity.CompanySelfRankActivity;
import cn.mellavan.bright_kitchen.Activity.CompanySelfRankNewActivity;
import cn.mellavan.bright_kitchen.Activity.ComplainSearchActivity;
import cn.mellavan.bright_kitchen.Activity.ElectronicTicketActivity;
import cn.mellavan.bright_kitchen.Activity.GsStoreEditActivity;
import cn.mellavan.bright_kitchen.Activity.GtasksActivity;
import cn.mellavan.bright_kitchen.Activity.LicenceManageActivity;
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
import cn.mellavan.bright_kitchen.Activity.SxApplyActivity;
import cn.mellavan.bright_kitchen.Activity.VideoReviewActivity;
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
import cn.mellavan.cybiz.app.ui.activity.CY_SettingActivity;
import cn.mellavan.cybiz.app.ui.activity.CyFoodSamplesActivity;
import cn.mellavan.cybiz.app.ui.activity.LT_SettingActivity;
import cn.mellavan.cybiz.app.ui.activity.StudyListActivity;
import cn.mellavan.cybiz.app.ui.activity.StudyProgressListActivity;
import cn.mellavan.cybiz.app.ui.cyry.CY_CYRYListActivity;
import cn.mellavan.cybiz.app.ui.cyry.CY_CYRYListActivity2;
import cn.mellavan.cybiz.app.ui.jhgl.CY_JHTZListActivity;
import cn.mellavan.cybiz.app.ui.jhgl.CY_WSDHListActivity;
import cn.mellavan.cybiz.app.ui.jhgl.CY_YBZListActivity;
import cn.mellavan.cybiz.app.ui.kc.CY_YBZXHKCListActivity;
import cn.mellavan.cybiz.app.ui.qrsh.ReceivingListsActivity;
import cn.mellavan.cybiz.app.ui.rcgl.DishesRecommendActivity;
import cn.mellavan.cybiz.app.ui.rcgl.EvaluateRecordActivity;
import cn.mellavan.cybiz.app.ui.rcgl.PrefersListsActivity;
import cn.mellavan.cybiz.app.ui.rcgl.ScoreListsActivity;
import cn.mellavan.cybiz.app.ui.rcjl.CY_CJJLListActivity;
import cn.mellavan.cybiz.app.ui.rcjl.CY_FQWListActivity;
import cn.mellavan.cybiz.app.ui.rcjl.CY_TJJListActivity;
import cn.mellavan.cybiz.app.ui.rcjl.CY_XDListActivity;
import cn.mellavan.cybiz.app.ui.sh.CY_CYJXDQYListActivity;
import cn.mellavan.cybiz.app.ui.sh.CY_FQWHSQYListActivity;
import cn.mellavan.cybiz.app.ui.sh.CY_GHSListActivity;
import cn.mellavan.cybiz.app.ui.sh.CY_SCSListActivity;
import cn.mellavan.cybiz.app.ui.videotrain.TrainEntersActivity;
import cn.mellavan.cybiz.app.ui.xhgl.CY_YBZXHListActivity;
import cn.mellavan.scbiz.app.ui.sp.SC_SPYLListActivity;
import cn.mellavan.scbiz.app.ui.zjbg.SC_SPZJBGListActivity;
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

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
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
 * 首页
 */

@SuppressLint("NonConstantResourceId")
public class KitchenHomeActivity2 extends CustomFragmentActivity {
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.simpleMarqueeView)
    SimpleMarqueeView simpleMarqueeView;
    @BindView(R.id.ccwb_common_title_bar_tv_title)
    TextView ccwbCommonTitleBarTvTitle;
    @BindView(R.id.simpleMarqueeViewEmpty)
    TextView simpleMarqueeViewEmpty;
    @BindView(R.id.nt_common_title_bar_layout_left)
    LinearLayout ntCommonTitleBarLayoutLeft;
    @BindView(R.id.agency_home_layout_close)
    ImageView agencyHomeLayoutClose;
    @BindView(R.id.agency_home_layout_list)
    LinearLayout agencyHomeLayoutList;
    @BindView(R.id.agency_home_layout_recycler)
    RecyclerView agencyHomeLayoutRecycler;
    @BindView(R.id.home_menu_recycler)
    RecyclerView homeMenuRecycler;
    @BindView(R.id.home_dailog_title_tv)
    TextView homeDailogTitleTv;
    @BindView(R.id.home_dailog_close_img)
    ImageView homeDailogCloseImg;
    @BindView(R.id.home_dailog_grid_ll)
    LinearLayout homeDailogGridLl;
    @BindView(R.id.home_dailog_ll)
    FrameLayout homeDailogLl;
    @BindView(R.id.food_cy_function_12)
    TextView foodCyFunction12;
    @BindView(R.id.food_cy_function_12_m)
    TextView foodCyFunction12M;
    @BindView(R.id.food_sc_common_title_bar_tv_right)
    ImageView foodScCommonTitleBarTvRight;
    @BindView(R.id.food_sc_common_title_bar_layout_right)
    LinearLayout foodScCommonTitleBarLayoutRight;
    /**
     * These are the views of the first-run guide overlay. showGuide moves the three pointer
     * pictures and the text by rewriting their top margins.
     */
    @BindView(R.id.guide_layer_view)
    View guideLayer;
    @BindView(R.id.guide_tv)
    TextView guideTv;
    @BindView(R.id.guide_next_tv)
    View guideNext;
    @BindView(R.id.guide_pic_layout)
    View guidePicLayout;
    @BindView(R.id.guide_pic_layout2)
    View guidePicLayout2;
    @BindView(R.id.guide_pic_layout3)
    View guidePicLayout3;
    @BindView(R.id.img_top)
    NiceImageView imgTop;
    /**
     * 公告消息列表
     */
    @BindView(R.id.notice_layout)
    LinearLayout notice_layout;
    /**
     * Holds the activity itself and is set in onCreate. The inner listeners and network callbacks
     * use it as their Context.
     */
    private KitchenHomeActivity2 mContext;
    /**
     * Backs the announcement marquee. updateListData appends to this list and the marquee factory
     * reads it, so the object is created once and never replaced.
     */
    private List<CY_AnnounceResult.DataBean> mNewsDatas = new ArrayList<>();
    /**
     * mAgentAdapter receives this list by reference. requestAgency appends to this same object and
     * then notifies the adapter, so assigning a new list here would leave the adapter showing the
     * old one.
     */
    private List<AgenceBean.DataBean> mAgentList = new ArrayList<>();
    private CommonAdapter<AgenceBean.DataBean> mAgentAdapter;
    /**
     * Holds the URL from the last accepted release scan. It is reset to an empty string on every
     * smcc broadcast, filled only when the host check passes, and then read by toQrCodeDetail.
     */
    private String qrCodeUrl = "";
    /**
     * There are two separate receiver instances, one per action, so onDestroy can unregister each
     * one on its own.
     */
    private CodeReceiver codeReceiver;
    private CodeReceiver codeReceiverSMCC;

    /**
     * Handles taps on the tiles inside the overlay dialog; foreachAndsetListener attaches it. It
     * maps the tapped view id to a target screen plus extras. Several ids share a target and
     * differ only in an extra. For example, the four goods-handle tiles pass type "1" to "4", and
     * the five list tiles pass accounttype "1" to "5" with a matching title.
     */
    private View.OnClickListener dailogListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Intent intent = null;
            // Some taps leave intent null: ids with no case, and the rank tiles when EVN is not 0,
            // 1, 6 or 8. The null check below then starts nothing.
            switch (v.getId()) {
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
                case R.id.food_cy_home_function_layout_3_1:
                    intent = new Intent(mContext, CY_YBZListActivity.class);
                    intent.putExtra("title", "预包装列表");
                    intent.putExtra("accounttype", "1");
                    break;
                case R.id.food_cy_home_function_layout_3_2:
                    intent = new Intent(mContext, CY_YBZListActivity.class);
                    intent.putExtra("title", "散装食品列表");
                    intent.putExtra("accounttype", "2");
                    break;
                case R.id.food_cy_home_function_layout_3_3:
                    intent = new Intent(mContext, CY_YBZListActivity.class);
                    intent.putExtra("title", "食品相关列表");
                    intent.putExtra("accounttype", "3");
                    break;
                case R.id.food_cy_home_function_layout_3_4:
                    intent = new Intent(mContext, CY_YBZListActivity.class);
                    intent.putExtra("title", "食品添加剂列表");
                    intent.putExtra("accounttype", "4");
                    break;
                case R.id.food_cy_home_function_layout_3_5:
                    intent = new Intent(mContext, CY_YBZListActivity.class);
                    intent.putExtra("title", "食品农产品列表");
                    intent.putExtra("accounttype", "5");
                    break;
                case R.id.food_cy_home_function_layout_3_6:
                    intent = new Intent(mContext, CY_WSDHListActivity.class);
                    break;
                //采购记录图片上传
                case R.id.food_cy_home_function_layout_3_7:
                // Two tiles from different dialogs open the same photo ledger list with identical
                // content and svrcode extras.
                case R.id.food_cy_home_function_layout_5_2:
                    intent = new Intent(mContext, CompanySelfPostListActivity.class);
                    intent.putExtra("content", "台账记录");
                    intent.putExtra("svrcode", "PurchaseBillPhoto");
                    break;
                // These dialog tiles pass checktype 2. The main-menu entries for the same lists in
                // clickItem pass checktype 1.
                case R.id.dailog_kjfy_frame_cj:
                    intent = new Intent(mContext, CY_CJJLListActivity.class).putExtra("checktype", 2);
                    break;
                case R.id.dailog_kjfy_frame_xd:
                    intent = new Intent(mContext, CY_XDListActivity.class);
                    intent.putExtra("checktype", 2);
                    intent.putExtra("sterilizeType", "2");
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
                // Uses the same EVN split as the 食安放心指数 menu entry. EVN 0 opens the older rank
                // screen, EVN 1, 6 and 8 open the newer one, and any other EVN opens nothing.
                case R.id.dailog_qypmpd_frame:
                    if (SystemConfig.EVN == 0) {
                        intent = new Intent(mContext, CompanySelfRankActivity.class);
                    } else if (SystemConfig.EVN == 1 || SystemConfig.EVN == 6 || SystemConfig.EVN == 8) {
                        intent = new Intent(mContext, CompanySelfRankNewActivity.class);
                    }
                    break;
                case R.id.food_cy_home_function_layout_1_1:
                    intent = new Intent(mContext, CY_SCSListActivity.class);
                    break;
                case R.id.food_cy_home_function_layout_1_2:
                    intent = new Intent(mContext, CY_GHSListActivity.class);
                    break;
                case R.id.food_cy_home_function_layout_1_3:
                    intent = new Intent(mContext, CY_CYJXDQYListActivity.class);
                    break;
                case R.id.food_cy_home_function_layout_1_4:
                    intent = new Intent(mContext, CY_FQWHSQYListActivity.class);
                    break;
                case R.id.food_cy_home_function_layout_5_1:
                    intent = new Intent(mContext, CY_YBZXHListActivity.class);
                    break;
                case R.id.dailog_dpwh_frame:
                    intent = new Intent(mContext, StudyListActivity.class);
                    intent.putExtra("type", "1");
                    break;
                case R.id.dailog_yhhd_frame:
                    intent = new Intent(mContext, StudyListActivity.class);
                    intent.putExtra("type", "2");
                    break;
                case R.id.food_cy_home_function_layout_6_1:
                    intent = new Intent(mContext, CY_TJJListActivity.class);
                    break;
                //废弃物管理
                case R.id.food_cy_home_function_layout_6_2:
                    intent = new Intent(mContext, CY_FQWListActivity.class);
                    break;
                //消毒管理
                case R.id.food_cy_home_function_layout_6_3:
                    intent = new Intent(mContext, CY_XDListActivity.class).putExtra("checktype", 1);
                    break;
                //晨检记录
                case R.id.food_cy_home_function_layout_6_4:
                    intent = new Intent(mContext, CY_CJJLListActivity.class).putExtra("checktype", 1);
                    break;
                case R.id.food_cy_home_function_layout_11_1:
                    if (SystemConfig.EVN == 0) {
                        intent = new Intent(mContext, CompanySelfRankActivity.class);
                    } else if (SystemConfig.EVN == 1 || SystemConfig.EVN == 6 || SystemConfig.EVN == 8) {
                        intent = new Intent(mContext, CompanySelfRankNewActivity.class);
                    }
                    break;
                case R.id.food_cy_home_function_layout_11_2:
                    intent = new Intent(mContext, DishesRecommendActivity.class);
                    break;
                //优惠活动
                case R.id.food_cy_home_function_layout_11_3:
                    intent = new Intent(mContext, PrefersListsActivity.class);
                    break;
                //评分回复
                case R.id.food_cy_home_function_layout_11_4:
                    intent = new Intent(mContext, EvaluateRecordActivity.class);
                    break;
                //一店一码
                case R.id.food_cy_home_function_layout_11_5:
                    intent = new Intent(mContext, CY_QrcodeActivity.class);
                    break;
                //红黑榜
                case R.id.food_cy_home_function_layout_13_1:
                    intent = new Intent(mContext, ScoreListsActivity.class);
                    intent.putExtra("type", "red");
                    break;
                case R.id.food_cy_home_function_layout_13_2:
                    intent = new Intent(mContext, ScoreListsActivity.class);
                    intent.putExtra("type", "black");
                    break;
                //知识库
                case R.id.food_cy_home_function_layout_17_1:
                    // The knowledge-base tiles reuse StudyListActivity with type "1" or "2", the
                    // same values the 视频 and 图文 menu entries pass.
                    intent = new Intent(KitchenHomeActivity2.this, StudyListActivity.class);
                    intent.putExtra("type", "1");
                    break;
                case R.id.food_cy_home_function_layout_17_2:
                    intent = new Intent(KitchenHomeActivity2.this.mContext, StudyListActivity.class);
                    intent.putExtra("type", "2");
                    break;
            }
            // Skips the unmatched cases above. The dialog stays visible after a tile starts its
            // screen, because nothing in this listener hides homeDailogLl.
            if (intent != null) {
                startActivity(intent);
            }
        }
    };
    /**
     * Set once the pending-task request has been queued. requestAgency is reached on every window
     * focus change, so this flag limits it to one request per activity instance.
     */
    boolean hasRequestAgency = false;


    /**
     * The setup order matters. Views must be bound before initializes and the banner use them.
     * initMenuList must run before initAdapter, because the menu adapter reads bean and only
     * initMenuList creates it. updateListData only queues a request; its callback fills the
     * marquee later.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kitchen_home2);
        ButterKnife.bind(this);
        mContext = this;
        loginName = SystemUtils.getSharedPreferences(this, "loginname");

        // On API 23 and above this asks for dark status-bar icons. Lower levels lack the flag, so
        // the call is skipped there.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        initializes();
        updateListData();
        initBanner();

        initMenuList();
        initAdapter();

        // Receiver registration is wrapped so a failure there does not abort the rest of onCreate.
        // onDestroy likewise catches errors from unregistering.
        try {
            codeIF();
            codeSmccIF();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initializes() {
        // Caches the stored "source" value. It then picks the title string for the current EVN.
        // EVN 2 and 3 share one string, as do 4 and 6, and any value not listed keeps the layout's
        // own text.
        mSource = SystemUtils.getSharedPreferences(mContext, "source");
        if (SystemConfig.EVN == 0) {
            ccwbCommonTitleBarTvTitle.setText(R.string.food_name);
        } else if (SystemConfig.EVN == 1) {
            ccwbCommonTitleBarTvTitle.setText(R.string.food_name_cy);
        } else if (SystemConfig.EVN == 2) {
            ccwbCommonTitleBarTvTitle.setText(R.string.food_app_name_hcy);
        } else if (SystemConfig.EVN == 22) {
            ccwbCommonTitleBarTvTitle.setText(R.string.food_app_name_wcy);
        } else if (SystemConfig.EVN == 3) {
            ccwbCommonTitleBarTvTitle.setText(R.string.food_app_name_hcy);
        } else if (SystemConfig.EVN == 4) {
            ccwbCommonTitleBarTvTitle.setText(R.string.food_app_name_jx);
        } else if (SystemConfig.EVN == 5) {
            ccwbCommonTitleBarTvTitle.setText(R.string.food_app_name_jl);
        } else if (SystemConfig.EVN == 6) {
            ccwbCommonTitleBarTvTitle.setText(R.string.food_app_name_jx);
        } else if (SystemConfig.EVN == 7) {
            ccwbCommonTitleBarTvTitle.setText(R.string.food_app_name_lj);
        } else if (SystemConfig.EVN == 8) {
            ccwbCommonTitleBarTvTitle.setText(R.string.food_app_name_nx_ks);
        }
    }

    /**
     * 请求待办任务列表（只请求一次）
     */
    private void requestAgency() {
        // Runs only while hasRequestAgency is false and EVN is neither 2 nor 22. It shows a
        // non-cancellable loading dialog, posts the stored userkey, and gets the reply parsed into
        // AgenceBean with callbacks on the main looper.
        if (!hasRequestAgency && SystemConfig.EVN != 2 && SystemConfig.EVN != 22) {
            LoadingUtils.newInstance(mContext, false);
            HashMap<String, String> params = new HashMap<>();
            params.put("userkey", SystemUtils.getSharedPreferences(mContext, "userkey"));
            LogUtil.e("param", params.toString());
            OKHttp3Task.newInstance(params, getMainLooper()).test().responseBean(SystemConfig.URL.YN_COMPANY_RANK_AGENCE, new IBeanCallBack<AgenceBean>() {
                @Override
                public void success(String result, AgenceBean agenceBean) {
                    // Results count only when the reply's terminal flag is set. The panel becomes
                    // visible only when at least one task came back, while the list is appended
                    // even when the data is empty.
                    if (agenceBean.isTerminalExistFlag()) {
                        if (agenceBean.getData().size() > 0) {
                            agencyHomeLayoutList.setVisibility(View.VISIBLE);
                        }
                        mAgentList.addAll(agenceBean.getData());
                        mAgentAdapter.notifyDataSetChanged();
                    }
                    // The loading dialog is hidden on both the success and the failure path, so
                    // neither one leaves it showing.
                    LoadingUtils.hideDialog();

                }

                @Override
                public void fail(String result) {
                    LoadingUtils.hideDialog();
                }
            });
            // The flag flips as soon as the request is queued, not inside a callback. A focus
            // change before the reply arrives therefore sends no duplicate, and a failed request
            // is not retried for this instance.
            hasRequestAgency = true;
        }

    }


    /**
     * Registers codeReceiver for the plain scan action, whose result only becomes a toast.
     */
    private void codeIF() {
        codeReceiver = new CodeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.mellavan.scbiz.qrcode");
        registerAppReceiver(codeReceiver, filter);
    }

    /**
     * Registers a second receiver for the smcc action. Its result is checked and then opened as a
     * signed web page.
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
     * One class serves both registrations and branches on the action. The plain action shows the
     * scanned text in a toast. The smcc action first clears qrCodeUrl, so a rejected code can
     * never reuse an earlier accepted URL.
     */
    private class CodeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.e("ServiceAction", intent.getAction());
            if (intent.getAction().equals("cn.mellavan.scbiz.qrcode")) {
                String code = intent.getStringExtra("result");
                Toast.makeText(KitchenHomeActivity2.this.mContext, code, Toast.LENGTH_SHORT).show();
            } else if (intent.getAction().equals("cn.mellavan.scbiz.qrcode.smcc")) {
                String code = intent.getStringExtra("result");
                LogUtil.e("result", code);
                qrCodeUrl = "";
                // Only a code on the app's own server opens, as the page gets the firm's name, position and token.
                if (!StringUtils.isEmpty(code) && Uri.parse(SystemConfig.SERVER).getHost().equals(Uri.parse(code).getHost())) {
                    qrCodeUrl = code;
                    toQrCodeDetail();
                } else {
                    // An empty result, or a host that differs from the host of
                    // SystemConfig.SERVER, shows an error dialog instead. A code whose host
                    // matches the server's host passes even when its path and query differ.
                    showCustomDialog("二维码错误");
                }
            }

        }
    }

    private void initMarqree() {
        // Builds a fresh factory over mNewsDatas and starts flipping. A tap casts the item back to
        // the announce bean and opens the detail screen, passing its content, creation time and
        // title as bundle extras.
        MyMarqueeFactory marqueeFactory = new MyMarqueeFactory(mContext);
        marqueeFactory.setData(mNewsDatas);
        simpleMarqueeView.setMarqueeFactory(marqueeFactory);
        // start go
        simpleMarqueeView.startFlipping();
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

    private void updateListData() {
        // Requests page 1 with up to 10 announcements of ntype 10, with empty fstype and title
        // filters, through an xUtils POST. The request is authenticated by the stored userkey and
        // userid.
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
            public void onSuccess(String result) {

                LogUtil.e("json", result);

                CY_AnnounceResult bean;

                try {
                    // Empty replies are ignored. JSON that fails to parse is only logged, which
                    // leaves the marquee in its layout state.
                    if (!StringTool.isEmpty(result)) {
                        bean = JsonUtils.deserialize(result,
                                CY_AnnounceResult.class);

                        // A reply without the terminal flag changes nothing. With data, the items
                        // are appended and the marquee is rebuilt. With an empty list, mNewsDatas
                        // is cleared and the empty-state text is shown instead of the marquee.
                        if (bean.isTerminalExistFlag()) {
                            if (!ListUtils.isEmpty(bean.getData())) {
                                simpleMarqueeView.setVisibility(View.VISIBLE);
                                simpleMarqueeViewEmpty.setVisibility(View.GONE);
                                // addAll appends rather than replaces. This works only because the
                                // request runs once per activity, as onCreate arranges.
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

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network errors only show a try-later toast, so the marquee area keeps whatever
                // state the layout gave it.
                Toast.makeText(KitchenHomeActivity2.this.mContext, "暂无数据，请稍候再试", Toast.LENGTH_SHORT).show();
                ex.printStackTrace();
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Turns each announcement into a plain TextView that holds its title. The marquee flips
     * between these views in list order.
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
     * This menu model is shared by initMenuList, the adapter and clickItem. fatherList is the one
     * list the outer adapter reads. father1–3 and childrenList1–3 are kept as fields so the expand
     * and collapse cases can edit rows in place.
     */
    private MenuBean bean;
    private List<MenuBean.RowBean> fatherList;
    private MenuBean.RowBean father1;
    private MenuBean.RowBean father2;
    private MenuBean.RowBean father3;
    private List<MenuBean.RowBean.RowItem> childrenList1;
    private List<MenuBean.RowBean.RowItem> childrenList2;
    private List<MenuBean.RowBean.RowItem> childrenList3;
    /**
     * The outer adapter has one item per menu row. It rebinds every row when a toggle in clickItem
     * calls notifyDataSetChanged.
     */
    private CommonAdapter<MenuBean.RowBean> mMenuAdapter;

    private void initAdapter() {
        // Binds each row to a bold title plus a four-column grid of its entries. bean.getList() is
        // read only once, here. Later changes still show because the toggles edit and pass back
        // the same fatherList object rather than a new list.
        mMenuAdapter = new CommonAdapter<MenuBean.RowBean>(mContext, R.layout.item_home_menu, bean.getList()) {
            @Override
            protected void convert(ViewHolder holder, MenuBean.RowBean father, int position) {
                holder.setText(R.id.item_father_tv, father.getRowTitle());
                TextView tvFather = holder.getView(R.id.item_father_tv);
                tvFather.getPaint().setFakeBoldText(true);
                RecyclerView recyclerView = holder.getView(R.id.item_children_list_recycler);
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
                // The grid adapter is created anew on every bind from father.getList(), so edits
                // to a row's entry list appear as soon as the outer adapter rebinds.
                recyclerView.setAdapter(new CommonAdapter<MenuBean.RowBean.RowItem>(mContext, R.layout.item_home_grid, father.getList()) {
                    @Override
                    protected void convert(ViewHolder holder, MenuBean.RowBean.RowItem rowItem, int position) {
                        holder.setText(R.id.item_home_grid_tv, rowItem.name);
                        ImageView imageView = holder.getView(R.id.item_home_grid_img);
                        // Decodes the entry's drawable resource id into a bitmap every time a cell
                        // binds.
                        imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), rowItem.getPic_id()));


                        holder.setOnClickListener(R.id.item_home_grid_ll, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Each cell forwards only its label, so the label text is the
                                // dispatch key. A label renamed in the menu lists must also be
                                // renamed in the matching clickItem case.
                                KitchenHomeActivity2.this.clickItem(rowItem.name);
                            }
                        });
                    }
                });
            }
        };
        // Rows stack vertically. A divider drawable taken from the self-check module's resources
        // separates them.
        homeMenuRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration decoration = new DividerItemDecoration(getApplicationContext(), LinearLayoutManager.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(mContext, com.gallerix.y_15_self_check.R.drawable.shap_line_white));
        homeMenuRecycler.addItemDecoration(decoration);
        homeMenuRecycler.setAdapter(mMenuAdapter);
        agencyHomeLayoutRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Adapter for the pending-task list over mAgentList. Each row shows the content, a
        // shortened creation time, and progress as realnum/nums; for example, 3 of 5 done reads
        // "3/5". A tap opens the post list for that task's content and svrcode.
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


    private void initBanner() {
        List<Integer> imgLists = new ArrayList<>();
        // EVN 7 leaves out the first image, so its banner has three slides and every other value
        // has four.
        if (SystemConfig.EVN != 7) {
            imgLists.add(R.drawable.banner);
        }
        imgLists.add(R.drawable.banner_1);
        imgLists.add(R.drawable.banner_2);
        imgLists.add(R.drawable.banner_3);
        setBanner(imgLists);
    }

    /**
     * Filled in initializes from the stored "source" preference.
     */
    private String mSource;

    private void clickItem(String name) {
        Intent intent;
        // Dispatches a menu label to its action. Most cases start one screen, and some pick the
        // screen by EVN. Some open the overlay dialog, and the 更多/折叠 pairs rebuild one menu row in
        // place. Labels without a case do nothing.
        switch (name) {
            case "食安放心指数":
                // EVN 0 opens the older rank screen and EVN 1, 6 and 8 the newer one. For any
                // other value the tap has no effect.
                if (SystemConfig.EVN == 0) {
                    intent = new Intent(mContext, CompanySelfRankActivity.class);
                    startActivity(intent);
                } else if (SystemConfig.EVN == 1 || SystemConfig.EVN == 6 || SystemConfig.EVN == 8) {
                    intent = new Intent(mContext, CompanySelfRankNewActivity.class);
                    startActivity(intent);
                }
                break;
            // 预警信息
            case "远程报警":
            // Two labels share this case and the tapped label is passed as the screen title. The
            // practice, test and training cases below follow the same pattern.
            case "信息预警":
                intent = new Intent(mContext, RemoteWarningActivity.class);
                intent.putExtra("title", name);
                startActivity(intent);
                break;
            case "电子证照":
                intent = new Intent(mContext, SxApplyActivity.class);
                startActivity(intent);
                break;
            case "远程看店":
                intent = new Intent(mContext, RemoteShopActivity_YunNan.class);
                startActivity(intent);
                break;
            case "视频权限审核":
                intent = new Intent(mContext, VideoReviewActivity.class);
                startActivity(intent);
                break;
            case "记分记录":
                intent = new Intent(mContext, Scoring_recordActivity.class);
                startActivity(intent);
                break;
            //传感器监测
            case "传感器监测":
                intent = new Intent(mContext, SensormonitorActivity.class);
                startActivity(intent);
                break;
            // 考试培训
            case "题库练习":
            case "在线练习":
                intent = new Intent(mContext, OnlineExerciseActivity.class);
                intent.putExtra("title", name);
                startActivity(intent);
                break;
            case "在线考试":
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

            // For dialog-backed labels, the label is also the key getDailogLayoutIdByname uses to
            // pick the dialog layout, and it becomes the dialog title.
            case "知识库":
                showMenuDailog("知识库");
                break;
            case "视频":
                intent = new Intent(KitchenHomeActivity2.this.mContext, StudyListActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            case "图文":
                intent = new Intent(KitchenHomeActivity2.this.mContext, StudyListActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
            case "发起考试":
                intent = new Intent(KitchenHomeActivity2.this.mContext, NewExamActivity.class);
                startActivity(intent);
                break;

            case "优惠活动":
                intent = new Intent(KitchenHomeActivity2.this.mContext, PrefersListsActivity.class);
                startActivity(intent);
                break;

            case "店铺维护":
                // EVN 6 edits the store through the registration-change screen. Every other value
                // uses the regular store maintenance screen.
                if (SystemConfig.EVN == 6) {
                    intent = new Intent(KitchenHomeActivity2.this.mContext, GsStoreEditActivity.class);
                } else {
                    intent = new Intent(KitchenHomeActivity2.this.mContext, StoreUpholdActivity.class);
                }
                startActivity(intent);
                break;
            case "证照维护":
                intent = new Intent(KitchenHomeActivity2.this.mContext, LicenceManageActivity.class);
                startActivity(intent);
                break;
            case "待办任务":
                intent = new Intent(KitchenHomeActivity2.this.mContext, GtasksActivity.class);
                startActivity(intent);
                break;
            case "信息维护":
                showMenuDailog(name);
                break;
            case "投诉查询":
                intent = new Intent(KitchenHomeActivity2.this.mContext, ComplainSearchActivity.class);
                startActivity(intent);
                break;
            case "一店一码":
                intent = new Intent(KitchenHomeActivity2.this.mContext, CY_QrcodeActivity.class);
                startActivity(intent);
                break;
            case "名品名厨":
                intent = new Intent(KitchenHomeActivity2.this.mContext, DishesRecommendActivity.class);
                startActivity(intent);
                break;
            case "红黑榜":
                intent = new Intent(KitchenHomeActivity2.this.mContext, ScoreListsActivity.class);
                startActivity(intent);
                break;
            case "评分回复":
                intent = new Intent(KitchenHomeActivity2.this.mContext, EvaluateRecordActivity.class);
                startActivity(intent);
                break;
            case "原料备案":
                intent = new Intent(KitchenHomeActivity2.this.mContext, SC_SPYLListActivity.class);
                startActivity(intent);
                break;
            case "移动配送":
                intent = new Intent(KitchenHomeActivity2.this.mContext, ReceivingListsActivity.class);
                startActivity(intent);
                break;
            case "网上订货":
                intent = new Intent(mContext, CY_WSDHListActivity.class);
                startActivity(intent);
                break;
            case "日常记录":
                showMenuDailog(name);
                break;
            // 广告上传
            case "广告上传":
                intent = new Intent(mContext, AdvertisingActivity.class);
                startActivity(intent);
                break;
            // 晨检记录
            case "晨检记录":
                intent = new Intent(mContext, CY_CJJLListActivity.class).putExtra("checktype", 1);
                startActivity(intent);
                break;
            // 消毒记录
            case "消毒记录":
                // Passes checktype 1 and sterilizeType "1". The dialog tile for the same list
                // passes 2 and "2".
                intent = new Intent(mContext, CY_XDListActivity.class).putExtra("checktype", 1);
                intent.putExtra("sterilizeType", "1");
                startActivity(intent);
                break;
            // 合格证明
            case "合格证明":
                intent = new Intent(mContext, SC_SPZJBGListActivity.class);
                startActivity(intent);
                break;
            // 健康证管理
            case "健康证管理":
            // Both labels open the same staff list. The expanded 企业自律 row shows the first label
            // for most EVN values and the second for EVN 6 and 8.
            case "从业人员管理":
                intent = new Intent(mContext, CY_CYRYListActivity.class);
                startActivity(intent);
                break;
            case "从业人员资格证":
                intent = new Intent(mContext, CertificateListActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            case "变更注册":
                intent = new Intent(mContext, GsStoreEditActivity.class);
                startActivity(intent);
                break;
            case "食品安全证":
                intent = new Intent(mContext, CY_CYRYListActivity2.class);
                startActivity(intent);
                break;
            case "通知公告":
                intent = new Intent(mContext, NewsActivity.class);
                startActivity(intent);
                break;
            // 商户备案
            case "商户备案":
                showMenuDailog("商户备案");
                break;
            case "抗击肺炎":
                showMenuDailog(name);
                break;
            // 食品留样
            case "食品留样":
                intent = new Intent(mContext, CyFoodSamplesActivity.class);
                startActivity(intent);
                break;
            // 废弃物处理
            case "废弃物处理":
                intent = new Intent(mContext, CY_FQWListActivity.class);
                startActivity(intent);
                break;
            // 添加剂使用
            case "添加剂使用":
                intent = new Intent(mContext, AdditiveUseActivity.class);
                startActivity(intent);
                break;
            case "进货管理":
                // EVN 6 and 8 open the purchase ledger list directly; other values open the 进货管理
                // dialog. 销货管理 and 退货管理 below use the same split.
                if (SystemConfig.EVN == 6 || SystemConfig.EVN == 8) {
                    intent = new Intent(mContext, CY_JHTZListActivity.class);
                    startActivity(intent);
                } else {
                    showMenuDailog("进货管理");
                }
                break;
            case "销货管理":
                if (SystemConfig.EVN == 6 || SystemConfig.EVN == 8) {
                    intent = new Intent(mContext, CY_YBZXHListActivity.class);
                    startActivity(intent);
                } else {
                    showMenuDailog("销货管理");
                }
                break;
            case "库存管理":
                intent = new Intent(mContext, CY_YBZXHKCListActivity.class);
                startActivity(intent);
                break;
            case "退货管理":
                if (SystemConfig.EVN == 6 || SystemConfig.EVN == 8) {
                    intent = new Intent(mContext, SalesActivity.class);
                    startActivity(intent);
                } else {
                    showMenuDailog("退货管理");
                }
                break;
            case "快速进货确认":
                intent = new Intent(mContext, PurchaseConfirmationActivity.class);
                startActivity(intent);
                break;
            case "已快速进货确认查询":
                intent = new Intent(mContext, PurchaseConfirmationActivity.class);
                intent.putExtra("isconfirm", "1");
                startActivity(intent);
                break;
            // 企业自查
            case "企业自查":
                // EVN 6 and 8 use the self-check table list. Other values use the company
                // self-examination screen.
                if (SystemConfig.EVN != 6 && SystemConfig.EVN != 8) {
                    intent = new Intent(mContext, CompanySelfExaminationActivity.class);
                } else {
                    intent = new Intent(mContext, SelfCheckListActivity.class);
                }
                startActivity(intent);
                break;
            case "企业自查表":
                intent = new Intent(mContext, SelfCheckListActivity.class);
                startActivity(intent);
                break;
            case "冷链食品追溯":
                intent = new Intent(mContext, ColdChainListActivity.class);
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
            case "电子罚单":
                intent = new Intent(mContext, ElectronicTicketActivity.class);
                startActivity(intent);
                break;
            case "流入江西":
                // Both labels open the cold-chain record list and are told apart only by the int
                // extra type, 1 or 3.
                intent = new Intent(mContext, LT_ColdchainRecordListActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case "溯源码管理":
                intent = new Intent(mContext, LT_ColdchainRecordListActivity.class);
                intent.putExtra("type", 3);
                startActivity(intent);
                break;
            case "监管仓报备申请":
                // The three warehouse entries share one list screen and differ only by the string
                // type "1", "2" or "3".
                intent = new Intent(mContext, SC_WarehouseListActivity.class);
                intent.putExtra("type", "1");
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
            case "商品处理":
                showMenuDailog(name);
                break;
            // 二维码处理
            case "扫码出仓":
                // Starts the scan-to-release chain. Camera permission comes first. location() then
                // asks for location permission, checks GPS and reads the position, and only then
                // is the scanner opened. A denial at either permission step ends the chain with a
                // toast.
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
            case "管理更多":
                // Expands the 商户管理 row. For EVN 0, 1 and 7, the only values that show this toggle,
                // index 3 of the collapsed list is the 管理更多 entry itself. remove(3) drops it
                // before the extra entries and a trailing 管理折叠 are appended. Example for EVN 1: 3
                // kept entries plus 6 added plus 管理折叠 gives 10 cells.
                childrenList1.remove(3);
                if (SystemConfig.EVN == 0 || SystemConfig.EVN == 7) {
                    childrenList1.add(new MenuBean.RowBean.RowItem("承诺书", R.drawable.home_chengnuoshu_icon));
                    childrenList1.add(new MenuBean.RowBean.RowItem("知情书", R.drawable.home_chengnuoshu_icon));
                    childrenList1.add(new MenuBean.RowBean.RowItem("电子罚单", R.drawable.enterprise_comprehensive));
                } else if (SystemConfig.EVN == 1) {
                    childrenList1.add(new MenuBean.RowBean.RowItem("远程报警", R.drawable.home_baojing_icon));
                    childrenList1.add(new MenuBean.RowBean.RowItem("承诺书", R.drawable.home_chengnuoshu_icon));
                    childrenList1.add(new MenuBean.RowBean.RowItem("记分记录", R.drawable.scoring_record));
                    childrenList1.add(new MenuBean.RowBean.RowItem("传感器监测", R.drawable.sensor_monitor));
                    childrenList1.add(new MenuBean.RowBean.RowItem("视频权限审核", R.drawable.icon_spqx));
                    childrenList1.add(new MenuBean.RowBean.RowItem("变更注册", R.drawable.people_management));
                }
                childrenList1.add(new MenuBean.RowBean.RowItem("管理折叠", R.drawable.home_more_icon));
                // 商户管理 is row 0 for every EVN that builds rows, so set(0) and setList put the same
                // objects back. The redraw comes from notifyDataSetChanged.
                father1.setList(childrenList1);
                fatherList.set(0, father1);
                bean.setList(fatherList);
                mMenuAdapter.notifyDataSetChanged();
                break;
            case "管理折叠":
                // Collapses by clearing the shared list and rebuilding the four entries
                // initMenuList uses for EVN 0/7 or EVN 1. 管理更多 ends up at index 3 again, so the
                // next expand can remove it by index.
                childrenList1.clear();
                if (SystemConfig.EVN == 0 || SystemConfig.EVN == 7) {
                    childrenList1.add(new MenuBean.RowBean.RowItem("食安放心指数", R.drawable.home_sazs_icon));
                    childrenList1.add(new MenuBean.RowBean.RowItem("远程看店", R.drawable.home_kandian_icon));
                    childrenList1.add(new MenuBean.RowBean.RowItem("远程报警", R.drawable.home_baojing_icon));
                    childrenList1.add(new MenuBean.RowBean.RowItem("管理更多", R.drawable.home_more_icon));
                } else if (SystemConfig.EVN == 1) {
                    childrenList1.add(new MenuBean.RowBean.RowItem("食安放心指数", R.drawable.home_sazs_icon));
                    childrenList1.add(new MenuBean.RowBean.RowItem("电子证照", R.drawable.home_sanxiao_icon));
                    childrenList1.add(new MenuBean.RowBean.RowItem("远程看店", R.drawable.home_kandian_icon));
                    childrenList1.add(new MenuBean.RowBean.RowItem("管理更多", R.drawable.home_more_icon));
                }
                father1.setList(childrenList1);
                fatherList.set(0, father1);
                bean.setList(fatherList);
                mMenuAdapter.notifyDataSetChanged();
                break;
            case "自律更多":
                // Expands the 企业自律 row, which is row 1 whenever it is shown. 自律更多 sits at index 3
                // for every EVN that builds this row. Entries are then appended by EVN. For EVN 8,
                // the three kept entries are followed by 14 more ending in 自律折叠, 17 cells in all.
                childrenList2.remove(3);
                if (SystemConfig.EVN != 6 && SystemConfig.EVN != 8) {
                    childrenList2.add(new MenuBean.RowBean.RowItem("原料备案", R.drawable.home_yl_beian_icon));
                    childrenList2.add(new MenuBean.RowBean.RowItem("进货管理", R.drawable.home_jh_guanli_icon));
                }
                childrenList2.add(new MenuBean.RowBean.RowItem("销货管理", R.drawable.home_xh_guanli_icon));
                if (SystemConfig.EVN == 1 || SystemConfig.EVN == 6 || SystemConfig.EVN == 8) {
                    childrenList2.add(new MenuBean.RowBean.RowItem("退货管理", R.drawable.home_yl_beian_icon));
                    childrenList2.add(new MenuBean.RowBean.RowItem("快速进货确认", R.drawable.purchase_confirmation));
                }
                childrenList2.add(new MenuBean.RowBean.RowItem("库存管理", R.drawable.home_kucun_guanli_icon));
                // Only EVN 8 gets the confirmed-purchase query entry, and only EVN 6 gets online
                // ordering.
                if (SystemConfig.EVN == 8)
                    childrenList2.add(new MenuBean.RowBean.RowItem("已快速进货确认查询", R.drawable.purchase_confirmation));
                if (SystemConfig.EVN == 6) {
                    childrenList2.add(new MenuBean.RowBean.RowItem("网上订货", R.drawable.online_ordering));
                }
                if (SystemConfig.EVN != 6 && SystemConfig.EVN != 8) {
                    childrenList2.add(new MenuBean.RowBean.RowItem("健康证管理", R.drawable.home_health_certificate_icon));
                } else {
                    childrenList2.add(new MenuBean.RowBean.RowItem("从业人员管理", R.drawable.home_health_certificate_icon));
                }
                if (SystemConfig.EVN == 1) {
                    childrenList2.add(new MenuBean.RowBean.RowItem("食品安全证", R.drawable.home_food_safe_icon));
                    childrenList2.add(new MenuBean.RowBean.RowItem("从业人员资格证", R.drawable.people_management));
                }
                childrenList2.add(new MenuBean.RowBean.RowItem("合格证明", R.drawable.home_qc_report_icon));
                childrenList2.add(new MenuBean.RowBean.RowItem("晨检记录", R.drawable.home_chenjian_icon));
                childrenList2.add(new MenuBean.RowBean.RowItem("消毒记录", R.drawable.home_xiaodu_icon));
                if (SystemConfig.EVN == 1 || SystemConfig.EVN == 6
                        || SystemConfig.EVN == 8) {
                    childrenList2.add(new MenuBean.RowBean.RowItem("食品留样", R.drawable.icon_sply));
                    childrenList2.add(new MenuBean.RowBean.RowItem("废弃物处理", R.drawable.icon_fqwcl));
                    childrenList2.add(new MenuBean.RowBean.RowItem("添加剂使用", R.drawable.icon_tjj));
                }
                if (SystemConfig.EVN == 6) {
                    childrenList2.add(new MenuBean.RowBean.RowItem("溯源码管理", R.drawable.icon_food_qroce));
                    childrenList2.add(new MenuBean.RowBean.RowItem("流入江西", R.drawable.icon_food_gp));
                    childrenList2.add(new MenuBean.RowBean.RowItem("监管仓报备申请", R.drawable.examinatio));
                    childrenList2.add(new MenuBean.RowBean.RowItem("监管仓入库单", R.drawable.home_examination_icon));
                    childrenList2.add(new MenuBean.RowBean.RowItem("监管仓出库单", R.drawable.image_text));
                    childrenList2.add(new MenuBean.RowBean.RowItem("商品处理", R.drawable.home_yl_beian_icon));
                }
                if (SystemConfig.EVN == 8) {
                    childrenList2.add(new MenuBean.RowBean.RowItem("商品处理", R.drawable.home_yl_beian_icon));
                }
                // The 扫码出仓 entry is added for EVN 1, 3, 4 and 6, and 主体责任 only for EVN 1.
                if (SystemConfig.EVN == 1 || SystemConfig.EVN == 3
                        || SystemConfig.EVN == 4 || SystemConfig.EVN == 6)
                    childrenList2.add(new MenuBean.RowBean.RowItem("扫码出仓", R.drawable.home_qr_code_icon));


                if (SystemConfig.EVN == 1)
                    childrenList2.add(new MenuBean.RowBean.RowItem("主体责任", R.drawable.remote_alarm5));
                childrenList2.add(new MenuBean.RowBean.RowItem("自律折叠", R.drawable.home_more_icon));
                father2.setList(childrenList2);
                fatherList.set(1, father2);
                bean.setList(fatherList);
                mMenuAdapter.notifyDataSetChanged();
                break;
            case "自律折叠":
                // Collapse rebuilds the initial four entries for the two EVN groups, with 自律更多
                // again at index 3.
                childrenList2.clear();
                if (SystemConfig.EVN == 0 || SystemConfig.EVN == 1 || SystemConfig.EVN == 7) {
                    childrenList2.add(new MenuBean.RowBean.RowItem("企业自查", R.drawable.enterprise_comprehensive));
                    childrenList2.add(new MenuBean.RowBean.RowItem("商户备案", R.drawable.home_sh_beian_icon));
                    childrenList2.add(new MenuBean.RowBean.RowItem("抗击肺炎", R.drawable.icon_yqsb));
                    childrenList2.add(new MenuBean.RowBean.RowItem("自律更多", R.drawable.home_more_icon));
                } else if (SystemConfig.EVN == 6 || SystemConfig.EVN == 8) {
                    childrenList2.add(new MenuBean.RowBean.RowItem("商户备案", R.drawable.home_sh_beian_icon));
                    childrenList2.add(new MenuBean.RowBean.RowItem("原料备案", R.drawable.home_yl_beian_icon));
                    childrenList2.add(new MenuBean.RowBean.RowItem("进货管理", R.drawable.home_jh_guanli_icon));
                    childrenList2.add(new MenuBean.RowBean.RowItem("自律更多", R.drawable.home_more_icon));
                }

                father2.setList(childrenList2);
                fatherList.set(1, father2);
                bean.setList(fatherList);
                mMenuAdapter.notifyDataSetChanged();
                break;
            case "互动更多":
                // Expands 公众互动. This row is row 2 when 商户管理 and 企业自律 come before it. EVN 2 and 22
                // build only 商户管理 and 公众互动, so there it is row 1, and the set call below follows
                // that.
                childrenList3.remove(3);
                if (SystemConfig.EVN != 6 && SystemConfig.EVN != 8) {
                    childrenList3.add(new MenuBean.RowBean.RowItem("一店一码", R.drawable.home_qr_code_icon));
                    childrenList3.add(new MenuBean.RowBean.RowItem("名品名厨", R.drawable.home_mingpin_icon));
                }
                childrenList3.add(new MenuBean.RowBean.RowItem("店铺维护", R.drawable.user_center_information_icon));
                childrenList3.add(new MenuBean.RowBean.RowItem("红黑榜", R.drawable.home_list_icon));
                childrenList3.add(new MenuBean.RowBean.RowItem("互动折叠", R.drawable.home_more_icon));
                father3.setList(childrenList3);
                if (SystemConfig.EVN != 2 && SystemConfig.EVN != 22) {
                    fatherList.set(2, father3);
                } else {
                    fatherList.set(1, father3);
                }
                bean.setList(fatherList);
                mMenuAdapter.notifyDataSetChanged();
                break;
            case "互动折叠":
                // Restores the fixed initial four entries, with 互动更多 at index 3 as the expand case
                // expects.
                childrenList3.clear();
                childrenList3.add(new MenuBean.RowBean.RowItem("优惠活动", R.drawable.user_center_preferential_icon));
                childrenList3.add(new MenuBean.RowBean.RowItem("投诉查询", R.drawable.home_tousu_icon));
                childrenList3.add(new MenuBean.RowBean.RowItem("评分回复", R.drawable.user_center_appraise_icon));
                childrenList3.add(new MenuBean.RowBean.RowItem("互动更多", R.drawable.home_more_icon));
                father3.setList(childrenList3);
                if (SystemConfig.EVN != 2 && SystemConfig.EVN != 22) {
                    fatherList.set(2, father3);
                } else {
                    fatherList.set(1, father3);
                }
                bean.setList(fatherList);
                mMenuAdapter.notifyDataSetChanged();
                break;
            case "主体责任":
                // Opens the food-safety class screen with entType "3", the same extra the banner
                // listener prepares.
                intent = new Intent(KitchenHomeActivity2.this.mContext, FoodSafetyClassActivity.class);
                intent.putExtra("entType", "3");
                startActivity(intent);
                break;


        }
    }

    /**
     * Handles results 201, 202 and 203, each carrying a bitmap in the "data" extra. The picture is
     * scaled, watermarked and saved under a new timestamped name, then passed on. 201 and 202 go
     * to the exam detail screen with type "1" or "2"; 203 goes to the study progress list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        String strImgPath = SystemConfig.AndroidConfig.FILERESOURCES;// 保存的确切位置
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        // The name is a 14-digit timestamp down to the second, followed by .jpg.
        String fileName = dateFormat.format(new Date()) + ".jpg";
        if (requestCode == 201 && resultCode == RESULT_OK) {
            Bitmap bitmap = data.getParcelableExtra("data");
            merge(bitmap, strImgPath, fileName);
            LogUtil.e("TAG", "防伪图片+===" + strImgPath + fileName);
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
            // merge runs synchronously, so by this point the file either exists or was deleted by
            // merge's failure path. Its existence is the only success signal merge gives.
            if (new File(strImgPath, fileName).exists()) {
                Intent intent = new Intent(this, StudyProgressListActivity.class);
                // The extra joins directory and name without a separator. It names the checked
                // file only when FILERESOURCES ends with one.
                intent.putExtra("img", strImgPath + fileName);
                startActivity(intent);
            } else {
                Toast.makeText(mContext, "图片保存失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Stops with a toast if merge left no file. Otherwise it opens the exam detail screen with the
     * given type and the image path.
     */
    private void toExaActivity(String type, String strImgPath, String fileName) {
        if (!new File(strImgPath, fileName).exists()) {
            Toast.makeText(mContext, "图片保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(mContext, ExamDetailActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("img", strImgPath + fileName);
        startActivity(intent);
    }

    /**
     * Scales the bitmap to 800 by 800 with ImageUtil and stamps the current date-time plus the
     * stored real name in red at size 30, at x 0 and 10 pixels above the bottom. It then writes
     * the result as JPEG through WatermarkUtil. The Runnable is called with run() directly, so all
     * of this happens on the calling thread before merge returns.
     */
    private void merge(Bitmap bitmap, String strImgPath, String fileName) {
        new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap bitmapA = ImageUtil.zoomBitmap(bitmap, 800, 800);//缩放图片
                    File zhangphil = new File(strImgPath, fileName);
                    if (!zhangphil.exists()) {
                        zhangphil.createNewFile();
                    }
                    //设置Bitmap内容
                    String time = "";
                    int size = 30;
                    int contenColor = Color.RED;
                    time = DateUtil.getSystemDateTime();
                    bitmapA = WatermarkUtil.addTextWatermark(bitmapA, time + " " + SystemUtils.getSharedPreferences(mContext, "userrealname"), size, contenColor, 0.0F, bitmapA.getHeight() - 10, true);//添加文字
                    WatermarkUtil.save(bitmapA, zhangphil, Bitmap.CompressFormat.JPEG, true);// 保存绘图后的位图到指定的路径，并进行压缩处理
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception deletes the file, even a partly written one, so callers can
                    // treat a missing file as failure.
                    new File(strImgPath, fileName).delete();
                }
            }
        }.run();
    }

    /**
     * Maps a dialog title to its layout; the 知识库 title uses the dailog_xxwh layout. Names not
     * listed give 0, and showMenuDailog passes the result straight to inflate.
     */
    private int getDailogLayoutIdByname(String rootName) {
        int id = 0;
        switch (rootName) {
            case "知识库":
                id = R.layout.dailog_xxwh;
                break;
            case "商户备案":
                id = R.layout.dailog_shba;
                break;
            case "进货管理":
                id = R.layout.dailog_jhgl;
                break;
            case "销货管理":
                id = R.layout.dailog_xhgl;
                break;
            case "企业自查":
                id = R.layout.dailog_qyzc;
                break;
            case "抗击肺炎":
                id = R.layout.dailog_kjfy;
                break;
            case "退货管理":
                id = R.layout.dailog_qhgl;
                break;
            case "商品处理":
                id = R.layout.dailog_goods_handle;
                break;
        }
        return id;
    }


    private void initMenuList() {
        // Builds up to four rows. The 商户管理 and 企业自律 entries depend on EVN. 公众互动 is fixed, with
        // 互动更多 at index 3. The local 考试管理 row depends on isEmployee() and EVN. Which rows join
        // fatherList, and in what order, also depends on EVN, and the toggles in clickItem rely on
        // that order.
        bean = new MenuBean();
        fatherList = new ArrayList<>();

        father1 = new MenuBean.RowBean();
        father1.setRowTitle("商户管理");
        childrenList1 = new ArrayList<>();
        // For EVN 0/7 and 1 the fourth entry is the 管理更多 toggle. EVN 2/22 get a single entry, and
        // EVN 6/8 get four entries with no toggle, so the row cannot expand there.
        if (SystemConfig.EVN == 0 || SystemConfig.EVN == 7) {
            childrenList1.add(new MenuBean.RowBean.RowItem("食安放心指数", R.drawable.home_sazs_icon));
            childrenList1.add(new MenuBean.RowBean.RowItem("远程看店", R.drawable.home_kandian_icon));
            childrenList1.add(new MenuBean.RowBean.RowItem("远程报警", R.drawable.home_baojing_icon));
            childrenList1.add(new MenuBean.RowBean.RowItem("管理更多", R.drawable.home_more_icon));
        } else if (SystemConfig.EVN == 1) {
            childrenList1.add(new MenuBean.RowBean.RowItem("食安放心指数", R.drawable.home_sazs_icon));
            childrenList1.add(new MenuBean.RowBean.RowItem("电子证照", R.drawable.home_sanxiao_icon));
            childrenList1.add(new MenuBean.RowBean.RowItem("远程看店", R.drawable.home_kandian_icon));
            childrenList1.add(new MenuBean.RowBean.RowItem("管理更多", R.drawable.home_more_icon));
        } else if (SystemConfig.EVN == 2 || SystemConfig.EVN == 22) {
            childrenList1.add(new MenuBean.RowBean.RowItem("远程看店", R.drawable.home_kandian_icon));
        } else if (SystemConfig.EVN == 6) {
            childrenList1.add(new MenuBean.RowBean.RowItem("食安放心指数", R.drawable.home_sazs_icon));
            childrenList1.add(new MenuBean.RowBean.RowItem("远程看店", R.drawable.home_kandian_icon));
            childrenList1.add(new MenuBean.RowBean.RowItem("信息预警", R.drawable.home_baojing_icon));
            childrenList1.add(new MenuBean.RowBean.RowItem("企业自查", R.drawable.enterprise_comprehensive));
        } else if (SystemConfig.EVN == 8) {
            childrenList1.add(new MenuBean.RowBean.RowItem("远程看店", R.drawable.home_kandian_icon));
            childrenList1.add(new MenuBean.RowBean.RowItem("信息预警", R.drawable.home_baojing_icon));
            childrenList1.add(new MenuBean.RowBean.RowItem("企业自查", R.drawable.enterprise_comprehensive));
        }
        father1.setList(childrenList1);

        father2 = new MenuBean.RowBean();
        father2.setRowTitle("企业自律");
        childrenList2 = new ArrayList<>();
        // Both branches end with 自律更多 at index 3, which the expand case removes by index. Other
        // EVN values leave this row empty.
        if (SystemConfig.EVN == 0 || SystemConfig.EVN == 1 || SystemConfig.EVN == 7) {
            childrenList2.add(new MenuBean.RowBean.RowItem("企业自查", R.drawable.enterprise_comprehensive));
            childrenList2.add(new MenuBean.RowBean.RowItem("商户备案", R.drawable.home_sh_beian_icon));
            childrenList2.add(new MenuBean.RowBean.RowItem("抗击肺炎", R.drawable.icon_yqsb));
            childrenList2.add(new MenuBean.RowBean.RowItem("自律更多", R.drawable.home_more_icon));
        } else if (SystemConfig.EVN == 6 || SystemConfig.EVN == 8) {
            childrenList2.add(new MenuBean.RowBean.RowItem("商户备案", R.drawable.home_sh_beian_icon));
            childrenList2.add(new MenuBean.RowBean.RowItem("原料备案", R.drawable.home_yl_beian_icon));
            childrenList2.add(new MenuBean.RowBean.RowItem("进货管理", R.drawable.home_jh_guanli_icon));
            childrenList2.add(new MenuBean.RowBean.RowItem("自律更多", R.drawable.home_more_icon));
        }
        father2.setList(childrenList2);


        father3 = new MenuBean.RowBean();
        father3.setRowTitle("公众互动");
        childrenList3 = new ArrayList<>();
        childrenList3.add(new MenuBean.RowBean.RowItem("优惠活动", R.drawable.user_center_preferential_icon));
        childrenList3.add(new MenuBean.RowBean.RowItem("投诉查询", R.drawable.home_tousu_icon));
        childrenList3.add(new MenuBean.RowBean.RowItem("评分回复", R.drawable.user_center_appraise_icon));
        childrenList3.add(new MenuBean.RowBean.RowItem("互动更多", R.drawable.home_more_icon));
        father3.setList(childrenList3);


        MenuBean.RowBean father4 = new MenuBean.RowBean();
        father4.setRowTitle("考试管理");
        List<MenuBean.RowBean.RowItem> childrenList4 = new ArrayList<>();
        // When isEmployee() is true, EVN 6 shows 题库练习 and 线上培训; other values show 在线练习 and 在线培训.
        // Non-employees on EVN 8 get 视频 and 图文 in place of training and knowledge base.
        // Non-employees on EVN 1 get an extra 发起考试 entry.
        if (isEmployee()){
            if(SystemConfig.EVN == 6){
                childrenList4.add(new MenuBean.RowBean.RowItem("题库练习", R.drawable.home_examination_icon));
                childrenList4.add(new MenuBean.RowBean.RowItem("在线考试", R.drawable.examinatio));
                childrenList4.add(new MenuBean.RowBean.RowItem("线上培训", R.drawable.online_video));
                childrenList4.add(new MenuBean.RowBean.RowItem("知识库", R.drawable.online_graphic));
            }else{
                childrenList4.add(new MenuBean.RowBean.RowItem("在线练习", R.drawable.home_examination_icon));
                childrenList4.add(new MenuBean.RowBean.RowItem("在线考试", R.drawable.examinatio));
                childrenList4.add(new MenuBean.RowBean.RowItem("在线培训", R.drawable.online_video));
                childrenList4.add(new MenuBean.RowBean.RowItem("知识库", R.drawable.online_graphic));
            }
        }else{
            if(SystemConfig.EVN == 8){
                childrenList4.add(new MenuBean.RowBean.RowItem("在线练习", R.drawable.home_examination_icon));
                childrenList4.add(new MenuBean.RowBean.RowItem("在线考试", R.drawable.examinatio));
                childrenList4.add(new MenuBean.RowBean.RowItem("视频", R.drawable.online_video));
                childrenList4.add(new MenuBean.RowBean.RowItem("图文", R.drawable.online_graphic));
            }else if(SystemConfig.EVN == 6){
                childrenList4.add(new MenuBean.RowBean.RowItem("题库练习", R.drawable.home_examination_icon));
                childrenList4.add(new MenuBean.RowBean.RowItem("在线考试", R.drawable.examinatio));
                childrenList4.add(new MenuBean.RowBean.RowItem("线上培训", R.drawable.online_video));
                childrenList4.add(new MenuBean.RowBean.RowItem("知识库", R.drawable.online_graphic));
            }else{
                childrenList4.add(new MenuBean.RowBean.RowItem("在线练习", R.drawable.home_examination_icon));
                childrenList4.add(new MenuBean.RowBean.RowItem("在线考试", R.drawable.examinatio));
                childrenList4.add(new MenuBean.RowBean.RowItem("在线培训", R.drawable.online_video));
                childrenList4.add(new MenuBean.RowBean.RowItem("知识库", R.drawable.online_graphic));
            }
            if (SystemConfig.EVN == 1){
                childrenList4.add(new MenuBean.RowBean.RowItem("发起考试", R.drawable.home_sanxiao_icon));
            }
        }
        father4.setList(childrenList4);

        // EVN 1, 6 and 8 show four rows and EVN 0 and 7 show three. EVN 2 and 22 show two, 商户管理
        // then 公众互动. Any other value leaves the menu empty.
        if (SystemConfig.EVN == 1 || SystemConfig.EVN == 6
                || SystemConfig.EVN == 8) {
            fatherList.add(father1);
            fatherList.add(father2);
            fatherList.add(father3);
            fatherList.add(father4);
        } else if (SystemConfig.EVN == 0
                || SystemConfig.EVN == 7) {
            fatherList.add(father1);
            fatherList.add(father2);
            fatherList.add(father3);
        } else if (SystemConfig.EVN == 2 || SystemConfig.EVN == 22) {
            fatherList.add(father1);
            fatherList.add(father3);
        }
        bean.setList(fatherList);
    }

    private void showMenuDailog(String rootName) {
        // Fills the overlay with the layout for rootName and shows it. removeAllViews first keeps
        // a single dialog layout inside. Inflating with a parent attaches the new layout under
        // homeDailogGridLl and returns that parent. Child 0 is therefore the inflated root, and it
        // must be a LinearLayout for the cast.
        homeDailogTitleTv.setText(rootName);
        homeDailogGridLl.removeAllViews();
        LinearLayout ll = (LinearLayout) LayoutInflater.from(mContext).inflate(getDailogLayoutIdByname(rootName), homeDailogGridLl);
        LinearLayout dailogLayout = (LinearLayout) ll.getChildAt(0);
        foreachAndsetListener(dailogLayout);
        homeDailogLl.setVisibility(View.VISIBLE);
    }

    /**
     * 递归为弹窗中所有 FrameLayout 设置点击监听
     */
    private void foreachAndsetListener(View dailogLayout) {
        // FrameLayouts count as tiles: they get the listener, and their children are not visited.
        // Children of LinearLayout and RelativeLayout are walked recursively. Any other view type
        // is skipped, so a tile nested in another container kind gets no listener.
        if (dailogLayout instanceof FrameLayout) {
            dailogLayout.setOnClickListener(dailogListener);
        } else if (dailogLayout instanceof LinearLayout || dailogLayout instanceof RelativeLayout) {
            for (int i = 0; i < ((ViewGroup) dailogLayout).getChildCount(); i++) {
                foreachAndsetListener(((ViewGroup) dailogLayout).getChildAt(i));
            }
        }
    }

    /**
     * Hides the overlay. Its content stays until the next showMenuDailog replaces it.
     */
    private void dissMenuDailog() {
        homeDailogLl.setVisibility(View.GONE);
    }

    /**
     * ButterKnife click entry for the listed ids. Ids bound here that have no case below do
     * nothing.
     */
    @OnClick({R.id.home_dailog_close_img, R.id.agency_home_layout_close, R.id.food_cy_function_12, R.id.food_cy_function_12_m, R.id.home_dailog_ll, R.id.food_sc_common_title_bar_tv_right, R.id.food_sc_common_title_bar_layout_right, R.id.ll_qr_code_right})
    public void onClick(View view) {
        switch (view.getId()) {
            // 首页导航栏 资讯
            case R.id.food_cy_function_12_m:
                Intent intent = new Intent(mContext, NewsActivity.class);
                startActivity(intent);
                break;
            // Tapping the overlay background or its close icon hides the dialog.
            case R.id.home_dailog_ll:
            case R.id.home_dailog_close_img:
                dissMenuDailog();
                break;
            case R.id.agency_home_layout_close:
                // Hides the pending-task panel. Nothing shows it again later, because
                // requestAgency sends only once per instance.
                agencyHomeLayoutList.setVisibility(View.GONE);
                break;


            case R.id.ll_qr_code_right:
                Intent intentQr = new Intent(mContext, CaptureActivity.class);
                startActivity(intentQr);
                break;

            case R.id.food_sc_common_title_bar_layout_right:
                // EVN 0, 1, 2, 6, 8 and 22 use one settings screen; every other value uses the
                // other.
                if (SystemConfig.EVN == 0
                        || SystemConfig.EVN == 1
                        || SystemConfig.EVN == 6
                        || SystemConfig.EVN == 2
                        || SystemConfig.EVN == 22
                        || SystemConfig.EVN == 8) {
                    intent = new Intent(mContext, CY_SettingActivity.class);
                } else {
                    intent = new Intent(mContext, LT_SettingActivity.class);
                }
                startActivity(intent);
                break;
        }
    }


    private void setBanner(List<Integer> path) {
        // Sets up the banner with Glide loading, a depth-page transition and autoplay every 3000
        // ms, then starts it. onStart and onStop later resume and pause the autoplay.
        mBanner.setBannerStyle(1)
                .setImageLoader(new GlideImageLoader())
                .setImages(path)
                .setBannerAnimation(Transformer.DepthPage)
                .isAutoPlay(true)
                .setDelayTime(3000)
                .setIndicatorGravity(6)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        if (position == 4) {
                            Intent intent = new Intent(KitchenHomeActivity2.this.mContext, FoodSafetyClassActivity.class);
                            intent.putExtra("entType", "3");
                        }
                    }
                })
                .start();
    }


    @Override
    public void onStart() {
        // Resumes banner autoplay and marquee flipping each time the screen becomes visible. The
        // null checks guard against the views not being bound.
        if (mBanner != null)
            mBanner.startAutoPlay();
        if (simpleMarqueeView != null)
            simpleMarqueeView.startFlipping();
        super.onStart();
    }

    @Override
    public void onStop() {
        // Pauses both animations while the screen is hidden.
        if (mBanner != null)
            mBanner.stopAutoPlay();
        if (simpleMarqueeView != null)
            simpleMarqueeView.stopFlipping();
        super.onStop();
    }

    /**
     * Holds the stored "loginname", read in onCreate.
     */
    private String loginName;

    @Override
    public void onBackPressed() {
        // Back first closes the overlay dialog if it is showing, and does nothing else.
        if (homeDailogLl.isShown()) {
            dissMenuDailog();

        } else {
            // Exiting needs two presses within 2000 ms. mExitTime starts at 0, so the first press
            // always shows the hint. For example, a press at time T records T. A second press at
            // T+1500 exits, while one at T+2500 shows the hint again.
            if (System.currentTimeMillis() - mExitTime > 2000) {
                Toast.makeText(mContext, "再按一次退出应用", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                super.onBackPressed();

            }
        }
    }

    /**
     * Time of the last back press that showed the hint; it stays 0 until the first one.
     */
    private long mExitTime;

    @Override
    protected void onDestroy() {
        // Unregisters both receivers, destroys the location client if one was created, and tells
        // Glide this activity is gone. One try block covers all of these, so an exception in an
        // earlier step skips the later ones before super.onDestroy runs.
        try {
        }finally {
            try {
                unregisterReceiver(codeReceiver);
                unregisterReceiver(codeReceiverSMCC);
                if (mLocationClient != null) {
                    mLocationClient.onDestroy();
                }
                Glide.with(this).onDestroy();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }

    /**
     * Listening on guide_layer_view makes the layer take taps, so the menu beneath cannot be used
     * while the guide is up. Only the next button advances the step.
     */
    @OnClick({R.id.guide_next_tv, R.id.guide_layer_view})
    void guideDeal(View v) {
        switch (v.getId()) {
            case R.id.guide_next_tv:
                guideStepIndex++;
                showGuide();
                break;
        }
    }


    /**
     * 0, 1 and 2 are the three guide steps; any higher value hides the guide.
     */
    private int guideStepIndex = 0;

    /**
     * Runs on every focus change, whether focus is gained or lost. The first time ever, judged by
     * the stored has_shown_guide flag, it starts the guide and sets the flag. After that it calls
     * requestAgency, which sends at most once.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!SystemUtils.getBoolean(this, "has_shown_guide", false)) {
            showGuide();
            SystemUtils.setBoolean(this, "has_shown_guide", true);
        } else {
            requestAgency();
        }
    }

    public void showGuide() {
        // Shows the overlay and places the pointer picture and text for the current step. Step 0
        // points at the first menu row, and steps 1 and 2 at the second. Each picture's top margin
        // is the row's screen y minus its height, so the picture sits just above the row. The text
        // starts at the row's y. Example: a row at y 600 with a picture 200 tall gives margin 400.
        // After step 2 the overlay hides and pending tasks are requested.
        guideLayer.setVisibility(View.VISIBLE);
        int[] ys = getGuidePicLayoutY();
        // A position still at 0 means that row is not laid out or not on screen. The overlay then
        // stays up with nothing placed.
        if (ys[0] <= 0 || ys[1] <= 0) {
            return;
        }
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

    /**
     * 取菜单列表中前两个分组在屏幕上的纵坐标
     */
    private int[] getGuidePicLayoutY() {
        // Scans only the recycler's currently attached children, matching the row root id
        // item_parent in order. Fewer than two matches leave 0 in the missing slots, which
        // showGuide treats as not ready.
        int count = homeMenuRecycler.getChildCount();
        int[] y1y2 = new int[2];
        int findCount = 0;
        int[] xy = new int[2];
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
            if (findCount == 2) {
                break;
            }

        }
        return y1y2;
    }

    private void location() {
        // Asks for coarse location. When permission is granted and GpsUtils.isOPen() is true, it
        // starts reading the position; with GPS off it offers the location settings instead. A
        // denial shows a toast saying release scanning cannot go on.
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
                Toast.makeText(mContext, "没有定位权限，无法扫码出仓！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void toOpen() {
        // Offers the system location settings screen, started for a result with request code 101.
        // The dialog can be cancelled.
        AlertDialog alertDialog = new AlertDialog.Builder(mContext).setMessage("GPS未开启，请开启").setPositiveButton("去开启", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent locationIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(locationIntent, 101);
            }
        }).setCancelable(true).show();
    }

    /**
     * Latitude and longitude of the last successful reading, as strings. They stay empty until
     * then and are sent as empty parameters if no reading succeeded.
     */
    private String mLat = "";
    private String mLang = "";

    private void toQrCodeDetail() {
        // Builds the page URL from the accepted scan. It adds the stored username as title, type
        // 1, the last coordinates, a timestamp salt with its EncryptionUtil.sha1 token, fixed
        // device and format flags, and the org code. The separator is & when the scanned URL
        // already has a query, so a code ending in ?id=1 gets &title=..., and one with no query
        // gets ?title=....
        String entName = SharedPrefrenceUtils.getString(getApplicationContext(), "username");
        String time = EncryptionUtil.getTimeStamp();
        String token = EncryptionUtil.sha1(time);
        // Percent-encodes five characters by hand. % is replaced first, so the % signs added by
        // the later replacements are not encoded again. Example: "A&B 1" becomes "A%26B%201". All
        // other characters pass through unchanged.
        String title = entName.replace("%", "%25").replace("&", "%26").replace("#", "%23").replace("+", "%2B").replace(" ", "%20");
        String url = qrCodeUrl + (qrCodeUrl.contains("?") ? "&" : "?") + "title=" + title + "&type=1&lat=" + mLat + "&lon=" + mLang + "&salt=" + time
                + "&token=" + token + "&device=app&format=web&province=" + SystemConfig.ORGCODE;
        Intent intent = new Intent();
        intent.setClass(mContext, QrCodeActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * AMapLocationClient
     * 用来定位
     */
    private AMapLocationClient mLocationClient = null;
    /**
     * AMapLocationClientOption
     * 定位设置
     */
    private AMapLocationClientOption mLocationOption = null;

    private void getLocationByGaode() {
        // Shows a locating dialog and destroys any previous client before creating a new one. This
        // leaves only one client delivering to mLocationListener.
        LoadingUtils.newInstance(mContext, false, "定位中", "正在定位，请稍后");
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();

        // 设置是否允许模拟位置,默认为false，不允许模拟位置
        mLocationOption.setMockEnable(false);

        // 设置场景模式后最好调用一次stop，再调用start以保证场景模式生效
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        if (null != mLocationClient) {
            // The options are applied and the client started twice: here, right after the sign-in
            // purpose is set, and again below, after high-accuracy mode is set.
            mLocationClient.setLocationOption(mLocationOption);
            //设置场景模式后最好调用一次stop，再调用start以保证场景模式生效
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        }

        //设置定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    /**
     * 高德地图定位
     * 定位监听
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // Each callback first hides the loading dialog. Error code 0 stores latitude and
            // longitude, stops updates and opens the scanner with from set to "SMCC". Any other
            // code is only logged, so nothing opens and the user has to tap the entry again.
            Log.d("Location", "mLocationListener>>>>: ");
            LoadingUtils.hideDialog();
            if (null != aMapLocation) {
                if (aMapLocation.getErrorCode() == 0) {
                    String aMapAddress = aMapLocation.getAddress();
                    LogUtil.e("Location", "aMapLocation.getAddress(): " + aMapLocation.getAddress() + "坐标" + aMapLocation.getLatitude());
                    //可在其中解析amapLocation获取相应内容。
                    mLat = aMapLocation.getLatitude() + "";
                    mLang = aMapLocation.getLongitude() + "";
                    if (mLocationClient != null) {
                        // Stopping here means one successful reading opens the scanner once,
                        // rather than once per update.
                        mLocationClient.stopLocation();
                    }

                    Intent intent = new Intent(mContext, CaptureActivity.class);
                    intent.putExtra("from", "SMCC");
                    startActivity(intent);

                } else {
                    //定位失败,可在errInfo中查看失败的原因。

                    LogUtil.e("AmapError", "location Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo());
                }
            }
        }
    };

    /**
     * Plain model of the home menu: a list of rows, each with a title and ordered entries. Its
     * lists are exposed by reference, so callers edit them in place.
     */
    public static class MenuBean {

        List<RowBean> list = new ArrayList<>();


        public List<RowBean> getList() {
            return list;
        }

        public void setList(List<RowBean> list) {
            this.list = list;
        }

        /**
         * A titled menu row. setList swaps the entry list that the row's grid adapter reads on its
         * next bind.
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

            public void setList(List<RowItem> list) {
                this.list = list;
            }

            /**
             * One grid cell. name is both the shown label and the key clickItem switches on, and
             * pic_id is a drawable resource id decoded on each bind.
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


}
