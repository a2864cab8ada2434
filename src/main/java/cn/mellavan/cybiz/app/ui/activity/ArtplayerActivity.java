package cn.mellavan.cybiz.app.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.mellavan.StudyDetailEntity;
import cn.mellavan.bright_kitchen.bean.StudySavedEntity;
import cn.mellavan.common.activity.CaptureActivity;
import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.common.util.StringTool;
import cn.mellavan.common.util.StringUtils;
import cn.mellavan.common.widget.CommonDialog;
import cn.mellavan.common.widget.MyImageDialog;
import cn.mellavan.cybiz.app.common.entity.AddComparisonResponse;
import cn.mellavan.cybiz.app.utils.WatermarkUtil;
import cn.mellavan.ltbiz.app.common.entity.ImageUploadEntity;
import cn.mellavan.recyclerview_adapter.CommonAdapter;
import cn.mellavan.recyclerview_adapter.base.ViewHolder;
import cn.mellavan.scbiz.app.ui.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jaeger.library.StatusBarUtil;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.vov.vitamio.utils.DateUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@SuppressLint({"NonConstantResourceId"})
public class ArtplayerActivity extends AppCompatActivity {
    // Codes passed to saveCurrentVideoAndContinue. getVideoToPlay and onFinished compare against
    // the same literals 1, 2 and 3.
    private static final int ACTION_EXIT_PAGE = 3;
    private static final int ACTION_PLAY_CLICKED_VIDEO = 2;
    private static final int ACTION_PLAY_NEXT_VIDEO = 1;
    private static final String CAMERAPMS = "拍照功能需要使用摄像头权限，禁止将无法使用此功能";
    private static final int COUNT_DOWN_CAMERA = 3;
    private static final int COUNT_DOWN_FLAG = 2;
    private static final String LOCATIONPMS = "定位功能需要使用位置权限，禁止将无法使用此功能";
    private static final String STORAGEPMS = "查看图片功能需要使用文件存储权限，禁止将无法使用此功能";
    private static final String STORAGEPMS_READ = "查看图片功能需要使用文件读取权限，禁止将无法使用此功能";
    private String backgroundFilePath;
    private Camera camera;
    @ViewInject(R.id.ccwb_common_title_bar_tv_title)
    private TextView ccwbCommonTitleBarTvTitle;
    @ViewInject(R.id.check_status_tv)
    private TextView checkStatusTv;
    private CommonDialog commonDialog;
    private StudyDetailEntity.DataBean.DetailListBean currentVideo;
    private ScheduledExecutorService downTimer;
    private TimerTask downTimerTask;
    @ViewInject(R.id.id_flowlayout)
    private TagFlowLayout flowLayout;
    private SurfaceHolder holder;
    @ViewInject(R.id.img_p)
    private ImageView imageView;
    @ViewInject(R.id.img_p1)
    private ImageView imageView1;
    @ViewInject(R.id.img_p2)
    private ImageView imageView2;
    @ViewInject(R.id.img_p3)
    private ImageView imageView3;
    @ViewInject(R.id.img_p4)
    private ImageView imageView4;
    private int interval1;
    @ViewInject(R.id.tv_name_exam)
    private TextView learnerNameTv;
    @ViewInject(R.id.ll_line2)
    private LinearLayout ll_line2;
    @ViewInject(R.id.ll_line3)
    private LinearLayout ll_line3;
    @ViewInject(R.id.ll_top)
    private LinearLayout ll_top;
    private CommonAdapter mAdapter;
    private CustomActivity.PermissionListener mListener;
    private ScheduledExecutorService mTimer;
    @ViewInject(R.id.orgnazation_tv)
    private TextView orgnazationTv;
    OrientationUtils orientationUtils;
    private Bitmap pitchBitmap;
    private ProgressDialog progressDialog;
    @ViewInject(R.id.publish_date_tv)
    private TextView publishDateTv;
    private String selfFilePath;
    @ViewInject(R.id.self_img_surface)
    private SurfaceView selfImgSurface;
    @ViewInject(R.id.self_img_surface_layout)
    private RelativeLayout selfImgSurfaceLayout;
    private long studystaffid;
    private TimerTask timerTask;
    @ViewInject(com.gallerix.y_15_self_check.R.id.titlebar)
    private FrameLayout titlebar;
    @ViewInject(R.id.tv_video_title)
    private TextView tv_video_title;
    @ViewInject(R.id.video_desc_tv)
    private TextView videoDescTv;
    @ViewInject(R.id.video_list_rv)
    private RecyclerView videoList;
    @ViewInject(R.id.jz_video)
    private StandardGSYVideoPlayer videoPlayer;
    @ViewInject(R.id.tv_video_time)
    private TextView videoTimeTv;
    private List<StudyDetailEntity.DataBean.DetailListBean> videos;
    private String waterStringDate;
    private String lastid = "";
    private int currentImg = 0;
    private ArrayList<String> urlList = new ArrayList<>();
    private int downTime = 10;
    private int downTimeCount = 0;
    private boolean isForeground = true;
    private int intervalTime = 60;
    private int interval2 = -100;
    private int interval3 = -200;
    private int second = 0;
    private int count = 0;
    @SuppressLint({"HandlerLeak"})
    private Handler mHandler = new Handler() {
        @SuppressLint({"SetTextI18n"})
        public void handleMessage(Message msg) {
            // Message 2 ticks once a second and counts second down over the unwatched play time.
            // interval2 and interval3 start at -100 and -200. second never reaches those values
            // because the countdown stops at 0, so no repeat check fires until makeWaterPicV2 sets
            // them. A match shows the camera surface again, which reopens the front camera and
            // face detection.
            if (msg.what == 2) {
                if (ArtplayerActivity.this.second == 0) {
                    if (ArtplayerActivity.this.mTimer != null) {
                        ArtplayerActivity.this.mTimer.shutdown();
                        ArtplayerActivity.this.mTimer = null;
                    }
                    if (ArtplayerActivity.this.timerTask != null) {
                        ArtplayerActivity.this.timerTask.cancel();
                        ArtplayerActivity.this.timerTask = null;
                    }
                } else {
                    // count below 3 caps the checks at three per video, one for each thumbnail
                    // slot.
                    if (ArtplayerActivity.this.count < 3 && (ArtplayerActivity.this.second == ArtplayerActivity.this.interval2 || ArtplayerActivity.this.second == ArtplayerActivity.this.interval3)) {
                        if (ArtplayerActivity.this.selfImgSurface == null) {
                            return;
                        }
                        ArtplayerActivity.this.selfImgSurfaceLayout.setVisibility(View.VISIBLE);
                        ArtplayerActivity.this.selfImgSurface.setVisibility(View.VISIBLE);
                        ArtplayerActivity.this.openSurfaceView();
                    }
                    ArtplayerActivity.this.second--;
                }
            } else if (msg.what == 3) {
                // Message 3 is the face timeout, counting downTime from 10 to 0. At zero the timer
                // stops and a failure dialog appears, at most three times and only while the page
                // is in front. The third dialog only offers leaving.
                if (ArtplayerActivity.this.downTime == 0) {
                    if (ArtplayerActivity.this.downTimer != null) {
                        ArtplayerActivity.this.downTimer.shutdown();
                        ArtplayerActivity.this.downTimer = null;
                    }
                    if (ArtplayerActivity.this.downTimerTask != null) {
                        ArtplayerActivity.this.downTimerTask.cancel();
                        ArtplayerActivity.this.downTimerTask = null;
                    }
                    // downTimeCount is reset only when playVideo starts a video, so timeouts add
                    // up across pauses of the same video.
                    ArtplayerActivity.this.downTimeCount++;
                    if (ArtplayerActivity.this.downTimeCount <= 3 && ArtplayerActivity.this.isForeground) {
                        ArtplayerActivity.this.showFailureDialog(ArtplayerActivity.this.getString(R.string.face_no), ArtplayerActivity.this.getString(R.string.face_no_msg), ArtplayerActivity.this.downTimeCount);
                    }
                    return;
                }
                ArtplayerActivity.this.downTime--;
            }
        }
    };
    private float learnSeconds = 0.0f;
    private String courseid = "202";
    private String staffcard = "42100123";
    private int currentVideoIndex = 0;
    private String currentVideoId = "0";


    // Front-camera callback, the second step of a check after a face was seen. It saves the
    // rotated selfie to selfFilePath, then switches to the rear camera and takes the background
    // shot, which arrives in jpegBack.
    Camera.PictureCallback jpeg = new Camera.PictureCallback() {
        public void onPictureTaken(byte[] data, Camera camera) {
            try {
                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                ArtplayerActivity.this.selfFilePath = ArtplayerActivity.this.getExternalCacheDir().getAbsolutePath() + File.separator + "self" + System.currentTimeMillis() + ".jpg";
                String unrotate = ArtplayerActivity.this.getExternalCacheDir().getAbsolutePath() + File.separator + "selfunrotate" + System.currentTimeMillis() + ".jpg";
                File file = new File(unrotate);
                BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file));
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, bufferedOutputStream);
                bufferedOutputStream.flush();
                bufferedOutputStream.close();
                // The preview stops after takePicture, so it is restarted before the camera is
                // switched.
                camera.stopPreview();
                camera.startPreview();
                // The front shot is turned -90 degrees; the rear shot is turned +90.
                Bitmap rotateBitmap = WatermarkUtil.rotateBitmap(bitmap, -90.0f);
                WatermarkUtil.save(rotateBitmap, new File(ArtplayerActivity.this.selfFilePath), Bitmap.CompressFormat.JPEG, false);
                WatermarkUtil.delFile(unrotate);
                bitmap.recycle();
                rotateBitmap.recycle();
                ArtplayerActivity.this.initCameraBack();
                ArtplayerActivity.this.getOnePhoto(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    // Rear-camera callback, the last step of a check. It rotates the shot, builds the watermark
    // text and passes both photos to makeWaterPicV2.
    Camera.PictureCallback jpegBack = new Camera.PictureCallback() {
        public void onPictureTaken(byte[] data, Camera camera) {
            try {
                final Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                ArtplayerActivity.this.backgroundFilePath = ArtplayerActivity.this.getExternalCacheDir().getAbsolutePath() + File.separator + "back" + System.currentTimeMillis() + ".jpg";
                final String unrotate = ArtplayerActivity.this.getExternalCacheDir().getAbsolutePath() + File.separator + "selfunrotate" + System.currentTimeMillis() + ".jpg";
                File file = new File(unrotate);
                BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file));
                bitmap.compress(Bitmap.CompressFormat.JPEG, 20, bufferedOutputStream);
                bufferedOutputStream.flush();
                bufferedOutputStream.close();
                camera.stopPreview();
                // The new Handler is bound to the thread delivering this callback. The composing
                // work runs on a later loop turn, after this callback has returned.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap rotateBitmap = WatermarkUtil.rotateBitmap(bitmap, 90.0f);
                        WatermarkUtil.save(rotateBitmap, new File(ArtplayerActivity.this.backgroundFilePath), Bitmap.CompressFormat.JPEG, false);
                        WatermarkUtil.delFile(unrotate);
                        bitmap.recycle();
                        rotateBitmap.recycle();
                        ArtplayerActivity.this.makeWaterString();
                        ArtplayerActivity.this.makeWaterPicV2(ArtplayerActivity.this.backgroundFilePath, ArtplayerActivity.this.selfFilePath);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_artplayer);
        x.view().inject(this);//自动寻找注解的id
        // Opaque black, with no added translucency.
        StatusBarUtil.setColor(this, Color.BLACK, 0);
        setProgressDialog();
        handleIntent();
        String title = getIntent().getStringExtra("title");
        String imgPath = getIntent().getStringExtra("img");
        if(StringUtils.isEmpty(imgPath)){
            ll_line2.setVisibility(View.GONE);
        }
        if (!StringTool.isEmpty(title)) {
            this.ccwbCommonTitleBarTvTitle.setText(title);
            this.tv_video_title.setText(title);
        }
        if (!StringTool.isEmpty(imgPath)) {
            File file = new File(imgPath);
            Glide.with(ArtplayerActivity.this).load(file).into(this.imageView);
        }
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(com.baidu.ocr.ui.R.mipmap.ic_launcher);
        hideProgressSeekBar();
        this.videoPlayer.setThumbImageView(imageView);
        this.videoPlayer.getTitleTextView().setVisibility(View.GONE);
        this.videoPlayer.getBackButton().setVisibility(View.VISIBLE);
        this.videoPlayer.getFullscreenButton().setVisibility(View.GONE);
        this.orientationUtils = new OrientationUtils(this, this.videoPlayer);
        this.videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ArtplayerActivity.this.orientationUtils.resolveByClick();
                if (ArtplayerActivity.this.orientationUtils.isClickLand()) {
                    ArtplayerActivity.this.ll_top.setVisibility(View.GONE);
                    ArtplayerActivity.this.titlebar.setVisibility(View.GONE);
                    ArtplayerActivity.this.videoPlayer.getBackButton().setVisibility(View.VISIBLE);
                    return;
                }
                ArtplayerActivity.this.ll_top.setVisibility(View.VISIBLE);
                ArtplayerActivity.this.titlebar.setVisibility(View.VISIBLE);
                ArtplayerActivity.this.videoPlayer.getBackButton().setVisibility(View.GONE);
            }
        });
        this.videoPlayer.setIsTouchWiget(false);//禁止拖动
        this.videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ArtplayerActivity.this.onBackPressed();
            }
        });
        this.videoPlayer.setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                // The division is integer division done before the cast, so this holds whole
                // seconds rounded down: 12,345 ms gives 12.0.
                ArtplayerActivity.this.learnSeconds = (float) Math.ceil((double) (currentPosition / 1000));
                Log.i("jdoe", "onProgress->learnSeconds->" + ArtplayerActivity.this.learnSeconds);
            }
        });
        this.videoPlayer.setVideoAllCallBack(new VideoAllCallBack() {
            @Override
            public void onStartPrepared(String url, Object... objects) {
                Log.i("jdoe", "开始加载");
                // learnSeconds is the playback position, not time watched, so after a
                // seek-on-start it begins at the saved position.
                ArtplayerActivity.this.learnSeconds = 0.0f;
            }

            @Override
            public void onPrepared(String url, Object... objects) {
                Log.i("jdoe", "加载完毕");
            }

            @Override
            public void onClickStartIcon(String url, Object... objects) {
            }

            @Override
            public void onClickStartError(String url, Object... objects) {
            }

            @Override
            public void onClickStop(String url, Object... objects) {
                // Stopping playback in face-check mode stops both timers and the preview, so no
                // check or timeout fires while stopped.
                if (SystemConfig.EVN == 8 || SystemConfig.EVN == 6) {
                    ArtplayerActivity.this.stopDownTime();
                    if (ArtplayerActivity.this.camera != null) {
                        ArtplayerActivity.this.camera.stopFaceDetection();
                        ArtplayerActivity.this.camera.stopPreview();
                    }
                }
            }

            @Override
            public void onClickStopFullscreen(String url, Object... objects) {
                if (SystemConfig.EVN == 8 || SystemConfig.EVN == 6) {
                    ArtplayerActivity.this.stopDownTime();
                    if (ArtplayerActivity.this.camera != null) {
                        ArtplayerActivity.this.camera.stopFaceDetection();
                        ArtplayerActivity.this.camera.stopPreview();
                    }
                }
            }

            @Override
            public void onClickResume(String url, Object... objects) {
                if (SystemConfig.EVN == 8 || SystemConfig.EVN == 6) {
                    ArtplayerActivity.this.initTime();
                    // Resuming restarts the playback countdown, and restarts the face timeout only
                    // if its executor is still set.
                    if (ArtplayerActivity.this.downTimer != null) {
                        ArtplayerActivity.this.initDownTime();
                    }
                }
            }

            @Override
            public void onClickResumeFullscreen(String url, Object... objects) {
                if (SystemConfig.EVN == 8 || SystemConfig.EVN == 6) {
                    ArtplayerActivity.this.initTime();
                    if (ArtplayerActivity.this.downTimer != null) {
                        ArtplayerActivity.this.initDownTime();
                    }
                }
            }

            @Override
            public void onClickSeekbar(String url, Object... objects) {
                StandardGSYVideoPlayer standardGSYVideoPlayer = (StandardGSYVideoPlayer) objects[1];
                Log.i("jdoe", "onClickSeekbar->getCurrentPosition->" + standardGSYVideoPlayer.getGSYVideoManager().getCurrentPosition());
                Log.i("jdoe", "onClickSeekbar->learnSeconds->" + ArtplayerActivity.this.learnSeconds);
            }

            @Override
            public void onClickSeekbarFullscreen(String url, Object... objects) {
                Log.i("", "");
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                Log.i("jdoe", "播完了");
                // Auto-complete uses action 1, which always saves progress.
                ArtplayerActivity.this.saveCurrentVideoAndContinue(1);
            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
            }

            @Override
            public void onQuitSmallWidget(String url, Object... objects) {
            }

            @Override
            public void onEnterSmallWidget(String url, Object... objects) {
            }

            @Override
            public void onTouchScreenSeekVolume(String url, Object... objects) {
            }

            @Override
            public void onTouchScreenSeekPosition(String url, Object... objects) {
                Log.i("", "");
            }

            @Override
            public void onTouchScreenSeekLight(String url, Object... objects) {
            }

            @Override
            public void onPlayError(String url, Object... objects) {
            }

            @Override
            public void onClickStartThumb(String url, Object... objects) {
            }

            @Override
            public void onClickBlank(String url, Object... objects) {
            }

            @Override
            public void onClickBlankFullscreen(String url, Object... objects) {
            }
        });

        requestVideoData(true);
        // Captures and face checks run only when SystemConfig.EVN is 8 or 6; other values play
        // video without them.
        if(SystemConfig.EVN == 8 || SystemConfig.EVN == 6) {
            ll_line2.setVisibility(View.GONE);
            ll_line3.setVisibility(View.VISIBLE);
            downTime = 10;
            File file = new File(imgPath);
            Glide.with(ArtplayerActivity.this)
                    .load(file)
                    .apply(new RequestOptions().error(R.drawable.upload_icon))
                    .into(imageView1);
            currentImg = 0;
            // The intent image is index 0 in the image list shown by MyImageDialog.
            urlList.add(imgPath);
            imageView1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyImageDialog myImageDialog = new MyImageDialog(ArtplayerActivity.this, com.guoqi.actionsheet.R.style.AlertDialogStyle, 0, 0, imgPath, urlList, 0);
                    myImageDialog.show();
                }
            });
            lastid = getIntent().getStringExtra("lastid");
        }
    }


    // Starts the one-second playback countdown. Each call makes a new executor and overwrites both
    // fields, so a running one is shut down first, or second would drop twice per second.
    private void initTime() {
        if (this.mTimer != null) {
            this.mTimer.shutdown();
        }
        if (this.timerTask != null) {
            this.timerTask.cancel();
        }
        this.timerTask = new TimerTask() {
            public void run() {
                Message message = new Message();
                message.what = 2;
                ArtplayerActivity.this.mHandler.sendMessage(message);
            }
        };
        this.mTimer = Executors.newScheduledThreadPool(1);
        ScheduledExecutorService scheduledExecutorService = this.mTimer;
        TimerTask task = this.timerTask;
        scheduledExecutorService.scheduleAtFixedRate(task, 0, 1, TimeUnit.SECONDS);
    }


    // A missing extra replaces the default with null, which String.valueOf later sends as the text
    // "null".
    private void handleIntent() {
        if (getIntent() != null) {
            this.courseid = getIntent().getStringExtra("courseid");
            this.staffcard = getIntent().getStringExtra("staffcard");
        }
    }

    private void setProgressDialog() {
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setTitle("系统提示");
        this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.progressDialog.setMessage("正在保存当前视频进度，请稍等...");
        this.progressDialog.setCancelable(false);
    }

    @Override
    protected void onPause() {
        this.videoPlayer.onVideoPause();
        this.isForeground = false;
        if (this.camera != null) {
            this.camera.stopFaceDetection();
            this.camera.stopPreview();
        }
        if (this.mTimer != null) {
            this.mTimer.shutdown();
            this.mTimer = null;
        }
        if (this.timerTask != null) {
            this.timerTask.cancel();
            this.timerTask = null;
        }
        if (this.downTimer != null) {
            this.downTimer.shutdown();
            this.downTimer = null;
        }
        if (this.downTimerTask != null) {
            this.downTimerTask.cancel();
            this.downTimerTask = null;
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Timers restart only after a real pause. The first onResume after onCreate sees
        // isForeground as true and leaves starting them to playVideo.
        if ((SystemConfig.EVN == 8 || SystemConfig.EVN == 6) && !this.isForeground) {
            initTime();
            if (this.downTimer != null) {
                initDownTime();
            }
        }
        this.videoPlayer.onVideoResume();
        this.isForeground = true;
        super.onResume();
    }

    public void onBackPressed() {
        if (this.mTimer != null) {
            this.mTimer.shutdown();
            this.mTimer = null;
        }
        if (this.timerTask != null) {
            this.timerTask.cancel();
            this.timerTask = null;
        }
        if (this.downTimer != null) {
            this.downTimer.shutdown();
            this.downTimer = null;
        }
        if (this.downTimerTask != null) {
            this.downTimerTask.cancel();
            this.downTimerTask = null;
        }
        if (this.camera != null) {
            this.camera.stopPreview();
            this.camera.release();
            this.camera = null;
        }
        // Timers and camera are released before this branch, so even leaving landscape this way
        // stops the face checks. With no videos there is nothing to save, so the page closes at
        // once. Screen type 0 is landscape. The hidden fullscreen button is clicked from code to
        // return to portrait.
        if (this.videos == null || this.videos.size() == 0) {
            releaseAll();
            EventBus.getDefault().post("refresh");
            finish();
        } else if (this.orientationUtils.getScreenType() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            this.videoPlayer.getFullscreenButton().performClick();
        } else {
            saveCurrentVideoAndContinue(3);
        }
    }

    private void showSaveProgressDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("进度保存");
        builder.setMessage(msg);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {
                ArtplayerActivity.this.releaseAll();
                dialogInterface.cancel();
                ArtplayerActivity.this.finish();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.cancel();
            }
        });
        builder.show();
    }

    // Callbacks are cleared first, so nothing from the player reaches this page while it is being
    // released.
    private void releaseAll() {
        this.videoPlayer.setVideoAllCallBack((VideoAllCallBack) null);
        GSYVideoManager.releaseAllVideos();
        if (this.orientationUtils != null) {
            this.orientationUtils.releaseListener();
        }
    }

    private void initKeywordsLayout(String tags) {
        // Empty tags leave the layout's visibility unchanged. A string of only commas, such as
        // ",,", splits to an empty list and hides the layout.
        if (!TextUtils.isEmpty(tags)) {
            List<String> asList = Arrays.asList(tags.split(","));
            if (asList == null || asList.size() <= 0) {
                this.flowLayout.setVisibility(View.GONE);
                return;
            }
            this.flowLayout.setVisibility(View.VISIBLE);
            this.flowLayout.setAdapter(new TagAdapter<String>(asList) {
                public View getView(FlowLayout parent, int position, String tag) {
                    TextView textView = (TextView) LayoutInflater.from(ArtplayerActivity.this).inflate(R.layout.unchange_keyword_item, ArtplayerActivity.this.flowLayout, false);
                    textView.setText(tag);
                    return textView;
                }
            });
        }
    }

    private void initVideoList(final List<StudyDetailEntity.DataBean.DetailListBean> list) {
        // The adapter is built only once. To rebuild it with a new list, set mAdapter to null
        // first, as requestVideoData does.
        if (this.mAdapter == null) {
            this.mAdapter = new CommonAdapter<StudyDetailEntity.DataBean.DetailListBean>(this, R.layout.video_item_layout, list) {
                @Override
                @RequiresApi(api = 24)
                protected void convert(ViewHolder viewHolder, final StudyDetailEntity.DataBean.DetailListBean detailListBean, int position) {
                    ImageView imageView = (ImageView) viewHolder.getView(R.id.img_icon);
                    viewHolder.getView(R.id.img_play).setVisibility(View.VISIBLE);
                    RequestOptions error = new RequestOptions().error(R.drawable.picture_1);
                    Glide.with(ArtplayerActivity.this).load(detailListBean.getPageimg()).apply(error).into(imageView);
                    viewHolder.setText(R.id.tv_content, detailListBean.getTitle());
                    viewHolder.setText(R.id.video_duration_tv, ArtplayerActivity.this.getFormatTimeString(detailListBean.getCoursehourAll()));
                    TextView textView = (TextView) viewHolder.getView(R.id.last_study_time_tv);
                    textView.setText("上次学习:" + detailListBean.getStaffcreated());
                    textView.setVisibility(View.VISIBLE);
                    // Zero means not started and equality means complete. Anything else shows the
                    // server's percent, which must parse as a float: "42" becomes 0.42 and prints
                    // as "42%".
                    if (detailListBean.getCoursehour() <= 0) {
                        viewHolder.setText(R.id.study_progress_tv, "未学习");
                        textView.setVisibility(View.GONE);
                    } else if (detailListBean.getCoursehour() == detailListBean.getCoursehourAll()) {
                        viewHolder.setText(R.id.study_progress_tv, "已完成");
                        textView.setVisibility(View.GONE);
                    } else {
                        float percent = Float.parseFloat(detailListBean.getPercent()) / 100;
                        DecimalFormat decimalFormat = new DecimalFormat("#0%");
                        viewHolder.setText(R.id.study_progress_tv, decimalFormat.format(percent));
                    }
                    View view = viewHolder.getView(R.id.item_prefers_view);
                    if (detailListBean.getId().equals(ArtplayerActivity.this.currentVideoId)) {
                        view.setBackground(ActivityCompat.getDrawable(ArtplayerActivity.this, R.drawable.selected_video_bg));
                    } else {
                        view.setBackgroundColor(ActivityCompat.getColor(ArtplayerActivity.this, com.gallerix.y_15_self_check.R.color.white));
                    }
                    viewHolder.setOnClickListener(R.id.item_prefers_view, new View.OnClickListener() {
                        public void onClick(View view) {
                            // Clicking the video already playing does nothing. Any other item
                            // saves progress first, then plays the clicked video.
                            if (!ArtplayerActivity.this.currentVideo.getId().equals(detailListBean.getId())) {
                                ArtplayerActivity.this.currentVideoIndex = position;
                                ArtplayerActivity.this.saveCurrentVideoAndContinue(2);
                            }
                        }
                    });
                }
            };
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            this.videoList.setLayoutManager(linearLayoutManager);
            this.videoList.setAdapter(this.mAdapter);
            this.videoList.setNestedScrollingEnabled(false);
        }
    }

    private void requestVideoData(final boolean isFirstEnter) {
        String url = SystemConfig.URL.VIDEO_STUDY_DETAIL;
        RequestParams requestParams = new RequestParams(url);
        requestParams.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        requestParams.addBodyParameter("courseid", String.valueOf(this.courseid));
        requestParams.addBodyParameter("staffcard", String.valueOf(this.staffcard));
        LogUtil.e("url", url);
        x.http().get(requestParams, new Callback.CommonCallback<String>() {
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(ArtplayerActivity.this.getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT).show();
            }

            public void onSuccess(String result) {
                LogUtil.e("json", result);
                try {
                    StudyDetailEntity studyDetailEntity = JSONHelper.getObject(result, StudyDetailEntity.class);
                    if (studyDetailEntity != null) {
                        if (studyDetailEntity.getData() != null) {
                            StudyDetailEntity.DataBean data = studyDetailEntity.getData();
                            ArtplayerActivity.this.studystaffid = studyDetailEntity.getStudystaffid();
                            ArtplayerActivity.this.videos = data.getDetailList();
                            // Only the first load chooses and starts a video; later loads only
                            // rebuild the list.
                            if (isFirstEnter) {
                                ArtplayerActivity.this.initPage(data);
                                ArtplayerActivity.this.getLastStudyVideoToPlay();
                                return;
                            }
                            ArtplayerActivity.this.mAdapter = null;
                            ArtplayerActivity.this.initVideoList(ArtplayerActivity.this.videos);
                            return;
                        }
                        // A response without data shows its message, and confirming the dialog
                        // closes the page.
                        ArtplayerActivity.this.showErrorDialog(studyDetailEntity.getMsg());
                        return;
                    }
                    ArtplayerActivity.this.showErrorDialog("获取课程失败");
                } catch (Exception e) {
                    Log.i("jdoe", e.toString());
                }
            }

            public void onCancelled(Callback.CancelledException cancelledException) {
            }

            public void onFinished() {
            }
        });
    }

    private void showErrorDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("错误提示");
        builder.setMessage(msg);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.cancel();
                ArtplayerActivity.this.finish();
            }
        });
        builder.show();
    }

    private void initPage(StudyDetailEntity.DataBean dataBean) {
        this.tv_video_title.setText(dataBean.getTitle());
        this.orgnazationTv.setText(dataBean.getOrgname());
        this.publishDateTv.setText("发布时间：" + dataBean.getCreated());
        this.videoTimeTv.setText("时长：" + getFormatTimeString(Integer.valueOf(dataBean.getCoursehour()).intValue()));
        this.learnerNameTv.setText(dataBean.getTeacher());
        this.videoDescTv.setText(dataBean.getIntroduce());
        initKeywordsLayout(dataBean.getCourseslabel());
        initVideoList(this.videos);
    }

    // Hours appear only when non-zero. 3725 gives "01:02:05" and 125 gives "02:05".
    private String getFormatTimeString(int seconds) {
        int hours = seconds / 3600;
        int minutes = (seconds - (hours * 3600)) / 60;
        int secs = seconds % 60;
        StringBuilder sb = new StringBuilder();
        if (hours > 0) {
            if (hours < 10) {
                sb.append("0");
                sb.append(hours);
                sb.append(":");
            } else {
                sb.append(hours);
                sb.append(":");
            }
        }
        if (minutes < 10) {
            sb.append("0");
        }
        sb.append(minutes);
        sb.append(":");
        if (secs < 10) {
            sb.append("0");
        }
        sb.append(secs);
        return sb.toString();
    }

    // type 1 is the first video on entering, 2 a clicked video, and 3 the next video after one
    // ended. Types 2 and 3 also reset the per-video capture state. currentVideo and mAdapter must
    // be set, since the list is refreshed first to move the highlight.
    private void playVideo(int type) {
        this.mAdapter.notifyDataSetChanged();
        if (this.currentVideo == null) {
            Toast.makeText(this, "该系列课程已学完", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!TextUtils.isEmpty(this.currentVideo.getPath())) {
            this.videoPlayer.setUp(this.currentVideo.getPath(), true, this.currentVideo.getTitle());
            // Playback resumes from the saved position only for a partly watched video; unwatched
            // and finished ones start at 0.
            if (this.currentVideo.getCoursehour() > 0 && this.currentVideo.getCoursehour() < this.currentVideo.getCoursehourAll()) {
                this.videoPlayer.setSeekOnStart((long) (this.currentVideo.getCoursehour() * 1000));
            }
            if (SystemConfig.EVN == 8 || SystemConfig.EVN == 6) {
                if (type == 2 || type == 3) {
                    this.courseid = currentVideo.getCourseid();
                    this.lastid = getIntent().getStringExtra("lastid");
                    tv_video_title.setText(currentVideo.getTitle());
                    publishDateTv.setText("发布时间：" + currentVideo.getCoursecreated());
                    videoTimeTv.setText("时长：" + getFormatTimeString(currentVideo.getCoursehourAll()));
                    this.count = 0;
                    this.imageView2.setVisibility(View.GONE);
                    this.imageView3.setVisibility(View.GONE);
                    this.imageView4.setVisibility(View.GONE);
                    this.currentImg = 0;
                    this.urlList.clear();
                    // The intent's image stays at index 0 of urlList, so captured images sit at 1
                    // to 3, the index each thumbnail passes to MyImageDialog.
                    this.urlList.add(getIntent().getStringExtra("img"));
                    this.selfImgSurfaceLayout.setVisibility(View.VISIBLE);
                    this.selfImgSurface.setVisibility(View.VISIBLE);
                }
                // The countdown covers the unwatched part, and a finished video counts over its
                // full length. Example: a 1500 s video with 300 s saved leaves 1200, which gives
                // intervalTime 120.
                int remaining = this.currentVideo.getCoursehourAll() - this.currentVideo.getCoursehour();
                if (remaining <= 0) {
                    remaining = this.currentVideo.getCoursehourAll();
                }
                int lastSeconds = remaining;
                this.second = lastSeconds;
                // The gap between checks grows with the remaining time: 600 s from an hour up, 300
                // from half an hour, 120 from fifteen minutes, and 60 otherwise.
                if (lastSeconds >= 3600) {
                    intervalTime = 600;
                } else if (lastSeconds >= 1800) {
                    intervalTime = 300;
                } else if (lastSeconds >= 900) {
                    intervalTime = 120;
                } else if (lastSeconds >= 300) {
                    intervalTime = 60;
                } else {
                    intervalTime = 60;
                }
                this.selfImgSurfaceLayout.setVisibility(View.VISIBLE);
                this.downTimeCount = 0;
                this.downTime = 10;
                initTime();
                openSurfaceView();
            }
            this.videoPlayer.startPlayLogic();
            this.videoPlayer.setIsTouchWiget(false);//禁止拖动
        }
    }

    // Action 1 advances to the next video, 2 plays the one at currentVideoIndex, and 3 leaves the
    // page. Other values do nothing.
    private void getVideoToPlay(int action) {
        if (action == 1) {
            if (this.videos == null || this.videos.size() <= 0) {
                Toast.makeText(this, "没有可播放的视频", Toast.LENGTH_LONG).show();
            } else if (this.currentVideoIndex + 1 < this.videos.size()) {
                this.currentVideoIndex++;
                this.currentVideo = this.videos.get(this.currentVideoIndex);
                this.currentVideoId = this.currentVideo.getId();
                playVideo(3);
            } else {
                Toast.makeText(this, "该课程最后一个视频已经播完", Toast.LENGTH_LONG).show();
            }
        } else if (action == 2) {
            if (this.videos == null || this.videos.size() <= 0) {
                Toast.makeText(this, "没有可播放的视频", Toast.LENGTH_LONG).show();
                return;
            }
            this.currentVideo = this.videos.get(this.currentVideoIndex);
            this.currentVideoId = this.currentVideo.getId();
            playVideo(2);
        } else if (action == 3) {
            releaseAll();
            EventBus.getDefault().post("refresh");
            finish();
        }
    }

    // Picks the unfinished video with the latest staffcreated time; on equal times the earlier
    // index wins. Entries whose time is missing or unparseable are skipped. If none qualifies,
    // currentVideoIndex keeps its value (0 on entry), so the first video plays.
    private void getLastStudyVideoToPlay() {
        if (this.videos != null && this.videos.size() > 0) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date lastDate = null;
            for (int i = 0; i < this.videos.size(); i++) {
                StudyDetailEntity.DataBean.DetailListBean detailListBean = this.videos.get(i);
                if (detailListBean != null && detailListBean.getCoursehour() < detailListBean.getCoursehourAll() && detailListBean.getStaffcreated() != null) {
                    try {
                        Date date = simpleDateFormat.parse(detailListBean.getStaffcreated());
                        if (lastDate == null) {
                            lastDate = date;
                            this.currentVideoIndex = i;
                        } else if (date.compareTo(lastDate) > 0) {
                            lastDate = date;
                            this.currentVideoIndex = i;
                        }
                    } catch (Exception e) {
                        e.toString();
                    }
                }
            }
            this.currentVideo = this.videos.get(this.currentVideoIndex);
            this.currentVideoId = this.currentVideo.getId();
            playVideo(1);
        }
    }

    // Saves progress for the current video when needed, then carries out nextaction. 1 plays the
    // next video, 2 plays the one at currentVideoIndex (set by a list click), and 3 leaves the
    // page.
    private void saveCurrentVideoAndContinue(int nextaction) {
        if (this.currentVideo == null) {
            return;
        }
        // Progress is only saved when a video finished or more than 10 seconds were learned
        if (nextaction != ACTION_PLAY_NEXT_VIDEO && !(this.learnSeconds > ((float) this.currentVideo.getCoursehour()) + 10.0f)) {
            // Nothing is saved on this path. For a list click the index already points at the
            // clicked video, so this line and getVideoToPlay pick the same item. For exit,
            // getVideoToPlay closes the page directly.
            this.currentVideo = this.videos.get(this.currentVideoIndex);
            this.currentVideoId = this.currentVideo.getId();
            getVideoToPlay(nextaction);
            return;
        }
        // The dialog cannot be cancelled by the user; every callback below closes it.
        this.progressDialog.show();
        final int action = nextaction;
        String url = SystemConfig.URL.STUDY_PROGRESS_SAVE;
        RequestParams requestParams = new RequestParams(url);
        requestParams.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        requestParams.addBodyParameter("courseid", String.valueOf(this.courseid));
        requestParams.addBodyParameter("coursedetailid", String.valueOf(this.currentVideo.getId()));
        // Only the seconds past the saved position are sent. For example, a saved coursehour of
        // 120 with playback at 200 s sends 80.
        requestParams.addBodyParameter("coursehour", String.valueOf((int) (this.learnSeconds - ((float) this.currentVideo.getCoursehour()))));
        requestParams.addBodyParameter("studystaffid", String.valueOf(this.studystaffid));
        requestParams.addBodyParameter("pagenum", String.valueOf(0));
        LogUtil.e("url", url);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            public void onError(Throwable ex, boolean isOnCallback) {
                ArtplayerActivity.this.progressDialog.cancel();
                Toast.makeText(ArtplayerActivity.this.getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT).show();
            }

            public void onSuccess(String result) {
                LogUtil.e("json", result);
                try {
                    ArtplayerActivity.this.progressDialog.cancel();
                    StudySavedEntity studySavedEntity = JSONHelper.getObject(result, StudySavedEntity.class);
                    if (studySavedEntity == null || !studySavedEntity.isSuccess()) {
                        Toast.makeText(ArtplayerActivity.this, "当前视频学习进度保存失败", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // The list is refetched to show the new progress. That request is
                    // asynchronous, so getVideoToPlay below chooses from the list as it stood
                    // before this save.
                    if (action != ArtplayerActivity.ACTION_EXIT_PAGE) {
                        ArtplayerActivity.this.requestVideoData(false);
                    }
                    ArtplayerActivity.this.getVideoToPlay(action);
                } catch (Exception e) {
                    Toast.makeText(ArtplayerActivity.this, "当前视频学习进度保存失败", Toast.LENGTH_LONG).show();
                }
            }

            public void onCancelled(Callback.CancelledException cancelledException) {
                ArtplayerActivity.this.progressDialog.cancel();
            }

            public void onFinished() {
                // onFinished follows success, error and cancel alike, so exiting always closes the
                // page whether or not the save went through.
                if (action == 3) {
                    ArtplayerActivity.this.finish();
                }
                ArtplayerActivity.this.progressDialog.cancel();
            }
        });
    }

    // getDeclaredField only sees fields declared in that exact class, so the loop climbs the
    // superclasses until one declares mProgressBar. It stops at the first match, or after Object
    // when no class declares it.
    void hideProgressSeekBar() {
        Class<?> cls = null;
        try {
            cls = this.videoPlayer.getClass();
        } catch (Exception e) {
            e.printStackTrace();
        }
        while (cls != null) {
            try {
                Field declaredField = cls.getDeclaredField("mProgressBar");
                declaredField.setAccessible(true);
                ((View) declaredField.get(this.videoPlayer)).setVisibility(View.INVISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
                cls = cls.getSuperclass();
                continue;
            }
            break;
        }
    }

    // Swaps the open camera for the front-facing one (facing 1), then starts face detection and
    // the 10 s face timeout. this.camera must be non-null on entry.
    private void initCamera() {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        int numberOfCameras = Camera.getNumberOfCameras();
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                this.camera.stopPreview();
                this.camera.release();
                this.camera = null;
                this.camera = Camera.open(i);
                try {
                    this.camera.setFaceDetectionListener(new FaceDetectorListener());
                    this.camera.setPreviewDisplay(this.holder);
                    startFaceDetection();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                this.camera.setDisplayOrientation(90);
                this.camera.startPreview();
                initDownTime();
            }
        }
    }

    // Swaps the open camera for the back-facing one (facing 0), with no face detection, for the
    // background shot.
    private void initCameraBack() {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        int numberOfCameras = Camera.getNumberOfCameras();
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                this.camera.stopPreview();
                this.camera.release();
                this.camera = null;
                this.camera = Camera.open(i);
                try {
                    this.camera.setPreviewDisplay(this.holder);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                this.camera.setDisplayOrientation(90);
                this.camera.startPreview();
            }
        }
    }

    // Runs only while the surface exists and the page is in front. A picture is taken whether or
    // not autofocus succeeded. isBack selects the rear-shot callback.
    private void getOnePhoto(final boolean isBack) {
        if (this.selfImgSurface != null && this.isForeground) {
            checkpressmision(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"}, new CustomActivity.PermissionListener() {
                @Override
                public void onGranted() {
                    ArtplayerActivity.this.selfImgSurfaceLayout.setVisibility(View.VISIBLE);
                    ArtplayerActivity.this.selfImgSurface.setVisibility(View.VISIBLE);
                    if (ArtplayerActivity.this.camera != null) {
                        ArtplayerActivity.this.camera.autoFocus(new Camera.AutoFocusCallback() {
                            @Override
                            public void onAutoFocus(boolean success, Camera camera) {
                                if (success) {
                                    Camera.Parameters parameters = camera.getParameters();
                                    parameters.setPictureFormat(ImageFormat.JPEG);
                                    camera.setParameters(parameters);
                                    if (isBack) {
                                        parameters.setPreviewSize(480, 600);
                                        parameters.setJpegQuality(30);
                                        camera.takePicture(null, null, jpegBack);
                                        return;
                                    }
                                    camera.takePicture(null, null, jpeg);
                                    return;
                                }
                                LogUtil.e("ddsfec", "onAutoFocus: 对焦失败");
                                Camera.Parameters parameters2 = camera.getParameters();
                                parameters2.setPictureFormat(ImageFormat.JPEG);
                                camera.setParameters(parameters2);
                                if (isBack) {
                                    parameters2.setPreviewSize(480, 600);
                                    parameters2.setJpegQuality(30);
                                    camera.takePicture(null, null, jpegBack);
                                    return;
                                }
                                camera.takePicture(null, null, jpeg);
                            }
                        });
                    }
                }

                @Override
                public void onDenied(List<String> deniedPermission) {
                }
            });
        }
    }

    // inSampleSize 2 decodes at half width and half height, a quarter of the pixels.
    private BitmapFactory.Options getBitmapOption(int inSampleSize) {
        System.gc();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        options.inSampleSize = inSampleSize;
        return options;
    }

    // Deletes every top-level file in the external cache directory, not only this page's images,
    // then the directory itself.
    @Override
    protected void onDestroy() {
        this.selfImgSurface = null;
        File file = new File(getExternalCacheDir().getAbsolutePath() + File.separator);
        if (file != null && file.exists() && file.isDirectory()) {
            for (File item : file.listFiles()) {
                item.delete();
            }
            file.delete();
        }
        super.onDestroy();
    }

    // Making the surface VISIBLE creates it and GONE destroys it. surfaceCreated opens a camera
    // and switches to the front one, and surfaceDestroyed releases it. This ties each check to the
    // visibility changes in the handler and in makeWaterPicV2. Only the first call adds the
    // callback to the holder.
    private void openSurfaceView() {
        if (this.holder != null) {
            return;
        }
        this.holder = this.selfImgSurface.getHolder();
        this.holder.addCallback(new SurfaceHolder.Callback() {
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                if (ArtplayerActivity.this.camera == null) {
                    // Camera.open() without an index opens the first back-facing camera;
                    // initCamera then replaces it with the front-facing one.
                    ArtplayerActivity.this.camera = Camera.open();
                    try {
                        ArtplayerActivity.this.camera.setFaceDetectionListener(new FaceDetectorListener());
                        ArtplayerActivity.this.camera.setPreviewDisplay(surfaceHolder);
                        ArtplayerActivity.this.camera.setDisplayOrientation(90);
                        ArtplayerActivity.this.camera.startPreview();
                        ArtplayerActivity.this.startFaceDetection();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (ArtplayerActivity.this.camera != null) {
                    ArtplayerActivity.this.initCamera();
                }
            }

            public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
                // The preview is stopped before the display surface is changed, then restarted
                // together with face detection. Failures in either step are ignored.
                if (surfaceHolder.getSurface() != null) {
                    try {
                        ArtplayerActivity.this.camera.stopPreview();
                    } catch (Exception ignored) {
                    }
                    try {
                        ArtplayerActivity.this.camera.setPreviewDisplay(surfaceHolder);
                        int measuredWidth = ArtplayerActivity.this.selfImgSurface.getMeasuredWidth();
                        int measuredHeight = ArtplayerActivity.this.selfImgSurface.getMeasuredHeight();
                        ArtplayerActivity.this.setCameraParms(ArtplayerActivity.this.camera, measuredWidth, measuredHeight);
                        ArtplayerActivity.this.camera.startPreview();
                        ArtplayerActivity.this.startFaceDetection();
                    } catch (Exception ignored) {
                    }
                }
            }

            // Releasing here frees the camera each time the surface is hidden after a capture, so
            // the next surfaceCreated can open it again.
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                if (ArtplayerActivity.this.camera != null) {
                    ArtplayerActivity.this.camera.stopPreview();
                    ArtplayerActivity.this.camera.release();
                    ArtplayerActivity.this.camera = null;
                }
            }
        });
    }

    // Sets JPEG quality 100 and continuous focus when the camera supports it. The width and height
    // passed in are not read.
    private void setCameraParms(Camera camera, int width, int height) {
        Camera.Parameters parameters = camera.getParameters();
        parameters.setJpegQuality(100);
        if (parameters.getSupportedFocusModes().contains("continuous-picture")) {
            parameters.setFocusMode("continuous-picture");
        }
        camera.cancelAutoFocus();
        camera.setDisplayOrientation(90);
        camera.setParameters(parameters);
    }

    // Parameter names run opposite to the caller's fields. The caller passes backgroundFilePath
    // first, so the image decoded from backFilePath is the front-camera photo and becomes the
    // base. The image read from selfFilePath becomes the scaled inset. The base is decoded at half
    // width and height, then turned by its EXIF angle.
    private void makeWaterPicV2(String selfFilePath, String backFilePath) {
        Bitmap decodeFile = BitmapFactory.decodeFile(backFilePath, getBitmapOption(2));
        Bitmap rotateBitmap = WatermarkUtil.rotateBitmap(decodeFile, (float) WatermarkUtil.readPictureDegree(backFilePath));
        int height = rotateBitmap.getHeight();
        int width = rotateBitmap.getWidth();
        int limitHeight = 0;
        int limitWidth = 0;
        int textSize;
        // In portrait the inset is limited to a quarter of the width and the text starts at a
        // twentieth of the width. In landscape the limits are a quarter and an eighteenth of the
        // height. A 960x1280 base allows an inset up to 240 wide and starts the text at size 48.
        if (height > width) {
            limitWidth = width / 4;
            textSize = width / 20;
        } else {
            limitHeight = height / 4;
            textSize = height / 18;
        }
        int calculateTextSize = calculateTextSize(width, this.waterStringDate, textSize);
        Bitmap scaleBitmapLimit = WatermarkUtil.scaleBitmapLimit(BitmapFactory.decodeFile(selfFilePath), limitHeight, limitWidth);
        Bitmap b = WatermarkUtil.addRectWatermark(rotateBitmap, scaleBitmapLimit, true);
        int length = b.getWidth() - ((this.waterStringDate.length() * 6) / 10) * calculateTextSize;
        // Opaque red. The text starts 260 px from the left edge, with its
        // baseline half a text size above the bottom.
        this.pitchBitmap = WatermarkUtil.addTextWatermark(b, this.waterStringDate, calculateTextSize, Color.RED, 200.0f + 60.0f, b.getHeight() - (calculateTextSize / 2), false);
        // The file is named after the watermark text (timestamp plus user name), so two captures
        // in the same second by the same user write to the same file.
        final File file = new File(getExternalCacheDir().getAbsolutePath() + File.separator + this.waterStringDate + ".jpg");
        WatermarkUtil.save(this.pitchBitmap, file, Bitmap.CompressFormat.JPEG, false);
        WatermarkUtil.delFile(selfFilePath);
        WatermarkUtil.delFile(backFilePath);
        // count selects the thumbnail slot. Captures 0 and 1 schedule the next check intervalTime
        // seconds below the current countdown value. Capture 2 is the last one, so the face
        // timeout is stopped and the camera released. Example: second at 1190 with intervalTime
        // 120 sets the next check at 1070.
        if (this.count == 0) {
            this.interval2 = this.second - this.intervalTime;
            this.imageView2.setVisibility(View.VISIBLE);
            this.imageView2.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
            this.currentImg = 1;
            this.urlList.add(file.getPath());
            this.imageView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyImageDialog myImageDialog = new MyImageDialog(ArtplayerActivity.this, com.guoqi.actionsheet.R.style.AlertDialogStyle, 0, 0, file.getPath(), urlList, 1);
                    myImageDialog.show();
                }
            });
            this.selfImgSurface.setVisibility(View.GONE);
            this.selfImgSurfaceLayout.setVisibility(View.GONE);
        } else if (this.count == 1) {
            this.interval3 = this.second - this.intervalTime;
            this.imageView3.setVisibility(View.VISIBLE);
            this.imageView3.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
            this.currentImg = 2;
            this.urlList.add(file.getPath());
            this.imageView3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyImageDialog myImageDialog = new MyImageDialog(ArtplayerActivity.this, com.guoqi.actionsheet.R.style.AlertDialogStyle, 0, 0, file.getPath(), urlList, 2);
                    myImageDialog.show();
                }
            });
            this.selfImgSurface.setVisibility(View.GONE);
            this.selfImgSurfaceLayout.setVisibility(View.GONE);
        } else if (this.count == 2) {
            this.imageView4.setVisibility(View.VISIBLE);
            this.imageView4.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
            this.currentImg = 3;
            this.urlList.add(file.getPath());
            this.imageView4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyImageDialog myImageDialog = new MyImageDialog(ArtplayerActivity.this, com.guoqi.actionsheet.R.style.AlertDialogStyle, 0, 0, file.getPath(), urlList, 3);
                    myImageDialog.show();
                }
            });
            this.selfImgSurface.setVisibility(View.GONE);
            this.selfImgSurfaceLayout.setVisibility(View.GONE);
            stopDownTime();
            // stopDownTime just reset downTime to 10. Setting -1 here means the handler's zero
            // test can never fire again, because each later tick only moves further below zero.
            this.downTime = -1;
            if (this.camera != null) {
                this.camera.stopPreview();
                this.camera.release();
                this.camera = null;
            }
        }
        // count is incremented before the upload, so the capture type sent is 1, 2 or 3.
        this.count++;
        uploadPic(file.getPath(), count);//拍照上传照片
    }

    // Shrinks the size in steps of 5 until the text fits the width, for example 48, then 43, then
    // 38.
    private int calculateTextSize(int width, String str, int defaultSize) {
        Paint paint = new Paint();
        paint.setTextSize((float) defaultSize);
        while (paint.measureText(str) > ((float) width)) {
            defaultSize -= 5;
            // 测量字符串长度和传入的长度进行比较
            paint.setTextSize((float) defaultSize);
        }
        return defaultSize;
    }

    // The watermark text is the current timestamp, a space, and the real name stored in shared
    // preferences.
    private void makeWaterString() {
        // 获取水印文字内容
        String enterName = SystemUtils.getSharedPreferences(this, "userrealname");
        this.waterStringDate = DateUtils.getDate("yyyy-MM-dd HH:mm:ss") + " " + enterName;
    }

    public void checkpressmision(String[] pressmissions, CustomActivity.PermissionListener permissionListener) {
        this.mListener = permissionListener;
        requestRuntimePermission(pressmissions);
    }

    private void openPermissionDialog(final List<String> permissionList, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg).setPositiveButton("授予", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {
                ActivityCompat.requestPermissions(ArtplayerActivity.this, permissionList.toArray(new String[permissionList.size()]), 1);
            }
        }).setNegativeButton("禁止", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {
                ArtplayerActivity.this.mListener.onDenied(permissionList);
            }
        }).show();
    }

    public void checkCamera() {
        checkpressmision(new String[]{"android.permission.CAMERA"}, new CustomActivity.PermissionListener() {
            @Override
            public void onGranted() {
                Intent intent = new Intent(ArtplayerActivity.this, CaptureActivity.class);
                ArtplayerActivity.this.startActivity(intent);
            }

            @Override
            public void onDenied(List<String> deniedPermission) {
            }
        });
    }

    private void requestRuntimePermission(String[] permissions) {
        // Below API 23, permissions are granted at install time, so the listener is told at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            this.mListener.onGranted();
        } else {
            List<String> permissionList = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(permission);
                }
            }
            if (!permissionList.isEmpty()) {
                String msg;
                // The explanation shown follows this priority: location first, then write storage,
                // then read storage, otherwise camera.
                if (!permissionList.contains(Manifest.permission.ACCESS_COARSE_LOCATION) && !permissionList.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    if (permissionList.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        msg = STORAGEPMS;
                    } else if (permissionList.contains(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        msg = STORAGEPMS_READ;
                    } else {
                        msg = CAMERAPMS;
                    }
                } else {
                    msg = LOCATIONPMS;
                }
                openPermissionDialog(permissionList, msg);
            } else {
                this.mListener.onGranted();
            }
        }
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            builder.detectFileUriExposure();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 is the one openPermissionDialog uses. The listener hears of a grant only
        // when nothing was denied.
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0) {
                    List<String> deniedPermissions = new ArrayList<>();
                    for (int i = 0; i < grantResults.length; i++) {
                        int grantResult = grantResults[i];
                        String permission = permissions[i];
                        if (grantResult != PackageManager.PERMISSION_GRANTED) {
                            deniedPermissions.add(permission);
                        }
                    }
                    if (this.mListener == null) {
                        return;
                    }
                    if (deniedPermissions.isEmpty()) {
                        this.mListener.onGranted();
                        return;
                    } else {
                        this.mListener.onDenied(deniedPermissions);
                        return;
                    }
                } else {
                    return;
                }
            default:
                return;
        }
    }

    // Posts the image as the multipart field file_upload. A non-empty msg in the reply is
    // forwarded as imagepath with the capture number. Errors are only logged, and nothing retries
    // the upload.
    private void uploadPic(String path, final int capturetype) {
        String url = SystemConfig.URL.webuploader;
        RequestParams requestParams = new RequestParams(url);
        requestParams.setMultipart(true);
        requestParams.addBodyParameter("file_upload", new File(path));
        LogUtil.e("params", requestParams.toString());
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("HTTPERROR", ex.toString());
            }

            public void onSuccess(String result) {
                LogUtil.e("json", result);
                try {
                    ImageUploadEntity imageUploadEntity = JSONHelper.getObject(result, ImageUploadEntity.class);
                    if (imageUploadEntity != null && imageUploadEntity.getMsg().length() > 0) {
                        addComparison(imageUploadEntity.getMsg(), capturetype);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e("error", e.toString());
                }
            }

            public void onCancelled(Callback.CancelledException cancelledException) {
            }

            public void onFinished() {
            }
        });
    }

    // Registers a capture for comparison, using idcard and examid from the current course and
    // lastid from the intent. The reply is only parsed and logged.
    private void addComparison(String path, int capturetype) {
        String url = SystemConfig.URL.addcomparison;
        RequestParams requestParams = new RequestParams(url);
        requestParams.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
        requestParams.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        requestParams.addBodyParameter("idcard", staffcard);
        requestParams.addBodyParameter("type", "1");
        requestParams.addBodyParameter("examid", courseid);
        requestParams.addBodyParameter("lastid", lastid);
        requestParams.addBodyParameter("capturetype", capturetype + "");
        requestParams.addBodyParameter("imagepath", path);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("HTTPERROR", ex.toString());
            }

            public void onSuccess(String result) {
                LogUtil.e("json", result);
                try {
                    AddComparisonResponse addComparisonResponse = JSONHelper.getObject(result, AddComparisonResponse.class);
                    if (addComparisonResponse != null) {
                        addComparisonResponse.isTerminalExistFlag();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e("error", e.toString());
                }
            }

            public void onCancelled(Callback.CancelledException cancelledException) {
            }

            public void onFinished() {
            }
        });
    }

    // count is the number of timeouts so far. The third one swaps in a different message and turns
    // confirm into leaving, which saves progress through onBackPressed. Otherwise confirm resumes
    // the video, preview and face detection, then restarts both timers.
    private void showFailureDialog(String title, String msg, final int count) {
        stopDownTime();
        if (this.commonDialog != null) {
            this.commonDialog.dismiss();
        }
        String confirmStr = "开始采集";
        if (count == 3) {
            msg = getString(R.string.face_no_count);
            confirmStr = "退出本次学习";
        }
        this.videoPlayer.onVideoPause();
        if (this.camera != null) {
            this.camera.stopFaceDetection();
            this.camera.stopPreview();
        }
        this.commonDialog = new CommonDialog(this, title, msg, false);
        this.commonDialog.setConfirmOnclickListener(confirmStr, new CommonDialog.onConfirmOnclickListener() {
            @Override
            public void onConfirmClick() {
                ArtplayerActivity.this.commonDialog.dismiss();
                if (count == 3) {
                    ArtplayerActivity.this.onBackPressed();
                    return;
                }
                ArtplayerActivity.this.videoPlayer.onVideoResume(true);
                if (ArtplayerActivity.this.camera != null) {
                    ArtplayerActivity.this.camera.startPreview();
                    ArtplayerActivity.this.camera.startFaceDetection();
                }
                ArtplayerActivity.this.initTime();
                ArtplayerActivity.this.initDownTime();
            }
        });
        this.commonDialog.show();
    }


    // Devices reporting no detectable faces only get a toast. The face timeout still runs, so they
    // end up at the failure dialog.
    public void startFaceDetection() {
        Camera.Parameters parameters = this.camera.getParameters();
        if (parameters.getMaxNumDetectedFaces() > 0) {
            try {
                this.camera.startFaceDetection();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this, "设备不支持脸部识别", Toast.LENGTH_SHORT).show();
        }
    }

    // Starts the one-second face-timeout tick. As with initTime, any running timer must be stopped
    // first, because the fields are overwritten.
    private void initDownTime() {
        this.downTimerTask = new TimerTask() {
            public void run() {
                Message message = new Message();
                message.what = 3;
                ArtplayerActivity.this.mHandler.sendMessage(message);
            }
        };
        this.downTimer = Executors.newScheduledThreadPool(1);
        this.downTimer.scheduleAtFixedRate(this.downTimerTask, 0, 1, TimeUnit.SECONDS);
    }

    // Stops both the face timeout and the playback countdown, and resets downTime to 10 for the
    // next check.
    private void stopDownTime() {
        if (this.downTimer != null) {
            this.downTimer.shutdown();
            this.downTimer = null;
        }
        if (this.downTimerTask != null) {
            this.downTimerTask.cancel();
            this.downTimerTask = null;
        }
        if (this.mTimer != null) {
            this.mTimer.shutdown();
            this.mTimer = null;
        }
        if (this.timerTask != null) {
            this.timerTask.cancel();
            this.timerTask = null;
        }
        this.downTime = 10;
    }

    public interface PermissionListener {
        void onDenied(List<String> list);

        void onGranted();
    }

    // On the first frame with a face, detection and the face timeout stop, the playback countdown
    // restarts, any failure dialog closes, and the front photo is taken. Frames without a face
    // only show a toast while the face timeout keeps running.
    private class FaceDetectorListener implements Camera.FaceDetectionListener {
        public void onFaceDetection(Camera.Face[] faces, Camera camera) {
            if (faces.length > 0) {
                Camera.Face face = faces[0];
                Rect rect = face.rect;
                Log.d("FaceDetection", "confidence：" + face.score + "face detected: " + faces.length + " Face 1 Location X: " + rect.centerX() + "Y: " + rect.centerY() + "   " + rect.left + " " + rect.top + " " + rect.right + " " + rect.bottom);
                camera.stopFaceDetection();
                ArtplayerActivity.this.stopDownTime();
                ArtplayerActivity.this.initTime();
                if (ArtplayerActivity.this.commonDialog != null) {
                    ArtplayerActivity.this.commonDialog.dismiss();
                }
                ArtplayerActivity.this.getOnePhoto(false);
            } else {
                Toast.makeText(ArtplayerActivity.this, "没有监测到脸部", Toast.LENGTH_SHORT).show();
                LogUtil.e("tag", "【FaceDetectorListener】类的方法：【onFaceDetection】: 没有脸部");
            }
        }
    }
}
