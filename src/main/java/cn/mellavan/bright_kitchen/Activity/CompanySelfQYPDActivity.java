/*
 * Shows a company's rating details as swipeable pages under a tab strip. onCreate binds the views,
 * sets the title and back button, and sends a request keyed by the stored userkey. Both the
 * success and failure callbacks hide the loading dialog, build the pages with initViewPager, and
 * then attach the tab strip with initTablayout, in that order. Each page is a
 * CompanySelfQYPDFragment that holds one data item, or null when nothing came back. The tab labels
 * come from tablist, which the page builder and both tab builders share.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.mellavan.bright_kitchen.TablayoutUtils;
import cn.mellavan.bright_kitchen.bean.excel.ZDBGBean;
import cn.mellavan.bright_kitchen.fragment.CompanySelfQYPDFragment;
import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.LoadingUtils;
import cn.mellavan.scbiz.app.ui.R;

import com.gallerix.y_15_self_check.util.okhttps.IBeanCallBack;
import com.gallerix.y_15_self_check.util.okhttps.OKHttp3Task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

@SuppressLint("NonConstantResourceId")
public class CompanySelfQYPDActivity extends CustomActivity {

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
    @BindView(R.id.tab_layout)
    MagicIndicator tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Set in onCreate before requestData, because the loading dialog, the preferences read and the
     * tab colors all use it.
     */
    private Context mContext;
    /**
     * Each initViewPager call replaces the whole list instead of appending to it, so a later
     * response does not add its pages onto an earlier set.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Five tab labels. Their count decides how many blank pages are made when no data arrives, and
     * how many titles both tab builders create.
     */
    private String[] tablist = new String[]{"信息公开", "主体自律", "阳光餐饮", "公众参与", "日常监管"};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_ranking);
        // The views must be bound before requestData and the title setup below touch the annotated
        // fields.
        ButterKnife.bind(this);
        mContext = this;
        // The pages and the tab strip are built only inside the callbacks, so until the request
        // ends the screen shows just the title bar and the loading dialog.
        requestData();

        ccwbCommonTitleBarTvTitle.setText("评定详情");
        ccwbCommonTitleBarLayoutLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    private void requestData() {
        LoadingUtils.newInstance(mContext, false);
        HashMap<String, String> params = new HashMap<>();
        params.put("userkey", SystemUtils.getSharedPreferences(mContext, "userkey"));

        OKHttp3Task.newInstance(params, getMainLooper()).test()
                .responseBean(SystemConfig.URL.YN_COMPANY_RANK_DETAIL, new IBeanCallBack<ZDBGBean>() {
                    @Override
                    public void success(String result, ZDBGBean zdbgBean) {


                        // The dialog is hidden first on both paths, so it is dismissed whichever
                        // way the request ends.
                        LoadingUtils.hideDialog();

                        initViewPager(zdbgBean.getData());
                        initTablayout();
                    }

                    @Override
                    public void fail(String result) {
                        LoadingUtils.hideDialog();
                        // On failure the same layout is built with null, which takes the
                        // empty-data branch and still gives one blank page per tab label.
                        initViewPager(null);
                        initTablayout();
                    }
                });
    }

    /**
     * Builds one page per item in data, or one null-backed page per tab label when data is null or
     * empty. For example, a null list gives five blank pages and a list of two items gives two
     * pages. It then installs a new adapter on the pager.
     */
    public void initViewPager(@Nullable List<ZDBGBean.DataBean> data) {
        mFragments = new ArrayList<>();
        if (data == null || data.size() == 0) {
            // No data: one empty page per tab
            for (int i = 0; i < tablist.length; i++)
                mFragments.add(new CompanySelfQYPDFragment(null));
        } else {
            for (ZDBGBean.DataBean oneF : data) {
                mFragments.add(new CompanySelfQYPDFragment(oneF));
            }
        }
        FragmentStringAdapter adapter = new FragmentStringAdapter(getSupportFragmentManager(), mFragments, null);
        viewpager.setAdapter(adapter);


    }

    /**
     * @Desc:初始化标签布局如果是一排的话 使用下列代码
     */
    private void initTablayout2() {
        // Single-row variant. Adjust mode spreads the titles evenly across the strip's width
        // instead of letting them scroll, and this variant also resets the pager to the first page
        // after binding.
        CommonNavigator commonNavigator = new CommonNavigator(CompanySelfQYPDActivity.this);

        commonNavigator.setAdjustMode(true);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tablist.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // ColorTransitionPagerTitleView blends between the normal and the selected color
                // as the page scrolls.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(tablist[index]);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(mContext, com.gallerix.y_15_self_check.R.color.black));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(mContext, R.color.excel_1));
                simplePagerTitleView.setTextSize(15);
                // Each title moves the pager to its own index. The index is final so that the
                // listener captures this title's position.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewpager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // MODE_EXACTLY draws the line at the fixed 30dp width set below, centred under the
                // title, instead of matching the title's width.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 4.0D));
                indicator.setLineWidth(UIUtil.dip2px(context, 30.0D));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3.0D));
                // With an accelerating start and a decelerating end, the line's two ends move at
                // different speeds during a swipe, so the line stretches and then shrinks as it
                // slides to the next tab.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0F));
                indicator.setColors(ContextCompat.getColor(mContext, R.color.excel_1));
                return indicator;
            }


        });
        tabLayout.setNavigator(commonNavigator);
        // Binding passes the pager's scroll and selection events to the strip so the indicator
        // follows swipes. The title click listeners handle the other direction.
        ViewPagerHelper.bind(tabLayout, viewpager);
        viewpager.setCurrentItem(0);
    }

    /**
     * Desc:初始化标签布局 如果标签特别多 要用下列代码
     **/
    private void initTablayout() {

        // Scrolling variant, used by both request callbacks. Without adjust mode the titles keep
        // their own widths and the strip scrolls when they do not fit. Unlike initTablayout2, it
        // does not change the current page.
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // A null label array gives an empty strip; otherwise there are five titles.
                return tablist == null ? 0 : tablist.length;

            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Titles use the app's ColorFlipPagerTitleView from TablayoutUtils, black when
                // unselected and excel_1 when selected.
                SimplePagerTitleView simplePagerTitleView = new TablayoutUtils.ColorFlipPagerTitleView(context);
                simplePagerTitleView.setText(tablist[index]);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(mContext, com.gallerix.y_15_self_check.R.color.black));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(mContext, R.color.excel_1));
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewpager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 4.0D));
                indicator.setLineWidth(UIUtil.dip2px(context, 30.0D));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3.0D));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0F));
                indicator.setColors(ContextCompat.getColor(mContext, R.color.excel_1));
                return indicator;
            }


        });
        tabLayout.setNavigator(commonNavigator);
        // Called after initViewPager in both callbacks, so the pager already has its adapter when
        // the strip starts following it and when a title click calls setCurrentItem.
        ViewPagerHelper.bind(tabLayout, viewpager);

    }


}
