/*
 * Loads one existing food-sample record from the server using the "id" extra, fills the form with
 * it, and lets the user edit the fields, pick the sample and destroy dates, replace the photo and
 * post the changes. onCreate binds the views, then initView starts getDetailData; when that
 * request returns, bindView stores the response in updateEntity and builds the two picture lists
 * and their adapter. Tapping the picture records mPosition, asks for the camera permission and
 * opens the selector with request code 200. onActivityResult compresses and saves the chosen
 * image, and uploadPic then swaps in the server path. The submit listener refuses to send until
 * updateEntity has been loaded, and it sends image_list joined by commas as the picture path.
 */
package cn.mellavan.cybiz.app.ui.sply;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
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

import cn.mellavan.bright_kitchen.Activity.LicenseActivity;
import cn.mellavan.common.activity.CaptureActivity;
import cn.mellavan.common.activity.MultiImageSelector7Activity;
import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.ImageUtil;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.common.util.StringTool;
import cn.mellavan.common.util.TimeTools;
import cn.mellavan.common.widget.custom.progress.ProgressWheel;
import cn.mellavan.cybiz.app.common.entity.CY_SPLYUpdateEntity;
import cn.mellavan.cybiz.app.ui.adapter.CY_ZJitemAdapter;
import cn.mellavan.cybiz.app.ui.zjbg.CY_ZJBGSPListActivity;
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
import java.util.HashMap;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/*
 * 食品留样修改活动类
 */
public class CY_SPLYRecordUpdateActivity extends CustomActivity {
    @BindView(R.id.toolbar_right_btn)
    TextView toolbarRightBtn;
    @BindView(R.id.app_common_img_qr)
    ImageView appCommonImgQr;
    @BindView(R.id.app_common_list)
    RecyclerView appCommonList;
    @BindView(R.id.ccwb_common_title_bar_layout_left)
    LinearLayout ccwbCommonTitleBarLayoutLeft;
    @BindView(R.id.ccwb_common_title_bar_tv_title)
    TextView ccwbCommonTitleBarTvTitle;
    @BindView(R.id.common_title_bar_layout_right)
    LinearLayout commonTitleBarLayoutRight;
    @BindView(R.id.ccwb_common_pull_head_gif_pic)
    ProgressWheel ccwbCommonPullHeadGifPic;
    @BindView(R.id.common_tv_info)
    TextView commonTvInfo;
    @BindView(R.id.common_failure_tv_info)
    TextView commonFailureTvInfo;
    @BindView(R.id.common_layout_failure)
    FrameLayout commonLayoutFailure;
    @BindView(R.id.app_common_refresh)
    PtrClassicFrameLayout appCommonRefresh;
    @BindView(R.id.food_common_title_bar_right_tv)
    TextView foodCommonTitleBarRightTv;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.img_right2)
    ImageView imgRight2;
    @BindView(R.id.img_right3)
    ImageView imgRight3;
    @BindView(R.id.food_common_title_bar_right_image)
    ImageView foodCommonTitleBarRightImage;
    @BindView(com.gallerix.y_15_self_check.R.id.food_img_icon_search)
    ImageView foodImgIconSearch;
    @BindView(com.gallerix.y_15_self_check.R.id.titlebar)
    LinearLayout titlebar;
    @BindView(R.id.food_sc_btn_add)
    MaterialRippleLayout foodScBtnAdd;
    @BindView(R.id.food_sc_btn_print)
    MaterialRippleLayout foodScBtnPrint;
    @BindView(R.id.tv_ly_time)
    TextView tvLyTime;
    @BindView(R.id.food_sc_edt_1)
    EditText foodScEdt1;
    @BindView(R.id.zj_scbg_rv)
    RecyclerView zjScbgRv;
    @BindView(R.id.zj_scbg_tv)
    TextView zjScbgTv;
    @BindView(R.id.food_sc_sp_record_img_close)
    ImageView foodScSpRecordImgClose;
    @BindView(R.id.food_sc_sp_record_layout_list)
    FrameLayout foodScSpRecordLayoutList;
    @BindView(R.id.zj_scbg_show_tv)
    TextView zjScbgShowTv;
    @BindView(R.id.zj_cz_tv)
    TextView zjCzTv;
    @BindView(R.id.food_sc_edt_cz)
    TextView foodScEdtCz;
    @BindView(R.id.zj_cc_tv)
    TextView zjCcTv;
    @BindView(R.id.food_sc_edt_cc)
    EditText foodScEdtCc;
    @BindView(R.id.zj_lyr_tv)
    TextView zjLyrTv;

    @BindView(R.id.ll_date_chose1)
    LinearLayout llDateChose1;

    @BindView(R.id.food_sc_edt_lyr)
    EditText foodScEdtLyr;
    @BindView(R.id.zj_xhr_tv)
    TextView zjXhrTv;
    @BindView(R.id.ll_date_chose2)
    LinearLayout llDateChose2;
    @BindView(R.id.food_sc_edt_xhr)
    EditText foodScEdtXhr;

    /**
     * Shared by the submit and upload requests, whose callbacks cancel it; it is created
     * cancelable, so the user can dismiss it while the request keeps running.
     */
    private ProgressDialog progressDialog;
    private DatePickerDialog datePickerDialog;
    /**
     * Selects which field the shared date dialog fills: 0 for the sample time, 1 for the destroy
     * time. showDateClickListener sets it before showing the dialog, and dateSelectClickListener
     * reads it.
     */
    private int choseTag = 0;

    @BindView(R.id.tv_xh_time)
    TextView tvXhTime;

    /**
     * 当前日期
     */
    private String mNowDay;
    /**
     * Comma-joined copy of image_list, rebuilt on each submit tap and sent as "picpath".
     */
    private String buspicpath = "";
    /**
     * Index of the tapped picture, set in onZjClick. onActivityResult, initImage and the upload
     * callback all use it to address the same slot in bspLists and image_list.
     */
    private int mPosition;
    private Intent intent;
    /**
     * Record id from the launching intent, used only for the detail request; the modify request
     * takes its id from updateEntity instead.
     */
    private String id = "";
    private String accounttype = "1";
    /**
     * Picture paths that get submitted. bindView seeds it with StringTool.updatePicPath of the
     * first stored path, and a successful upload replaces the entry at mPosition with the path the
     * server returns.
     */
    private ArrayList<String> image_list = new ArrayList<>();
    /**
     * Paths shown by the adapter and the enlarge popup. These start as the raw stored path and
     * become the local compressed file once a new photo is picked, so this list and image_list are
     * kept index-aligned but hold different forms of the path.
     */
    private ArrayList<String> bspLists = new ArrayList<>();
    private CY_ZJitemAdapter cy_zJitemAdapter;
    private CY_SPLYUpdateEntity updateEntity;
    /**
     * yyyy-MM-dd string of the accepted sample date, or null while none is set; the destroy-date
     * check compares against it.
     */
    private String stringLyTime;
    /**
     * yyyy-MM-dd string of the accepted destroy date, or null while none is set; the sample-date
     * check compares against it.
     */
    private String stringXhTime;

    @BindView(R.id.zj_spmc_tv)
    TextView zjSpmcTv;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pans the window instead of resizing it, so the field being typed into stays visible
        // above the keyboard.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_cy_splyrecord_update);
        // Must run before initView, which reads the bound views straight away.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // 初始化控件
        x.view().inject(this);
        setProgressDialog();
        intent = this.getIntent();
        // Missing extras give null here; the detail request then carries a null id.
        id = intent.getStringExtra("id");
        accounttype = intent.getStringExtra("accounttype");
        ccwbCommonTitleBarTvTitle.setText("食品留样");

        // 设置时间
        mNowDay = TimeTools.getSystemDateTime("yyyy-MM-dd");

        Calendar calendar = Calendar.getInstance();
        datePickerDialog = new DatePickerDialog(this);
        // Bounds the selectable dates to the years 2000 through 2050; the next line opens the
        // dialog on the current moment.
        datePickerDialog.dateRange(1, 1, 2000, 30, 12, 2050);
        datePickerDialog.date(calendar.getTimeInMillis());
        datePickerDialog.neutralAction("确定");
        datePickerDialog.negativeAction("取消");

        // The request is asynchronous, so the form stays blank and updateEntity stays null until
        // the response arrives; the listeners wired below are already in place by then.
        getDetailData();

        datePickerDialog.negativeActionClickListener(dateCloseClickListener);
        datePickerDialog.neutralActionClickListener(dateSelectClickListener);
        // 设置图片显示
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // Both date rows share one listener, which tells them apart by view id.
        llDateChose1.setOnClickListener(showDateClickListener);
        llDateChose2.setOnClickListener(showDateClickListener);

        // 添加
        foodScBtnAdd.setOnClickListener(updateClickListener);
        // 打印
        foodScBtnPrint.setOnClickListener(printClick);

        zjScbgShowTv.setVisibility(View.VISIBLE);

        StringTool.setEditTextInhibitInputSpeChatSply(foodScEdt1, 60);

        StringTool.updateLabelTextView(this, new int[]{R.id.zj_txm_tv, R.id.zj_spmc_tv, R.id.zj_scrq_tv, R.id.zj_scbg_tv, R.id.zj_zjbgbh_tv, R.id.zj_qfrq_tv, R.id.zj_lyr_tv, R.id.tv_lysj, R.id.zj_cc_tv});
    }

    private View.OnClickListener printClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Rather than printing, this opens LicenseActivity on the bundled asset image
            // sply.png, passed as a file URL in the "url" extra.
            Intent intent = new Intent(CY_SPLYRecordUpdateActivity.this, LicenseActivity.class);
            intent.putExtra("url","file:///android_asset/sply.png");
            startActivity(intent);
        }
    };

    private void doPrinter() {
    }

    /**
     * 执行打印的参数值
     *
     * @return 模板占位符与对应的值
     */
    public HashMap<String, String> getPrintData() {
        // Reads the views at call time, so unsaved edits are included. For example, a product name
        // of "米饭" yields the entry "${1}" mapped to "米饭", and an empty destroy time maps "${5}" to
        // "".
        HashMap<String, String> param = new HashMap<String, String>();
        // 对应TOO里面的${1}
        param.put("${1}", foodScEdt1.getText().toString());//商品名称

        param.put("${2}", foodScEdtCc.getText().toString());//餐次
        param.put("${3}", tvLyTime.getText().toString());//留样时间
        param.put("${4}", foodScEdtLyr.getText().toString());//留样人
        param.put("${5}", tvXhTime.getText().toString());//销毁时间
        param.put("${6}", foodScEdtXhr.getText().toString());//销毁人
        return param;
    }

    //菜品更新监听
    private View.OnClickListener updateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // 验证数据是否完成
            if (image_list != null && image_list.size() != 0) {
                // String.join only exists from API 26; both branches give the same result, for
                // example ["a.jpg", "b.jpg"] becoming "a.jpg,b.jpg".
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    buspicpath = String.join(",", image_list);
                } else {
                    buspicpath = TextUtils.join(",", image_list);
                }
            } else {
                Toast.makeText(CY_SPLYRecordUpdateActivity.this, "请添加图片",
                        Toast.LENGTH_SHORT).show();
            }

            // Checks run in a fixed order: name, sample time, sample person, meal. Only the first
            // empty field gets a toast, and nothing is sent until all four pass.
            if (foodScEdt1.getText().toString().length() == 0) {
                Toast.makeText(CY_SPLYRecordUpdateActivity.this, "请输入商品名称",
                        Toast.LENGTH_SHORT).show();
            } else if (tvLyTime.getText().toString().length() == 0) {
                Toast.makeText(CY_SPLYRecordUpdateActivity.this, "请输入留样时间",
                        Toast.LENGTH_SHORT).show();
            } else if (foodScEdtLyr.getText().toString().length() == 0) {
                Toast.makeText(CY_SPLYRecordUpdateActivity.this, "请输入留样人",
                        Toast.LENGTH_SHORT).show();
            } else if (foodScEdtCc.getText().toString().length() == 0) {
                Toast.makeText(CY_SPLYRecordUpdateActivity.this, "请输入餐次",
                        Toast.LENGTH_SHORT).show();
            } else if (updateEntity == null || updateEntity.listObject == null) {
                Toast.makeText(CY_SPLYRecordUpdateActivity.this, "获取详细信息失败，请稍后重试",
                        Toast.LENGTH_SHORT).show();
            } else {
                RequestParams params = new RequestParams(
                        SystemConfig.URL.CY_SPLY_MODIFY);
                // Multipart encoding, matching how the upload request is sent.
                params.setMultipart(true);
                params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(CY_SPLYRecordUpdateActivity.this, "userkey"));
                params.addBodyParameter("id", String.valueOf(updateEntity.listObject.id));
                params.addBodyParameter("userid", SystemUtils.getSharedPreferences(CY_SPLYRecordUpdateActivity.this, "userid"));
                params.addBodyParameter("mdsename", foodScEdt1.getText().toString());
                // Meal was already required above, so it is always sent. Destroy person and
                // destroy time are optional and are left out of the body when blank.
                if (foodScEdtCc.getText().toString() != null && !TextUtils.isEmpty(foodScEdtCc.getText().toString())) {
                    params.addBodyParameter("mealtime", foodScEdtCc.getText().toString());
                }
                params.addBodyParameter("sampleholder", foodScEdtLyr.getText().toString());
                params.addBodyParameter("sampletime", tvLyTime.getText().toString());
                if (foodScEdtXhr.getText().toString() != null && !TextUtils.isEmpty(foodScEdtXhr.getText().toString())) {
                    params.addBodyParameter("destroyperson", foodScEdtXhr.getText().toString());
                }
                if (tvXhTime.getText().toString() != null && !TextUtils.isEmpty(tvXhTime.getText().toString())) {
                    params.addBodyParameter("destroytime", tvXhTime.getText().toString());
                }
                params.addBodyParameter("picpath", buspicpath);

                progressDialog.setMessage("正在提交，请稍候");
                // Both onError and onSuccess cancel this dialog.
                progressDialog.show();
                x.http().post(params, new Callback.CommonCallback<String>() {

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {

                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        LogUtil.e("HTTPERROR", ex.toString());
                        Toast.makeText(getApplicationContext(), "网络不给力",
                                Toast.LENGTH_SHORT).show();
                        progressDialog.cancel();
                    }

                    @Override
                    public void onSuccess(String result) {
                        LogUtil.e("json", result);
                        progressDialog.cancel();

                        // Parse failures are reported as a failed modification.
                        try {
                            CY_SPLYUpdateEntity entity = JSONHelper.getObject(result, CY_SPLYUpdateEntity.class);
                            if (entity != null) {
                                // Only a true terminalExistFlag counts as success and closes the
                                // screen; any other reply keeps the form open so the user can try
                                // again.
                                if (entity.terminalExistFlag) {
                                    Toast.makeText(CY_SPLYRecordUpdateActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                                    finish();
                                } else {
                                    Toast.makeText(CY_SPLYRecordUpdateActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(CY_SPLYRecordUpdateActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtil.e("error", e.toString());
                            Toast.makeText(CY_SPLYRecordUpdateActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }
        }

    };
    /**
     * 点击商品二维码跳转监听
     */
    private View.OnClickListener openCodeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Opens the report list with an empty "code" extra.
            Intent intent = new Intent(CY_SPLYRecordUpdateActivity.this, CY_ZJBGSPListActivity.class);
            intent.putExtra("code", "");
            startActivity(intent);
        }
    };
    /**
     * 搜索键盘监听
     */
    private View.OnKeyListener searchKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only Enter is handled. A name shorter than two characters, for example a single "米",
            // gets a toast; otherwise the keyboard is hidden. Returning false leaves the key event
            // for the view to handle as well.
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                if (foodScEdt1.getText().toString().length() < 2) {
                    Toast.makeText(CY_SPLYRecordUpdateActivity.this, "关键字必须大于2个字",
                            Toast.LENGTH_LONG).show();
                } else {
                    // 隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(CY_SPLYRecordUpdateActivity.this
                                    .getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
            return false;
        }
    };

    /*****************************************************
     * 日期事件监听start
     *****************************************************/
    // 取消
    private View.OnClickListener dateCloseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Closing the dialog leaves choseTag and both stored dates unchanged.
            datePickerDialog.dismiss();
        }

    };
    // 选择留样或销毁时间
    private View.OnClickListener showDateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // choseTag must be set before the dialog is shown, because the confirm handler has no
            // other way to know which row opened it.
            switch (v.getId()) {
                case R.id.ll_date_chose1:
                    choseTag = 0;
                    break;
                case R.id.ll_date_chose2:
                    choseTag = 1;
                    break;
            }
            // 显示时间控件
            datePickerDialog.show();
        }
    };

    // 确定
    private View.OnClickListener dateSelectClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Formatting with the same yyyy-MM-dd pattern as mNowDay and the stored dates keeps
            // the dateDiff comparisons on one format.
            String time = datePickerDialog.getFormattedDate(new SimpleDateFormat(
                    "yyyy-MM-dd"));

            //间隔天数
            long a = TimeTools.dateDiff(mNowDay, time, "yyyy-MM-dd", "day");

            LogUtil.e("TAG", "当前时间==" + mNowDay + "---选择时间===" + time + "----间隔天数==" + a);

            // 判断选择日期与当前日期
            if (TimeTools.dateDiff(mNowDay, time, "yyyy-MM-dd", "day") > 0) {
                Toast.makeText(getApplicationContext(), "请选择有效期日期小于或等于今天日期",
                        Toast.LENGTH_SHORT).show();
            } else {

                // For the sample date, a chosen day later than an already set destroy date is
                // rejected. The return skips dismiss, so the dialog stays open for another pick.
                if (choseTag == 0) {
                    // 看前是否已录入
                    if (stringXhTime != null) {
                        // 判断选择日期与销毁时间
                        if (TimeTools.dateDiff(stringXhTime, time, "yyyy-MM-dd", "day") > 0) {
                            Toast.makeText(getApplicationContext(), "销毁时间不得小于留样时间",
                                    Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    // The string copy is what the cross-check for the other date reads, so it is
                    // updated together with the visible text.
                    stringLyTime = time;//保存
                    tvLyTime.setText(time);
                } else if (choseTag == 1) {
                    // 看前是否已录入
                    if (stringLyTime != null) {
                        // 判断选择日期与留样时间
                        if (TimeTools.dateDiff(stringLyTime, time, "yyyy-MM-dd", "day") < 0) {
                            Toast.makeText(getApplicationContext(), "销毁时间不得小于留样时间",
                                    Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    stringXhTime = time;//保存
                    tvXhTime.setText(time);
                }
                // Reached only when the date was accepted; rejected picks return earlier and keep
                // the dialog open.
                datePickerDialog.dismiss();
            }
        }
    };

    /*****************************************************
     * 日期事件监听end
     *****************************************************/
    private View.OnClickListener showQRClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Needs the camera permission before opening the scanner. Nothing happens on denial,
            // and no scan result is read back here.
            checkpressmision(new String[]{Manifest.permission.CAMERA},
                    new PermissionListener() {
                        @Override
                        public void onGranted() {
                            Intent intent = new Intent(CY_SPLYRecordUpdateActivity.this, CaptureActivity.class);
                            startActivity(intent);
                        }

                        @Override
                        public void onDenied(List<String> deniedPermission) {

                        }
                    });
        }
    };

    // 选择照片
    private void choseItemsByPic() {
        // Reached only after the camera permission is granted in onZjClick.
        showImage();
    }

    private void showImage() {
        // 开启选图界面
        Intent intent = new Intent(this,
                MultiImageSelector7Activity.class);

        // 是否显示拍摄图片
        intent.putExtra("show_camera", true);
        // 设置单选模式
        intent.putExtra("select_count_mode", MultiImageSelector7Activity.MODE_SINGLE);
        // Request code 200 is the case onActivityResult handles; single mode returns at most one
        // path, which matters because every returned path is written into the same slot.
        startActivityForResult(intent, 200);
    }

    private void setProgressDialog() {

        // Set up before any request; the message is replaced before each show.
        progressDialog = new ProgressDialog(this);
        // 创建ProgressDialog对象

        progressDialog.setTitle("系统提示");

        // 设置进度条风格，风格为圆形，旋转的
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        // 设置ProgressDialog 提示信息
        progressDialog.setMessage("获取详细信息中....");

        // 设置ProgressDialog 是否可以取消
        progressDialog.setCancelable(true);
    }

    private void uploadPic(
            final String path) {
        //图片组装
        String url = SystemConfig.URL.webuploader;

        LogUtil.e("url", url);

        progressDialog.setMessage("正在上传图片，请稍候");
        progressDialog.show();
        // Sends the picked file as the multipart field "file_upload" to the upload endpoint.
        RequestParams params = new RequestParams(url); // 请求接口
        params.setMultipart(true);
        params.addBodyParameter("file_upload", new File(path));

        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("HTTPERROR", ex.toString());
                Toast.makeText(getApplicationContext(), "图片上传失败，请重试",
                        Toast.LENGTH_SHORT).show();
                // On a network error image_list keeps its previous entry, even though bspLists
                // already shows the new local image.
                progressDialog.cancel();
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                progressDialog.cancel();

                try {
                    ImageUploadEntity imageUploadEntity = JSONHelper.getObject(result, ImageUploadEntity.class);
                    if (imageUploadEntity != null) {
                        // A non-empty msg is taken as the server-side path of the uploaded file;
                        // writing it into image_list is what makes the next submit send the new
                        // picture.
                        if (imageUploadEntity.getMsg() != null && imageUploadEntity.getMsg().length() > 0) {
                            // 替换图片地址
                            image_list.set(mPosition, imageUploadEntity.getMsg());
                            Toast.makeText(CY_SPLYRecordUpdateActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(CY_SPLYRecordUpdateActivity.this, "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // A reply that cannot be mapped blanks the slot, so a later submit sends
                        // an empty path in that position.
                        image_list.set(mPosition, "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e("error", e.toString());
                    Toast.makeText(CY_SPLYRecordUpdateActivity.this, "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 获取详细数据
     */
    private void getDetailData() {
        // Uses the intent id, not updateEntity, because this request is what fills updateEntity.
        String url = SystemConfig.URL.CY_SPLY_DETAIL;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(CY_SPLYRecordUpdateActivity.this, "userkey"));
        params.addBodyParameter("id", id);

        LogUtil.e("params", params.toString());
        LogUtil.e("url", url);


        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("HTTPERROR", ex.toString());
                Toast.makeText(getApplicationContext(), "网络不给力",
                        Toast.LENGTH_SHORT).show();
            }

            // Required because bindView carries the same API level annotation.
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);

                try {
                    CY_SPLYUpdateEntity entity = JSONHelper.getObject(result, CY_SPLYUpdateEntity.class);
                    // A record without a picture path counts as a failed load, since bindView
                    // splits that path; updateEntity then stays as it was and submit keeps
                    // refusing.
                    if (entity != null && entity.listObject != null && entity.listObject.picpath != null) {
                        updateEntity = entity;
                        bindView();
                    } else {
                        Toast.makeText(getApplicationContext(), "获取详细信息失败",
                                Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e("error", e.toString());
                    // Clearing the entity makes a later submit show the retry message instead of
                    // sending stale data.
                    updateEntity = null;
                    Toast.makeText(getApplicationContext(), "获取详细信息失败",
                            Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 刷新页面
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void bindView() {
        // 赋值
        foodScEdt1.setText(updateEntity.listObject.mdsename);
        // Blank optional fields from the server simply leave the matching inputs empty.
        foodScEdtCc.setText(updateEntity.listObject.mealtime);
        foodScEdtLyr.setText(updateEntity.listObject.sampleholder);
        foodScEdtXhr.setText(updateEntity.listObject.destroyperson);

        // Both times pass through TimeTools.cutTime before display, and those displayed strings
        // then become the stored values for the date checks.
        tvXhTime.setText(TimeTools.cutTime(updateEntity.listObject.destroytime));
        tvLyTime.setText(TimeTools.cutTime(updateEntity.listObject.sampletime));
        // An empty display turns into null, so the date cross-checks are skipped while a date is
        // unset.
        stringXhTime = TextUtils.isEmpty(tvXhTime.getText()) ? null : tvXhTime.getText().toString();
        stringLyTime = TextUtils.isEmpty(tvLyTime.getText()) ? null : tvLyTime.getText().toString();
        // Only the first comma-separated path is kept, so this screen edits exactly one picture.
        // For example, "a.jpg,b.jpg" keeps only a.jpg. An empty path still yields one element
        // [""], so arr[0] exists.
        String[] arr = updateEntity.listObject.picpath.split("[,]");
        bspLists = new ArrayList<>();
        image_list = new ArrayList<>();
        bspLists.add(arr[0]);
        image_list.add(StringTool.updatePicPath(arr[0]));
        // The adapter keeps a reference to bspLists; onActivityResult changes that list in place
        // with set, which is why notifyDataSetChanged is enough to show the new image.
        cy_zJitemAdapter = new CY_ZJitemAdapter(this, bspLists);
        zjScbgRv.setAdapter(cy_zJitemAdapter);
        cy_zJitemAdapter.notifyDataSetChanged();

        cy_zJitemAdapter.setOnCYZjClickListener(new CY_ZJitemAdapter.OnCYZjClickListener() {
            @Override
            public void onZjClick(int position) {
                // Stored before the permission prompt, because the picker result and the upload
                // both rely on it.
                mPosition = position;
                checkpressmision(new String[]{Manifest.permission.CAMERA},
                        new PermissionListener() {
                            @Override
                            public void onGranted() {
                                choseItemsByPic();
                            }

                            @Override
                            public void onDenied(List<String> deniedPermission) {

                            }
                        });
            }

            @Override
            public void onLongZJClick(int position) {
                View popViewZJ = LayoutInflater.from(CY_SPLYRecordUpdateActivity.this).inflate(R.layout.popupitem, null, false);
                // A long press opens an enlarged view over bspLists at the pressed index.
                ImageUtil.enlargeImage(CY_SPLYRecordUpdateActivity.this, popViewZJ, bspLists, position);
            }
        });

        zjScbgShowTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View popViewZJ = LayoutInflater.from(CY_SPLYRecordUpdateActivity.this).inflate(R.layout.popupitem, null, false);
                // The show link always opens the enlarged view at the first picture.
                ImageUtil.enlargeImage(CY_SPLYRecordUpdateActivity.this, popViewZJ, bspLists, 0);
            }
        });
    }

    private void addPicView(String url) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {

        //处理选图结果
        switch (requestCode) {
            case 200:
                // 添加图片
                if (resultCode == RESULT_OK) {
                    List<String> path = data
                            .getStringArrayListExtra("select_result");

                    for (int i = 0; i < path.size(); i++) {
                        String strImgPath = SystemConfig.AndroidConfig.FILERESOURCES;
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
                        // The name is a yyyyMMddHHmmss timestamp followed by the loop index, for
                        // example the timestamp followed by "0.jpg" for the first path, so picks
                        // in different seconds get different files.
                        String fileName = formatter.format(new Date()) + i + ".jpg";
                        int width = 480;
                        int height = 800;
                        // The picture is scaled down toward 480 by 800 before saving, which keeps
                        // the upload small.
                        Bitmap photo = ImageUtil.getSmallBitmap(path.get(i), width, height);
                        // 缓存
                        ImageUtil.savaImage(this, photo, strImgPath + fileName);

                        // Every returned path is written to the same mPosition slot, so with
                        // several paths the last one wins.
                        bspLists.set(mPosition, strImgPath + fileName);
                    }

                    // The refresh comes before the upload so the new local image shows while it is
                    // sending.
                    cy_zJitemAdapter.notifyDataSetChanged();

                    initImage();
                }

                break;
        }
    }

    private void initImage() {
        // Uploads the local copy just saved; only the callback writes the server path into
        // image_list.
        uploadPic(bspLists.get(mPosition));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 按下返回键
     */
    @Override
    public void onBackPressed() {
        //如果大图弹窗显示，点击返回键弹窗消失
        PopupWindow faceMatchPopupWindow = ImageUtil.mPopupWindow;
        // The enlarge popup is reached through ImageUtil.mPopupWindow. When it is open, Back only
        // closes it; otherwise Back leaves the screen without saving.
        if (faceMatchPopupWindow != null && faceMatchPopupWindow.isShowing()) {
            faceMatchPopupWindow.dismiss();
        } else {
            //如果弹窗没显示，点击返回键关闭页面
            super.onBackPressed();
        }
    }
}
