/*
 * Shows a paged list of evaluations for the logged-in user, loaded from a server endpoint with
 * xUtils HTTP posts, and lets the user filter, search, reply, complain and pin rows. The shared
 * state is page, mContent, mType and mLists. A filter change, a reply filter tap, an Enter-key
 * search or a swipe all go through onRefresh, which resets page to 1 and replaces the list.
 * Scrolling to the end or tapping reload increments page and appends. onCreate must bind views
 * before any init method runs, and initView creates the adapter that initRecyclerView and initData
 * then rely on.
 */
package cn.mellavan.cybiz.app.ui.rcgl;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.mellavan.bright_kitchen.bean.StickBean;
import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.base.CustomApplication;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.Encoder;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.JsonUtils;
import cn.mellavan.common.util.KeyboardUtil;
import cn.mellavan.common.util.ListUtils;
import cn.mellavan.common.util.LoadingUtils;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.common.util.StringTool;
import cn.mellavan.common.util.TimeTools;
import cn.mellavan.cybiz.app.common.entity.rcgl.CY_EvaluateEnter;
import cn.mellavan.cybiz.app.common.entity.rcgl.CY_EvaluateResult;
import cn.mellavan.cybiz.app.common.widget.AdvertiseLinearLayoutManager;
import cn.mellavan.cybiz.app.common.widget.CommentPop;
import cn.mellavan.cybiz.app.common.widget.ComplaintPop;
import cn.mellavan.cybiz.app.loadmore.LoadMoreFooter;
import cn.mellavan.cybiz.app.loadmore.LoadMoreListener;
import cn.mellavan.cybiz.app.loadmore.LoadMoreRecyclerView;
import cn.mellavan.cybiz.app.ui.activity.CY_PwdLoginActivity;
import cn.mellavan.ltbiz.app.common.entity.BaseEntity;
import cn.mellavan.recyclerview_adapter.CommonAdapter;
import cn.mellavan.recyclerview_adapter.base.ViewHolder;
import cn.mellavan.scbiz.app.ui.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.JsonSyntaxException;
import com.gallerix.y_15_self_check.util.okhttps.IBeanCallBack;
import com.gallerix.y_15_self_check.util.okhttps.OKHttp3Task;
import com.shehuan.niv.NiceImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 评价记录列表展示
 */
@SuppressLint("NonConstantResourceId")
public class EvaluateRecordActivity extends CustomActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * The 1-based page number sent as pageno. onRefresh resets it to 1, and load-more and reload
     * increment it before the request. A failed load-more decrements it again, so the same page is
     * asked for next time.
     */
    private int page = 1;

    @ViewInject(R.id.ccwb_common_title_bar_tv_title)
    private TextView ccwbCommonTitleBarTvTitle;               //activity标题

    @ViewInject(R.id.ed_query)
    private EditText ed_query;

    @ViewInject(R.id.ll_spinner)
    LinearLayout ll_spinner;

    @ViewInject(com.gallerix.y_15_self_check.R.id.iv_code)
    private ImageView iv_code;

    @ViewInject(com.gallerix.y_15_self_check.R.id.food_sc_jh_edt_code)
    private EditText foodScJhEdtCode;        //输入框

    @ViewInject(R.id.sp_companytype)
    private Spinner spCompanytype;            //评价筛选选择框

    @ViewInject(R.id.ll_view_default)
    LinearLayout llViewDefault;                //视图为空

    @ViewInject(R.id.tv_default_info)
    TextView tvDefaultInfo;                    //视图为空文字

    @BindView(R.id.evaluate_radio_group)
    RadioGroup evaluateRadioGroup;

    @BindView(R.id.evaluate_1_radiobtn)
    RadioButton evaluate1Radiobtn;

    @BindView(R.id.evaluate_2_radiobtn)
    RadioButton evaluate2Radiobtn;

    @BindView(R.id.evaluate_3_radiobtn)
    RadioButton evaluate3Radiobtn;

    private Context mContext;

    @ViewInject(com.gallerix.y_15_self_check.R.id.swipeRefreshLayout)
    private SwipeRefreshLayout mSwipeRefreshLayout;

    @ViewInject(com.gallerix.y_15_self_check.R.id.recyclerView)
    private LoadMoreRecyclerView mRecyclerView;//评价列表的Recyclerview

    private String mUserId;

    private String mUserKey;

    /**
     * The search text sent as content. It changes only when Enter is pressed, so text that is
     * typed but not submitted never reaches the server.
     */
    private String mContent = "";

    /**
     * The replyflag value sent with every list request. The radio group and the spinner both write
     * it, and the empty string is sent when no reply state is chosen.
     */
    private String mType = "";

    private CommonAdapter<CY_EvaluateResult.DataBean> mAdapter;//适配器

    /**
     * The backing list handed to the CommonAdapter. The screen changes only when this list is
     * mutated and notifyDataSetChanged follows. It is cleared only by a refresh.
     */
    private List<CY_EvaluateResult.DataBean> mLists = new ArrayList<>();

    /**
     * Used only by doComComment. List refreshes show the swipe spinner instead.
     */
    private ProgressDialog progressDialog;               //正在加载的组件

    private AdvertiseLinearLayoutManager mLinearLayoutManager;

    private CustomPopWindow mPopWindow;

    /**
     * Written by the soft-keyboard observer and read by the query box click listener, so the
     * keyboard is not requested again while it is already open.
     */
    public boolean isKeyboardVisible;

    private ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_record);
        // ButterKnife fills the @BindView radio fields and xUtils fills the @ViewInject fields.
        // Both must run after setContentView and before the init calls below, or those calls would
        // see null views.
        ButterKnife.bind(this);
        x.view().inject(this);
        mContext = this;
        //声明标题栏
        initTitleBar();
        //正在加载的组件
        setProgressDialog();
        //初始化视图
        initView();
        //初始化recycleview
        initRecyclerView();
        //监听器
        initListener();
        //初始化数据
        initData();

    }

    /**
     * The dialog is not cancelable, so Back cannot dismiss it. It stays up until doComComment
     * cancels it in a callback.
     */
    private void setProgressDialog() {
        //正在加载的组件
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("系统提示");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("正在加载，请稍候");
        progressDialog.setCancelable(false);
    }

    /**
     * 监听器
     */
    private void initListener() {
        // When the keyboard hides, the box is reset to mContent, which drops unsubmitted edits.
        // Example: after searching "good", typing "bad" and closing the keyboard without pressing
        // Enter, the box shows "good" again.
        mOnGlobalLayoutListener = KeyboardUtil.observeSoftKeyboard(this,
                new KeyboardUtil.OnSoftKeyboardChangeListener() {
                    //判断软键盘是否弹出
                    @Override
                    public void onSoftKeyBoardChange(int softKeyboardHeight, boolean visible) {
                        isKeyboardVisible = visible;
                        if (!visible) {
                            ed_query.setText(mContent);
                        }
                        LogUtil.e("TAG", "判断软键盘是否弹出" + visible);
                    }
                });
        //录入框单击
        ed_query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isKeyboardVisible) {
                    //如果键盘没有打开
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(ed_query, 0);
                }

            }
        });

        //检索条件
        ed_query.setOnKeyListener(searchKeyListener);
        //spanner
        spCompanytype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Maps the selected label to replyflag, and any label other than the two matched
                // clears the filter. The spinner is set to GONE in initView, so the radio group is
                // the visible filter, and both write mType the same way.
                String selected = adapterView.getItemAtPosition(position).toString();
                LogUtil.e("TAG", "评价筛选==" + selected);
                if ("未回复".equals(selected)) {
                    //0:未回复 1：已回复
                    mType = "0";
                } else if ("已回复".equals(selected)) {
                    mType = "1";
                } else {
                    mType = "";
                }
                onRefresh();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        //商家id和userkey
        mUserId = SystemUtils.getSharedPreferences(mContext, "userid");
        // Read once and reused by every list request and reply. initStick reads userkey from
        // preferences again on its own.
        mUserKey = SystemUtils.getSharedPreferences(mContext, "userkey");
        //初始话list—view
        updateListData(true);
    }

    /**
     * 更新数据列表--这里是从接口取
     *
     * @param isFresh 是否是刷新，还是重新加载
     */
    private void updateListData(final boolean isFresh) {
        // Each request asks for ten items of page number page. Example: after two load-mores page
        // is 3, so the third page of ten is requested with the current content and replyflag.
        String url = SystemConfig.URL.CY_EVALTS_LIST;
        RequestParams params = new RequestParams(url);
        //请求参数
        params.addBodyParameter("pagesize", "10");
        params.addBodyParameter("pageno", page + "");
        params.addBodyParameter("userid", mUserId);
        params.addBodyParameter("userkey", mUserKey);
        params.addBodyParameter("content", mContent);
        params.addBodyParameter("replyflag", mType);

        // A refresh shows the swipe spinner. A load-more instead puts the footer back into its
        // complete state before the request is sent.
        if (isFresh) {
            showLoading();
        } else {
            onLoadMoreComplete();
        }

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Any successful response first shows the list and hides the empty view.
                // onLoadError below may hide the list again. An empty body leaves the data as it
                // is.
                mRecyclerView.setVisibility(View.VISIBLE);
                llViewDefault.setVisibility(View.GONE);
                //json值回调
                LogUtil.e("json", result);
                if (!StringTool.isEmpty(result)) {
                    //json数据
                    try {
                        CY_EvaluateResult listResult = JsonUtils.deserialize(result, CY_EvaluateResult.class);
                        // A "usertimeout" message opens the password login screen and then exits
                        // through the application's activity manager.
                        if ("usertimeout".equals(listResult.getErrMessage())) {
                            //登录失效，重新登录
                            Intent intent = new Intent(EvaluateRecordActivity.this, CY_PwdLoginActivity.class);
                            startActivity(intent);
                            Toast.makeText(EvaluateRecordActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                            //清空资源
                            CustomApplication.manager.exit();
                        } else {
                            // terminalExistFlag works as the success flag. When it is false, the
                            // empty view is shown whether this was a refresh or a load-more, and
                            // mLists is left unchanged.
                            if (listResult.isTerminalExistFlag()) {
                                //获取成功
                                if (!ListUtils.isEmpty(listResult.getData())) {
                                    // A refresh replaces the rows and a load-more appends to them.
                                    if (isFresh) {
                                        mLists.clear();
                                    }
                                    mLists.addAll(listResult.getData());
                                    //刷新列表
                                    mAdapter.notifyDataSetChanged();
                                } else {
                                    // An empty later page leaves the list as it is and marks the
                                    // end of loading. An empty first page clears it and shows the
                                    // empty view.
                                    if (isFresh) {
                                        mLists.clear();
                                        mAdapter.notifyDataSetChanged();
                                        onLoadError();
                                    } else {
                                        onLoadMoreEnd();
                                    }
                                }
                            } else {
                                onLoadError();
                            }
                        }
                    } catch (JsonSyntaxException e) {
                        // Unparseable JSON is logged and reported, and the list keeps its previous
                        // contents.
                        e.printStackTrace();
                        Toast.makeText(mContext, "暂无数据，请稍候再试", Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(mContext, "暂无数据，请稍候再试", Toast.LENGTH_SHORT).show();
                ex.printStackTrace();
                // This undoes the increment made by the load-more or reload listener, and a
                // refresh keeps page at 1. Example: page goes from 2 to 3, the request fails and
                // page returns to 2, then tapping reload sets it to 3 again.
                if (!isFresh) {
                    page--;
                }
                // Puts the footer into its error state and disables load-more, so paging resumes
                // only through reload or onRefresh.
                onLoadMoreError();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // A refresh hides the swipe spinner. A load more sets its end state in onSuccess
                // only when the returned page is empty.
                if (isFresh) {
                    // onFinished runs after both success and error, so the swipe spinner is
                    // cleared either way.
                    hideLoading();
                }
            }
        });
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        mSwipeRefreshLayout.setColorSchemeResources(com.baidu.ocr.ui.R.color.colorAccent);
        // Pulling down calls this activity's onRefresh.
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                updateListData(false);//加载更多数据
            }
        });

        mRecyclerView.setOnClickReloadListener(new LoadMoreFooter.OnClickReloadListener() {
            @Override
            public void onClickReload() {
                // The footer's reload tap increments page just as onLoadMore does, which pairs
                // with the decrement in onError.
                page++;
                updateListData(false);//加载更多
            }
        });

    }

    /**
     * 初始化视图
     */
    private void initView() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_menu, null);
        mPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .create();

        //初始化下拉框数据
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(mContext,
                android.R.layout.simple_spinner_dropdown_item,
                getResources().getStringArray(R.array.ajlytypearr));
        // The spinner is filled from a string array resource and then hidden.
        spCompanytype.setAdapter(arrayAdapter);
        spCompanytype.setVisibility(View.GONE);

        //评价筛选事件监听
        evaluateRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps each radio button to replyflag: the first clears the filter and the other
                // two select "0" and "1". Every change reloads from page 1.
                switch (checkedId) {
                    case R.id.evaluate_1_radiobtn:
                        mType = "";
                        break;
                    case R.id.evaluate_2_radiobtn:
                        mType = "0";
                        break;
                    case R.id.evaluate_3_radiobtn:
                        mType = "1";
                        break;
                }

                onRefresh();
            }
        });

        // The guard keeps the adapter and layout manager from being rebuilt. mLinearLayoutManager
        // is created here and is later used by the pin click to scroll.
        if (mAdapter == null) {
            mAdapter = new CommonAdapter<CY_EvaluateResult.DataBean>(mContext,
                    R.layout.item_evaluate_view, mLists) {
                @RequiresApi(api = Build.VERSION_CODES.N)
                @Override
                protected void convert(ViewHolder holder, CY_EvaluateResult.DataBean bean, int position) {
                    String optname = bean.getOptname();
                    // For the listed EVN values the operator name is decoded with Encoder and the
                    // shared key. Other environments show the name as received.
                    if (SystemConfig.EVN == 0 || SystemConfig.EVN == 2 || SystemConfig.EVN == 22) {
                        // 解码操作人名称
                        optname = Encoder.decode(SystemConfig.String_key, optname);
                    }

                    holder.setText(R.id.tv_opt_name, optname);
                    holder.setText(R.id.tv_opt_time, TimeTools.cutTime(bean.getCreatetime()));
                    holder.setText(R.id.tv_comment, bean.getComment());

                    ImageView imageHead = holder.getView(R.id.iv_head);
                    RequestOptions options = new RequestOptions()
                            .fallback(R.drawable.head)//url为空时显示
                            .error(R.drawable.head);//加载失败时显示

                    Glide.with(mContext).load(bean.getUserpicpath()).apply(options).into(imageHead);

                    RecyclerView imgRecyclerView = (RecyclerView) holder.getView(R.id.img_recyclerView);
                    //星级
                    RatingBar rating = holder.getView(R.id.ratingBar);
                    rating.setRating((float) bean.getPingfen());
                    //图片
                    List<String> mPicList = new ArrayList<>();
                    // getPingString is called with the comma separator and index i. The loop keeps
                    // each non-empty result and stops at the first empty one or after nine calls.
                    // Example: if indexes 0 and 1 return paths and index 2 returns empty, the grid
                    // gets two images.
                    if (!StringTool.isEmpty(bean.getPicpath())) {
                        //默认支持九张图片
                        for (int i = 0; i < 9; i++) {
                            String picPath = StringTool.getPingString(bean.getPicpath(), ",", i);
                            if (!StringTool.isEmpty(picPath)) {
                                mPicList.add(picPath);
                            }
                            if (StringTool.isEmpty(picPath)) {
                                break;
                            }

                        }
                    }
                    // Each bind builds a new picture adapter for this row's grid.
                    setPicRecycler(imgRecyclerView, mPicList);

                    //加载评论回复
                    if (!ListUtils.isEmpty(bean.getReplysList())) {
                        //评论已回复
                        holder.setText(R.id.tv_reply, bean.getReplysList().get(0).getComment());
                        holder.setVisible(R.id.tv_item_comment, false);
                        holder.setVisible(R.id.ll_reply, true);
                        holder.setVisible(R.id.view_line, true);
                    } else {
                        //评论未回复
                        holder.setVisible(R.id.tv_item_comment, true);
                        holder.setVisible(R.id.ll_reply, false);
                        holder.setVisible(R.id.view_line, false);
                    }

                    //评论弹框
                    TextView comm = holder.getView(R.id.tv_item_comment);
                    holder.setOnClickListener(R.id.tv_item_comment, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            comcommentPop(comm, bean, mContext);
                        }
                    });

                    //置顶recyclerview
                    holder.setOnClickListener(R.id.tv_item_top, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //点击条目上升
                            CY_EvaluateResult.DataBean cyBean = mLists.get(position);
                            mLists.remove(position);
                            mLists.add(0, cyBean);
                            mAdapter.notifyDataSetChanged();
                            // After the move, index 0 holds the tapped item, so this is its id.
                            String stickId = mLists.get(0).getId();
                            initStick(stickId);
                            mLinearLayoutManager.smoothScrollToPosition(mRecyclerView, null, 0);
                        }
                    });

                    //申诉弹框
                    TextView complain = holder.getView(R.id.tv_item_complain);
                    holder.setOnClickListener(R.id.tv_item_complain, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            complaintPop(complain, bean, mContext);
                        }
                    });

                }
            };
            mLinearLayoutManager = new AdvertiseLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            mRecyclerView.setLayoutManager(mLinearLayoutManager);
            mRecyclerView.setAdapter(mAdapter);
        }

    }


    /**
     * 置顶
     *
     * @param stickId
     */
    private void initStick(String stickId) {
        //加载进度条控件
        LoadingUtils.newInstance(this, false);

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        params.put("id", "" + stickId);
        OKHttp3Task.newInstance(params, getMainLooper()).test()
                .responseBean(SystemConfig.URL.COMMENT_TOP, new IBeanCallBack<StickBean>() {
                    @Override
                    public void success(String result, StickBean stickBean) {
                        //回调信息
                        LoadingUtils.hideDialog();
                        // A false flag shows a failure toast. The fail callback only hides the
                        // dialog and shows no message.
                        if (stickBean.isTerminalExistFlag()) {
                            //置顶成功
                            Toast.makeText(mContext, "置顶成功", Toast.LENGTH_SHORT).show();
                        } else {
                            //置顶失败
                            Toast.makeText(mContext, "置顶失败", Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void fail(String result) {
                        //回调信息
                        LoadingUtils.hideDialog();
                    }
                });

    }


    /**
     * 回复弹框
     *
     * @param com
     * @param bean
     * @param context
     */
    private void comcommentPop(TextView com, CY_EvaluateResult.DataBean bean, Context context) {
        // Anchored to the tapped text view. Empty input only shows a toast, and the popup is
        // dismissed whether or not anything was posted.
        new CommentPop(context, com, null) {
            @Override
            protected void clickpost(EditText edit) {
                if (!StringTool.isEmpty(edit.getText().toString())) {
                    //把参数存入接口
                    doComComment(edit.getText().toString(), mUserId, bean.getId());
                } else {
                    Toast.makeText(getApplicationContext(), "回复内容不能为空", Toast.LENGTH_SHORT).show();
                }
                dismiss();
            }
        };
    }

    /**
     * 实现申诉弹框
     *
     * @param img
     * @param bean
     * @param context
     */
    private void complaintPop(TextView img, CY_EvaluateResult.DataBean bean, Context context) {
        // The complaint text is posted through doComComment, the same request a reply uses, with
        // optype "1".
        new ComplaintPop(context, img, null) {
            @Override
            protected void clickpost(EditText edit) {
                if (!StringTool.isEmpty(edit.getText().toString())) {
                    //把参数存入接口
                    doComComment(edit.getText().toString(), mUserId, bean.getId());
                } else {
                    Toast.makeText(getApplicationContext(), "申诉内容不能为空", Toast.LENGTH_SHORT).show();
                }
                dismiss();
            }
        };
    }

    /**
     * 回复
     *
     * @param recontent
     * @param mruid
     * @param mid
     */
    private void doComComment(String recontent, String mruid, String mid) {
        String url = SystemConfig.URL.CY_REPLY_EVALTS;
        // The evaluation id goes in as plid and the text as comment. The bean is serialized to
        // JSON and sent as the jsonObject field.
        CY_EvaluateEnter bean = new CY_EvaluateEnter();
        bean.setUserid(mruid);
        bean.setPlid(mid);
        bean.setComment(recontent);

        String preJson = JsonUtils.serialize(bean);
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("jsonObject", preJson);
        params.addBodyParameter("optype", "1");
        params.addBodyParameter("userkey", mUserKey);

        LogUtil.e("url", url);

        // The message is overwritten on every submit. Because the dialog is not cancelable, it
        // stays until onSuccess or onError cancels it.
        progressDialog.setMessage("正在提交数据，请稍候");
        progressDialog.show();
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                progressDialog.cancel();


                try {
                    // On success the server's errMessage text is shown as the toast, and the list
                    // is refreshed so the new reply appears. A null entity shows nothing. Parse
                    // exceptions are only logged.
                    BaseEntity baseEntity = JSONHelper.getObject(result, BaseEntity.class);
                    if (baseEntity != null) {
                        if (baseEntity.isTerminalExistFlag()) {
                            //提交成功
                            Toast.makeText(mContext, baseEntity.getErrMessage(), Toast.LENGTH_LONG).show();
                            onRefresh();
                        } else {
                            //提交失败
                            Toast.makeText(mContext, "评价失败", Toast.LENGTH_LONG).show();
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

    // 实现图片展示
    private void setPicRecycler(RecyclerView imgRecyclerView, List<String> list) {
        // Reuses the sort_right_rview item layout: it hides that layout's text and other image
        // views and shows only iv_notice_2, laid out in a three-column grid.
        CommonAdapter<String> mPicAdapter = new CommonAdapter<String>(mContext, R.layout.sort_right_rview, list) {
            @Override
            protected void convert(ViewHolder holder, String str, int position) {
                holder.setVisible(R.id.tv_info, false);
                holder.setVisible(R.id.iv_notice, false);
                holder.setVisible(R.id.sort_right_rview_ispub_tv, false);
                holder.setVisible(R.id.sort_right_rview_price_tv, false);
                holder.setVisible(R.id.iv_notice_2, true);
                NiceImageView media = holder.getView(R.id.iv_notice_2);
                Glide.with(mContext).load(str).into(media);
            }
        };

        //表格布局管理器
        GridLayoutManager rightManager = new GridLayoutManager(mContext, 3);
        imgRecyclerView.setLayoutManager(rightManager);
        imgRecyclerView.setAdapter(mPicAdapter);
    }

    /**
     * 初始化标题栏组件
     */
    private void initTitleBar() {
        ccwbCommonTitleBarTvTitle.setText(getResources().getString(R.string.str_evaluate));
        // Shows the search bar container and hides the code icon.
        ll_spinner.setVisibility(View.VISIBLE);
        iv_code.setVisibility(View.GONE);
        ed_query.setHint("请输入评价内容");
    }

    private void showLoading() {
        // The swipe layout's spinner is this screen's refresh indicator.
        mSwipeRefreshLayout.setRefreshing(true);
    }

    private void hideLoading() {
        mSwipeRefreshLayout.setRefreshing(false);
    }


    /**
     * 上拉刷新完成
     */
    private void onLoadMoreComplete() {
        mRecyclerView.loadMoreComplete();
    }

    /**
     * 上拉刷新错误-----点击重新加载
     */
    private void onLoadMoreError() {
        mRecyclerView.loadMoreError();
        // Turning load-more off keeps scrolling from firing new requests until reload or
        // onRefresh.
        mRecyclerView.setCanloadMore(false);
    }

    /**
     * 上拉刷新结束------数据加载完成没有更多
     */

    private void onLoadMoreEnd() {
        mRecyclerView.loadMoreEnd();
        // Set when a load-more returns an empty page. onRefresh turns load-more back on.
        mRecyclerView.setCanloadMore(false);//没有更多
    }

    /**
     * 数据为空显示空白页面
     */
    public void onLoadError() {
        mRecyclerView.setVisibility(View.GONE);
        llViewDefault.setVisibility(View.VISIBLE);
        tvDefaultInfo.setText(getResources().getString(R.string.str_default_info));
    }

    /**
     * 再次加载数据
     */
    @Override
    public void onRefresh() {
        // page is reset before the request is built, and load-more is re-enabled so that an
        // earlier end or error state does not block paging in the new result set.
        page = 1;
        updateListData(true);
        mRecyclerView.setCanloadMore(true);
    }

    private View.OnKeyListener searchKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Acts only on ACTION_DOWN, so one Enter press runs one search rather than two.
            // Returning false leaves the key event to the EditText's own handling.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                //隐藏输入框
                ((InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                //输入框的内容
                mContent = ed_query.getText().toString();
                onRefresh();
            }
            return false;
        }
    };

}
