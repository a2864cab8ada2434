/*
 * Plays a remote video stream through LibVLC into a SurfaceView and lists the user's video feeds
 * in a three-column grid. onCreate builds the loading dialog, the LibVLC player bound to the
 * surface and the list, then posts the stored user key to fetch the feed list; the first entry
 * fills the header and supplies playingId. Tapping a grid item or the pause image posts that id to
 * a second endpoint, reads a stream address from the first element of the reply, and hands it to
 * playVLC. mLists is shared with the adapter by reference; the player is stopped in onStop and
 * released along with LibVLC in onDestroy.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.base.CustomApplication;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.JsonUtils;
import cn.mellavan.common.util.ListUtils;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.common.util.StringTool;
import cn.mellavan.cybiz.app.common.entity.ynentity.YN_VieoResult;
import cn.mellavan.cybiz.app.ui.activity.CY_PwdLoginActivity;
import cn.mellavan.recyclerview_adapter.CommonAdapter;
import cn.mellavan.recyclerview_adapter.base.ViewHolder;
import cn.mellavan.scbiz.app.ui.R;

import com.shehuan.niv.NiceImageView;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.util.ArrayList;
import java.util.List;

import org.videolan.libvlc.IVLCVout;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

@SuppressLint("NonConstantResourceId")
public class RemoteShopVLCActivity extends CustomActivity implements IVLCVout.OnNewVideoLayoutListener  {
    private static final String TAG = "JavaActivity";
    private static String SAMPLE_URL = "rtsp://camera.example/stream";
    @BindView(R.id.jz_video)
    SurfaceView jzVideo;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.pause_img)
    ImageView pauseImg;
    @BindView(R.id.video_layout)
    FrameLayout videoLayout;
    @BindView(R.id.masklayout)
    RelativeLayout masklayout;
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
    @BindView(R.id.img_tell)
    ImageView imgTell;
    /**
     * This id comes from a different R class than the other bindings, and the binding class looks
     * it up the same way.
     */
    @BindView(com.gallerix.y_15_self_check.R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_video_lists)
    LinearLayout llVideoLists;
    @BindView(R.id.iv_default)
    ImageView ivDefault;
    @BindView(R.id.tv_default_info)
    TextView tvDefaultInfo;
    @BindView(R.id.ll_view_default)
    LinearLayout llViewDefault;
    @BindView(R.id.activity_company_detail)
    LinearLayout activityCompanyDetail;

    private String mUserkey;
    /**
     * Same object as this; it is used inside the anonymous adapter and HTTP callbacks, where this
     * refers to the callback instead.
     */
    private RemoteShopVLCActivity mContext;
    private static final int SURFACE_BEST_FIT = 0;
    private static final int SURFACE_FIT_SCREEN = 1;
    private static final int SURFACE_FILL = 2;
    private static final int SURFACE_16_9 = 3;
    private static final int SURFACE_4_3 = 4;
    private static final int SURFACE_ORIGINAL = 5;
    private static int CURRENT_SIZE = SURFACE_BEST_FIT;
    /**
     * One dialog is shared by both requests; each request shows it and hides it again in its
     * onFinished.
     */
    private ProgressDialog progressDialog;
    private String mTitle;
    /**
     * The adapter reads mLists directly, so any change to mLists only shows up after
     * notifyDataSetChanged.
     */
    private CommonAdapter<YN_VieoResult.ListObjectBean> mAdapter;
    private List<YN_VieoResult.ListObjectBean> mLists;
    private OrientationUtils orientationUtils;
    private final Handler mHandler = new Handler();
    private static final boolean ENABLE_SUBTITLES = true;
    private View.OnLayoutChangeListener mOnLayoutChangeListener = null;

    private LibVLC mLibVLC = null;
    private MediaPlayer mMediaPlayer = null;
    /**
     * The video size fields are filled by onNewVideoLayout whenever LibVLC reports a new layout.
     */
    private int mVideoHeight = 0;
    private int mVideoWidth = 0;
    private int mVideoVisibleHeight = 0;
    private int mVideoVisibleWidth = 0;
    private int mVideoSarNum = 0;
    private int mVideoSarDen = 0;
    private String mSource = ""; //播放源地址
    private String playingUrl = ""; //视频播放地址
    /**
     * Holds the id of the first listed video and is what the pause image requests; it stays empty
     * until the list request succeeds, so an earlier tap sends an empty videoid.
     */
    private String playingId = ""; //视频id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remote_shop_vlc);
        // Binding must come before initLibVLC and any other view access, because the bound fields
        // are null until this call.
        ButterKnife.bind(this);
        mContext = RemoteShopVLCActivity.this;
        // The dialog has to exist before initData, since the list request calls showLoading at
        // once.
        setProgressDialog();

        initLibVLC();
        pauseImg.setVisibility(View.GONE); //这里隐藏暂停
        // initData runs before initView so that mLists is already non-null when the adapter is
        // built around it.
        initData();
        initView();


    }

    //播放之前先初始化对象
    private void initLibVLC() {
        // Create a new media player
        final ArrayList<String> args = new ArrayList<String>();
        // The -vvv option sets LibVLC logging to its most verbose level.
        args.add("-vvv");

        mLibVLC = new LibVLC(this, args);
        mMediaPlayer = new MediaPlayer(mLibVLC);
        final IVLCVout vlcVout = mMediaPlayer.getVLCVout();
        // The surface has to be set before attachViews; passing this as the listener routes size
        // changes to onNewVideoLayout.
        vlcVout.setVideoView(jzVideo);
        vlcVout.attachViews(this);
    }

    //填充参数
    private void setViewData(YN_VieoResult.ListObjectBean bean) {
        // Fills the header from one list entry, and is called with the first one. The two counts
        // go through String.valueOf so the TextView receives text whatever their type.
        tvComapnyname.setText(bean.getEntname());
        tvLiulanliang.setText(String.valueOf(bean.getLiulan()));
        tvLike.setText(String.valueOf(bean.getDianzan()));
    }

    private void setProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("系统提示");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("正在加载，请稍候");
        // Not cancellable, so the spinner blocks the screen until hideLoading runs from a
        // request's onFinished.
        progressDialog.setCancelable(false);
    }

    private void initData() {
        // The user key is read once here and sent as the userkey body parameter by both requests.
        mUserkey = SystemUtils.getSharedPreferences(mContext, "userkey");
        // The guard makes sure a list object exists before initView hands it to the adapter.
        if (ListUtils.isEmpty(mLists)) {
            mLists = new ArrayList<>();
        }
        getdateListData();
    }

    private void initView() {
        // The adapter is built only once, and later updates go through mLists plus
        // notifyDataSetChanged.
        if (mAdapter == null) {
            mAdapter = new CommonAdapter<YN_VieoResult.ListObjectBean>(mContext, R.layout.item_remote_view, mLists) {
                @RequiresApi(api = android.os.Build.VERSION_CODES.N)
                @Override
                protected void convert(ViewHolder holder, YN_VieoResult.ListObjectBean bean, int position) {
                    // Each grid cell shows only the entry's addr text.
                    holder.setText(R.id.tv_info, bean.getAddr());
                    NiceImageView remoteImage = holder.getView(R.id.iv_remote_img);

                    holder.setOnClickListener(R.id.ll_item_remote, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            LogUtil.e("ddsfec","onClick: " + bean.getId());
                            // Concatenating with an empty string turns the id into a String for
                            // the request body, whatever its type. Tapping a cell plays that video
                            // directly.
                            getdataById("" + bean.getId());
                        }
                    });
                }
            };
            GridLayoutManager rightManager = new GridLayoutManager(mContext, 3);
            recyclerView.setLayoutManager(rightManager);
            recyclerView.setAdapter(mAdapter);
        }
    }

    /**
     * Posts the user key to fetch the feed list. It is called only from initData, so it runs once
     * per screen; onFinished hides the spinner after either success or error.
     */
    private void getdateListData() {
        String url = SystemConfig.URL.YN_VIDEO_URL;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("userkey", mUserkey);
        showLoading();
        LogUtil.e("param", params.toString());
        LogUtil.e("url", url);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                // An empty response body changes nothing on screen.
                if (!StringTool.isEmpty(result)) {
                    YN_VieoResult listResult;
                    try {
                        listResult = JsonUtils.deserialize(result, YN_VieoResult.class);
                        // An expired session opens the password login screen, shows a toast and
                        // exits through the application's manager.
                        if ("usertimeout".equals(listResult.getErrMessage())) { //帐号过期
                            Intent intent = new Intent(mContext, CY_PwdLoginActivity.class);
                            startActivity(intent);
                            Toast.makeText(mContext, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                            CustomApplication.manager.exit();
                        } else { //正常请求
                            // When the terminal flag is false, no branch runs and only the spinner
                            // is removed.
                            if (listResult.isTerminalExistFlag()) { //终端是否存在
                                //解析数据,是否有视频数据
                                if (!ListUtils.isEmpty(listResult.getListObject())) {
                                    recyclerView.setVisibility(View.VISIBLE); //表示列表数据有值
                                    llViewDefault.setVisibility(View.GONE);
                                    pauseImg.setVisibility(View.VISIBLE); //改为能播放
                                    // The first entry becomes the default video. For example,
                                    // entries A(id 7) and B(id 9) give playingId "7", a header
                                    // filled from A, and a grid showing A and B.
                                    playingId = listResult.getListObject().get(0).getId() + "";
                                    setViewData(listResult.getListObject().get(0)); //填充数据
                                    // The new entries are appended to the shared list, and the
                                    // adapter is then told to redraw.
                                    mLists.addAll(listResult.getListObject());
                                    mAdapter.notifyDataSetChanged();
                                } else {
                                    // An empty list clears the grid and switches to the
                                    // placeholder view.
                                    mLists.clear();
                                    mAdapter.notifyDataSetChanged();
                                    onLoadError(); //该方法用于设置默认视图
                                }
                            }

                        }
                    } catch (Exception e) {
                        // Any parse or UI failure inside the success path also falls back to the
                        // placeholder view.
                        e.printStackTrace();
                        onLoadError(); //该方法用于设置默认视图
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network error only shows a toast; the placeholder view is not shown.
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
     * Resolves one video id to its stream address and plays it. It is used by grid taps and by the
     * pause image.
     */
    private void getdataById(String id) { //获取视频地址
        String url = SystemConfig.URL.YN_VIDEO_URL_id;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("userkey", mUserkey);
        params.addBodyParameter("videoid", id);
        showLoading();
        LogUtil.e("param", params.toString());
        LogUtil.e("url", url);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                // The pause image is shown first so it stays available if playVLC rejects the
                // address; playVLC hides it again once playback starts.
                pauseImg.setVisibility(View.VISIBLE);
                if (!StringTool.isEmpty(result)) {
                    Bean bean = JsonUtils.deserialize(result, Bean.class);
                    // The address is null when the reply or its data list is empty, otherwise it
                    // is data[0].ipoutaddress; a null address makes playVLC show a toast instead
                    // of playing.
                    String address = (bean == null || ListUtils.isEmpty(bean.getData())) ? null : bean.getData().get(0).getIpoutaddress();
                    playVLC(address);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The error path restores the pause image that onClick hid, so the user can retry.
                pauseImg.setVisibility(View.VISIBLE);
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
        // cancel dismisses the shared dialog, whichever request started it.
        progressDialog.cancel();
    }

    /**
     * 初始化数据错误回显
     */
    public void onLoadError() {
        // The whole list section is hidden and the placeholder is shown with the default message
        // from resources.
        llVideoLists.setVisibility(View.GONE);
        llViewDefault.setVisibility(View.VISIBLE);
        tvDefaultInfo.setText(getResources().getString(R.string.str_default_info));
    }


    @Override
    protected void onStart() {
        // Runs each time the activity becomes visible, including a return after onStop has stopped
        // playback.
        super.onStart();
        //改变暂停按钮，点击能过得到视频
        pauseImg.setVisibility(View.VISIBLE);
    }


    /**
     * A null or empty url only shows a toast and leaves the player alone; otherwise the current
     * media is replaced and playback starts.
     */
    public void playVLC(String url) {
        LogUtil.e("ddsfec","playVLC: url " + url);
        if (url == null || url.equals("")) {
            Toast.makeText(mContext, "视频异常", Toast.LENGTH_SHORT).show();
        } else {
            Media media = new Media(mLibVLC, Uri.parse(url));
            mMediaPlayer.setMedia(media);
            // setMedia makes the player keep its own reference to the media, so the local handle
            // is released right away.
            media.release();
            mMediaPlayer.play();
            pauseImg.setVisibility(View.GONE);
        }

    }


    @Override
    protected void onStop() {
        super.onStop();
        // Playback stops whenever the screen is hidden; onStart brings back the pause image so it
        // can be restarted.
        mMediaPlayer.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Views are detached before the player is released, and the player is released before the
        // LibVLC instance it was created from.
        mMediaPlayer.getVLCVout().detachViews();
        mMediaPlayer.release();
        mLibVLC.release();
    }


    @TargetApi(android.os.Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onNewVideoLayout(IVLCVout vlcVout, int width, int height, int visibleWidth, int visibleHeight, int sarNum, int sarDen) {
        // Only stores the reported sizes and sample aspect ratio; LibVLC calls this because of
        // attachViews(this).
        mVideoWidth = width;
        mVideoHeight = height;
        mVideoVisibleWidth = visibleWidth;
        mVideoVisibleHeight = visibleHeight;
        mVideoSarNum = sarNum;
        mVideoSarDen = sarDen;

    }

    /**
     * JSON shape of the reply to the video-id request. getdataById reads only data[0].ipoutaddress
     * from it.
     */
    public static class Bean {

        private String msg;
        private boolean flag;
        private List<DataBean> data;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public boolean isFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * Holds one device record; every field is kept as the string the server sends.
         */
        public static class DataBean {

            private String id;
            private String entname;
            private String bindcompid;
            private String ipaddress;
            /**
             * The stream address that getdataById passes to playVLC.
             */
            private String ipoutaddress;
            private String regno;
            private String label;
            private String createtime;
            private String userid;
            private String status;
            private String liulan;
            private String dianzan;
            private String buytime;
            private String platetype;
            private String attr1;
            private String serialnumber;
            private String startlang;
            private String startlat;
            private String addr;
            private String idSecKey;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getEntname() {
                return entname;
            }

            public void setEntname(String entname) {
                this.entname = entname;
            }

            public String getBindcompid() {
                return bindcompid;
            }

            public void setBindcompid(String bindcompid) {
                this.bindcompid = bindcompid;
            }

            public String getIpaddress() {
                return ipaddress;
            }

            public void setIpaddress(String ipaddress) {
                this.ipaddress = ipaddress;
            }

            public String getIpoutaddress() {
                return ipoutaddress;
            }

            public void setIpoutaddress(String ipoutaddress) {
                this.ipoutaddress = ipoutaddress;
            }

            public String getRegno() {
                return regno;
            }

            public void setRegno(String regno) {
                this.regno = regno;
            }

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public String getUserid() {
                return userid;
            }

            public void setUserid(String userid) {
                this.userid = userid;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getLiulan() {
                return liulan;
            }

            public void setLiulan(String liulan) {
                this.liulan = liulan;
            }

            public String getDianzan() {
                return dianzan;
            }

            public void setDianzan(String dianzan) {
                this.dianzan = dianzan;
            }

            public String getBuytime() {
                return buytime;
            }

            public void setBuytime(String buytime) {
                this.buytime = buytime;
            }

            public String getPlatetype() {
                return platetype;
            }

            public void setPlatetype(String platetype) {
                this.platetype = platetype;
            }

            public String getAttr1() {
                return attr1;
            }

            public void setAttr1(String attr1) {
                this.attr1 = attr1;
            }

            public String getSerialnumber() {
                return serialnumber;
            }

            public void setSerialnumber(String serialnumber) {
                this.serialnumber = serialnumber;
            }

            public String getStartlang() {
                return startlang;
            }

            public void setStartlang(String startlang) {
                this.startlang = startlang;
            }

            public String getStartlat() {
                return startlat;
            }

            public void setStartlat(String startlat) {
                this.startlat = startlat;
            }

            public String getAddr() {
                return addr;
            }

            public void setAddr(String addr) {
                this.addr = addr;
            }

            public String getIdSecKey() {
                return idSecKey;
            }

            public void setIdSecKey(String idSecKey) {
                this.idSecKey = idSecKey;
            }
        }
    }

    @OnClick({R.id.pause_img, R.id.img_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pause_img:
                pauseImg.setVisibility(View.GONE);
                getdataById(playingId);//点击视频播放
                break;
            case R.id.img_back:
                finish();
                break;
        }
    }

}
