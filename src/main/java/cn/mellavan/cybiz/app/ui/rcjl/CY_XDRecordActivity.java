/*
 * Records one disinfection entry. The form collects the item, date, method, usage and amount, an
 * enterprise picked from a paged server list and, when checktype is 2, one photo, then posts them
 * with the stored userid and userkey. onCreate injects the views and runs the setup steps in a
 * fixed order, which starts two parallel HTTP loads: the disinfection-method dictionary and the
 * first page of enterprises. A photo goes from the picker result to a compressed copy and then to
 * an upload; the returned URLs collect in success_image and are joined into buspicpath on submit.
 * For SystemConfig.EVN 0, 2 and 22, enterprise name, regno and person are decoded for display and
 * encoded for submit.
 */
package cn.mellavan.cybiz.app.ui.rcjl;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.mellavan.common.activity.MultiImageSelector7Activity;
import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.base.CustomApplication;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.entity.C_SPUnitEntity;
import cn.mellavan.common.util.Encoder;
import cn.mellavan.common.util.ImageUtil;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.JsonUtils;
import cn.mellavan.common.util.ListUtils;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.common.util.StringTool;
import cn.mellavan.common.util.TUIKitDialog;
import cn.mellavan.common.util.TimeTools;
import cn.mellavan.cybiz.app.loadmore.LoadMoreFooter;
import cn.mellavan.cybiz.app.loadmore.LoadMoreListener;
import cn.mellavan.cybiz.app.loadmore.LoadMoreRecyclerView;
import cn.mellavan.cybiz.app.ui.activity.CY_PwdLoginActivity;
import cn.mellavan.cybiz.app.ui.adapter.ImagePickerAdapter;
import cn.mellavan.ltbiz.app.common.entity.BaseEntity;
import cn.mellavan.ltbiz.app.common.entity.ImageUploadEntity;
import cn.mellavan.ltbiz.app.common.entity.LT_SCSListEntity;
import cn.mellavan.recyclerview_adapter.CommonAdapter;
import cn.mellavan.recyclerview_adapter.base.ViewHolder;
import cn.mellavan.scbiz.app.ui.R;

import com.balysv.materialripple.MaterialRippleLayout;
import com.google.gson.JsonSyntaxException;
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
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * The activity is its own SwipeRefreshLayout listener, so a pull-to-refresh reaches onRefresh
 * below, which restarts paging from page 1.
 */
@SuppressLint("NonConstantResourceId")
public class CY_XDRecordActivity extends CustomActivity implements SwipeRefreshLayout.OnRefreshListener {

    @ViewInject(R.id.ccwb_common_title_bar_tv_title)
    private TextView ccwb_common_title_bar_tv_title;
    @ViewInject(R.id.food_sc_edt_2)
    private TextView food_sc_edt_2;
    /**
     * Shows the chosen method name; its tag carries the dictionary value that addData submits as
     * dismethod.
     */
    @ViewInject(R.id.food_sc_edt_3)
    private TextView food_sc_edt_3;

    @ViewInject(R.id.food_sc_btn_add)
    private MaterialRippleLayout food_sc_btn_add;
    @ViewInject(R.id.food_sc_edt_1)
    private EditText food_sc_edt_1;
    @ViewInject(R.id.food_sc_edt_4)
    private EditText food_sc_edt_4;
    @ViewInject(R.id.food_sc_edt_5)
    private EditText food_sc_edt_5;
    @ViewInject(R.id.food_sc_edt_6)
    private EditText food_sc_edt_6;
    /**
     * Holds the chosen enterprise: the name as text and the regno as tag. A list row click sets
     * both, and addData reads both.
     */
    @ViewInject(R.id.food_sc_edt_7)
    private TextView food_sc_edt_7;

    /**
     * Overlay holding the enterprise list. Tapping food_sc_edt_7 shows it; the close icon or a row
     * click hides it.
     */
    @ViewInject(R.id.food_sc_sp_record_layout_list)
    private FrameLayout food_sc_sp_record_layout_list;
    @ViewInject(R.id.food_sc_sp_record_img_close)
    private ImageView food_sc_sp_record_img_close;
    @ViewInject(R.id.common_layout_load)
    private FrameLayout common_layout_load;
    @ViewInject(R.id.food_sc_edt_8)
    private EditText food_sc_edt_8;

    @ViewInject(R.id.app_common_refresh)
    private PtrClassicFrameLayout app_common_refresh;
    @ViewInject(R.id.app_common_list)
    private RecyclerView app_common_list;
    @ViewInject(R.id.common_layout_failure)
    private FrameLayout common_layout_failure;

    @ViewInject(R.id.xd_xdwp_tv)
    private TextView xd_xdwp_tv;
    @ViewInject(R.id.food_cy_pic_layout)
    private LinearLayout food_cy_pic_layout;
    @ViewInject(R.id.zj_sccj_rv)
    private RecyclerView reyclerView;
    /**
     * Local paths of compressed photos. onActivityResult keeps at most one entry by overwriting
     * index 0.
     */
    private ArrayList<String> bspLists;
    private ProgressDialog progressDialog;
    private ImagePickerAdapter imagePickerAdapter;
    /**
     * Index from the last photo item click, read by the confirm button in initDelete.
     */
    private int mPosition;

    private Context mContext;
    /**
     * Comes from the intent extra "checktype" and is -1 when the extra is absent. Value 2 shows
     * the photo section, relabels field 1 and adds picpath on submit.
     */
    private int checktype;
    /**
     * Chooses which field a picked date fills; 0, meaning food_sc_edt_2, is the only value used.
     */
    private int choseTag = 0;
    private Intent intent;
    /**
     * Disinfection-method dictionary. getUnitData sets it just before bindUnitView reads it.
     */
    private C_SPUnitEntity spUnitEntity;
    private AlertDialog.Builder spUnitDialog;
    private DatePickerDialog datePickerDialog;

    /**
     * Backing list for mAdapter. A refresh replaces its contents and a load-more appends to them.
     */
    private List<LT_SCSListEntity.ListObjectBean> mList = new ArrayList<>();
    /**
     * URLs the server returns for uploaded photos. initImage swaps in a new list before each
     * upload round.
     */
    private ArrayList<String> success_image = new ArrayList<>();
    @ViewInject(com.gallerix.y_15_self_check.R.id.recyclerView)
    private LoadMoreRecyclerView mRecyclerView;
    @ViewInject(com.gallerix.y_15_self_check.R.id.swipeRefreshLayout)
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private CommonAdapter<LT_SCSListEntity.ListObjectBean> mAdapter;
    @ViewInject(R.id.ll_view_default)
    LinearLayout llViewDefault;
    @ViewInject(R.id.tv_default_info)
    TextView tvDefaultInfo;
    /**
     * Comma-joined form of success_image. It is rebuilt on each submit and sent as picpath only
     * when checktype is 2.
     */
    private String buspicpath = "";
    /**
     * 新可选择日期的结束时间
     */
    private String mNowDay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.food_cy_xd_record);
        // Read before initView, which branches on it.
        checktype = getIntent().getIntExtra("checktype", -1);
        // Injection must come before initView, because every annotated view field is null until
        // then.
        x.view().inject(this);
        // Today as yyyy-MM-dd. initListener shows it as the default date, and the date check
        // compares picks against it.
        mNowDay = TimeTools.getSystemDateTime("yyyy-MM-dd");
        // initView sets mContext and creates progressDialog. The adapter, upload and submit code
        // all use these.
        initView();
        initAdatper();
        // Starts both network loads. The list load writes into mAdapter, so initAdatper has to run
        // first.
        initDate();
        initRecyclerView();
        initListener();
    }

    private void initRecyclerView() {
        mSwipeRefreshLayout.setColorSchemeResources(com.baidu.ocr.ui.R.color.colorAccent);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more asks for the next page. For example, with page at 1 this requests page
                // 2.
                page++;
                updateListData(false);
            }
        });
        mRecyclerView.setOnClickReloadListener(new LoadMoreFooter.OnClickReloadListener() {
            @Override
            public void onClickReload() {
                // Reload also advances page before requesting; a failed load-more steps it back.
                page++;
                updateListData(false);
            }
        });
    }

    private void initListener() {
        Calendar calendar = Calendar.getInstance();
        datePickerDialog = new DatePickerDialog(this);
        // The picker only limits the range. The not-after-today rule is enforced in
        // dateSelectClickListener.
        datePickerDialog.dateRange(1, 1, 2000, 30, 12, 2050);//设置完成选择结束时间
        // The picker opens on the current time, matching the default text set at 194.
        datePickerDialog.date(calendar.getTimeInMillis());
        datePickerDialog.neutralAction("确定");
        datePickerDialog.negativeAction("取消");
        // The negative action just dismisses. The neutral action confirms through
        // dateSelectClickListener, which can keep the dialog open.
        datePickerDialog.negativeActionClickListener(dateCloseClickListener);
        datePickerDialog.neutralActionClickListener(dateSelectClickListener);

        food_sc_edt_2.setOnClickListener(showDateClickListener);
        // The field starts at today, so the required-date check passes without opening the picker.
        food_sc_edt_2.setText(mNowDay);
        food_sc_btn_add.setOnClickListener(addClickListener);
        food_sc_sp_record_img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                food_sc_sp_record_layout_list.setVisibility(View.GONE);
            }
        });
        food_sc_edt_7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                food_sc_sp_record_layout_list.setVisibility(View.VISIBLE);
            }
        });

        bspLists = new ArrayList<>();
        // The adapter shows bspLists directly, so any change to that list needs
        // notifyDataSetChanged to appear.
        imagePickerAdapter = new ImagePickerAdapter(this, bspLists, 1);
        reyclerView.setAdapter(imagePickerAdapter);
        imagePickerAdapter.setOnAddPicClickListener(new ImagePickerAdapter.OnAddPicClickListener() {
            @Override
            public void onAddItemClick(View view, int position) {
                // Camera permission is checked first because the picker is opened with show_camera
                // true. On denial nothing happens.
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

    private void showAll() {
        String[] permissions = new String[]{Manifest.permission.CAMERA};
        checkpressmision(permissions, new PermissionListener() {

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
        // Cancelling, or tapping outside the dialog, leaves bspLists and success_image unchanged.
        new TUIKitDialog(this)
                .builder()
                .setCancelable(true)
                .setCancelOutside(true)
                .setTitle("您确定要删除么？")
                .setDialogWidth(0.75f)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // success_image and bspLists are treated as index-aligned. The same
                        // position is removed from both when an uploaded URL exists for it, and
                        // the adapter is refreshed afterwards.
                        if (mPosition < success_image.size()) {
                            success_image.remove(mPosition);
                        }
                        // Cleared here; the submit handler rebuilds it from success_image anyway.
                        buspicpath = "";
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

    private void choseItemsByPic() {
        showImage();
    }

    private void showImage() {
        Intent intent = new Intent(CY_XDRecordActivity.this, MultiImageSelector7Activity.class);
        // 是否显示拍摄图片
        intent.putExtra("show_camera", true);
        // 选择模式
        intent.putExtra("select_count_mode", MultiImageSelector7Activity.MODE_SINGLE);
        // Request code 300 is the one matched in onActivityResult.
        startActivityForResult(intent, 300);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick or any other request code leaves bspLists and success_image untouched.
        if (requestCode == 300 && resultCode == RESULT_OK) {
            // 获取返回的图片列表
            List<String> path = data.getStringArrayListExtra("select_result");
            for (int i = 0; i < path.size(); i++) {
                String strImgPath = SystemConfig.AndroidConfig.FILERESOURCES;// 截图保存的路径
                // 定义图片的名称
                String fileName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + i + ".jpg";
                int width = 480;  // 定义任意大小
                int height = 800;
                // 创建缩略图变量 调用压缩方法
                Bitmap photo = ImageUtil.getSmallBitmap(path.get(i), width, height);
                ImageUtil.savaImage(CY_XDRecordActivity.this, photo, strImgPath + fileName);
                // In single-image mode the first photo is added and any later one overwrites slot
                // 0, so bspLists stays at one entry.
                if (bspLists.size() == 0) {
                    bspLists.add(strImgPath + fileName);
                } else {
                    bspLists.set(0, strImgPath + fileName);
                }
            }
            imagePickerAdapter.notifyDataSetChanged();
            // The upload starts right after the list refresh. Because success_image is rebuilt, a
            // replaced photo's old URL is dropped.
            initImage();
        }
    }

    private void initImage() {
        // A new list instead of clear(): earlier URLs are discarded and every path in bspLists is
        // uploaded again.
        success_image = new ArrayList<>();
        for (int i = 0; i < bspLists.size(); i++) {
            uploadPic(bspLists.get(i));
        }
    }

    private void uploadPic(String path) {
        String url = SystemConfig.URL.webuploader;
        LogUtil.e("url", url);
        // Shares progressDialog with addData, so the message is set again on each use.
        progressDialog.setMessage("正在上传图片，请稍候");
        progressDialog.show();
        RequestParams params = new RequestParams(url);
        params.setMultipart(true);
        // The compressed file is sent as the multipart field file_upload.
        params.addBodyParameter("file_upload", new File(path));
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                // The dialog closes before parsing, so a parse failure does not leave it showing.
                progressDialog.cancel();
                try {
                    ImageUploadEntity imageUploadEntity = JSONHelper.getObject(result, ImageUploadEntity.class);
                    if (imageUploadEntity != null) {
                        // Only a non-empty msg is kept as an uploaded URL; a null entity adds
                        // nothing and tells the user. Exceptions are only logged, so nothing is
                        // added for them.
                        if (imageUploadEntity.getMsg().length() > 0) {
                            success_image.add(imageUploadEntity.getMsg());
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
                // A failed upload adds no URL, so a checktype 2 submit stays blocked until a later
                // pick uploads successfully.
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

    private void initDate() {
        // Fills the method picker. If it fails, the activity offers to finish, because dismethod
        // has no fallback.
        getUnitData();
        // true means a first-page load: it shows the spinner and replaces the list. page is still
        // 1 here.
        updateListData(true);
    }

    private void initAdatper() {
        // The guard keeps a single adapter instance if this runs again.
        if (mAdapter == null) {
            // Relies on mContext, which initView set earlier in onCreate.
            mAdapter = new CommonAdapter<LT_SCSListEntity.ListObjectBean>(mContext, R.layout.food_lt_scs_list_item, mList) {

                @RequiresApi(api = Build.VERSION_CODES.N)
                @Override
                protected void convert(ViewHolder holder, LT_SCSListEntity.ListObjectBean entity, int position) {
                    String entname = entity.getEntname();
                    String fzr = entity.getFzr();
                    String phone = entity.getPhone();
                    String regno = entity.getRegno();
                    // Under EVN 0, 2 or 22 the four text fields arrive encoded and are decoded
                    // with SystemConfig.String_key. Other values show them as received.
                    if (SystemConfig.EVN == 0 || SystemConfig.EVN == 2 || SystemConfig.EVN == 22) {
                        entname = Encoder.decode(SystemConfig.String_key, entname);
                        fzr = Encoder.decode(SystemConfig.String_key, fzr);
                        phone = Encoder.decode(SystemConfig.String_key, phone);
                        regno = Encoder.decode(SystemConfig.String_key, regno);
                    }
                    holder.setText(R.id.food_sc_scs_list_tv_title, entname);
                    // Person and phone share one line; for example "A" and "123" show as "A |
                    // 123".
                    holder.setText(R.id.food_sc_scs_list_tv_summary, fzr + " | " + phone);
                    holder.setText(R.id.food_sc_scs_list_tv_id, regno);
                    holder.setText(R.id.food_sc_scs_list_tv_time, TimeTools.cutTime(entity.getCreatetime()));
                    if (entity.getIscomplete().equals("Y")) {
                        holder.setText(R.id.food_sc_scs_list_tv_iscomplete, "证照完整");
                    } else {
                        holder.setText(R.id.food_sc_scs_list_tv_iscomplete, "证照不完整");
                    }
                    holder.setVisible(R.id.food_sc_scs_list_tv_iscomplete, false);
                    // The decoded values are captured in final locals for the click listener.
                    // addData encodes regno again before sending it.
                    String finalEntname = entname;
                    String finalRegno = regno;
                    holder.setOnClickListener(R.id.food_sc_scs_list_layout, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            food_sc_edt_7.setText(finalEntname);
                            // The regno goes in the tag rather than the text, because addData
                            // reads disentregno from getTag.
                            food_sc_edt_7.setTag(finalRegno);
                            food_sc_sp_record_layout_list.setVisibility(View.GONE);
                        }
                    });
                }
            };
        }
        //设置布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initView() {
        mContext = this;
        setProgressDialog();
        intent = getIntent();
        ccwb_common_title_bar_tv_title.setText("消毒记录");
        if (checktype != 2) {
            // Only checktype 2 uses photos. Otherwise the photo section is hidden and submit
            // leaves out picpath.
            food_cy_pic_layout.setVisibility(View.GONE);
        } else {
            xd_xdwp_tv.setText("消毒场所");
            food_sc_edt_1.setHint("消毒场所");
        }
        StringTool.setEditTextInhibitInputSpeChat(food_sc_edt_1, 20);
        StringTool.setEditTextInhibitInputSpeChat(food_sc_edt_4,20);
        StringTool.setEditTextInhibitInputSpeChat(food_sc_edt_5,10);
        StringTool.setEditTextInhibitInputSpeChat(food_sc_edt_6,15);
        StringTool.updateLabelTextView(this, new int[]{R.id.xd_xdwp_tv, R.id.xd_xdrq_tv, R.id.xd_xdfs_tv, R.id.food_sc_tv_7});
    }

    /**
     * 1-based page of the enterprise list. onRefresh resets it to 1, and load-more raises it
     * before each request.
     */
    private int page = 1;

    private void updateListData(final boolean pullToRefresh) {
        String url = SystemConfig.URL.CY_GetReDisinft;
        RequestParams params = new RequestParams(url);
        // Pages are 10 rows; the hasMore test below compares against the same 10.
        params.addBodyParameter("rows", "10");
        params.addBodyParameter("page", page + "");
        params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        // A refresh turns on the swipe spinner; a load-more resets the footer to its completed
        // state before the request.
        if (pullToRefresh)
            showLoading();
        else
            onLoadMoreComplete();
        // A one-element array lets the anonymous callback set a flag that onFinished reads
        // afterwards.
        final boolean[] hasMore = {false};
        LogUtil.e("param", params.toString());
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                // Any response first shows the list and hides the empty view, which undoes an
                // earlier onLoadError.
                mRecyclerView.setVisibility(View.VISIBLE);
                llViewDefault.setVisibility(View.GONE);
                LogUtil.e("json", result);
                // An empty body changes nothing else here, but onFinished still settles the
                // spinner or footer.
                if (!StringTool.isEmpty(result)) {
                    try {
                        LT_SCSListEntity listResult = JsonUtils.deserialize(result, LT_SCSListEntity.class);

                        // On session expiry it opens password login and exits through
                        // CustomApplication.manager. The return skips list handling, while
                        // onFinished still runs.
                        if ("usertimeout".equals(listResult.getErrMessage())) {
                            Intent intent = new Intent(mContext, CY_PwdLoginActivity.class);
                            startActivity(intent);
                            Toast.makeText(mContext, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                            CustomApplication.manager.exit();
                            return;
                        }

                        // A false flag shows the empty view for a refresh and a load-more alike.
                        if (listResult.isTerminalExistFlag()) {
                            if (!ListUtils.isEmpty(listResult.getListObject())) {
                                // A refresh replaces the contents; a load-more appends.
                                if (pullToRefresh)
                                    mList.clear();
                                mList.addAll(listResult.getListObject());
                                mAdapter.notifyDataSetChanged();
                                // For example, 10 rows set hasMore and footer loading stays on,
                                // while 7 rows leave it false and the footer ends.
                                hasMore[0] = listResult.getListObject().size() >= 10;
                            } else {
                                // An empty later page only leaves hasMore false. An empty first
                                // page clears the list and shows the empty view.
                                if (pullToRefresh) {
                                    mList.clear();
                                    mAdapter.notifyDataSetChanged();
                                    onLoadError();
                                }
                            }
                        } else {
                            onLoadError();
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(mContext, "暂无数据，请稍候再试", Toast.LENGTH_SHORT).show();
                ex.printStackTrace();
                // For example, if page 3 fails it returns to 2, so the next load-more or reload
                // asks for 3 again.
                if (!pullToRefresh)
                    page--;
                // This also turns load-more off after a failed refresh, until onRefresh turns it
                // back on.
                onLoadMoreError();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // A load-more request that returned a full page leaves loading on; any other
                // load-more ends by turning further loading off. onRefresh turns it back on.
                if (pullToRefresh)
                    hideLoading();
                else if (hasMore[0])
                    onLoadMoreComplete();
                else
                    onLoadMoreEnd();
            }
        });
    }

    private void bindUnitView() {
        // The names array follows dictionary order, so a chosen index maps straight back through
        // getData().get(which).
        String[] type = new String[spUnitEntity.getData().size()];
        for (int i = 0; i < spUnitEntity.getData().size(); i++) {
            type[i] = spUnitEntity.getData().get(i).getDname();
        }
        spUnitDialog = new AlertDialog.Builder(this);
        // Index 0 is pre-checked, matching the default set at 536.
        spUnitDialog.setSingleChoiceItems(type, 0, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                food_sc_edt_3.setText(spUnitEntity.getData().get(which).getDname());
                food_sc_edt_3.setTag(spUnitEntity.getData().get(which).getDvalue());
                dialog.cancel();
            }
        });
        // The first entry is preset, so dismethod has a value without user action. An empty
        // dictionary throws here, and getUnitData's catch shows the finish dialog.
        food_sc_edt_3.setText(spUnitEntity.getData().get(0).getDname());
        food_sc_edt_3.setTag(spUnitEntity.getData().get(0).getDvalue());
        food_sc_edt_3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each tap reuses the same builder, so the list reflects the dictionary loaded
                // once at startup.
                spUnitDialog.show();
            }
        });
    }

    private void setProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("系统提示");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("获取详细信息中....");
        // Cancellable, so the user can dismiss the dialog while the request continues; the
        // callbacks cancel it again harmlessly.
        progressDialog.setCancelable(true);
    }

    private void addData() {
        String url = SystemConfig.URL.CY_XD_ADD;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("userid", SystemUtils.getSharedPreferences(this, "userid"));
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        params.addBodyParameter("disitem", food_sc_edt_1.getText().toString());
        params.addBodyParameter("disdate", food_sc_edt_2.getText().toString());
        // Sends the dictionary value from the tag, not the displayed method name.
        params.addBodyParameter("dismethod", food_sc_edt_3.getTag().toString());
        params.addBodyParameter("disusename", food_sc_edt_4.getText().toString());
        params.addBodyParameter("disusecnt", food_sc_edt_5.getText().toString());
        String disperson = food_sc_edt_6.getText().toString();
        String disentname = food_sc_edt_7.getText().toString();
        // The regno comes from the tag that an enterprise row click set.
        String disentregno = food_sc_edt_7.getTag().toString();
        // Same environment test as the list adapter, so these three values are encoded with the
        // key the list decodes with.
        if (SystemConfig.EVN == 0 || SystemConfig.EVN == 2 || SystemConfig.EVN == 22) {
            disperson = Encoder.encode(SystemConfig.String_key, disperson);
            disentname = Encoder.encode(SystemConfig.String_key, disentname);
            disentregno = Encoder.encode(SystemConfig.String_key, disentregno);
        }
        params.addBodyParameter("disperson", disperson);
        params.addBodyParameter("disentname", disentname);
        params.addBodyParameter("disentregno", disentregno);
        params.addBodyParameter("disquan", food_sc_edt_8.getText().toString());
        // checktype is always sent; picpath is added only for type 2.
        params.addBodyParameter("checktype", String.valueOf(checktype));
        if (checktype == 2)
            params.addBodyParameter("picpath", buspicpath);
        LogUtil.e("param", params.toString());
        progressDialog.setMessage("正在提交数据，请稍候");
        progressDialog.show();
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                progressDialog.cancel();
                try {
                    BaseEntity baseEntity = JSONHelper.getObject(result, BaseEntity.class);
                    // When the flag is set, the server message is shown and the activity closes;
                    // otherwise the message is shown and the form stays for editing.
                    if (baseEntity.isTerminalExistFlag()) {
                        Toast.makeText(CY_XDRecordActivity.this, baseEntity.getErrMessage(), Toast.LENGTH_LONG).show();
                        finish();
                    } else {
                        Toast.makeText(CY_XDRecordActivity.this, baseEntity.getErrMessage(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e("error", e.toString());
                    // Parsing failed after a response arrived, so the entry may have been saved.
                    // The toast asks the user to check the records.
                    Toast.makeText(CY_XDRecordActivity.this, "提交结果解析失败，请稍后核对记录", Toast.LENGTH_LONG).show();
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

    private View.OnClickListener addClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Checks run in order: item, date, enterprise. The first empty one gets a toast and
            // nothing is sent; the other fields are optional.
            if (StringTool.isEmpty(food_sc_edt_1.getText().toString())) {
                Toast.makeText(CY_XDRecordActivity.this, "请输入消毒物品名称", Toast.LENGTH_SHORT).show();
            } else if (StringTool.isEmpty(food_sc_edt_2.getText().toString())) {
                Toast.makeText(CY_XDRecordActivity.this, "请选择消毒日期", Toast.LENGTH_SHORT).show();
            } else if (StringTool.isEmpty(food_sc_edt_7.getText().toString())) {
                Toast.makeText(CY_XDRecordActivity.this, "请选择消毒企业", Toast.LENGTH_SHORT).show();
            } else {
                // buspicpath is rebuilt from success_image on every submit, so later image
                // changes are picked up.
                buspicpath = "";
                if (checktype == 2 && TextUtils.isEmpty(buspicpath)) {
                    // Type 2 needs at least one uploaded URL. A picked photo whose upload failed
                    // does not count.
                    if (success_image.size() == 0) {
                        Toast.makeText(CY_XDRecordActivity.this, "请输入上传图片", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        // String.join needs API 26. Both branches separate entries with commas:
                        // ["a","b"] gives "a,b" here and below.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            buspicpath = String.join(",", success_image);
                        } else {
                            for (int i = 0; i < success_image.size(); i++) {
                                buspicpath += (i > 0 ? "," : "") + success_image.get(i);
                            }
                        }
                    }
                }
                // Reached only after every check passes; buspicpath is final at this point.
                addData();
            }
        }
    };
    private View.OnClickListener showDateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only food_sc_edt_2 uses this listener; choseTag 0 sends the picked date to it.
            switch (v.getId()) {
                case R.id.food_sc_edt_2:
                    choseTag = 0;
                    break;
            }
            datePickerDialog.show();
        }
    };
    private View.OnClickListener dateCloseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            datePickerDialog.dismiss();
        }
    };
    private View.OnClickListener dateSelectClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            //处理有效期日期
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            String time = datePickerDialog.getFormattedDate(format);
            long diff = TimeTools.dateDiff(mNowDay, time, "yyyy-MM-dd", "day");
            LogUtil.e("TAG", "当前时间==" + mNowDay + "---选择时间===" + time + "----间隔天数==" + diff);
            // A positive day difference from mNowDay to the chosen date is rejected. The dialog
            // stays open and the field keeps its value; today gives 0 and passes.
            if (TimeTools.dateDiff(mNowDay, time, "yyyy-MM-dd", "day") > 0) {
                Toast.makeText(getApplicationContext(), "请选择有效期日期小于或等于今天日期", Toast.LENGTH_SHORT).show();
            } else {
                if (choseTag == 0) {
                    food_sc_edt_2.setText(time);
                }
                datePickerDialog.dismiss();
            }
        }
    };

    private void getUnitData() {
        String url = SystemConfig.URL.getDictInfo;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        // dtype RE_DISMETHOD selects the disinfection-method dictionary; only userkey is sent.
        params.addBodyParameter("dtype", "RE_DISMETHOD");
        LogUtil.e("params", params.toString());
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                try {
                    // Parsing and binding share the try, so a bad body, a null entity or an empty
                    // list all end in the finish dialog.
                    spUnitEntity = JSONHelper.getObject(result, C_SPUnitEntity.class);
                    bindUnitView();
                } catch (Exception e) {
                    e.printStackTrace();
                    showCustomDialogFinish("获取消毒方式失败，请重新进入");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("HTTPERROR", ex.toString());
                // A network failure ends the same way as a parse failure, since the form cannot
                // submit without a method.
                showCustomDialogFinish("获取消毒方式失败，请重新进入");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void showLoading() {
        mSwipeRefreshLayout.setRefreshing(true);
    }

    private void hideLoading() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    //加载更多完成
    private void onLoadMoreComplete() {
        // Marks the footer done while keeping load-more enabled.
        mRecyclerView.loadMoreComplete();
    }

    //数据加载失败
    private void onLoadMoreError() {
        mRecyclerView.loadMoreError();
        // After an error, load-more stays off until onRefresh turns it back on.
        mRecyclerView.setCanloadMore(false);
    }

    //数据全部加载完毕
    private void onLoadMoreEnd() {
        // After the last page, load-more stays off until onRefresh turns it back on.
        mRecyclerView.loadMoreEnd();
        mRecyclerView.setCanloadMore(false);
    }

    public void onLoadError() {
        // Swaps the list for the default info view; a later successful response swaps them back.
        mRecyclerView.setVisibility(View.GONE);
        llViewDefault.setVisibility(View.VISIBLE);
        tvDefaultInfo.setText(getResources().getString(R.string.str_default_info));
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        page = 1;
        updateListData(true);
        // Re-enables load-more, which an earlier end or error may have turned off.
        mRecyclerView.setCanloadMore(true);
    }
}
