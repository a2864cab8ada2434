/*
 * Shows a two-column grid of picture records that the server returns for the svrcode given by the
 * launching intent. The screen also offers date filtering, pull-to-refresh, paged loading,
 * deletion and a full-screen picture viewer. Every load goes through requestData, which reads the
 * query field and the shared page counter, posts the request with xUtils, and either replaces or
 * appends to mList before notifying the CommonAdapter built in initAdapter. onResume, a picked
 * date, pull-to-refresh and a successful delete all reset page to 1 and reload, while load-more
 * advances it. Tapping a picture builds a popup pager kept in mPopupWindow, which the back key
 * closes first; the title bar's right button opens an add screen chosen by svrcode.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mellavan.bright_kitchen.adapter.VpAdapter;
import cn.mellavan.bright_kitchen.bean.CompanySelfListBean;
import cn.mellavan.bright_kitchen.widget.PinchImageView;
import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.common.util.StringTool;
import cn.mellavan.common.util.StringUtils;
import cn.mellavan.common.util.TimeTools;
import cn.mellavan.cybiz.app.loadmore.LoadMoreFooter;
import cn.mellavan.cybiz.app.loadmore.LoadMoreListener;
import cn.mellavan.cybiz.app.loadmore.LoadMoreRecyclerView;
import com.gallerix.y_15_self_check.util.DateUtil;
import cn.mellavan.recyclerview_adapter.CommonAdapter;
import cn.mellavan.recyclerview_adapter.base.ViewHolder;
import cn.mellavan.scbiz.app.ui.R;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Holds the paging and list state; svrcode, read from the launching intent, decides both the
 * server query and how each grid cell and the picture viewer behave.
 */
@SuppressLint("NonConstantResourceId")
public class CompanySelfPostListActivity extends CustomActivity {


    /**
     * Title text from the content extra; it is also forwarded as the tz extra when opening the
     * non-report add screen.
     */
    private String tz;
    /**
     * Service code sent with every list request; the literal values PrincipalPeiCan and
     * SelfCheckReport switch on special cell and viewer handling.
     */
    private String svrcode;
    private String token;

    /**
     * Backing list shared by the grid adapter and the full-screen pager; a fresh load clears it,
     * while load-more appends to it.
     */
    private List<CompanySelfListBean.DataBeanX.DataBean> mList = new ArrayList<>();
    private CommonAdapter<CompanySelfListBean.DataBeanX.DataBean> mAdapter;
    private CompanySelfPostListActivity mContext;
    /**
     * Kept as a field so that image taps inside the pager and onBackPressed can close the viewer
     * that was opened last.
     */
    private PopupWindow mPopupWindow;
    /**
     * One dialog reused for the first list load and for each delete; the response handlers cancel
     * it.
     */
    ProgressDialog progressDialog;
    @BindView(R.id.ccwb_common_title_bar_layout_left)
    LinearLayout ccwbCommonTitleBarLayoutLeft;

    @BindView(R.id.food_common_title_bar_right_image)
    ImageView foodCommonTitleBarRightImage;
    @BindView(R.id.food_common_title_bar_right_tv)
    TextView foodCommonTitleBarRightTv;
    @BindView(R.id.common_title_bar_layout_right)
    LinearLayout commonTitleBarLayoutRight;
    @BindView(R.id.ccwb_common_title_bar_tv_title)
    TextView ccwbCommonTitleBarTvTitle;
    @BindView(R.id.app_common_img_qr)
    ImageView appCommonImgQr;
    @BindView(R.id.sp_companytype)
    Spinner spCompanytype;
    @BindView(com.gallerix.y_15_self_check.R.id.food_sc_jh_edt_code)
    EditText foodScJhEdtCode;
    @BindView(com.gallerix.y_15_self_check.R.id.food_img_icon_search)
    ImageView foodImgIconSearch;
    /**
     * One-based page number sent as pageno. Pull-to-refresh, a date pick, onResume and a
     * successful delete reset it to 1; only load-more raises it.
     */
    private int page = 1;
    @BindView(com.gallerix.y_15_self_check.R.id.recyclerView)
    LoadMoreRecyclerView recyclerView;
    @BindView(com.gallerix.y_15_self_check.R.id.titlebar)
    LinearLayout titlebar;
    @BindView(com.gallerix.y_15_self_check.R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.iv_default)
    ImageView ivDefault;
    @BindView(R.id.tv_default_info)
    TextView tvDefaultInfo;
    @BindView(R.id.ll_view_default)
    LinearLayout llViewDefault;
    @BindView(R.id.ll_spinner)
    LinearLayout llSpinner;
    @BindView(R.id.toolbar_right_btn)
    TextView toolbarRightBtn;
    @BindView(R.id.ed_query)
    EditText edQuery;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_self_post_list);
        // Binding must run before any annotated view is touched below.
        ButterKnife.bind(this);
        mContext = this;
        toolbarRightBtn.setVisibility(View.VISIBLE);
        toolbarRightBtn.setText("添加");
        tz = getIntent().getStringExtra("content");
        svrcode = getIntent().getStringExtra("svrcode");
        if (!StringTool.isEmpty(tz)) {
            ccwbCommonTitleBarTvTitle.setText(tz);
        }
        token = SystemUtils.getSharedPreferences(this, "userkey");
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("系统提示");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("数据加载中....");
        progressDialog.setCancelable(true);
        // This second call replaces the loading text set two lines above, so the dialog opens
        // showing the submitting text.
        progressDialog.setMessage("正在提交数据，请稍候");
        // The dialog stays up until the first list request, issued from onResume, succeeds or
        // fails.
        progressDialog.show();
        // The adapter must exist before initRecycler attaches it; initAdapter also wires the
        // refresh, reload and load-more listeners.
        initAdapter();
        initRecycler();

        // Tapping the query field hides the keyboard and opens the date picker, so dates are
        // usually picked rather than typed.
        edQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                initTime();
            }
        });

        // The search key reloads using the typed text, and requestData checks its format.
        // Returning true consumes every editor action, not only search.
        edQuery.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    requestData(false);
                }

                return true;
            }
        });
    }

    /**
     * Opens a year-month-day picker whose latest selectable day is today; picking a date writes it
     * into the query field and reloads from page 1.
     */
    private void initTime() {
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        // Each pattern ends in a space, and Double.parseDouble trims surrounding whitespace, so a
        // month string such as "07 " parses to 7.
        SimpleDateFormat formatter =new SimpleDateFormat("yyyy ");
        String year_  = formatter.format(curDate);
        int year_int =(int) Double.parseDouble(year_);

        SimpleDateFormat formatter1 =new SimpleDateFormat("MM ");
        String mouth_  = formatter1.format(curDate);
        int mouth_int =(int) Double.parseDouble(mouth_);

        SimpleDateFormat formatter2 =new SimpleDateFormat("dd ");
        String day_  = formatter2.format(curDate);
        int day_int =(int) Double.parseDouble(day_);


        // The picker opens on the current moment.
        final Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(2000, 0, 1);
        Calendar endDate = Calendar.getInstance();
        // Calendar months are zero-based, so the parsed month is lowered by one: month 7 becomes
        // Calendar index 6, making the range end today.
        endDate.set(year_int, mouth_int-1, day_int);

        TimePickerView timePickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                edQuery.setText(getTime(date));
                // A new filter starts over from the first page, and requestData(false) then
                // replaces the whole list.
                page = 1;

                requestData(false);

            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setLabel("年","月", "日", "", "", "")//默认设置为年月日时分秒
                .isCenterLabel(false) //默认设置为true， false代表每个单位只显示当前选中的
                .setDividerColor(Color.RED) //设置分割线的颜色
                .setTextColorCenter(Color.RED)//设置选中项的颜色（显示的文字）
                .setDate(selectedDate)
                .setLineSpacingMultiplier(1.2f)//设置两横线之间的间隔倍数（让上下两行文字距离更开）
                .setTextXOffset(-10, 0, 10, 0, 0, 0)//设置X轴倾斜角度[ -90 , 90°]
                .setRangDate(startDate, endDate)//设置起始时间（最小值和最大值）
                .setDecorView(null)//非dialog模式下,设置ViewGroup, pickerView将会添加到这个ViewGroup中
                .build();
        timePickerBuilder.show();
    }

    /**
     * Produces the yyyy-MM-dd text that the invalid-date toast in requestData asks for.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }


    /**
     * Posts a request for one page of rows for svrcode; loadmore true appends the result to mList,
     * false replaces it. The placeholder view is hidden first and shown again only when a fresh
     * load has no rows or response handling throws.
     */
    private void requestData(final boolean loadmore) {
        llViewDefault.setVisibility(View.GONE);
        String url = SystemConfig.URL.CY_Company_SELF_LIST;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        params.addBodyParameter("svrcode", svrcode);

        String filterDate = edQuery.getText().toString();
        // A valid date is sent as both start and end, limiting the results to that single day.
        if (!TextUtils.isEmpty(filterDate) && DateUtil.isDateValid(filterDate)) {
            params.addBodyParameter("start", filterDate);
            params.addBodyParameter("end", filterDate);
        }else {
            // Only non-empty invalid text raises a toast; an empty field falls back to the default
            // range without a message.
            if(!TextUtils.isEmpty(filterDate) && !DateUtil.isDateValid(filterDate)){
                Toast.makeText(CompanySelfPostListActivity.this, "日期格式不正确，请输入yyyy-MM-dd", Toast.LENGTH_SHORT).show();
            }
            // The fallback range runs from the fixed start date in the code up to DateUtil's
            // current date.
            params.addBodyParameter("start", "2017-01-01");
            params.addBodyParameter("end", DateUtil.getCurrentDate());
        }

        params.addBodyParameter("pageno", page+"");
        // pageno and rows together select the slice; each load-more asks for the next ten rows.
        params.addBodyParameter("rows", "10");
        LogUtil.e("params", params.toString());
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("HTTPERROR", ex.toString());
                Toast.makeText(CompanySelfPostListActivity.this.getApplicationContext(),
                        "网络不给力", Toast.LENGTH_SHORT).show();
                // Only the dialog is dismissed here; onFinished resets the refresh and load-more
                // state.
                progressDialog.cancel();
            }

            @Override
            public void onFinished() {
                swipeRefreshLayout.setRefreshing(false);
                // Ends the footer's loading state after both fresh loads and load-more requests.
                recyclerView.loadMoreComplete();
                // Every finished request leaves load-more switched on.
                recyclerView.setCanloadMore(true);
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);

                // Cancelled before parsing, so the dialog closes even when the body cannot be
                // read.
                progressDialog.cancel();
                try {
                    CompanySelfListBean baseEntity = JSONHelper
                            .getObject(result, CompanySelfListBean.class);
                    assert baseEntity != null;
                    if (baseEntity.isFlag()) {
                        // A fresh load clears the old rows before adding, so a refresh shows no
                        // stale entries; load-more skips this and appends.
                        if (!loadmore) {
                            mList.clear();
                            // The placeholder appears only on a fresh load with no rows; an empty
                            // load-more page just adds nothing.
                            if(baseEntity.getData() == null
                                    || baseEntity.getData().getData() == null
                                    || baseEntity.getData().getData().size() == 0){
                                llViewDefault.setVisibility(View.VISIBLE);
                            }

                        }
                        // When the data part is missing, this call throws and control lands in the
                        // catch block, which shows the placeholder and empties the list.
                        mList.addAll(baseEntity.getData().getData());
                        mAdapter.notifyDataSetChanged();
                        swipeRefreshLayout.setRefreshing(false);
                    } else {

                        // A false flag leaves mList untouched and shows the server's error text.
                        Toast.makeText(CompanySelfPostListActivity.this.getApplicationContext(), baseEntity
                                .getErrMessage(), Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e("error", e.toString());
                    llViewDefault.setVisibility(View.VISIBLE);
                    mList.clear();
                }
                // Runs after both branches and after the catch, so the grid always reflects mList,
                // including when it was just emptied.
                swipeRefreshLayout.setRefreshing(false);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                // A cancelled request only stops the refresh spinner here.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecycler() {
        // Two columns of picture cells.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * 初始化Adapter
     */
    private void initAdapter() {
        // Each cell shows the record's date, its picture and a delete icon; tapping the picture
        // opens a full-screen pager inside a popup window.
        mAdapter = new CommonAdapter<CompanySelfListBean.DataBeanX.DataBean>(mContext, R.layout.item_grid_pic, mList) {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            protected void convert(ViewHolder holder, CompanySelfListBean.DataBeanX.DataBean dataBean, int position) {
                // For this code the date is followed by a meal label taken from atype: "1"
                // breakfast, "2" lunch, "3" dinner, and anything else or empty 其他. For example,
                // atype "2" shows the cut time followed by (午餐).
                if(svrcode.equals("PrincipalPeiCan")){
                    String showText = TimeTools.cutTime(dataBean.getCreated());

                    String typeText;
                    if(StringTool.isEmpty(dataBean.getAtype())){
                        typeText = "其他";
                    }else if(dataBean.getAtype().equals("1")){
                        typeText = "早餐";
                    }else if(dataBean.getAtype().equals("2")){
                        typeText = "午餐";
                    }else if(dataBean.getAtype().equals("3")){
                        typeText = "晚餐";
                    }else{
                        typeText = "其他";
                    }
                    holder.setText(R.id.item_date_tv,showText + "(" + typeText + ")");
                }else{
                    holder.setText(R.id.item_date_tv, TimeTools.cutTime(dataBean.getCreated()));
                }
                ImageView imageView = holder.getView(R.id.item_picpath_img);
                //文件抽查检查上报 特殊 可以上传多张 所以这里做处理 显示第一张~点击看大图以后显示全部
                if(svrcode.equals("SelfCheckReport")){
                    String picPath = dataBean.getPicpath();
                    List<String> picList = new ArrayList<>() ;
                    if(!StringUtils.isEmpty(picPath)){
                        // A comma marks several paths, which StringTool.getListFromPath splits;
                        // only the first goes into the cell. An empty picpath skips the Glide
                        // load.
                        if(picPath.contains(",")){
                            picList = StringTool.getListFromPath(picPath);
                        }else{
                            picList.add(picPath);
                        }
                        Glide.with(mContext).load(picList.get(0)).into(imageView);
                    }

                }else{
                    // Other codes store a single path, which Glide loads directly.
                    Glide.with(mContext).load(dataBean.getPicpath()).into(imageView);
                }




                // Delete asks for confirmation first; the record id comes from the bound row.
                holder.setOnClickListener(R.id.item_del_img, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteDailog(dataBean.getId());
                    }
                });

                holder.setOnClickListener(R.id.item_picpath_img, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A new popup and a new set of page views are built on every tap, and the
                        // field then points to the latest popup.
                        View inflate = LayoutInflater.from(mContext).inflate(R.layout.popupitem, null, false);
                        RelativeLayout layout = inflate.findViewById(R.id.rl);
                        ImageView view = inflate.findViewById(R.id.iv_black);
                        ViewPager mItem_vp = inflate.findViewById(R.id.item_vp);
                        TextView tv_pagination = inflate.findViewById(R.id.tv_pagination);
                        mPopupWindow = new PopupWindow(inflate, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        mPopupWindow.setBackgroundDrawable(null);
                        mPopupWindow.setTouchable(true);
                        // Sized to match the parent and anchored under the title bar.
                        mPopupWindow.showAsDropDown(titlebar);
                        mPopupWindow.setAnimationStyle(R.style.popwindow_anim_style);

                        //创建View存放集合
                        ArrayList<View> views = new ArrayList<>();
                        // Report records page through their own pictures, starting at the first.
                        // For example, a picpath with three comma-separated paths gives three
                        // pages and the label 当前页面:1/3.
                        if(svrcode.equals("SelfCheckReport")){
                            String picPath = dataBean.getPicpath();
                            List<String> picListStr = new ArrayList<>() ;
                            int picListSize ;
                            if(picPath.contains(",")){
                                picListStr = StringTool.getListFromPath(picPath);
                                 picListSize = picListStr.size();
                            }else{
                                picListStr.add(picPath);
                                picListSize = 1;
                            }
                            for (int i = 0; i < picListStr.size(); i++) {
                                View view1 = LayoutInflater.from(mContext).inflate(R.layout.item_viewpager, null);
                                PinchImageView iv = view1.findViewById(R.id.iv);

                                Glide.with(mContext).load(picListStr.get(i)).into(iv);

                                // Tapping any enlarged picture closes the viewer.
                                iv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mPopupWindow.dismiss();
                                    }
                                });
                                views.add(view1);
                            }
                            VpAdapter adapter = new VpAdapter(views);
                            mItem_vp.setAdapter(adapter);
                            mItem_vp.setCurrentItem(0);
                            tv_pagination.setText("当前页面:1/" + picListSize);
                            // Copied into a local that the listener captures as the page total.
                            int i = picListSize;
                            mItem_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                }

                                @Override
                                public void onPageSelected(int position) {
                                    tv_pagination.setText("当前页面:" + (position + 1) + "/" + i);
                                }

                                @Override
                                public void onPageScrollStateChanged(int state) {

                                }
                            });
                        }else {


                            //给Vp设置适配器
                            for (int i = 0; i < mList.size(); i++) {

                                // Other codes page through every loaded row's picture, with one
                                // page per item in mList.
                                View view1 = LayoutInflater.from(mContext).inflate(R.layout.item_viewpager, null);
                                PinchImageView iv = view1.findViewById(R.id.iv);

                                Glide.with(mContext).load(mList.get(i).getPicpath()).into(iv);

                                iv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mPopupWindow.dismiss();
                                    }
                                });
                                views.add(view1);
                            }
                            VpAdapter adapter = new VpAdapter(views);
                            mItem_vp.setAdapter(adapter);
                            // The pager opens on the tapped cell; tapping the third of ten loaded
                            // cells shows 当前页面:3/10.
                            mItem_vp.setCurrentItem(position);

                            tv_pagination.setText("当前页面:" + (position + 1) + "/" + mList.size());

                            mItem_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                }

                                @Override
                                public void onPageSelected(int position) {
                                    // The total counts all rows loaded so far, not only the
                                    // visible cells.
                                    tv_pagination.setText("当前页面:" + (position + 1) + "/" + mList.size());

                                }

                                @Override
                                public void onPageScrollStateChanged(int state) {

                                }
                            });

                        }
                    }
                });

            }
        };
        // Pull-to-refresh restarts at page 1 and replaces the list.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                requestData(false);
            }
        });
        // 设置加载失败的View.
        recyclerView.setOnClickReloadListener(new LoadMoreFooter.OnClickReloadListener() {

            @Override
            public void onClickReload() {
                // Load-more already advanced the page before appending, so a reload after a
                // failed page requests that same page number again.
                requestData(true);
            }
        });
        // 设置加载更多监听器.
        recyclerView.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page advances before the request, so requestData(true) appends the next
                // page's rows.
                page++;
                requestData(true);
            }
        });
    }

    /**
     * 删除
     *
     * @param id
     */
    private void deleteDailog(final String id) {
        // Confirming calls deleteItem; either button closes the dialog.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        alertDialog.setTitle("系统提示");
        alertDialog.setMessage("是否删除数据？");
        alertDialog.setPositiveButton("确定", new
                DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        deleteItem(id);
                        dialog.cancel();
                    }
                });
        alertDialog.setNegativeButton("取消", new DialogInterface
                .OnClickListener() {
            public void onClick(DialogInterface dialog,
                                int which) {
                dialog.cancel();
            }
        });
        alertDialog.show();
    }

    /**
     * 删除一条
     *
     * @param id
     */
    private void deleteItem(String id) {
        // Posts the record id to the delete endpoint; on success the list reloads from page 1, so
        // the removed row disappears.
        String url = SystemConfig.URL.CY_Company_SELF_DEL;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("userkey",
                SystemUtils.getSharedPreferences(this, "userkey"));
        params.addBodyParameter("id", id + "");
        LogUtil.e("params", params.toString());
        // Reuses the shared progress dialog, which the response handlers cancel.
        progressDialog.setMessage("正在提交数据，请稍候");
        progressDialog.show();
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("HTTPERROR", ex.toString());
                Toast.makeText(CompanySelfPostListActivity.this.getApplicationContext(),
                        "网络不给力", Toast.LENGTH_SHORT).show();
                progressDialog.cancel();
            }

            @Override
            public void onFinished() {

                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);

                progressDialog.cancel();
                try {
                    DelBean baseEntity = JSONHelper
                            .getObject(result, DelBean.class);
                    // Only terminalExistFlag decides success here; errMessage is not shown.
                    if (baseEntity.isTerminalExistFlag()) {
                        // Reset before the reload so the list restarts from the first page rather
                        // than from the last page loaded.
                        page = 1;
                        requestData(false);
                        Toast.makeText(CompanySelfPostListActivity.this.getApplicationContext(),
                                "删除成功", Toast.LENGTH_LONG).show();
                    } else {

                        Toast.makeText(CompanySelfPostListActivity.this.getApplicationContext(),
                                "删除失败", Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {
                    // A parse failure is only logged, and no toast appears.
                    e.printStackTrace();
                    LogUtil.e("error", e.toString());
                }
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @OnClick({R.id.ccwb_common_title_bar_layout_left, R.id.toolbar_right_btn})
    public void onClick(View view) {
        // The left title-bar area closes the screen; the right button opens the add screen once
        // camera permission is granted.
        switch (view.getId()) {
            case R.id.ccwb_common_title_bar_layout_left:
                finish();
                break;
            case R.id.toolbar_right_btn:
                checkpressmision(new String[]{Manifest.permission.CAMERA}, new PermissionListener() {
                    @Override
                    public void onGranted() {
                        // The launching intent is reused, so its extras, such as content, travel
                        // on to the add screen along with svrcode.
                        Intent intent = getIntent();
                        intent.putExtra("svrcode", svrcode);
                        // Report records go to CompanySelfAddActivity2; other codes go to
                        // CompanySelfImgActivity, which also receives tz and a fixed name extra.
                        if(svrcode.equals("SelfCheckReport")){
                            intent.setClass(CompanySelfPostListActivity.this, CompanySelfAddActivity2.class);
                        }else{
                            intent.setClass(CompanySelfPostListActivity.this, CompanySelfImgActivity.class);
                            intent.putExtra("tz", tz);
                            intent.putExtra("name", "你");
                        }
                        startActivity(intent);
                    }

                    @Override
                    public void onDenied(List<String> deniedPermission) {
                        Toast.makeText(mContext, "请开启相机权限", Toast.LENGTH_LONG).show();
                    }
                });

                break;
        }
    }



    @Override
    public void onBackPressed() {
        // Back first closes an open picture viewer and leaves the activity only when no viewer is
        // showing.
        if(mPopupWindow != null && mPopupWindow.isShowing()){
            mPopupWindow.dismiss();
        }else{
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and again after returning from the add screen, so the list reloads
        // from page 1 each time the activity comes to the foreground.
        page = 1;
        requestData(false);
    }

    /**
     * Holder for a list of name and picture-path pairs.
     */
    public static class PicBean {
        List<itemBean> list;

        public List<itemBean> getList() {
            return list;
        }

        public void setList(List<itemBean> list) {
            this.list = list;
        }

        public static class itemBean {
            String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPicPath() {
                return picPath;
            }

            public void setPicPath(String picPath) {
                this.picPath = picPath;
            }

            String picPath;
        }
    }

    /**
     * Shape of the delete response, which deleteItem reads through JSONHelper.
     */
    public static class DelBean {

        /**
         * deleteItem treats true as a successful delete.
         */
        private boolean terminalExistFlag;
        private String errMessage;

        public boolean isTerminalExistFlag() {
            return terminalExistFlag;
        }

        public void setTerminalExistFlag(boolean terminalExistFlag) {
            this.terminalExistFlag = terminalExistFlag;
        }

        public String getErrMessage() {
            return errMessage;
        }

        public void setErrMessage(String errMessage) {
            this.errMessage = errMessage;
        }
    }
}
