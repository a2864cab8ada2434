/*
 * Shows the company self-check menu: a vertical list of sections, each with a four-column grid of
 * items, loaded from the server once when the screen opens. onCreate binds the views and builds
 * the adapter over fatherList before it requests data. On success, the callback appends the
 * returned sections to fatherList and refreshes the list; if no sections come back, it shows the
 * failure layout instead. Tapping a grid item opens CompanySelfPostListActivity with that item's
 * content and svrcode, and each item's icon is picked by matching its text. The left title bar
 * view closes the screen.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mellavan.bright_kitchen.bean.MenuBean;
import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.LoadingUtils;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.recyclerview_adapter.CommonAdapter;
import cn.mellavan.recyclerview_adapter.base.ViewHolder;
import cn.mellavan.scbiz.app.ui.R;

import com.gallerix.y_15_self_check.util.okhttps.IBeanCallBack;
import com.gallerix.y_15_self_check.util.okhttps.OKHttp3Task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class CompanySelfExaminationActivity extends CustomActivity {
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
    @BindView(R.id.company_self_examination_recycler)
    RecyclerView companySelfExaminationRecycler;
    @BindView(R.id.common_layout_failure)
    FrameLayout common_layout_failure;

    /**
     * 父级列表
     */
    private List<MenuBean.DataBean> fatherList = new ArrayList<>();
    /**
     * Set to this activity in onCreate, before the adapter, the request or any dialog uses it.
     */
    private Context mContext;
    private CommonAdapter<MenuBean.DataBean> mMenuAdapter;
    private MenuBean bean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_self_examination);
        // Binding has to follow setContentView and come before the title text and initAdapter,
        // which both use the bound fields.
        ButterKnife.bind(this);
        mContext = CompanySelfExaminationActivity.this;
        ccwbCommonTitleBarTvTitle.setText("企业自查");
        //初始化数据
        initMenuList();
        //菜单列表
        initAdapter();
        // Paired with LoadingUtils.hideDialog, which requestData calls in both the success and the
        // failure callback.
        LoadingUtils.newInstance(mContext, false);
        //请求数据
        requestData();
    }

    private void requestData() {
        // The only parameter is the stored userkey, read from shared preferences under the same
        // name.
        HashMap<String, String> params = new HashMap<>();
        String user = SystemUtils.getSharedPreferences(mContext, "userkey");
        params.put("userkey", user);
        LogUtil.e("params", SystemConfig.URL.CY_COMPANY_SELF_MENU+params.toString());
        // The callbacks below change views and show a Toast, so they must run on the UI thread;
        // the task is given the main looper.
        OKHttp3Task.newInstance(params, getMainLooper()).test().
                responseBean(SystemConfig.URL.CY_COMPANY_SELF_MENU, new IBeanCallBack<MenuBean>() {
            @Override
            public void success(String result, MenuBean menuBean) {
                List<MenuBean.DataBean> data = menuBean.getData();
                // A null or empty data list hides the menu and shows the failure layout. Nothing
                // retries afterwards, so the screen stays like that until it is reopened.
                if(data==null||data.size()<=0){
                    companySelfExaminationRecycler.setVisibility(View.GONE);
                    common_layout_failure.setVisibility(View.VISIBLE);
                }else {
                    // Sections are appended, not swapped in. This is correct only because
                    // requestData runs once, from onCreate: three sections returned give three
                    // rows.
                    fatherList.addAll(menuBean.getData());
                    mMenuAdapter.notifyDataSetChanged();
                }
                LoadingUtils.hideDialog();
            }

            @Override
            public void fail(String result) {
                // On failure the list stays empty and the failure layout stays hidden; only the
                // Toast tells the user something went wrong.
                Toast.makeText(mContext, "获取数据失败", Toast.LENGTH_SHORT).show();
                LoadingUtils.hideDialog();
            }
        });
    }

    private void initMenuList() {
    }

    private void initAdapter() {
        // The adapter is given fatherList, the list that requestData fills later. Each row shows a
        // section title in bold with its own grid of items.
        mMenuAdapter = new CommonAdapter<MenuBean.DataBean>(mContext, R.layout.item_home_menu, fatherList) {
            @Override
            protected void convert(ViewHolder holder, final MenuBean.DataBean father, int position) {  //position为父级列表
                //绑定父级列表，不需要设置父级列表点击事件（监听子级即可）
                holder.setText(R.id.item_father_tv, father.getTitle());
                TextView tvFather = (TextView) holder.getView(R.id.item_father_tv);
                tvFather.getPaint().setFakeBoldText(true);
                //子级RecyclerView
                RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.item_children_list_recycler);
                // Four columns per row: a section with six items shows a row of four and then a
                // row of two. A new manager and adapter are made each time a row is bound.
                GridLayoutManager layoutManager = new GridLayoutManager(mContext,4);
                recyclerView.setLayoutManager(layoutManager);
                // A section without items gets an empty list, written back onto the bean, so the
                // child adapter always receives a list and the row shows only its title.
                if(father.getItems()==null){
                    father.setItems(new ArrayList<MenuBean.DataBean.ItemsBean>());
                }
                //设置子级列表适配器
                recyclerView.setAdapter(new CommonAdapter<MenuBean.DataBean.ItemsBean>(mContext, R.layout.item_home_grid, father.getItems()) {
                    @Override
                    protected void convert(ViewHolder holder, final MenuBean.DataBean.ItemsBean rowItem, int pos) {   //绑定并监听子项
                        final String str = rowItem.getContent();
                        //设置子项文字
                        holder.setText(R.id.item_home_grid_tv, str);
                        ImageView imageView = (ImageView) holder.getView(R.id.item_home_grid_img);
                        // The icon is decoded from resources on every bind. The drawable is chosen
                        // from the item text by getDrawableByString.
                        imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), getDrawableByString(str)));

                        //子级监听
                        holder.setOnClickListener(R.id.item_home_grid_ll, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Content and svrcode are read from the item when it is tapped and
                                // passed to clickItem.
                                clickItem(rowItem.getContent(),rowItem.getSvrcode());
                            }
                        });
                    }
                });
            }
        };
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        companySelfExaminationRecycler.setLayoutManager(manager);
        // Rows are separated by a divider drawn with the white line drawable, not the default
        // divider.
        DividerItemDecoration divider = new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(mContext, com.gallerix.y_15_self_check.R.drawable.shap_line_white));//背景
        companySelfExaminationRecycler.addItemDecoration(divider);
        companySelfExaminationRecycler.setAdapter(mMenuAdapter);
    }

    private void clickItem(String content, String svrcode) {
        Intent intent = new Intent(mContext,CompanySelfPostListActivity.class);
        // These extra keys are the names under which the opened list screen receives the item's
        // text and service code.
        intent.putExtra("content",content);
        intent.putExtra("svrcode",svrcode);
        startActivity(intent);
    }

    /**
     * Checks run from top to bottom and the first match wins, so the order matters when one label
     * contains another. Only the food-sample label must match exactly; the rest match as
     * substrings. For example, "晨检记录表" contains "晨检记录" and gets zicha_04. Text that matches
     * nothing gets zicha_13, the same icon as the staff-training label. str must not be null,
     * because equals is called on it.
     */
    private int getDrawableByString(String str) {
        int per_drawable = R.drawable.zicha_13;
        if (str.equals("食品留样")) {
            per_drawable = R.drawable.zicha_01;
        } else if (str.contains("设备消毒记录")) {
            per_drawable = R.drawable.zicha_02;
        } else if (str.contains("加工食材")) {
            per_drawable = R.drawable.zicha_03;
        } else if (str.contains("晨检记录")) {
            per_drawable = R.drawable.zicha_04;
        } else if (str.contains("食材加工区")) {
            per_drawable = R.drawable.zicha_05;
        } else if (str.contains("穿戴整洁")) {
            per_drawable = R.drawable.zicha_06;
        } else if (str.contains("经营场所卫生")) {
            per_drawable = R.drawable.zicha_07;
        } else if (str.contains("采购台账")) {
            per_drawable = R.drawable.zicha_08;
        } else if (str.contains("索证索票")) {
            per_drawable = R.drawable.zicha_09;
        } else if (str.contains("库房拍照记录")) {
            per_drawable = R.drawable.zicha_10;
        } else if (str.contains("冷冻（藏）冰箱（柜）分类储存")) {
            per_drawable = R.drawable.zicha_11;
        } else if (str.contains("从业人员健康档案")) {
            per_drawable = R.drawable.zicha_12;
        } else if (str.contains("员工培训档案")) {
            per_drawable = R.drawable.zicha_13;
        } else if (str.contains("悬挂许可证")) {
            per_drawable = R.drawable.zicha_14;
        } else if (str.contains("上传管理制度并签字")) {
            per_drawable = R.drawable.zicha_15;
        }else if (str.contains("上传商家承诺书")) {
            per_drawable = R.drawable.zicha_16;
        }
        return per_drawable;
    }

    /**
     * The left title bar view only finishes the activity; no result is returned.
     */
    @OnClick(R.id.ccwb_common_title_bar_layout_left)
    public void onClick() {
        finish();
    }
}
