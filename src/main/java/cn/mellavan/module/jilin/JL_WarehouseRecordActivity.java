/*
 * Collects an inbound food report, validates it and posts it as JSON. The report holds product,
 * declaration and carrier details plus four certificate groups, each with a number, a date and
 * uploaded images. A method that sends an approve or reject verdict for an existing report is also
 * defined here. A product picked in SC_ChooseFoodListActivity comes back by broadcast, fills the
 * barcode and starts a declaration lookup. Choosing a declaration stores its cold store id and
 * fills port, batch, origin and container. Each image goes from the picker to onActivityResult, is
 * compressed and saved, then uploadPic files its local and server paths into paired lists by
 * request code 100 to 400.
 */
package cn.mellavan.module.jilin;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.mellavan.common.activity.MultiImageSelector7Activity;
import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.ltbiz.app.common.entity.BaseEntity;
import cn.mellavan.common.entity.C_SPUnitEntity;
import cn.mellavan.common.util.ImageUtil;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.JsonUtils;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.common.util.StringTool;
import cn.mellavan.common.util.TUIKitDialog;
import cn.mellavan.common.util.UIHelper;
import cn.mellavan.cybiz.app.ui.adapter.ImagePickerAdapter;
import cn.mellavan.ltbiz.app.common.entity.ImageUploadEntity;
import cn.mellavan.ltbiz.app.ui.jxh.BaseActivity;
import cn.mellavan.module.warehouse.SC_ChooseFoodListActivity;
import cn.mellavan.ningxia.bean.FillInSpDetialBean;
import cn.mellavan.ningxia.bean.JYNumberBean;
import cn.mellavan.ningxia.bean.JYNumberDetailBean;
import cn.mellavan.scbiz.app.common.entity.ReportingEntity;
import cn.mellavan.scbiz.app.common.entity.ReportingEntityJL;
import cn.mellavan.scbiz.app.common.entity.SC_FoodListEntity;
import cn.mellavan.scbiz.app.ui.R;

import com.balysv.materialripple.MaterialRippleLayout;
import com.jolimark.printtest.util.ToastUtil;
import com.rey.material.app.DatePickerDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 功    能：食品进货详情
 */
@SuppressLint("NonConstantResourceId")
public class JL_WarehouseRecordActivity extends BaseActivity {
    /**
     * Tracks which arrow the food info toggle shows. The click handler in initView flips it and
     * swaps the up and down icons, and nothing else in this class reads it.
     */
    boolean foodInfoShow = true;
    @ViewInject(R.id.food_inflow_record_commit)
    private MaterialRippleLayout food_inflow_record_commit;
    @ViewInject(R.id.food_inflow_record_commit_tv)
    private TextView food_inflow_record_commit_tv;
    @ViewInject(R.id.food_inflow_record_pass)
    private MaterialRippleLayout food_inflow_record_pass;
    @ViewInject(R.id.food_inflow_record_refuse)
    private MaterialRippleLayout food_inflow_record_refuse;
    @ViewInject(R.id.sc_warehouse_sh_layout)
    private LinearLayout sc_warehouse_sh_layout;
    //商品详情单位选择
    C_SPUnitEntity spUnitEntity;
    /**
     * Image list for group 1, whose adapter is built in initImageView. Groups 2 to 4 use
     * zj_xdjl_rv_2 to zj_xdjl_rv_4 the same way, each with its own adapter and list pair.
     */
    @ViewInject(R.id.zj_xdjl_rv)
    RecyclerView zj_xdjl_rv;
    private ImagePickerAdapter xdjlImageAdapter;
    /**
     * Local file paths of group 1 images as shown in the preview. xdjl_image holds the server
     * paths of the same images at the same indexes, and initDelete removes one position from both.
     */
    private ArrayList<String> xdjlList;
    /**
     * Server paths returned by the upload for group 1, in the order the uploads succeeded.
     */
    private ArrayList<String> xdjl_image;
    /**
     * Built in addData by joining xdjl_image with commas, so server paths a.jpg and b.jpg give
     * a.jpg,b.jpg with no spaces.
     */
    private String xdjlpicpath;
    /**
     * Read by onClick, loadData and the image adapters at construction. While false, every date
     * and product picker tap is ignored. It starts true, and loadData's new-record branch sets it
     * true again.
     */
    private boolean isCanEditData = true;
    @BindView(R.id.ccwb_common_title_bar_tv_title)
    TextView ccwb_common_title_bar_tv_title;

    @BindView(R.id.food_info_img)
    ImageView food_info_img;
    /**
     * =========================进口食品消毒证明==============================
     */
    @ViewInject(R.id.food_lt_edt_xdjl_hg)
    TextView food_lt_edt_xdjl_hg;
    @ViewInject(R.id.zj_xdjl_rv_2)
    RecyclerView zj_xdjl_rv_2;
    @ViewInject(R.id.food_lt_edt_xdjl)
    private EditText food_lt_edt_xdjl;
    private ImagePickerAdapter xdjlImageAdapter2;
    private ArrayList<String> xdjlList2;
    private ArrayList<String> xdjl_image2;
    private String xdjlpicpath2;
    /**========================检验检疫证明=========================*/
    @ViewInject(R.id.food_lt_edt_xdjl_hg_2)
    TextView food_lt_edt_xdjl_hg2;
    @ViewInject(R.id.zj_xdjl_rv_3)
    RecyclerView zj_xdjl_rv_3;
    @ViewInject(R.id.food_lt_edt_xdjl_2)
    private EditText food_lt_edt_xdjl_2;
    private ImagePickerAdapter xdjlImageAdapter3;
    private ArrayList<String> xdjlList3;
    private ArrayList<String> xdjl_image3;
    private String xdjlpicpath3;
    /**
     * ==========================海关备案证明========================
     */
    @ViewInject(R.id.food_lt_edt_xdjl_hg_3)
    TextView food_lt_edt_xdjl_hg3;
    @ViewInject(R.id.zj_xdjl_rv_4)
    RecyclerView zj_xdjl_rv_4;
    @ViewInject(R.id.food_lt_edt_xdjl_3)
    private EditText food_lt_edt_xdjl_3;
    private ImagePickerAdapter xdjlImageAdapter4;
    private ArrayList<String> xdjlList4;
    private ArrayList<String> xdjl_image4;
    private String xdjlpicpath4;
    /**
     * ========================HS检测===========================
     */
    @ViewInject(R.id.food_lt_edt_xdjl_hg_4)
    TextView food_lt_edt_xdjl_hg4;
    @ViewInject(R.id.food_lt_edt_xdjl_4)
    private EditText food_lt_edt_xdjl_4;
    /**
     * 日期选择
     **/
    private DatePickerDialog datePickerDialog;
    /**
     * Which field the next picked date goes to. Values 1 to 4 are the certificate dates of groups
     * 1 to 4, 5 is the carrier departure field and 6 the expected arrival field. onClick sets it
     * just before showing the one shared dialog.
     */
    private int choseTag;
    private final OnClickListener dateCloseClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Closes without writing anything, so the target field keeps its earlier text.
            datePickerDialog.dismiss();
        }
    };
    private final OnClickListener dateSelectClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Formats the picked day as year-month-day with zero-padded month and day. This is the
            // text addData later sends for the date fields.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String time = datePickerDialog.getFormattedDate(sdf);
            // Routes by choseTag. For example, tapping the group 3 date icon set choseTag to 3, so
            // the date lands in food_lt_edt_xdjl_hg3. Any other value writes nothing but still
            // closes the dialog.
            if (choseTag == 1) {
                food_lt_edt_xdjl_hg.setText(time);
            } else if (choseTag == 2) {
                food_lt_edt_xdjl_hg2.setText(time);
            } else if (choseTag == 3) {
                food_lt_edt_xdjl_hg3.setText(time);
            } else if (choseTag == 4) {
                food_lt_edt_xdjl_hg4.setText(time);
            } else if (choseTag == 5) {
                food_inflow_record_cyqy_start.setText(time);
            } else if (choseTag == 6) {
                food_inflow_record_cyqy_arrive.setText(time);
            }
            datePickerDialog.dismiss();
        }
    };
    /**
     * Created and registered in commonIF and unregistered in onDestroy. It stays null if commonIF
     * never ran.
     */
    private CommonReceiver commonReceiver;
    /********************
     * 编辑框
     *********************/
    @BindView(R.id.food_inflow_record_code)
    TextView food_inflow_record_code;
    @BindView(R.id.food_inflow_record_name)
    TextView food_inflow_record_name;
    @BindView(R.id.food_inflow_record_batch)
    EditText food_inflow_record_batch;
    @BindView(R.id.food_inflow_record_number)
    EditText food_inflow_record_number;
    @BindView(R.id.food_inflow_record_weight)
    EditText food_inflow_record_weight;
    @BindView(R.id.food_inflow_record_shr)
    EditText food_inflow_record_shr;
    @BindView(R.id.food_inflow_record_fhr)
    TextView food_inflow_record_fhr;
    @BindView(R.id.food_inflow_record_zl)
    TextView food_inflow_record_zl;
    @BindView(R.id.food_inflow_record_bzzl)
    TextView food_inflow_record_bzzl;
    @BindView(R.id.food_inflow_record_jzx)
    EditText food_inflow_record_jzx;
    @BindView(R.id.food_inflow_record_cyqy)
    EditText food_inflow_record_cyqy;
    @BindView(R.id.food_inflow_record_cyqy_phone)
    EditText food_inflow_record_cyqy_phone;
    @BindView(R.id.food_inflow_record_cyqy_car)
    EditText food_inflow_record_cyqy_car;
    @BindView(R.id.food_inflow_record_cyqy_start)
    TextView food_inflow_record_cyqy_start;
    @BindView(R.id.food_inflow_record_cyqy_arrive)
    TextView food_inflow_record_cyqy_arrive;
    @BindView(R.id.food_inflow_record_cyqy_driver)
    EditText food_inflow_record_cyqy_driver;
    @BindView(R.id.food_inflow_record_cyqy_driver_phone)
    EditText food_inflow_record_cyqy_driver_phone;
    /*******************
     * 意见编辑框
     ********************/
    @ViewInject(R.id.food_inflow_record_sh_layout)
    private LinearLayout food_inflow_record_sh_layout;
    @ViewInject(R.id.sc_warehouse_sh_layout_reason)
    private LinearLayout sc_warehouse_sh_layout_reason;
    @ViewInject(R.id.food_inflow_record_zcjy)
    private EditText food_inflow_record_zcjy;
    @ViewInject(R.id.food_inflow_record_xcjg)
    private EditText food_inflow_record_xcjg;
    @ViewInject(R.id.food_inflow_record_reason)
    private EditText food_inflow_record_reason;
    @BindView(R.id.tv_btn_check)
    TextView tv_btn_check;
    private String title;
    /**
     * Cold store id of the declaration chosen in getJyzmDList, sent as warehouseid on submit. It
     * stays empty if no declaration was picked.
     */
    private String coldstoreid = "";
    private String type;
    /**
     * Report passed in the intent under "bean". A null value means a new report, which loadData
     * turns into the submit form; toExamineOrder reads its id.
     */
    private ReportingEntityJL.Reporting bean;
    /**
     * Shared by loading and image upload. It is set up in setProgressDialog, which initView calls
     * before anything shows it.
     */
    private ProgressDialog progressDialog;
    private AlertDialog.Builder builder;

    /**
     * Image group from 1 to 4 for the current add or delete. The delete dialog reads it on
     * confirm.
     */
    private int imgTag = 1;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns another result code and is ignored, so no image list changes.
        if (resultCode == RESULT_OK) {
            // Only the first selected path is used, matching the single-select mode set in
            // showImage.
            List<String> path = data.getStringArrayListExtra("select_result");
            List<String> pathDatas = new ArrayList<>();

            // The copy goes into the app file directory given by SystemConfig, not next to the
            // original.
            String strImgPath = SystemConfig.AndroidConfig.FILERESOURCES;
            // Names the copy by the current time to the second, fourteen digits plus .jpg.
            String fileName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg";
            int width = 480;
            int height = 800;
            // Passes 480 by 800 as the target size to ImageUtil.getSmallBitmap before saving. The
            // upload then sends the saved copy, not the picked original.
            Bitmap photo = ImageUtil.getSmallBitmap(path.get(0), width, height);
            ImageUtil.savaImage(JL_WarehouseRecordActivity.this, photo, strImgPath + fileName, false);

            String imagePath = strImgPath + fileName;
            // The request code is the one given to showImage, 100 to 400, and tells uploadPic
            // which group gets the image.
            uploadPic(imagePath, requestCode);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.food_sc_warehouse_record_jl;
    }

    @Override
    public void initView() {
        // Fills the @ViewInject fields, so it must run before any of them is touched below.
        x.view().inject(this);
        // Must come before loadData, which shows and dismisses progressDialog.
        setProgressDialog();
        title = getIntent().getStringExtra("title");
        type = getIntent().getStringExtra("type");
        bean = (ReportingEntityJL.Reporting) getIntent().getSerializableExtra("bean");
        ccwb_common_title_bar_tv_title.setText(title);

        // Resets the static popup reference that onBackPressed checks, so a back press leaves the
        // screen until a popup is set again.
        ImageUtil.mPopupWindow = null;
        builder = new AlertDialog.Builder(mContext);
        // The date dialog must exist before onClick can show it.
        initDatePicker();
        // loadData runs before initImageView, so the image adapters are built with whatever
        // isCanEditData value loadData leaves.
        loadData();
        initImageView();
        // Each type starts its own request; replies arrive in any order.
        getDictData("country");
        getDictData("entry_port");
        getDictData("SS_SOURCETYPE");
        food_info_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (foodInfoShow) {
                    foodInfoShow = false;
                    food_info_img.setImageResource(R.mipmap.ic_arrow_down);
                } else {
                    foodInfoShow = true;
                    food_info_img.setImageResource(R.mipmap.ic_arrow_up);
                }
            }
        });

        // 统一更新标签文字
        StringTool.updateLabelTextView(
                this,
                new int[]{R.id.food_inflow_record_jy_name_tv,
                        R.id.food_inflow_record_fzr_tv,
                        R.id.food_inflow_record_address_tv,
                        R.id.food_inflow_record_phone_tv,
                        R.id.food_inflow_record_code_tv,
                        R.id.food_inflow_record_name_tv,
                        R.id.food_inflow_record_number_tv,
                        R.id.food_inflow_record_weight_tv,
                        R.id.food_inflow_record_shr_tv,
                        R.id.food_inflow_record_fhr_tv,
                        R.id.food_inflow_record_zl_tv,
                        R.id.food_inflow_record_bzzl_tv,
                        R.id.food_inflow_record_cyqy_tv,
                        R.id.food_inflow_record_cyqy_car_tv,
                        R.id.food_inflow_record_cyqy_start_tv,
                        R.id.food_inflow_record_cyqy_arrive_tv,
                        R.id.food_inflow_record_cyqy_driver_tv,
                        R.id.food_inflow_record_cyqy_driver_phone_tv,
                        R.id.xdjl_tv,
                        R.id.jh_xdjl_tv,
                        R.id.food_lt_edt_xdjl_hg_tv,
                        R.id.xdjl_tv_2,
                        R.id.jh_xdjl_tv_2,
                        R.id.food_lt_edt_xdjl_hg_2_tv,
                        R.id.xdjl_tv_3,
                        R.id.jh_xdjl_tv_3,
                        R.id.food_lt_edt_xdjl_hg_3_tv,
                        R.id.xdjl_tv_4,
                        R.id.jh_xdjl_tv_4,
                        R.id.food_lt_edt_xdjl_hg_4_tv,
                        R.id.food_inflow_record_zcjy_tv,
                        R.id.food_inflow_record_xcjg_tv}
        );

    }

    /**
     * 初始化图片选择器
     */
    private void initImageView() {
        //消毒记录
        xdjlList = new ArrayList<>();
        xdjl_image = new ArrayList<>();
        // The edit flag is a boolean passed by value, so later changes to isCanEditData do not
        // reach adapters already built.
        xdjlImageAdapter = new ImagePickerAdapter(this, 1, isCanEditData);
        zj_xdjl_rv.setAdapter(xdjlImageAdapter);
        xdjlImageAdapter.setOnAddPicClickListener(new ImagePickerAdapter.OnAddPicClickListener() {
            @Override
            public void onAddItemClick(View view, int position) {
                // imgTag records the group of the current action; uploadPic files the server
                // path by the request code passed to the picker.
                imgTag = 1;
                // Request code 100 marks group 1 from the picker through onActivityResult to
                // uploadPic.
                showAll(100);
            }
        });
        xdjlImageAdapter.setOnItemClickListener(new ImagePickerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                imgTag = 1;
                // Tapping an existing image offers to delete it from the group just recorded in
                // imgTag.
                initDelete(position);
            }
        });

        //检验检疫证明
        xdjlList2 = new ArrayList<>();
        xdjl_image2 = new ArrayList<>();
        xdjlImageAdapter2 = new ImagePickerAdapter(this, 1, isCanEditData);
        zj_xdjl_rv_2.setAdapter(xdjlImageAdapter2);

        xdjlImageAdapter2.setOnAddPicClickListener(new ImagePickerAdapter.OnAddPicClickListener() {
            @Override
            public void onAddItemClick(View view, int position) {
                imgTag = 2;
                // Group 2 uses request code 200. Groups 3 and 4 below use 300 and 400 the same
                // way.
                showAll(200);
            }
        });
        xdjlImageAdapter2.setOnItemClickListener(new ImagePickerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                imgTag = 2;
                initDelete(position);
            }
        });
        //进口商品海关证明
        xdjlList3 = new ArrayList<>();
        xdjl_image3 = new ArrayList<>();
        xdjlImageAdapter3 = new ImagePickerAdapter(this, 1, isCanEditData);
        zj_xdjl_rv_3.setAdapter(xdjlImageAdapter3);

        xdjlImageAdapter3.setOnAddPicClickListener(new ImagePickerAdapter.OnAddPicClickListener() {
            @Override
            public void onAddItemClick(View view, int position) {
                imgTag = 3;
                showAll(300);
            }
        });
        xdjlImageAdapter3.setOnItemClickListener(new ImagePickerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                imgTag = 3;
                initDelete(position);
            }
        });

        //核酸检测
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
            public void onItemClick(View view, final int position) {
                imgTag = 4;
                initDelete(position);
            }
        });
    }

    private void initDelete(final int position) {
        // Removing the same index from the preview list and the server path list keeps both the
        // same length and order. addData relies on that when it joins the server paths.
        new TUIKitDialog(this)
                .builder()
                .setCancelable(true)
                .setCancelOutside(true)
                .setTitle("您确定要删除么？")
                .setDialogWidth(0.75f)
                .setPositiveButton("确定", new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (imgTag == 1) {
                            xdjl_image.remove(position);
                            xdjlList.remove(position);
                            xdjlImageAdapter.notifyDataSetChanged();
                        } else if (imgTag == 2) {
                            xdjl_image2.remove(position);
                            xdjlList2.remove(position);
                            xdjlImageAdapter2.notifyDataSetChanged();
                        } else if (imgTag == 3) {
                            xdjl_image3.remove(position);
                            xdjlList3.remove(position);
                            xdjlImageAdapter3.notifyDataSetChanged();
                        } else if (imgTag == 4) {
                            xdjl_image4.remove(position);
                            xdjlList4.remove(position);
                            xdjlImageAdapter4.notifyDataSetChanged();
                        }
                    }
                })
                .setNegativeButton("取消", new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .show();
    }

    @Override
    public void onBackPressed() {
        // An open image popup is closed first and its reference cleared, so only the next back
        // press leaves the screen.
        if (ImageUtil.mPopupWindow != null) {
            ImageUtil.mPopupWindow.dismiss();
            ImageUtil.mPopupWindow = null;
        } else {
            super.onBackPressed();
        }
    }

    /**********************************************
     * 字典内容
     *****************************************************/
    private void getDictData(String type) {
        // Posts the dictionary type with the stored userkey to the dictionary endpoint.
        String url = SystemConfig.URL.getDictInfo;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        params.addBodyParameter("dtype", type);
        LogUtil.e("params", params.toString());
        LogUtil.e("url", url);
        x.http().post(params, new CommonCallback<String>() {

            @Override
            public void onCancelled(CancelledException arg0) {
            }

            @Override
            public void onError(Throwable e, boolean flag) {
                LogUtil.e("HTTPERROR", e.toString());
                // Network errors only toast; nothing on the form changes.
                Toast.makeText(getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(String json) {
                LogUtil.e("json", json);
                try {
                    // Only the SP_UNIT type is parsed here. For the types initView requests, the
                    // reply is logged and nothing else happens.
                    if (type.equals("SP_UNIT")) {
                        spUnitEntity = JSONHelper.getObject(json, C_SPUnitEntity.class);
                        bindUnitView();

                    }
                } catch (Exception e) {
                    LogUtil.e("error", e.toString());
                }
            }
        });

    }

    /**
     * 商品单位选择
     */
    private AlertDialog.Builder spUnitDialog;
    private String spfwdl;
    private String spfwzl;

    /**
     * Replaces spUnitDialog with a new builder each time a unit reply is parsed.
     */
    private void bindUnitView() {
        if (bean != null) {
        }
        //商品单位选择
        spUnitDialog = new AlertDialog.Builder(this);
    }

    private int unitSelecPostion = 0;

    @OnClick({R.id.tv_btn_check, R.id.food_lt_edt_xdjl_hg_2_img, R.id.food_lt_edt_xdjl_hg_2, R.id.food_lt_edt_xdjl_hg_3_img,
            R.id.food_lt_edt_xdjl_hg_3, R.id.food_lt_edt_xdjl_hg_4_img, R.id.food_lt_edt_xdjl_hg_4,
            R.id.food_lt_edt_xdjl_hg_img, R.id.food_lt_edt_xdjl_hg, R.id.food_inflow_record_cyqy_start,
            R.id.food_inflow_record_cyqy_start_img, R.id.food_inflow_record_cyqy_arrive_img, R.id.food_inflow_record_cyqy_arrive})
    public void onClick(View view) {
        // In read-only mode every view listed in the annotation ignores taps.
        if (isCanEditData) {
            switch (view.getId()) {
                // Opens the product list. The product picked there comes back through
                // CommonReceiver, not as an activity result.
                case R.id.tv_btn_check:
                    Intent intent = new Intent();
                    intent.setClass(JL_WarehouseRecordActivity.this, SC_ChooseFoodListActivity.class);
                    startActivity(intent);
                    break;
                // Each date field and its icon share a case, so tapping either sets the same
                // choseTag before showing the shared dialog.
                case R.id.food_lt_edt_xdjl_hg_2_img:
                case R.id.food_lt_edt_xdjl_hg_2:
                    choseTag = 2;
                    datePickerDialog.show();
                    break;
                case R.id.food_lt_edt_xdjl_hg_3_img:
                case R.id.food_lt_edt_xdjl_hg_3:
                    choseTag = 3;
                    datePickerDialog.show();
                    break;
                case R.id.food_lt_edt_xdjl_hg_4_img:
                case R.id.food_lt_edt_xdjl_hg_4:
                    choseTag = 4;
                    datePickerDialog.show();
                    break;
                case R.id.food_lt_edt_xdjl_hg_img:
                case R.id.food_lt_edt_xdjl_hg:
                    choseTag = 1;
                    datePickerDialog.show();
                    break;
                case R.id.food_inflow_record_cyqy_start_img:
                case R.id.food_inflow_record_cyqy_start:
                    choseTag = 5;
                    datePickerDialog.show();
                    break;
                case R.id.food_inflow_record_cyqy_arrive_img:
                case R.id.food_inflow_record_cyqy_arrive:
                    choseTag = 6;
                    datePickerDialog.show();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Checks the required fields in order and stops at the first empty one with a prompt, so one
     * tap shows one message. The four certificate dates, container, port, batch, origin and
     * carrier phone are not checked and may go out empty.
     */
    private void addData(boolean b) {
        final String url = SystemConfig.URL.WAREHOUSE_REPORTING_ADD_UPDATE;
        if (food_inflow_record_code.getText().length() == 0) {
            Toast.makeText(getApplicationContext(), "请输入食品条码", Toast.LENGTH_SHORT).show();
            return;
        } else if (food_inflow_record_name.getText().length() == 0) {
            Toast.makeText(getApplicationContext(), "请输入食品名称", Toast.LENGTH_SHORT).show();
            return;
        } else if (food_inflow_record_batch.getText().toString().length() == 0) {
            Toast.makeText(getApplicationContext(), "请输入生产批次号", Toast.LENGTH_SHORT).show();
            return;
        } else if (food_inflow_record_number.getText().toString().length() == 0) {
            Toast.makeText(getApplicationContext(), "请输入食品数量", Toast.LENGTH_SHORT).show();
            return;
        } else if (food_inflow_record_weight.getText().toString().length() == 0) {
            Toast.makeText(getApplicationContext(), "请输入面积", Toast.LENGTH_SHORT).show();
            return;
        } else if (food_inflow_record_shr.getText().length() == 0) {
            Toast.makeText(getApplicationContext(), "请输入报关单号", Toast.LENGTH_SHORT).show();
            return;
        } else if (food_inflow_record_cyqy.getText().length() == 0) {
            Toast.makeText(getApplicationContext(), "请输入承运企业名称", Toast.LENGTH_SHORT).show();
            return;
        } else if (food_inflow_record_cyqy_car.getText().length() == 0) {
            Toast.makeText(getApplicationContext(), "请输入承运车号", Toast.LENGTH_SHORT).show();
            return;
        } else if (food_inflow_record_cyqy_start.getText().length() == 0) {
            Toast.makeText(getApplicationContext(), "请选择起运时间", Toast.LENGTH_SHORT).show();
            return;
        } else if (food_inflow_record_cyqy_arrive.getText().length() == 0) {
            Toast.makeText(getApplicationContext(), "请选择预计到达时间", Toast.LENGTH_SHORT).show();
            return;
        } else if (food_inflow_record_cyqy_driver.getText().length() == 0) {
            Toast.makeText(getApplicationContext(), "请输入驾驶员名称", Toast.LENGTH_SHORT).show();
            return;
        } else if (food_inflow_record_cyqy_driver_phone.getText().length() == 0) {
            Toast.makeText(getApplicationContext(), "请输入驾驶员联系方式", Toast.LENGTH_SHORT).show();
            return;
        } else if (xdjl_image.size() > 0) {
            xdjlpicpath = TextUtils.join(",", xdjl_image);
        } else {
            Toast.makeText(getApplicationContext(), "请添加消毒记录图片", Toast.LENGTH_SHORT).show();
            return;
        }
        // The group 1 number is checked only after group 1 images. A form missing both group 1
        // number and group 2 images therefore shows the number prompt first.
        if (food_lt_edt_xdjl.getText().length() == 0) {
            Toast.makeText(getApplicationContext(), "请输入海关消毒证明编号", Toast.LENGTH_SHORT).show();
            return;
        } else if (xdjl_image2.size() > 0) {
            xdjlpicpath2 = TextUtils.join(",", xdjl_image2);
        } else {
            Toast.makeText(getApplicationContext(), "请添加检验检疫证明文件图片", Toast.LENGTH_SHORT).show();
            return;
        }
        if (food_lt_edt_xdjl_2.getText().length() == 0) {
            Toast.makeText(getApplicationContext(), "请输入检验检疫证明编号", Toast.LENGTH_SHORT).show();
            return;
        } else if (xdjl_image3.size() > 0) {
            xdjlpicpath3 = TextUtils.join(",", xdjl_image3);
        } else {
            Toast.makeText(getApplicationContext(), "请添加进口商品海关证明文件图片", Toast.LENGTH_SHORT).show();
            return;
        }
        if (food_lt_edt_xdjl_3.getText().length() == 0) {
            Toast.makeText(getApplicationContext(), "请输入进口商品海关证明编号", Toast.LENGTH_SHORT).show();
            return;
        } else if (xdjl_image4.size() > 0) {
            xdjlpicpath4 = TextUtils.join(",", xdjl_image4);
        } else {
            Toast.makeText(getApplicationContext(), "请添加核酸检测文件图片", Toast.LENGTH_SHORT).show();
            return;
        }
        // Last check. Once it passes, all four joined path strings have been set in this call.
        if (food_lt_edt_xdjl_4.getText().length() == 0) {
            Toast.makeText(getApplicationContext(), "请输入核酸检测编号", Toast.LENGTH_SHORT).show();
            return;
        }
        // Maps form fields onto the report object, sending each field's text as it stands,
        // including picked dates in year-month-day form.
        ReportingEntity.Reporting reporting = new ReportingEntity.Reporting();
        reporting.setBarcode(food_inflow_record_code.getText().toString());
        reporting.setMdsename(food_inflow_record_name.getText().toString());
        reporting.setTypespf(food_inflow_record_batch.getText().toString());
        reporting.setNumber(food_inflow_record_number.getText().toString());
        reporting.setSpace(food_inflow_record_weight.getText().toString());
        reporting.setEntryno(food_inflow_record_shr.getText().toString());
        reporting.setPortentry(food_inflow_record_fhr.getText().toString());
        reporting.setBatchno(food_inflow_record_zl.getText().toString());
        reporting.setCountryoforigin(food_inflow_record_bzzl.getText().toString());
        reporting.setContainerno(food_inflow_record_jzx.getText().toString());
        // Whatever the last declaration pick set, or empty if none was picked.
        reporting.setWarehouseid(coldstoreid);
        reporting.setCarriercompany(food_inflow_record_cyqy.getText().toString());
        reporting.setCarrcomphone(food_inflow_record_cyqy_phone.getText().toString());
        reporting.setVehiclenumbers(food_inflow_record_cyqy_car.getText().toString());
        reporting.setDeliverytime(food_inflow_record_cyqy_start.getText().toString());
        reporting.setReachtime(food_inflow_record_cyqy_arrive.getText().toString());
        reporting.setDrivername(food_inflow_record_cyqy_driver.getText().toString());
        reporting.setContactnumber(food_inflow_record_cyqy_driver_phone.getText().toString());

        reporting.setDisinfectno(food_lt_edt_xdjl.getText().toString());
        reporting.setDisinfectexpiry(food_lt_edt_xdjl_hg.getText().toString());
        reporting.setDisinfectpicpath(xdjlpicpath);
        reporting.setImportno(food_lt_edt_xdjl_2.getText().toString());
        reporting.setEntrydate(food_lt_edt_xdjl_hg2.getText().toString());
        reporting.setImportpicpath(xdjlpicpath2);
        reporting.setLicno(food_lt_edt_xdjl_3.getText().toString());
        reporting.setBusexpiry(food_lt_edt_xdjl_hg3.getText().toString());
        reporting.setLicnopic(xdjlpicpath3);
        reporting.setHsno(food_lt_edt_xdjl_4.getText().toString());
        reporting.setHsbgdate(food_lt_edt_xdjl_hg4.getText().toString());
        reporting.setHspic2(xdjlpicpath4);
        String userid = SystemUtils.getSharedPreferences(getApplicationContext(), "userid");
        reporting.setUserid(userid);
        // The whole report goes as one JSON string in the dataJson body field, next to userkey and
        // userid.
        String url1 = JsonUtils.serialize(reporting);
        RequestParams params = new RequestParams(url);
        // The stored userkey is sent both as the Authorization header and as a body field.
        params.addHeader("Authorization", SystemUtils.getSharedPreferences(JL_WarehouseRecordActivity.this, "userkey"));
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(JL_WarehouseRecordActivity.this, "userkey"));
        params.addParameter("userid", userid);
        params.addBodyParameter("dataJson", url1);
        LogUtil.e("params", params.toString());
        x.http().post(params, new CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException arg0) {
            }

            @Override
            public void onError(Throwable e, boolean flag) {
                LogUtil.e("HTTPERROR", e.toString());
                Toast.makeText(getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(String json) {
                LogUtil.e("json", json);
                try {
                    BaseEntity bean = JSONHelper.getObject(json, BaseEntity.class);
                    // Success means a parsed reply whose terminal-exist flag is true, and the
                    // screen then closes. A null parse or a false flag shows the failure toast and
                    // keeps the form.
                    if (bean != null && bean.isTerminalExistFlag()) {
                        Toast.makeText(mContext, "报备单申请成功!", Toast.LENGTH_LONG).show();
                        finish();
                    } else {
                        Toast.makeText(mContext, "报备单申请失败！", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    // A reply that cannot be parsed also counts as failure, so the form stays
                    // filled for another try.
                    LogUtil.e("error", e.toString());
                    ToastUtil.show(mContext, "报备单申请失败！");
                }
            }
        });
    }

    /**
     * Sends an approve or reject verdict for the report in bean, so bean must be non-null when
     * this runs.
     */
    private void toExamineOrder(final boolean pass) {
        final String url = SystemConfig.URL.WAREHOUSE_REPORTING_AUDIT;

        if (food_inflow_record_zcjy.getText().length() == 0) {
            Toast.makeText(getApplicationContext(), "请输入总仓经营人员", Toast.LENGTH_SHORT).show();
            return;
        } else if (food_inflow_record_xcjg.getText().length() == 0) {
            Toast.makeText(getApplicationContext(), "请输入现场监管人员", Toast.LENGTH_SHORT).show();
            return;
        } else if (!pass && food_inflow_record_reason.getText().toString().length() == 0) {
            Toast.makeText(getApplicationContext(), "请输入审核不通过原因", Toast.LENGTH_SHORT).show();
            return;
        }
        RequestParams params = new RequestParams(url);
        params.addHeader("Authorization", SystemUtils.getSharedPreferences(JL_WarehouseRecordActivity.this, "userkey"));
        params.addParameter("id", bean.getId());
        // flag is 1 for approve and 2 for reject.
        if (pass) {
            params.addParameter("flag", "1");
        } else {
            params.addParameter("flag", "2");
        }
        params.addParameter("auditStaff", food_inflow_record_zcjy.getText().toString());
        params.addParameter("marketperson", food_inflow_record_xcjg.getText().toString());
        params.addParameter("refusalreason", food_inflow_record_reason.getText().toString());
        params.addParameter("userkey", SystemUtils.getSharedPreferences(JL_WarehouseRecordActivity.this, "userkey"));
        params.addParameter("userid", SystemUtils.getSharedPreferences(getApplicationContext(), "userid"));
        LogUtil.e("params", params.toString());
        // Unlike the other requests in this class this one is a GET, so every value travels as a
        // query parameter.
        x.http().request(HttpMethod.GET, params, new CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException arg0) {
            }

            @Override
            public void onError(Throwable e, boolean flag) {
                LogUtil.e("json error", e.toString());
                Toast.makeText(mContext, "网络不给力", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(String json) {
                LogUtil.e("json", json);
                try {
                    BaseEntity bean = JSONHelper.getObject(json, BaseEntity.class);
                    if (bean != null && bean.isTerminalExistFlag()) {
                        // On success the toast shows the server's own message text before the
                        // screen closes.
                        Toast.makeText(mContext, bean.getErrMessage(), Toast.LENGTH_LONG).show();
                        finish();
                    } else {
                        Toast.makeText(mContext, "审核失败！", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    LogUtil.e("error", e.toString());
                    ToastUtil.show(mContext, "审核失败！");
                }
            }
        });
    }

    /*****************************************************************************************************************************************************************
     * 检验证明号
     *****************************************************************************************************************************************************************/
    private String[] dhs;
    /**
     * Parallel to dhs: index i holds the cold store id of the declaration whose order number is
     * dhs[i].
     */
    private String[] coldStore;

    /**
     * Looks up the declarations for a barcode and lets the user pick one by order number.
     */
    private void getJyzmDList(String barcode) {
        String url = SystemConfig.URL.WAREHOUSE_REPORTING_SEARCH;

        RequestParams params = new RequestParams(url);
        params.addBodyParameter("barcode", barcode);
        params.addHeader("Authorization", SystemUtils.getSharedPreferences(JL_WarehouseRecordActivity.this, "userkey"));
        params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        LogUtil.e("params", params.toString());
        x.http().post(params, new CommonCallback<String>() {

            @Override
            public void onCancelled(CancelledException arg0) {
            }

            @Override
            public void onError(Throwable e, boolean flag) {
                LogUtil.e("HTTPERROR", e.toString());
                Toast.makeText(getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(String json) {
                LogUtil.e("json", json);

                try {
                    JYNumberBean bean = JSONHelper.getObject(json, JYNumberBean.class);
                    // An empty data list still passes this check and opens a dialog with a title
                    // and no rows.
                    if (bean != null && bean.isSuccess() && bean.getData() != null) {
                        dhs = new String[bean.getData().size()];
                        coldStore = new String[bean.getData().size()];
                        // Both arrays come from one loop, so a row maps to one declaration. With
                        // two results, tapping the second row uses orderNos[1] and storeIds[1].
                        for (int i = 0; i < bean.getData().size(); i++) {
                            dhs[i] = bean.getData().get(i).getOrderno();
                            coldStore[i] = bean.getData().get(i).getColdstoreid();
                        }
                        // These final copies let the row handler keep this reply's arrays even if
                        // a later lookup replaces dhs and coldStore.
                        final String[] orderNos = dhs;
                        final String[] storeIds = coldStore;
                        new AlertDialog.Builder(JL_WarehouseRecordActivity.this)
                                .setTitle("请选择报关单号")
                                .setItems(orderNos, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The cold store id is stored before the detail request,
                                        // so it stays set even if that request fails.
                                        coldstoreid = storeIds[which];
                                        getJyzmDetail(orderNos[which]);
                                    }
                                })
                                .show();
                    } else {
                        Toast.makeText(getApplicationContext(), "未查询到报关单号信息！", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Parse failures end here with a no-data toast and leave the form as it was.
                    UIHelper.showToast("未查询到数据");
                }
            }
        });
    }

    /**
     * Fetches one declaration by order number and copies its port, batch, origin and container
     * into the form.
     */
    private void getJyzmDetail(String orderNo) {
        String url = SystemConfig.URL.WAREHOUSE_REPORTING_SEARCH_DETAIL;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("orderno", orderNo);
        params.addHeader("Authorization", SystemUtils.getSharedPreferences(JL_WarehouseRecordActivity.this, "userkey"));
        params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        LogUtil.e("params", params.toString());
        x.http().post(params, new CommonCallback<String>() {

            @Override
            public void onCancelled(CancelledException arg0) {
            }

            @Override
            public void onError(Throwable e, boolean flag) {
                LogUtil.e("HTTPERROR", e.toString());
                Toast.makeText(getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(String json) {
                LogUtil.e("json", json);

                try {
                    JYNumberDetailBean bean = JSONHelper.getObject(json, JYNumberDetailBean.class);
                    if (bean != null && bean.isSuccess() && bean.getData() != null) {
                        initOrderView(bean.getData());
                    } else {
                        Toast.makeText(getApplicationContext(), "未查询到此检验证明号相关信息", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    UIHelper.showToast("未查询到数据");
                }
            }
        });
    }

    /**
     * Overwrites these four fields with the detail's values, replacing any earlier text.
     */
    private void initOrderView(JYNumberDetailBean.DataBean entity) {
        food_inflow_record_fhr.setText(entity.getPortentry());
        food_inflow_record_zl.setText(entity.getBatchno());
        food_inflow_record_bzzl.setText(entity.getCountryoforigin());
        food_inflow_record_jzx.setText(entity.getContainerno());
    }

    /**
     * 获取商品信息
     */
    private void getSPDetail() {
        // Needs a barcode; without one it prompts and sends nothing.
        if (food_inflow_record_code.getText().length() == 0) {
            Toast.makeText(getApplicationContext(), "输入商品编码", Toast.LENGTH_SHORT).show();
            return;
        }
        String url = SystemConfig.URL.GetCeFoodinfoPurcBYID;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("barcode", food_inflow_record_code.getText().toString());
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
        LogUtil.e("params", params.toString());
        LogUtil.e("url", url);

        x.http().post(params, new CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("HTTPERROR", ex.toString());
                Toast.makeText(getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                try {
                    FillInSpDetialBean bean = JSONHelper.getObject(result, FillInSpDetialBean.class);
                    // A null parse result throws here and lands in the catch, which shows the same
                    // not-found toast.
                    if (bean.isTerminalExistFlag()) {
                        // Only the product name is copied from the reply.
                        food_inflow_record_name.setText(bean.getListObject().getMdsename());
                    } else {
                        Toast.makeText(getApplicationContext(), "未查询到该编码商品", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "未查询到该编码商品", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // An existing report fills a few fields from bean. A null bean sets up the new-report form
        // with the submit button.
        if (bean != null) {
            progressDialog.setMessage("正在加载，请稍候");
            progressDialog.show();
            // With editing allowed, the product picker receiver is registered and its button
            // shown; otherwise the inputs are disabled.
            if (isCanEditData) {
                commonIF();
                tv_btn_check.setVisibility(View.VISIBLE);
            } else {
                setViewEditState();
            }
            // Only number, port and origin are copied from bean here; the other fields keep their
            // layout defaults.
            food_inflow_record_number.setText(bean.getNumber());
            food_inflow_record_fhr.setText(bean.getPortentry());
            food_inflow_record_bzzl.setText(bean.getCountryoforigin());
            // Dismissed right after the fields are set, since nothing in this branch waits on the
            // network.
            progressDialog.dismiss();
        } else {
            // A new report is always editable.
            isCanEditData = true;
            commonIF();
            tv_btn_check.setVisibility(View.VISIBLE);
            food_inflow_record_commit.setVisibility(View.VISIBLE);
            // Only this branch wires the submit button to addData.
            food_inflow_record_commit.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    //提交报备单
                    addData(true);
                }
            });

        }
    }

    /**
     * Disables every text field that addData reads, including the certificate numbers and dates.
     */
    private void setViewEditState() {
        //信息不能编辑
        food_inflow_record_code.setEnabled(false);
        food_inflow_record_name.setEnabled(false);
        food_inflow_record_batch.setEnabled(false);
        food_inflow_record_number.setEnabled(false);
        food_inflow_record_weight.setEnabled(false);
        food_inflow_record_shr.setEnabled(false);
        food_inflow_record_fhr.setEnabled(false);
        food_inflow_record_zl.setEnabled(false);
        food_inflow_record_bzzl.setEnabled(false);
        food_inflow_record_jzx.setEnabled(false);
        food_inflow_record_cyqy.setEnabled(false);
        food_inflow_record_cyqy_phone.setEnabled(false);
        food_inflow_record_cyqy_car.setEnabled(false);
        food_inflow_record_cyqy_start.setEnabled(false);
        food_inflow_record_cyqy_arrive.setEnabled(false);
        food_inflow_record_cyqy_driver.setEnabled(false);
        food_inflow_record_cyqy_driver_phone.setEnabled(false);
        food_lt_edt_xdjl.setEnabled(false);
        food_lt_edt_xdjl_hg.setEnabled(false);
        food_lt_edt_xdjl_2.setEnabled(false);
        food_lt_edt_xdjl_hg2.setEnabled(false);
        food_lt_edt_xdjl_3.setEnabled(false);
        food_lt_edt_xdjl_hg3.setEnabled(false);
        food_lt_edt_xdjl_4.setEnabled(false);
        food_lt_edt_xdjl_hg4.setEnabled(false);

    }

    /*****************************************************************************************************************************************************************
     * 时间选择框
     *****************************************************************************************************************************************************************/
    private void initDatePicker() {
        // The dialog opens on the current date.
        Calendar calendar = Calendar.getInstance();
        datePickerDialog = new DatePickerDialog(JL_WarehouseRecordActivity.this);
        // Arguments are day, month and year of the first and the last pickable day; days outside
        // that span are not offered.
        datePickerDialog.dateRange(1, 1, 2000, 30, 12, 2050);
        datePickerDialog.date(calendar.getTimeInMillis());
        // Confirm is the neutral action, which is why dateSelectClickListener is attached as the
        // neutral listener.
        datePickerDialog.neutralAction("确定");
        datePickerDialog.negativeAction("取消");
        datePickerDialog.negativeActionClickListener(dateCloseClickListener);
        datePickerDialog.neutralActionClickListener(dateSelectClickListener);
    }

    /**
     * Requests camera permission through the base class. Only a grant opens the picker; a denial
     * does nothing visible.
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

    /**
     * Opens the picker in single-select mode with a camera option, matching the single path
     * onActivityResult reads.
     */
    private void showImage(int code) {
        Intent intent = new Intent(JL_WarehouseRecordActivity.this,
                MultiImageSelector7Activity.class);
        // 是否显示调用相机拍照
        intent.putExtra("show_camera", true);
        // 选择模式
        intent.putExtra("select_count_mode", MultiImageSelector7Activity.MODE_SINGLE);
        // The request code comes back unchanged in onActivityResult.
        startActivityForResult(intent, code);
    }


    /*************************
     * 选择、拍照和图片裁剪、获取路径，上传、提交
     **********************************/
    private void setProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("系统提示");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("获取详细信息中....");
        // Cancelable by the user, so a back press can hide it while an upload runs; the upload
        // callback still runs afterwards.
        progressDialog.setCancelable(true);
    }

    /**
     * 上传图片
     **/
    private void uploadPic(String path, final int requestCode) {

        // Sends the saved copy as the multipart file_upload part.
        String url = SystemConfig.URL.webuploader;
        LogUtil.e("url", url);
        progressDialog.setMessage("正在上传图片，请稍候");
        progressDialog.show();
        RequestParams params = new RequestParams(url);
        params.setMultipart(true);
        params.addBodyParameter("file_upload", new File(path));
        x.http().post(params, new CommonCallback<String>() {

            @Override
            public void onCancelled(CancelledException arg0) {
            }

            @Override
            public void onError(Throwable e, boolean flag) {
                // The dialog closes on failure too and no list changes, so the user can retry with
                // a new pick.
                progressDialog.cancel();
                LogUtil.e("HTTPERROR", e.toString());
                Toast.makeText(getApplicationContext(), "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(String json) {
                LogUtil.e("json", json);
                progressDialog.cancel();
                try {
                    ImageUploadEntity imageUploadEntity = JSONHelper.getObject(json, ImageUploadEntity.class);

                    // A null parse result shows the upload failure toast and adds nothing.
                    if (imageUploadEntity != null) {
                        // A non-empty msg is taken as the server path of the upload. An empty msg
                        // adds nothing and shows no toast.
                        if (imageUploadEntity.getMsg().length() > 0) {
                            // For example, code 300 adds the local path to xdjlList3 and the
                            // server path to xdjl_image3, so both lists grow by one.
                            if (requestCode == 100) {
                                xdjlList.add(path);
                                xdjlImageAdapter.setImages(xdjlList);
                            } else if (requestCode == 200) {
                                xdjlList2.add(path);
                                xdjlImageAdapter2.setImages(xdjlList2);
                            } else if (requestCode == 300) {
                                xdjlList3.add(path);
                                xdjlImageAdapter3.setImages(xdjlList3);
                            } else if (requestCode == 400) {
                                xdjlList4.add(path);
                                xdjlImageAdapter4.setImages(xdjlList4);
                            }

                            // The server path is filed by requestCode, like the local preview
                            // path above. That keeps each group's preview list and server list
                            // the same length and order.
                            if (requestCode == 100) {
                                xdjl_image.add(imageUploadEntity.getMsg());
                                xdjlImageAdapter.notifyDataSetChanged();
                            } else if (requestCode == 200) {
                                xdjl_image2.add(imageUploadEntity.getMsg());
                                xdjlImageAdapter2.notifyDataSetChanged();
                            } else if (requestCode == 300) {
                                xdjl_image3.add(imageUploadEntity.getMsg());
                                xdjlImageAdapter3.notifyDataSetChanged();
                            } else if (requestCode == 400) {
                                xdjl_image4.add(imageUploadEntity.getMsg());
                                xdjlImageAdapter4.notifyDataSetChanged();
                            }

                            // Shown only after both lists of the group have been updated.
                            Toast.makeText(JL_WarehouseRecordActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(JL_WarehouseRecordActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Parse errors are only logged, so the user sees no message once the progress
                    // dialog has closed.
                    e.printStackTrace();
                    LogUtil.e("error", e.toString());
                }
            }
        });
    }

    /**
     * 广播接收器注册
     */
    private void commonIF() {
        // Each call creates a new receiver and overwrites commonReceiver.
        commonReceiver = new CommonReceiver();
        //实例化过滤器
        IntentFilter intentFilter = new IntentFilter();
        //添加action
        intentFilter.addAction("cn.mellavan.scbiz.common.sc");
        //注册广播
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(commonReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(commonReceiver, intentFilter);
        }
    }

    /**
     * Receives the product chosen in the product list screen and refills the product part of the
     * form.
     */
    private class CommonReceiver extends BroadcastReceiver {

        @RequiresApi(api = Build.VERSION_CODES.N)
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.e("ServiceAction", intent.getAction());
            if (intent.getAction().equals("cn.mellavan.scbiz.common.sc")) {
                // Expects a databean extra; its barcode and name replace the form values.
                SC_FoodListEntity.ListObjectBean databean = (SC_FoodListEntity.ListObjectBean) intent.getSerializableExtra("databean");
                food_inflow_record_code.setText(databean.getBarcode());
                // Marks the barcode field as filled by a pick; nothing else in this class reads
                // the tag.
                food_inflow_record_code.setTag("true");
                // Starts the declaration lookup right away, so the declaration picker follows the
                // product pick.
                getJyzmDList(databean.getBarcode());
                food_inflow_record_name.setText(databean.getMdsename());
                // Number and area are cleared, so they must be entered again for the new product.
                food_inflow_record_number.setText("");
                food_inflow_record_weight.setText("");
            }
        }
    }

    @Override
    public void onDestroy() {
        // unregisterReceiver throws if commonReceiver is null or was never registered, as in the
        // read-only branch of loadData. The catch keeps teardown going so super.onDestroy still
        // runs.
        try {
            try {
                //销毁
                unregisterReceiver(commonReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
        }
        super.onDestroy();
    }

}
