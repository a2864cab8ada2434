/*
 * Shows the user's dish categories in a four-column grid and lets the user add, edit or delete
 * them. onCreate injects the views, builds the progress dialog, reads the user id and key from
 * shared preferences, and creates the adapter over mLeftLists. onResume reloads that list from the
 * server each time the screen comes back, so changes made on DishesTypeEnterActivity appear on
 * return. Tapping a cell opens the entry screen with that category attached, and the add button
 * opens it with nothing attached. A delete asks for confirmation, posts the category with optype
 * "3", and reloads the list when the response flag is set.
 */
package cn.mellavan.cybiz.app.ui.rcgl;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.JSONHelper;
import cn.mellavan.common.util.JsonUtils;
import cn.mellavan.common.util.ListUtils;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.cybiz.app.common.entity.rcgl.CY_DishesTypeBean;
import cn.mellavan.cybiz.app.common.entity.rcgl.CY_DishesTypeResult;
import cn.mellavan.ltbiz.app.common.entity.BaseEntity;
import cn.mellavan.recyclerview_adapter.CommonAdapter;
import cn.mellavan.recyclerview_adapter.base.ViewHolder;
import cn.mellavan.scbiz.app.ui.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 功能描述: 菜品类别管理
 */
public class DishesTypeManageActivity extends CustomActivity {
    /**
     * Set in onCreate and used as the context for the adapter, intents, dialogs and success
     * toasts, including inside the HTTP callbacks.
     */
    private Context mContext;

    @ViewInject(R.id.ccwb_common_title_bar_tv_title)
    private TextView ccwbCommonTitleBarTvTitle; // 主标题居中


    @ViewInject(R.id.sort_right_rv)
    private RecyclerView mRecyclerView;

    @ViewInject(R.id.common_title_bar_layout_right)
    private LinearLayout commonTitleBarLayoutRight; // 右边menu按钮父容器


    @ViewInject(R.id.toolbar_right_btn)
    private TextView toolbar_right_btn; // 右边添加按钮


    /**
     * The adapter keeps this list by reference, so getDtypeData refills it in place and then
     * notifies; assigning a new list would leave the grid showing the old one.
     */
    private List<CY_DishesTypeBean> mLeftLists = new ArrayList<>();
    private CommonAdapter<CY_DishesTypeBean> mLeftAdapter;
    /**
     * Both values are read once in initData and sent with every request this screen makes.
     */
    private String userId;
    private String userKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dishes_type_enter);
        x.view().inject(this); // 必须放在setContentView之后
        mContext = this;
        // This and the calls after it touch injected views, so they must come after the inject
        // call above.
        initTitleBar();
        // Must run before any delete, because delData shows this dialog.
        setProgressDialog();
        initData();
        initView();
        initRecyclerView();
        initListener();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume follows onCreate, so the adapter exists before the load callback notifies it.
        getDtypeData();
    }

    private void initData() {
        userId = SystemUtils.getSharedPreferences(this, "userid");
        userKey = SystemUtils.getSharedPreferences(this, "userkey");
    }

    private void initListener() {
        // No extras are added, so the entry screen opens without a "dishesType" entry, unlike the
        // edit path below.
        toolbar_right_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 跳转到添加的界面
                Intent intent = new Intent(mContext, DishesTypeEnterActivity.class);
                startActivity(intent);
            }
        });
    }

    private void initRecyclerView() {
        // The guard creates the adapter and layout manager only once for this activity.
        if (mLeftAdapter == null) {
            mLeftAdapter = new CommonAdapter<CY_DishesTypeBean>(mContext, R.layout.item_delete_left_rview,
                    mLeftLists) {
                @Override
                protected void convert(ViewHolder holder, final CY_DishesTypeBean fatherBean, int position) {
                    // Only the name view is shown in each cell, and the type label is hidden.
                    holder.setVisible(R.id.tv_dishes_type, true);
                    holder.setVisible(R.id.tv_left_type, false);
                    holder.setText(R.id.tv_dishes_type, fatherBean.getName());
                    holder.setBackgroundRes(R.id.tv_dishes_type, R.drawable.shape_white_corner_4dp);
                    holder.setOnClickListener(R.id.item_sort_left_type, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // 跳转到修改的界面
                            Intent intent = new Intent(mContext, DishesTypeEnterActivity.class);
                            Bundle bundle = new Bundle();
                            // The bean is passed as a Serializable under the key "dishesType".
                            bundle.putSerializable("dishesType", fatherBean);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });
                    holder.getView(R.id.delete_img).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only the positive button starts the delete; the negative button has
                            // no listener and just closes the dialog.
                            new AlertDialog.Builder(mContext).setTitle("确定删除该菜品类型？").setView(null)
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            delData(fatherBean);
                                        }
                                    }).setNegativeButton("取消", null).show();
                        }
                    });

                }
            };

            // A span count of 4 puts four categories on each row, so 10 categories fill three rows
            // holding 4, 4 and 2.
            GridLayoutManager rightManager = new GridLayoutManager(mContext, 4);
            mRecyclerView.setLayoutManager(rightManager);
            mRecyclerView.setAdapter(mLeftAdapter);

        }
    }
    /**
     * 功能描述：删除菜品类型
     */
    private void delData(CY_DishesTypeBean typeBean) {
        String url = SystemConfig.URL.CY_ADD_DISHES_TYPE;
        // The request sends a new bean with only the user id, name, remarks and id copied from the
        // shown one.
        CY_DishesTypeBean bean = new CY_DishesTypeBean();
        bean.setUserid(userId);
        bean.setName(typeBean.getName());
        bean.setRemarks(typeBean.getRemarks());
        bean.setId(typeBean.getId());
        String preJson = JsonUtils.serialize(bean);

        final RequestParams params = new RequestParams(url);
        params.addBodyParameter("jsonObject", preJson);
        params.addBodyParameter("userkey", userKey);
        // The body carries the serialized bean under "jsonObject", the user key, and optype "3".
        params.addBodyParameter("optype", "3");

        LogUtil.e("url", url);
        // This replaces the default loading text. The dialog cannot be cancelled with the back
        // key, so it stays up until onSuccess or onError cancels it.
        progressDialog.setMessage("正在提交数据，请稍候");
        progressDialog.show();
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                // The dialog is closed before parsing, so a parse failure does not leave it on
                // screen.
                progressDialog.cancel();

                try {
                    BaseEntity baseEntity = JSONHelper.getObject(result, BaseEntity.class);
                    // Both branches show the server's message, but only a set flag triggers a
                    // reload of the list.
                    if (baseEntity.isTerminalExistFlag()) {
                        Toast.makeText(mContext, baseEntity.getErrMessage(), Toast.LENGTH_LONG).show();
                        getDtypeData();
                    } else {
                        Toast.makeText(mContext, baseEntity.getErrMessage(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    // A parse failure is only logged, and the user sees no message.
                    e.printStackTrace();
                    LogUtil.e("error", e.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("HTTPERROR", ex.toString());
                // The application context is used for this toast, while success toasts use
                // mContext.
                Toast.makeText(getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT).show();
                progressDialog.cancel();
            }

            // Cancellation and completion need no handling here.
            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }


    private void initView() {
    }

    // 提交数据时显示的进度弹出框
    private ProgressDialog progressDialog;

    /**
     * The dialog is built once in onCreate and shared by every delete request.
     */
    private void setProgressDialog() {
        progressDialog = new ProgressDialog(this);
        // 设置进度条风格，风格为圆形，旋转的
        progressDialog.setTitle("系统提示");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // 设置ProgressDialog 提示信息
        progressDialog.setMessage("正在加载，请稍候");
        // 设置ProgressDialog 是否可以按退回按键取消
        progressDialog.setCancelable(false);
    }

    private void initTitleBar() {
        // The title comes from a string resource, and the right-hand button is made visible with
        // the label "添加".
        ccwbCommonTitleBarTvTitle.setText(getResources().getString(R.string.str_dishes_type2));
        toolbar_right_btn.setVisibility(View.VISIBLE);
        toolbar_right_btn.setText("添加");

    }

    /**
     * 获取菜品类型
     */
    private void getDtypeData() {
        // No progress dialog is shown while the list loads.
        String url = SystemConfig.URL.CY_GET_DISHES_TYPE;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("userkey", userKey);
        params.addBodyParameter("userid", userId);

        LogUtil.e("url", url);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                LogUtil.e("json", result);
                try {
                    CY_DishesTypeResult dType = JSONHelper.getObject(result, CY_DishesTypeResult.class);
                    // A null result leaves the current items in place; an empty data list clears
                    // them.
                    if (dType != null) { // 刷新
                        // The clear happens only inside the non-null branch, so a parse exception
                        // or null result keeps the old items.
                        mLeftLists.clear();
                        if (!ListUtils.isEmpty(dType.getData())) {
                            mLeftLists.addAll(dType.getData());
                        }
                        mLeftAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e("error", e.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("HTTPERROR", ex.toString());
                // On a network error only a toast appears, and the current grid stays as it is.
                Toast.makeText(getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT).show();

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
