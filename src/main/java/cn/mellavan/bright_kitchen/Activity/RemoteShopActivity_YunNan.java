/*
 * Shows a shop's remote-view screen: a video player, a three-column grid of camera entries, the
 * shop's name and counters, and, when SystemConfig.EVN is 1, 6 or 8, a horizontal strip of sensor
 * readings. onCreate sets up the dialog, title and player, then starts two xUtils POSTs (user info
 * and camera list) and, in those environments, an OkHttp sensor request. Each callback fills its
 * own views when it returns. The first camera entry plays automatically, and tapping a grid cell
 * plays that camera, either straight from its ipoutaddress or after a second request resolves a
 * playable address. The lifecycle overrides pause, resume and release the player, while isPlay and
 * isPause decide whether rotation is passed to it.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mellavan.bright_kitchen.bean.SensormonitorBean;
import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.base.CustomApplication;
import cn.mellavan.common.constant.SharedPrefrenceUtils;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.Encoder;
import cn.mellavan.common.util.JsonUtils;
import cn.mellavan.common.util.ListUtils;
import cn.mellavan.common.util.LoadingUtils;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.common.util.StringTool;
import cn.mellavan.cybiz.app.common.entity.CY_UserInfoResult;
import cn.mellavan.cybiz.app.common.entity.SingleVideoAddressEntity;
import cn.mellavan.cybiz.app.common.entity.ynentity.YN_VieoResult;
import cn.mellavan.cybiz.app.ui.activity.CY_PwdLoginActivity;
import cn.mellavan.recyclerview_adapter.CommonAdapter;
import cn.mellavan.recyclerview_adapter.base.ViewHolder;
import cn.mellavan.scbiz.app.ui.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.gallerix.y_15_self_check.util.okhttps.IBeanCallBack;
import com.gallerix.y_15_self_check.util.okhttps.OKHttp3Task;
import com.shehuan.niv.NiceImageView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Title：RemoteShopActivity_YunNan<br>
 * Describe:
 * <p>云南明厨亮灶：远程看店</p>
 */
@SuppressLint("NonConstantResourceId")
public class RemoteShopActivity_YunNan extends CustomActivity {

    @BindView(R.id.img_tell)
    ImageView imgTell;
    @BindView(R.id.tv_comapnyname)
    TextView tvComapnyname;
    @BindView(R.id.tv_xinyong)
    TextView tvXinyong;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    @BindView(R.id.tv_liulanliang)
    TextView tvLiulanliang;
    @BindView(R.id.tv_like)
    TextView tvLike;
    @BindView(R.id.jz_video)
    StandardGSYVideoPlayer videoPlayer;
    @BindView(R.id.video_layout)
    FrameLayout videoLayout;
    @BindView(R.id.ccwb_common_title_bar_tv_title)
    TextView ccwbCommonTitleBarTvTitle;
    @BindView(R.id.sensormonitor_tv)
    TextView sensormonitorTv;
    @BindView(R.id.sensormonitor_rv)
    RecyclerView sensormonitorRv;
    @BindView(R.id.ll_video_lists)
    LinearLayout llVideoLists;
    @BindView(R.id.tv_default_info)
    TextView tvDefaultInfo;
    @BindView(R.id.iv_default)
    ImageView ivDefault;
    @BindView(R.id.ll_view_default)
    LinearLayout llViewDefault;
    @BindView(com.gallerix.y_15_self_check.R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Grid adapter over mLists; it is created once in initView and refreshed with
     * notifyDataSetChanged after the camera list request appends to or clears mLists.
     */
    private CommonAdapter<YN_VieoResult.ListObjectBean> mAdapter;
    /**
     * Built in initData before initView, so the adapter and getdateListData work on the same list
     * instance.
     */
    private List<YN_VieoResult.ListObjectBean> mLists;

    private RemoteShopActivity_YunNan mContext;

    /**
     * Read once in initData and then used by getOutputAddress and getdateListData; getInfoData
     * reads the preference again on its own.
     */
    private String mUserkey;
    /**
     * Ipoutaddress of the first camera entry; it is played directly only outside EVN 1, 6 and 8.
     */
    private String mSource = "";
    /**
     * Set in initPlayer and passed as the title to every videoPlayer.setUp call.
     */
    private String mTitle;
    private boolean isPlay;
    /**
     * True between onPause and onResume; it keeps onConfigurationChanged from touching a paused
     * player.
     */
    private boolean isPause;
    /**
     * Spinner shown by showLoading and cancelled by hideLoading; both getOutputAddress and
     * getdateListData use it.
     */
    private ProgressDialog progressDialog;
    /**
     * Created disabled in initPlayer and enabled only once a video is prepared; it is used for
     * fullscreen and portrait switches.
     */
    private OrientationUtils orientationUtils;
    private CommonAdapter<SensormonitorBean.ListObjectBean> mAgentAdapter;
    /**
     * Backing list for mAgentAdapter; initOkHttp appends server results to it.
     */
    private List<SensormonitorBean.ListObjectBean> mAgentList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remote_shop_yunnan);
        ButterKnife.bind(this);
        mContext = this;
        // The dialog must exist before initData, because getdateListData calls showLoading at
        // once.
        setProgressDialog();
        initToolBar();
        // initPlayer runs before initData so mTitle and the player setup are in place before any
        // callback calls setUp.
        initPlayer();
        initData();
        // initView runs after initData so the adapter receives the list initData created. The
        // request callbacks arrive on the UI thread after onCreate returns, so mAdapter is already
        // set when they call notifyDataSetChanged.
        initView();
        // The sensor strip exists only when EVN is 1, 6 or 8; everywhere else both views are
        // hidden and no sensor request is sent.
        if(SystemConfig.EVN != 1 && SystemConfig.EVN != 6 && SystemConfig.EVN != 8){
            sensormonitorTv.setVisibility(View.GONE);
            sensormonitorRv.setVisibility(View.GONE);
        }else {
            // The adapter is attached before the request so the success callback can simply append
            // to the list and notify.
            okAdapter();
            initOkHttp();
        }

    }

    private void initToolBar() {
        ccwbCommonTitleBarTvTitle.setText(getResources().getString(R.string.home_shanghu_entry_yckd));
    }

    private void setViewData(CY_UserInfoResult.ListObjectBean.UserBean bean) {
        // The company name arrives encoded and is decoded with SystemConfig.String_key; the view
        // and like counts are shown as their plain string values.
        tvComapnyname.setText(Encoder.decode(SystemConfig.String_key, bean.getEntname()));
        tvLiulanliang.setText(String.valueOf(bean.getLiulan()));
        tvLike.setText(String.valueOf(bean.getDianzan()));
    }

    @Override
    public void onClickBack(View v) {
        onBackPressed();
    }

    private void setProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("系统提示");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER); // 设置进度条风格，风格为圆形，旋转的
        progressDialog.setMessage("正在加载，请稍候");
        // Because the back key cannot dismiss it, only hideLoading closes the spinner.
        progressDialog.setCancelable(false); // 设置进度条是否可以按退回键取消
    }

    private void initData() {
        mUserkey = SystemUtils.getSharedPreferences(mContext, "userkey");
        // Makes sure mLists is a real list before initView hands it to the adapter.
        if (ListUtils.isEmpty(mLists)) {
            mLists = new ArrayList<>();
        }
        // Both requests run in parallel, and neither waits for the other.
        getInfoData();
        getdateListData();
    }

    private void initView() {
        // The guard builds the grid adapter only once, even if initView were called again.
        if (mAdapter == null) {
            mAdapter = new CommonAdapter<YN_VieoResult.ListObjectBean>(mContext, R.layout.item_remote_view, mLists) {
                @RequiresApi(api = Build.VERSION_CODES.N)
                @Override
                protected void convert(ViewHolder holder, final YN_VieoResult.ListObjectBean bean, int position) {
                    holder.setText(R.id.tv_info, bean.getAddr());
                    NiceImageView media = holder.getView(R.id.iv_remote_img);
                    // When videopic is empty nothing is loaded into the cell; the error drawable
                    // is used only when a load fails.
                    if (!StringTool.isEmpty(bean.getVideopic())) {
                        Glide.with(mContext).load(bean.getVideopic())
                                .apply(new RequestOptions().error(R.drawable.picture_2)).into(media);
                    }
                    holder.setOnClickListener(R.id.ll_item_remote, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // In EVN 1, 6 and 8 the list's ipoutaddress is not played directly;
                            // the whole bean is sent to getOutputAddress to get a playable
                            // address.
                            if(SystemConfig.EVN == 1 || SystemConfig.EVN == 6 || SystemConfig.EVN == 8){
                                //获取当前播放视频
                                getOutputAddress(bean);
                            }else {
                                videoPlayer.setUp(bean.getIpoutaddress(), true, mTitle);
                                videoPlayer.startPlayLogic();
                            }
                        }
                    });
                }
            };
            // Three columns, so for example seven cameras fill three rows (3 + 3 + 1).
            GridLayoutManager rightManager = new GridLayoutManager(mContext, 3);
            mRecyclerView.setLayoutManager(rightManager);
            mRecyclerView.setAdapter(mAdapter);
        }
    }

    private void okAdapter() {
        sensormonitorRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mAgentAdapter = new CommonAdapter<SensormonitorBean.ListObjectBean>(this, R.layout.item_sensor_monitor1, mAgentList) {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            protected void convert(final ViewHolder holder, final SensormonitorBean.ListObjectBean listObjectBean, int position) {
                // String concatenation turns a null addr into the text "null" instead of failing.
                holder.setText(R.id.sensor_tv1, "" + listObjectBean.getAddr());
                // Keeps characters 0 to 9 of currenttime, so the value must have at least ten
                // characters.
                String sub_currenttime = listObjectBean.getCurrenttime().substring(0, 10);
                holder.setText(R.id.sensor_tv4, "时间: " + sub_currenttime);
                String currentwarnstate = listObjectBean.getCurrentwarnstate();
                // States 0 and 2 share the same colour and the limit1 background, while state 1
                // uses a different colour and the limit2 background; only the label differs
                // between 0 and 2.
                if (currentwarnstate.equals("0")) {
                    holder.setText(R.id.sensor_tv5, "正常");
                    holder.setTextColor(R.id.sensor_tv5, Color.parseColor("#58A3F7"));
                    holder.setBackgroundRes(R.id.sensor_iv1, R.drawable.shape_shape_prescribed_limit1);
                } else if (currentwarnstate.equals("1")) {
                    holder.setText(R.id.sensor_tv5, "异常");
                    holder.setTextColor(R.id.sensor_tv5, Color.parseColor("#FEC03D"));
                    holder.setBackgroundRes(R.id.sensor_iv1, R.drawable.shape_shape_prescribed_limit2);
                } else if (currentwarnstate.equals("2")) {
                    holder.setText(R.id.sensor_tv5, "注意");
                    holder.setTextColor(R.id.sensor_tv5, Color.parseColor("#58A3F7"));
                    holder.setBackgroundRes(R.id.sensor_iv1, R.drawable.shape_shape_prescribed_limit1);
                }

                // Type 1, 2 or 3 picks the icon and the unit suffix (℃, %rh or %LEL) for both the
                // current value and the range.
                String type = listObjectBean.getType();
                if (type.equals("1")) {
                    holder.setImageResource(R.id.sensor_iv2, R.drawable.wendu);
                    holder.setText(R.id.sensor_tv2, "当前值: " + listObjectBean.getCurrentvalue() + " ℃");
                    // The range is built as mixnum~maxnum plus the unit; for example, mixnum 0 and
                    // maxnum 10 give "要求范围: 0~10 ℃".
                    holder.setText(R.id.sensor_tv3, "要求范围: " + listObjectBean.getMixnum() + "~" + listObjectBean.getMaxnum() + " ℃");
                } else if (type.equals("2")) {
                    holder.setImageResource(R.id.sensor_iv2, R.drawable.shidu);
                    holder.setText(R.id.sensor_tv2, "当前值: " + listObjectBean.getCurrentvalue() + " %rh");
                    holder.setText(R.id.sensor_tv3, "要求范围: " + listObjectBean.getMixnum() + "~" + listObjectBean.getMaxnum() + " %rh");
                } else if (type.equals("3")) {
                    holder.setImageResource(R.id.sensor_iv2, R.drawable.wasidu);
                    holder.setText(R.id.sensor_tv2, "当前值: " + listObjectBean.getCurrentvalue() + " %LEL");
                    holder.setText(R.id.sensor_tv3, "要求范围: " + listObjectBean.getMixnum() + "~" + listObjectBean.getMaxnum() + " %LEL");
                }
                holder.setOnClickListener(R.id.sensor_ll, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转详情
                        Intent intent = new Intent(RemoteShopActivity_YunNan.this, Sensormonitor_historyActivity.class);
                        // The history screen receives the sensor id, type, address, the raw bounds
                        // and a combined requirements text.
                        intent.putExtra("id", listObjectBean.getId());
                        intent.putExtra("type", listObjectBean.getType());
                        intent.putExtra("addr", listObjectBean.getAddr());
                        // The requirements text always uses degree marks whatever the type; for
                        // example, 0 and 10 give "0°~10°".
                        intent.putExtra("requirements", listObjectBean.getMixnum() + "°~" + listObjectBean.getMaxnum() + "°");
                        intent.putExtra("mixnum", listObjectBean.getMixnum());
                        intent.putExtra("maxnum", listObjectBean.getMaxnum());
                        startActivity(intent);
                    }
                });
            }
        };
        sensormonitorRv.setAdapter(mAgentAdapter);
    }

    private void initOkHttp() {
        // This loading dialog is separate from progressDialog, and both the success and fail
        // callbacks hide it.
        LoadingUtils.newInstance(this, false);
        HashMap<String, String> params = new HashMap<>();
        // Here the userkey is read through SharedPrefrenceUtils with the application context, not
        // through SystemUtils as elsewhere.
        params.put("userkey", SharedPrefrenceUtils.getString(getApplicationContext(), "userkey"));
        params.put("type", "");
        LogUtil.e("param", SystemConfig.URL.SENSOR_MONITOR);
        OKHttp3Task.newInstance(params, getMainLooper()).test().responseBean(SystemConfig.URL.SENSOR_MONITOR, new IBeanCallBack<SensormonitorBean>() {
            @Override
            public void success(String result, SensormonitorBean sensormonitorBean) {
                LoadingUtils.hideDialog();
                // When the terminal flag is false nothing is shown and the strip stays empty.
                if (sensormonitorBean.isTerminalExistFlag()) {
                    List<SensormonitorBean.ListObjectBean> listObject = sensormonitorBean.getListObject();
                    if (listObject != null && listObject.size() > 0) {
                        // Results are appended, so a second call would show each sensor twice.
                        mAgentList.addAll(listObject);
                        mAgentAdapter.notifyDataSetChanged();
                    } else {
                        // An empty or null list swaps the strip for the default placeholder view.
                        llViewDefault.setVisibility(View.VISIBLE);
                        sensormonitorRv.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void fail(String result) {
                LoadingUtils.hideDialog();
            }
        });
    }

    private void getInfoData() {
        String url = SystemConfig.URL.YN_GET_USER_URL;
        RequestParams params = new RequestParams(url);
        // The userkey is sent both as a body parameter and as the Authorization header.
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
                    // A "usertimeout" message opens the password login screen, shows a toast, and
                    // then calls CustomApplication.manager.exit().
                    if ("usertimeout".equals(entity.getErrMessage())) {
                        Intent intent = new Intent(mContext, CY_PwdLoginActivity.class);
                        startActivity(intent);
                        Toast.makeText(mContext, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                        CustomApplication.manager.exit();
                    } else {
                        // Header fields are filled only when the terminal flag is set; otherwise
                        // they keep their layout defaults.
                        if (entity.isTerminalExistFlag()) {
                            setViewData(entity.getListObject().getUser());
                        }
                    }
                } catch (Exception e) {
                    // Any exception while parsing or filling the views, such as a missing
                    // listObject or user, ends with this toast.
                    Toast.makeText(mContext, "暂无数据，请稍候再试", Toast.LENGTH_SHORT).show();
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
     * 根据输入参数，获取对应视频的地址
     */
    private void getOutputAddress(YN_VieoResult.ListObjectBean  param) {
        String url = SystemConfig.URL.VIDEO_SINGLE_ADDRESS;
        RequestParams params = new RequestParams(url);
        // The userkey goes in the query string, while the Gson JSON of the whole camera bean
        // becomes the raw request body.
        params.addQueryStringParameter("userkey", mUserkey);

        Gson gson = new Gson();
        String spvideoinfo = gson.toJson(param);
        params.setBodyContent(spvideoinfo);
        // The spinner closes in onFinished, which xUtils runs after success, error or cancel.
        showLoading();
        LogUtil.e("params", url);

        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                // An empty body, a body that fails to parse, or an entity with no ipoutaddress all
                // end in the same toast, and playback is left unchanged.
                if (StringTool.isEmpty(result)) {
                    Toast.makeText(RemoteShopActivity_YunNan.this, "获取播放地址失败！", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    try {
                        SingleVideoAddressEntity listResult = JsonUtils.deserialize(result, SingleVideoAddressEntity.class);
                        if (listResult == null || TextUtils.isEmpty(listResult.getIpoutaddress())) {
                            Toast.makeText(RemoteShopActivity_YunNan.this, "获取播放地址失败！", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // setUp with cache true and then startPlayLogic replaces whatever the
                        // player was showing.
                        videoPlayer.setUp(listResult.getIpoutaddress(), true, mTitle);
                        videoPlayer.startPlayLogic();
                    } catch (Exception e) {
                        Toast.makeText(RemoteShopActivity_YunNan.this, "获取播放地址失败！", Toast.LENGTH_SHORT).show();
                        return;
                    }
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
                hideLoading();

            }
        });
    }


    /**
     * 监控列表
     */
    private void getdateListData() {
        String url = SystemConfig.URL.YN_VIDEO_URL;
        // EVN 1, 6 and 8 fetch the list from YN_VIDEO_URL2; all other values use YN_VIDEO_URL.
        if(SystemConfig.EVN == 1 || SystemConfig.EVN == 6 || SystemConfig.EVN == 8){
             url =  SystemConfig.URL.YN_VIDEO_URL2;
        }
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("userkey", mUserkey);
        showLoading();
        LogUtil.e("param", url);

        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                // An empty response returns without changing any view; onFinished still closes the
                // spinner.
                if (StringTool.isEmpty(result)) {
                    return;
                }
                try {
                    YN_VieoResult listResult = JsonUtils.deserialize(result, YN_VieoResult.class);
                    if ("usertimeout".equals(listResult.getErrMessage())) {
                        Intent intent = new Intent(mContext, CY_PwdLoginActivity.class);
                        startActivity(intent);
                        Toast.makeText(mContext, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                        CustomApplication.manager.exit();
                    } else {
                        if (listResult.isTerminalExistFlag()) {
                            if (!ListUtils.isEmpty(listResult.getListObject())) {
                                mRecyclerView.setVisibility(View.VISIBLE);
                                llViewDefault.setVisibility(View.GONE);
                                // The first entry becomes the autoplay source; for example, with
                                // three cameras, entry 0 plays and all three appear in the grid.
                                mSource = listResult.getListObject().get(0).getIpoutaddress();
                                /*需要请求单个视频地址后再播放*/
                                if(SystemConfig.EVN == 1 || SystemConfig.EVN == 6 || SystemConfig.EVN == 8) {
                                    // The address lookup runs asynchronously, so the grid is
                                    // filled before that camera starts playing.
                                    getOutputAddress(listResult.getListObject().get(0));
                                }else {
                                    if (!StringTool.isEmpty(mSource)) {
                                        videoPlayer.setUp(mSource, true, mTitle);
                                        videoPlayer.startPlayLogic();
                                    } else {
                                        Toast.makeText(mContext, "获取播放地址失败！", Toast.LENGTH_SHORT).show();
                                    }
                                }
                                // Entries are appended, not replacing what is there, and the grid
                                // is then refreshed.
                                mLists.addAll(listResult.getListObject());
                                mAdapter.notifyDataSetChanged();
                            } else {
                                mRecyclerView.setVisibility(View.GONE);
                                llViewDefault.setVisibility(View.VISIBLE);
                                // An empty list clears the grid, and onLoadError also hides the
                                // whole video list block and sets the placeholder text.
                                mLists.clear();
                                mAdapter.notifyDataSetChanged();
                                onLoadError();
                            }
                        } else {
                            mRecyclerView.setVisibility(View.GONE);
                            llViewDefault.setVisibility(View.VISIBLE);
                            // When the terminal flag is false, the server's errMessage is shown as
                            // is.
                            Toast.makeText(mContext, listResult.getErrMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    Toast.makeText(mContext, "暂无数据，请稍候再试", Toast.LENGTH_SHORT).show();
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
                hideLoading();
            }
        });
    }

    private void showLoading() {
        progressDialog.show();
    }


    private void hideLoading() {
        // cancel both dismisses the dialog and marks it cancelled; it may be shown again
        // afterwards.
        progressDialog.cancel();
    }

    /**
     * 设置出错显示提示
     */
    public void onLoadError() {
        // Hides the whole camera section, not just the grid, and fills the placeholder with the
        // default text.
        llVideoLists.setVisibility(View.GONE);
        llViewDefault.setVisibility(View.VISIBLE);
        tvDefaultInfo.setText(getResources().getString(R.string.str_default_info));
    }


    /**
     * ==========================*********under the code is to play video*********======================================
     */
    private void initPlayer() {
        mTitle = "远程看店";
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(R.drawable.play);
        // Null drawables remove the thin progress bar shown under the video.
        videoPlayer.setBottomShowProgressBarDrawable(null, null);
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        videoPlayer.getBackButton().setVisibility(View.GONE);
        videoPlayer.getFullscreenButton().setVisibility(View.VISIBLE);

        // Orientation tracking stays off until onPrepared, so rotating before any video loads does
        // nothing.
        orientationUtils = new OrientationUtils(this, videoPlayer);
        orientationUtils.setEnable(false);

        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // resolveByClick switches the screen orientation before the fullscreen window
                // opens; the two boolean arguments to startWindowFullscreen control whether the
                // action bar and status bar are hidden.
                orientationUtils.resolveByClick();

                videoPlayer.startWindowFullscreen(mContext, false, true);
            }
        });
        // Touch gestures on the player are turned off, and automatic rotation and landscape lock
        // are left to orientationUtils.
        videoPlayer.setAutoFullWithSize(true);
        videoPlayer.setShowFullAnimation(true);
        videoPlayer.setIsTouchWiget(false);
        videoPlayer.setRotateViewAuto(false);
        videoPlayer.setLockLand(false);
        videoPlayer.setNeedLockFull(true);
        videoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                // This is the only place isPlay becomes true, and nothing resets it.
                // onConfigurationChanged depends on it.
                orientationUtils.setEnable(true);
                isPlay = true;
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                // Leaving fullscreen returns the activity to portrait.
                if (orientationUtils != null) {
                    orientationUtils.backToProtVideo();
                }
            }
        });
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onPause() {
        // getCurrentPlayer reaches the fullscreen player if one is open, so pausing still works
        // while in fullscreen.
        videoPlayer.getCurrentPlayer().onVideoPause();
        super.onPause();
        isPause = true;
    }

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onResume() {
        // Resumes the current player with false as its argument; isPause is cleared afterwards so
        // rotation handling starts again.
        videoPlayer.getCurrentPlayer().onVideoResume(false);
        super.onResume();
        isPause = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released whether or not a video reached onPrepared.
        videoPlayer.getCurrentPlayer().release();
        // Listeners are released only if orientationUtils was created, that is, if initPlayer ran.
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    @Override
    public void onBackPressed() {
        if (orientationUtils != null) {
            // The activity returns to portrait first; if a fullscreen window was open,
            // backFromWindowFull closes it and the back press stops there.
            orientationUtils.backToProtVideo();
        }

        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The player handles the change only after a video has been prepared and while the
        // activity is not paused.
        if (isPlay && (!isPause)) {
            videoPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }


    @OnClick({R.id.ccwb_common_title_bar_layout_left})
    public void onClick(View view) {
        // The title bar's left button acts like the system back key, which also closes fullscreen
        // first.
        switch (view.getId()) {
            case R.id.ccwb_common_title_bar_layout_left:
                onBackPressed();
                break;
        }
    }
}
