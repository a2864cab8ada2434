/*
 * Shows a merchant's profile, a three-column grid of camera entries and a horizontal strip of
 * sensor readings, and plays a live camera stream on a SurfaceView. onCreate fires two xUtils
 * POSTs (user info and camera list) and one OKHttp3Task request (sensors), and each response fills
 * its view or adapter on the UI thread. Tapping a camera tile or the pause image shows the
 * progress dialog and calls MonitorUtils.login. The result comes back through onLoginResult, which
 * calls initReal to start a live stream for the serial number held in mSource. onStart starts and
 * binds KeepaliveService when not yet bound, onStop stops the current play session, and onDestroy
 * unbinds.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.mellavan.bright_kitchen.bean.SensormonitorBean;
import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.base.CustomApplication;
import cn.mellavan.common.constant.SharedPrefrenceUtils;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.JsonUtils;
import cn.mellavan.common.util.ListUtils;
import cn.mellavan.common.util.LoadingUtils;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.common.util.MonitorUtils;
import cn.mellavan.common.util.StringTool;
import cn.mellavan.cybiz.app.common.entity.CY_UserInfoResult;
import cn.mellavan.cybiz.app.common.entity.ynentity.YN_VieoResult;
import cn.mellavan.cybiz.app.ui.activity.CY_PwdLoginActivity;
import cn.mellavan.recyclerview_adapter.CommonAdapter;
import cn.mellavan.recyclerview_adapter.base.ViewHolder;
import cn.mellavan.scbiz.app.ui.R;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gyf.barlibrary.ImmersionBar;
import com.gallerix.y_15_self_check.util.okhttps.IBeanCallBack;
import com.gallerix.y_15_self_check.util.okhttps.OKHttp3Task;
import com.shehuan.niv.NiceImageView;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.uniview.airimos.Player;
import com.uniview.airimos.listener.OnLoginListener;
import com.uniview.airimos.manager.ServiceManager;
import com.uniview.airimos.parameter.LoginParam;
import com.uniview.airimos.service.KeepaliveService;
import com.uniview.airimos.thread.RecvStreamThread;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Implements both listener interfaces itself: the keepalive service reports a lost connection
 * through onKeepaliveFailed, and MonitorUtils.login reports its outcome through onLoginResult.
 */
public class RemoteShopActivity_GanSu extends CustomActivity implements
        KeepaliveService.OnKeepaliveListener, OnLoginListener {
    private static final String TAG = "RemoteShopActivity";

    @BindView(R.id.ccwb_common_title_bar_layout_left)
    LinearLayout mCcwbCommonTitleBarLayoutLeft;
    @BindView(R.id.ccwb_common_title_bar_tv_title)
    TextView mCcwbCommonTitleBarTvTitle;
    @BindView(R.id.video_layout)
    FrameLayout videoLayout;
    @BindView(R.id.surface_view)
    SurfaceView mSurfaceView;
    @BindView(R.id.loading)
    TextView loadTv;
    @BindView(R.id.pause_img)
    ImageView pauseImg;
    private boolean isPause;
    private boolean isPlay;
    /**
     * Serial number of the camera to stream. The camera-list response sets it to the first entry,
     * a tile tap overwrites it with that tile's serial, and initReal shows a toast instead of
     * streaming when it is empty.
     */
    private String mSource = "";
    private RemoteShopActivity_GanSu mContext;
    /**
     * No method here assigns it, so it stays "real". initReal returns early for "historical", and
     * onStop picks stopLive or stopReplay by this value.
     */
    private String VIDEO_TYPE = "real";
    private Player mPlayer;
    private RecvStreamThread mRecvStreamThread = null;
    private OrientationUtils orientationUtils;
    /**
     * Set in onServiceConnected, and mBound becomes true only there. mBindRequested is set as soon
     * as bindService is called, and onDestroy checks it.
     */
    private KeepaliveService mService = null;
    private boolean mBound = false;
    private boolean mBindRequested = false;
    @BindView(R.id.img_tell)
    ImageView imgTell;
    @BindView(R.id.tv_comapnyname)
    TextView tvComapnyname;
    @BindView(R.id.tv_xinyong)
    TextView tvXinyong;
    @BindView(R.id.tv_liulanliang)
    TextView tvLiulanliang;
    @BindView(R.id.tv_like)
    TextView tvLike;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    @BindView(R.id.tv_default_info)
    TextView tvDefaultInfo;
    @BindView(R.id.iv_default)
    ImageView ivDefault;
    @BindView(R.id.ll_view_default)
    LinearLayout llViewDefault;
    @BindView(com.gallerix.y_15_self_check.R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_video_lists)
    LinearLayout llVideoLists;

    /**
     * Wraps mLists directly, so responses that add to or clear mLists must be followed by
     * notifyDataSetChanged to redraw the grid.
     */
    private CommonAdapter<YN_VieoResult.ListObjectBean> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remote_shop_gansu);
        ButterKnife.bind(this);
        mContext = this;
        initTitleBar();
        // The dialog must exist before initData, because getdateListData calls showLoading
        // straight away.
        setProgressDialog();
        // initData must come before initView, since the grid adapter wraps whatever list mLists
        // holds when it is constructed.
        initData();
        initView();
        initialize();
        initData2();
        // The sensor adapter is built before initOkHttp sends its request, because the success
        // callback calls notifyDataSetChanged on mAgentAdapter.
        okAdapter();
        initOkHttp();
    }

    /**
     * Renders mAgentList, which only initOkHttp's success callback fills, by appending.
     */
    private CommonAdapter<SensormonitorBean.ListObjectBean> mAgentAdapter;
    private List<SensormonitorBean.ListObjectBean> mAgentList = new ArrayList<>();
    @BindView(R.id.sensormonitor_rv)
    RecyclerView sensormonitorRv;

    private void initTitleBar() {
        ImmersionBar.with(this).statusBarColor(R.color.color_38afff).init();
        mCcwbCommonTitleBarTvTitle.setText(getResources().getString(R.string.home_shanghu_entry_yckd));
        mCcwbCommonTitleBarLayoutLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    private void initialize() {
        // The callback is registered before mPlayer is created, which is why surfaceChanged checks
        // mPlayer for null.
        mSurfaceView.getHolder().addCallback(new surfaceCallback());
        mPlayer = new Player();
        mPlayer.AVInitialize(mSurfaceView.getHolder());
    }

    //设置传感器监控的适配器
    private void okAdapter() {
        // Horizontal single-row list of sensor cards.
        sensormonitorRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mAgentAdapter = new CommonAdapter<SensormonitorBean.ListObjectBean>(this, R.layout.item_sensor_monitor1, mAgentList) {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            protected void convert(ViewHolder holder, final SensormonitorBean.ListObjectBean listObjectBean, int position) {
                holder.setText(R.id.sensor_tv1, "" + listObjectBean.getAddr());
                // Keeps the first ten characters of the timestamp, e.g. "yyyy-MM-dd HH:mm:ss"
                // becomes "yyyy-MM-dd". The string must be at least ten characters long, or
                // substring throws.
                String sub_currenttime = listObjectBean.getCurrenttime().substring(0, 10);
                holder.setText(R.id.sensor_tv4, "时间: " + sub_currenttime);
                //处理 传感器状态
                String currentwarnstate = listObjectBean.getCurrentwarnstate();
                // Warn states "0" and "2" share the blue text and limit1 background, and "1" uses
                // yellow text with the limit2 background. Any other value sets none of these three
                // views.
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
                //处理 类别: 1：温度  2：湿度 3：可燃气
                String type = listObjectBean.getType();
                // The sensor type chooses the icon and the unit suffix: 1 uses ℃, 2 uses %rh and 3
                // uses %LEL. For example, with min 0 and max 10 on type 1, the range text reads
                // "要求范围: 0~10 ℃".
                if (type.equals("1")) {
                    holder.setImageResource(R.id.sensor_iv2, R.drawable.wendu);
                    holder.setText(R.id.sensor_tv2, "当前值: " + listObjectBean.getCurrentvalue() + " ℃");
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
                //跳转历史
                holder.setOnClickListener(R.id.sensor_ll, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(RemoteShopActivity_GanSu.this, Sensormonitor_historyActivity.class);
                        intent.putExtra("id", listObjectBean.getId());
                        intent.putExtra("type", listObjectBean.getType());
                        intent.putExtra("addr", listObjectBean.getAddr());
                        // The range passed to the history screen always uses degree signs whatever
                        // the type, e.g. min 0 and max 10 gives "0°~10°".
                        intent.putExtra("requirements", listObjectBean.getMixnum() + "°~" + listObjectBean.getMaxnum() + "°");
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
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("userkey", SharedPrefrenceUtils.getString(getApplicationContext(), "userkey"));
        stringStringHashMap.put("type", "");
        // Passing the main looper makes the callbacks run on the UI thread, so they can touch
        // views directly.
        OKHttp3Task okHttp3Task = OKHttp3Task.newInstance(stringStringHashMap, getMainLooper());
        okHttp3Task.test().responseBean(SystemConfig.URL.SENSOR_MONITOR, new IBeanCallBack<SensormonitorBean>() {
            @Override
            public void success(String result, SensormonitorBean tucuobenBean) {
                LoadingUtils.hideDialog();
                // Nothing is shown when the terminal flag is false. When it is true, readings are
                // appended to mAgentList, so a repeated request would duplicate cards; onCreate
                // calls this only once.
                if (tucuobenBean.isTerminalExistFlag() == true) {
                    List<SensormonitorBean.ListObjectBean> listObject = tucuobenBean.getListObject();
                    if (listObject != null && listObject.size() > 0) {
                        mAgentList.addAll(listObject);
                        mAgentAdapter.notifyDataSetChanged();
                    } else {
                        // When the list is empty, the default placeholder is shown and the sensor
                        // strip is hidden.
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

    /**
     * Only surfaceChanged does real work: it tells the player the new display size so video scales
     * to the view.
     */
    class surfaceCallback implements SurfaceHolder.Callback {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            Log.d(TAG, "===== surfaceCreated =====");
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width,
                                   int height) {
            Log.d(TAG, "===== surfaceChanged =====");
            if (mPlayer != null) {
                mPlayer.changeDisplaySize(width, height);
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            Log.d(TAG, "===== surfaceDestroyed =====");
        }
    }

    private void initData2() {
        LoginParam params = new LoginParam();
        params.setServer("203.0.113.10");
        params.setPort(Integer.parseInt("52060"));
        params.setUserName("YOUR_USERNAME");
        params.setPassword("YOUR_PASSWORD");

        // Tapping the pause image logs in again and streams whatever mSource currently holds,
        // which after the list loads is the first camera unless a tile was tapped.
        pauseImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoading();
                MonitorUtils.login(RemoteShopActivity_GanSu.this);
                // The Handler is created on the UI thread, so the runnable runs there. It hides
                // the loading text after 2500 ms whatever the login outcome.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        loadTv.setVisibility(View.GONE);
                    }
                }, 2500);
            }
        });
    }

    private String mUserkey;
    private List<YN_VieoResult.ListObjectBean> mLists;

    private void initData() {
        // Cached here because getdateListData reads mUserkey, while getInfoData reads shared
        // preferences again itself.
        mUserkey = SystemUtils.getSharedPreferences(mContext, "userkey");
        if (ListUtils.isEmpty(mLists)) {
            mLists = new ArrayList<>();
        }
        // Both POSTs run at the same time. Each calls hideLoading in onFinished, so the first
        // response to finish closes the dialog that getdateListData opened.
        getInfoData();
        getdateListData();
    }

    private void initView() {
        // The null check keeps the grid adapter from being rebuilt if initView runs again.
        if (mAdapter == null) {
            mAdapter = new CommonAdapter<YN_VieoResult.ListObjectBean>(mContext, R.layout.item_remote_view, mLists) {
                @RequiresApi(api = Build.VERSION_CODES.N)
                @Override
                protected void convert(ViewHolder holder, YN_VieoResult.ListObjectBean bean, int position) {
                    holder.setText(R.id.tv_info, bean.getAddr());
                    NiceImageView media = (NiceImageView) holder.getView(R.id.iv_remote_img);
                    // A picture is loaded only when the URL is non-empty. Otherwise the recycled
                    // view keeps whatever image it last showed.
                    if (!StringTool.isEmpty(bean.getVideopic())) {
                        Glide.with(mContext).load(bean.getVideopic()).into(media);
                    }
                    holder.setOnClickListener(R.id.ll_item_remote, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            LogUtil.e("ddsfec", "播放地址 " + bean.getIpoutaddress());
                            showLoading();
                            // The tapped camera's serial becomes the stream source before login,
                            // so initReal streams this tile after a successful login.
                            mSource = bean.getSerialnumber();
                            MonitorUtils.login(RemoteShopActivity_GanSu.this);
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    loadTv.setVisibility(View.GONE);
                                }
                            }, 2500);
                        }
                    });
                }
            };
            // Three tiles per row.
            GridLayoutManager rightManager = new GridLayoutManager(mContext, 3);
            mRecyclerView.setLayoutManager(rightManager);
            mRecyclerView.setAdapter(mAdapter);
        }
    }

    private void getInfoData() {
        String url = SystemConfig.URL.YN_GET_USER_URL;
        RequestParams params = new RequestParams(url);
        // Both the user id and the user key come from shared preferences.
        params.addBodyParameter("userid", SystemUtils.getSharedPreferences(mContext, "userid"));
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(mContext, "userkey"));
        LogUtil.e("url", url);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // onFinished still runs after an error, so the dialog is closed here too.
                Toast.makeText(mContext, "暂无数据，请稍候再试", Toast.LENGTH_SHORT).show();
                ex.printStackTrace();
            }

            @Override
            public void onFinished() {
                hideLoading();
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                try {
                    CY_UserInfoResult entity = new Gson().fromJson(result, CY_UserInfoResult.class);
                    // A "usertimeout" error is checked before the terminal flag. It opens the
                    // password login screen and calls exit on the application's manager.
                    if ("usertimeout".equals(entity.getErrMessage())) {
                        Intent intent = new Intent(mContext, CY_PwdLoginActivity.class);
                        startActivity(intent);
                        Toast.makeText(mContext, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                        CustomApplication.manager.exit();
                    } else {
                        if (entity.isTerminalExistFlag()) {
                            // The profile fields are filled only when the terminal flag is true.
                            // Any exception in parsing or filling is caught and shown as the
                            // no-data toast.
                            setViewData(entity.getListObject().getUser());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(mContext, "暂无数据，请稍候再试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void setViewData(CY_UserInfoResult.ListObjectBean.UserBean bean) {
        tvComapnyname.setText(bean.getEntname());
        // Counts are converted with String.valueOf so setText gets text, e.g. a view count of 12
        // shows as "12".
        tvLiulanliang.setText(String.valueOf(bean.getLiulan()));
        tvLike.setText(String.valueOf(bean.getDianzan()));
    }

    private void getdateListData() {
        final String url = SystemConfig.URL.YN_VIDEO_URL;
        RequestParams param = new RequestParams(url);
        param.addBodyParameter("userkey", mUserkey);
        // Opens the spinner, which onFinished closes whether the request succeeds, fails or is
        // cancelled.
        showLoading();
        LogUtil.e("url", url);
        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(mContext, "暂无数据，请稍候再试", Toast.LENGTH_SHORT).show();
                ex.printStackTrace();
            }

            @Override
            public void onFinished() {
                hideLoading();
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                // An empty body is ignored without a message, though onFinished still hides the
                // dialog.
                if (!StringTool.isEmpty(result)) {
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
                                    // The first camera's serial becomes the default source, so
                                    // pressing the pause image without tapping a tile streams that
                                    // camera.
                                    mSource = listResult.getListObject().get(0).getSerialnumber();
                                    if (!StringTool.isEmpty(mSource)) {
                                    }
                                    // New entries are appended to the list the adapter wraps, then
                                    // the grid is redrawn.
                                    mLists.addAll(listResult.getListObject());
                                    mAdapter.notifyDataSetChanged();
                                } else {
                                    // An empty camera list clears the grid, and onLoadError hides
                                    // the whole video section behind the placeholder text.
                                    mLists.clear();
                                    mAdapter.notifyDataSetChanged();
                                    onLoadError();
                                }
                            }
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private ProgressDialog progressDialog;

    private void setProgressDialog() {
        // The dialog is not cancelable, so it stays up until hideLoading runs, either from a
        // request's onFinished or from the login path.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("系统提示");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("正在加载，请稍候");
        progressDialog.setCancelable(false);
    }

    private void showLoading() {
        progressDialog.show();
    }

    private void hideLoading() {
        progressDialog.cancel();
    }

    /**
     * Hides the video list section and shows the default view with the no-data string. The sensor
     * strip is handled separately.
     */
    public void onLoadError() {
        llVideoLists.setVisibility(View.GONE);
        llViewDefault.setVisibility(View.VISIBLE);
        tvDefaultInfo.setText(getResources().getString(R.string.str_default_info));
    }

    @Override
    public void onLoginResult(long code, String message) {
        Log.i("liyy", code + "|" + message);
        // Code 0 means success and goes on to start the stream. Any other code closes the dialog
        // and asks the user to open the camera again.
        if (code != 0) {
            hideLoading();
            Toast.makeText(mContext, "登录失败，请重新打开摄像头", Toast.LENGTH_SHORT).show();
        } else {
            initReal();
        }
    }

    private void initReal() {
        // The null and "historical" checks come first, so live playback starts only for the
        // real-time mode.
        if (VIDEO_TYPE == null || VIDEO_TYPE.equals("historical")) {
            return;
        }
        if (!StringTool.isEmpty(mSource)) {
            // getResource reports back through handler, and messages 1 and 2 both hide the pause
            // image. The dialog is hidden right after startLive returns, without waiting for the
            // first frame.
            MonitorUtils.getResource(mSource, handler);
            MonitorUtils.startLive(mSource, mPlayer);
            hideLoading();
        } else {
            hideLoading();
            Toast.makeText(mContext, "未找到监控资源,请返回上级菜单", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onStop() {
        // Ends the live session on the player's current play session and stops decoding. The
        // matching branch below does the same for replay.
        if (VIDEO_TYPE.equals("real")) {
            ServiceManager.stopLive(mPlayer.getPlaySession(), null);
            if (mRecvStreamThread != null)
                mRecvStreamThread.interrupt();
            mPlayer.AVStopPlay();
        }
        if (VIDEO_TYPE.equals("historical")) {
            //停止回放
            ServiceManager.stopReplay(mPlayer.getPlaySession(), null);
            if (mRecvStreamThread != null) {
                mRecvStreamThread.interrupt();
                mRecvStreamThread = null;
            }
            mPlayer.AVStopPlay();
        }
        LogUtil.e("RemoteShopActivity", "onStop: --->stop");
        // The pause image is shown again so the user can tap it to log in and restart the stream
        // after returning.
        pauseImg.setVisibility(View.VISIBLE);
        super.onStop();
    }

    @Override
    public void onStart() {
        // The service is both started and bound, so it can outlive the binding. The request is
        // skipped once onServiceConnected has marked the activity bound.
        if (!mBound) {
            Intent intent = new Intent(this, KeepaliveService.class);
            startService(intent);
            bindService(intent, mConnection, BIND_AUTO_CREATE);
            mBindRequested = true;
        }
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding happens only once onStart has requested a binding.
        if (mBindRequested) {
            unbindService(mConnection);
            stopService(new Intent(this, KeepaliveService.class));
        }
    }

    @Override
    public void onKeepaliveFailed() {
        // A lost keepalive only shows a toast. Playback and the binding are left as they are.
        Toast.makeText(mContext, "与服务器连接断开，请重新进入当前页面", Toast.LENGTH_SHORT).show();
    }

    /**
     * Created on the UI thread, so MonitorUtils.getResource's messages are handled there. Message
     * codes 1 and 2 have the same effect.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                pauseImg.setVisibility(View.GONE);
            }
            if (msg.what == 2) {
                pauseImg.setVisibility(View.GONE);

            }
        }
    };

    private ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // Casting to KeepaliveBinder gives direct access to the service. start receives this
            // activity, which implements OnKeepaliveListener.
            KeepaliveService.KeepaliveBinder binder = (KeepaliveService.KeepaliveBinder) service;
            mService = binder.getService();
            mService.start(RemoteShopActivity_GanSu.this);
            mBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            // Clearing mBound lets the next onStart start and bind the service again.
            mBound = false;
        }
    };


}
