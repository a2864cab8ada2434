/*
 * Loads an existing purchase record, including its licence or farm-certificate data, into an
 * editable form and posts the edited values back to the server. Startup chains its requests: the
 * unit dictionary arrives first, its binder requests the supplier list, that binder requests the
 * record detail, and bindView then fills the form. This means the unit dictionary and supplier
 * list are already in place when the record is bound. Picked photos are scaled, saved locally and
 * uploaded, and the server paths that come back are joined into buspicpath, which addData sends
 * with the other form fields. A pull-to-refresh re-runs the supplier request, and through it the
 * detail load and form binding, while scrolling to the bottom appends further supplier pages.
 */
package cn.mellavan.cybiz.app.ui.jhgl;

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
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.mellavan.bright_kitchen.Activity.LicenseActivity;
import cn.mellavan.bright_kitchen.Activity.SalesAddActivity;
import cn.mellavan.common.activity.CaptureActivity;
import cn.mellavan.common.activity.MultiImageSelector7Activity;
import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.entity.C_SPUnitEntity;
import cn.mellavan.common.util.Encoder;
import cn.mellavan.common.util.ImageUtil;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.common.util.RecyclerItemClickImp;
import cn.mellavan.common.util.StringTool;
import cn.mellavan.common.util.TimeTools;
import cn.mellavan.cybiz.app.common.entity.CY_YBZUpdateEntity;
import cn.mellavan.ltbiz.app.common.entity.BaseEntity;
import cn.mellavan.ltbiz.app.common.entity.ImageUploadEntity;
import cn.mellavan.ltbiz.app.common.entity.LT_SCSListEntity;
import cn.mellavan.ltbiz.app.ui.adapter.LT_SPJH_GHSListAdapter;
import cn.mellavan.scbiz.app.ui.R;

import com.balysv.materialripple.MaterialRippleLayout;
import com.rey.material.app.DatePickerDialog;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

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

/**
 * Holds the injected form views, the dictionaries and supplier list fetched over HTTP, and the
 * image paths collected from uploads. Every network callback writes into these fields and the bind
 * methods read them back, so the fields are the state shared along the request chain that initView
 * starts.
 */
@SuppressLint("NonConstantResourceId")
public class CY_YBZRecordUpdateActivity extends CustomActivity {
    @ViewInject(R.id.ccwb_common_title_bar_tv_title)
    private TextView ccwb_common_title_bar_tv_title;
    @ViewInject(R.id.food_sc_btn_check)
    private MaterialRippleLayout food_sc_btn_check;
    @ViewInject(R.id.food_sc_edt_code)
    private EditText food_sc_edt_code;
    @ViewInject(R.id.app_common_list)
    private RecyclerView app_common_list;
    @ViewInject(R.id.app_common_refresh)
    private PtrClassicFrameLayout app_common_refresh;
    @ViewInject(R.id.food_sc_edt_1) // 商品名称
    private EditText food_sc_edt_1;
    @ViewInject(R.id.food_sc_edt_2) // 生产日期
    private TextView food_sc_edt_2;
    @ViewInject(R.id.food_sc_edt_10) // 证件有效期
    private TextView food_sc_edt_10;
    @ViewInject(R.id.food_sc_edt_10_2)
    private TextView food_sc_edt_10_2;
    @ViewInject(R.id.food_sc_edt_3) // 进货日期
    private TextView food_sc_edt_3;
    @ViewInject(R.id.food_sc_edt_4)
    private EditText food_sc_edt_4; // 进货数量
    @ViewInject(R.id.food_sc_edt_5) // 保质期
    private EditText food_sc_edt_5;
    @ViewInject(R.id.food_sc_edt_6) // 规格
    private EditText food_sc_edt_6;
    @ViewInject(R.id.food_sc_edt_7) // 单位
    private TextView food_sc_edt_7;
    @ViewInject(R.id.food_sc_edt_8) // 供货商
    private TextView food_sc_edt_8;
    @ViewInject(R.id.food_sc_edt_9) // 许可证号
    private EditText food_sc_edt_9;
    @ViewInject(R.id.food_sc_edt_9_2) // 证件类型
    private TextView food_sc_edt_9_2;
    /**
     * This id comes from a different R class than the other views, so the field can stay null when
     * the inflated layout lacks it; initView checks for null before attaching the search click.
     */
    @ViewInject(com.gallerix.y_15_self_check.R.id.food_img_icon_search)
    private ImageView food_img_icon_search;


    @ViewInject(R.id.food_sc_btn_add)
    private MaterialRippleLayout food_sc_btn_add;

    @ViewInject(R.id.food_sc_btn_sales)
    private MaterialRippleLayout food_sc_btn_sales;

    @ViewInject(R.id.food_sc_img) // 照片
    private ImageView food_sc_img;

    @ViewInject(R.id.food_sc_img_two) // 照片
    private ImageView food_sc_img_two;

    @ViewInject(R.id.food_sc_img_2) // 照片
    private ImageView food_sc_img_2;
    @ViewInject(R.id.food_sc_img_three) // 照片
    private ImageView food_sc_img_three;

    @ViewInject(R.id.food_sc_layout_img) // 照片
    private LinearLayout food_sc_layout_img; // 照片里面的按钮
    @ViewInject(R.id.food_sc_layout_img_two) // 照片
    private LinearLayout food_sc_layout_img_two; // 照片里面的按钮

    @ViewInject(R.id.food_sc_layout_img_2) // 照片
    private LinearLayout food_sc_layout_img_2; // 照片里面的按钮
    @ViewInject(R.id.food_sc_layout_img_three) // 照片
    private LinearLayout food_sc_layout_img_three; // 照片里面的按钮



    @ViewInject(R.id.look_big_img)
    private TextView look_big_img;

    @ViewInject(R.id.food_sc_sp_record_layout_list) // 列表主体
    private FrameLayout food_sc_sp_record_layout_list;
    @ViewInject(R.id.food_sc_sp_record_img_close) // 关闭列表
    private ImageView food_sc_sp_record_img_close;

    @ViewInject(R.id.common_layout_load) // 进度条
    private FrameLayout common_layout_load;
    @ViewInject(R.id.common_layout_failure) // 列表加载失败
    private FrameLayout common_layout_failure;

    @ViewInject(R.id.food_cy_ybz_pic_layout)
    private LinearLayout food_cy_ybz_pic_layout;

    @ViewInject(R.id.food_cy_ybz_pic_layout_2)
    private LinearLayout food_cy_ybz_pic_layout_2;

    /**
     * The tag holds "Y" or "N" and is the value addData sends as issale; the text only mirrors it
     * for display.
     */
    @ViewInject(R.id.food_sc_edt_issale)
    private TextView food_sc_edt_issale; //是否销售


    /**
     * 扫描二维码
     */
    @ViewInject(R.id.app_common_img_qr)
    private ImageView app_common_img_qr;

    /**
     * Supplier page list: getGHSListData replaces it, addListData appends to its inner list, and
     * both the item click and bindView read entries from it by index.
     */
    private LT_SCSListEntity SCSListEntity;
    private LT_SPJH_GHSListAdapter adapter;
    /**
     * Record detail returned by getSPJHData. bindView, addData and the sales button all read it,
     * so each of them depends on that request having succeeded first.
     */
    private CY_YBZUpdateEntity spjhUpdateEntity;
    private DatePickerDialog datePickerDialog;
    /**
     * Set by showDateClickListener just before the shared date dialog opens, and read by
     * dateSelectClickListener to pick which of the three text views receives the chosen date.
     */
    private int choseTag = 0; // 0生产日期 1证件有效期 2进货日期
    /**
     * Today's date as yyyy-MM-dd, captured once in initView. Picked dates are compared against
     * this value, so it does not move forward if the screen stays open past midnight.
     */
    private String mNowDay;
    private Intent intent;
    private ProgressDialog progressDialog;
    /**
     * Set by choserImgClickListener before the picker opens and passed to uploadPic when the
     * picker returns, so it decides which slot and which image view the upload fills.
     */
    private int imgTag = 1; // 1、3、4 证件照片, 2 种养殖证件照片
    private AlertDialog.Builder spUnitDialog;
    private AlertDialog.Builder spTypeDialog;
    /**
     * Unit dictionary filled by getUnitData. It is used to build the unit dialog and, in bindView,
     * to map the record's unit code to its display name.
     */
    private C_SPUnitEntity spUnitEntity;
    /**
     * Licence-type dictionary filled by getTypeData. Its dvalue codes are compared with the
     * record's lictype in bindView and stored as the tag of food_sc_edt_9_2.
     */
    private C_SPUnitEntity spTypeEntity;
    private CodeReceiver codeReceiver;
    /**
     * The three image paths for account types 1 and 2. Each upload replaces one of them, and
     * buspicpath is rebuilt as path1,path2,path3 in that fixed order.
     */
    private String mImgPath1;
    private String mImgPath2;
    private String mImgPath3;

    /**
     * Image value sent with the form, as licpicpath or farmpicpath depending on accounttype.
     * bindView seeds it from the record and uploadPic overwrites it after each successful upload.
     */
    private String buspicpath = "";

    /**
     * Record id taken from the launching intent; the detail request, the update request and the
     * sales intent all send it.
     */
    private String id = "";
    /**
     * Overwritten by the intent extra in initView. The value "5" switches the form to the
     * farm-certificate layout and parameters, while "1" and "2" keep three separate licence
     * images.
     */
    private String accounttype = "1";


    /***********************
     * 是否销售
     *******************/
    private View.OnClickListener showIsSaleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            bindIsSale();
        }
    };
    /**************************************************
     * 扫码搜索监听
     ***********************************************/
    private View.OnKeyListener searchKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
            // Only the Enter key is handled, and returning false lets the key event continue to
            // the EditText's own handling. A text shorter than 2 characters shows a toast;
            // otherwise the soft keyboard is hidden, and no request is sent from here.
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                if (food_sc_edt_code.getText().toString().length() < 2) {
                    Toast.makeText(CY_YBZRecordUpdateActivity.this, "关键字必须大于2个字", Toast.LENGTH_LONG).show();
                } else {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
            return false;
        }
    };

    /******************************************************************
     * 关闭日期选择框
     *****************************************************************/
    private View.OnClickListener dateCloseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            datePickerDialog.dismiss();
        }
    };

    /*******************************************************
     * 显示时间
     *****************************************************/
    private View.OnClickListener showDateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Maps the tapped field to choseTag: food_sc_edt_10 gives 1, food_sc_edt_2 gives 0 and
            // food_sc_edt_3 gives 2. Any other id keeps the previous tag, and all three fields
            // reuse the same dialog instance.
            switch (view.getId()) {
                case R.id.food_sc_edt_10:
                    choseTag = 1;
                    break;
                case R.id.food_sc_edt_2:
                    choseTag = 0;
                    break;
                case R.id.food_sc_edt_3:
                    choseTag = 2;
                    break;
            }
            datePickerDialog.show();
        }
    };
    /***************************************************
     * 选择日期
     *************************************************/
    private View.OnClickListener dateSelectClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Formats the picked date as yyyy-MM-dd so that it matches mNowDay, because dateDiff
            // parses both strings with that same pattern.
            String time = datePickerDialog.getFormattedDate(new SimpleDateFormat("yyyy-MM-dd"));   //得到日期
            /********************日期比较*******************/
            long diff = TimeTools.dateDiff(mNowDay, time, "yyyy-MM-dd", "day");
            LogUtil.e("TAG", "当前时间==" + mNowDay + "---选择时间===" + time + "----间隔天数==" + diff);
            // A positive day difference from mNowDay to the picked date is rejected with the
            // toast, and the dialog stays open. Zero or a negative difference writes the date into
            // the field chosen by choseTag and dismisses the dialog. The same rule applies to all
            // three date fields.
            if (TimeTools.dateDiff(mNowDay, time, "yyyy-MM-dd", "day") > 0) {
                Toast.makeText(getApplicationContext(), "请选择有效期日期小于或等于今天日期", Toast.LENGTH_SHORT).show();
            } else {
                if (choseTag == 0) {
                    food_sc_edt_2.setText(time); // 生产日期
                } else if (choseTag == 1) {
                    food_sc_edt_10.setText(time); // 证件有效期
                } else if (choseTag == 2) {
                    food_sc_edt_3.setText(time); // 进货日期
                }
                datePickerDialog.dismiss();
            }
        }
    };
    /**********************************************
     * 显示扫码的界面
     *******************************************/
    private View.OnClickListener showQRClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // checkpressmision, inherited from CustomActivity, asks for the camera permission. The
            // scanner opens only in onGranted, and a denial just shows a toast. initView hides
            // this icon, so the click only happens if the icon is made visible.
            checkpressmision(new String[]{Manifest.permission.CAMERA}, new PermissionListener() {
                @Override
                public void onGranted() {
                    Intent intent = new Intent(CY_YBZRecordUpdateActivity.this, CaptureActivity.class);
                    startActivity(intent);
                }

                @Override
                public void onDenied(List<String> deniedPermission) {
                    Toast.makeText(CY_YBZRecordUpdateActivity.this, "请开启相机权限", Toast.LENGTH_LONG).show();
                }
            });
        }
    };
    /*********************************************************
     * 添加
     *******************************************************/
    private View.OnClickListener addClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Every account type ends in addData; accounttype is read again inside addData to
            // choose which licence parameters to send.
            if(accounttype.equals("1")||accounttype.equals("2")) {
                addData();
            }else{
                addData();
            }
        }
    };
    /**
     * 添加入库单
     */
    private View.OnClickListener salesAddClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Reads the loaded record detail, so this click needs getSPJHData to have finished.
            // The extras copy the record's supplier, product name, barcode, quantity, lotnumber
            // and ids into SalesAddActivity.
            CY_YBZUpdateEntity.ListObjectBean listObjectBean = spjhUpdateEntity.getListObject();
            Intent intent = new Intent(CY_YBZRecordUpdateActivity.this, SalesAddActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("supplyenter",listObjectBean.getSupplyenter());
            intent.putExtra("mdsename",listObjectBean.getMdsename());
            intent.putExtra("barcode",listObjectBean.getBarcode());
            intent.putExtra("quan",listObjectBean.getQuan());
            // The record's regno goes under the key refundregno, while its supplyregno goes under
            // regno.
            intent.putExtra("refundregno",listObjectBean.getRegno());
            intent.putExtra("lotnumber",listObjectBean.getLotnumber());
            // Concatenating with "" stores userid as a String extra whatever type getUserid
            // returns.
            intent.putExtra("userid", listObjectBean.getUserid()+"");
            intent.putExtra("regno",listObjectBean.getSupplyregno());
            startActivity(intent);
        }
    };

    /**********************************************
     * 选择图片监听
     ******************************************/
    private View.OnClickListener choserImgClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Maps the tapped image slot to imgTag: 1, 3 and 4 are the three licence images, and 2
            // is the single farm-certificate image. choseItemsByPic then opens the picker, and
            // onActivityResult uploads the result into that slot.
            switch (view.getId()) {
                case R.id.food_sc_layout_img: // 营业执照
                    imgTag = 1;
                    break;
                case R.id.food_sc_layout_img_two:
                    imgTag = 3;
                    break;
                case R.id.food_sc_layout_img_three:
                    imgTag = 4;
                    break;
                case R.id.food_sc_layout_img_2:
                    imgTag = 2;
                    break;
            }
            choseItemsByPic();
        }
    };
    private boolean isLoadMore = false; // 加载更多

    /*****************************************
     * 列表滑动事件处理
     ******************************************/
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        // Remembers the direction of the latest onScrolled call, so the idle check loads more only
        // when the last movement was downward.
        boolean isSlidingToLast = false;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // 当不滚动时
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // 获取最后一个完全显示的ItemPosition
                int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();
                int totalItemCount = manager.getItemCount();
                // 判断是否滚动到底部，并且是向下滚动
                if (lastVisibleItem == (totalItemCount - 1) && isSlidingToLast) {
                    LogUtil.e("加载更多", "加载更多");
                    // 加载更多功能的代码
                    if (!isLoadMore) {
                        isLoadMore = true;
                        onLoadMore();
                    }
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // dx>0则表示右滑，dx<0表示左滑，dy>0表示向下滑动，dy<0表示向上滑动
            if (dy > 0) {
                // 大于0表示正在向下滚动
                isSlidingToLast = true;
            } else {
                // 小于等于0表示停止或向上滚动
                isSlidingToLast = false;
            }
        }
    };
    /*********************************************
     * 列表刷新
     *******************************************/
    private PtrHandler ptrHandler = new PtrHandler() {
        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            // Pull-to-refresh may start only when the list content cannot scroll further up, as
            // decided by PtrDefaultHandler.
            return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            // A refresh re-requests supplier page 1, which in turn reloads the record detail and
            // rebinds every form field from the server.
            setOnRefresh(); // 刷新
        }
    };
    /***********************************************
     * 重新加载数据
     *********************************************/
    private View.OnClickListener failureClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Hides the failure view before retrying, so it reappears only if getGHSListData fails
            // again.
            common_layout_failure.setVisibility(View.GONE);
            setOnRefresh();
        }
    };
    /*****************************
     * 刷新
     ************************************/
    private Handler handlerRefresh = new Handler() {
        // The no-argument Handler binds to the Looper of the thread that builds this activity,
        // which is the main thread. A message with what == 1 starts a fresh supplier load; any
        // other value is ignored.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    getGHSListData();
                    break;
            }
        }
    };
    /***************************
     * 加载更多
     **********************************/
    private Handler handlerLoadMore = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A message with what == 1 appends the next supplier page; other values are ignored.
            switch (msg.what) {
                case 1:
                    addListData();
                    break;
            }
        }
    };

    /**
     * Current supplier page. getGHSListData resets it to 1, and addListData increments it before
     * each request and steps it back when a page comes back empty or fails, so the next bottom
     * scroll retries the same page.
     */
    private int page = 1;
    /******************************
     * 列表事件接口
     ********************************/
    private RecyclerItemClickImp recyclerItemClickImp = new RecyclerItemClickImp() {
        @Override
        public void RecyclerItemOnClick(int index) {
            // The index is the adapter position in SCSListEntity's list. For EVN 0, 2 and 22 the
            // name and regno are passed through Encoder.decode before display. The regno is kept
            // as food_sc_edt_8's tag, which addData sends as supplyregno.
            String entname = SCSListEntity.getListObject().get(index).getEntname();
            String regno = SCSListEntity.getListObject().get(index).getRegno();
            if (SystemConfig.EVN == 0 || SystemConfig.EVN == 2 || SystemConfig.EVN == 22) {
                entname = Encoder.decode(SystemConfig.String_key, entname);
                regno = Encoder.decode(SystemConfig.String_key, regno);
            }
            food_sc_edt_8.setText(entname);
            food_sc_edt_8.setTag(regno);
            food_sc_sp_record_layout_list.setVisibility(View.GONE);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 输入法弹出时平移界面，防止挡住编辑框
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.food_cy_ybz_record);
        // Registers the QR broadcast receiver before the views are injected; onDestroy unregisters
        // it.
        codeIF();
        initView();
    }

    private void initView() {
        // Injection must come before every field access that follows in this method.
        x.view().inject(this);
        setProgressDialog(); // 初始化等待框
        intent = getIntent();
        id = intent.getStringExtra("id");
        accounttype = intent.getStringExtra("accounttype");
        // A type of "1" shows the sales button only when EVN is 1, 6 or 8. A type of "2" hides it,
        // and any other value leaves the layout's default visibility.
        String type = intent.getStringExtra("type");
        if(type.equals("1")){
            if (SystemConfig.EVN==1||SystemConfig.EVN==6||SystemConfig.EVN==8){
                food_sc_btn_sales.setVisibility(View.VISIBLE);
            }
        }else if(type.equals("2")){
            food_sc_btn_sales.setVisibility(View.GONE);
        }
        ccwb_common_title_bar_tv_title.setText("进货管理");
        food_sc_btn_check.setVisibility(View.GONE);
        /*****************************************
         * 当前日期
         **********************************************/
        mNowDay = TimeTools.getSystemDateTime("yyyy-MM-dd");
        /***************************************
         * 控件初始化
         *********************************************/
        Calendar calendar = Calendar.getInstance();
        datePickerDialog = new DatePickerDialog(this);
        datePickerDialog.dateRange(1, 1, 2000, 30, 12, 2050); // 设置日历范围
        // The dialog opens on the current time; later picks are limited by dateRange and by the
        // mNowDay check.
        datePickerDialog.date(calendar.getTimeInMillis()); // 初始化值
        datePickerDialog.neutralAction("确定");
        datePickerDialog.negativeAction("取消");
        datePickerDialog.negativeActionClickListener(dateCloseClickListener);
        datePickerDialog.neutralActionClickListener(dateSelectClickListener);
        /********************************
         * 列表控件定义
         *******************************************/
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // 设置排列方式
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        app_common_list.setLayoutManager(linearLayoutManager);
        // Lets the next pull start as soon as a refresh completes, and ties the stored last-update
        // time to this activity.
        app_common_refresh.setEnabledNextPtrAtOnce(true);
        app_common_refresh.setLastUpdateTimeRelateObject(this);
        app_common_refresh.setPtrHandler(ptrHandler);
        // 设置刷新时动作
        app_common_refresh.setKeepHeaderWhenRefresh(true);       //设置刷新
        /********************************
         * 监听事件
         ***************************************/
        app_common_list.addOnScrollListener(onScrollListener);
        food_sc_edt_2.setOnClickListener(showDateClickListener);
        food_sc_edt_10.setOnClickListener(showDateClickListener);
        food_sc_edt_3.setOnClickListener(showDateClickListener);
        food_sc_edt_code.setOnKeyListener(searchKeyListener);
        food_sc_edt_code.setHint("请输入条形码");
        food_sc_layout_img_2.setOnClickListener(choserImgClickListener);
        food_sc_layout_img.setOnClickListener(choserImgClickListener);
        food_sc_layout_img_two.setOnClickListener(choserImgClickListener);
        food_sc_layout_img_three.setOnClickListener(choserImgClickListener);
        food_sc_btn_add.setOnClickListener(addClickListener);
        food_sc_btn_sales.setOnClickListener(salesAddClickListener);
        app_common_img_qr.setVisibility(View.GONE);//隐藏二维码
        app_common_img_qr.setOnClickListener(showQRClickListener);
        food_sc_edt_issale.setOnClickListener(showIsSaleClickListener);
        look_big_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CY_YBZRecordUpdateActivity.this, LicenseActivity.class);
                // Opens whatever imgYYZZ currently holds: the first licence image set by bindView,
                // or the local path of the last picked photo after addPicView.
                intent.putExtra("url", imgYYZZ);
                startActivity(intent);
            }
        });
        // Defaults to "Y" before the detail arrives; bindView replaces it with the record's value.
        food_sc_edt_issale.setTag("Y");
        food_sc_edt_issale.setText("是");
        /*************************************************
         * 判断是否绑定搜索按钮监听
         ***********************************************/
        if (food_img_icon_search != null) {
            food_img_icon_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setOnRefresh(); // 刷新数据
                }
            });
        }
        /***************************
         * 长度控制
         ************************************/
        StringTool.setEditTextInhibitInputSpeChat(food_sc_edt_6, 10); // 默认为规格
        StringTool.setEditTextInhibitInputSpeChat(food_sc_edt_code, 30); // 默认为条形码
        StringTool.setEditTextInhibitInputSpeChat(food_sc_edt_9, 30); // 默认为证书编号
        /*************************************************
         * 绑定数据
         ***********************************************/
        getUnitData();
        getTypeData();
        showPicLayout();

        StringTool.updateLabelTextView(this, new int[]{
                R.id.jh_txm_tv,
                R.id.jh_spmc_tv,
                R.id.jh_jhrq_tv,
                R.id.jh_scrq_tv,
                R.id.jh_jhsl_tv,
                R.id.jh_bzq_tv,
                R.id.jh_dw_tv,
                R.id.jh_gysxz_tv,
                R.id.jh_scbg_tv,
                R.id.jh_zjbgbh_tv,
                R.id.jh_qfrq_tv,
                R.id.jh_sczp_tv,
                R.id.jh_zjlx_tv,

        });

    }


    private void showPicLayout() {
        // Account type "5" shows the single farm-certificate image block, and every other value
        // shows the three-image licence block. This must run after accounttype is read from the
        // intent.
        if (accounttype.equals("5")) {
            food_cy_ybz_pic_layout.setVisibility(View.GONE);
            food_cy_ybz_pic_layout_2.setVisibility(View.VISIBLE);
        } else {
            food_cy_ybz_pic_layout.setVisibility(View.VISIBLE);
            food_cy_ybz_pic_layout_2.setVisibility(View.GONE);
        }
    }

    /**********************************************
     * 绑定数据信息
     *******************************************/
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void bindView() {
        // Licence fields and images are bound only when licence info exists and its lictype is
        // "3". Otherwise food_sc_edt_9, food_sc_edt_10, the images and buspicpath keep their
        // current values.
        if (spjhUpdateEntity.getReQualitylicinfo() != null && "3".equals(spjhUpdateEntity.getReQualitylicinfo().getLictype())) {
            food_sc_edt_9.setText(spjhUpdateEntity.getReQualitylicinfo().getLicno());
            food_sc_edt_10.setText(TimeTools.cutTime(spjhUpdateEntity.getReQualitylicinfo().getLicexpiry()));
            try {
                String imgPath = spjhUpdateEntity.getReQualitylicinfo().getPicpath();
                // getPingString is called on picpath with ',' and indexes 0 to 2 to get the three
                // images, which buspicpath later joins back with commas in the same order.
                String imgPath1 = StringTool.getPingString(imgPath, ",", 0);
                String imgPath2 = StringTool.getPingString(imgPath, ",", 1);
                String imgPath3 = StringTool.getPingString(imgPath, ",", 2);
                // The first image also becomes the one that the look_big_img text opens.
                imgYYZZ = imgPath1;
                x.image().bind(food_sc_img, imgPath1, options); // 图片
                // Types 1 and 2 keep three separate slots so that a later upload can replace one
                // slot and rebuild the joined value. Other types keep the whole picpath after
                // updatePicPath.
                if (accounttype.equals("1")||accounttype.equals("2") ){
                    mImgPath1 = StringTool.updatePicPath(imgPath1);
                    mImgPath2 = StringTool.updatePicPath(imgPath2);
                    mImgPath3 = StringTool.updatePicPath(imgPath3);
                    x.image().bind(food_sc_img_two, imgPath2, options); // 图片
                    x.image().bind(food_sc_img_three, imgPath3, options); // 图片
                    buspicpath = mImgPath1 + "," + mImgPath2 + "," + mImgPath3; //商品相关图片
                }else{
                    buspicpath = StringTool.updatePicPath(imgPath); //商品相关图片
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        CY_YBZUpdateEntity.ListObjectBean listObjectBean = spjhUpdateEntity.getListObject();
        //种植或养殖证件类型及图片
        if (accounttype.equals("5")) {
            // For type "5", the licence-type dictionary is scanned for a dvalue equal to the
            // record's lictype. A match sets both text and tag, and no match leaves whatever
            // bindTypeView set. This reads spTypeEntity, which the separate getTypeData request
            // fills.
            for (int i =0;i<spTypeEntity.getData().size();i++){
                if (spTypeEntity.getData().get(i).getDvalue().equals(spjhUpdateEntity.getReQualitylicinfo().getLictype())){
                    food_sc_edt_9_2.setText(""+spTypeEntity.getData().get(i).getDname());
                    food_sc_edt_9_2.setTag(""+spTypeEntity.getData().get(i).getDvalue());
                }
            }
            //图片
            x.image().bind(food_sc_img_2, spjhUpdateEntity.getReQualitylicinfo().getPicpath(), options); // 图片
            // Sets the farm image and buspicpath from the full picpath, replacing any value set in
            // the lictype "3" branch above.
            buspicpath = StringTool.updatePicPath(spjhUpdateEntity.getReQualitylicinfo().getPicpath()); //商品相关图片
        }
        food_sc_edt_code.setText(listObjectBean.getBarcode());
        food_sc_edt_1.setText(listObjectBean.getMdsename());
        food_sc_edt_2.setText(TimeTools.cutTime(listObjectBean.getRegdate()));
        food_sc_edt_3.setText(TimeTools.cutTime(listObjectBean.getLotnumber()));
        food_sc_edt_4.setText("" + listObjectBean.getQuan());
        food_sc_edt_5.setText(TimeTools.cutTime(listObjectBean.getSavedate()));
        food_sc_edt_6.setText(listObjectBean.getTypespf());
        // The quantity is shown but locked; addData still sends this field, together with oldquan
        // from the loaded record.
        food_sc_edt_4.setEnabled(false);
        // Matches the record's unit code against each dictionary dvalue. On a match the name is
        // shown and the code kept as the tag, which addData sends as unit. With no match, the
        // first unit chosen by bindUnitView remains.
        for (int i = 0; i < spUnitEntity.getData().size(); i++) {
            if (spUnitEntity.getData().get(i).getDvalue().equals(listObjectBean.getUnit())) {
                food_sc_edt_7.setText("" + spUnitEntity.getData().get(i).getDname());
                food_sc_edt_7.setTag("" + listObjectBean.getUnit());
            }
        }
        String supplyenter = listObjectBean.getSupplyenter();
        String supplyregno = listObjectBean.getSupplyregno();
        // For EVN 0, 2 and 22 the supplier name and regno are decoded for display; addData applies
        // Encoder.encode under the same EVN values before sending them.
        if (SystemConfig.EVN == 0 || SystemConfig.EVN == 2 || SystemConfig.EVN == 22) {
            supplyenter = Encoder.decode(SystemConfig.String_key, supplyenter);
            supplyregno = Encoder.decode(SystemConfig.String_key, supplyregno);
        }
        // Looks for a supplier entry whose decoded regno equals the record's supplyregno and shows
        // its name. The text and tag are then set from the record's own values below, so the
        // record's supplyenter is what stays displayed.
        for (int i = 0; i < SCSListEntity.getListObject().size(); i++) {
            String entname = SCSListEntity.getListObject().get(i).getEntname();
            String regno = SCSListEntity.getListObject().get(i).getRegno();
            if (SystemConfig.EVN == 0 || SystemConfig.EVN == 2 || SystemConfig.EVN == 22) {
                entname = Encoder.decode(SystemConfig.String_key, entname);
                regno = Encoder.decode(SystemConfig.String_key, regno);
            }
            if (regno.equals(supplyregno)) {
                food_sc_edt_8.setText(entname);
            }
        }
        //是否销售

        try {
            // "N" shows 否 with tag "N", and any other value shows 是 with tag "Y". If reading the
            // value throws, the catch leaves the earlier tag unchanged.
            if (listObjectBean.getIssale().equals("N")) {
                food_sc_edt_issale.setText("否");
                food_sc_edt_issale.setTag("N");
            } else {
                food_sc_edt_issale.setText("是");
                food_sc_edt_issale.setTag("Y");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        food_sc_edt_8.setText(supplyenter);
        food_sc_edt_8.setTag(supplyregno);
        // Barcode, product name and purchase date are disabled after binding, so they keep the
        // record's values; addData still reads and sends them.
        food_sc_edt_code.setEnabled(false);
        food_sc_edt_1.setEnabled(false);
        food_sc_edt_3.setEnabled(false);
    }

    /**
     * 绑定是否销售
     */
    private void bindIsSale() {
        // Index 0 maps to tag "Y" and index 1 to "N". The dialog opens with the first option
        // checked no matter what the current tag is.
        final String arrayType[] = new String[]{"是", "否"};
        AlertDialog.Builder dialog = new AlertDialog.Builder(this); //先得到构造器
        dialog.setSingleChoiceItems(arrayType, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which) {
                if (which == 0) {
                    food_sc_edt_issale.setTag("Y"); // 响应事件
                } else {
                    food_sc_edt_issale.setTag("N"); // 响应事件
                }
                food_sc_edt_issale.setText(arrayType[which]);
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /*************************************
     * 绑定供货商列表
     *************************************************/
    private void bindSCSListView() {
        // With a parsed entity, the adapter is created only for a non-empty list, and the close
        // button and supplier field get their hide and show listeners. With a null entity these
        // steps are skipped, but the detail request below runs in every case.
        if (SCSListEntity != null) {
            if (SCSListEntity.getListObject().size() > 0) {
                // The adapter receives SCSListEntity's list object, the same list that addListData
                // appends to before calling notifyDataSetChanged.
                adapter = new LT_SPJH_GHSListAdapter(this, this, SCSListEntity.getListObject(), recyclerItemClickImp);
                app_common_list.setAdapter(adapter);
            }
            common_layout_failure.setVisibility(View.GONE); // 隐藏
            food_sc_sp_record_img_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    food_sc_sp_record_layout_list.setVisibility(View.GONE);
                }
            });
            food_sc_edt_8.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    food_sc_sp_record_layout_list.setVisibility(View.VISIBLE);
                }
            });
        }
        // The detail request runs only after the supplier list, so bindView can scan it. It also
        // runs again after every refresh.
        getSPJHData();
    }

    /*************************************************
     * 证件类型信息
     **************************************************/
    private void bindTypeView() {
        // Names are laid out in dictionary order, so the dialog's which index maps straight back
        // to getData().get(which).
        String type[] = new String[spTypeEntity.getData().size()];
        for (int i = 0; i < spTypeEntity.getData().size(); i++) {
            type[i] = spTypeEntity.getData().get(i).getDname();
        }
        spTypeDialog = new AlertDialog.Builder(this);
        //    参数1:显示的内容          参数2：默认选中的，0表示第一个
        spTypeDialog.setSingleChoiceItems(type, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //获得listview中指定的文本
                food_sc_edt_9_2.setText(spTypeEntity.getData().get(which).getDname());
                food_sc_edt_9_2.setTag(spTypeEntity.getData().get(which).getDvalue());
                dialog.cancel();// 点击后
            }
        });
        // Preselects the first type so the tag has a value before the user picks one. An empty
        // dictionary makes get(0) throw here, and getTypeData's catch logs it.
        food_sc_edt_9_2.setText(spTypeEntity.getData().get(0).getDname());
        food_sc_edt_9_2.setTag(spTypeEntity.getData().get(0).getDvalue());
        // 点击弹出证件类型选择
        food_sc_edt_9_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                spTypeDialog.show();
            }
        });
    }

    /*************************************************
     * 单位信息
     **************************************************/
    private void bindUnitView() {
        // Builds the names in dictionary order, so the chosen index maps directly back to the
        // entry whose dvalue becomes the tag.
        String type[] = new String[spUnitEntity.getData().size()];
        for (int i = 0; i < spUnitEntity.getData().size(); i++) {
            type[i] = spUnitEntity.getData().get(i).getDname();
        }
        spUnitDialog = new AlertDialog.Builder(this);
        //    参数1:显示的内容          参数2：默认选中的，0表示第一个
        spUnitDialog.setSingleChoiceItems(type, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //获得listview中指定的文本
                food_sc_edt_7.setText(spUnitEntity.getData().get(which).getDname());
                food_sc_edt_7.setTag(spUnitEntity.getData().get(which).getDvalue());
                dialog.cancel();// 点击后
            }
        });
        // Preselects the first unit so addData's getTag().toString() has a value. An empty
        // dictionary makes get(0) throw, and getUnitData's catch logs it before getGHSListData is
        // reached.
        food_sc_edt_7.setText(spUnitEntity.getData().get(0).getDname());
        food_sc_edt_7.setTag(spUnitEntity.getData().get(0).getDvalue());
        // 点击弹出单位选择
        food_sc_edt_7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                spUnitDialog.show();
            }
        });
        // Continues the startup chain: the supplier request starts only once the unit dictionary
        // is bound.
        getGHSListData();
    }

    /*************************************************
     * 选择图片 拍照或从手机里面选择
     *************************************************/
    private void choseItemsByPic() {
        showImage();
    }

    private void showImage() {
        Intent intent = new Intent(this, MultiImageSelector7Activity.class);
        // 是否显示调用相机拍照
        intent.putExtra("show_camera", true);
        // 设置选择模式
        intent.putExtra("select_count_mode", MultiImageSelector7Activity.MODE_SINGLE);
        // Opens the picker in single-selection mode with the camera option. Request code 200
        // matches the check in onActivityResult.
        startActivityForResult(intent, 200);
    }

    /************************************************
     * 初始化等待框
     ********************************************/
    private void setProgressDialog() {
        // One dialog is reused for uploads and for submitting, and setMessage changes its text
        // before each show. Because it is cancelable, a back press hides it without stopping the
        // running request.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("系统提示");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("获取详细信息中....");
        progressDialog.setCancelable(true);
    }

    /*******************************************************************
     * 上传图片，type 为 imgTag
     ***************************************************************/
    private void uploadPic(final int type, final String path) {
        // Sends the file as the multipart part file_upload. type is the imgTag captured at call
        // time, so tapping another slot during the upload does not redirect this result.
        String url = SystemConfig.URL.webuploader;
        LogUtil.e("url", url);
        progressDialog.setMessage("正在上传图片，请稍候");
        progressDialog.show();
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
                        // msg holds the server path. A non-empty msg is stored in the slot for
                        // type and buspicpath is rebuilt; for example, type 3 on "a,b,c" gives
                        // "a,new,c". The view then shows the local file through its file URI. A
                        // null entity clears buspicpath, and an empty msg changes nothing.
                        if (imageUploadEntity.getMsg().length() > 0) {
                            switch (type) {
                                case 1:
                                    mImgPath1 = imageUploadEntity.getMsg();
                                    buspicpath = mImgPath1 + "," + mImgPath2 + "," + mImgPath3; //商品相关图片
                                    x.image().bind(food_sc_img, new File(path).toURI().toString(), options); // 图片
                                    break;
                                case 3:
                                    mImgPath2 = imageUploadEntity.getMsg();
                                    buspicpath = mImgPath1 + "," + mImgPath2 + "," + mImgPath3; //商品相关图片
                                    x.image().bind(food_sc_img_two, new File(path).toURI().toString(), options); // 图片
                                    break;
                                case 4:
                                    mImgPath3 = imageUploadEntity.getMsg();
                                    buspicpath = mImgPath1 + "," + mImgPath2 + "," + mImgPath3; //商品相关图片
                                    x.image().bind(food_sc_img_three, new File(path).toURI().toString(), options); // 图片
                                    break;
                                case 2:
                                    // Type 2 replaces buspicpath outright, since the farm layout
                                    // holds a single image.
                                    buspicpath = imageUploadEntity.getMsg();
                                    x.image().bind(food_sc_img_2, new File(path).toURI().toString(), options); // 图片
                                    break;
                            }
                        }
                    } else {
                        buspicpath = "";
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    LogUtil.e("error", ex.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("HTTPERROR", ex.toString());
                // On failure the slot and buspicpath keep their previous values, and the user can
                // pick the photo again.
                Toast.makeText(getApplicationContext(), "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
                progressDialog.cancel();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 提交修改的进货信息
     */
    private void addData() {
        String date2 = food_sc_edt_2.getText().toString(); // 生产
        String date3 = food_sc_edt_3.getText().toString(); // 进货
        // Compares the two dates only when both fields are non-empty and of equal length, for
        // example both in yyyy-MM-dd form.
        if (date2.length() == date3.length() && date2.length() > 0) {
            try {
                String[] array3 = date3.split("-");
                String[] array2 = date2.split("-");
                // Each date becomes (year*12+month)*30+day, treating every month as 30 days: two
                // dates in the same month differ by their day numbers, and a month apart adds 30.
                // When the purchase-date value is greater, the toast shows and nothing is sent. A
                // parse failure is logged and the submit continues.
                if (((Integer.valueOf(array3[0]) * 12 + Integer.valueOf(array3[1])) * 30 + Integer.valueOf(array3[2])) > ((Integer.valueOf(array2[0]) * 12 + Integer
                        .valueOf(array2[1])) * 30 + Integer.valueOf(array2[2]))) {
                    Toast.makeText(this, "生产日期需早于进货日期", Toast.LENGTH_SHORT).show();
                    return;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        String url = SystemConfig.URL.CY_SPYLJH_UPDATE;
        RequestParams params = new RequestParams(url);
        // Identifies the user with the userid and userkey stored in SharedPreferences.
        params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        params.addBodyParameter("id", id);
        params.addBodyParameter("mdsename", food_sc_edt_1.getText().toString()); // 商品名称
        params.addBodyParameter("barcode", food_sc_edt_code.getText().toString()); // 条形码
        params.addBodyParameter("typespf", food_sc_edt_6.getText().toString()); // 规格
        params.addBodyParameter("regdate", food_sc_edt_2.getText().toString()); // 生产日期
        params.addBodyParameter("savedate", food_sc_edt_5.getText().toString()); // 保质期
        params.addBodyParameter("lotnumber", food_sc_edt_3.getText().toString()); // 生产批次
        // The unit code is read from the tag set by bindUnitView or bindView, not from the
        // displayed name.
        params.addBodyParameter("unit", food_sc_edt_7.getTag().toString()); // 单位
        params.addBodyParameter("quan", food_sc_edt_4.getText().toString()); // 进货数量
        try {
            // Supplier name comes from the text and regno from the tag, both encoded for EVN 0, 2
            // and 22. If this block throws, it is logged and both parameters are left out.
            String supplyenter = food_sc_edt_8.getText().toString(); // 供货商
            String supplyregno = food_sc_edt_8.getTag().toString(); // 供货商社会信用代码
            if (SystemConfig.EVN == 0 || SystemConfig.EVN == 2 || SystemConfig.EVN == 22) {
                supplyenter = Encoder.encode(SystemConfig.String_key, supplyenter);
                supplyregno = Encoder.encode(SystemConfig.String_key, supplyregno);
            }
            params.addBodyParameter("supplyenter", supplyenter);
            params.addBodyParameter("supplyregno", supplyregno);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            // oldquan comes from the loaded record. These parameters and the licence fields share
            // one try block, so if one read throws, the parameters after it are omitted while the
            // post still goes out.
            params.addBodyParameter("oldquan", "" + spjhUpdateEntity.getListObject().getQuan()); // 之前的数量
            params.addBodyParameter("reportid", "" + spjhUpdateEntity.getReQualitylicinfo().getId()); // 证件ID编号
            params.addBodyParameter("accounttype", accounttype);//账户类型
            params.addBodyParameter("issale", food_sc_edt_issale.getTag().toString()); // 是否销售
            // Type "5" sends the farm licence-type code and buspicpath as farmpicpath. Other types
            // send the licence number, encoded for EVN 0, 2 and 22, the expiry date, and
            // buspicpath as licpicpath.
            if (accounttype.equals("5")) {
                params.addBodyParameter("farmlictype", food_sc_edt_9_2.getTag().toString()); //种养殖证件类型
                params.addBodyParameter("farmpicpath", buspicpath); //图片

            } else {
                String liclicno = food_sc_edt_9.getText().toString(); // 许可证编号
                if (SystemConfig.EVN == 0 || SystemConfig.EVN == 2 || SystemConfig.EVN == 22) {
                    liclicno = Encoder.encode(SystemConfig.String_key, liclicno); // 许可证编号
                }
                params.addBodyParameter("liclicno", liclicno); // 许可证编号
                params.addBodyParameter("liclicexpiry", food_sc_edt_10.getText().toString()); // 证件有效期
                params.addBodyParameter("licpicpath", buspicpath); // 证书照片
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        progressDialog.setMessage("正在提交数据，请稍候");
        progressDialog.show();
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                progressDialog.cancel();
                try {
                    BaseEntity baseEntity = JSONHelper.getObject(result, BaseEntity.class);
                    // When isTerminalExistFlag is true the server message is shown and the screen
                    // closes. Otherwise the message is shown and the form stays open for another
                    // attempt.
                    if (baseEntity.isTerminalExistFlag()) {
                        Toast.makeText(CY_YBZRecordUpdateActivity.this, baseEntity.getErrMessage(), Toast.LENGTH_LONG).show();
                        finish();
                    } else {
                        Toast.makeText(CY_YBZRecordUpdateActivity.this, baseEntity.getErrMessage(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    LogUtil.e("error", ex.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("HTTPERROR", ex.toString());
                Toast.makeText(getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT).show();
                progressDialog.cancel();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /***********************************
     * 获取证件类型信息
     ***************************************/
    private void getTypeData() {
        String url = SystemConfig.URL.getDictInfo;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        // Asks the dictionary service for the RE_FARMLICTYPE list. A parse or bind failure is only
        // logged, which leaves spTypeEntity as parsed and the type field unbound.
        params.addBodyParameter("dtype", "RE_FARMLICTYPE");
        LogUtil.e("url", url); // 输出提交的地址
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                try {
                    spTypeEntity = JSONHelper.getObject(result, C_SPUnitEntity.class);
                    bindTypeView(); // 绑定数据
                } catch (Exception ex) {
                    ex.printStackTrace();
                    LogUtil.e("error", ex.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("HTTPERROR", ex.toString());
                Toast.makeText(getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
    /***********************************
     * 获取单位信息
     ***************************************/
    private void getUnitData() {
        String url = SystemConfig.URL.getDictInfo;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        // Asks for the SP_UNIT dictionary. A successful bind continues to the supplier request; a
        // failure here stops the startup chain, so no detail is loaded.
        params.addBodyParameter("dtype", "SP_UNIT");
        LogUtil.e("url", url); // 输出提交的地址
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                try {
                    spUnitEntity = JSONHelper.getObject(result, C_SPUnitEntity.class);
                    bindUnitView(); // 绑定数据
                } catch (Exception ex) {
                    ex.printStackTrace();
                    LogUtil.e("error", ex.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("HTTPERROR", ex.toString());
                Toast.makeText(getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /***************************************
     * 刷新
     **********************************/
    public void setOnRefresh() {
        // Waits 100 ms, then sends a what == 1 message, so the supplier request starts from the
        // Handler's queue rather than inside the caller's event.
        handlerRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                handlerRefresh.sendMessage(message);
            }
        }, 100);
    }

    /***********************************
     * 加载更多
     *************************************/
    public void onLoadMore() {
        // Same 100 ms delay and message as setOnRefresh, but on handlerLoadMore, which appends the
        // next page instead of reloading.
        handlerLoadMore.postDelayed(new Runnable() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                handlerLoadMore.sendMessage(message);
            }
        }, 100);
    }

    /*****************************
     * 获取供货商信息
     **************************************/
    private void getGHSListData() {
        // A refresh always restarts at page 1 with 10 rows, so paging afterwards continues from
        // page 2.
        page = 1;
        String url = SystemConfig.URL.CY_GetReSupplier;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("rows", "10");
        params.addBodyParameter("page", "" + page);
        params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                // Replaces the previous list and, through bindSCSListView, the adapter, then
                // continues to the detail request.
                SCSListEntity = JSONHelper.getObject(result, LT_SCSListEntity.class);
                bindSCSListView();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(CY_YBZRecordUpdateActivity.this, "暂无数据，请稍候再试", Toast.LENGTH_SHORT).show();
                ex.printStackTrace();
                // Shows the failure layout, whose click retries through setOnRefresh.
                common_layout_failure.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // Completes the refresh in onFinished, so the pull header retracts after both
                // success and failure.
                app_common_refresh.refreshComplete();
            }
        });
    }

    /************************
     * 添加数据到列表
     ******************************/
    private void addListData() {
        // Increments before building the request; after the first page this asks for page 2 with
        // 10 rows.
        page++;
        String url = SystemConfig.URL.CY_GetReSupplier;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("rows", "10");
        params.addBodyParameter("page", "" + page);
        params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String result) {
                // Returns false, so cached content is not taken as the result and onSuccess
                // receives the network response; the checkNet result has no effect here.
                if (SystemUtils.checkNet(CY_YBZRecordUpdateActivity.this, CY_YBZRecordUpdateActivity.this)) {
                } else {
                }
                return false;
            }

            @Override
            public void onSuccess(String result) {
                LT_SCSListEntity entity = JSONHelper.getObject(result, LT_SCSListEntity.class);
                try {
                    // A non-empty page is appended to the shared list. An empty page or a parse
                    // failure shows the no-more toast and steps page back. Either way the adapter
                    // is notified and isLoadMore cleared, so the next bottom scroll can trigger
                    // again.
                    if (entity.getListObject().size() > 0) {
                        for (int i = 0; i < entity.getListObject().size(); i++) {
                            SCSListEntity.getListObject().add(entity.getListObject().get(i));
                        }
                    } else {
                        Toast.makeText(CY_YBZRecordUpdateActivity.this, "没有更多数据了....", Toast.LENGTH_SHORT)
                                .show();
                        page--;
                    }
                } catch (Exception ex) {
                    LogUtil.e("HTTPERROR", ex.toString());
                    Toast.makeText(CY_YBZRecordUpdateActivity.this, "没有更多数据了....", Toast.LENGTH_SHORT)
                            .show();
                    page--;
                }
                adapter.notifyDataSetChanged();
                isLoadMore = false;
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Steps the page back and clears isLoadMore, so the next bottom scroll re-requests
                // the same page.
                page--;
                LogUtil.e("HTTPERROR", ex.getMessage());
                Toast.makeText(CY_YBZRecordUpdateActivity.this, "暂无数据，请稍候再试", Toast.LENGTH_SHORT).show();
                isLoadMore = false;
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /***************************************
     * 获取进货详细信息
     *************************************/
    private void getSPJHData() {
        String url = SystemConfig.URL.CY_SPYLJH_DETAIL;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        // Sends the record id and accounttype. A parse or bind failure is only logged, and the
        // form keeps whatever it showed before.
        params.addBodyParameter("id", id);
        params.addBodyParameter("accounttype", accounttype);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                try {
                    spjhUpdateEntity = JSONHelper.getObject(result, CY_YBZUpdateEntity.class);
                    bindView(); // 绑定数据
                } catch (Exception ex) {
                    ex.printStackTrace();
                    LogUtil.e("error", ex.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("HTTPERROR", ex.toString());
                Toast.makeText(getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /****************************
     * 刷新图片信息
     ************************************/
    private String imgYYZZ = ""; // 营业执照

    private void addPicView(String path) {
        // imgYYZZ becomes the local compressed path, so look_big_img shows the last picked photo.
        // The upload goes to the slot that imgTag currently names.
        imgYYZZ = path;
        uploadPic(imgTag, imgYYZZ); // 上传图片
    }

    /****************************************************
     * 处理拍照选择
     *****************************************************/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only request code 200 with RESULT_OK. Each selected path is passed to
        // ImageUtil.getSmallBitmap with 480 by 800, saved under FILERESOURCES and then uploaded.
        if (requestCode == 200 && resultCode == RESULT_OK) {
            List<String> path = data.getStringArrayListExtra("select_result");
            List<String> small = new ArrayList<String>();
            String fileName;
            for (int i = 0; i < path.size(); i++) {
                String strImgPath = SystemConfig.AndroidConfig.FILERESOURCES;
                // The name is a timestamp to the second followed by the loop index, for example
                // ending in 0.jpg for the first pick, so files saved within the same second stay
                // distinct.
                fileName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + i + ".jpg";
                int width = 480;
                int height = 800;
                Bitmap photo = ImageUtil.getSmallBitmap(path.get(i), width, height);
                ImageUtil.savaImage(this, photo, strImgPath + fileName);
                small.add(strImgPath + fileName);
            }
            // Uploads the saved copies rather than the original picks, one uploadPic call per file
            // with the same imgTag.
            if (small.size() > 0) {
                for (int i = 0; i < small.size(); i++) {
                    addPicView(small.get(i));
                }
            }
        }
    }

    /********************************
     * 接收二维码信息
     ********************************************/
    private void codeIF() {
        codeReceiver = new CodeReceiver();
        IntentFilter filter = new IntentFilter();
        // Listens for the action that CodeReceiver also checks, so only those broadcasts reach the
        // barcode field.
        filter.addAction("cn.mellavan.scbiz.qrcode");
        registerReceiver(codeReceiver, filter);
    }

    @Override
    public void onDestroy() {
        // Unregisters inside try, with super.onDestroy in finally, so the base class teardown runs
        // even if unregistering throws.
        try {
            unregisterReceiver(codeReceiver);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            super.onDestroy();
        }
    }

    /****************************************
     * 监听者
     **************************************/
    private class CodeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.e("ServiceAction", intent.getAction());
            // Acts only on the registered action, and copies the result extra into the barcode
            // field.
            if (intent.getAction().equals("cn.mellavan.scbiz.qrcode")) {
                String code = intent.getStringExtra("result");
                food_sc_edt_code.setText(code);
            }
        }
    }
}
