/*
 * Shows a two-tab ranking screen: a ViewPager holds one CompanySelfRankingFragment per tab, and a
 * MagicIndicator draws the tab titles and a sliding underline. onCreate inflates the layout, binds
 * the views with ButterKnife and sets the title. It builds the pager before the tab bar, because
 * the tab bar is bound to that pager's scrolling. Tapping a tab title moves the pager to that
 * index, and tapping the left title-bar area closes the activity.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mellavan.bright_kitchen.fragment.CompanySelfRankingFragment;
import cn.mellavan.scbiz.app.ui.R;

import java.util.ArrayList;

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

/**
 * 企业自查排行榜
 */
public class CompanySelfRankingActivity extends AppCompatActivity {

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
     * Tab titles (local district ranking, then city/county ranking). getCount uses this array's
     * length, so it must stay in step with the fragments added in initViewPager; entry i labels
     * page i.
     */
    private String[] tablist = {"本区排行","市县排行"};
    private ArrayList<Fragment> mFragments;
    /**
     * Same object as this. The navigator adapter's callbacks read it to resolve colors, so
     * onCreate must set it before initTablayout.
     */
    private CompanySelfRankingActivity mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_ranking);
        // Binding must follow setContentView, because the bound views exist only once the layout
        // is inflated.
        ButterKnife.bind(this);
        mContext = this;
        ccwbCommonTitleBarTvTitle.setText("排行榜");
        initViewPager();
        initTablayout();
    }

    public void initViewPager() {
        mFragments = new ArrayList<>();
        // Fragments are added in tab order, and the integer passed to each is the only difference
        // between the two pages.
        mFragments.add(new CompanySelfRankingFragment(1));
        mFragments.add(new CompanySelfRankingFragment(2));
        viewpager.setAdapter(new FragmentStringAdapter(getSupportFragmentManager(), mFragments, null));
    }
    private void initTablayout() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles across the indicator's full width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tablist.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // ColorTransitionPagerTitleView blends its text between the normal and selected
                // colors as the pager scrolls between pages.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(tablist[index]);
                //设置默认字体颜色和选中后字体颜色
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(mContext,com.gallerix.y_15_self_check.R.color.black));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(mContext,R.color.excel_1));
                //设置字体大小(非必须)
                simplePagerTitleView.setTextSize(15);
                // index is final so the listener can capture it, and each title jumps straight to
                // its own page.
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
                // MODE_EXACTLY draws the underline at the fixed 30 dp width set below rather than
                // matching the title width; dip2px converts these dp sizes to pixels for the
                // device density.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 30));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                // With different interpolators for the line's start and end, one end leads the
                // other during a swipe, so the line stretches and then shrinks.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                //设置线条颜色
                indicator.setColors(ContextCompat.getColor(mContext,R.color.excel_1));
                return indicator;
            }
        });
        tabLayout.setNavigator(commonNavigator);
        // Forwards the pager's scroll and page-selected events to the indicator, so the underline
        // and title colors follow swipes as well as taps.
        ViewPagerHelper.bind(tabLayout, viewpager);
        // Selects the first tab explicitly once the indicator is bound to the pager.
        viewpager.setCurrentItem(0);
    }

    /**
     * The generated binding wires this no-argument method to the left title-bar layout.
     */
    @OnClick(R.id.ccwb_common_title_bar_layout_left)
    public void onClick() {
        finish();
    }
}
