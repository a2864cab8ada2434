/*
 * Shows one warning record passed in through the intent and lets the user attach rectification
 * photos and submit them. onCreate builds the progress dialog, then initData reads the stored user
 * id and key plus the warninfo, type, name and pictures extras, and then initAdapter picks the
 * list mode from name, so initData must run first. Picked photos go from the selector to
 * onActivityResult, which compresses them into bspLists. initImage and uploadPic then fill
 * success_image with server file names at matching indexes. submitZgresult joins the non-empty
 * names with commas and posts them with the warning's id and video id, and it closes the screen
 * when the server accepts.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mellavan.bright_kitchen.bean.BaojingResult;
import cn.mellavan.bright_kitchen.bean.BaojingSubmitBean;
import cn.mellavan.bright_kitchen.bean.CompanyTypeBean;
import cn.mellavan.bright_kitchen.bean.WarnType;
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
import cn.mellavan.cybiz.app.common.entity.rcgl.CY_DishesTypeResult;
import cn.mellavan.cybiz.app.common.entity.ynentity.YN_WarnResult;
import cn.mellavan.cybiz.app.ui.adapter.CY_ZJitemAdapter;
import cn.mellavan.cybiz.app.ui.adapter.ImagePickerAdapter;
import cn.mellavan.ltbiz.app.common.entity.ImageUploadEntity;
import cn.mellavan.scbiz.app.ui.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.jolimark.printtest.util.ToastUtil;
import com.gallerix.y_15_self_check.util.okhttps.IBeanCallBack;
import com.gallerix.y_15_self_check.util.okhttps.OKHttp3Task;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Extends CustomActivity, whose checkpressmision and PermissionListener gate the camera before the
 * image selector opens.
 */
public class RemoteWarningReformActivity extends CustomActivity {

    @BindView(R.id.ccwb_common_title_bar_layout_left)
    LinearLayout ccwbCommonTitleBarLayoutLeft;
    @BindView(R.id.ccwb_common_title_bar_tv_title)
    TextView ccwbCommonTitleBarTvTitle;
    @BindView(R.id.food_common_title_bar_right_image)
    ImageView foodCommonTitleBarRightImage;
    @BindView(R.id.food_common_title_bar_right_tv)
    TextView foodCommonTitleBarRightTv;
    @BindView(R.id.toolbar_right_btn)
    TextView toolbarRightBtn;
    @BindView(R.id.common_title_bar_layout_right)
    LinearLayout commonTitleBarLayoutRight;
    @BindView(R.id.tv_warn_content)
    TextView tvWarnContent;
    @BindView(R.id.tv_warn_date)
    TextView tvWarnDate;
    @BindView(R.id.img_path)
    ImageView imgPath;
    @BindView(R.id.tv_warn_type)
    TextView tvWarnType;
    @BindView(R.id.zj_scbg_rv)
    RecyclerView zjScbgRv;
    @BindView(R.id.baojing_submit_btn)
    TextView baojingSubmitBtn;
    @BindView(R.id.ll_warn_type1)
    LinearLayout llWarnType1;
    @BindView(R.id.ll_path)
    LinearLayout llPath;
    private CY_ZJitemAdapter cy_zJitemAdapter;
    private CY_DishesTypeResult dType;
    private Context mContext;
    private ImagePickerAdapter imagePickerAdapter;
    /**
     * Local paths of the images in the list: compressed copies under FILERESOURCES when picking,
     * or the comma-separated entries of pictures when showing a handled warning.
     */
    private ArrayList<String> bspLists;
    @BindView(R.id.tv_warn_type1)
    TextView tvWarnType1;
    /**
     * Comma-joined server file names sent as picpath; it is rebuilt at the start of each submit.
     */
    String buspicpath = "";
    /**
     * Sent as the feedback parameter on submit; no method here assigns it, so submit sends an
     * empty string.
     */
    String feedback = "";
    /**
     * Server names of uploaded images, one slot per bspLists index. It stays null until the first
     * pick returns, and an empty slot means that upload has not succeeded.
     */
    private ArrayList<String> success_image;
    @BindView(R.id.food_cy_ybz_pic_layout)
    LinearLayout foodCyYbzPicLayout;
    /**
     * One dialog is shared by uploads and submit; its message is swapped before each show.
     */
    private ProgressDialog progressDialog;
    private String userId;
    private String userKey;
    /**
     * The warning being handled; initData replaces a missing extra with an empty DataBean so its
     * getters can be read without a null check.
     */
    YN_WarnResult.DataBean bean;
    /**
     * Display names of the warning categories; list_way_number holds the matching codes at the
     * same index, and initView appends to both.
     */
    private ArrayList<String> list_way = new ArrayList<>();
    private ArrayList<String> list_way_number = new ArrayList<>();
    /**
     * Code of the category chosen in the initListener dialog.
     */
    private String way_number = "";
    @BindView(R.id.cy_baojing_gz_layout)
    LinearLayout cy_baojing_gz_layout;
    /**
     * Layout handed to ImageUtil.enlargeImage. setWarnView inflates it inside initData, which runs
     * before initAdapter wires the list clicks that also use it.
     */
    private View popupitem;
    /**
     * type and name come from intent extras, and name selects the handled or unhandled mode. Both
     * are dereferenced with equals, so both extras must be present.
     */
    private String type,name;
    /**
     * Comma-separated picture paths of a handled warning.
     */
    private String pictures;
    @BindView(com.gallerix.y_15_self_check.R.id.titlebar)
    LinearLayout titlebar;

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warning_detail);
        // Binding must come before initData, because initData writes to the bound views.
        ButterKnife.bind(this);
        mContext = this;
        setProgressDialog();
        // initData sets name and pictures, which initAdapter reads, so this order must hold.
        initData();
        initAdapter();
        initTitleBar();
    }

    private void initAdapter() {
        bspLists = new ArrayList<>();
        // With name 已处理 and saved pictures, the list is read-only. Without pictures it falls back
        // to the picker so photos can still be added. Any name other than the two handled here
        // leaves the list with no adapter.
        if (name.equals("已处理")) {
            if (!TextUtils.isEmpty(pictures)) {
                baojingSubmitBtn.setVisibility(View.GONE);
                // Splits on commas, e.g. "a.jpg,b.jpg" gives two entries; an empty piece between
                // two commas stays in the list as an empty path.
                String [] arr = pictures.split("[,]");
                for (int i = 0; i <arr.length ; i++) {
                    bspLists.add(arr[i]);
                }
                cy_zJitemAdapter = new CY_ZJitemAdapter(this, bspLists);
                zjScbgRv.setAdapter(cy_zJitemAdapter);
                cy_zJitemAdapter.setOnCYZjClickListener(new CY_ZJitemAdapter.OnCYZjClickListener() {
                    @Override
                    public void onZjClick(int position) {
                        // Opens the tapped photo full size, paging through all of bspLists.
                        ImageUtil.enlargeImage(RemoteWarningReformActivity.this, popupitem, bspLists, position);
                    }

                    @Override
                    public void onLongZJClick(int position) {
                    }
                });
            } else {
                baojingSubmitBtn.setVisibility(View.VISIBLE);
                imagePickerAdapter = new ImagePickerAdapter(this, bspLists, 5);
                zjScbgRv.setAdapter(imagePickerAdapter);
                imagePickerAdapter.setOnAddPicClickListener(new ImagePickerAdapter.OnAddPicClickListener() {
                    @Override
                    public void onAddItemClick(View v, int position) {
                        showAll();
                    }
                });
                imagePickerAdapter.setOnItemClickListener(new ImagePickerAdapter.OnRecyclerViewItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Remembers which photo was tapped so the confirm dialog deletes that
                        // index.
                        mPosition = position;
                        initDelete();
                    }
                });
            }
        } else if (name.equals("未处理")) {
            // Unhandled warnings always get an editable picker and a visible submit button.
            baojingSubmitBtn.setVisibility(View.VISIBLE);
            imagePickerAdapter = new ImagePickerAdapter(this, bspLists, 5);
            zjScbgRv.setAdapter(imagePickerAdapter);
            imagePickerAdapter.setOnAddPicClickListener(new ImagePickerAdapter.OnAddPicClickListener() {
                @Override
                public void onAddItemClick(View v, int position) {
                    showAll();
                }
            });
            imagePickerAdapter.setOnItemClickListener(new ImagePickerAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    mPosition = position;
                    initDelete();
                }
            });
        }

    }

    private void initDelete() {
        // Asks for confirmation; only the positive button changes any state.
        new TUIKitDialog(this)
                .builder()
                .setCancelable(true)
                .setCancelOutside(true)
                .setTitle("您确定要删除么？")
                .setDialogWidth(0.75f)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // success_image and bspLists are trimmed at the same index. initImage
                        // gives success_image one slot per entry of bspLists.
                        success_image.remove(mPosition);
                        bspLists.remove(mPosition);
                        imagePickerAdapter.notifyDataSetChanged();
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .show();
    }

    private int mPosition;

    private void showAll() {
        // Only the camera permission is requested; on denial nothing happens and the selector
        // never opens.
        final String[] permissions = new String[]{Manifest.permission.CAMERA};
        checkpressmision(permissions, new PermissionListener() {
            @Override
            public void onGranted() {
                showImage();
            }

            @Override
            public void onDenied(List<String> deniedPermission) {
            }
        });
    }

    private void showImage() {
        Intent intent = new Intent(this, MultiImageSelector7Activity.class);
        // Opens the selector in single-select mode with the camera option; the result comes back
        // to onActivityResult under request code 200.
        intent.putExtra("show_camera", true);
        intent.putExtra("select_count_mode", MultiImageSelector7Activity.MODE_SINGLE);
        startActivityForResult(intent, 200);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code or a cancelled pick is ignored, and data is read only after
        // RESULT_OK is confirmed.
        if (requestCode == 200 && resultCode == RESULT_OK) {
            List<String> path = data.getStringArrayListExtra("select_result");
            for (int i = 0; i < path.size(); i++) {
                String strImgPath = SystemConfig.AndroidConfig.FILERESOURCES;

                // Timestamp plus loop index keeps names distinct when several images are saved
                // within the same second, e.g. suffixes 0 and 1.
                String fileName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + i + ".jpg";
                int width = 480;
                int height = 800;
                // Scales the picked image down with a 480 by 800 target before saving, so the
                // copy, not the original, is uploaded and submitted.
                Bitmap bm = ImageUtil.getSmallBitmap(path.get(i), width, height); //按比例压缩
                ImageUtil.savaImage(this, bm, strImgPath + fileName);
                bspLists.add(strImgPath + fileName);
            }
            imagePickerAdapter.notifyDataSetChanged();
            // Uploading starts only after the new paths are in bspLists, because initImage walks
            // the whole list.
            initImage();
        }
    }

    private void initImage() {
        // success_image is rebuilt from scratch on every pick, so each image already in bspLists
        // is uploaded again along with the new ones. Each image has a slot at its bspLists index,
        // filled when its response arrives.
        success_image = new ArrayList<>();
        for (int i = 0; i < bspLists.size(); i++) {
            success_image.add("");
            uploadPic(bspLists.get(i), i);
        }

    }

    private void setProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("系统提示");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("获取详细信息中....");
        progressDialog.setCancelable(true);
    }

    /**
     * Stores a server name in the slot at path's current index. The identity check drops responses
     * whose list a later initImage has replaced. Looking the index up by path keeps it correct
     * after a deletion has shifted positions, and for duplicate paths the first match wins.
     */
    private void putUploaded(ArrayList<String> target, String path, String uploadedName) {
        int index = bspLists.indexOf(path);
        if (target == success_image && index >= 0 && index < target.size()) {
            target.set(index, uploadedName);
        }
    }

    /**
     * Uploads one local file as multipart field "file_upload". On success the server name in msg
     * goes into the success_image slot of this path. A null parse result stores an empty string,
     * and an empty msg leaves the slot empty.
     */
    private void uploadPic(String path, final int position) {
        String url = SystemConfig.URL.webuploader;
        LogUtil.e("url", url);
        // Each upload shows the dialog again, and the first response of any kind cancels it, even
        // while other uploads of the same batch are still pending.
        progressDialog.setMessage("正在上传图片，请稍候");
        progressDialog.show();
        RequestParams params = new RequestParams(url);
        params.setMultipart(true);
        params.addBodyParameter("file_upload", new File(path));
        // Captures the list this call belongs to, because success_image may be replaced before the
        // response arrives.
        final ArrayList<String> target = success_image;
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                progressDialog.cancel();
                try {
                    ImageUploadEntity imageUploadEntity = JSONHelper.getObject(result, ImageUploadEntity.class);
                    if (imageUploadEntity != null) {
                        if (imageUploadEntity.getMsg().length() > 0) {
                            putUploaded(target, path, imageUploadEntity.getMsg());
                            // The toast is tied to the response for the last index, which is not
                            // necessarily the last response to arrive.
                            if (position == bspLists.size() - 1) {
                                if (success_image.size() == 0) {
                                    Toast.makeText(mContext, "请添加整改图片！", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(mContext, "上传成功", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    } else {
                        // An unparsable response leaves an empty name in the slot, which submit
                        // skips.
                        putUploaded(target, path, "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e("error", e.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("HTTPERROR", ex.toString());
                // On failure the slot stays empty; picking another image uploads every path in
                // bspLists again.
                Toast.makeText(getApplicationContext(), "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
                progressDialog.cancel();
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
     * Lets the user pick a category from list_way. The chosen row index also selects the code from
     * list_way_number, so both lists must keep the same length and order.
     */
    private void initListener() {
        tvWarnType1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(RemoteWarningReformActivity.this);
                builder.setTitle("请选择警告类别");
                int size = list_way.size();
                // With no categories loaded, the dialog shows an empty list.
                String[] items = list_way.toArray(new String[size]);
                // -1 opens the dialog with no row checked.
                builder.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        way_number = list_way_number.get(which);
                        tvWarnType1.setText(items[which]);
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.show();
            }
        });
    }

    /**
     * Loads the SPILLEGAL_TYPE dictionary. The response type depends on SystemConfig.EVN: 0 parses
     * as WarnType and any other value as CompanyTypeBean. Both branches append dname and dvalue
     * pairs to the parallel lists.
     */
    private void initView() {
        HashMap<String, String> params = new HashMap<>();
        params.put("dtype", "SPILLEGAL_TYPE");
        if (SystemConfig.EVN == 0) {
            OKHttp3Task.newInstance(params, getMainLooper())
                    .test()
                    .responseBean(SystemConfig.URL.getData_DictInfo, new IBeanCallBack<WarnType>() {
                        @Override
                        public void success(String jsonString, WarnType warnType) {
                            LogUtil.e("DictInfo", jsonString);
                            List<WarnType.ListObjectBean> data_way = warnType.getListObject();
                            // Entries are appended, not replaced, so a second call would list each
                            // category twice.
                            if (data_way != null && data_way.size() > 0) {
                                for (int i = 0; i < data_way.size(); i++) {
                                    list_way.add(data_way.get(i).getDname());
                                    list_way_number.add(data_way.get(i).getDvalue());
                                }
                            }
                        }

                        @Override
                        public void fail(String msg) {
                            LogUtil.e("tag", "fail: " + msg);
                            Toast.makeText(RemoteWarningReformActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    });
        } else {
            OKHttp3Task.newInstance(params, getMainLooper())
                    .test()
                    .responseBean(SystemConfig.URL.getData_DictInfo, new IBeanCallBack<CompanyTypeBean>() {
                        @Override
                        public void success(String jsonString, CompanyTypeBean companyTypeBean) {
                            LogUtil.e("DictInfo", jsonString);
                            List<CompanyTypeBean.DataBean> data_way = companyTypeBean.getListObject();
                            if (data_way != null && data_way.size() > 0) {
                                for (int i = 0; i < data_way.size(); i++) {
                                    list_way.add(data_way.get(i).getDname());
                                    list_way_number.add(data_way.get(i).getDvalue());
                                }
                            }
                        }

                        @Override
                        public void fail(String msg) {
                            LogUtil.e("tag", "fail: " + msg);
                            Toast.makeText(RemoteWarningReformActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    });
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private void initData() {
        StringTool.updateLabelTextView(this, new int[]{
                R.id.text_img_upload,
        });
        userId = SystemUtils.getSharedPreferences(this, "userid");
        userKey = SystemUtils.getSharedPreferences(this, "userkey");
        // The warning arrives as a Parcelable under the key warninfo.
        bean = getIntent().getParcelableExtra("warninfo");
        type = getIntent().getStringExtra("type");
        name = getIntent().getStringExtra("name");
        tvWarnType.setText(name);
        tvWarnType1.setText(type);
        pictures = getIntent().getStringExtra("pictures");
        // The category row is hidden for handled warnings and shown for unhandled ones; any other
        // name leaves the layout's default.
        if (name.equals("已处理")){
            llWarnType1.setVisibility(View.GONE);
        }else if (name.equals("未处理")){
            llWarnType1.setVisibility(View.VISIBLE);
        }
        if (bean == null) {
            bean = new YN_WarnResult.DataBean();
        }
        // Types 2, 3 and 5 hide cy_baojing_gz_layout; type is compared as a string.
        if (type.equals("2") || type.equals("3") || type.equals("5")) {
            cy_baojing_gz_layout.setVisibility(View.GONE);
        }
        setWarnView(bean);
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private void setWarnView(YN_WarnResult.DataBean bean) {
        // TimeTools.cutTime shortens the creation time before display.
        tvWarnDate.setText(TimeTools.cutTime(bean.getCreated()));
        tvWarnContent.setText(bean.getMsg());
        RequestOptions option = new RequestOptions();
        // Shows a loading drawable while the warning picture downloads and an error icon if the
        // load fails.
        option.error(R.mipmap.icon_image_error).placeholder(cn.jzvd.R.drawable.jz_loading);
        Glide.with(mContext)
                .applyDefaultRequestOptions(option)
                .load(bean.getPicpath())
                .into(imgPath);
        popupitem = LayoutInflater.from(this).inflate(R.layout.popupitem, null, false);
        // A single-entry list, so the enlarger opens the warning's own picture at index 0.
        List<String> picPaths = new ArrayList<>();
        picPaths.add(bean.getPicpath());
        imgPath.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageUtil.enlargeImage(RemoteWarningReformActivity.this, popupitem, picPaths, 0);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void bindView() {
        if (dType != null) {
        }

    }

    private void initTitleBar() {
        ccwbCommonTitleBarTvTitle.setText(this.getResources().getString(R.string.str_warn_detail));
    }

    /**
     * Back first closes the enlarged-image popup held in ImageUtil.mPopupWindow, so one press
     * dismisses the preview and a second leaves the screen.
     */
    public void onBackPressed() {
        PopupWindow mPopupWindow = ImageUtil.mPopupWindow;

        if (null != mPopupWindow && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.baojing_submit_btn)
    public void onClick() {
        submitZgresult();
    }

    /**
     * Posts the rectification result as form fields: userkey, a JSON listObject built from
     * BaojingSubmitBean, msg and feedback.
     */
    private void submitZgresult() {
        String url = SystemConfig.URL.URL_BAOJING_ZG_RESULT;
        LogUtil.e("url", url);
        // success_image stays null until the first pick returns, so this also stops a submit made
        // before any image was chosen. Slots still empty are not counted.
        ArrayList<String> uploaded = new ArrayList<>();
        if (success_image != null) {
            for (String s : success_image) {
                if (!TextUtils.isEmpty(s)) {
                    uploaded.add(s);
                }
            }
        }
        if (uploaded.size() == 0) {
            ToastUtil.show(this, "请上传整改图片");
            return;
        }
        progressDialog.setMessage("正在提交数据，请稍候");
        progressDialog.show();
        // buspicpath is rebuilt on every submit from the current uploaded names.
        buspicpath = "";
        if (TextUtils.isEmpty(buspicpath)) {
            // Both branches join with commas, but only the loop adds a trailing comma: names a and
            // b give "a,b" on API 26 and up, and "a,b," below it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                buspicpath = String.join(",", uploaded);
            } else {
                for (int i = 0; i <uploaded.size(); i++) {
                    buspicpath +=uploaded.get(i)+",";
                }
            }
        }
        BaojingSubmitBean submitBean = new BaojingSubmitBean();

        submitBean.setUserid(userId);
        // The warning id is sent twice: as a string in spillegalids and in its own type as
        // videowarnid.
        submitBean.setSpillegalids(bean.getId() + "");
        submitBean.setVideowarnid(bean.getId());
        submitBean.setPicpath(buspicpath);
        // EVN 6 and 8 send the warning message as the illegal content; other environments send the
        // type extra.
        if (SystemConfig.EVN == 6 || SystemConfig.EVN == 8) {
            submitBean.setIllegalcontent(bean.getMsg());
        } else {
            submitBean.setIllegalcontent(type);
        }
        // Concatenating with an empty string turns the video id into text for attr1.
        submitBean.setAttr1(bean.getVideoid() + "");
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("userkey", userKey);
        Gson gson = new Gson();
        String listObject = gson.toJson(submitBean);
        params.addBodyParameter("listObject", listObject);
        params.addBodyParameter("msg", bean.getMsg());
        params.addBodyParameter("feedback", feedback);
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                progressDialog.cancel();
                try {
                    Gson gson = new Gson();
                    BaojingResult baojing = gson.fromJson(result, BaojingResult.class);
                    // A true terminalExistFlag counts as saved and closes the screen; otherwise
                    // the server's errMessage is shown and the user stays on the screen to retry.
                    if (baojing.isTerminalExistFlag()) {
                        Toast.makeText(getApplicationContext(), "保存成功", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(), baojing.getErrMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e("error", e.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("HTTPERROR", ex.toString());
                // A network error keeps the screen and its uploaded names, so submit can be tapped
                // again.
                Toast.makeText(getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT).show();
                progressDialog.cancel();
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
