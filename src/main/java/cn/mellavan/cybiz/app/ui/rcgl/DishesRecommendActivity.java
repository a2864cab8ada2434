/*
 * Shows dishes grouped by type in two linked lists: a vertical list of types on the left and a
 * two-column grid of the selected type's dishes on the right. Every onResume posts the user id and
 * key to the menu-list URL, refills both lists from the reply and selects the first type. Tapping
 * a type swaps the grid to that type's children. Dish taps, the title bar's add button and the
 * add-type link open editor screens, and a confirmed delete posts the dish with optype 3 and then
 * reruns onResume to reload. Both network calls share one progress dialog created in onCreate.
 */
package cn.mellavan.cybiz.app.ui.rcgl;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.base.CustomApplication;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.JsonUtils;
import cn.mellavan.common.util.ListUtils;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.common.util.StringTool;
import cn.mellavan.cybiz.app.common.entity.rcgl.CY_DishesEnter;
import cn.mellavan.cybiz.app.common.entity.rcgl.CY_DishesResult;
import cn.mellavan.cybiz.app.common.widget.GridDividerItemDecoration;
import cn.mellavan.cybiz.app.ui.activity.CY_PwdLoginActivity;
import cn.mellavan.ltbiz.app.common.entity.BaseEntity;
import cn.mellavan.recyclerview_adapter.CommonAdapter;
import cn.mellavan.recyclerview_adapter.base.ViewHolder;
import cn.mellavan.scbiz.app.ui.R;

import com.bumptech.glide.Glide;
import com.google.gson.JsonSyntaxException;
import com.shehuan.niv.NiceImageView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * @Description：菜谱推荐
 */
public class DishesRecommendActivity extends CustomActivity {

    @ViewInject(R.id.ccwb_common_title_bar_tv_title)
    private TextView ccwbCommonTitleBarTvTitle;
    @ViewInject(R.id.sort_left_rv)
    private RecyclerView mLeftRecyclerView;
    @ViewInject(R.id.sort_right_rv)
    private RecyclerView mRightRecyclerView;

    @ViewInject(R.id.common_title_bar_layout_right)
    private LinearLayout commonTitleBarLayoutRight;
    @ViewInject(R.id.toolbar_right_btn)
    private TextView toolbar_right_btn;
    @ViewInject(R.id.tv_add_type)
    private TextView tvAddType;

    /**
     * Both adapters are built over mLeftLists and mRightLists. The code below refills these same
     * instances with clear and addAll and then notifies the adapters, rather than assigning new
     * lists.
     */
    private CommonAdapter<CY_DishesResult.DataBean> mLeftAdapter;
    private CommonAdapter<CY_DishesResult.DataBean.ChildrenBean> mRightAdapter;
    private List<CY_DishesResult.DataBean> mLeftLists = new ArrayList<>();
    private List<CY_DishesResult.DataBean.ChildrenBean> mRightLists = new ArrayList<>();

    private Context mContext;
    private ProgressDialog progressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dishes_recommend);
        // Order matters here. Injection must come before initTitleBar and initRecyclerView, which
        // use the injected views. The dialog must exist before onResume calls updateListData,
        // which shows it.
        x.view().inject(this);
        mContext = this;
        initTitleBar();
        setProgressDialog();
        initView();
        initRecyclerView();

        initListener();
    }

    private void initListener() {
        toolbar_right_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, DishesEnterActivity.class);
                startActivity(intent);
            }
        });
        tvAddType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, DishesTypeManageActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Loading here rather than in onCreate refreshes the lists each time this screen comes back to
     * the foreground, for example after an editor opened from it is closed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    private void initData() {
        updateListData();
    }

    /**
     * The null checks stop repeated calls from replacing the adapters or adding a second divider
     * decoration to the grid.
     */
    private void initRecyclerView() {
        // 初始化左边列表
        if (mLeftAdapter == null) {
            mLeftAdapter = new CommonAdapter<CY_DishesResult.DataBean>(mContext, R.layout.sort_left_rview, mLeftLists) {

                @Override
                protected void convert(final ViewHolder holder, final CY_DishesResult.DataBean fatherBean, int position) {
                    holder.setText(R.id.tv_left_type, fatherBean.getName());
                    // The checked flag decides the highlight: a white background with the blue
                    // text color when selected, otherwise the gray background with the tab text
                    // color. Both branches set colors, so a recycled row never keeps the previous
                    // row's highlight.
                    if (fatherBean.isChecked()) {
                        holder.setBackgroundColor(R.id.item_sort_left_type, Color.WHITE);
                        holder.setTextColor(R.id.tv_left_type, ContextCompat.getColor(mContext, R.color.color_38afff));
                    } else {
                        holder.setBackgroundColor(R.id.item_sort_left_type, ContextCompat.getColor(mContext, R.color.white_gray));
                        holder.setTextColor(R.id.tv_left_type, ContextCompat.getColor(mContext, R.color.tab_text));
                    }
                    holder.setOnClickListener(R.id.item_sort_left_type, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Single selection: the grid is refilled with this type's children,
                            // every type is unchecked and then this one is checked, and both
                            // adapters redraw.
                            mRightLists.clear();
                            mRightLists.addAll(fatherBean.getChildren());
                            for (CY_DishesResult.DataBean bean : mLeftLists) {
                                bean.setChecked(false);
                            }
                            fatherBean.setChecked(true);
                            mLeftAdapter.notifyDataSetChanged();
                            mRightAdapter.notifyDataSetChanged();
                        }
                    });
                }
            };
            LinearLayoutManager leftManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            mLeftRecyclerView.setLayoutManager(leftManager);
            mLeftRecyclerView.setAdapter(mLeftAdapter);
        }
        // 初始化右边列表
        if (mRightAdapter == null) {
            mRightAdapter = new CommonAdapter<CY_DishesResult.DataBean.ChildrenBean>(mContext, R.layout.item_delete_right_rview, mRightLists) {

                @Override
                protected void convert(ViewHolder holder, final CY_DishesResult.DataBean.ChildrenBean sortBena, int position) {
                    holder.setText(R.id.tv_info, sortBena.getName());
                    NiceImageView media = holder.getView(R.id.iv_notice);
                    // Only the string that StringTool.getPingString returns for separator ',' and
                    // index 0 is loaded. With no picpath the drawable is cleared, so a recycled
                    // cell does not show another dish's image.
                    if (!StringTool.isEmpty(sortBena.getPicpath())) {
                        String path = StringTool.getPingString(sortBena.getPicpath(), ",", 0);
                        Glide.with(mContext).load(path).into(media);
                    } else {
                        media.setImageDrawable(null);
                    }
                    holder.setOnClickListener(R.id.ll_item_sort, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Passes the tapped dish itself as a Serializable under the key
                            // dishes. The title bar's add button opens the same screen without
                            // extras.
                            Intent intent = new Intent(mContext, DishesEnterActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("dishes", sortBena);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });
                    holder.getView(R.id.delete_img).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Deletion runs only from the positive button. The negative button has
                            // no listener and just closes the dialog.
                            new AlertDialog.Builder(mContext).setTitle("确定删除该菜品？").setView(null).setPositiveButton("确定",
                                    new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    delData(sortBena);
                                }
                            }).setNegativeButton("取消", null).show();
                        }
                    });
                    // The status label is set only for cpstatus 0 (blue, 发布) and 1 (red, 下架). Any
                    // other value leaves whatever text and color the recycled holder last had.
                    if ("0".equals(sortBena.getCpstatus())) {
                        holder.setText(R.id.sort_right_rview_ispub_tv, "发布");
                        holder.setTextColor(R.id.sort_right_rview_ispub_tv, Color.rgb(0, 0, 200));
                    } else if ("1".equals(sortBena.getCpstatus())) {
                        holder.setTextColor(R.id.sort_right_rview_ispub_tv, Color.rgb(250, 20, 20));
                        holder.setText(R.id.sort_right_rview_ispub_tv, "下架");
                    }
                    holder.setText(R.id.sort_right_rview_price_tv, sortBena.getPrice() + "元");
                }
            };
            // The grid has two columns, and the divider decoration is also given 2 along with the
            // point color.
            GridLayoutManager rightManager = new GridLayoutManager(mContext, 2);

            mRightRecyclerView.setLayoutManager(rightManager);
            mRightRecyclerView.addItemDecoration(new GridDividerItemDecoration(2, ContextCompat.getColor(mContext, R.color.bg_point_normal)));
            mRightRecyclerView.setAdapter(mRightAdapter);

        }
    }

    /**
     * Builds a CY_DishesEnter that copies id, user id, name, type id and remarks from the dish.
     * Its picpath is StringTool.getFileName of the stored path, or empty when there is none. The
     * bean is posted as jsonObject, with the saved userkey and optype 3, to the add-dishes URL.
     */
    private void delData(final CY_DishesResult.DataBean.ChildrenBean sortBena) {
        String url = SystemConfig.URL.CY_ADD_DISHES;
        String picPath = "";
        //获取食品信息并转成json格式
        CY_DishesEnter bean = new CY_DishesEnter();
        bean.setId(sortBena.getId());
        bean.setUserid(sortBena.getUserid());
        bean.setName(sortBena.getName());
        bean.setTypeid(sortBena.getTypeid());
        if (!StringTool.isEmpty(sortBena.getPicpath())) {
            picPath = StringTool.getFileName(sortBena.getPicpath());
        }
        bean.setPicpath(picPath);
        bean.setRemarks(sortBena.getRemarks());
        String preJson = JsonUtils.serialize(bean);

        //请求参数
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("jsonObject", preJson);
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(mContext, "userkey"));
        params.addBodyParameter("optype", "3");
        LogUtil.e("url", url);
        LogUtil.e("param", params.toString());
        progressDialog.setMessage("正在提交数据，请稍候");
        progressDialog.show();
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                // The dialog is closed in onSuccess and in onError because onFinished is empty. On
                // success the reply is parsed as BaseEntity, and its message is toasted whichever
                // way the flag goes.
                progressDialog.cancel();

                try {
                    BaseEntity baseEntity = JSONHelper.getObject(result, BaseEntity.class);
                    if (baseEntity.isTerminalExistFlag()) {

                        Toast.makeText(mContext, baseEntity.getErrMessage(), Toast.LENGTH_LONG).show();
                        // Only when the flag is true is onResume called directly, which reruns
                        // initData and updateListData to reload both lists from the server.
                        onResume();
                    } else {
                        Toast.makeText(mContext, baseEntity.getErrMessage(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e("error", e.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network failures show a short toast and close the dialog without reloading.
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

    private void initView() {

    }

    //设置进度提示对话框
    private void setProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("系统提示");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("正在加载，请稍候");
        // Not cancelable, so the back key cannot dismiss the spinner; only the request callbacks
        // close it.
        progressDialog.setCancelable(false);
    }

    /**
     * 获取菜品列表数据
     */
    private void updateListData() {

        // Posts userid and userkey from shared preferences. The dialog shown here is closed in
        // onFinished, which xUtils runs after success, error or cancel.
        String url = SystemConfig.URL.CY_MENU_LIST;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("userid", SystemUtils.getSharedPreferences(mContext, "userid"));
        params.addBodyParameter("userkey", SystemUtils.getSharedPreferences(mContext, "userkey"));
        LogUtil.e("ddsfec", "updateListData: " + SystemUtils.getSharedPreferences(mContext, "userid"));
        progressDialog.show();
        LogUtil.e("param", params.toString());
        LogUtil.e("url", url);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                // An empty body is ignored, and only JsonSyntaxException is caught while parsing.
                if (!StringTool.isEmpty(result)) {
                    try {
                        CY_DishesResult listResult = JsonUtils.deserialize(result, CY_DishesResult.class);
                        // An errMessage of usertimeout starts the login screen, shows a toast
                        // asking the user to log in again, and calls
                        // CustomApplication.manager.exit().
                        if ("usertimeout".equals(listResult.getErrMessage())) {
                            Intent intent = new Intent(DishesRecommendActivity.this, CY_PwdLoginActivity.class);
                            startActivity(intent);
                            Toast.makeText(DishesRecommendActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                            CustomApplication.manager.exit();
                        } else if (listResult.isTerminalExistFlag()) {
                            // Missing data leaves the previously shown lists in place.
                            if (listResult.getData() != null) {
                                // Both lists are rebuilt from the reply, and the first type is
                                // checked with its children shown. Because the types are freshly
                                // parsed objects, any earlier selection resets to the first type.
                                // If the data list is empty, both panes end up empty.
                                mLeftLists.clear();
                                mLeftLists.addAll(listResult.getData());
                                mRightLists.clear();
                                if (listResult.getData().size() != 0) {
                                    mRightLists.addAll(listResult.getData().get(0).getChildren());
                                    listResult.getData().get(0).setChecked(true);
                                }
                                mLeftAdapter.notifyDataSetChanged();
                                mRightAdapter.notifyDataSetChanged();
                            }
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();

                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors only show a toast; the lists keep their previous contents.
                Toast.makeText(mContext, "暂无数据，请稍候再试", Toast.LENGTH_SHORT).show();
                ex.printStackTrace();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                progressDialog.cancel();
            }
        });
    }


    private void initTitleBar() {
        // Shows the right-hand toolbar button labelled 添加, which initListener wires to open
        // DishesEnterActivity.
        toolbar_right_btn.setVisibility(View.VISIBLE);
        toolbar_right_btn.setText("添加");

        ccwbCommonTitleBarTvTitle.setText(getResources().getString(R.string.str_dishes));
    }

}
