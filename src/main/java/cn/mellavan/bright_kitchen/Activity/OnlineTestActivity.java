/*
 * Lists a user's online exams under four status tabs and drives the face-checked path into an
 * exam. Each tab swaps in an OnlineTestFragment whose arguments filter by exam status and pass
 * result. A fragment starts an exam by posting a ClickEvent on EventBus, while the toolbar or
 * floating button first asks the server whether an independent exam is allowed. The returned face
 * photo is watermarked, uploaded and compared on the server before IndependentTestActivity opens;
 * the upload and comparison run only when SystemConfig.EVN is 6 or 8. The exam bean, title,
 * uploaded picture path and lastid stay in fields between these asynchronous callbacks, so each
 * step reads what the previous one stored.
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
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mellavan.bright_kitchen.bean.ExamAbleBean;
import cn.mellavan.bright_kitchen.bean.OnlinetestBean;
import cn.mellavan.bright_kitchen.fragment.OnlineTestFragment;
import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.ImageUtil;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.JsonUtils;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.common.util.StringTool;
import cn.mellavan.common.util.StringUtils;
import cn.mellavan.common.util.UIHelper;
import cn.mellavan.common.widget.CommonDialog;
import cn.mellavan.cybiz.app.common.entity.AddComparisonResponse;
import cn.mellavan.cybiz.app.ui.activity.FaceDetectorActivity;
import cn.mellavan.cybiz.app.ui.cyry.CY_CYRYListActivity;
import cn.mellavan.cybiz.app.ui.cyry.CY_CYRYRecordUpdateActivity;
import cn.mellavan.cybiz.app.utils.WatermarkUtil;
import cn.mellavan.ltbiz.app.common.entity.ImageUploadEntity;
import cn.mellavan.scbiz.app.ui.R;

import com.gyf.barlibrary.ImmersionBar;
import com.gallerix.y_15_self_check.util.DateUtil;
import com.gallerix.y_19_exam_control.bean.ClickEvent;

import io.vov.vitamio.utils.DateUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class OnlineTestActivity extends CustomActivity {

    @BindView(R.id.ccwb_common_title_bar_tv_title)
    TextView ccwbCommonTitleBarTvTitle;
    @BindView(R.id.toolbar_right_btn)
    TextView toolbarRightBtn;
    @BindView(R.id.online_test_tab)
    TabLayout onlineTestTab;
    @BindView(R.id.fab_button)
    Button fab_button;

    private Context mContext;
    /**
     * One ProgressDialog is shared by every stage; each stage rewrites its message before showing
     * it, and the upload and compare callbacks cancel it.
     */
    private ProgressDialog progressDialog;
    /**
     * Title extra from the launching Intent; it is passed as the examtype argument to every
     * fragment and decides whether the floating button appears.
     */
    private String title2;
    /**
     * Exam chosen in a fragment and stored by onClickEvent; addComparison and toIndependentTest
     * read it on the list path, so that path depends on an event having arrived first.
     */
    private OnlinetestBean.DataListBean bean;
    /**
     * Starts empty and is replaced only by a successful comparison response, then passed on to
     * IndependentTestActivity.
     */
    private String lastid = "";
    /**
     * Exam title from the last ClickEvent, sent as examtitle in the comparison request; it stays
     * empty on the self path unless an event came first.
     */
    private String title = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_test);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        mContext = this;
        initToolBar();
        initTabLayout();
        setProgressDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initToolBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.color_38afff)
                .init();
        title2 = getIntent().getStringExtra("title");
        ccwbCommonTitleBarTvTitle.setText(title2 == null ? getResources().getString(R.string.online_test) : title2);
        // The independent-exam entry is offered only to employees: with EVN 6 it is the floating
        // button, shown only when the title contains the independent-exam text; otherwise it is
        // the toolbar's right button.
        if (isEmployee()) {
            if (SystemConfig.EVN == 6) {
                if (title2 != null && title2.contains("自主考试")) {
                    fab_button.setVisibility(View.VISIBLE);
                }
            } else {
                toolbarRightBtn.setVisibility(View.VISIBLE);
                toolbarRightBtn.setText(getResources().getString(R.string.independent_test));
            }
        }
    }

    /**
     * Builds the four tabs (all, awaiting, passed, failed) and shows the unfiltered list before
     * any listener is attached.
     */
    private void initTabLayout() {
        ArrayList<String> title = new ArrayList<>();
        title.add("全部");
        title.add("待考");
        title.add("合格");
        title.add("不合格");

        for (int i = 0; i < title.size(); i++) {
            onlineTestTab.addTab(onlineTestTab.newTab().setText(title.get(i)));
        }
        // Empty examstatus and ispass mean no filter; these are the same arguments that tab 0
        // uses.
        Bundle bundle1 = new Bundle();
        bundle1.putString("examstatus", "");
        bundle1.putString("ispass", "");
        bundle1.putString("examtype", title2);
        OnlineTestFragment onlineTestFragment1 = new OnlineTestFragment();
        onlineTestFragment1.setArguments(bundle1);
        getSupportFragmentManager().beginTransaction().replace(R.id.online_test_fl, onlineTestFragment1).commit();
        // Runs before the listener is registered, so this selection does not replace the fragment
        // a second time.
        onlineTestTab.getTabAt(0).select();
        onlineTestTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 1 sends examstatus 0, position 2 sends examstatus 1 with ispass 1, and
                // position 3 sends examstatus 1 with ispass 0. A new fragment replaces the old one
                // on each selection; reselecting the current tab does nothing.
                switch (tab.getPosition()) {
                    case 0:
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("examstatus", "");
                        bundle1.putString("ispass", "");
                        bundle1.putString("examtype", title2);
                        OnlineTestFragment onlineTestFragment1 = new OnlineTestFragment();
                        onlineTestFragment1.setArguments(bundle1);
                        getSupportFragmentManager().beginTransaction().replace(R.id.online_test_fl, onlineTestFragment1).commit();
                        break;
                    case 1:
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("examstatus", "0");
                        bundle2.putString("ispass", "");
                        bundle2.putString("examtype", title2);
                        OnlineTestFragment onlineTestFragment2 = new OnlineTestFragment();
                        onlineTestFragment2.setArguments(bundle2);
                        getSupportFragmentManager().beginTransaction().replace(R.id.online_test_fl, onlineTestFragment2).commit();
                        break;
                    case 2:
                        Bundle bundle3 = new Bundle();
                        bundle3.putString("examstatus", "1");
                        bundle3.putString("ispass", "1");
                        bundle3.putString("examtype", title2);
                        OnlineTestFragment onlineTestFragment3 = new OnlineTestFragment();
                        onlineTestFragment3.setArguments(bundle3);
                        getSupportFragmentManager().beginTransaction().replace(R.id.online_test_fl, onlineTestFragment3).commit();
                        break;
                    case 3:
                        Bundle bundle4 = new Bundle();
                        bundle4.putString("examstatus", "1");
                        bundle4.putString("ispass", "0");
                        bundle4.putString("examtype", title2);
                        OnlineTestFragment onlineTestFragment4 = new OnlineTestFragment();
                        onlineTestFragment4.setArguments(bundle4);
                        getSupportFragmentManager().beginTransaction().replace(R.id.online_test_fl, onlineTestFragment4).commit();
                        break;

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * The floating button and the toolbar's right button start the same eligibility check; the
     * left area of the title bar closes the screen.
     */
    @OnClick({R.id.fab_button, R.id.toolbar_right_btn, R.id.ccwb_common_title_bar_layout_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fab_button:
            case R.id.toolbar_right_btn:
                getTestCondition();
                break;
            case R.id.ccwb_common_title_bar_layout_left:
                finish();
                break;
        }
    }

    //判断终端设备、当日是否可自主考试
    private void getTestCondition() {
        // Sends the stored login name as idcard together with userkey and userid. On a non-empty
        // reply the flow goes on only when terminalExistFlag is true; otherwise the server's
        // errMessage is shown. An empty reply does nothing, and a reply that fails to parse shows
        // a generic toast.
        String url = SystemConfig.URL.TEST_EMPLOYEE;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("idcard", SystemUtils.getSharedPreferences(mContext, "loginname"));
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(mContext, "userkey"));
        params.addBodyParameter("userid", SystemUtils.getSharedPreferences(mContext, "userid"));
        LogUtil.e("url", url);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(mContext, "暂无数据，请稍候再试", Toast.LENGTH_SHORT).show();
                ex.printStackTrace();
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                try {
                    if (!StringTool.isEmpty(result)) {
                        ExamAbleBean bean = JsonUtils.deserialize(result, ExamAbleBean.class);
                        if (bean.isTerminalExistFlag()) {
                            toTestActivity(bean);
                        } else {
                            showTipDialog(bean.getErrMessage());
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    UIHelper.showToast("数据发生错误，请联系管理员");
                }
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Dialog with one button that shows the server's reason for refusing the independent exam.
     */
    private void showTipDialog(String msg) {
        new AlertDialog.Builder(mContext)
                .setTitle("自主考试资格")
                .setMessage(msg).setView(null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Eligibility reply kept so that toSelfTest can still read examTotal and alreadyTotal after
     * the photo and upload round trips.
     */
    ExamAbleBean examAbleBean;

    private void toTestActivity(ExamAbleBean bean) {
        examAbleBean = bean;
        // With EVN 6 or 8 a face photo is needed first, so storage and camera permissions are
        // requested and the detector is opened with the self request code; a denial leaves the
        // user here. Any other EVN opens the exam directly with the totals and no photo.
        if (SystemConfig.EVN == 6 || SystemConfig.EVN == 8) {
            checkpressmision(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, new PermissionListener() {
                @Override
                public void onGranted() {
                    takePhoto(true);
                }

                @Override
                public void onDenied(List<String> deniedPermission) {
                }
            });
        } else {
            Intent intent = new Intent(this, IndependentTestActivity.class);
            intent.putExtra("from", "Independent");
            intent.putExtra("examTotal", bean.getExamTotal());
            intent.putExtra("alreadyTotal", bean.getAlreadyTotal());
            startActivity(intent);
        }
    }

    /**
     * Request codes that tell a self-started exam (18) from one picked in the list (24) when
     * FaceDetectorActivity returns to onActivityResult.
     */
    private static final int PICK_IMAGE_CHOU = 24;
    private static final int PICK_IMAGE_SELF = 18;

    /**
     * Both paths launch the same detector with type exam; only the request code differs, and
     * onActivityResult turns that code into merge's isSelf flag.
     */
    private void takePhoto(boolean isSelf) {
        Intent intent = new Intent(mContext, FaceDetectorActivity.class);
        intent.putExtra("type", "exam");
        if (isSelf) {
            startActivityForResult(intent, PICK_IMAGE_SELF);
        } else {
            startActivityForResult(intent, PICK_IMAGE_CHOU);
        }
    }

    /**
     * Receives the fragments' events on the main thread; only position 0 starts an exam, and it
     * stores the bean and title before asking for permissions.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickEvent(ClickEvent event) {
        if (event.getPosition() == 0) {
            bean = (OnlinetestBean.DataListBean) event.getData();
            title = event.getStr();
            checkpressmision(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, new PermissionListener() {
                @Override
                public void onGranted() {
                    takePhoto(false);
                }

                @Override
                public void onDenied(List<String> deniedPermission) {

                }
            });

        }
    }

    /**
     * Created once in onCreate and cancelable, so the user can close it while a request is still
     * running.
     */
    private void setProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("系统提示");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("获取详细信息中....");
        progressDialog.setCancelable(true);
    }

    /**
     * Final composite from makeWaterPicV2, kept so that the zipPic method with no arguments can
     * scale it.
     */
    private Bitmap pitchBitmap;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 5 with result 10 carries two file paths. The self photo is uploaded as-is with
        // isZiZhu true, then combined with the background into a composite that is uploaded with
        // false. makeWaterString must run first because makeWaterPicV2 reads waterText and
        // waterStringDate. Any exception only closes the dialog.
        if (requestCode == 5 && resultCode == 10) {
            progressDialog.setMessage("正在处理图片，请稍候");
            progressDialog.show();
            try {
                makeWaterString();
                String selfFilePath = data.getStringExtra("self");
                uploadPic(selfFilePath, true);
                String backFilePath = data.getStringExtra("background");
                makeWaterPicV2(selfFilePath, backFilePath);
            } catch (Exception e) {
                progressDialog.dismiss();
            }
        }

        // Codes 1 and 2 take the camera thumbnail Bitmap from the data extra. The path has no
        // separator before the file name, so the file becomes self followed by the yyyyMMddHHmmss
        // stamp and .jpg in the external cache directory.
        if (requestCode == 1) {
            // 如果是调用相机拍照时
            if (resultCode == RESULT_OK) {
                String strImgPath = getExternalCacheDir().getAbsolutePath() + File.separator + "self";
                String fileName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg";

                Bitmap selfImg = (Bitmap) data.getParcelableExtra("data");
                merge(selfImg, strImgPath, fileName, true);
            } else {
                Log.i("", "");
            }
        }
        if (requestCode == 2) {
            // 如果是调用相机拍照时
            if (resultCode == RESULT_OK) {
                String strImgPath = getExternalCacheDir().getAbsolutePath() + File.separator + "self";
                String fileName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg";

                Bitmap selfImg = (Bitmap) data.getParcelableExtra("data");
                merge(selfImg, strImgPath, fileName, false);
            } else {
                Log.i("", "");
            }
        }
        // For the detector codes, the result Uri's path is decoded and passed as both source and
        // destination with an empty name, so merge writes the stamped image over the same file.
        if (resultCode == RESULT_OK) {
            Uri uri = data.getData();
            if (requestCode == PICK_IMAGE_SELF) {
                merge(BitmapFactory.decodeFile(uri.getPath()), uri.getPath(), "", true);
            } else if (requestCode == PICK_IMAGE_CHOU) {
                merge(BitmapFactory.decodeFile(uri.getPath()), uri.getPath(), "", false);
            }
        }
    }

    String waterStringDate;
    private String imgPath = "";

    /**
     * Runs on a worker thread because scaling, drawing and JPEG encoding are slow. The image goes
     * through ImageUtil.zoomBitmap with 800 by 800, is stamped in red with the current date-time
     * at x 120 and 10 pixels above the bottom, and is saved to strImgPath plus fileName. The path
     * is then sent to mHandler with what 100 for a self photo or 200 otherwise. Failures are only
     * printed, so no upload follows.
     */
    private void merge(final Bitmap bitmap, final String strImgPath, final String fileName, final boolean isSelf) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap bitmap1 = ImageUtil.zoomBitmap(bitmap, 800, 800);
                    File zhangphil = new File(strImgPath + fileName);
                    // Makes sure the file exists; if the path already exists the call leaves it,
                    // and save then writes over it.
                    zhangphil.createNewFile();
                    int textSize = 30;
                    String nowDay = DateUtil.getSystemDateTime();

                    Bitmap bitmap2 = WatermarkUtil.addTextWatermark(bitmap1, nowDay, textSize, Color.RED, 120.0F, bitmap1.getHeight() - 10, true);

                    WatermarkUtil.save(bitmap2, zhangphil, Bitmap.CompressFormat.JPEG, true);
                    imgPath = zhangphil.getPath();

                    Message msg = new Message();
                    if (isSelf) {
                        msg.what = 100;
                    } else {
                        msg.what = 200;
                    }
                    msg.obj = strImgPath + fileName;
                    mHandler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Builds the composite: the background is rotated by the degree WatermarkUtil reads from its
     * file, the self photo is scaled and placed on it, and two text lines are drawn. The result is
     * saved, uploaded as a non-self picture, and both source files are deleted.
     */
    private void makeWaterPicV2(String selfFilePath, String backFilePath) {
        Bitmap bitmap = BitmapFactory.decodeFile(backFilePath);
        Bitmap bitmapBackground = WatermarkUtil.rotateBitmap(bitmap, WatermarkUtil.readPictureDegree(backFilePath));
        int height = bitmapBackground.getHeight();
        int width = bitmapBackground.getWidth();
        int limit_height = 0;
        int limit_width = 0;
        int limit_textSize;
        // The self photo is limited along the background's shorter side. A portrait 3000 x 4000
        // background gives limit_width 750 and text size 150; a landscape 4000 x 3000 one gives
        // limit_height 750 and text size 3000/18 = 166. The other limit stays 0.
        if (height > width) {
            limit_width = width / 4;
            limit_textSize = width / 20;
        } else {
            limit_height = height / 4;
            limit_textSize = height / 18;
        }
        // Shrinks the size until waterText fits within the background width.
        limit_textSize = calculateTextSize(width, waterText, limit_textSize);

        Bitmap bitmapSelf = BitmapFactory.decodeFile(selfFilePath);
        Bitmap bitmapWater = WatermarkUtil.scaleBitmapLimit(bitmapSelf, limit_height, limit_width);
        Bitmap b = WatermarkUtil.addRectWatermark(bitmapBackground, bitmapWater, true);
        // waterText is drawn left-aligned at x 5, one and a half text heights above the bottom;
        // the date sits half a text height above the bottom.
        Bitmap b2 = WatermarkUtil.addTextWatermark(b, waterText, limit_textSize, Color.RED, 5.0F, b.getHeight() - limit_textSize * 3 / 2, Paint.Align.LEFT, false);
        // The date's x estimates its width with integer steps: a 19-character stamp gives 19*6/10
        // = 11 text sizes, so at size 150 it starts 1650 pixels left of the right edge.
        pitchBitmap = WatermarkUtil.addTextWatermark(b2, waterStringDate, limit_textSize, Color.RED, b.getWidth() - waterStringDate.length() * 6 / 10 * limit_textSize, b.getHeight() - limit_textSize / 2, false);
        // The composite is named after waterText in the external cache directory; the upload takes
        // this path and imgPath records it.
        File file = new File(getExternalCacheDir().getAbsolutePath() + File.separator + waterText + ".jpg");
        WatermarkUtil.save(pitchBitmap, file, Bitmap.CompressFormat.JPEG, false);
        uploadPic(file.getPath(), false);
        imgPath = file.getPath();
        WatermarkUtil.delFile(selfFilePath);
        WatermarkUtil.delFile(backFilePath);
        progressDialog.dismiss();
    }

    /**
     * Steps down by 5 from defaultSize until the measured width of str fits within width. For
     * example, 54 is tried, then 49, then 44, and the first size that fits is returned.
     */
    private int calculateTextSize(int width, String str, int defaultSize) {
        Paint p = new Paint();
        while (true) {
            p.setTextSize(defaultSize);
            float temp = p.measureText(str);
            if (temp <= width) {
                return defaultSize;
            }
            defaultSize -= 5;
        }
    }

    /**
     * Watermark inputs filled by makeWaterString; waterText starts empty.
     */
    private String mLat, mLang, mAddr = "", waterText = "";

    /**
     * Reads location and address from shared preferences. The final text is the address, then
     * longitude and latitude in parentheses with degree marks when a longitude is stored, then the
     * tz extra (or nothing) and the masked phone. The date stamp uses yyyy-MM-dd HH:mm:ss.
     */
    private void makeWaterString() {
        mLat = SystemUtils.getSharedPreferences(this, "gsp_lat");
        mLang = SystemUtils.getSharedPreferences(this, "gps_lang");
        mAddr = SystemUtils.getSharedPreferences(this, "gps_address");
        String entername = SystemUtils.getSharedPreferences(this, "empcode");
        String tz = getIntent().getStringExtra("tz");
        String addr = SystemUtils.getSharedPreferences(this, "entaddr");
        waterStringDate = DateUtils.getDate("yyyy-MM-dd HH:mm:ss");
        waterText = entername + " " + tz == null ? "" : tz + " " + addr;
        StringBuilder sb = new StringBuilder();
        sb.append(mAddr);
        if (!StringUtils.isEmpty(mLang)) {
            sb.append("(");
            sb.append(mLang);
            sb.append("°, ");
            sb.append(mLat);
            sb.append("°) ");
        }
        sb.append(tz == null ? "" : tz).append(" ");
        String phone = SystemUtils.getSharedPreferences(this, "phone");
        // Keeps the first three characters and the characters at positions 7 to 10, so 12345678901
        // becomes 123****8901; the stored phone needs at least 11 characters.
        String secretPhone = phone.substring(0, 3) + "****" + phone.substring(7, 11);
        sb.append(secretPhone);
        waterText = sb.toString();

    }

    /**
     * Server path from the last successful upload's msg, passed on in the exam intents.
     */
    private String picPath;

    /**
     * Doubles the sample size while half of each dimension divided by it still reaches the
     * requested size. For a 1600 x 1200 image with a 200 x 200 request, the halves are 800 and
     * 600: sizes 1 and 2 pass, raising the value to 4, and at 4 the height gives 150 < 200, so 4
     * is returned and decoding yields 400 x 300. An image already within the request returns 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            // 按2的倍数增大inSampleSize，保证缩放后的宽和高都不小于目标宽高
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Decodes in two passes: the first reads only the dimensions, and the second decodes with the
     * sample size computed for a 200 x 200 target.
     */
    private Bitmap zipPic(String path) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, 200, 200);
        // 使用获取到的inSampleSize值再次解析图片
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Scales pitchBitmap to 30% in both directions, so makeWaterPicV2 must have run first.
     */
    private Bitmap zipPic() {
        Matrix matrix = new Matrix();
        matrix.setScale(0.3f, 0.3f);
        return Bitmap.createBitmap(pitchBitmap, 0, 0, pitchBitmap.getWidth(), pitchBitmap.getHeight(), matrix, false);
    }

    /**
     * Created on the main thread along with the activity, so messages from merge's worker thread
     * are handled there, where the upload and its dialog can run. It uploads only when EVN is 6 or
     * 8; what 100 marks a self photo.
     */
    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 100) {
                if (SystemConfig.EVN == 6 || SystemConfig.EVN == 8) {
                    uploadPic((String) msg.obj, true);
                }
            } else {
                if (SystemConfig.EVN == 6 || SystemConfig.EVN == 8) {
                    uploadPic((String) msg.obj, false);
                }
            }
        }
    };

    /**
     * Posts the file as the multipart field file_upload; on success the server's msg becomes
     * picPath. With EVN 6 or 8 the next step is face comparison; otherwise the exam opens
     * directly. The self branch needs only a non-null msg, while the other needs a non-empty one.
     * An unparseable reply is only logged, leaving the user on this screen.
     */
    private void uploadPic(final String path, final boolean isZiZhu) {
        String url = SystemConfig.URL.webuploader;
        LogUtil.e("url", url);
        progressDialog.setMessage("正在上传图片，请稍候");
        progressDialog.show();
        RequestParams params = new RequestParams(url);
        params.setMultipart(true);
        params.addBodyParameter("file_upload", new File(path));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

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
                    if (isZiZhu) {
                        if (imageUploadEntity != null && imageUploadEntity.getMsg() != null) {
                            picPath = imageUploadEntity.getMsg();
                            if (SystemConfig.EVN == 8 || SystemConfig.EVN == 6) {
                                addComparison(path, picPath, true);
                            } else {
                                toSelfTest(path);
                            }
                        }
                    } else {
                        if (imageUploadEntity != null && imageUploadEntity.getMsg().length() > 0) {
                            picPath = imageUploadEntity.getMsg();
                            if (SystemConfig.EVN == 8 || SystemConfig.EVN == 6) {
                                addComparison(path, picPath, false);
                            } else {
                                toIndependentTest(path);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e("error", e.toString());
                }
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * The self path sends the stored userid as idcard and an empty examid; the list path sends the
     * chosen exam's registration number and id, so bean must be set. type, capturetype and lastid
     * are fixed values, and imagepath is the server path from the upload.
     */
    private void addComparison(final String path, String imgPath, final boolean isZiZhu) {
        String url = SystemConfig.URL.addcomparison;
        LogUtil.e("url", url);
        progressDialog.setMessage("正在核对人员信息，请稍候");
        progressDialog.show();
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        if (isZiZhu) {
            params.addBodyParameter("idcard", SystemUtils.getSharedPreferences(this, "userid"));
            params.addBodyParameter("examid", "");
        } else {
            params.addBodyParameter("idcard", bean.getRegistrationnumber());
            params.addBodyParameter("examid", bean.getId());
        }
        params.addBodyParameter("type", "0");
        params.addBodyParameter("examtitle", title);
        params.addBodyParameter("lastid", "");
        params.addBodyParameter("capturetype", "0");
        params.addBodyParameter("imagepath", imgPath);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("HTTPERROR", ex.toString());
                progressDialog.cancel();
                showFailureDialog("校验失败", "人脸信息校验失败，请重新尝试", 0);
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                try {
                    AddComparisonResponse response = JSONHelper.getObject(result, AddComparisonResponse.class);
                    progressDialog.cancel();
                    /**
                     * 生成唯一标识；
                     * 判断设备是否是正常状态
                     */
                    if (response != null) {
                        // Only when the server reports a known device are lastid stored and the
                        // exam opened; otherwise the server's message is shown. A null parse
                        // result shows a network toast.
                        if (response.isTerminalExistFlag()) {
                            lastid = response.getLastid();
                            if (isZiZhu) {
                                toSelfTest(path);
                            } else {
                                toIndependentTest(path);
                            }
                        } else {
                            showFailureDialog("校验失败", response.getErrMessage(), 0);
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    progressDialog.cancel();
                    LogUtil.e("error", e.toString());
                }
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Passes the whole exam bean and its fields, the server and local photo paths, and lastid to
     * IndependentTestActivity.
     */
    private void toIndependentTest(String path) {
        Intent intent = new Intent(this, IndependentTestActivity.class);
        intent.putExtra("bean", bean);
        intent.putExtra("examtitle", title);
        intent.putExtra("id", "" + bean.getId());
        intent.putExtra("examid", "" + bean.getExamid());
        intent.putExtra("examiner", bean.getExaminers());
        intent.putExtra("userid", bean.getUserid());
        intent.putExtra("idcard", bean.getRegistrationnumber());
        intent.putExtra("examtype", bean.getExamtype());
        intent.putExtra("picPath", picPath);
        intent.putExtra("imgPath", path);
        intent.putExtra("lastid", lastid);
        startActivity(intent);
    }

    /**
     * Marks the exam as from Independent and passes the totals from the eligibility reply along
     * with the photo paths and lastid; examAbleBean must have been set by toTestActivity.
     */
    private void toSelfTest(String path) {
        Intent intent = new Intent(this, IndependentTestActivity.class);
        intent.putExtra("from", "Independent");
        intent.putExtra("examTotal", examAbleBean.getExamTotal());
        intent.putExtra("alreadyTotal", examAbleBean.getAlreadyTotal());
        intent.putExtra("picPath", picPath);
        intent.putExtra("imgPath", path);
        intent.putExtra("lastid", lastid);
        startActivity(intent);
    }

    /**
     * Closes any earlier dialog so only one is shown. When the message contains the no-image text,
     * confirm becomes a maintenance link and cancel is shown. With EVN 6 that link only shows a
     * toast; employees go to their own record editor with the stored employeeid, and others go to
     * the staff list. Other messages just close the dialog.
     */
    private void showFailureDialog(String title, String msg, int count) {
        if (commonDialog != null) {
            commonDialog.dismiss();
        }
        String confirmStr = "确定";
        boolean cancelShow = false;
        if (msg.contains("未查询到图像信息")) {
            confirmStr = "去维护";
            cancelShow = true;
        }
        commonDialog = new CommonDialog(OnlineTestActivity.this, title, msg, cancelShow);
        final String finalConfirmStr = confirmStr;
        commonDialog.setConfirmOnclickListener(confirmStr, new CommonDialog.onConfirmOnclickListener() {
            @Override
            public void onConfirmClick() {
                commonDialog.dismiss();
                if (finalConfirmStr.equals("去维护")) {
                    if (SystemConfig.EVN == 6) {
                        Toast.makeText(OnlineTestActivity.this, "商家未录入人脸照片", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent;
                        if (isEmployee()) {
                            intent = new Intent(OnlineTestActivity.this, CY_CYRYRecordUpdateActivity.class);
                            intent.putExtra("isAdd", false);
                            intent.putExtra("id", SystemUtils.getSharedPreferences(OnlineTestActivity.this, "employeeid"));
                        } else {
                            intent = new Intent(OnlineTestActivity.this, CY_CYRYListActivity.class);
                        }
                        startActivity(intent);
                    }
                }
            }
        });
        commonDialog.setCancelOnclickListener("取消", new CommonDialog.onCancelOnclickListener() {
            @Override
            public void onCancelClick() {
                commonDialog.dismiss();
            }
        });
        commonDialog.show();
    }

    /**
     * Kept so that the next failure dialog can close the previous one.
     */
    private CommonDialog commonDialog;

}
