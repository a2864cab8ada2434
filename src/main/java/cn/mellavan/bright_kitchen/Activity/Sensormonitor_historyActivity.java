/*
 * Shows the history of one sensor: its readings for the chosen filter as a list and as an hourly
 * line chart, plus the month's abnormal count. onCreate reads the sensor id, type and limits from
 * the launching intent, then sets up the chart and list adapter and fires two requests. The
 * history callback fills the shared mList and the chart data. The type string ("1", "2" or "3")
 * selects labels, units, axis scale and colours everywhere, so it must be read before those
 * methods run; buttons rerun the history request with a warnstate filter.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mellavan.bright_kitchen.bean.Sensormonitor_abnormalBean;
import cn.mellavan.bright_kitchen.bean.Sensormonitor_historyBean;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.constant.SystemUtils;
import cn.mellavan.common.util.LoadingUtils;
import cn.mellavan.common.util.MyMarkerView;
import cn.mellavan.recyclerview_adapter.CommonAdapter;
import cn.mellavan.recyclerview_adapter.base.ViewHolder;
import cn.mellavan.scbiz.app.ui.R;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.Utils;
import com.gyf.barlibrary.ImmersionBar;
import com.gallerix.y_15_self_check.util.okhttps.IBeanCallBack;
import com.gallerix.y_15_self_check.util.okhttps.OKHttp3Task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 传感器数据 历史数据
 */
@SuppressLint("NonConstantResourceId")
public class Sensormonitor_historyActivity extends AppCompatActivity {
    /**
     * Page number sent with every history request; the shown code only reads it, so each request
     * asks for page 1.
     */
    private int page=1;

    @BindView(com.gallerix.y_15_self_check.R.id.recyclerView)
    RecyclerView recyclerView;//异常情况rv
    private CommonAdapter<Sensormonitor_historyBean.ListObjectBean> mAdapter;
    /**
     * The adapter displays this same list instance; history requests clear it and the success
     * callback appends to it, each followed by notifyDataSetChanged.
     */
    private List<Sensormonitor_historyBean.ListObjectBean> mList=new ArrayList<>();

    //LineChart
    @BindView(R.id.sensor_linechart)
    LineChart sensorLinechart;

    @BindView(R.id.ccwb_common_title_bar_layout_left)
    LinearLayout ccwbCommonTitleBarLayoutLeft;//回退键
    @BindView(R.id.ccwb_common_title_bar_tv_title)
    TextView ccwbCommonTitleBarTvTitle;//标题
    @BindView(R.id.history_addr_tv)
    TextView historyAddrTv;//地点
    @BindView(R.id.abnormal_number)
    TextView abnormalNumber;//异常次数
    @BindView(R.id.history_statistics_tv)
    TextView historyStatisticsTv;//当日温度统计
    @BindView(R.id.humiture_tv)
    TextView humitureTv;//温度
    @BindView(R.id.limit_unit)
    TextView limitUnit;//规定单位
    @BindView(R.id.prescribed_limit)
    TextView prescribedLimit;//范围

    /**
     * Lower and upper bounds of the allowed range, read from the intent, shown as "min~max" text
     * and drawn as the two red limit lines.
     */
    private double mixnum;
    private double maxnum;
    /**
     * Sensor type from the intent: "1", "2" or "3" select temperature, humidity or gas wording,
     * units, Y scale and colours.
     */
    private String type;
    /**
     * Device id from the intent, sent as devid to both requests and passed on to the statistics
     * screen.
     */
    private String id;

    @BindView(R.id.abnormal_btn)
    TextView abnormalBtn;//异常Btn
    @BindView(R.id.normal_btn)
    TextView normalBtn;//正常Btn
    @BindView(R.id.all_btn)
    TextView allBtn;//全部Btn


    @BindView(R.id.month_unormal_time)
    RelativeLayout monthUnormalTime;//月异常记录


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sensormonitor_history);
        // Binding must come before the init calls, which all touch bound views.
        ButterKnife.bind(this);

        // initToolBar reads type and the limits from the intent, and initLineChart and the adapter
        // use type, so this call has to come first.
        initToolBar();
        initLineChart();
        okAdapter();
        // An empty warnstate asks for all records, the same as the "all" button.
        initOKhttp_history("");//请求历史数据
        initOhhttp_abnormal();//请求当月异常次数
    }

    private void initToolBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.color_38afff)
                .init();

        ccwbCommonTitleBarTvTitle.setText(getResources().getString(R.string.monitor));//标题

        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        type=intent.getStringExtra("type");
        // Defaults apply when the caller omits the extras; with neither extra the range text reads
        // "5.0~30.0", since doubles are joined with their decimal part.
        mixnum = intent.getDoubleExtra("mixnum", 5);
        maxnum = intent.getDoubleExtra("maxnum", 30);
        String addr = intent.getStringExtra("addr");
        historyAddrTv.setText(addr);

        prescribedLimit.setText(mixnum+"~"+maxnum);

        // Types other than "1" to "3" leave these three views with their layout text.
        if (type.equals("1")){
            historyStatisticsTv.setText("当日温度统计");
            humitureTv.setText("温度");
            limitUnit.setText("规定范围(℃)");
        }else if (type.equals("2")){
            historyStatisticsTv.setText("当日湿度统计");
            humitureTv.setText("湿度");
            limitUnit.setText("规定范围(%rh)");
        }else if (type.equals("3")){
            historyStatisticsTv.setText("当日瓦斯浓度统计");
            humitureTv.setText("瓦斯浓度");
            limitUnit.setText("规定范围(%LEL)");
        }
    }


    private void okAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new CommonAdapter<Sensormonitor_historyBean.ListObjectBean>(this, R.layout.item_sensormonitor_history, mList) {

            @RequiresApi(api = 24)
            @Override
            protected void convert(ViewHolder holder, Sensormonitor_historyBean.ListObjectBean listObjectBean, int position) {

                String createtime = listObjectBean.getCreatetime();
                // Characters 5 to 15 of createtime fill the first column, so createtime needs at
                // least 16 characters or substring throws.
                String sub_createtime = createtime.substring(5, 16);
                holder.setText(R.id.sensormonitor_history1,sub_createtime);
                // Unit suffix: "2" gives %rh, "3" gives %LEL, and any other type gives ℃.
                holder.setText(R.id.sensormonitor_history2,listObjectBean.getDevdate()+(type.equals("2") ? "%rh" : type.equals("3") ? "%LEL" : "℃"));
                String warnstate = listObjectBean.getWarnstate();//0：正常，1：异常
                // Any warnstate other than "0" or "1" is shown as 注意.
                if (warnstate.equals("0")) {
                    holder.setText(R.id.sensormonitor_history3, "正常");
                } else if (warnstate.equals("1")) {
                    holder.setText(R.id.sensormonitor_history3, "异常");
                }else {
                    holder.setText(R.id.sensormonitor_history3, "注意");
                }
            }

        };
        recyclerView.setAdapter(mAdapter);
    }

    //请求历史数据
    private void initOKhttp_history(String warnstate) {
        // Old rows and chart data are cleared before the new request, so switching filters
        // replaces the earlier results instead of adding to them; when the list is already empty
        // nothing is cleared, including the chart.
        if (mList != null && mList.size() > 0) {
            mList.clear();
            mAdapter.notifyDataSetChanged();
            sensorLinechart.clear();
        }
        // Shows the loading dialog; both callbacks hide it.
        LoadingUtils.newInstance(this, false);
        HashMap<String, String> params = new HashMap<>();
        params.put("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        params.put("type", type);
        params.put("warnstate", warnstate);
        params.put("devid", ""+id);
        params.put("page", "" + page);
        // Asks for 25 rows on the current page.
        params.put("rows", "25");

        OKHttp3Task.newInstance(params, getMainLooper())
                .test().responseBean(SystemConfig.URL.SENSOR_MONITOR_PARTICULARS, new IBeanCallBack<Sensormonitor_historyBean>() {
            @Override
            public void success(String result, Sensormonitor_historyBean historyBean) {
                LoadingUtils.hideDialog();
                // When the flag is false or the list is empty, mList stays cleared and the list
                // shows no rows.
                if (historyBean.isTerminalExistFlag()) {
                    List<Sensormonitor_historyBean.ListObjectBean> listObject = historyBean.getListObject();
                    if (listObject != null && listObject.size() > 0) {

                        //加载折线图
                        sensorLinechart.invalidate();
                        // The animation runs 2000 ms along X and 500 ms along Y.
                        sensorLinechart.animateXY(2000, 500);

                        //设置折线图数据
                List<Entry> yVals = new ArrayList<>();
                // The list is walked from its last element to its first, so the last record
                // becomes the first chart entry.
                for (int i = listObject.size()-1; i >=0 ; i--) {
                    String createtime = listObject.get(i).getCreatetime();
                    // Characters 11 and 12 of createtime are parsed as an integer x and devdate as
                    // the float y; for example "14" gives x = 14. A value that is not numeric
                    // throws NumberFormatException inside the callback.
                    String time = createtime.substring(11, 13);
                    yVals.add(new Entry(Integer.valueOf(time),
                            Float.valueOf(listObject.get(i).getDevdate())
                    ));
                        }
                        // setChartData replaces the chart's data, and notifyDataSetChanged then
                        // makes the chart recompute from it.
                        setChartData(yVals);
                        sensorLinechart.notifyDataSetChanged();

                    //加载Adapter数据
                        mList.addAll(listObject);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void fail(String result) {
                LoadingUtils.hideDialog();
            }
        });

    }



    //当月异常次数
    private void initOhhttp_abnormal() {
        // Only userkey and devid are sent, so the count does not depend on type or on the current
        // filter.
        HashMap<String, String> params = new HashMap<>();
        params.put("userkey", SystemUtils.getSharedPreferences(this, "userkey"));
        params.put("devid", ""+id);
        OKHttp3Task.newInstance(params, getMainLooper())
                .test().responseBean(SystemConfig.URL.SENSOR_MONITOR_ABNORMAL, new IBeanCallBack<Sensormonitor_abnormalBean>() {
            @Override
            public void success(String result, Sensormonitor_abnormalBean abnormalBean) {

                // On a false flag or a failed request, the count text keeps its previous value.
                if (abnormalBean.isTerminalExistFlag()) {

                    //异常次数
                    abnormalNumber.setText(abnormalBean.getCount()+"");
                }
            }

            @Override
            public void fail(String result) {
            }
        });
    }


    /***
     * 初始化图表
     */
    private void initLineChart() {

        // Runs after initToolBar because the branches below read type.
        sensorLinechart.setBackgroundColor(Color.parseColor("#FFFFFF"));//Color.WHITE

        if (type.equals("1")){
            //设置描述内容
            setDescription("24小时的温度变化");
        }else if (type.equals("2")){
            setDescription("24小时的湿度变化");
        }else if (type.equals("3")){
            setDescription("24小时的瓦斯度变化");
        }

        //设置曲线图例
        setLegend();

        //Y轴
        setYAxis();

        //x轴
        setXAxis();

    }

    private void setDescription(String descriptionStr) {
        //设置描述内容
        Description description = new Description();
        description.setText(descriptionStr);
        //设置描述位置
        WindowManager wm = (WindowManager) this.getSystemService(WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        Paint paint = new Paint();
        paint.setTextSize(16);
        // Puts the description near the right edge: x is the screen width minus 5 dp, and y is the
        // height of the text drawn with a 16-pixel paint plus 5 dp.
        float chartEvaluationX = outMetrics.widthPixels - com.github.mikephil.charting.utils.Utils.convertDpToPixel(5);
        float chartEvaluationY = com.github.mikephil.charting.utils.Utils.calcTextHeight(paint, descriptionStr) + com.github.mikephil.charting.utils.Utils.convertDpToPixel(5);
        description.setPosition(chartEvaluationX, chartEvaluationY);

        sensorLinechart.setDescription(description);
    }
    private void setLegend() {
        //设置曲线图例
        Legend legend = sensorLinechart.getLegend();
        legend.setEnabled(false);
        legend.setForm(Legend.LegendForm.LINE);
        legend.setFormSize(14);//线长
        legend.setFormLineWidth(9);//线粗细
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setTextColor(Color.BLACK);
    }

    private void setYAxis() {
        // get the Y axis (left)
        YAxis yAxisLeft = sensorLinechart.getAxisLeft();
        // Temperature and gas get a fixed 0–55 scale with labels at least 5 apart, so readings
        // above 55 lie outside the shown range; humidity, a percentage, gets 0–100 in steps of 10.
        if (type.equals("1")){
            yAxisLeft.setAxisMaximum(55);      //设置Y轴的最大值
            yAxisLeft.setAxisMinimum(0);    //设置Y轴的最小值
            yAxisLeft.setGranularity(5);
            yAxisLeft.setLabelCount(11);        //标签数量
        }else if (type.equals("2")){
            yAxisLeft.setAxisMaximum(100);      //设置Y轴的最大值
            yAxisLeft.setAxisMinimum(0);    //设置Y轴的最小值
            yAxisLeft.setGranularity(10);
            yAxisLeft.setLabelCount(11);        //标签数量
        }else if (type.equals("3")){
            yAxisLeft.setAxisMaximum(55);      //设置Y轴的最大值
            yAxisLeft.setAxisMinimum(0);    //设置Y轴的最小值
            yAxisLeft.setGranularity(5);
            yAxisLeft.setLabelCount(11);    //标签数量
        }

        yAxisLeft.setTextSize(12);  //设置文字大小
        yAxisLeft.setTextColor(Color.BLACK);//设置文字颜色
        //设置虚线
        yAxisLeft.enableGridDashedLine(10f,10f,0);
        yAxisLeft.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // Both branches return the value cut to an integer, so 27.5 shows as "27".
                if (value == yAxisLeft.getAxisMinimum()) {
                    return (int) value + "";
                }
                return (int) value + "";
            }
        });

        // Only the left axis is drawn.
        sensorLinechart.getAxisRight().setEnabled(false);

        //规定范围的上下限线
        String mixnumStr = String.valueOf(mixnum);
        String maxnumStr = String.valueOf(maxnum);


        // The limits pass through String and back to float, so mixnum 5.0 becomes "5.0" and then
        // 5.0f; the labels are empty, so only the red dashed lines show.
        LimitLine upLimit_1 = new LimitLine(Float.valueOf(mixnumStr), "");
        upLimit_1.enableDashedLine(10f, 10f, 0f);
        upLimit_1.setLineColor(Color.parseColor("#FF0000"));
        upLimit_1.setLineWidth(1f);
        upLimit_1.setTextSize(10f);

        yAxisLeft.addLimitLine(upLimit_1);

        LimitLine upLimit_2 = new LimitLine(Float.valueOf(maxnumStr), "");
        upLimit_2.enableDashedLine(10f, 10f, 0f);
        upLimit_2.setLineColor(Color.parseColor("#FF0000"));
        upLimit_2.setLineWidth(1f);
        upLimit_2.setTextSize(10f);

        yAxisLeft.addLimitLine(upLimit_2);
    }


    private void setXAxis() {
        // 设置X轴
        XAxis xAxis = sensorLinechart.getXAxis();
        // 设置X轴显示位置 X轴显示在底部
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //关闭X轴的网格，不然会影响视觉效果
        xAxis.setDrawGridLines(false);

        //设置X轴数值个数
        xAxis.setLabelCount(10);

        //设置X轴数据字体颜色和大小
        xAxis.setTextColor(Color.BLACK);
        xAxis.setTextSize(12);
        xAxis.setGranularity(1f); // only intervals of 1 hour
        // The 0–24 range matches the hour used as x. At 0 the label shows the type's unit and
        // at 24 "(h)"; single digits get a leading zero, so 7 shows as "07".
        xAxis.setAxisMinimum(0);
        xAxis.setAxisMaximum(24);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                if (value == 0f){
                    return type.equals("2") ? "%rh" : type.equals("3") ? "%LEL" : "℃";
                }else if (value == 24f){
                    return "(h)";
                }else if (value < 10f){
                    return "0" +(int) value;
                }
                return  (int) value+"";
            }
        });
    }


    private void setChartData(List<Entry> yVals) {


        // Each call creates and sets a new marker, replacing the one set by an earlier request.
        MyMarkerView mMarket = new MyMarkerView(this, R.layout.custom_marker_view);
        mMarket.setChartView(sensorLinechart); // For bounds control
        sensorLinechart.setMarker(mMarket); // Set the marker to the chart


        //获得图表的数据源
        LineDataSet lineDataSet = new LineDataSet(yVals, "");

        lineDataSet.setDrawIcons(false);//不绘制数据点图标
        lineDataSet.setDrawCircleHole(false); //true-空心点 ，false-实心点
        // Cubic Bezier mode smooths the line between points; intensity 0.15 sets how far the
        // curves bend.
        lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);//设置曲线的显示模式
        lineDataSet.setCubicIntensity(0.15f);


        lineDataSet.setCircleRadius(3);//设置点的大小
        lineDataSet.setLineWidth(2);
        //填充曲线下方区域
        lineDataSet.setDrawFilled(true);
        // Types "1" and "3" share the blue line and fill, type "2" uses green, and other types
        // keep the data set's default colours.
        if (type.equals("1")){
            lineDataSet.setColor(Color.parseColor("#1890FF"));
            lineDataSet.setCircleColor(Color.parseColor("#1890FF"));
            lineDataSet.setFillColor(Color.parseColor("#AED5F8"));
        }else if (type.equals("2")){
            lineDataSet.setColor(Color.parseColor("#008000"));
            lineDataSet.setCircleColor(Color.parseColor("#008000"));
            lineDataSet.setFillColor(Color.parseColor("#A7F8A7"));//填充色
        }else if (type.equals("3")){
            lineDataSet.setColor(Color.parseColor("#1890FF"));
            lineDataSet.setCircleColor(Color.parseColor("#1890FF"));
            lineDataSet.setFillColor(Color.parseColor("#AED5F8"));
        }
        // Fill alpha is on a 0–255 scale, so 65 leaves the fill about a quarter opaque.
        lineDataSet.setFillAlpha(65);//设置透明度

        LineData lineData = new LineData(lineDataSet);
        //字体
        lineData.setDrawValues(false);//设置折线图在顶点不显示点的值


        sensorLinechart.setData(lineData);
    }


    @OnClick({R.id.month_unormal_time, R.id.abnormal_btn, R.id.normal_btn, R.id.all_btn, R.id.ccwb_common_title_bar_layout_left})
    public void onClick(View view) {
        // The three filter buttons rerun the history request with warnstate "", "0" or "1", and
        // each run clears the current rows first.
        switch (view.getId()) {
            case R.id.ccwb_common_title_bar_layout_left:
                finish();
                break;
            case R.id.all_btn:
                initOKhttp_history("");//请求全部
                break;
            case R.id.normal_btn:
                initOKhttp_history("0");//请求正常
                break;
            case R.id.abnormal_btn:
                initOKhttp_history("1");//请求异常
                break;
            case R.id.month_unormal_time://月异常记录
                // The statistics screen gets the device id under "devid" and the type, but not the
                // limits.
                Intent intent = new Intent(this, SensorStatisticsActivity.class);
                intent.putExtra("devid",""+id);//id
                intent.putExtra("type",type);
                startActivity(intent);
             break;
        }
    }
}
