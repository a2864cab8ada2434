/*
 * Shows a form that records either a morning check or, when the launching intent's checktype is 2,
 * a temperature check with one photo, then posts it to the server. onCreate reads checktype and
 * initView wires every view. initView also starts three things: the check-item dictionary download
 * (getUnitData), the paged person list (getDetailListData) and the picker dialog setup
 * (bindUnitView). The chosen people, check items, date, temperature and uploaded photo names are
 * kept in fields and on view tags until addData validates them and submits. Picked photos move
 * from local compressed paths in bspLists to server names in success_image.
 */
package cn.mellavan.cybiz.app.ui.rcjl;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.mellavan.common.activity.MultiImageSelector7Activity;
import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.entity.C_SPUnitEntity;
import cn.mellavan.common.util.EditTextUtil;
import cn.mellavan.common.util.Encoder;
import cn.mellavan.common.util.ImageUtil;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.ListUtils;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.common.util.RecyclerItemClickImp;
import cn.mellavan.common.util.RecyclerItemListClickImp;
import cn.mellavan.common.util.StringTool;
import cn.mellavan.common.util.TUIKitDialog;
import cn.mellavan.common.util.TimeTools;
import cn.mellavan.cybiz.app.common.entity.CY_CYRYListEntity;
import cn.mellavan.cybiz.app.ui.adapter.CY_CYRYToolsListAdapter;
import cn.mellavan.cybiz.app.ui.adapter.ImagePickerAdapter;
import cn.mellavan.ltbiz.app.common.entity.BaseEntity;
import cn.mellavan.ltbiz.app.common.entity.ImageUploadEntity;
import cn.mellavan.ltbiz.app.common.entity.LT_SCSRecordEntity;
import cn.mellavan.recyclerview_adapter.CommonAdapter;
import cn.mellavan.recyclerview_adapter.base.ViewHolder;
import cn.mellavan.scbiz.app.ui.R;

import com.balysv.materialripple.MaterialRippleLayout;
import com.jolimark.printtest.util.ToastUtil;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 晨检记录及体温检测添加
 */

@SuppressLint("NonConstantResourceId")
public class CY_CJJLRecordActivity extends CustomActivity {
    private Intent intent;
    private String id = "";
    @ViewInject(R.id.common_layout_load)
    private FrameLayout common_layout_load;
    @ViewInject(R.id.common_layout_failure)
    private FrameLayout common_layout_failure;
    @ViewInject(R.id.app_common_list)
    private RecyclerView app_common_list;
    @ViewInject(R.id.app_common_refresh)
    private PtrClassicFrameLayout app_common_refresh;
    @ViewInject(R.id.food_sc_sp_record_layout_list)
    private FrameLayout food_sc_sp_record_layout_list;
    @ViewInject(R.id.food_sc_sp_record_img_close)
    private ImageView food_sc_sp_record_img_close;
    @ViewInject(R.id.food_sc_edt_1)
    private TextView food_sc_edt_1;//选择晨检记录人
    @ViewInject(R.id.food_sc_edt_2)
    private TextView food_sc_edt_2;
    @ViewInject(R.id.food_sc_edt_3)
    private TextView food_sc_edt_3;//检查项目
    @ViewInject(R.id.food_sc_edt_4)
    private EditText food_sc_edt_4;//体温

    @ViewInject(R.id.cj_cjrq_tv)
    private TextView cj_cjrq_tv;
    @ViewInject(R.id.cj_cjxx_tv)
    private TextView cj_cjxx_tv;
    @ViewInject(R.id.food_cy_temperature_layout)
    private LinearLayout food_cy_temperature_layout;
    @ViewInject(R.id.food_cy_pic_layout)
    private LinearLayout food_cy_pic_layout;
    @ViewInject(R.id.ll_btn)
    private LinearLayout ll_btn;
    @ViewInject(R.id.zj_sccj_rv)
    private RecyclerView reyclerView;

    @ViewInject(R.id.ccwb_common_title_bar_tv_title)
    private TextView ccwb_common_title_bar_tv_title;//标题


    @ViewInject(R.id.food_sc_btn_add)
    private MaterialRippleLayout food_sc_btn_add;
    @ViewInject(R.id.tv_btn_cancel)
    private TextView tv_btn_cancel;
    @ViewInject(R.id.tv_btn_confirm)
    private TextView tv_btn_confirm;
    private ImagePickerAdapter imagePickerAdapter;
    /**
     * One dialog is shared by image uploads and the final submit, and its message is changed
     * before each show.
     */
    private ProgressDialog progressDialog;
    private LT_SCSRecordEntity scsRecordEntity;//具体信息
    /**
     * Holds the page-1 person list and is replaced on every refresh. addListData appends later
     * pages to its size list, which is the list handed to the person adapter.
     */
    private CY_CYRYListEntity SCSListEntity;//从业人员列表
    private CY_CYRYToolsListAdapter adapter;//从业人员列表
    private DatePickerDialog datePickerDialog;
    private int choseTag = 0;//选择标签 0选择检查日期
    /**
     * 2 means temperature check. Any other value, including the -1 used when the extra is missing,
     * takes the morning-check path.
     */
    private int checktype; //记录类型
    /**
     * Local paths of compressed photos; the image picker adapter is built on this same list.
     */
    private ArrayList<String> bspLists;
    private CommonAdapter<C_SPUnitEntity.DataBean> mchkitemsAdapter;
    private AlertDialog.Builder spUnitDialog;
    private List<C_SPUnitEntity.DataBean> mSelectedType = new ArrayList<>();   //已选检查项目
    private List<CY_CYRYListEntity.SizeBean> mChechList = new ArrayList<>();    //已选被检人
    private List<C_SPUnitEntity.DataBean> mEntTypeLists = new ArrayList<>();
    private Map<Integer, Boolean> mapCheck = new HashMap<>();   //保存当前列表勾选条目
    /**
     * Today as yyyy-MM-dd; it is both the default check date and the latest date the picker
     * accepts.
     */
    private String mNowDay; //当前日期
    /**
     * Index into bspLists of the photo tapped for deletion, read later by the delete dialog
     * callback.
     */
    private int mPosition;  //已选择图片集合位置
    /**
     * Server-side names of uploaded photos. initImage replaces it with a new list each time, and
     * addData joins it into picpath.
     */
    private ArrayList<String> success_image = new ArrayList<>();
    private String buspicpath = "";
    /**
     * Built only when the person-list confirm button is pressed, so it stays null until then.
     */
    private StringBuilder mChkName;//被检人name
    /**
     * Ends with a trailing comma after each id; addData strips only the last one when submitting.
     */
    private StringBuilder mChkid;//被检人id


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.food_cy_cj_record);
        // Read before initView because the title, labels and visible sections depend on it.
        checktype = getIntent().getIntExtra("checktype",-1);
        initView();
    }

    private void initView() {
        x.view().inject(this);
        setProgressDialog();
        intent = getIntent();
        id = intent.getStringExtra("id");
        // Only type 2 keeps the temperature and photo sections; addData likewise checks
        // temperature and photos only for type 2.
        if (checktype == 2) {
            ccwb_common_title_bar_tv_title.setText("体温检测添加");
            cj_cjrq_tv.setText("检测日期");
            cj_cjxx_tv.setText("检测信息");
            food_sc_edt_2.setHint("检测日期");
            food_sc_edt_3.setHint("检测信息");
        } else {
            ccwb_common_title_bar_tv_title.setText("晨检记录");
            cj_cjrq_tv.setText("晨检日期");
            cj_cjxx_tv.setText("晨检信息");
            food_cy_temperature_layout.setVisibility(View.GONE);
            food_cy_pic_layout.setVisibility(View.GONE);
        }
        mNowDay = TimeTools.getSystemDateTime("yyyy-MM-dd");
        food_sc_edt_2.setText(mNowDay);
        ll_btn.setVisibility(View.VISIBLE);

        // Allows digits and one decimal point, so the later Double.valueOf parse normally gets a
        // number.
        food_sc_edt_4.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        food_sc_edt_4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                EditTextUtil.keepTwoDecimals(food_sc_edt_4, 7);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // The picker opens on the current date, and its neutral button is the one that applies a
        // choice.
        Calendar calendar = Calendar.getInstance();
        datePickerDialog = new DatePickerDialog(CY_CJJLRecordActivity.this);
        datePickerDialog.dateRange(1, 1, 2000, 30, 12, 2050);
        datePickerDialog.date(calendar.getTimeInMillis());
        datePickerDialog.neutralAction("确定");
        datePickerDialog.negativeAction("取消");
        datePickerDialog.negativeActionClickListener(dateCloseClickListener);
        datePickerDialog.neutralActionClickListener(dateSelectClickListener);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        app_common_list.setLayoutManager(linearLayoutManager);
        // Pull-to-refresh calls ptrHandler, which reloads page 1 of the person list through
        // setOnRefresh.
        app_common_refresh.setEnabledNextPtrAtOnce(true);
        app_common_refresh.setLastUpdateTimeRelateObject(this);
        app_common_refresh.setPtrHandler(ptrHandler);
        app_common_refresh.setKeepHeaderWhenRefresh(true);
        // Scrolling to the bottom of the person list triggers loading the next page.
        app_common_list.addOnScrollListener(onScrollListener);
        food_sc_edt_2.setOnClickListener(showDateClickListener);//选择日期
        food_sc_btn_add.setOnClickListener(addClickListener);//添加

        bspLists = new ArrayList<>();

        // The adapter is given bspLists itself, so adding or removing paths followed by
        // notifyDataSetChanged updates the grid.
        imagePickerAdapter = new ImagePickerAdapter(this, bspLists, 1);
        reyclerView.setAdapter(imagePickerAdapter);
        imagePickerAdapter.setOnAddPicClickListener(new ImagePickerAdapter.OnAddPicClickListener() {
            @Override
            public void onAddItemClick(View view, int position) {
                // Tapping the add tile asks for camera permission and then opens the image
                // selector.
                showAll();
            }
        });

        imagePickerAdapter.setOnItemClickListener(new ImagePickerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Kept in a field because the delete dialog's button callback runs later and needs
                // the tapped position.
                mPosition = position;
                initDelete();
            }
        });

        // bindUnitView only attaches the click handler. The dialog list is built on mEntTypeLists
        // when clicked, so items that getUnitData adds asynchronously still appear if they arrive
        // before the click.
        bindUnitView();
        getUnitData();
        getDetailListData();
        StringTool.updateLabelTextView(this, new int[]{R.id.cj_xm_tv, R.id.cj_cjrq_tv,R.id.cj_cjxx_tv,R.id.food_cy_temperature_tv});
    }

    private void showAll() {
        // The picker opens only after the camera permission is granted; a denial does nothing.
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
                    public void onClick(View v) {
                        // The local path is removed and the remaining images are uploaded again,
                        // so the uploaded-name list is rebuilt from the local path list.
                        bspLists.remove(mPosition);
                        imagePickerAdapter.notifyDataSetChanged();
                        initImage();
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .show();
    }

    /**
     * 图片选择
     */
    private void choseItemsByPic() {
        showImage();
    }

    private void showImage() {
        Intent intent = new Intent(this, MultiImageSelector7Activity.class);
        // 是否显示拍摄图片
        intent.putExtra("show_camera", true);
        // 设置模式 单选
        intent.putExtra("select_count_mode", MultiImageSelector7Activity.MODE_SINGLE);
        // Request code 300 must match the check in onActivityResult.
        startActivityForResult(intent, 300);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Ignores other requests and a cancelled picker; data is only read when the result is OK.
        if (requestCode == 300 && resultCode == RESULT_OK) {
            // 获取选择器返回的数据
            List<String> path = data.getStringArrayListExtra("select_result");
            for(int i = 0; i<path.size(); i++){
                // Each photo is saved under the resource folder with a timestamp plus its index;
                // the second photo selected in one pass is named <yyyyMMddHHmmss>1.jpg.
                String strImgPath = SystemConfig.AndroidConfig.FILERESOURCES;
                String fileName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + i + ".jpg";
                int width = 480;
                int height = 800;
                // Downscaled to about 480x800 before saving, so the upload sends the smaller copy
                // rather than the original file.
                Bitmap photo = ImageUtil.getSmallBitmap(path.get(i),width,height);
                ImageUtil.savaImage(CY_CJJLRecordActivity.this, photo, strImgPath+ fileName);
                bspLists.add(strImgPath+fileName);
            }
            imagePickerAdapter.notifyDataSetChanged();
            // Every path in bspLists is uploaded again, not only the new one, so success_image
            // always mirrors the current photo set.
            initImage();
        }
    }

    private void initImage() {
        // A new list is created instead of clearing the old one, so responses still arriving for
        // earlier uploads go into the old list.
        success_image = new ArrayList<>();
        for (int i = 0; i < bspLists.size(); i++) {
            uploadPic(bspLists.get(i));
        }
    }

    private void uploadPic(String path) {
        // Each upload captures the list that was current when it started, so a late response from
        // an earlier round cannot add to the new round's names.
        final ArrayList<String> target = success_image;
        String url = SystemConfig.URL.webuploader;
        LogUtil.e("url", url);
        progressDialog.setMessage("正在上传图片，请稍候");
        progressDialog.show();
        RequestParams params = new RequestParams(url);
        params.setMultipart(true);
        // Sent as a multipart file part under the field name file_upload.
        params.addBodyParameter("file_upload", new File(path));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                // The dialog is cancelled on the first response, and names are added in the order
                // responses arrive.
                progressDialog.cancel();
                try {
                    ImageUploadEntity imageUploadEntity = JSONHelper.getObject(result, ImageUploadEntity.class);
                    if (imageUploadEntity != null) {
                        // A non-empty msg is recorded. A response that parses to null adds
                        // nothing, and the user is told the upload failed.
                        if (imageUploadEntity.getMsg().length() > 0) {
                            target.add(imageUploadEntity.getMsg());
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e("error", e.toString());
                }


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("HTTPERROR", ex.toString());
                Toast.makeText(CY_CJJLRecordActivity.this.getApplicationContext(), "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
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


    private void bindSCSListView() {
        // When nothing was parsed the list is not bound at all, and the failure layout keeps its
        // current visibility.
        if (SCSListEntity != null) {

            if (!ListUtils.isEmpty(SCSListEntity.getSize())) {
                // When EVN is 1 the list uses a single-choice click that fills the name field
                // directly; otherwise it uses a multi-choice callback that fills mChechList and
                // waits for the confirm button.
                if (SystemConfig.EVN == 1) {
                    adapter = new CY_CYRYToolsListAdapter(this, this, SCSListEntity.getSize(), recyclerItemClickImpSingle);
                } else {
                    adapter = new CY_CYRYToolsListAdapter(this, this, SCSListEntity.getSize(), recyclerItemClickImp);
                }
                app_common_list.setAdapter(adapter);
            }
            common_layout_failure.setVisibility(View.GONE);
            // These listeners are set again after each refresh, replacing the earlier ones.
            tv_btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    food_sc_sp_record_layout_list.setVisibility(View.GONE);
                }
            });
            tv_btn_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both builders are recreated on each confirm, so the name field and mChkid
                    // reflect only the current mChechList.
                    mChkName = new StringBuilder();
                    mChkid = new StringBuilder();
                    for (int i = 0; i < mChechList.size(); i++) {
                        String name = mChechList.get(i).getName();
                        String idCard = mChechList.get(i).getIdcard();
                        // For EVN 0, 2 and 22 names and id numbers arrive encoded and are decoded
                        // with String_key for display; addData encodes them again before sending.
                        if (SystemConfig.EVN == 0
                                || SystemConfig.EVN == 2
                                || SystemConfig.EVN == 22) {
                            name = Encoder.decode(SystemConfig.String_key,name);
                            idCard = Encoder.decode(SystemConfig.String_key,idCard);
                        }
                        mChkName.append(name).append(",");
                        mChkid.append(idCard).append(",");
                    }
                    LogUtil.e("选择晨检记录人", mChkName+" |||| idcard=="+mChkid);
                    //以逗号分隔
                    if (mChkName.length() > 0) {
                        // Drops the trailing comma, so names a and b become "a,b"; mChkid keeps
                        // its trailing comma.
                        food_sc_edt_1.setText(mChkName.deleteCharAt(mChkName.length() - 1));
                    }
                    food_sc_sp_record_layout_list.setVisibility(View.GONE);
                }
            });
            // Tapping the name field reopens the overlay person list; the overlay is hidden by
            // cancel, confirm or a single-choice click.
            food_sc_edt_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    food_sc_sp_record_layout_list.setVisibility(View.VISIBLE);
                }
            });


        }
    }

    private void bindUnitView() { 
        final String[] type = new String[mEntTypeLists.size()];  //检查项目名称
        final boolean[] isCheckedList = new boolean[mEntTypeLists.size()];  //检查项目是否被选中
        for (int i = 0; i < mEntTypeLists.size(); i++) {
            type[i] = mEntTypeLists.get(i).getDname();
            isCheckedList[i] = false;
        }
        food_sc_edt_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh view and adapter are built on each click from the current mEntTypeLists
                // and mSelectedType.
                View view = LayoutInflater.from(CY_CJJLRecordActivity.this).inflate(R.layout.common_dialog_checkview, null, false);
                RecyclerView recyclerView = (RecyclerView) view.findViewById(com.gallerix.y_15_self_check.R.id.recyclerView);
                mchkitemsAdapter = new CommonAdapter<C_SPUnitEntity.DataBean>(CY_CJJLRecordActivity.this, R.layout.item_dialog_checkview, mEntTypeLists) {
                    @Override
                    protected void convert(ViewHolder holder, C_SPUnitEntity.DataBean dataBean, final int position) {
                        holder.setText(R.id.cb_check_item, dataBean.getDname());
                        final CheckBox checkBox = (CheckBox) holder.getView(R.id.cb_check_item);
                        // Cleared first because RecyclerView reuses holders, and a reused CheckBox
                        // would otherwise keep another row's tick.
                        holder.setChecked(R.id.cb_check_item, false);
                        if (!ListUtils.isEmpty(mSelectedType)) {
                            for (C_SPUnitEntity.DataBean bean : mSelectedType) {
                                // Selection is matched by dvalue, so an entry counts as ticked
                                // even when it is a different object with the same value.
                                if (dataBean.getDvalue().equals(bean.getDvalue())) {
                                    holder.setChecked(R.id.cb_check_item, true);
                                }
                            }
                        }
                        holder.setOnClickListener(R.id.cb_check_item, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The CheckBox has already toggled when its click listener runs,
                                // so isChecked is the new state.
                                if (checkBox.isChecked()) {
                                    // "正常"与其他项互斥
                                    int sele =  -1;
                                    for (int i = 0 ; i< mSelectedType.size();i++){
                                        if("正常".equals(mSelectedType.get(i).getDname())){
                                            sele =  i;
                                        }
                                    }
                                    // With X already selected, ticking 正常 leaves only [正常];
                                    // ticking X afterwards removes 正常 and leaves [X].
                                    if(sele!=-1){
                                        mSelectedType.remove(sele);
                                    }
                                    if("正常".equals(dataBean.getDname())){
                                        mSelectedType.clear();
                                        mSelectedType.add(mEntTypeLists.get(position));
                                    }else{
                                        mSelectedType.add(mEntTypeLists.get(position));
                                    }
                                    // Redraws every row so a 正常 box that was just removed from the
                                    // selection is unticked on screen.
                                    notifyDataSetChanged();
                                } else {
                                    // Removal is by reference; it works because selected entries
                                    // were taken from mEntTypeLists.
                                    mSelectedType.remove(mEntTypeLists.get(position));
                                }
                            }
                        });
                    }
                };
                LinearLayoutManager manager = new LinearLayoutManager(CY_CJJLRecordActivity.this, LinearLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(manager);
                recyclerView.setAdapter(mchkitemsAdapter);
                // A new builder and dialog are made on every click; there is no cancel button,
                // only confirm or dismissal.
                spUnitDialog = new AlertDialog.Builder(CY_CJJLRecordActivity.this)
                        .setView(view)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                StringBuilder dName = new StringBuilder();
                                StringBuilder dValue = new StringBuilder();
                                // Selected names a, b with values 1, 2 give text "a,b" and tag
                                // "1,2"; the tag is what addData sends as chkitems.
                                for (int i = 0; i < mSelectedType.size(); i++) {
                                    dName.append(mSelectedType.get(i).getDname()).append(",");
                                    dValue.append(mSelectedType.get(i).getDvalue()).append(",");
                                }
                                //以逗号分隔
                                if (dName.length() > 0 && dValue.length() > 0) {
                                    food_sc_edt_3.setText(dName.deleteCharAt(dName.length() - 1));
                                    food_sc_edt_3.setTag(dValue.deleteCharAt(dValue.length() - 1));
                                }
                                dialog.cancel();
                            }
                        });
                spUnitDialog.show();
            }
        });

    }

    private void setProgressDialog() {
        // Cancelable, so a back press can hide it while an upload or submit is still running.
        progressDialog = new ProgressDialog(CY_CJJLRecordActivity.this);
        progressDialog.setTitle("系统提示");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("获取详细信息中....");
        progressDialog.setCancelable(true);
    }


    private void addData() {
        // The name field is filled by either person-selection path, so an empty field means no
        // person was chosen.
        if (food_sc_edt_1.getText().toString().length() == 0) {
            Toast.makeText(this, "请输入名称", Toast.LENGTH_SHORT).show();
        } else {
            if (checktype == 2) {
                if (food_sc_edt_4.getText().toString().length() == 0) {
                    Toast.makeText(this, "请输入体温", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // Rejected readings clear the field so the user must retype them before the
                    // next submit.
                    Double tdouble = Double.valueOf(food_sc_edt_4.getText().toString());
                    // Accepted range is 20 to 41 inclusive; 19.9 and 41.5 are rejected, 36.5
                    // passes.
                    if (tdouble< 20) {
                        ToastUtil.show(this,"体温输入异常");
                        food_sc_edt_4.getText().clear();
                        return;
                    }else if (tdouble> 41) {
                        ToastUtil.show(this,"体温输入异常");
                        food_sc_edt_4.getText().clear();
                        return;
                    }
                }

                // Rebuilt on every submit from the current uploaded names.
                buspicpath = "";
                if (TextUtils.isEmpty(buspicpath)) {
                    // Only photos whose upload succeeded count, so a photo still uploading or
                    // failed is not included.
                    if (success_image.size() == 0) {
                        Toast.makeText(this, "请输入上传图片", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // With names "a" and "b" this gives "a,b"; the loop below gives the same.
                        buspicpath = String.join(",", success_image);
                    } else {
                        for (int i = 0; i < success_image.size(); i++) {
                            buspicpath = buspicpath + (i > 0 ? "," : "") + success_image.get(i);
                        }
                    }
                }
            }
            if (food_sc_edt_3.getTag() == null) {
                Toast.makeText(this, "请选择检查项目", Toast.LENGTH_SHORT).show();
                return;
            }
            // Reached only after every check for this checktype passed.
            String url = SystemConfig.URL.CY_CJJL_ADD;
            RequestParams params = new RequestParams(url);
            params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
            params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
            // The creation time uses the device's locale format, while chkdate below is always
            // yyyy-MM-dd.
            params.addBodyParameter("createtime", Calendar.getInstance().getTime().toLocaleString());
            String chkname = food_sc_edt_1.getText().toString();
            String idCardStr;
            // EVN 1 reads the id from the name field's tag set by the single-choice click; other
            // EVN values use mChkid from the confirm button.
            if (SystemConfig.EVN == 1){
                idCardStr = String.valueOf(food_sc_edt_1.getTag());
            }else{
                // 去掉末尾逗号，不修改mChkid本身，以便重复提交
                idCardStr = mChkid.substring(0, mChkid.length() - 1);
            }
            // The same three EVN values that decode for display encode idcard and chkname here
            // with String_key before sending.
            if (SystemConfig.EVN == 0
                    || SystemConfig.EVN == 2
                    || SystemConfig.EVN == 22) {
                String idcard = Encoder.encode(SystemConfig.String_key,idCardStr);
                params.addBodyParameter("idcard", idcard);
                chkname = Encoder.encode(SystemConfig.String_key,chkname);
            }else{
                params.addBodyParameter("idcard", idCardStr);
            }

            params.addBodyParameter("chkname",chkname );
            // getTag() is null until check items have been confirmed; the check above stops the
            // submit in that case.
            params.addBodyParameter("chkitems", String.valueOf(food_sc_edt_3.getTag()));
            // Temperature and picture fields are sent only for type 2; checktype is always sent so
            // the server can tell the records apart.
            if (checktype == 2) {
                params.addBodyParameter("temperature", food_sc_edt_4.getText().toString());
                params.addBodyParameter("picpath", buspicpath);
            }
            params.addBodyParameter("checktype", String.valueOf(checktype));
            params.addBodyParameter("chkdate", food_sc_edt_2.getText().toString());
            progressDialog.setMessage("正在提交数据，请稍候");
            progressDialog.show();
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    LogUtil.e("json", result);
                    progressDialog.cancel();
                    try {
                        BaseEntity baseEntity = JSONHelper.getObject(result, BaseEntity.class);
                        assert baseEntity != null;
                        // The server flag decides success; on success the caller receives result
                        // code 200 and this screen closes.
                        if (baseEntity.isTerminalExistFlag()) {
                            Toast.makeText(CY_CJJLRecordActivity.this, baseEntity.getErrMessage(), Toast.LENGTH_LONG).show();
                            setResult(200);
                            finish();
                        } else {
                            Toast.makeText(CY_CJJLRecordActivity.this, baseEntity.getErrMessage(), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.e("error", e.toString());
                        Toast.makeText(CY_CJJLRecordActivity.this, "提交结果解析失败，请核对后重试", Toast.LENGTH_LONG).show();
                    }


                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    LogUtil.e("HTTPERROR", ex.toString());
                    Toast.makeText(CY_CJJLRecordActivity.this.getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT).show();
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
    }

    private void getUnitData() {
        String url = SystemConfig.URL.getDictInfo;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        // RE_MCHKITEMS selects the check-item dictionary that fills mEntTypeLists.
        params.addBodyParameter("dtype", "RE_MCHKITEMS");
        LogUtil.e("url", url);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                try {
                    C_SPUnitEntity spUnitEntity = JSONHelper.getObject(result, C_SPUnitEntity.class);
                    // For items [A, B, C] the list becomes [C, A, B, C] and then [C, A, B], moving
                    // the last item to the front.
                    if (!ListUtils.isEmpty(spUnitEntity.getData())) {
                        // 将最后一项移到最前
                        mEntTypeLists.add(spUnitEntity.getData().get(spUnitEntity.getData().size() - 1));
                        mEntTypeLists.addAll(spUnitEntity.getData());
                        mEntTypeLists.remove(mEntTypeLists.size() - 1);
                        // mEntTypeLists is appended to, so this result is meant to be loaded once;
                        // initView is its only caller.
                        mchkitemsAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e("error", e.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("HTTPERROR", ex.toString());
                Toast.makeText(CY_CJJLRecordActivity.this.getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private View.OnClickListener dateCloseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            datePickerDialog.dismiss();
        }
    };

    private View.OnClickListener showDateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // choseTag is the only record of which field opened the picker, and the date field is
            // the only case.
            switch (v.getId()) {
                case R.id.food_sc_edt_2:
                    choseTag = 0;
                    break;
                default:
                    break;
            }
            datePickerDialog.show();
        }
    };

    private View.OnClickListener dateSelectClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Formatted the same way as mNowDay so the two strings can be compared by dateDiff.
            String time = datePickerDialog.getFormattedDate(new SimpleDateFormat("yyyy-MM-dd"));
            //获取选择时间与当前时间差 值小于 0 则时间小于当前时间 否则大于当前时间
            long diff = TimeTools.dateDiff(mNowDay, time, "yyyy-MM-dd", "day");
            LogUtil.e("TAG", "当前时间==" + mNowDay + "---选择时间===" + time + "----间隔天数==" + diff);
            // A date after today gives a positive diff and is rejected, with the picker kept open;
            // today (diff 0) and earlier dates are applied.
            if (TimeTools.dateDiff(mNowDay, time, "yyyy-MM-dd", "day") > 0) {
                Toast.makeText(getApplicationContext(), "请选择有效期日期小于或等于今天日期", Toast.LENGTH_SHORT).show();
            } else {
                if (choseTag == 0)
                    food_sc_edt_2.setText(time);
                datePickerDialog.dismiss();
            }
        }
    };

    private View.OnClickListener addClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            addData();
        }
    };

    /**
     * Guards against starting a second page request while one is running; addListData clears it on
     * success or error.
     */
    private boolean isLoadMore = false;
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        // Records whether the last scroll moved down, so reaching the bottom by scrolling up does
        // not trigger paging.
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
                    // 加载更多功能的代码
                    LogUtil.e("加载更多", "加载更多");
                    // Paging starts only when the scroll stops, the last item is fully visible and
                    // the last scroll moved down.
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
            // dx>0 则表示右滑, dx<0 表示左滑, dy>0 表示向下滑动, dy<0 表示向上滑动
            if (dy > 0) {
                // 大于0表示，正在向下滑动
                isSlidingToLast = true;
            } else {
                // 小于等于0 表示停止或向上滑动
                isSlidingToLast = false;
            }
        }
    };

    private PtrHandler ptrHandler = new PtrHandler() {
        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            // Refresh is allowed only when the content is scrolled to its top.
            return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            // The pull-to-refresh header stays visible until getDetailListData calls
            // refreshComplete in onFinished.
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
     * 刷新
     */
    private Handler handlerRefresh = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 1 is sent only by setOnRefresh and reloads page 1.
            switch (msg.what) {
                case 1:
                    getDetailListData();
                    break;
                default:
                    break;
            }
        }
    };

    private Handler handlerLoadMore = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 1 is sent only by onLoadMore and fetches the next page.
            switch (msg.what) {
                case 1:
                    addListData();
                    break;
                default:
                    break;
            }
        }
    };

    public void setOnRefresh() {
        // Waits 100 ms and then sends message 1 to handlerRefresh, which runs the reload on the
        // main thread.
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
     * Last page fetched; addListData undoes its increment when a page fails or is empty, so the
     * same page is retried next time.
     */
    private int page = 1;

    private void getDetailListData() {
        // A refresh always restarts at page 1, and the response replaces SCSListEntity rather than
        // appending to it.
        page = 1;
        String url = SystemConfig.URL.CY_CYRY;
        RequestParams params = new RequestParams(url);
        // Requests 10 rows per page and only people with workstatus 1.
        params.addBodyParameter("rows", "10");
        params.addBodyParameter("page", "" + page);
        params.addBodyParameter("workstatus", "1");
        params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                // The whole list object is replaced, and bindSCSListView builds a new adapter from
                // it.
                SCSListEntity = JSONHelper.getObject(result, CY_CYRYListEntity.class);
                bindSCSListView();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(CY_CJJLRecordActivity.this, "暂无数据，请稍候再试", Toast.LENGTH_SHORT).show();
                ex.printStackTrace();
                // Shows the failure layout; a later successful refresh hides it again in
                // bindSCSListView.
                common_layout_failure.setVisibility(View.VISIBLE);

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Runs after both success and error, so the refresh header always closes.
                app_common_refresh.refreshComplete();
            }
        });
    }

    private void addListData() {
        // For example, page 1 becomes 2 for this request; an empty or failed reply sets it back to
        // 1.
        page++;
        String url = SystemConfig.URL.CY_CYRY;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("rows", "10");
        params.addBodyParameter("page", "" + page);
        params.addBodyParameter("workstatus", "1");
        params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        LogUtil.e("url", url);
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String result) {
                // Returning false means a cached copy is not used, so the network response still
                // reaches onSuccess.
                if (SystemUtils.checkNet(CY_CJJLRecordActivity.this, CY_CJJLRecordActivity.this)) {

                }
                return false;
            }

            @Override
            public void onSuccess(String result) {
                CY_CYRYListEntity entity = JSONHelper.getObject(result, CY_CYRYListEntity.class);
                try {
                    // A missing size list throws here and is handled in the catch like an empty
                    // page.
                    if (entity.getSize().size() > 0) {
                        for (int i = 0; i < entity.getSize().size(); i++) {
                            SCSListEntity.getSize().add(entity.getSize().get(i));
                        }
                    } else {
                        Toast.makeText(CY_CJJLRecordActivity.this, "没有更多数据了....", Toast.LENGTH_SHORT).show();
                        page--;
                    }
                } catch (Exception e) {
                    LogUtil.e("HTTPERROR", e.toString());
                    Toast.makeText(CY_CJJLRecordActivity.this, "没有更多数据了....", Toast.LENGTH_SHORT).show();
                    page--;
                }

                // The new rows were appended to the list the adapter was built on, so a notify is
                // enough to show them.
                adapter.notifyDataSetChanged();
                isLoadMore = false;
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Undoes the increment so the next scroll to the bottom asks for the same page
                // again.
                page--;
                LogUtil.e("HTTPERROR", ex.getMessage());
                Toast.makeText(CY_CJJLRecordActivity.this, "暂无数据，请稍候再试", Toast.LENGTH_SHORT).show();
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


    private RecyclerItemListClickImp recyclerItemClickImp = new RecyclerItemListClickImp() {
        @Override
        public void RecyclerItemOnClick(List<CY_CYRYListEntity.SizeBean> list) {
            // An empty callback list keeps the previous selection, so unticking everyone does not
            // clear mChechList.
            if (!ListUtils.isEmpty(list)) {
                mChechList = list;
            }
        }
    };

    private RecyclerItemClickImp recyclerItemClickImpSingle = new RecyclerItemClickImp() {
        @Override
        public void RecyclerItemOnClick(int index) {
            // The index points into SCSListEntity's size list, which also holds rows added by load
            // more.
            String name = SCSListEntity.getSize().get(index).getName();
            String idCard = SCSListEntity.getSize().get(index).getIdcard();
            if (SystemConfig.EVN == 0
                    || SystemConfig.EVN == 2
                    || SystemConfig.EVN == 22) {
                // Decoded for display, matching the confirm-button path; addData encodes the
                // values again for these EVN values.
                name = Encoder.decode(SystemConfig.String_key,name);
                idCard = Encoder.decode(SystemConfig.String_key,idCard);
            }
            food_sc_edt_1.setText(name);
            // The tag carries the id number that addData sends as idcard when EVN is 1.
            food_sc_edt_1.setTag(idCard);
            LogUtil.e("选择晨检记录人", food_sc_edt_1.getText()+"||||idcard=="+food_sc_edt_1.getTag());
            food_sc_sp_record_layout_list.setVisibility(View.GONE);
        }
    };



    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
