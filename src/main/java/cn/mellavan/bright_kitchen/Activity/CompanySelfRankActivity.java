/*
 * Shows a company's profile with a radar chart that compares an expected ring against actual
 * scores on five spokes, plus links to a ranking screen and the rating detail screen. onCreate
 * binds the views, fills the title, name and address from shared preferences, sets up the chart
 * with an all-zero placeholder, and then requests the rank data keyed by userkey. When a
 * successful response has its terminal flag set, the code sums the five actual weights into the
 * risk text and redraws the chart through setData. When the flag is not set, it shows a toast and
 * closes the screen. On a failed request it only hides the loading dialog, so the placeholder
 * chart stays.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mellavan.bright_kitchen.bean.RankBean;
import cn.mellavan.common.base.CustomActivity;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.LoadingUtils;
import cn.mellavan.common.util.LogUtil;
import cn.mellavan.scbiz.app.ui.R;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.gallerix.y_15_self_check.util.okhttps.IBeanCallBack;
import com.gallerix.y_15_self_check.util.okhttps.OKHttp3Task;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("NonConstantResourceId")
public class CompanySelfRankActivity extends CustomActivity {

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
    @BindView(R.id.radar_chart)
    RadarChart radarChart;
    @BindView(R.id.rankings_ll)
    LinearLayout rankingsLl;
    @BindView(R.id.report_btn)
    Button reportBtn;
    @BindView(R.id.img_tell)
    ImageView imgTell;
    @BindView(R.id.tv_comapnyname)
    TextView tvComapnyname;
    @BindView(R.id.company_self_rank_address_tv)
    TextView companySelfRankAddressTv;
    @BindView(R.id.ll_video_lists)
    LinearLayout llVideoLists;
    @BindView(R.id.ccwb_common_title_bar_layout_left)
    LinearLayout ccwbCommonTitleBarLayoutLeft;

    /**
     * Set in onCreate before init and requestData, which both read preferences through it.
     */
    private Context mContext;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_self_rank);
        ButterKnife.bind(this);
        mContext = this;

        // init and initChart run before the request, so the name, address and empty chart are
        // shown while the request is pending.
        init();
        initChart();
        requestData();
    }

    private void requestData() {
        LoadingUtils.newInstance(mContext, false);
        HashMap<String, String> params = new HashMap<>();
        params.put("userkey", SystemUtils.getSharedPreferences(mContext, "userkey"));
        LogUtil.e("params", params.toString());
        OKHttp3Task.newInstance(params, getMainLooper()).test()
                .responseBean(SystemConfig.URL.YN_COMPANY_RANK, new IBeanCallBack<RankBean>() {
                    @Override
                    public void success(String result, RankBean rankBean) {
                        LoadingUtils.hideDialog();
                        // A false flag counts as failure: the user sees a toast and the screen
                        // finishes, so none of the response is shown.
                        if (rankBean.isTerminalExistFlag()) {
                            // Any exception while reading the bean or drawing the chart is printed
                            // and swallowed, so the chart keeps whatever data it already had.
                            try {
                                RankBean.DataBean  bean = rankBean.getData();

                                // The index is the plain sum of the five actual weights,
                                // concatenated as a double. For example, 10, 20, 15, 5 and 30 give
                                // the text ending in 80.0.
                                double count =bean.getRlweightcater()+ bean.getRlweightinfo() + bean.getRlweightsupervise() + bean.getRlweightpublic() + bean.getRlweightsubject() ;
                                tvXinyong.setText("当前风险等级指数为" + count);
                                setData( bean);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }                        } else {
                            Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }

                    @Override
                    public void fail(String result) {
                        LoadingUtils.hideDialog();
                    }
                });
    }

    /**
     * Declared after requestData but bound with the other fields by ButterKnife.bind in onCreate,
     * so it is set before the callback writes to it.
     */
    @BindView(R.id.tv_xinyong)
    TextView tvXinyong;
    @BindView(R.id.tv_addr)
    TextView tvAddr;

    /**
     * Loaded once in initChart and reused for the axes, the legend and the data values. setData
     * reads it, so initChart assigns it before its own setData(null) call.
     */
    private Typeface tfLight;

    private void initChart() {
        tfLight = Typeface.createFromAsset(getAssets(), "OpenSans-Light.ttf");
        radarChart.setBackgroundColor(Color.rgb(60, 65, 82));
        radarChart.getDescription().setEnabled(false);
        radarChart.setWebLineWidth(1f);
        radarChart.setWebColor(Color.LTGRAY);
        radarChart.setWebLineWidthInner(1f);
        radarChart.setWebColorInner(Color.LTGRAY);
        radarChart.setWebAlpha(100);
        // Draws five zeros for both sets, so the chart has data to animate before the response
        // arrives.
        setData(null);
        radarChart.animateXY(1000, 1000, Easing.EaseInOutQuad);

        XAxis xAxis = radarChart.getXAxis();
        xAxis.setTypeface(tfLight);
        xAxis.setTextSize(9f);
        xAxis.setYOffset(0f);
        xAxis.setXOffset(0f);
        xAxis.setValueFormatter(new ValueFormatter() {
            // Labels for the five spokes, in the same order in which setData adds its entries.
            private final String[] mActivities = new String[]{"【信息公开】", "【日常监管】", "【公众参与】", "【阳光厨房】", "【主体自律】"};

            @Override
            public String getFormattedValue(float value) {
                // The spoke index is taken modulo the label count. For example, an x value of 6
                // maps to the second label (6 % 5 = 1) instead of going out of range.
                return mActivities[(int) value % mActivities.length];
            }
        });
        xAxis.setTextColor(Color.WHITE);
        YAxis yAxis = radarChart.getYAxis();
        yAxis.setTypeface(tfLight);
        // Five label positions over the fixed range 0 to 100; the labels themselves are not drawn.
        yAxis.setLabelCount(5, false);
        yAxis.setTextSize(9f);
        yAxis.setAxisMinimum(0f);
        yAxis.setAxisMaximum(100f);
        yAxis.setDrawLabels(false);

        Legend l = radarChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setTypeface(tfLight);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(5f);
        l.setTextColor(Color.WHITE);
    }

    private void init() {
        ccwbCommonTitleBarTvTitle.setText("企业信息");
        tvComapnyname.setText(SystemUtils.getSharedPreferences(mContext, "empcode"));
        companySelfRankAddressTv.setText(SystemUtils.getSharedPreferences(mContext, "entaddr"));
    }

    /**
     * Builds two datasets of five points each. The expected set puts mul on every spoke. The
     * actual set puts mul times the ratio of the actual weight to the configured weight. With null
     * input, both sets are five zeros. Entries are added in the order info, supervise, public,
     * cater, subject.
     */
    private void setData(RankBean.DataBean zhuti) {
        //设置期望值
        float mul = 140;
        ArrayList<RadarEntry> entries1 = new ArrayList<RadarEntry>();
        ArrayList<RadarEntry> entries2 = new ArrayList<RadarEntry>();

        if (zhuti != null) {
            float info = (float) zhuti.getWeightinfo();
            float jiandu = (float) zhuti.getWeightsupervise();
            float ghzc = (float) zhuti.getWeightpublic();
            float caifang = (float) zhuti.getWeightcater();
            float ziran = (float) zhuti.getWeightsubject();
            entries1.add(new RadarEntry(mul));
            entries1.add(new RadarEntry(mul));
            entries1.add(new RadarEntry(mul));
            entries1.add(new RadarEntry(mul));
            entries1.add(new RadarEntry(mul));


            float rlinfo = (float) zhuti.getRlweightinfo();
            float rljiandu = (float) zhuti.getRlweightsupervise();
            float rlghzc = (float) zhuti.getRlweightpublic();
            float rlcaifang = (float) zhuti.getRlweightcater();
            float rlziran = (float) zhuti.getRlweightsubject();
            // Worked example: an rlweightinfo of 15 against a weightinfo of 20 gives 140 * 15 / 20
            // = 105 on the first spoke. Equal values give exactly 140.
            entries2.add(new RadarEntry(mul * rlinfo / info));
            entries2.add(new RadarEntry(mul * rljiandu / jiandu));
            entries2.add(new RadarEntry(mul * rlghzc / ghzc));
            entries2.add(new RadarEntry(mul * rlcaifang / caifang));
            entries2.add(new RadarEntry(mul * rlziran / ziran));
        } else {
            for (int i = 0; i < 5; i++) {
                entries1.add(new RadarEntry(0));
                entries2.add(new RadarEntry(0));
            }
        }

        // The expected set is added to the list first, ahead of the actual set. Both sets use a
        // fill alpha of 180, so the overlap stays visible.
        RadarDataSet set1 = new RadarDataSet(entries1, "期望");
        set1.setColor(Color.rgb(103, 110, 129));
        set1.setFillColor(Color.rgb(103, 110, 129));
        set1.setDrawFilled(true);
        set1.setFillAlpha(180);
        set1.setLineWidth(2f);
        set1.setDrawHighlightCircleEnabled(true);
        set1.setDrawHighlightIndicators(false);


        RadarDataSet set2 = new RadarDataSet(entries2, "实际");
        set2.setColor(Color.rgb(121, 162, 175));
        set2.setFillColor(Color.rgb(121, 162, 175));
        set2.setDrawFilled(true);
        set2.setFillAlpha(180);
        set2.setLineWidth(2f);
        set2.setDrawHighlightCircleEnabled(true);
        set2.setDrawHighlightIndicators(false);

        ArrayList<IRadarDataSet> sets = new ArrayList<IRadarDataSet>();
        sets.add(set1);
        sets.add(set2);
        RadarData data = new RadarData(sets);
        data.setValueTypeface(tfLight);
        data.setValueTextSize(8f);
        // Per-point values are turned off, so the typeface, size and color set here take effect
        // only if value drawing is turned on.
        data.setDrawValues(false);
        data.setValueTextColor(Color.WHITE);
        // Replaces any earlier chart data. invalidate redraws the chart so that new data shows
        // without another animation.
        radarChart.setData(data);
        radarChart.invalidate();
    }


    /**
     * One handler serves three views. The rankings row opens the ranking list, the report button
     * opens the rating detail screen, and the left area of the title bar closes this screen.
     */
    @OnClick({R.id.rankings_ll, R.id.report_btn, R.id.ccwb_common_title_bar_layout_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rankings_ll:

                Intent intent = new Intent(mContext, CompanySelfRankingActivity.class);
                startActivity(intent);
                break;
            case R.id.report_btn:
                Intent intent1 = new Intent(mContext, CompanySelfQYPDActivity.class);
                startActivity(intent1);
                break;
            case R.id.ccwb_common_title_bar_layout_left:
                finish();
                break;
        }
    }
}
