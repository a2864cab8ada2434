/*
 * Shows a two-level menu of food safety duties: onCreate loads menu rows from a bundled JSON asset
 * into fatherList, and a vertical RecyclerView lists each row's title above a nested four-column
 * grid of that row's items. The text of each grid cell decides three things: its main icon,
 * whether a small corner icon shows (only for titles containing "记录"), and which page clickItem
 * opens on tap. Day, week and month entries start their check or list activity and pass the user
 * type as "entType"; other entries open nothing. The back area in the title bar closes the screen.
 */
package cn.mellavan.common.activity.safety;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mellavan.bright_kitchen.bean.MenuBean;
import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.util.JsonUtils;
import cn.mellavan.recyclerview_adapter.CommonAdapter;
import cn.mellavan.recyclerview_adapter.base.ViewHolder;
import cn.mellavan.scbiz.app.ui.R;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@SuppressLint("NonConstantResourceId")
public class FoodSafetyClassActivity extends CustomActivity {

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
     * Set to this activity in onCreate before the menu is loaded; the asset read and both adapters
     * use it, so it is null until then.
     */
    private Context mContext;
    /**
     * User type read once in onCreate and forwarded as the "entType" extra on every page this
     * screen opens.
     */
    private String entType;
    /**
     * Rows kept by initMenuList; the outer adapter is built on this same list instance.
     */
    private final List<MenuBean.DataBean> fatherList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout must be inflated before ButterKnife.bind, and bind must run before any bound
        // view such as the title text is touched, otherwise those fields are still null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_self_examination);
        ButterKnife.bind(this);
        mContext = this;
        ccwbCommonTitleBarTvTitle.setText("主体责任");
        entType = getUserType();
        // mContext is already set at this point, which the asset read in initMenuList needs.
        initMenuList();
        initAdapter();
    }

    private void initAdapter() {
        // Outer adapter: one cell per menu row, and each cell hosts its own grid RecyclerView
        // whose adapter is rebuilt every time the row is bound.
        CommonAdapter<MenuBean.DataBean> mMenuAdapter = new CommonAdapter<MenuBean.DataBean>(mContext, R.layout.item_home_menu, fatherList) {
            @Override
            protected void convert(ViewHolder holder, MenuBean.DataBean father, int position) {
                holder.setText(R.id.item_father_tv, father.getTitle());
                TextView tvFather = ((TextView) holder.getView(R.id.item_father_tv));
                tvFather.getPaint().setFakeBoldText(true);
                RecyclerView recyclerView = holder.getView(R.id.item_children_list_recycler);
                // Four columns: a row with 6 items lays out as one full line of four and a second
                // line of two.
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
                // A row with no items gets an empty list stored back on the bean, so the inner
                // adapter receives a list instead of null and the row shows its title over an
                // empty grid.
                if (father.getItems() == null) {
                    father.setItems(new ArrayList<>());
                }
                recyclerView.setAdapter(new CommonAdapter<MenuBean.DataBean.ItemsBean>(mContext, R.layout.item_home_grid_s, father.getItems()) {
                    @Override
                    protected void convert(ViewHolder holder, MenuBean.DataBean.ItemsBean rowItem, int position) {
                        holder.setText(R.id.item_home_grid_tv, rowItem.getContent());
                        ImageView imageView = holder.getView(R.id.item_home_grid_img);
                        // The main icon comes from getDrawableByString, which falls back to
                        // zicha_13 for any text it does not recognise.
                        imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), getDrawableByString(rowItem.getContent())));
                        ImageView imageRight = holder.getView(R.id.item_right_img);
                        // The corner icon is visible only for record entries, e.g. "日管控记录"; for
                        // "新增日管控" it is hidden.
                        if (rowItem.getContent().contains("记录")) {
                            imageRight.setVisibility(View.VISIBLE);
                        } else {
                            imageRight.setVisibility(View.GONE);
                        }
                        // getDrawableByStringSmall maps the three record titles to the day, week
                        // or month small icon and returns 0 for all other text; the bitmap is
                        // decoded whatever the visibility.
                        int source = getDrawableByStringSmall(rowItem.getContent());
                        imageRight.setImageBitmap(BitmapFactory.decodeResource(getResources(), source));
                        //事件
                        holder.setOnClickListener(R.id.item_home_grid_ll, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The item's display text doubles as the routing key for
                                // clickItem.
                                clickItem(rowItem.getContent());
                            }
                        });
                    }
                });
            }
        };
        companySelfExaminationRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration decoration = new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(mContext, com.gallerix.y_15_self_check.R.drawable.shap_line_white)));
        companySelfExaminationRecycler.addItemDecoration(decoration);
        companySelfExaminationRecycler.setAdapter(mMenuAdapter);
    }

    /**
     * Routes a grid item by its text: the first matching branch sets the target class, and the
     * three add pages also get "pageType" set to "add". The first test is an exact match and the
     * rest are substring tests, so "新增周排查" and any longer text containing it both go to the week
     * check page.
     */
    private void clickItem(String name) {
        Intent intent = new Intent();
        if (name.equals("新增日管控")) {
            intent.putExtra("pageType", "add");
            intent.setClass(mContext, FoodSafetyDayCheckActivity.class);
        } else if (name.contains("新增周排查")) {
            intent.putExtra("pageType", "add");
            intent.setClass(mContext, FoodSafetyWeekCheckActivity.class);
        } else if (name.contains("新增月调度")) {
            intent.putExtra("pageType", "add");
            intent.setClass(mContext, FoodSafetyMonthCheckActivity.class);
        } else if (name.contains("日管控记录")) {
            intent.setClass(mContext, FoodSafetyDayListActivity.class);
        } else if (name.contains("周排查记录")) {
            intent.setClass(mContext, FoodSafetyWeekListActivity.class);
        }else if (name.contains("月调度记录")) {
            intent.setClass(mContext, FoodSafetyMonthListActivity.class);
        }else if(name.contains("企业负责人")){

        }else if(name.contains("食品安全总监")){

        }else if(name.contains("食品安全员")){

        }else if(name.contains("法律法规")){

        }
        // Items without a target page have nothing to open
        if (intent.getComponent() == null) {
            return;
        }
        // Reached only when a target class was set, so every page opened from here receives the
        // user type.
        intent.putExtra("entType", entType);
        startActivity(intent);

    }

    /**
     * Icon lookup in the same branch order as clickItem; the three record titles share zicha_04,
     * and text that matches no branch keeps the zicha_13 default.
     */
    private int getDrawableByString(String name) {
        int source = R.drawable.zicha_13;
        if (name.equals("新增日管控")) {
            source = R.drawable.zicha_13;
        } else if (name.contains("新增周排查")) {
            source = R.drawable.zicha_07;
        } else if (name.contains("新增月调度")) {
            source = R.drawable.zicha_08;
        } else if (name.contains("日管控记录")) {
            source = R.drawable.zicha_04;
        } else if (name.contains("周排查记录")) {
            source = R.drawable.zicha_04;
        }else if (name.contains("月调度记录")) {
            source = R.drawable.zicha_04;
        }else if (name.contains("企业负责人")) {
            source = R.drawable.zicha_10;
        }else if (name.contains("食品安全总监")) {
            source = R.drawable.zicha_03;
        }else if (name.contains("食品安全员")) {
            source = R.drawable.zicha_15;
        }else if (name.contains("法律法规")) {
            source = R.drawable.zicha_14;
        }
        return source;
    }

    private int getDrawableByStringSmall(String name) {
        if (name.contains("日管控记录")) {
            return R.drawable.icon_day_s;
        } else if (name.contains("周排查记录")) {
            return R.drawable.icon_week_s;
        } else if (name.contains("月调度记录")) {
            return R.drawable.icon_month_s;
        }
        return 0;
    }

    /**
     * Reads the bundled asset as a string and lets Gson map it onto MenuBean, then copies into
     * fatherList, in their original order, only the rows whose isRowShow is true.
     */
    private void initMenuList() {
        String name = "safety/food_safety_class.json";
        String josnData = JsonUtils.getAssetsJSON(mContext, name);
        Gson gson = new Gson();
        MenuBean bean = gson.fromJson(josnData, MenuBean.class);
        List<MenuBean.DataBean> list = bean.getData();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isRowShow()) {
                fatherList.add(list.get(i));
            }
        }
    }

    /**
     * Bound by the generated binding to the title bar's left layout; closing the activity is its
     * only action.
     */
    @OnClick(R.id.ccwb_common_title_bar_layout_left)
    public void onClick() {
        finish();
    }
}
