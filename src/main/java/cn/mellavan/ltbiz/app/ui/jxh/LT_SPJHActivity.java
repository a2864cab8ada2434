/*
 * Implements a goods-purchase screen that either creates a purchase record or shows a stored one
 * read-only, depending on the isAdd intent extra. onCreate registers a receiver for scanned codes
 * and then wires the views, starting asynchronous loads of the unit dictionary and the first
 * supplier page; in view mode it also loads the stored record and fills the fields. In add mode
 * the user enters a barcode and production date, and the check button looks up the product, which
 * decides whether import (and cold-chain) documents or a plain certificate are required. Each
 * picture section keeps a display list and a paired upload list, and each new picture is
 * compressed, saved locally and uploaded, with imgTag routing the server path. Submission runs
 * checkParams and checkZhengzhao, which also join the upload lists into comma-separated paths,
 * before getParams_2 posts to the save or update URL.
 */
package cn.mellavan.ltbiz.app.ui.jxh;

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
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.mellavan.bright_kitchen.Activity.SalesAddActivity;
import cn.mellavan.common.activity.CaptureActivity;
import cn.mellavan.common.activity.MultiImageSelector7Activity;
import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.entity.C_SPUnitEntity;
import cn.mellavan.common.tools.EntersListActivity;
import cn.mellavan.common.util.CheckString;
import cn.mellavan.common.util.ImageUtil;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.common.util.RecyclerItemClickImp;
import cn.mellavan.common.util.StringTool;
import cn.mellavan.common.util.StringUtils;
import cn.mellavan.common.util.TUIKitDialog;
import cn.mellavan.cybiz.app.ui.adapter.ImagePickerAdapter;
import cn.mellavan.ltbiz.app.common.entity.BaseEntity;
import cn.mellavan.ltbiz.app.common.entity.ImageUploadEntity;
import cn.mellavan.ltbiz.app.common.entity.LT_SCSListEntity;
import cn.mellavan.ltbiz.app.common.entity.LT_SCSRecordEntity;
import cn.mellavan.ltbiz.app.common.entity.LT_SPJHUpdateEntity;
import cn.mellavan.ltbiz.app.common.entity.LT_SPListEntity;
import cn.mellavan.ltbiz.app.common.entity.LT_ZJBGCheckEntity;
import cn.mellavan.ltbiz.app.ui.adapter.LT_SPJH_GHSListAdapter;
import cn.mellavan.scbiz.app.ui.R;
import cn.mellavan.scbiz.app.ui.cold.SC_ColdStorageListActivity;

import com.balysv.materialripple.MaterialRippleLayout;
import com.jolimark.printtest.util.ToastUtil;
import com.rey.material.app.DatePickerDialog;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 功能描述:  商品进货
 */
@SuppressLint("NonConstantResourceId")
public class LT_SPJHActivity extends CustomActivity {
    /**
     * Set to "on" while the own-storage checkbox is ticked and cleared when it is unticked;
     * getParams_2 sends it as selfhave only in environment 6 when coldstoreid is non-empty.
     */
    private String selfhave = "";
    /**
     * Filled from the user id when own storage is ticked, from the cold-storage picker result, or
     * from the stored record; getParams_2 sends the storage fields only when this is non-empty.
     */
    private String coldstoreid = "";
    /**
     * Selects which field the shared date dialog writes into: 0 purchase date, 1 certificate
     * expiry, 2 production date, 3 nucleic test date, 4 entry date, 5 clearance date.
     * showDateClickListener sets it, and dateSelectClickListener reads it.
     */
    private int choseTag = 0;
    /**
     * Read from the intent with a default of true, so a caller that passes no extra gets the add
     * form; false switches to the read-only view with a sales button.
     */
    private boolean isAdd;
    @ViewInject(R.id.ccwb_common_title_bar_tv_title)
    private TextView ccwb_common_title_bar_tv_title;
    private Intent intent;
    @ViewInject(R.id.common_layout_load)
    private FrameLayout common_layout_load;
    @ViewInject(R.id.common_layout_failure)
    private FrameLayout common_layout_failure;
    /**
     * Built only in bindUnitView, after the unit dictionary arrives, and the unit field's click
     * listener is attached in the same place, so the dialog is never shown before it exists.
     */
    private AlertDialog.Builder spUnitDialog;
    @ViewInject(R.id.food_sc_edt_code)
    private EditText food_sc_edt_code;
    @ViewInject(R.id.food_sc_edt_1)
    private EditText food_sc_edt_1;
    @ViewInject(R.id.food_sc_edt_2)
    private TextView food_sc_edt_2;//进货日期
    /**
     * Holds a yyyy-MM-dd value picked with choseTag 2. checkParams parses it as the production
     * date, and getParams_2 sends it as lotnumber.
     */
    @ViewInject(R.id.food_sc_edt_3)
    private TextView food_sc_edt_3;//最小销售单元批次
    @ViewInject(R.id.food_sc_edt_4)
    private EditText food_sc_edt_4;//进货数量
    @ViewInject(R.id.food_sc_edt_5)
    private EditText food_sc_edt_5;
    @ViewInject(R.id.food_sc_edt_6)
    private EditText food_sc_edt_6;
    /**
     * The text shows the unit's display name, while the tag holds the dictionary value that
     * getParams_2 sends as unit.
     */
    @ViewInject(R.id.food_sc_edt_7)
    private TextView food_sc_edt_7;//计量单位
    @ViewInject(R.id.food_sc_edt_9)
    private EditText food_sc_edt_9;//合格证编号
    @ViewInject(R.id.food_sc_edt_10)
    private TextView food_sc_edt_10;//合格证有效期至
    @ViewInject(R.id.food_lt_edt_jyjy)
    private EditText food_lt_edt_jyjy;//证明编号had
    @ViewInject(R.id.food_lt_rq_jyjy)
    private TextView food_lt_rq_jyjy;//入境日期had
    @ViewInject(R.id.food_lt_edt_bgd)
    private EditText food_lt_edt_bgd;//报关单号had
    @ViewInject(R.id.food_lt_rq_bgd)
    private TextView food_lt_rq_bgd;//通关日期had
    /**
     * The text is the supplier name, sent as supplyenter, and the tag is its registration number,
     * sent as supplyregno; every path that fills the text also sets the tag.
     */
    @ViewInject(R.id.food_sc_edt_8)
    private TextView food_sc_edt_8;//供应商
    /**
     * The text is the storage name and the tag its registration number; both are sent only in
     * environment 6 when a storage id is known.
     */
    @ViewInject(R.id.food_sc_edt_12)
    private EditText food_sc_edt_12;//存储单位
    @ViewInject(R.id.cb_check)
    private CheckBox checkBox;
    @ViewInject(R.id.food_sc_edt_hsjc)
    private EditText food_sc_edt_hsjc;//核酸检测，had
    @ViewInject(R.id.food_sc_rq_hsjc)
    private TextView food_sc_rq_hsjc;//核酸检测时间had
    @ViewInject(R.id.food_lt_edt_xdjl)
    private EditText food_lt_edt_xdjl;//消毒记录编号had
    @ViewInject(R.id.food_sc_edt_lcld)
    private TextView food_sc_edt_lcld;
    @ViewInject(R.id.layout_lcld)
    private LinearLayout layout_lcld;
    @ViewInject(R.id.food_hsjc_img)
    private ImageView food_hsjc_img;
    @ViewInject(R.id.food_sc_btn_add)
    private MaterialRippleLayout food_sc_btn_add;
    @ViewInject(R.id.food_sc_btn_check)
    private MaterialRippleLayout food_sc_btn_check;
    @ViewInject(R.id.food_sc_btn_sales)
    MaterialRippleLayout food_sc_btn_sales;
    @ViewInject(R.id.zj_scbg_rv)
    RecyclerView zjScbgRv;
    @ViewInject(R.id.zj_hsjc_rv)
    RecyclerView zj_hsjc_rv;
    @ViewInject(R.id.zj_jyjy_rv)
    RecyclerView zj_jyjy_rv;
    @ViewInject(R.id.zj_bgd_rv)
    RecyclerView zj_bgd_rv;
    @ViewInject(R.id.zj_xdjl_rv)
    RecyclerView zj_xdjl_rv;
    @ViewInject(R.id.app_common_img_qr)
    private ImageView app_common_img_qr;//二维码扫
    @ViewInject(R.id.tv_btn_cold)
    private TextView tv_btn_cold;
    @ViewInject(R.id.app_common_list)
    private RecyclerView app_common_list;//选择供货商列表
    @ViewInject(R.id.app_common_refresh)
    private PtrClassicFrameLayout app_common_refresh;//刷新加载
    @ViewInject(R.id.food_sc_sp_record_layout_list)
    private FrameLayout food_sc_sp_record_layout_list;
    @ViewInject(R.id.food_sc_sp_record_img_close)
    private ImageView food_sc_sp_record_img_close;
    Calendar calendar;
    /**
     * Maps each unit's dictionary value to its display name, and is rebuilt from scratch on every
     * unit response.
     */
    HashMap<String, String> unitmap = new HashMap<>();
    /**
     * Result of the barcode lookup. Its first item supplies name, shelf life, spec, unit, food
     * type, brand and origin, and it drives isImportFood in add mode.
     */
    private LT_SPListEntity SPListEntity;
    /**
     * The stored record loaded in view mode. It stays null in add mode, and bindUnitView uses that
     * null to decide that the first unit becomes the default.
     */
    private LT_SPJHUpdateEntity spjhUpdateEntity;
    private C_SPUnitEntity spUnitEntity;
    private LT_ZJBGCheckEntity lt_zjbgCheckEntity;
    private DatePickerDialog datePickerDialog;
    private LT_SCSListEntity SCSListEntity;
    private LT_SCSRecordEntity scsRecordEntity;
    private LT_SPJH_GHSListAdapter adapter;
    private String id = "";
    private boolean isCheck = false;
    @ViewInject(R.id.food_cy_ybz_pic_layout)
    private LinearLayout food_cy_ybz_pic_layout;//样板照片
    @ViewInject(R.id.food_lt_jyjy_layout)
    private LinearLayout food_lt_jyjy_layout;//检疫证明有效期
    @ViewInject(R.id.layout_foodtype_check)
    private LinearLayout layout_foodtype_check;//冷链
    @ViewInject(R.id.food_lt_bgd_layout)
    private LinearLayout food_lt_bgd_layout;//报关单有效期
    @ViewInject(R.id.food_cy_hsjc_pic_layout)
    private LinearLayout food_cy_hsjc_pic_layout;//扩展检测分割用
    @ViewInject(R.id.food_lt_xdjl_layout)
    private LinearLayout food_lt_xdjl_layout;//消毒记录的布局
    @ViewInject(R.id.jh_jk_check)
    private CheckBox jh_jk_check;
    /**
     * Display lists, one per picture section, which the adapters show. They hold local file paths
     * for new picks and full http URLs for stored pictures, and each is paired by index with the
     * upload list of the same section below.
     */
    private ArrayList<String> bspLists;
    private ArrayList<String> hsjcList;
    private ArrayList<String> jyjyList;
    private ArrayList<String> bgdList;
    private ArrayList<String> xdjlList;
    private ImagePickerAdapter imagePickerAdapter;
    private ImagePickerAdapter hsjcImageAdapter;
    private ImagePickerAdapter jyjyImageAdapter;
    private ImagePickerAdapter bgdImageAdapter;
    private ImagePickerAdapter xdjlImageAdapter;
    private ArrayList<String> success_image;//营业执照或合格证明上传成功图片
    private ArrayList<String> hsjc_image;//进口商品合格证明或核酸或冷链或其他依据
    private ArrayList<String> jyjy_image;//检疫证明集合
    private ArrayList<String> bgd_image;//表示通关单集合
    private ArrayList<String> xdjl_image;//表示消毒记录集合
    /**
     * Comma-joined server paths of the certificate pictures, set by checkZhengzhao just before
     * submission; the other *picpath fields are filled the same way for their sections.
     */
    private String buspicpath;//图片json组
    private String hsjcpicpath;//核酸检测图片json
    private String jyjypicpath;//入境证明图片Json
    private String bgdpicpath;//报关单图片Json
    private String xdjlpicpath;
    private String imgYYZZ = "";
    /**
     * Copied from the looked-up product's food type and sent as accounttype; it stays null until a
     * barcode lookup succeeds.
     */
    private String accouttype;//商品类型
    private CodeReceiver codeReceiver;//二维码接收器
    @ViewInject(R.id.jh_crlk_layout)
    private LinearLayout jh_crlk_layout;
    @ViewInject(R.id.jh_crlk_layout2)
    private LinearLayout jh_crlk_layout2;
    /**
     * Read when an upload reply arrives to pick which upload list gets the server path, so it
     * always refers to the picker opened most recently.
     */
    private int imgTag = 1;//图片标识1-5图片，
    /**
     * Section of the last picture tapped for deletion, with the same numbering as imgTag.
     */
    private int delTag = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.food_lt_spjh_layout);
        codeIF();
        initView();
    }

    private void initView() {
        // Injection must run first, because every @ViewInject field used below is null until it
        // does.
        x.view().inject(this);
        setProgressDialog();//进度条
        // Both the upload lists here and the display lists further down start empty in each mode;
        // view mode refills them in setZhengzhao once the stored record arrives.
        success_image = new ArrayList<>();
        hsjc_image = new ArrayList<>();
        jyjy_image = new ArrayList<>();
        bgd_image = new ArrayList<>();
        xdjl_image = new ArrayList<>();
        intent = getIntent();//接收id
        // May be null when the caller passes no id, and getParams_2 then treats the submission as
        // new even if isAdd is false.
        id = intent.getStringExtra("id");
        ccwb_common_title_bar_tv_title.setText("新增进货");
        isAdd = intent.getBooleanExtra("isAdd", true);
        // In view mode the check button is swapped for a sales button, and the stored record is
        // requested; fields are filled only when that asynchronous reply arrives.
        if (!isAdd) {
            ccwb_common_title_bar_tv_title.setText("进货管理");
            food_sc_btn_sales.setVisibility(View.VISIBLE);
            food_sc_btn_check.setVisibility(View.GONE);//审核按钮变成了销售按钮
            food_sc_btn_sales.setOnClickListener(salesAddClickListener);//出售事件
            getSPJHData();//判断,获取商品进货信息
        }
        //存储环节不允许编辑商品名称
        if (SystemConfig.EVN == 6) {
            food_sc_edt_1.setEnabled(false);
        }

        //日期选择框
        calendar = Calendar.getInstance();
        // One date dialog is shared by all six date fields. showDateClickListener resets its range
        // and choseTag before each show, and dateSelectClickListener writes the picked date back.
        datePickerDialog = new DatePickerDialog(this);
        datePickerDialog.dateRange(946656000000L, System.currentTimeMillis());
        datePickerDialog.neutralAction("确定");
        datePickerDialog.negativeAction("取消");
        datePickerDialog.negativeActionClickListener(dateCloseClickListener);
        datePickerDialog.neutralActionClickListener(dateSelectClickListener);
        //输入框处理
        food_sc_edt_code.setHint("请输入商品条形码");
        //查询结果列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        app_common_list.setLayoutManager(linearLayoutManager);
        // Pulling down the supplier list goes through ptrHandler to setOnRefresh, which reloads
        // page 1, while the scroll listener pages further with addListData.
        app_common_refresh.setEnabledNextPtrAtOnce(true);
        app_common_refresh.setLastUpdateTimeRelateObject(this);
        app_common_refresh.setPtrHandler(ptrHandler);
        app_common_refresh.setKeepHeaderWhenRefresh(true);
        app_common_list.addOnScrollListener(onScrollListener);

        //点击事件处理
        food_sc_edt_2.setOnClickListener(showDateClickListener);//进货日期跳转
        food_sc_edt_10.setOnClickListener(showDateClickListener);//合格证有效期至跳转
        food_sc_rq_hsjc.setOnClickListener(showDateClickListener);//核酸检测日期
        food_lt_rq_jyjy.setOnClickListener(showDateClickListener);//入境日期
        food_lt_rq_bgd.setOnClickListener(showDateClickListener);//通关日期
        food_sc_edt_3.setOnClickListener(showDateClickListener);//最小生产批号日期跳转
        food_sc_edt_code.setOnKeyListener(searchKeyListener);//监听输入执行查询
        food_sc_btn_add.setOnClickListener(addClickListener);//提交按钮
        app_common_img_qr.setOnClickListener(showQRClickListener);//二维码扫描
        food_sc_btn_check.setOnClickListener(checkDataClickListener);//核对按钮

        // The display lists must exist before the adapters are built, because every add and delete
        // callback below reads or changes them.
        bspLists = new ArrayList<>();
        hsjcList = new ArrayList<>();
        jyjyList = new ArrayList<>();
        bgdList = new ArrayList<>();
        xdjlList = new ArrayList<>();
        //图片上传
        imagePickerAdapter = new ImagePickerAdapter(this, 4);
        zjScbgRv.setAdapter(imagePickerAdapter);
        imagePickerAdapter.setOnAddPicClickListener(new ImagePickerAdapter.OnAddPicClickListener() {
            @Override
            public void onAddItemClick(View view, int position) {
                // imgTag decides where the uploaded server path goes, and request code 200 decides
                // which display list gets the local picture in onActivityResult; the other
                // sections pair 2/300, 3/400, 4/500 and 5/600 the same way.
                imgTag = 1;
                showAll(200);
            }
        });
        imagePickerAdapter.setOnItemClickListener(new ImagePickerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // delTag is set before the confirm dialog opens so that its positive button trims
                // the right pair of lists.
                delTag = 1;
                initdelete(position);
            }
        });
        //核酸检测上传
        hsjcImageAdapter = new ImagePickerAdapter(this, 4, isAdd);
        zj_hsjc_rv.setAdapter(hsjcImageAdapter);
        hsjcImageAdapter.setOnAddPicClickListener(new ImagePickerAdapter.OnAddPicClickListener() {
            @Override
            public void onAddItemClick(View view, int position) {
                imgTag = 2;
                showAll(300);
            }
        });
        hsjcImageAdapter.setOnItemClickListener(new ImagePickerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                delTag = 2;
                initdelete(position);
            }
        });
        //检疫检疫证明图片
        jyjyImageAdapter = new ImagePickerAdapter(this, 4, isAdd);
        zj_jyjy_rv.setAdapter(jyjyImageAdapter);
        jyjyImageAdapter.setOnAddPicClickListener(new ImagePickerAdapter.OnAddPicClickListener() {
            @Override
            public void onAddItemClick(View view, int position) {
                imgTag = 3;
                showAll(400);
            }
        });
        jyjyImageAdapter.setOnItemClickListener(new ImagePickerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                delTag = 3;
                initdelete(position);
            }
        });
        //报关单图片
        bgdImageAdapter = new ImagePickerAdapter(this, 4, isAdd);
        zj_bgd_rv.setAdapter(bgdImageAdapter);
        bgdImageAdapter.setOnAddPicClickListener(new ImagePickerAdapter.OnAddPicClickListener() {
            @Override
            public void onAddItemClick(View view, int position) {
                imgTag = 4;
                showAll(500);
            }
        });
        bgdImageAdapter.setOnItemClickListener(new ImagePickerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                delTag = 4;
                initdelete(position);
            }
        });
        //消毒记录图片
        xdjlImageAdapter = new ImagePickerAdapter(this, 4, isAdd);
        zj_xdjl_rv.setAdapter(xdjlImageAdapter);
        xdjlImageAdapter.setOnAddPicClickListener(new ImagePickerAdapter.OnAddPicClickListener() {
            @Override
            public void onAddItemClick(View view, int position) {
                imgTag = 5;//消毒记录
                showAll(600);
            }
        });
        xdjlImageAdapter.setOnItemClickListener(new ImagePickerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                delTag = 5;
                initdelete(position);
            }
        });

        //扩展检测分割
        food_sc_edt_lcld.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(LT_SPJHActivity.this);
                builder.setSingleChoiceItems
                        (new String[]{"是", "否"}, 1, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == 0) {
                                    food_sc_edt_lcld.setText("是");
                                    food_cy_hsjc_pic_layout.setVisibility(View.VISIBLE);
                                } else {
                                    food_sc_edt_lcld.setText("否");
                                    food_cy_hsjc_pic_layout.setVisibility(View.GONE);
                                }
                                dialog.dismiss();
                            }
                        }).show();
            }
        });
        //核酸检测拍照
        food_hsjc_img.setOnClickListener(new View.OnClickListener() {
            // Works like the nucleic section's add-picture item, except that it opens the picker
            // directly with showImage instead of going through showAll.
            @Override
            public void onClick(View v) {
                // The nucleic-acid camera button uses request code 300 with imgTag 2.
                checkpressmision(new String[]{Manifest.permission.CAMERA},
                        new PermissionListener() {
                            @Override
                            public void onGranted() {
                                imgTag = 2;
                                showImage(300);
                            }

                            @Override
                            public void onDenied(List<String> deniedPermission) {

                            }
                        });
            }
        });
        //复选框，默认不选，不选---常温食品隐藏
        jh_jk_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // In add mode isColdFood reads this box, so ticking it both shows the nucleic and
            // disinfection sections and makes their fields required in checkZhengzhao;
            // bindProductData sets it in code, which also fires this listener.
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    food_cy_hsjc_pic_layout.setVisibility(View.VISIBLE);
                    food_lt_xdjl_layout.setVisibility(View.VISIBLE);
                } else {
                    food_cy_hsjc_pic_layout.setVisibility(View.GONE);
                    food_lt_xdjl_layout.setVisibility(View.GONE);
                }
            }
        });

        StringTool.updateLabelTextView(this, new int[]{R.id.jh_txm_tv, R.id.jh_scrq_tv, R.id.jh_spmc_tv, R.id.jh_jhsl_tv, R.id.jh_gysxz_tv,
                R.id.jh_scbg_tv, R.id.jh_zjbgbh_tv, R.id.jh_qfrq_tv, R.id.jh_jhrq_tv, R.id.jh_jk_tv, R.id.jyjyzm_tv, R.id.jh_jyjyzm_tv, R.id.jyjy_qfrq_tv,
                R.id.jh_bgd_tv, R.id.bgd_qfrq_tv, R.id.jh_hsjc_tv, R.id.jh_hsjcbh_tv, R.id.hsjc_qfrq_tv, R.id.xdjl_tv, R.id.jh_xdjl_tv, R.id.bgd_tv});

        // The cold-storage picker uses request code 500, the same code as the clearance pictures.
        // onActivityResult tells them apart by result code: 500 means storage, while RESULT_OK
        // means a picture.
        if (SystemConfig.EVN == 6) {
            jh_crlk_layout.setVisibility(View.VISIBLE);
            jh_crlk_layout2.setVisibility(View.VISIBLE);
            tv_btn_cold.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(LT_SPJHActivity.this, SC_ColdStorageListActivity.class);
                    intent.putExtra("type", "4");
                    startActivityForResult(intent, 500);
                }
            });
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Own storage binds the storage to the current user: the user id becomes
                    // coldstoreid, and the user name and registration number fill the storage
                    // field.
                    if (isChecked) {
                        selfhave = "on";
                        coldstoreid = getSystemUserId();//如果是自建库则用经营户id绑定，用于显示接口反馈
                        food_sc_edt_12.setText(getSystemUserName());
                        food_sc_edt_12.setTag(getSystemUserRegno());
                    } else {
                        selfhave = "";
                        coldstoreid = "";
                        food_sc_edt_12.setText("");
                        food_sc_edt_12.setTag("");
                    }
                }
            });
        }
        // Both loads are asynchronous and may finish in either order relative to getSPJHData.
        // bindView sets the unit label when units are already loaded, and bindUnitView does it
        // when the record is already loaded, so whichever reply comes last fills the label.
        getUnitData();//接口直接获取单位信息
        getGHSListData();//选择供应商，默认查询10项
    }

    /**
     * 获取进货详情
     */
    private void getSPJHData() {
        // Posts userkey and id. On success with the flag set it fills the form, otherwise it
        // toasts the server message; parse errors are only logged.
        String url = SystemConfig.URL.SPJHDetail;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        params.addBodyParameter("id", id);
        LogUtil.e("url", url);
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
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
                    spjhUpdateEntity = JSONHelper.getObject(result, LT_SPJHUpdateEntity.class);
                    if (spjhUpdateEntity.isTerminalExistFlag()) {
                        bindView();//直接获取商品进货信息，对照片，
                    } else {
                        Toast.makeText(getApplicationContext(), spjhUpdateEntity.getErrMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e("error", e.toString());
                }
            }
        });
    }

    /**
     * 展开查看
     */
    private void bindView() {
        // An ncovtype of "1" marks a cold-chain record: the certificate section is hidden and the
        // quarantine, customs, nucleic and disinfection sections are shown, while any other value
        // does the reverse.
        if ("1".equals(spjhUpdateEntity.getListObject().getNcovtype())) {//冷链--不显示合格证明,显示检疫、报关、核酸、消毒记录
            food_cy_ybz_pic_layout.setVisibility(View.GONE);
            food_lt_jyjy_layout.setVisibility(View.VISIBLE);
            food_lt_bgd_layout.setVisibility(View.VISIBLE);
            food_cy_hsjc_pic_layout.setVisibility(View.VISIBLE);
            food_lt_xdjl_layout.setVisibility(View.VISIBLE);
        } else {
            food_cy_ybz_pic_layout.setVisibility(View.VISIBLE);
            food_lt_jyjy_layout.setVisibility(View.GONE);
            food_lt_bgd_layout.setVisibility(View.GONE);
            food_cy_hsjc_pic_layout.setVisibility(View.GONE);
            food_lt_xdjl_layout.setVisibility(View.GONE);
        }

        // Stored document pictures are loaded only when the record has a license list and a
        // non-empty ncovtype, because setZhengzhao needs ncovtype to place licenses of type "3".
        if (spjhUpdateEntity.getCeQualitylicinfolist() != null && spjhUpdateEntity.getCeQualitylicinfolist().size() > 0) {
            if (!StringUtils.isEmpty(spjhUpdateEntity.getListObject().getNcovtype())) {//通过查询证照信息获取商品类型
                setZhengzhao(spjhUpdateEntity.getListObject().getNcovtype());
            }
        }
        food_sc_edt_code.setText(spjhUpdateEntity.getListObject().getBarcode());//1---商品条形码，
        food_sc_edt_1.setText(spjhUpdateEntity.getListObject().getMdsename());//2---商品名称
        food_sc_edt_2.setText(spjhUpdateEntity.getListObject().getRegdate());//3--进货日期
        food_sc_edt_3.setText(spjhUpdateEntity.getListObject().getLotnumber());
        // quan is appended to an empty string to turn its value into text for the field.
        food_sc_edt_4.setText(spjhUpdateEntity.getListObject().getQuan() + "");
        food_sc_edt_5.setText(spjhUpdateEntity.getListObject().getSavedate());
        food_sc_edt_6.setText(spjhUpdateEntity.getListObject().getTypespf());
        // Runs only when the unit dictionary has already arrived; otherwise bindUnitView matches
        // the stored unit when it arrives.
        if (spUnitEntity != null) {
            for (int i = 0; i < spUnitEntity.getData().size(); i++) {
                if (spUnitEntity.getData().get(i).getDvalue().equals(spjhUpdateEntity.getListObject().getUnit())) {
                    food_sc_edt_7.setText(spUnitEntity.getData().get(i).getDname() + "");
                    food_sc_edt_7.setTag(spjhUpdateEntity.getListObject().getUnit() + "");
                }
            }
        }
        food_sc_edt_8.setText(spjhUpdateEntity.getListObject().getSupplyenter());
        food_sc_edt_8.setTag(spjhUpdateEntity.getListObject().getSupplyregno() + "");

        coldstoreid = spjhUpdateEntity.getListObject().getColdstoreid();
        food_sc_edt_12.setText(spjhUpdateEntity.getListObject().getColdstorelkname());
        food_sc_edt_12.setTag(spjhUpdateEntity.getListObject().getColdstoreregno());

        //所有内容不能编辑
        food_sc_edt_1.setEnabled(false);
        food_sc_edt_2.setEnabled(false);
        food_sc_edt_3.setEnabled(false);
        food_sc_edt_4.setEnabled(false);
        food_sc_edt_5.setEnabled(false);
        food_sc_edt_6.setEnabled(false);
        food_sc_edt_7.setEnabled(false);
        food_sc_edt_8.setEnabled(false);
        // A storage id with an empty storage name marks own storage. Ticking the box then shows
        // the user name, and in environment 6 its listener also resets coldstoreid and the tag to
        // the user's values.
        if (!StringUtils.isEmpty(spjhUpdateEntity.getListObject().getColdstoreid())) {
            if (StringUtils.isEmpty(spjhUpdateEntity.getListObject().getColdstorelkname())) {
                checkBox.setChecked(true);
                food_sc_edt_12.setText(getSystemUserName());
            } else {
                food_sc_edt_12.setText(spjhUpdateEntity.getListObject().getColdstorelkname());
            }
        }

        // Hiding the storage picker and the submit button leaves the record read-only, so only the
        // sales button remains active.
        tv_btn_cold.setVisibility(View.GONE);
        food_sc_btn_add.setVisibility(View.GONE);
    }

    /**
     * 获取证照并展示图片
     * @param ncovtype
     */
    private void setZhengzhao(String ncovtype) {
        // Each license's picpath is split on commas, and empty pieces are skipped. For example
        // "a.jpg,,b.jpg" yields two pictures, because String.split keeps the empty middle piece
        // but the isEmpty check drops it.
        for (LT_SPJHUpdateEntity.CeQualitylicinfoBean bean : spjhUpdateEntity.getCeQualitylicinfolist()) {
            String[] arr = bean.getPicpath().split("[,]");
            // The license type picks the section: "2" certificate, "8" nucleic, "9" quarantine,
            // "7" customs, "10" disinfection, and "3" is decided by ncovtype below.
            if ("2".equals(bean.getLictype())) {//合格证明编号
                food_sc_edt_9.setText(bean.getLicno());
                food_sc_edt_10.setText(bean.getLicexpiry());
                imgYYZZ = StringTool.updatePicPath(bean.getPicpath());
                for (int i = 0; i < arr.length; i++) {
                    if (!TextUtils.isEmpty(arr[i])){
                        // A piece that does not start with http is turned into a full URL with
                        // SystemConfig.HTTP0 for display, and the upload list gets the
                        // updatePicPath form, which is what is resubmitted.
                        if (!arr[i].startsWith("http")){
                            arr[i] = SystemConfig.HTTP0 +StringTool.transPicpath(arr[i]);
                        }
                        bspLists.add(arr[i] );
                        success_image.add(StringTool.updatePicPath(arr[i] ));
                    }
                }
                imagePickerAdapter.setImages(bspLists);
            } else if (bean.getLictype().equals("8")) {//核酸证明
                food_cy_hsjc_pic_layout.setVisibility(View.VISIBLE);
                food_sc_edt_hsjc.setText(bean.getLicno());
                food_sc_rq_hsjc.setText(bean.getLicexpiry());
                for (int i = 0; i < arr.length; i++) {
                    if (!TextUtils.isEmpty(arr[i])){
                        if (!arr[i].startsWith("http")){
                            arr[i] = SystemConfig.HTTP0 +StringTool.transPicpath(arr[i]);
                        }
                        hsjcList.add(arr[i] );
                        hsjc_image.add(StringTool.updatePicPath(arr[i] ));
                    }
                }
                hsjcImageAdapter.setImages(hsjcList);
            } else if (bean.getLictype().equals("9")) {//检验检疫证明
                food_lt_jyjy_layout.setVisibility(View.VISIBLE);
                food_lt_edt_jyjy.setText(bean.getLicno());
                food_lt_rq_jyjy.setText(bean.getLicexpiry());
                for (int i = 0; i < arr.length; i++) {
                    if (!TextUtils.isEmpty(arr[i])){
                        if (!arr[i].startsWith("http")){
                            arr[i] = SystemConfig.HTTP0 +StringTool.transPicpath(arr[i]);
                        }
                        jyjyList.add(arr[i] );
                        jyjy_image.add(StringTool.updatePicPath(arr[i] ));
                    }
                }
                jyjyImageAdapter.setImages(jyjyList);
            } else if (bean.getLictype().equals("7")) {//报关单
                food_lt_bgd_layout.setVisibility(View.VISIBLE);
                food_lt_edt_bgd.setText(bean.getLicno());
                food_lt_rq_bgd.setText(bean.getLicexpiry());
                for (int i = 0; i < arr.length; i++) {
                    if (!TextUtils.isEmpty(arr[i])){
                        if (!arr[i].startsWith("http")){
                            arr[i] = SystemConfig.HTTP0 +StringTool.transPicpath(arr[i]);
                        }
                        bgdList.add(arr[i] );
                        bgd_image.add(StringTool.updatePicPath(arr[i] ));
                    }
                }
                bgdImageAdapter.setImages(bgdList);
            } else if (bean.getLictype().equals("10")) {//消毒记录
                food_lt_xdjl_layout.setVisibility(View.VISIBLE);
                food_lt_edt_xdjl.setText(bean.getLicno());
                for (int i = 0; i < arr.length; i++) {
                    if (!TextUtils.isEmpty(arr[i])){
                        if (!arr[i].startsWith("http")){
                            arr[i] = SystemConfig.HTTP0 +StringTool.transPicpath(arr[i]);
                        }
                        xdjlList.add(arr[i]);
                        xdjl_image.add(StringTool.updatePicPath(arr[i] ));
                    }
                }
                xdjlImageAdapter.setImages(xdjlList);
            } else if (bean.getLictype().equals("3")) {//冷链时作为检验检疫证明，否则作为合格证明
                // When ncovtype is "1", a type-"3" license fills the quarantine section; otherwise
                // it fills the certificate section, exactly like type "2".
                if (ncovtype.equals("1")) {
                    food_lt_jyjy_layout.setVisibility(View.VISIBLE);
                    food_lt_edt_jyjy.setText(bean.getLicno());
                    food_lt_rq_jyjy.setText(bean.getLicexpiry());
                    for (int i = 0; i < arr.length; i++) {
                        if (!TextUtils.isEmpty(arr[i])){
                            if (!arr[i].startsWith("http")){
                                arr[i] = SystemConfig.HTTP0 +StringTool.transPicpath(arr[i]);
                            }
                            jyjyList.add(arr[i] );
                            jyjy_image.add(StringTool.updatePicPath(arr[i] ));
                        }
                    }
                    jyjyImageAdapter.setImages(jyjyList);
                } else {
                    food_sc_edt_9.setText(bean.getLicno());
                    food_sc_edt_10.setText(bean.getLicexpiry());
                    imgYYZZ = StringTool.updatePicPath(bean.getPicpath());
                    for (int i = 0; i < arr.length; i++) {
                        if (!TextUtils.isEmpty(arr[i])){
                            if (!arr[i].startsWith("http")){
                                arr[i] = SystemConfig.HTTP0 +StringTool.transPicpath(arr[i]);
                            }
                            bspLists.add(arr[i] );
                            success_image.add(StringTool.updatePicPath(arr[i] ));
                        }
                    }
                    imagePickerAdapter.setImages(bspLists);
                }
            }
        }
    }


    private void bindSCSListView() {
        // A null list entity leaves everything untouched. The adapter is replaced only when the
        // page has entries, and the failure overlay is hidden for any parsed reply.
        if (SCSListEntity != null) {
            if (SCSListEntity.getListObject().size() > 0) {
                adapter = new LT_SPJH_GHSListAdapter(this, this, SCSListEntity.getListObject(), recyclerItemClickImp);
                app_common_list.setAdapter(adapter);
            }
            common_layout_failure.setVisibility(View.GONE);
            //返回按钮
            food_sc_sp_record_img_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    food_sc_sp_record_layout_list.setVisibility(View.GONE);
                }
            });
            //点击事件处理
            food_sc_edt_8.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(LT_SPJHActivity.this, EntersListActivity.class);
                    intent.putExtra("type", 2);
                    LT_SPJHActivity.this.startActivityForResult(intent, 1555);//接口判断
                }
            });
        }
    }


    //选择计量单位
    private void bindUnitView() {
        // The name array keeps the dictionary's order, so the index "which" chosen in the dialog
        // maps straight back to spUnitEntity.getData().
        String[] type;
        type = new String[spUnitEntity.getData().size()];
        for (int i = 0; i < spUnitEntity.getData().size(); i++) {
            type[i] = spUnitEntity.getData().get(i).getDname();
            //专门针对更多里面----初始化处理
            if (spjhUpdateEntity != null) {
                if (spjhUpdateEntity.getListObject().getUnit().equals(spUnitEntity.getData()
                        .get(i).getDvalue())) {
                    food_sc_edt_7.setText(spUnitEntity.getData()
                            .get(i).getDname());
                    food_sc_edt_7.setTag(spUnitEntity.getData()
                            .get(i).getDvalue());
                }
            }
        }
        spUnitDialog = new AlertDialog.Builder(this);
        // The dialog always preselects index 0, whatever unit the field currently shows.
        spUnitDialog.setSingleChoiceItems(type, 0, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                food_sc_edt_7.setText(spUnitEntity.getData().get(which)
                        .getDname());
                food_sc_edt_7.setTag(spUnitEntity.getData()
                        .get(which).getDvalue());
                dialog.cancel();
            }
        });
        // With no record, the first unit is the initial value, so the unit field has a tag to send
        // before the user picks one; a record keeps its stored unit, matched above.
        if (spjhUpdateEntity == null) {
            food_sc_edt_7.setText(spUnitEntity.getData().get(0).getDname());
            food_sc_edt_7.setTag(spUnitEntity.getData()
                    .get(0).getDvalue());
        }
        food_sc_edt_7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spUnitDialog.show();
            }
        });
    }

    /**
     * 选取图片
     *
     * @param type 请求码
     */
    private void showImage(int type) {
        // Single-selection mode with the camera offered; the request code comes back in
        // onActivityResult and chooses the display list.
        Intent intent = new Intent(LT_SPJHActivity.this, MultiImageSelector7Activity.class);
        intent.putExtra("show_camera", true);
        intent.putExtra("select_count_mode", MultiImageSelector7Activity.MODE_SINGLE);//单选
        startActivityForResult(intent, type);
    }

    /**
     * 设置请求时的进度对话框
     */
    private ProgressDialog progressDialog;

    /**
     * 初始化进度对话框
     */
    private void setProgressDialog() {
        // One dialog is shared by uploads and submission, and each caller sets its own message
        // before showing it; it can be cancelled by the user.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("系统提示");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("获取详细信息中....");
        progressDialog.setCancelable(true);
    }

    /**
     * 上传文件
     *
     * @param path
     */
    private void uploadPic(final String path) {
        // Sends the file as the multipart part file_upload. A reply with a non-empty msg is taken
        // as the server path and added to the upload list chosen by imgTag.
        String url = SystemConfig.URL.webuploader;//比较特殊------上传
        LogUtil.e("url", url);
        progressDialog.setMessage("正在上传图片，请稍候");
        progressDialog.show();
        RequestParams params = new RequestParams(url);
        params.setMultipart(true);
        params.addBodyParameter("file_upload", new File(path));
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On a network error the local picture is taken back off its section, so the
                // display list does not keep an entry that has no uploaded counterpart.
                LogUtil.e("HTTPERROR", ex.toString());
                Toast.makeText(getApplicationContext(), "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
                dropShownImage(path);
                progressDialog.cancel();
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                progressDialog.cancel();
                try {
                    ImageUploadEntity imageUploadEntity = JSONHelper.getObject(result, ImageUploadEntity.class);
                    if (imageUploadEntity != null) {
                        // An empty msg adds nothing, takes the picture off the display and shows
                        // a failure message.
                        if (imageUploadEntity.getMsg().length() > 0) {
                            if (imgTag == 1) {
                                success_image.add(imageUploadEntity.getMsg());
                            } else if (imgTag == 2) {
                                hsjc_image.add(imageUploadEntity.getMsg());
                            } else if (imgTag == 3) {
                                jyjy_image.add(imageUploadEntity.getMsg());
                            } else if (imgTag == 4) {
                                bgd_image.add(imageUploadEntity.getMsg());
                            } else if (imgTag == 5) {
                                xdjl_image.add(imageUploadEntity.getMsg());
                            }
                            Toast.makeText(LT_SPJHActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                        } else {
                            dropShownImage(path);
                            Toast.makeText(LT_SPJHActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        dropShownImage(path);
                        Toast.makeText(LT_SPJHActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    dropShownImage(path);
                    e.printStackTrace();
                    LogUtil.e("error", e.toString());
                }
            }
        });
    }

    /**
     * Takes a picture whose upload did not finish off whichever section shows it.
     */
    private void dropShownImage(String path) {
        // List.remove(Object) drops the first equal entry and reports whether one was found, so
        // the chain stops at the first section holding the path and does nothing when none does.
        if (bspLists.remove(path)) {
            imagePickerAdapter.setImages(bspLists);
        } else if (hsjcList.remove(path)) {
            hsjcImageAdapter.setImages(hsjcList);
        } else if (jyjyList.remove(path)) {
            jyjyImageAdapter.setImages(jyjyList);
        } else if (bgdList.remove(path)) {
            bgdImageAdapter.setImages(bgdList);
        } else if (xdjlList.remove(path)) {
            xdjlImageAdapter.setImages(xdjlList);
        }
    }

    private boolean checkParams() {
        // Requires purchase date, quantity and supplier name, then checks the date order, the
        // add-mode quantity cap and the length limits; the first failure toasts a message and
        // returns false.
        boolean result = false;
        if (food_sc_edt_2.getText().toString().length() == 0) {
            Toast.makeText(getApplicationContext(), "请输入进货日期", Toast.LENGTH_SHORT)
                    .show();
            return result;
        } else if (food_sc_edt_4.getText().toString().length() == 0) {
            Toast.makeText(getApplicationContext(), "请输入进货数量", Toast.LENGTH_SHORT)
                    .show();
            return result;
        } else if (food_sc_edt_8.getText().toString().length() == 0) {
            Toast.makeText(getApplicationContext(), "请选择供应商", Toast.LENGTH_SHORT)
                    .show();
            return result;
        } else {
            //判断进货日期是否大于生产日期
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            try {
                // Both dates use the yyyy-MM-dd pattern that dateSelectClickListener writes. If
                // either one fails to parse, for example an empty production date, the comparison
                // is skipped and validation goes on.
                Date date1 = df.parse(food_sc_edt_2.getText().toString());//进货日期
                Date date2 = df.parse(food_sc_edt_3.getText().toString());//生产日期
                // after is strict, so a production date on the same day as the purchase passes,
                // and only a later production date is rejected.
                boolean falg1 = date2.after(date1);//大于true
                if (falg1) {
                    Toast.makeText(this, "进货日期必须大于生产日期", Toast.LENGTH_SHORT).show();
                    return result;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Each CheckString.lengthLimit call must return false for validation to continue, with
            // limits of 64 for the name, 32 for shelf life and 50 for the spec.
            if (!CheckString.lengthLimit(getApplicationContext(), food_sc_edt_1,
                    "商品名称", 64)) {
                // The cap applies only when adding: a quantity of 100000 passes and 100001 is
                // rejected.
                if (isAdd && Long.parseLong(food_sc_edt_4.getText().toString()) > 100000) {
                    Toast.makeText(getApplicationContext(), "进货数量不能超过100000", Toast.LENGTH_SHORT).show();
                    return result;
                }
                if (!CheckString.lengthLimit(getApplicationContext(),
                        food_sc_edt_5, "保质期", 32)) {
                    if (!CheckString.lengthLimit(getApplicationContext(),
                            food_sc_edt_6, "规格", 50)) {
                        result = true;
                    }
                }
            }
        }
        return result;
    }

    /**
     * 根据条形码中返回字段，判断是否显示进口食品的证照状态
     */
    private boolean isImportFood() {
        // In add mode the first looked-up product decides: food type "2" means imported. With no
        // lookup yet, or no food type, it defaults to true, so import documents are required until
        // a barcode check says otherwise.
        if (isAdd) {//新增
            if (SPListEntity != null && SPListEntity.getListObject() != null && SPListEntity.getListObject().get(0).getFoodtype() != null) {
                return "2".equals(SPListEntity.getListObject().get(0).getFoodtype());
            } else {//默认
                return true;
            }
        } else {
            if (spjhUpdateEntity != null && spjhUpdateEntity.getListObject() != null && spjhUpdateEntity.getListObject().getFoodtype() != null) {
                return "2".equals(spjhUpdateEntity.getListObject().getFoodtype());
            } else {//默认
                return true;
            }
        }
    }

    //判断是否是冷链
    private boolean isColdFood() {
        // In add mode this follows the cold-chain checkbox, and in view mode the stored ncovtype
        // "1"; with no stored record in view mode it is false.
        return (isAdd && jh_jk_check.isChecked()) || (!isAdd && spjhUpdateEntity != null && "1".equals(spjhUpdateEntity.getListObject().getNcovtype()));
    }

    /**
     * 输入长度限制，要求4-32
     */
    private boolean isLengthOk(String word) {
        // Counts characters, so "ABC" (3) fails while any length from 4 to 32 passes.
        return word.length() >= 4 && word.length() <= 32;
    }

    /**
     * 验证验证照
     */
    private boolean checkZhengzhao() {
        // For imported goods it requires quarantine and customs numbers, dates and pictures, plus
        // nucleic and disinfection data for cold-chain goods; otherwise it requires the
        // certificate number, expiry and pictures. A failure toasts a message and returns false.
        boolean result = false;
        if (isImportFood()) {
            if (food_lt_edt_jyjy.getText().toString().length() == 0) {
                Toast.makeText(getApplicationContext(), "请输入检验检疫证明编号", Toast.LENGTH_SHORT).show();
                return result;
            }
            if (!isLengthOk(food_lt_edt_jyjy.getText().toString())) {
                Toast.makeText(getApplicationContext(), "请输入正确的检验检疫证明编号", Toast.LENGTH_SHORT).show();
                return result;
            }
            if (food_lt_rq_jyjy.getText().toString().length() == 0) {
                Toast.makeText(getApplicationContext(), "请选择入境日期", Toast.LENGTH_SHORT).show();
                return result;
            }
            if (jyjy_image.size() <= 0) {
                Toast.makeText(this, "请添加检验检疫证明图片", Toast.LENGTH_SHORT).show();
                return result;
            }
            // Joining here is a side effect that getParams_2 relies on, which is why addData calls
            // this before building the request; for example ["p1","p2"] becomes "p1,p2".
            jyjypicpath = TextUtils.join(",", jyjy_image);//检验检疫证明图片
            if (food_lt_edt_bgd.getText().toString().length() == 0) {
                Toast.makeText(getApplicationContext(), "请输入海关报关单编号", Toast.LENGTH_SHORT).show();
                return result;
            }
            if (!isLengthOk(food_lt_edt_bgd.getText().toString())) {
                Toast.makeText(getApplicationContext(), "请输入正确的海关报关单编号", Toast.LENGTH_SHORT).show();
                return result;
            }
            if (food_lt_rq_bgd.getText().toString().length() == 0) {
                Toast.makeText(getApplicationContext(), "请选择进口日期", Toast.LENGTH_SHORT).show();
                return result;
            }
            if (bgd_image.size() <= 0) {
                Toast.makeText(this, "请添加海关报关单图片", Toast.LENGTH_SHORT).show();
                return result;
            }
            bgdpicpath = TextUtils.join(",", bgd_image);//报关单图片
            if (isColdFood()) {
                if (food_sc_edt_hsjc.getText().toString().length() == 0) {
                    Toast.makeText(getApplicationContext(), "请输入核酸检测报告编号", Toast.LENGTH_SHORT).show();
                    return result;
                }
                if (!isLengthOk(food_sc_edt_hsjc.getText().toString())) {
                    Toast.makeText(getApplicationContext(), "请输入正确的核酸检测报告编号", Toast.LENGTH_SHORT).show();
                    return result;
                }
                if (food_sc_rq_hsjc.getText().toString().length() == 0) {
                    Toast.makeText(getApplicationContext(), "请选择核酸检测报告有效期", Toast.LENGTH_SHORT).show();
                    return result;
                }
                if (hsjc_image.size() <= 0) {
                    Toast.makeText(this, "请添加核酸检测报告图片", Toast.LENGTH_SHORT).show();
                    return result;
                }
                hsjcpicpath = TextUtils.join(",", hsjc_image);//核酸图片组
                // The disinfection record needs only a number and pictures, with no date.
                if (food_lt_edt_xdjl.getText().toString().length() == 0) {
                    Toast.makeText(getApplicationContext(), "请输入消毒记录编号", Toast.LENGTH_SHORT).show();
                    return result;
                }
                if (!isLengthOk(food_lt_edt_xdjl.getText().toString())) {
                    Toast.makeText(getApplicationContext(), "请输入正确的消毒记录编号", Toast.LENGTH_SHORT).show();
                    return result;
                }
                if (xdjl_image.size() <= 0) {
                    Toast.makeText(this, "请添加消毒记录图片", Toast.LENGTH_SHORT).show();
                    return result;
                }
                xdjlpicpath = TextUtils.join(",", xdjl_image);//消毒记录图片
            }
        } else {
            if (food_sc_edt_9.getText().toString().length() == 0) {
                Toast.makeText(getApplicationContext(), "请输入合格证明报告编号", Toast.LENGTH_SHORT).show();
                return result;
            }
            if (food_sc_edt_10.getText().toString().length() == 0) {
                Toast.makeText(getApplicationContext(), "请选择合格证明报告有效期", Toast.LENGTH_SHORT).show();
                return result;
            }
            if (success_image.size() <= 0) {
                Toast.makeText(this, "请添加合格证明报告图片", Toast.LENGTH_SHORT).show();
                return result;
            }
            buspicpath = TextUtils.join(",", success_image);
        }
        return true;
    }

    private RequestParams getParams_2() {
        // A new record is saved when isAdd is true or no id was passed; otherwise the update URL
        // is used and id is sent with it.
        RequestParams params = null;
        if (isAdd || id == null) {
            String url = SystemConfig.URL.SaveSPJH;
            params = new RequestParams(url);
        } else {
            String url = SystemConfig.URL.UpdateSPJH;
            params = new RequestParams(url);
            params.addBodyParameter("id", id);
        }
        params.addBodyParameter("accounttype", accouttype);
        params.addBodyParameter("userid",
                SystemUtils.getSharedPreferences(this, "userid"));
        params.addBodyParameter("userkey",
                SystemUtils.getSharedPreferences(this, "userkey"));
        // The two codes run in opposite directions: ncovtype is "1" for cold-chain, while foodtype
        // is "2" for imported and "1" for domestic.
        params.addBodyParameter("ncovtype", isColdFood() ? "1" : "2");
        params.addBodyParameter("foodtype", isImportFood() ? "2" : "1");
        //添加明细信息
        params.addBodyParameter("mdsename", food_sc_edt_1.getText()
                .toString());
        params.addBodyParameter("barcode", food_sc_edt_code.getText()
                .toString());
        params.addBodyParameter("typespf", food_sc_edt_6.getText()
                .toString());
        params.addBodyParameter("regdate", food_sc_edt_2.getText()
                .toString());
        params.addBodyParameter("savedate", food_sc_edt_5.getText()
                .toString());
        params.addBodyParameter("lotnumber", food_sc_edt_3.getText()
                .toString());
        params.addBodyParameter("unit", food_sc_edt_7.getTag() == null ? "" : food_sc_edt_7.getTag().toString());
        params.addBodyParameter("quan", food_sc_edt_4.getText()
                .toString());
        params.addBodyParameter("supplyenter", food_sc_edt_8.getText()
                .toString());
        params.addBodyParameter("supplyregno", food_sc_edt_8.getTag()
                .toString());
        // Brand and origin are taken from the first looked-up product only when a barcode lookup
        // has happened.
        if (SPListEntity != null) {
            params.addBodyParameter("brand", SPListEntity.getListObject().get(0).getBrand());
            params.addBodyParameter("proadd", SPListEntity.getListObject().get(0).getProadd());
        }

        // reportid stays empty unless a report lookup fills it, so the field is sent only when it
        // has a value.
        if (reportid.length() > 0) {
            params.addBodyParameter("reportid", reportid);
        }
        // For imported goods, licpicpath carries the quarantine pictures and buspicpath the
        // customs pictures; for domestic goods, licpicpath carries the certificate pictures that
        // checkZhengzhao joined into buspicpath.
        if (isImportFood()) {
            params.addBodyParameter("liclicno", food_lt_edt_jyjy.getText().toString());
            params.addBodyParameter("liclicexpiry", food_lt_rq_jyjy.getText().toString());
            params.addBodyParameter("licpicpath", jyjypicpath);
            params.addBodyParameter("busno", food_lt_edt_bgd.getText().toString());
            params.addBodyParameter("busexpiry", food_lt_rq_bgd.getText().toString());
            params.addBodyParameter("buspicpath", bgdpicpath);
            if (isColdFood()) {
                params.addBodyParameter("ncovno", food_sc_edt_hsjc.getText().toString());
                params.addBodyParameter("ncovexpiry", food_sc_rq_hsjc.getText().toString());
                params.addBodyParameter("ncovpicpath", hsjcpicpath);
                params.addBodyParameter("disinfectno", food_lt_edt_xdjl.getText().toString());
                params.addBodyParameter("disinfectpicpath", xdjlpicpath);
            }
        } else {
            params.addBodyParameter("liclicno", food_sc_edt_9.getText().toString());
            params.addBodyParameter("liclicexpiry", food_sc_edt_10.getText().toString());
            params.addBodyParameter("licpicpath", buspicpath);
        }
        // Storage fields are sent only in environment 6 with a known storage id, and only when a
        // storage name is shown or own storage is ticked. The keys are sent exactly as written
        // here.
        if (SystemConfig.EVN == 6 && !StringUtils.isEmpty(coldstoreid)) {//存储环节加入冷库id，冷库编号
            if (food_sc_edt_12.getText().length() > 0 || selfhave.equals("on")) {//冷库名称有值或者选择了自建库
                params.addBodyParameter("selfhave", selfhave);
                params.addBodyParameter("coldstoreid", coldstoreid);
                params.addBodyParameter("clodstorelkname", food_sc_edt_12.getText().toString());
                params.addBodyParameter("coldstoreregno", food_sc_edt_12.getTag().toString());
            }
        }
        return params;
    }

    private void addData() {
        // Both checks must pass, and checkZhengzhao must run before getParams_2 because it fills
        // the *picpath fields that the request reads.
        if (checkParams() && checkZhengzhao()) {
            //提交数据
            progressDialog.setMessage("正在提交数据，请稍候");
            progressDialog.show();
            x.http().post(getParams_2(), new org.xutils.common.Callback.CommonCallback<String>() {

                @Override
                public void onCancelled(CancelledException cex) {
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    LogUtil.e("HTTPERROR", ex.toString());
                    Toast.makeText(getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT)
                            .show();
                    progressDialog.cancel();
                }

                @Override
                public void onFinished() {
                }

                @Override
                public void onSuccess(String result) {
                    LogUtil.e("json", result);
                    progressDialog.cancel();
                    try {
                        BaseEntity baseEntity = JSONHelper.getObject(result, BaseEntity.class);
                        // When the flag is set the server message is shown and the screen closes;
                        // otherwise the message is shown and the form stays open for another
                        // attempt.
                        if (baseEntity.isTerminalExistFlag()) {
                            Toast.makeText(LT_SPJHActivity.this, baseEntity.getErrMessage(), Toast.LENGTH_LONG).show();
                            finish();
                        } else {
                            Toast.makeText(LT_SPJHActivity.this, baseEntity.getErrMessage(), Toast.LENGTH_LONG).show();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.e("error", e.toString());
                    }
                }
            });
        }
    }

    /**
     * 获取单位
     */
    private void getUnitData() {
        // Asks the dictionary endpoint for entries of type SP_UNIT, and on success rebuilds
        // unitmap and the unit dialog from the reply.
        String url = SystemConfig.URL.getDictInfo;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("userkey",
                SystemUtils.getSharedPreferences(this, "userkey"));
        params.addBodyParameter("dtype", "SP_UNIT");
        LogUtil.e("url", url);
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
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
                    spUnitEntity = JSONHelper.getObject(result,
                            C_SPUnitEntity.class);
                    unitmap = getUnitmap();
                    bindUnitView();

                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e("error", e.toString());
                }
            }
        });
    }

    private HashMap<String, String> getUnitmap() {
        // A value that appears twice keeps the name of its last entry, because put overwrites the
        // earlier one.
        HashMap<String, String> map = new HashMap<String, String>();
        for (int i = 0; i < spUnitEntity.getData().size(); i++) {
            map.put(
                    spUnitEntity.getData().get(i).getDvalue(),
                    spUnitEntity.getData().get(i).getDname());
        }
        return map;
    }

    //判断输入框绑定商品数据
    private void bindProductData() {
        // Uses spUnitEntity to match the product's unit, so the unit dictionary must already be
        // loaded when the lookup reply arrives.
        if (SPListEntity.getListObject() != null) {//有对应预览信息
            food_sc_edt_1.setText(SPListEntity.getListObject().get(0).getMdsename());//商品名称
            food_sc_edt_5.setText(SPListEntity.getListObject().get(0).getSavedate());//保存期
            food_sc_edt_6.setText(SPListEntity.getListObject().get(0).getTypespf());//规格

            //确定商品类型，进口物品还是其它
            accouttype = SPListEntity.getListObject().get(0).getFoodtype();//商品类型

            for (int i = 0; i < spUnitEntity.getData().size(); i++) {//单位处理
                if (spUnitEntity.getData().get(i).getDvalue()
                        .equals(SPListEntity.getListObject().get(0).getUnit())) {//获取预览商品单位
                    food_sc_edt_7.setText(spUnitEntity.getData()
                            .get(i).getDname());
                    food_sc_edt_7.setTag(SPListEntity.getListObject().get(0).getUnit());
                }
            }


            // For imported goods the food-type row and the quarantine and customs sections appear
            // and the certificate section hides. The cold-chain checkbox then follows the
            // product's ncovtype, and its listener shows or hides the nucleic and disinfection
            // sections.
            if ("2".equals(SPListEntity.getListObject().get(0).getFoodtype())) {//进口物品，常温，冷藏冷冻
                layout_foodtype_check.setVisibility(View.VISIBLE);
                food_cy_ybz_pic_layout.setVisibility(View.GONE);
                food_lt_jyjy_layout.setVisibility(View.VISIBLE);
                food_lt_bgd_layout.setVisibility(View.VISIBLE);

                if ("1".equals(SPListEntity.getListObject().get(0).getNcovtype())) {
                    jh_jk_check.setChecked(true);
                } else {
                    jh_jk_check.setChecked(false);
                }
            } else {//国产商品
                // Domestic goods untick the checkbox and hide every import section, so isColdFood
                // turns false and checkZhengzhao asks only for the certificate.
                jh_jk_check.setChecked(false);
                layout_foodtype_check.setVisibility(View.GONE);
                food_cy_ybz_pic_layout.setVisibility(View.VISIBLE);
                food_lt_jyjy_layout.setVisibility(View.GONE);
                food_lt_bgd_layout.setVisibility(View.GONE);
                food_cy_hsjc_pic_layout.setVisibility(View.GONE);
                food_lt_xdjl_layout.setVisibility(View.GONE);
            }
            isCheck = true;
        } else {
            Toast.makeText(getApplicationContext(), "商品不存在，无法进货", Toast.LENGTH_SHORT).show();
        }

    }

    //判断审核状态，核对后，信息绑定
    private void bindCheck() {
        if (lt_zjbgCheckEntity.getListObject() != null) {
            reportid = lt_zjbgCheckEntity.getListObject().getId();
            food_sc_edt_9.setText(lt_zjbgCheckEntity.getListObject().getLicno());//审核编号
            food_sc_edt_10.setText(lt_zjbgCheckEntity.getListObject().getLicexpiry());//有效期
            buspicpath = lt_zjbgCheckEntity.getListObject().getPicpath();//审核图片
        } else {
            Toast.makeText(getApplicationContext(), lt_zjbgCheckEntity.getErrMessage(),
                    Toast.LENGTH_SHORT).show();
            food_sc_edt_9.setText("");
            food_sc_edt_10.setText("");
            buspicpath = "";
            food_sc_edt_9.setEnabled(true);//放开输入框让编辑
            food_sc_edt_10.setEnabled(true);
        }
        isCheck = true;
    }

    //拍照删除
    private void initdelete(final int position) {
        // The confirm button removes the same index from the upload list and the display list of
        // the section named by delTag. The guard uses the upload list's size: with two uploaded
        // pictures, tapping position 2 (a picture still uploading) removes nothing.
        new TUIKitDialog(this)
                .builder()
                .setCancelable(true)
                .setCancelOutside(true)
                .setTitle("您确定要删除么？")
                .setDialogWidth(0.75f)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (delTag == 1){//上传图片
                            if (position <= success_image.size() - 1) {
                                success_image.remove(position);
                                bspLists.remove(position);
                                imagePickerAdapter.notifyDataSetChanged();
                            }
                        }else if (delTag == 2){//核酸检测
                            if (position <= hsjc_image.size() - 1){
                                hsjc_image.remove( position );
                                hsjcList.remove( position );
                                hsjcImageAdapter.notifyDataSetChanged();
                            }
                        }else if (delTag == 3){
                            if (position <= jyjy_image.size() - 1){
                                jyjy_image.remove( position );
                                jyjyList.remove( position );
                                jyjyImageAdapter.notifyDataSetChanged();
                            }
                        }else if (delTag == 4){
                            if (position <= bgd_image.size() - 1){
                                bgd_image.remove( position );
                                bgdList.remove( position );
                                bgdImageAdapter.notifyDataSetChanged();
                            }
                        }else if (delTag == 5){
                            if (position <= xdjl_image.size() - 1){
                                xdjl_image.remove( position );
                                xdjlList.remove( position );
                                xdjlImageAdapter.notifyDataSetChanged();
                            }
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

    /**
     * 申请相机权限后选取图片
     *
     * @param requestCode
     */
    private void showAll(final int requestCode) {
        // Asks for camera permission and opens the picker only when it is granted; a denial does
        // nothing.
        checkpressmision(new String[]{Manifest.permission.CAMERA},
                new PermissionListener() {
                    @Override
                    public void onGranted() {
                        showImage(requestCode);
                    }

                    @Override
                    public void onDenied(List<String> deniedPermission) {
                    }
                });
    }
    //营业执照图片上传
    private void initImage() {
        success_image = new ArrayList<>();
        for (int i = 0; i < bspLists.size(); i++) {
            uploadPic(bspLists.get(i));
        }
    }

    /**
     * 查询预览条形码信息
     */
    private void getCheckProductData() {
        // Both the barcode and the production date must be filled before the lookup is sent.
        if (food_sc_edt_code.getText().toString().length() == 0) {
            Toast.makeText(getApplicationContext(), "请输入商品条形码", Toast.LENGTH_SHORT)
                    .show();
        } else {
            if (food_sc_edt_3.getText().toString().length() == 0) {
                Toast.makeText(getApplicationContext(), "请输入生产日期", Toast.LENGTH_SHORT)
                        .show();
                return;
            }

            String url = SystemConfig.URL.GetCeFoodinfoPurc;
            RequestParams params = new RequestParams(url);
            // Only one row is requested, since bindProductData reads just the first product.
            params.addBodyParameter("rows", "1");//固定出一个,用于获取商品类型
            params.addBodyParameter("page", "1");
            params.addBodyParameter("userkey",
                    SystemUtils.getSharedPreferences(this, "userkey"));
            params.addBodyParameter("userid",
                    SystemUtils.getSharedPreferences(this, "userid"));
            params.addBodyParameter("barcode", food_sc_edt_code.getText().toString());
            LogUtil.e("url", url);
            x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {

                @Override
                public void onCancelled(CancelledException cex) {
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    LogUtil.e("HTTPERROR", ex.toString());
                    Toast.makeText(getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT)
                            .show();
                }

                @Override
                public void onFinished() {
                }

                @Override
                public void onSuccess(String result) {
                    LogUtil.e("json", result);
                    try {
                        SPListEntity = JSONHelper.getObject(result,
                                LT_SPListEntity.class);
                        bindProductData();
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.e("error", e.toString());
                    }
                }
            });
        }
    }

    /**
     * Empty until a report lookup sets it; getParams_2 checks its length before sending it.
     */
    private String reportid = "";

    /**
     * 获取核对数据
     */
    private void getCheckData() {
        if (food_sc_edt_code.getText().toString().length() == 0) {
            Toast.makeText(getApplicationContext(), "请输入商品条形码", Toast.LENGTH_SHORT)
                    .show();
        } else if (food_sc_edt_3.getText().toString().length() == 0) {
            Toast.makeText(getApplicationContext(), "请输入生产日期", Toast.LENGTH_SHORT)
                    .show();
        } else {
            String url = SystemConfig.URL.FindZJBG;
            RequestParams params = new RequestParams(url);
            params.addBodyParameter("userkey",
                    SystemUtils.getSharedPreferences(this, "userkey"));
            params.addBodyParameter("barcode", food_sc_edt_code.getText().toString());
            params.addBodyParameter("lotnumber", food_sc_edt_3.getText().toString());
            params.addBodyParameter(
                    "foodtype",
                    ""
            );
            params.addBodyParameter(
                    "spfwdl",
                    SPListEntity.getListObject().get(0).getSpfwdl()
            );
            LogUtil.e("url", url);
            x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {

                @Override
                public void onCancelled(CancelledException cex) {
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    LogUtil.e("HTTPERROR", ex.toString());
                    Toast.makeText(getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT)
                            .show();
                }

                @Override
                public void onFinished() {
                }

                @Override
                public void onSuccess(String result) {
                    LogUtil.e("json", result);
                    try {
                        lt_zjbgCheckEntity = JSONHelper.getObject(result,
                                LT_ZJBGCheckEntity.class);
                        bindCheck();
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.e("error", e.toString());
                    }
                }
            });
        }
    }

    // ---------------------------供应商内容模块
    private boolean isLoadMore = false;
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        // A new page is requested only when scrolling has stopped, the last item is fully visible
        // and the last movement was downward.
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();
                int totalItemCount = manager.getItemCount();
                if (lastVisibleItem == (totalItemCount - 1) && isSlidingToLast) {
                    LogUtil.e("加载更多", "加载更多");
                    //加载更多功能的代码
                    if (!isLoadMore) {
                        isLoadMore = true;
                        onLoadMore();
                    }
                }
            }
        }

        boolean isSlidingToLast = false;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // A positive dy means the list content moved up, that is, the user scrolled toward the
            // end; any other movement resets the flag.
            if (dy > 0) {
                // 大于0表示正在向下滚动
                isSlidingToLast = true;
            } else {
                isSlidingToLast = false;
            }
        }
    };

    private PtrHandler ptrHandler = new PtrHandler() {
        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            // The default check allows a pull-to-refresh only when the list is already at its top.
            return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            setOnRefresh();
        }
    };

    private View.OnClickListener failureClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            common_layout_failure.setVisibility(View.GONE);
            setOnRefresh();
        }
    };
    /**
     * A message with what 1 reloads the first supplier page, and any other value is ignored.
     */
    private Handler handlerRefresh = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    getGHSListData();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * A message with what 1 appends the next supplier page, and any other value is ignored.
     */
    private Handler handlerLoadMore = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    addListData();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * getGHSListData resets this to 1 and addListData increments it, then steps back on an error
     * or an empty page. For example, if page 2 comes back empty, page returns to 1 and the next
     * scroll asks for page 2 again.
     */
    private int page = 1;
    private View.OnClickListener salesAddClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {//销售跳转
            // Opens the sales form with the stored record's fields, and shows a failure toast when
            // the record has not loaded yet.
            if (spjhUpdateEntity != null && spjhUpdateEntity.getListObject() != null) {
                Intent intent = new Intent(LT_SPJHActivity.this, SalesAddActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("entname", spjhUpdateEntity.getListObject().getEntername());//供应商
                intent.putExtra("mdsename", spjhUpdateEntity.getListObject().getMdsename());//商品名称
                intent.putExtra("barcode", spjhUpdateEntity.getListObject().getBarcode());//条形码
                intent.putExtra("quan", spjhUpdateEntity.getListObject().getQuan());//进货数量
                intent.putExtra("regno", spjhUpdateEntity.getListObject().getRegno());
                intent.putExtra("lotnumber", spjhUpdateEntity.getListObject().getLotnumber());//生产批号
                intent.putExtra("userid", spjhUpdateEntity.getListObject().getUserid() + "");
                startActivity(intent);
            } else {
                ToastUtil.show(LT_SPJHActivity.this, "信息获取失败");

            }
        }
    };
    /**
     * 选取供应商
     */
    private RecyclerItemClickImp recyclerItemClickImp = new RecyclerItemClickImp() {
        @Override
        public void RecyclerItemOnClick(int index) {
            // index is a position in SCSListEntity's list. Choosing a supplier fills the field's
            // text and tag and closes the overlay list.
            food_sc_edt_8.setText(SCSListEntity.getListObject().get(index).getEntname());
            food_sc_edt_8.setTag(SCSListEntity.getListObject().get(index).getRegno());
            food_sc_sp_record_layout_list.setVisibility(View.GONE);
        }
    };

    /**
     * 获取记录的数据内容
     */
    private void getGHSListData() {
        // Always starts over at page 1 with 10 rows. onFinished ends the pull-to-refresh animation
        // whether the request succeeded or failed, and an error shows the failure overlay.
        page = 1;
        String url = SystemConfig.URL.GetCeSupplier;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("rows", "10");
        params.addBodyParameter("page", page + "");
        params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(LT_SPJHActivity.this, "暂无数据，请稍候再试", Toast.LENGTH_SHORT).show();
                ex.printStackTrace();
                common_layout_failure.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinished() {
                app_common_refresh.refreshComplete();
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                SCSListEntity = JSONHelper.getObject(result, LT_SCSListEntity.class);
                bindSCSListView();
            }

        });
    }

    /**
     * 加载更多
     */
    private void addListData() {
        // The page number is raised before sending the request; onError and an empty result undo
        // the increment.
        page++;
        String url = SystemConfig.URL.GetCeSupplier;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("rows", "10");
        params.addBodyParameter("page", page + "");
        params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        x.http().post(params, new org.xutils.common.Callback.CacheCallback<String>() {
            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                page--;
                LogUtil.e("HTTPERROR", ex.getMessage());
                Toast.makeText(LT_SPJHActivity.this, "暂无数据，请稍候再试", Toast.LENGTH_SHORT).show();
                isLoadMore = false;

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String result) {
                LT_SCSListEntity entity = JSONHelper.getObject(result, LT_SCSListEntity.class);
                try {
                    if (entity.getListObject().size() > 0) {
                        for (int i = 0; i < entity.getListObject().size(); i++) {
                            // New entries are appended to the same list that the first page's
                            // adapter was given, and notifyDataSetChanged below then redraws the
                            // adapter.
                            SCSListEntity.getListObject().add(entity.getListObject().get(i));
                        }
                    } else {
                        Toast.makeText(LT_SPJHActivity.this, "没有更多数据了....", Toast.LENGTH_SHORT).show();
                        page--;
                    }
                } catch (Exception e) {
                    LogUtil.e("HTTPERROR", e.toString());
                    Toast.makeText(LT_SPJHActivity.this, "没有更多数据了....", Toast.LENGTH_SHORT).show();
                    page--;
                }
                adapter.notifyDataSetChanged();
                isLoadMore = false;
            }

            @Override
            public boolean onCache(String s) {
                // The checkNet result is not used, and returning false does not accept the cached
                // result for this request.
                if (SystemUtils.checkNet(LT_SPJHActivity.this, LT_SPJHActivity.this)) {

                }
                return false;
            }

        });
    }

    public void setOnRefresh() {
        // The runnable runs 100 ms later and only sends message 1, so the reload itself runs in
        // handlerRefresh.handleMessage.
        handlerRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                handlerRefresh.sendMessage(message);
            }
        }, 100);
    }

    public void onLoadMore() {
        // Follows the same two-step delay as setOnRefresh, ending in addListData through
        // handlerLoadMore.
        handlerLoadMore.postDelayed(new Runnable() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                handlerLoadMore.sendMessage(message);
            }
        }, 100);
    }

    /**
     * 处理冷库选择、图片选取和供应商选择的返回结果
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The cold-storage list answers request 500 with result code 500. A picture picked for the
        // clearance section also uses request 500 but returns RESULT_OK, so it falls through to
        // the branch below.
        if (requestCode == 500 && resultCode == 500) {
            if (data != null) {
                food_sc_edt_12.setText(data.getStringExtra("name"));
                food_sc_edt_12.setTag(data.getStringExtra("regno"));
                coldstoreid = data.getStringExtra("coldstoreid");
            }
        } else {
            if (resultCode == RESULT_OK) {
                // Only the first selected path is used, because the picker runs in single mode.
                List<String> path = data.getStringArrayListExtra("select_result");
                ArrayList<String> mSelectPath = new ArrayList<String>();
                String strImgPath = SystemConfig.AndroidConfig.FILERESOURCES;
                // The file name comes from the current time to the second, for example
                // "yyyyMMddHHmmss.jpg", stored under FILERESOURCES.
                String fileName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())
                        + ".jpg";// 照片命名
                int width = 480;
                int height = 800;
                // The picture is scaled with a 480 by 800 bound and saved, and the saved copy is
                // what is shown and uploaded.
                Bitmap photo = ImageUtil.getSmallBitmap(path.get(0), width, height);// 取得图片
                ImageUtil.savaImage( LT_SPJHActivity.this, photo, strImgPath + fileName);
                String imagePath = strImgPath + fileName;
                // Request codes 200, 300, 400, 500 and 600 map to the same sections as imgTag 1 to
                // 5. The nucleic-acid camera button also uses code 300.
                if (requestCode == 200) {
                    bspLists.add(imagePath);
                    imagePickerAdapter.setImages(bspLists);
                } else if (requestCode == 300) {
                    hsjcList.add(imagePath);
                    hsjcImageAdapter.setImages(hsjcList);
                } else if (requestCode == 400) {
                    jyjyList.add(imagePath);
                    jyjyImageAdapter.setImages(jyjyList);
                } else if (requestCode == 500) {
                    bgdList.add(imagePath);
                    bgdImageAdapter.setImages(bgdList);
                } else if (requestCode == 600) {
                    xdjlList.add(imagePath);
                    xdjlImageAdapter.setImages(xdjlList);
                }
                // The local path stays in the display list only if its upload succeeds; the server
                // path from the upload reply goes into the matching upload list.
                uploadPic(imagePath);
            } else if (resultCode == 100) {
                // Result code 100 comes from the supplier chooser opened with request 1555, and
                // fills the supplier name and registration number.
                food_sc_edt_8.setText(data.getStringExtra("entname"));
                food_sc_edt_8.setTag(data.getStringExtra("regno"));
            }
        }
    }

    private View.OnClickListener showDateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Purchase and production dates are limited to the range ending at the current
                // time, so no future date can be picked; the document dates below use a fixed
                // range given by day, month and year.
                case R.id.food_sc_edt_2:
                    datePickerDialog.dateRange(946656000000L, System.currentTimeMillis());
                    choseTag = 0;
                    break;
                case R.id.food_sc_edt_3:
                    datePickerDialog.dateRange(946656000000L, System.currentTimeMillis());//2000年1月1号
                    choseTag = 2;
                    break;
                case R.id.food_sc_edt_10:
                    choseTag = 1;
                    datePickerDialog.dateRange(1, 1, 1990, 30, 12, 2050);
                    break;
                case R.id.food_lt_rq_jyjy:
                    choseTag = 4;
                    datePickerDialog.dateRange(1, 1, 1990, 30, 12, 2050);
                    break;
                case R.id.food_lt_rq_bgd:
                    choseTag = 5;
                    datePickerDialog.dateRange(1, 1, 1990, 30, 12, 2050);
                    break;
                case R.id.food_sc_rq_hsjc:
                    choseTag = 3;
                    datePickerDialog.dateRange(1, 1, 1990, 30, 12, 2050);
                    break;
            }
            // The dialog always opens at the time stored in calendar when the screen was created,
            // not at the date the field currently shows.
            datePickerDialog.date(calendar.getTimeInMillis());
            datePickerDialog.show();
        }
    };
    private View.OnClickListener dateSelectClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Uses the same yyyy-MM-dd pattern that checkParams parses, so the date-order check
            // works on dates picked here.
            String time = datePickerDialog.getFormattedDate(new SimpleDateFormat("yyyy-MM-dd"));
            if (choseTag == 0) {
                food_sc_edt_2.setText(time);
            } else if (choseTag == 1) {
                food_sc_edt_10.setText(time);//合格证明
            } else if (choseTag == 2) {
                food_sc_edt_3.setText(time);//生产批号/生产日期
            } else if (choseTag == 3) {
                food_sc_rq_hsjc.setText(time);//核酸检测日期
            } else if (choseTag == 4) {
                food_lt_rq_jyjy.setText(time);//入境日期
            } else if (choseTag == 5) {
                food_lt_rq_bgd.setText(time);//通关日期
            }
            datePickerDialog.dismiss();
        }
    };
    private View.OnClickListener dateCloseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            datePickerDialog.dismiss();
        }
    };

    private View.OnKeyListener searchKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                // Fewer than two characters shows the toast; two or more only hides the keyboard,
                // and the product lookup itself runs from the check button. Returning false lets
                // the Enter key be handled as usual.
                if (food_sc_edt_code.getText().toString().length() < 2) {
                    Toast.makeText(LT_SPJHActivity.this, "关键字必须大于2个字", Toast.LENGTH_LONG).show();
                } else {
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
            return false;
        }
    };
    private View.OnClickListener showQRClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {//扫描二维码
            checkpressmision(
                    new String[]{Manifest.permission.CAMERA},
                    new PermissionListener() {
                        @Override
                        public void onGranted() {
                            // The scanner is started without a request code; the scanned code
                            // comes back through the broadcast that CodeReceiver handles.
                            Intent intent = new Intent(LT_SPJHActivity.this, CaptureActivity.class);
                            startActivity(intent);
                        }

                        @Override
                        public void onDenied(List<String> deniedPermission) {
                            Toast.makeText(LT_SPJHActivity.this, "请开启相机权限", Toast.LENGTH_LONG).show();
                        }
                    });
        }
    };
    private View.OnClickListener addClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {//提交数据
            addData();
        }
    };
    private View.OnClickListener checkDataClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {//核对->按条形码查询商品信息
            getCheckProductData();
        }
    };

    /********************************
     *接收二维码部分
     ********************************/
    private void codeIF() {
        // The filter matches only the action cn.mellavan.scbiz.qrcode; onDestroy unregisters the
        // receiver inside a try, so a failing unregister is only logged.
        codeReceiver = new CodeReceiver();
        //实例化过滤器并设置要过滤的广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("cn.mellavan.scbiz.qrcode");
        registerReceiver(codeReceiver, intentFilter);
    }

    private class CodeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.e("ServiceAction", intent.getAction());
            if (intent.getAction().equals("cn.mellavan.scbiz.qrcode")) {
                // The scanned result only fills the barcode field, and the user still has to press
                // check to look the product up.
                String code = intent.getStringExtra("result");
                food_sc_edt_code.setText(code);
            }
        }
    }

    /**
     * 销毁广播
     */
    @Override
    public void onDestroy() {
        try {
            unregisterReceiver(codeReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

}
