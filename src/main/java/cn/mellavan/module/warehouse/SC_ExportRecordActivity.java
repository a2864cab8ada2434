/*
 * Shows one reporting record in a form and collects two groups of images for it, each image
 * uploaded to the server as soon as it is picked. initView injects views, reads title, type and
 * bean from the launching Intent, fills and possibly locks the fields in loadData, then builds the
 * two image adapters in initImageView. Adding an image asks for camera permission, opens a
 * single-choice picker with request code 100 or 400, and onActivityResult shrinks and saves the
 * picked file before uploadPic posts it. The request code decides which group grows, imgTag
 * decides which group a delete hits, and one progress dialog is shared by loading and uploads.
 */
package cn.mellavan.module.warehouse;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.mellavan.common.activity.MultiImageSelector7Activity;
import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.util.ImageUtil;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.common.util.StringTool;
import cn.mellavan.common.util.StringUtils;
import cn.mellavan.common.util.TUIKitDialog;
import cn.mellavan.cybiz.app.ui.adapter.ImagePickerAdapter;
import cn.mellavan.ltbiz.app.common.entity.ImageUploadEntity;
import cn.mellavan.ltbiz.app.ui.jxh.BaseActivity;
import cn.mellavan.scbiz.app.common.entity.ReportingEntity;
import cn.mellavan.scbiz.app.ui.R;

import com.balysv.materialripple.MaterialRippleLayout;
import com.rey.material.app.DatePickerDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@SuppressLint("NonConstantResourceId")
public class SC_ExportRecordActivity extends BaseActivity {

    @BindView(R.id.ccwb_common_title_bar_tv_title)
    TextView ccwb_common_title_bar_tv_title;
    @BindView(R.id.food_inflow_record_ghs_name)
    TextView food_inflow_record_ghs_name;
    @BindView(R.id.food_inflow_record_fhr)
    TextView food_inflow_record_fhr;
    @BindView(R.id.food_inflow_record_shr)
    EditText food_inflow_record_shr;
    @BindView(R.id.food_inflow_record_bb_code)
    TextView food_inflow_record_bb_code;
    @BindView(R.id.food_inflow_record_zl)
    TextView food_inflow_record_zl;
    @BindView(R.id.food_inflow_record_weight)
    TextView food_inflow_record_weight;
    @BindView(R.id.food_inflow_record_reamrk_from)
    EditText food_inflow_record_reamrk_from;

    /**
     * Filled by the xUtils injection in initView, not by the ViewBinding class, so it stays null
     * until initView has run.
     */
    @ViewInject(R.id.zj_xdjl_rv)
    RecyclerView zj_xdjl_rv;
    @ViewInject(R.id.zj_xdjl_rv_4)
    RecyclerView zj_xdjl_rv_4;

    @BindView(R.id.food_inflow_record_fhr_layout)
    LinearLayout food_inflow_record_fhr_layout;
    @BindView(R.id.food_inflow_record_reamrk_layout)
    LinearLayout food_inflow_record_reamrk_layout;
    @BindView(R.id.food_lt_edt_xdjl_dw_4_layout)
    LinearLayout food_lt_edt_xdjl_dw_4_layout;

    @ViewInject(R.id.food_lt_edt_xdjl_hg)
    TextView food_lt_edt_xdjl_hg;
    @ViewInject(R.id.food_lt_edt_xdjl_hg_4)
    TextView food_lt_edt_xdjl_hg4;
    @ViewInject(R.id.food_lt_edt_xdjl)
    private EditText food_lt_edt_xdjl;
    @ViewInject(R.id.food_lt_edt_xdjl_4)
    private EditText food_lt_edt_xdjl_4;
    @ViewInject(R.id.food_lt_edt_xdjl_dw_4)
    EditText food_lt_edt_xdjl_dw_4;
    @ViewInject(R.id.food_lt_edt_xdjl_hg_4_2)
    TextView food_lt_edt_xdjl_hg_4_2;
    @ViewInject(R.id.food_inflow_record_commit)
    private MaterialRippleLayout food_inflow_record_commit;
    @ViewInject(R.id.food_inflow_record_commit_tv)
    private TextView food_inflow_record_commit_tv;

    private String title;
    /**
     * Read only when bean is non-null: "3", "8" and "9" make the form read-only in loadData, and
     * "8" also hides four views.
     */
    private String type;
    /**
     * Null means a new record: loadData then only shows the commit button and initImageView
     * preloads no images.
     */
    private ReportingEntity.Reporting bean;
    /**
     * Must be settled before initImageView, because each adapter takes this value once when it is
     * constructed.
     */
    private boolean isCanEditData = true;//数据编辑模式--默认为可编辑
    private DatePickerDialog datePickerDialog;

    /**
     * Read by dateSelectClickListener: 1 writes the date to food_lt_edt_xdjl_hg, 4 to
     * food_lt_edt_xdjl_hg4, and any other value writes nothing.
     */
    private int choseTag;//选中日期要写入的输入框标识
    /**
     * Created in setProgressDialog and reused for loading and for every upload, with its message
     * replaced before each show.
     */
    private ProgressDialog progressDialog;

    /**
     * Display sources for the first adapter: server URLs for preloaded images, local file paths
     * for newly uploaded ones.
     */
    private ArrayList<String> xdjlList;
    private ArrayList<String> xdjlList4;
    /**
     * Stored paths for the first group, kept index-aligned with xdjlList so that initDelete can
     * remove the same position from both.
     */
    private ArrayList<String> xdjl_image;
    private ArrayList<String> xdjl_image4;

    private ImagePickerAdapter xdjlImageAdapter;
    private ImagePickerAdapter xdjlImageAdapter4;
    /**
     * 1 means the first image group and 4 the second. It is set on every add or item click and
     * read by delete.
     */
    private int imgTag = 1;//用来判断标识哪个图
    /**
     * Raw stored path strings taken from bean; several paths are joined by commas in one string.
     */
    private String xdjlpicpath, xdjlpicpath4;


    @Override
    public int getLayout() {
        return R.layout.food_sc_warehouse_export_record;
    }

    @Override
    public void initView() {
        // Must run before any @ViewInject field is touched below; setProgressDialog must precede
        // loadData, which shows the dialog.
        x.view().inject(this);
        setProgressDialog();

        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        type = intent.getStringExtra("type");
        bean = (ReportingEntity.Reporting) intent.getSerializableExtra("bean");


        ccwb_common_title_bar_tv_title.setText(title);

        // Clears the shared static popup so that back here finishes the activity instead of
        // dismissing a window left from earlier.
        ImageUtil.mPopupWindow=null;

        initDatePicker();

        // loadData runs before initImageView so that isCanEditData is already decided when the
        // adapters are built with it.
        loadData();
        initImageView();

        StringTool.updateLabelTextView(this, new int[]{
                R.id.food_inflow_record_bb_code_tv,
                R.id.food_inflow_record_car_number_tv,
                R.id.food_inflow_record_cyqy_driver_id_tv,
                R.id.food_inflow_record_owner_tv,
                R.id.food_inflow_record_owner_phone_tv,
                R.id.food_inflow_record_owner_id_tv,
                R.id.food_inflow_record_cyqy_driver_tv,
                R.id.food_inflow_record_cyqy_driver_phone_tv,
                R.id.food_inflow_record_cyqy_driver_id_tv,
                R.id.food_inflow_record_code_tv,
                R.id.food_inflow_record_name_tv,
                R.id.food_inflow_record_gui_tv,
                R.id.food_inflow_record_weight_tv,
                R.id.food_inflow_record_real_number_tv,
                R.id.food_inflow_record_shr_tv,
                R.id.food_inflow_record_ghs_name_tv,
                R.id.food_inflow_record_zl_tv,
                R.id.xdjl_tv,
                R.id.jh_xdjl_tv,
                R.id.food_lt_edt_xdjl_hg_tv,
                R.id.xdjl_tv_4,
                R.id.jh_xdjl_tv_4,
                R.id.food_lt_edt_xdjl_hg_4_tv,
                R.id.jh_xdjl_dw_tv_4,
                R.id.food_lt_edt_xdjl_hg_4_2_tv,
                R.id.food_inflow_record_zcjy_tv,
                R.id.food_inflow_record_xcjg_tv});

    }

    private void initImageView() {

        //第一组图片上传
        xdjlList = new ArrayList<>();
        xdjl_image = new ArrayList<>();
        // isCanEditData is read here only once, so changing it later does not reach this adapter.
        xdjlImageAdapter = new ImagePickerAdapter(this, 1, isCanEditData);
        zj_xdjl_rv.setAdapter(xdjlImageAdapter);
        xdjlImageAdapter.setOnAddPicClickListener(new ImagePickerAdapter.OnAddPicClickListener() {
            @Override
            public void onAddItemClick(View view, int position) {
                // The group is chosen by the request code 100 passed on to showAll; imgTag is set
                // too so a later delete targets this group.
                imgTag = 1;
                showAll(100);
            }
        });
        xdjlImageAdapter.setOnItemClickListener(new ImagePickerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Marks the first group so that the confirm button in initDelete removes from
                // xdjl_image and xdjlList.
                imgTag = 1;
                initDelete(position);
            }
        });

        //第二组图片上传
        xdjlList4 = new ArrayList<>();
        xdjl_image4 = new ArrayList<>();
        xdjlImageAdapter4 = new ImagePickerAdapter(this, 1, isCanEditData);
        zj_xdjl_rv_4.setAdapter(xdjlImageAdapter4);
        xdjlImageAdapter4.setOnAddPicClickListener(new ImagePickerAdapter.OnAddPicClickListener() {
            @Override
            public void onAddItemClick(View view, int position) {
                imgTag = 4;
                showAll(400);
            }
        });
        xdjlImageAdapter4.setOnItemClickListener(new ImagePickerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                imgTag = 4;
                initDelete(position);
            }
        });

        //回显已有数据
        if (bean != null) {
            food_lt_edt_xdjl.setText(bean.getDisinfectno());
            food_lt_edt_xdjl_hg.setText(bean.getDisinfectexpiry());
            xdjlpicpath = bean.getDisinfectpicpath();
            if (!StringUtils.isEmpty(xdjlpicpath)) {
                // A comma means several stored paths: StringTool.getListFromPath turns them into
                // one list used for both display and storage. A single path is instead prefixed
                // with SystemConfig.HTTP0 after transPicpath for display, while the raw path is
                // kept for storage.
                if (xdjlpicpath.contains(",")) {
                    List<String> list = StringTool.getListFromPath(xdjlpicpath);
                    xdjlList.addAll(list);
                    xdjl_image.addAll(list);
                } else {
                    xdjlList.add(SystemConfig.HTTP0 + StringTool.transPicpath(xdjlpicpath));
                    xdjl_image.add(xdjlpicpath);
                }
                xdjlImageAdapter.setImages(xdjlList);
                xdjlImageAdapter.notifyDataSetChanged();
            }

            food_lt_edt_xdjl_4.setText(bean.getHsno());
            // food_lt_edt_xdjl_hg4 and food_lt_edt_xdjl_hg_4_2 both show the same getHsbgdate
            // value.
            food_lt_edt_xdjl_hg4.setText(bean.getHsbgdate());
            food_lt_edt_xdjl_dw_4.setText(bean.getHeorg());
            food_lt_edt_xdjl_hg_4_2.setText(bean.getHsbgdate());
            xdjlpicpath4 = bean.getHspic2();
            if (!StringUtils.isEmpty(xdjlpicpath4)) {
                if (xdjlpicpath4.contains(",")) {
                    List<String> list = StringTool.getListFromPath(xdjlpicpath4);
                    xdjlList4.addAll(list);
                    xdjl_image4.addAll(list);
                } else {
                    xdjlList4.add(SystemConfig.HTTP0 + StringTool.transPicpath(xdjlpicpath4));
                    xdjl_image4.add(xdjlpicpath4);
                }
                xdjlImageAdapter4.setImages(xdjlList4);
                xdjlImageAdapter4.notifyDataSetChanged();
            }
        }
    }

    /**
     * Asks for confirmation and, on confirm, removes the tapped position from both lists of one
     * group. For example, tapping item 2 of the second group sets imgTag to 4, so xdjl_image4 and
     * xdjlList4 each lose index 2 and adapter four is refreshed.
     */
    private void initDelete(final int position) {
        new TUIKitDialog(this)
                .builder()
                .setCancelable(true)
                .setCancelOutside(true)
                .setTitle("您确定要删除么？")
                .setDialogWidth(0.75F)
                .setPositiveButton("确定",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // imgTag is read when the confirm button is pressed, so it
                                // reflects the last add or item tap in either group.
                                if (imgTag == 1) {
                                    xdjl_image.remove(position);
                                    xdjlList.remove(position);
                                    xdjlImageAdapter.notifyDataSetChanged();
                                } else if (imgTag == 4) {
                                    xdjl_image4.remove(position);
                                    xdjlList4.remove(position);
                                    xdjlImageAdapter4.notifyDataSetChanged();
                                }
                            }
                        })
                .setNegativeButton("取消",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker changes nothing; requestCode, 100 or 400, is passed on unchanged to
        // uploadPic to pick the group.
        if (resultCode == RESULT_OK) {
            //从相册返回的数据
            List<String> path = data.getStringArrayListExtra("select_result");
            //由于是只选了一张图片，所以取第一个值显示即可
            List<String> list = new ArrayList<>();
            String strImgPath = SystemConfig.AndroidConfig.FILERESOURCES;

            // The name is a 14-digit timestamp down to the second followed by .jpg, saved under
            // SystemConfig.AndroidConfig.FILERESOURCES.
            @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
            String fileName = format.format(new Date()) + ".jpg";
            //这里的480*800只是一个预设值，没有什么现实意义
            int width = 480;
            int height = 800;
            // The picker runs in single mode, so only the first path is used; the shrunken, saved
            // copy is what gets uploaded, not the picked original.
            Bitmap photo = ImageUtil.getSmallBitmap(path.get(0), width, height);
            ImageUtil.savaImage(this, photo, strImgPath + fileName);


            String imagePath = strImgPath + fileName;
            uploadPic(imagePath, requestCode);

        }

    }

    @Override
    public void onBackPressed() {
        // With a popup open, the first back press only closes it and clears the reference; the
        // next one leaves the activity.
        if(ImageUtil.mPopupWindow!=null){
            ImageUtil.mPopupWindow.dismiss();
            ImageUtil.mPopupWindow=null;
        }else {
            super.onBackPressed();
        }
    }

    /**
     * Fills the form from bean and decides the edit mode; the progress dialog is shown and
     * dismissed within this one call.
     */
    private void loadData() {

        if (bean != null) {
            progressDialog.setMessage("正在加载，请稍候");
            progressDialog.show();

            // "3" and "9" only lock the form; "8" also hides the two record layouts, the dw_4
            // layout and the commit button; any other type stays editable.
            if (type.equals("3"))
            {
                isCanEditData = false;
            } else if (type.equals("8"))
            {
                isCanEditData = false;
                food_inflow_record_fhr_layout.setVisibility(View.GONE);
                food_inflow_record_reamrk_layout.setVisibility(View.GONE);
                food_lt_edt_xdjl_dw_4_layout.setVisibility(View.GONE);
                food_inflow_record_commit.setVisibility(View.GONE);
            } else if (type.equals("9"))
            {
                isCanEditData = false;
            }

            if (!isCanEditData) {
                setViewEditState();
            }

            food_inflow_record_ghs_name.setText(bean.getProenter());
            food_inflow_record_fhr.setText(bean.getProenterid());
            food_inflow_record_shr.setText(bean.getOrderno());
            food_inflow_record_bb_code.setText(bean.getAdvanceno());
            food_inflow_record_zl.setText(bean.getBatchno());
            food_inflow_record_weight.setText(bean.getGrossweight());
            food_inflow_record_reamrk_from.setText(bean.getRemarks());
            progressDialog.dismiss();
        } else {
            food_inflow_record_commit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Disables the text fields only; the image lists are made read-only through isCanEditData
     * passed to the adapters.
     */
    private void setViewEditState() {

        food_inflow_record_shr.setEnabled(false);
        food_inflow_record_fhr.setEnabled(false);
        food_inflow_record_zl.setEnabled(false);
        food_inflow_record_shr.setEnabled(false);
        food_inflow_record_ghs_name.setEnabled(false);
        food_inflow_record_weight.setEnabled(false);
        food_inflow_record_reamrk_from.setEnabled(false);
        food_lt_edt_xdjl.setEnabled(false);
        food_lt_edt_xdjl_hg.setEnabled(false);
        food_lt_edt_xdjl_4.setEnabled(false);
        food_lt_edt_xdjl_hg4.setEnabled(false);
        food_lt_edt_xdjl_dw_4.setEnabled(false);
        food_lt_edt_xdjl_hg_4_2.setEnabled(false);
    }


    // 初始化日期选择器
    private void initDatePicker() {
        // 显示当前时间
        Calendar mCalendar = Calendar.getInstance();
        datePickerDialog = new DatePickerDialog(this);
        datePickerDialog.dateRange(1, 1, 2000, 30, 12, 2050);
        // The dialog opens at the current date and time taken from Calendar.getInstance().
        datePickerDialog.date(mCalendar.getTimeInMillis());
        datePickerDialog.neutralAction("确定");
        datePickerDialog.negativeAction("取消");
        datePickerDialog.negativeActionClickListener(dateCloseClickListener);
        // The neutral button acts as confirm, writing the formatted date into the field chosen by
        // choseTag and closing the dialog.
        datePickerDialog.neutralActionClickListener(dateSelectClickListener);
    }

    private final View.OnClickListener dateCloseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            datePickerDialog.dismiss();
        }
    };

    private final View.OnClickListener dateSelectClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String time = datePickerDialog.getFormattedDate(simpleDateFormat);
            if (choseTag == 1) {
                food_lt_edt_xdjl_hg.setText(time);
            } else if (choseTag == 4) {
                food_lt_edt_xdjl_hg4.setText(time);
            }
            datePickerDialog.dismiss();
        }
    };

    /**
     * Opens the picker only after the camera permission is granted; on denial nothing happens.
     * requestCode 100 means the first group and 400 the second.
     */
    private void showAll(final int requestCode) {

        checkpressmision(new String[]{Manifest.permission.CAMERA}, new CustomActivity.PermissionListener() {
            @Override
            public void onGranted() {
                showImage(requestCode);
            }

            @Override
            public void onDenied(List<String> deniedPermission) {

            }
        });

    }

    //打开图片选择页
    private void showImage(int code) {

        Intent intent = new Intent(this, MultiImageSelector7Activity.class);
        // 是否显示调用相机拍照
        intent.putExtra("show_camera", true);
        // 设置为单选模式
        intent.putExtra("select_count_mode", MultiImageSelector7Activity.MODE_SINGLE);
        startActivityForResult(intent, code);
    }

    private void setProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("系统提示");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("获取详细信息中....");
        // The user may cancel it, which closes it without stopping the running request.
        progressDialog.setCancelable(true);
    }

    /**
     * Posts the file as a multipart body under the field "file_upload" to
     * SystemConfig.URL.webuploader. On success, path becomes a display entry and the returned msg
     * a stored entry of the group picked by requestCode.
     */
    private void uploadPic(final String path, final int requestCode) {
        String url = SystemConfig.URL.webuploader;
        LogUtil.e("url", url);
        progressDialog.setMessage("正在上传图片，请稍候");
        progressDialog.show();
        RequestParams params = new RequestParams(url);
        params.setMultipart(true);
        params.addBodyParameter("file_upload", new File(path));
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("HTTPERROR", ex.toString());
                Toast.makeText(getApplicationContext(), "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
                // On a failed request the dialog closes, a retry toast shows, and neither list
                // changes.
                progressDialog.cancel();
            }

            // 只在接口成功后调这个方法
            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                progressDialog.cancel();
                try {
                    // A null entity shows the failure toast; any exception in parsing or handling,
                    // such as a null msg, is caught below and only logged, leaving both lists
                    // unchanged.
                    ImageUploadEntity imageUploadEntity = JSONHelper.getObject(result, ImageUploadEntity.class);
                    if (imageUploadEntity != null) {
                        // A non-empty msg counts as success and holds the stored path. It goes
                        // into the stored list and the local file path into the display list, both
                        // of the group chosen by requestCode. An empty msg adds nothing and shows
                        // no toast.
                        if (imageUploadEntity.getMsg().length() > 0) {

                            // The local path and the returned msg are appended at the same moment,
                            // keeping the display and stored lists of a group index-aligned. Any
                            // other request code adds nothing but still shows the success toast.
                            if (requestCode == 100) {
                                xdjlList.add(path);
                                xdjlImageAdapter.setImages(xdjlList);
                            } else if (requestCode == 400) {
                                xdjlList4.add(path);
                                xdjlImageAdapter4.setImages(xdjlList4);
                            }

                            if (requestCode == 100) {
                                xdjl_image.add(imageUploadEntity.getMsg());
                                xdjlImageAdapter.notifyDataSetChanged();
                            } else if (requestCode == 400) {
                                xdjl_image4.add(imageUploadEntity.getMsg());
                                xdjlImageAdapter4.notifyDataSetChanged();
                            }
                            Toast.makeText(SC_ExportRecordActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(SC_ExportRecordActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e("error", e.toString());
                }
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
