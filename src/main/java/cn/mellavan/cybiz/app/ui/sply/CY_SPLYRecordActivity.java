/*
 * Records one food-sample entry: the user fills in product name, meal, sample holder and an
 * optional destroyer, picks a sample date and an optional destroy date, attaches one photo, and
 * submits it all as a multipart POST. A picked photo is downscaled, saved to a cache path held in
 * bspLists, and then uploaded, and the server path from each reply is collected in success_image.
 * The submit listener checks the required fields, joins success_image into picpath, and closes the
 * screen when the reply reports success. The date-row listener and the dialog's confirm listener
 * share choseTag, stringLyTime and stringXhTime, so each chosen date is checked against today and
 * against the other date.
 */
package cn.mellavan.cybiz.app.ui.sply;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.mellavan.common.activity.CaptureActivity;
import cn.mellavan.common.activity.MultiImageSelector7Activity;
import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.ImageUtil;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.common.util.StringTool;
import cn.mellavan.common.util.TUIKitDialog;
import cn.mellavan.common.util.TimeTools;
import cn.mellavan.common.widget.custom.progress.ProgressWheel;
import cn.mellavan.cybiz.app.common.entity.CY_SPLYUpdateEntity;
import cn.mellavan.cybiz.app.ui.adapter.CY_ZJitemAdapter;
import cn.mellavan.cybiz.app.ui.adapter.ImagePickerAdapter;
import cn.mellavan.ltbiz.app.common.entity.ImageUploadEntity;
import cn.mellavan.scbiz.app.ui.R;

import com.balysv.materialripple.MaterialRippleLayout;
import com.rey.material.app.DatePickerDialog;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CY_SPLYRecordActivity extends CustomActivity {
    @BindView(R.id.common_title_bar_layout_right)
    LinearLayout commonTitleBarLayoutRight;
    @BindView(R.id.ccwb_common_pull_head_gif_pic)
    ProgressWheel ccwbCommonPullHeadGifPic;
    @BindView(R.id.common_tv_info)
    TextView commonTvInfo;
    @BindView(R.id.ccwb_common_title_bar_layout_left)
    LinearLayout ccwbCommonTitleBarLayoutLeft;
    @BindView(R.id.ccwb_common_title_bar_tv_title)
    TextView ccwbCommonTitleBarTvTitle;
    @BindView(R.id.toolbar_right_btn)
    TextView toolbarRightBtn;
    @BindView(R.id.common_failure_tv_info)
    TextView commonFailureTvInfo;
    @BindView(R.id.common_layout_failure)
    FrameLayout commonLayoutFailure;
    @BindView(R.id.zj_scbg_rv)
    RecyclerView zjScbgRv;
    @BindView(R.id.zj_scbg_show_tv)
    TextView zjScbgShowTv;
    @BindView(com.gallerix.y_15_self_check.R.id.titlebar)
    LinearLayout titlebar;
    @BindView(R.id.app_common_list)
    RecyclerView appCommonList;
    @BindView(R.id.app_common_refresh)
    PtrClassicFrameLayout appCommonRefresh;
    @BindView(R.id.app_common_img_qr)
    ImageView appCommonImgQr;
    @BindView(com.gallerix.y_15_self_check.R.id.food_img_icon_search)
    ImageView foodImgIconSearch;
    @BindView(R.id.food_sc_edt_1)
    EditText foodScEdt1;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.img_right2)
    ImageView imgRight2;
    @BindView(R.id.img_right3)
    ImageView imgRight3;
    @BindView(R.id.zj_spmc_tv)
    TextView zjSpmcTv;
    @BindView(R.id.zj_cc_tv)
    TextView zjCcTv;
    @BindView(R.id.food_sc_edt_cc)
    EditText foodScEdtCc;
    @BindView(R.id.zj_cz_tv)
    TextView zjCzTv;
    @BindView(R.id.food_sc_edt_cz)
    TextView foodScEdtCz;
    @BindView(R.id.zj_lyr_tv)
    TextView zjLyrTv;
    @BindView(R.id.food_sc_edt_lyr)
    EditText foodScEdtLyr;
    @BindView(R.id.zj_xhr_tv)
    TextView zjXhrTv;
    @BindView(R.id.food_sc_edt_xhr)
    TextView foodScEdtXhr;
    @BindView(R.id.food_sc_btn_add)
    MaterialRippleLayout foodScBtnAdd;
    @BindView(R.id.ll_date_chose1)
    LinearLayout llDateChose1;
    @BindView(R.id.ll_date_chose2)
    LinearLayout llDateChose2;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.food_sc_sp_record_layout_list)
    FrameLayout foodScSpRecordLayoutList;
    @BindView(R.id.food_sc_sp_record_img_close)
    ImageView foodScSpRecordImgClose;
    @BindView(R.id.food_common_title_bar_right_image)
    ImageView foodCommonTitleBarRightImage;
    @BindView(R.id.food_common_title_bar_right_tv)
    TextView foodCommonTitleBarRightTv;
    @BindView(R.id.tv_xh_time)
    TextView tvXhTime;
    @BindView(R.id.tv_ly_time)
    TextView tvLyTime;
    @BindView(R.id.zj_scbg_tv)
    TextView zjScbgTv;
    /**
     * One dialog serves both the image upload and the submit reply handlers, and each of them
     * cancels it when its request ends.
     */
    private ProgressDialog progressDialog;
    private CY_SPLYUpdateEntity updateEntity;
    private DatePickerDialog datePickerDialog;
    /**
     * Today's date as "yyyy-MM-dd", captured once in initView, which dateSelectClickListener uses
     * as the upper bound for both dates.
     */
    private String mNowDay;
    private Intent intent;
    private int choseTag = 0;           //点击的哪一个日期
    private String stringXhTime;          //第二个日期（销毁时间）
    private String stringLyTime;          //第一个日期（留样时间）
    private String buspicpath = "";     //已上传图片路径，逗号分隔
    private CY_ZJitemAdapter cy_zJitemAdapter;
    /**
     * Local paths of the cached, downscaled photos, shared by the thumbnail adapter and the
     * enlarged preview. onActivityResult keeps at most one entry here.
     */
    private ArrayList<String> bspLists;
    private ImagePickerAdapter imagePickerAdapter;
    /**
     * Index of the thumbnail last tapped, written by the adapter's item listener and read later by
     * the delete confirmation.
     */
    private int mPosition;
    /**
     * Server-side paths returned by the uploads. It stays null until the first photo is picked,
     * and initImage replaces it with a new list on every pick.
     */
    private ArrayList<String> success_image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cy_splyrecord);
        // Binding must happen before initView, because initView sets text and listeners on the
        // bound views.
        ButterKnife.bind(this);
        initView();
    }


    private void initView() {
        x.view().inject(this);
        setProgressDialog();
        intent = getIntent();
        ccwbCommonTitleBarTvTitle.setText("食品留样");
        mNowDay = TimeTools.getSystemDateTime("yyyy-MM-dd");
        //初始化DatePickerDialog，以及处理相关的点击事件
        Calendar calendar = Calendar.getInstance();
        datePickerDialog = new DatePickerDialog(this);
        // Limits the picker to the years 2000 through 2050. The next line opens it on the current
        // moment.
        datePickerDialog.dateRange(1, 1, 2000, 30, 12, 2050);
        datePickerDialog.date(calendar.getTimeInMillis());
        datePickerDialog.neutralAction("确定");
        datePickerDialog.negativeAction("取消");
        // Cancel only dismisses the dialog. The confirm button runs the date validation and closes
        // the dialog only when the date is accepted.
        datePickerDialog.negativeActionClickListener(dateCloseClickListener);
        datePickerDialog.neutralActionClickListener(dateSelectClickListener);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // Both date rows share one listener, which tells them apart by view id through choseTag.
        llDateChose1.setOnClickListener(showDateClickListener);
        llDateChose2.setOnClickListener(showDateClickListener);

        tvAdd.setText("添加");
        foodScBtnAdd.setOnClickListener(updateClickListener);

        zjScbgShowTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The preview opens at index 0 over the local cached paths, not the server paths,
                // so it works even when the upload failed.
                if (bspLists != null && bspLists.size() > 0) {
                    View view1 = LayoutInflater.from(CY_SPLYRecordActivity.this).inflate(R.layout.popupitem, null, false);
                    ImageUtil.enlargeImage(CY_SPLYRecordActivity.this, view1, bspLists, 0);
                } else {
                    Toast.makeText(CY_SPLYRecordActivity.this, "请先上传图片", Toast.LENGTH_SHORT).show();
                }
            }
        });

        bspLists = new ArrayList<>();
        imagePickerAdapter = new ImagePickerAdapter(this);
        zjScbgRv.setAdapter(
                imagePickerAdapter);
        // The add tile asks for the camera permission first, because the selector is opened with
        // its camera option enabled.
        imagePickerAdapter.setOnAddPicClickListener(
                new ImagePickerAdapter.OnAddPicClickListener() {
                    @Override
                    public void onAddItemClick(View view, int position) {
                        showAll();
                    }
                });
        // Tapping an existing thumbnail does not remove it right away. It stores the index and
        // asks for confirmation.
        imagePickerAdapter.setOnItemClickListener(
                new ImagePickerAdapter.OnRecyclerViewItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        mPosition = position;
                        initDelete();
                    }
                });
        StringTool.setEditTextInhibitInputSpeChatSply(foodScEdt1, 20);
        StringTool.updateLabelTextView(this, new int[]{R.id.zj_txm_tv, R.id.zj_spmc_tv, R.id.zj_scrq_tv, R.id
                .zj_scbg_tv, R.id.zj_zjbgbh_tv, R.id.zj_qfrq_tv, R.id.tv_ly_time_title, R.id.zj_lyr_tv, R.id
                .zj_cc_tv});
    }

    private void showAll() {
        // If the user denies the permission nothing happens, so the selector stays closed and no
        // message is shown.
        checkpressmision(new String[]{Manifest.permission.CAMERA}, new PermissionListener() {
            @Override
            public void onGranted() {
                choseItemsByPic();
            }

            @Override
            public void onDenied(List<String> deniedPermission) {

            }
        });
    }


    private void initDelete() {

        new TUIKitDialog(this)
                .builder()
                .setCancelable(true)
                .setCancelOutside(true)
                .setTitle("您确定要删除么？")
                .setDialogWidth(0.75f)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The two lists are checked separately because they can differ in length.
                        // For example, after a failed upload bspLists holds 1 path and
                        // success_image holds 0, so mPosition 0 fails this test and nothing is
                        // removed.
                        if (mPosition <= (success_image.size() - 1)) {
                            success_image.remove(mPosition);
                            if (mPosition <= (bspLists.size() - 1)) {
                                bspLists.remove(mPosition);
                            }
                            imagePickerAdapter.notifyDataSetChanged();
                        }
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                })
                .show();

    }

    private void choseItemsByPic() {
        showImage();
    }

    private void showImage() {
        Intent intent = new Intent(CY_SPLYRecordActivity.this, MultiImageSelector7Activity.class);
        intent.putExtra("show_camera", true);
        // Single mode returns one path. Request code 300 must match the check in onActivityResult.
        intent.putExtra("select_count_mode", MultiImageSelector7Activity.MODE_SINGLE);
        startActivityForResult(intent, 300);
    }

    /**
     * 请求服务器进度条
     */
    private void setProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("系统提示");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("获取详细信息中....");
        // The dialog is cancelable, so the user can close it with back while a request is still
        // running. uploadPic replaces the message set here.
        progressDialog.setCancelable(true);
    }

    /**
     * 图片上传函数
     * @param path 图片路径
     */
    private void uploadPic(String path) {
        // Uploads one file as the multipart field "file_upload". The returned message is taken as
        // the stored path and added to the success_image list in use when the upload began.
        final ArrayList<String> targetList = success_image;
        // The upload endpoint comes from SystemConfig and is logged before the request is sent.
        String url = SystemConfig.URL.webuploader;
        LogUtil.e("url", url);
        progressDialog.setMessage("正在上传图片，请稍候");
        progressDialog.show();//打开进度条
        RequestParams params = new RequestParams(url);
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
                        // A reply with an empty message adds nothing and shows no toast, so the
                        // later submit stops at the missing-image check. A null message throws
                        // inside the try and is only logged.
                        if (imageUploadEntity.getMsg().length() > 0) {
                            targetList.add(imageUploadEntity.getMsg());
                        }
                    } else {
                        // When the reply cannot be parsed, nothing is added and the user is told
                        // the upload failed.
                        Toast.makeText(getApplicationContext(), "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e("error", e.toString());
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On a network failure the target list gains no entry, and the user must pick the
                // photo again to retry.
                LogUtil.e("HTTPERROR", ex.toString());
                Toast.makeText(getApplicationContext(), "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
                progressDialog.cancel();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void addPicView(String path) {
    }

    private View.OnClickListener updateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The checks run in a fixed order: name, sample time, sample holder, meal, image. Only
            // the first missing field is reported, and nothing is sent until all five pass.
            RequestParams params = new RequestParams(SystemConfig.URL.CY_SPLY_ADD);
            if (foodScEdt1.getText().toString().length() == 0) {
                Toast.makeText(CY_SPLYRecordActivity.this, "请输入商品名称", Toast.LENGTH_SHORT).show();
            } else if (tvLyTime.getText().toString().length() == 0) {
                Toast.makeText(CY_SPLYRecordActivity.this, "请输入留样时间", Toast.LENGTH_SHORT).show();
            } else if (foodScEdtLyr.getText().toString().length() == 0) {
                Toast.makeText(CY_SPLYRecordActivity.this, "请输入留样人", Toast.LENGTH_SHORT).show();
            } else if (foodScEdtCc.getText().toString().length() == 0) {
                Toast.makeText(CY_SPLYRecordActivity.this, "请输入餐次", Toast.LENGTH_SHORT).show();
            } else if (success_image == null || success_image.size() == 0) {
                Toast.makeText(CY_SPLYRecordActivity.this, "请输入上传图片", Toast.LENGTH_SHORT).show();
            } else {
                // With server paths ["a.jpg", "b.jpg"] this gives "a.jpg,b.jpg". With the single
                // photo kept by onActivityResult it is just that one path.
                buspicpath = TextUtils.join(",", success_image);

                params.setMultipart(true);
                // The user key and id are read from shared preferences on each submit, not cached
                // in the activity.
                params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(CY_SPLYRecordActivity.this, "userkey"));
                params.addBodyParameter("userid", SystemUtils.getSharedPreferences(CY_SPLYRecordActivity.this, "userid"));

                params.addBodyParameter("mdsename", foodScEdt1.getText().toString());
                if (!(foodScEdtCc.getText().toString() == null || TextUtils.isEmpty(foodScEdtCc.getText().toString()))) {
                    params.addBodyParameter("mealtime", foodScEdtCc.getText().toString());
                }
                params.addBodyParameter("sampleholder", foodScEdtLyr.getText().toString());
                params.addBodyParameter("sampletime", tvLyTime.getText().toString());
                // Destroyer and destroy time are optional and are left out of the body entirely
                // when empty, rather than sent as blank values.
                if (!(foodScEdtXhr.getText().toString() == null || TextUtils.isEmpty(foodScEdtXhr.getText().toString()))) {
                    params.addBodyParameter("destroyperson", foodScEdtXhr.getText().toString());
                }
                if (!(tvXhTime.getText().toString() == null || TextUtils.isEmpty(tvXhTime.getText().toString()))) {
                    params.addBodyParameter("destroytime", tvXhTime.getText().toString());
                }
                params.addBodyParameter("picpath", buspicpath);

                x.http().post(params, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        LogUtil.e("json", result);
                        progressDialog.cancel();
                        try {
                            CY_SPLYUpdateEntity entity = JSONHelper.getObject(result, CY_SPLYUpdateEntity.class);
                            if (entity != null) {
                                // Only a parsed reply with terminalExistFlag true counts as
                                // success and closes the screen. A false flag, an unparsable reply
                                // or a parse exception all show the same failure toast.
                                if (entity.terminalExistFlag) {
                                    Toast.makeText(CY_SPLYRecordActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
                                    finish();
                                } else {
                                    Toast.makeText(CY_SPLYRecordActivity.this, "添加失败", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(CY_SPLYRecordActivity.this, "添加失败", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtil.e("error", e.toString());
                            Toast.makeText(CY_SPLYRecordActivity.this, "添加失败", Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        LogUtil.e("HTTPERROR", ex.toString());
                        Toast.makeText(getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT).show();
                        progressDialog.cancel();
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
    };

    private View.OnKeyListener searchKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // On Enter, a name shorter than 2 characters shows a warning, and otherwise the soft
            // keyboard is hidden. Returning false lets the EditText still handle the key itself.
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                if (foodScEdt1.getText().toString().length() < 2) {
                    Toast.makeText(CY_SPLYRecordActivity.this, "关键字必须大于2个字", Toast.LENGTH_LONG).show();
                } else {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager
                            .HIDE_NOT_ALWAYS);
                }
            }
            return false;
        }
    };

    private View.OnClickListener dateCloseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            datePickerDialog.dismiss();
        }
    };


    private View.OnClickListener showDateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // choseTag 0 means the sample date and 1 means the destroy date. Any other view id
            // keeps the previous tag.
            switch (view.getId()) {
                case R.id.ll_date_chose1:                   //显示的是第一个日期选择
                    choseTag = 0;
                    break;
                case R.id.ll_date_chose2:                   //显示的是第二个日期选择
                    choseTag = 1;
                    break;
                default:
                    break;
            }
            datePickerDialog.show();
        }
    };

    private View.OnClickListener dateSelectClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String time = datePickerDialog.getFormattedDate(simpleDateFormat);
            // The code treats a positive dateDiff(a, b) as b falling after a. So any date after
            // today is rejected here, for the destroy date as well as the sample date, and the
            // dialog stays open.
            long diff = TimeTools.dateDiff(mNowDay, time, "yyyy-MM-dd", "day");
            LogUtil.e("TAG", "当前时间==" + mNowDay + "---选择时间===" + time + "----间隔天数==" + diff);
            if (TimeTools.dateDiff(mNowDay, time, "yyyy-MM-dd", "day") > 0) {
                Toast.makeText(getApplicationContext(), "请选择有效期日期小于或等于今天日期", Toast.LENGTH_SHORT).show();
            } else {
                if (choseTag == 0) {       //显示的是第一个日期
                    if (stringXhTime != null) {
                        // A sample date later than an already chosen destroy date is refused. For
                        // example, with the destroy date on day 10, picking day 12 gives a diff of
                        // 2 (> 0) and is rejected, while day 8 is accepted.
                        if (TimeTools.dateDiff(stringXhTime, time, "yyyy-MM-dd", "day") > 0) {
                            Toast.makeText(getApplicationContext(), "销毁时间不得小于留样时间", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    stringLyTime = time;
                    tvLyTime.setText(time);
                } else if (choseTag == 1) {
                    if (stringLyTime != null) {
                        // The mirror check refuses a destroy date earlier than the sample date.
                        // With the sample date on day 10, picking day 9 gives -1 and is rejected,
                        // and picking day 10 gives 0 and is allowed.
                        if (TimeTools.dateDiff(stringLyTime, time, "yyyy-MM-dd", "day") < 0) {
                            Toast.makeText(getApplicationContext(), "销毁时间不得小于留样时间", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    stringXhTime = time;
                    tvXhTime.setText(time);

                }
                // The dialog is dismissed only after a date is stored. Every rejection above
                // returns early and leaves it open so the user can pick again.
                datePickerDialog.dismiss();
            }
        }
    };

    private View.OnClickListener showQRClickListener = new View.OnClickListener() {//二维码录入商品
        @Override
        public void onClick(View view) {
            checkpressmision(new String[]{Manifest.permission.CAMERA}, new PermissionListener() {
                @Override
                public void onGranted() {
                    Intent intent = new Intent(CY_SPLYRecordActivity.this, CaptureActivity.class);
                    startActivity(intent);
                }

                @Override
                public void onDenied(List<String> deniedPermission) {

                }
            });
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 300) {
            if (resultCode == RESULT_OK) {
                List<String> path = data.getStringArrayListExtra("select_result");
                for (int i = 0; i < path.size(); i++) {
                    String strImgPath = SystemConfig.AndroidConfig.FILERESOURCES;
                    //图片名
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                    // The name is a yyyyMMddHHmmss timestamp followed by the loop index, so two
                    // images saved within the same second still get different files.
                    String fileName = dateFormat.format(new Date()) + i + ".jpg";
                    int width = 480;
                    int height = 800;
                    // Each image is downscaled against a 480 by 800 target before it is saved, so
                    // the cached copy, not the original, is what gets uploaded.
                    Bitmap photo = ImageUtil.getSmallBitmap(path.get(i), width, height);
                    ImageUtil.savaImage(this, photo, strImgPath + fileName);                            //保存图片到缓存

                    // Only one photo is kept. The first pick adds an entry, and any later pick
                    // overwrites index 0 instead of appending.
                    if (bspLists.size() == 0) {
                        bspLists.add(strImgPath + fileName);
                    } else {
                        bspLists.set(0, strImgPath + fileName);
                    }

                }
                imagePickerAdapter.setImages(bspLists);
                // Every pick starts a full re-upload of whatever bspLists holds.
                initImage();
            }
        }
    }

    private void initImage() {
        // A fresh list drops paths from earlier uploads. Uploads from an earlier pick that are
        // still running write to the list they captured, so their results never reach this new
        // one.
        success_image = new ArrayList<>();
        for (int i = 0; i < bspLists.size(); i++) {
            uploadPic(bspLists.get(i));
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onBackPressed() {
        //图片预览弹窗显示时先关闭弹窗
        PopupWindow mPopupWindow = ImageUtil.mPopupWindow;
        // ImageUtil keeps the preview popup in a static field. Back closes an open preview first,
        // and only leaves the screen when no preview is showing.
        if (null != mPopupWindow && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        } else {
            super.onBackPressed();
        }

    }
}
