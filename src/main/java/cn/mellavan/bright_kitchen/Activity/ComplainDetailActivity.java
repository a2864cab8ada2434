/*
 * Shows one complaint's details and lets the user post a reply to it. onCreate binds the views
 * first. initData then reads the user key from shared preferences and the complaint id and status
 * from the intent, hides either the reply rows or the reply button, sets up a three-column image
 * grid over mLists, and posts the detail request. On a good response, bindView fills the text
 * views from the first data item, adds its picture paths to mLists and refreshes the grid. The
 * reply button opens a CommentPop; non-empty text goes to doComComment, which posts the reply
 * behind a blocking progress dialog and closes the screen when the server flags success.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.Encoder;
import cn.mellavan.common.util.ImageUtil;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.ListUtils;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.common.util.StringTool;
import cn.mellavan.common.util.StringUtils;
import cn.mellavan.common.util.TimeTools;
import cn.mellavan.cybiz.app.common.entity.ynentity.YN_ComplainDetailResult;
import cn.mellavan.cybiz.app.common.widget.CommentPop;
import cn.mellavan.ltbiz.app.common.entity.BaseEntity;
import cn.mellavan.recyclerview_adapter.CommonAdapter;
import cn.mellavan.recyclerview_adapter.base.ViewHolder;
import cn.mellavan.scbiz.app.ui.R;

import com.balysv.materialripple.MaterialRippleLayout;
import com.bumptech.glide.Glide;
import com.shehuan.niv.NiceImageView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 投诉建议详情
 */
@SuppressLint("NonConstantResourceId")
public class ComplainDetailActivity extends CustomActivity {
    @BindView(R.id.ccwb_common_title_bar_layout_left)
    LinearLayout ccwbCommonTitleBarLayoutLeft;
    @BindView(R.id.ccwb_common_title_bar_tv_title)
    TextView ccwbCommonTitleBarTvTitle;
    @BindView(R.id.toolbar_right_btn)
    TextView toolbarRightBtn;
    @BindView(R.id.food_common_title_bar_right_tv)
    TextView foodCommonTitleBarRightTv;
    @BindView(R.id.food_common_title_bar_right_image)
    ImageView foodCommonTitleBarRightImage;
    @BindView(R.id.common_title_bar_layout_right)
    LinearLayout commonTitleBarLayoutRight;
    @BindView(com.gallerix.y_15_self_check.R.id.titlebar)
    LinearLayout titlebar;
    @BindView(R.id.tv_comp_person)
    TextView tvCompPerson;
    @BindView(R.id.tv_comp_date)
    TextView tvCompDate;
    @BindView(R.id.tv_comp_is)
    TextView tvCompIs;
    @BindView(R.id.tv_comp_content)
    TextView tvCompContent;
    @BindView(R.id.ll_path)
    LinearLayout llPath;
    @BindView(R.id.food_cy_ybz_pic_layout)
    LinearLayout foodCyYbzPicLayout;
    @BindView(R.id.tv_comp_deal_time)
    TextView tvCompDealTime;
    @BindView(R.id.pre_btn_add)
    MaterialRippleLayout preBtnAdd;
    @BindView(R.id.tv_item_comment)
    TextView tvItemComment;
    @BindView(R.id.ll_com_deal_time)
    LinearLayout llComDealTime;
    @BindView(R.id.ll_com_deal_info)
    LinearLayout llComDealInfo;
    @BindView(R.id.tv_comp_phone)
    TextView tvCompPhone;
    @BindView(R.id.tv_comp_ques)
    TextView tvCompQues;
    @BindView(com.gallerix.y_15_self_check.R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Set to this activity in onCreate and used by the adapter, Glide, the popup and the reply
     * toasts.
     */
    private Context mContext;
    /**
     * Image paths shown by the grid. The adapter holds this same list, so bindView adds to it in
     * place and then notifies the adapter, and each item click passes the list to
     * ImageUtil.enlargeImage.
     */
    private List<String> mLists = new ArrayList<>();
    private CommonAdapter<String> mAdapter;
    /**
     * Read from shared preferences under "userkey" and sent as the userkey field with both the
     * detail request and the reply request.
     */
    private String userKey;
    /**
     * The intent's int extra "complaintid" turned into a string, so a missing extra is sent as
     * "0".
     */
    private String complaintid;
    /**
     * Created once in onCreate and reused by doComComment. It cannot be cancelled by the user, so
     * it stays up until a reply callback cancels it.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complain_detail);
        // Views must be bound before initData runs, because initData changes the visibility of
        // bound views and attaches the adapter to mRecyclerView.
        ButterKnife.bind(this);
        mContext = this;
        initData();
        initTitleBar();
        setProgressDialog();
        initView();
        initListener();
    }

    private void setProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("系统提示");
        // 进度条类型-圆形
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("正在加载，请稍候");
        progressDialog.setCancelable(false);
    }

    private void initListener() {

    }

    private void initView() {
    }

    private void initData() {
        userKey = SystemUtils.getSharedPreferences(this, "userkey");
        int inId = getIntent().getIntExtra("complaintid", 0);
        complaintid = String.valueOf(inId);
        // Status "1" hides the reply time and reply content rows, and any other non-empty status
        // hides the reply button. A missing or empty status leaves all three visible.
        String type = getIntent().getStringExtra("status");
        if (!StringTool.isEmpty(type)) {
            if ("1".equals(type)) {
                //待处理，没有回复信息
                llComDealTime.setVisibility(View.GONE);
                llComDealInfo.setVisibility(View.GONE);
            } else {
                //已处理，隐藏回复按钮
                tvItemComment.setVisibility(View.GONE);
            }
        }
        // The adapter is built only once and renders mLists, which stays empty until the detail
        // response arrives.
        if (mAdapter == null) {
            mAdapter = new CommonAdapter<String>(mContext, R.layout.item_remote_view, mLists) {
                @Override
                @RequiresApi(api = Build.VERSION_CODES.N)
                protected void convert(ViewHolder holder, final String path, final int position) {

                    // Hides the caption in each item layout so that only the picture shows.
                    holder.setVisible(R.id.tv_info, false);
                    NiceImageView media = holder.getView(R.id.iv_remote_img);
                    // An empty path leaves the image view with nothing loaded into it.
                    if (!StringTool.isEmpty(path)) {
                        Glide.with(mContext).load(path)
                                .into(media);
                    }
                    // The click hands ImageUtil.enlargeImage the whole list and this item's index,
                    // with titlebar as the view argument.
                    holder.setOnClickListener(R.id.ll_item_remote, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //放大图片
                            ImageUtil.enlargeImage(mContext, titlebar, mLists, position);
                        }
                    });
                }
            };
            // Three columns, so seven pictures fill rows of 3, 3 and 1.
            GridLayoutManager rightManager = new GridLayoutManager(mContext, 3);
            mRecyclerView.setLayoutManager(rightManager);
            mRecyclerView.setAdapter(mAdapter);
        }
        // The request is sent last, after the adapter exists, because bindView calls
        // notifyDataSetChanged on mAdapter.
        getDtypeData();
    }

    /**
     * Posts userkey and complaintid as form body fields to the complaint detail URL.
     */
    private void getDtypeData() {
        String url = SystemConfig.URL.YN_COMPLAINT_DETAIL_URL;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("userkey", userKey);
        params.addBodyParameter("complaintid", complaintid);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                try {
                    //解析后台返回的值，其中有接口执行成功与否的标志
                    YN_ComplainDetailResult statusItemResult = JSONHelper.getObject(result, YN_ComplainDetailResult.class);
                    assert statusItemResult != null;
                    // Views are filled only when isTerminalExistFlag is true. Otherwise nothing is
                    // shown and no message appears.
                    if (statusItemResult.isTerminalExistFlag()) {
                        bindView(statusItemResult.getData());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e("error", e.toString());
                }
            }


            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("HTTPERROR", ex.toString());
                // A network failure only shows a short toast, and the screen keeps whatever it
                // already had.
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

    @RequiresApi(api = Build.VERSION_CODES.N)
    private void bindView(List<YN_ComplainDetailResult.DataBean> dataList) {
        // Only the first item of the data list is shown, and an empty list leaves every view
        // unchanged.
        if (!ListUtils.isEmpty(dataList)) {
            YN_ComplainDetailResult.DataBean bean = dataList.get(0);
            String username = bean.getUsername();
            String phone = bean.getPhone();
            String touSuRen;
            // The phone is shown as the complainant when the username is empty, and the username
            // is shown otherwise.
            if (StringUtils.isEmpty(username)) {
                touSuRen = phone;
            } else {
                touSuRen = username;
            }
            // When EVN is 0, 2 or 22, the chosen value is passed through Encoder.decode with
            // SystemConfig.String_key before it is shown. For any other EVN it is shown as
            // received.
            if (SystemConfig.EVN == 0 || SystemConfig.EVN == 2|| SystemConfig.EVN == 22) {
                touSuRen = Encoder.decode(SystemConfig.String_key, touSuRen);
            }
            //投诉人
            tvCompPerson.setText(touSuRen);
            //投诉详情
            try {
                // The question is URL-decoded as UTF-8, so "a%20b+c" displays as "a b c". On
                // UnsupportedEncodingException the question view keeps its layout text.
                String detais = URLDecoder.decode(bean.getQuestion(), "UTF-8");
                tvCompQues.setText(detais);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            //电话
            if (TextUtils.isEmpty(phone)) {
                // An empty phone is replaced by the "未留电话" label and is never decoded. A non-empty
                // phone gets the same EVN-dependent decode as the name.
                phone = "未留电话";
            } else {
                if (SystemConfig.EVN == 0 || SystemConfig.EVN == 2|| SystemConfig.EVN == 22) {
                    phone = Encoder.decode(SystemConfig.String_key, phone);
                }
            }
            tvCompPhone.setText(phone);
            //投诉时间
            tvCompDate.setText(TimeTools.cutTime(bean.getCreatetime()));
            //回复状态
            if ("1".equals(bean.getStatus())) {
                // Status "1" reads as pending, and every other value, including null, reads as
                // replied.
                tvCompIs.setText("待处理");
            } else {
                tvCompIs.setText("已回复");
            }
            //回复时间
            tvCompDealTime.setText(TimeTools.cutTime(bean.getDealtime()));
            //回复内容
            tvCompContent.setText(bean.getDealinfo());
            //图片
            String[] picpaths = bean.getPicpath();
            // Null and empty paths are skipped, so {"", "u1", null} adds only "u1". Paths are
            // appended to whatever mLists already holds.
            for (String  picpath: picpaths) {
                if(picpath != null && !picpath.equals("")){
                    mLists.add(picpath);
                }
            }
            // Makes the grid rebind after the in-place additions to mLists.
            mAdapter.notifyDataSetChanged();
        }
    }

    private void initTitleBar() {
        ccwbCommonTitleBarTvTitle.setText(getResources().getString(R.string.str_complain_detail));
    }

    /**
     * Only tv_item_comment is routed here, through the listener that the binding class attaches.
     */
    @OnClick({R.id.tv_item_comment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_item_comment:
                //回复信息
                comcommentPop(tvItemComment, mContext);
                break;
        }
    }

    /**
     * 评论弹窗
     */
    private void comcommentPop(TextView com, Context context) {
        // The anonymous subclass supplies clickpost, which reads the popup's EditText. The popup
        // is dismissed whether or not text was entered.
        new CommentPop(context, com, "回复信息") {
            @Override
            protected void clickpost(EditText edit) {
                //获取评论内容
                if (!StringTool.isEmpty(edit.getText().toString())) {
                    doComComment(edit.getText().toString());
                } else {
                    Toast.makeText(getApplicationContext(), "回复内容不能为空", Toast.LENGTH_SHORT).show();
                }
                this.dismiss();
            }
        };
    }

    /**
     * Sends userkey, complaintid and the reply text as dealinfo. The shared progress dialog gets a
     * new message and stays up until the success or error callback cancels it.
     */
    private void doComComment(String dealinfo) {
        String url = SystemConfig.URL.YN_COMPLAINT_REPLY_URL;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("userkey", userKey);
        params.addBodyParameter("complaintid", complaintid);
        params.addBodyParameter("dealinfo", dealinfo);
        LogUtil.e("url", url);
        progressDialog.setMessage("正在提交数据，请稍候");
        progressDialog.show();
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                // The dialog is cancelled before parsing, so a parse failure cannot leave it
                // showing.
                progressDialog.cancel();
                try {
                    //解析后台返回的值，其中有接口执行成功与否的标志
                    BaseEntity baseEntity = JSONHelper.getObject(result, BaseEntity.class);
                    if (baseEntity != null) {
                        // Both outcomes show the server's errMessage in a long toast, but only a
                        // true flag closes this screen.
                        if (baseEntity.isTerminalExistFlag()) {
                            Toast.makeText(mContext, baseEntity.getErrMessage(), Toast.LENGTH_LONG).show();
                            finish();
                        } else {
                            Toast.makeText(mContext, baseEntity.getErrMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e("error", e.toString());
                }
            }


            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("HTTPERROR", ex.toString());
                Toast.makeText(getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT).show();
                // On a network failure the dialog is closed and the screen stays open, so the user
                // can try again.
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
