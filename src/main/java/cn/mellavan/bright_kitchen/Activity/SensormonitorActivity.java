/*
 * Shows current sensor readings as a list together with three summary counts, and navigates to
 * detail and history screens. onCreate sends two independent requests: one fills the list through
 * the shared mAgentList, and the other fills the count text views. On an empty list or a failed
 * list request, the list is replaced by a default view. Tapping a row opens its history, passing
 * the row's id, type, address and range as extras. The history and abnormal-count entries clear
 * the "whethers" flag before opening SensorStatisticsActivity.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mellavan.bright_kitchen.bean.SensorStatisticsBean;
import cn.mellavan.bright_kitchen.bean.SensormonitorBean;
import cn.mellavan.common.constant.SharedPrefrenceUtils;
import cn.mellavan.common.constant.SystemConfig;
import cn.mellavan.common.util.LoadingUtils;
import cn.mellavan.recyclerview_adapter.CommonAdapter;
import cn.mellavan.recyclerview_adapter.base.ViewHolder;
import cn.mellavan.scbiz.app.ui.R;

import com.gyf.barlibrary.ImmersionBar;
import com.gallerix.y_15_self_check.util.okhttps.IBeanCallBack;
import com.gallerix.y_15_self_check.util.okhttps.OKHttp3Task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SensormonitorActivity extends AppCompatActivity {

    @BindView(R.id.ccwb_common_title_bar_layout_left)
    LinearLayout mCcwbCommonTitleBarLayoutLeft;
    @BindView(R.id.ccwb_common_title_bar_tv_title)
    TextView mCcwbCommonTitleBarTvTitle;
    @BindView(R.id.toolbar_right_btn)
    TextView mToolbarRightBtn;
    @BindView(R.id.ll_view_default)
    LinearLayout llViewDefault;
    @BindView(R.id.sensormonitor_rv)
    RecyclerView sensormonitorRv;
    @BindView(R.id.sensors_amount_tv)
    TextView sensorsAmountTv;
    @BindView(R.id.abnormal_amount_tv)
    TextView abnormalAmountTv;
    @BindView(R.id.abnormal_number_tv)
    TextView abnormalNumberTv;

    /**
     * The adapter reads mAgentList directly, so rows are added to this list and then
     * notifyDataSetChanged is called.
     */
    private CommonAdapter<SensormonitorBean.ListObjectBean> mAgentAdapter;
    private List<SensormonitorBean.ListObjectBean> mAgentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sensormonitor);
        ButterKnife.bind(this);
        initToolBar();
        okAdapter();
        // The two requests do not depend on each other; either callback can arrive first.
        initOkHttp_list();
        initOkhttp_statistics();
    }

    private void initToolBar() {
        // 状态栏的颜色
        ImmersionBar.with(this).statusBarColor(R.color.color_38afff).init();
        mCcwbCommonTitleBarTvTitle.setText(getResources().getString(R.string.monitor));
        mToolbarRightBtn.setVisibility(View.GONE);
        mToolbarRightBtn.setText("历史");
    }

    private void okAdapter() {
        sensormonitorRv.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        mAgentAdapter = new CommonAdapter<SensormonitorBean.ListObjectBean>(this, R.layout.item_sensor_monitor, mAgentList) {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.N)
            protected void convert(ViewHolder holder, SensormonitorBean.ListObjectBean listObjectBean, int position) {
                holder.setText(R.id.sensor_tv1, listObjectBean.getAddr() + "");
                // Keeps only the first ten characters of currenttime, so the string must be at
                // least that long or substring throws.
                String sub_currenttime = listObjectBean.getCurrenttime().substring(0, 10);
                holder.setText(R.id.sensor_tv2, "时间: " + sub_currenttime);

                String currentwarnstate = listObjectBean.getCurrentwarnstate();
                // State "0" and "2" share the limit1 background, while "1" uses limit2; the label
                // text tells them apart.
                if (currentwarnstate.equals("0")) {
                    holder.setText(R.id.sensor_tv5, "正常");
                    holder.setBackgroundRes(R.id.sensor_iv2, R.drawable.shape_shape_prescribed_limit1);
                } else if (currentwarnstate.equals("1")) {
                    holder.setText(R.id.sensor_tv5, "异常");
                    holder.setBackgroundRes(R.id.sensor_iv2, R.drawable.shape_shape_prescribed_limit2);
                } else if (currentwarnstate.equals("2")) {
                    holder.setText(R.id.sensor_tv5, "注意");
                    holder.setBackgroundRes(R.id.sensor_iv2, R.drawable.shape_shape_prescribed_limit1);
                }

                String type = listObjectBean.getType();


                // The type code picks the icon, the unit and the reading label; mixnum and maxnum
                // are shown as a range joined by "~".
                if (type.equals("1")) {
                    holder.setImageResource(R.id.sensor_iv1, R.drawable.wendu);
                    holder.setText(R.id.sensor_tv3, "要求范围: " + listObjectBean.getMixnum() + "~" + listObjectBean.getMaxnum() + " ℃");
                    holder.setText(R.id.sensor_tv4, "温度: " + listObjectBean.getCurrentvalue());
                } else if (type.equals("2")) {
                    holder.setImageResource(R.id.sensor_iv1, R.drawable.shidu);
                    holder.setText(R.id.sensor_tv3, "要求范围: " + listObjectBean.getMixnum() + "~" + listObjectBean.getMaxnum() + " %rh");
                    holder.setText(R.id.sensor_tv4, "湿度: " + listObjectBean.getCurrentvalue());
                } else if (type.equals("3")) {
                    holder.setImageResource(R.id.sensor_iv1, R.drawable.wasidu);
                    holder.setText(R.id.sensor_tv3, "要求范围: " + listObjectBean.getMixnum() + "~" + listObjectBean.getMaxnum() + " %LEL");
                    holder.setText(R.id.sensor_tv4, "瓦斯浓度: " + listObjectBean.getCurrentvalue());
                }
                // The click listener reads the row bean it was bound with, so the extras match the
                // row that was tapped.
                holder.setOnClickListener(R.id.sensor_ll, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(SensormonitorActivity.this, Sensormonitor_historyActivity.class);
                        String id = listObjectBean.getId();
                        intent.putExtra("id", id);
                        intent.putExtra("type", listObjectBean.getType());
                        intent.putExtra("addr", listObjectBean.getAddr());
                        intent.putExtra("mixnum", listObjectBean.getMixnum());
                        intent.putExtra("maxnum", listObjectBean.getMaxnum());
                        startActivity(intent);
                    }
                });
            }


        };
        sensormonitorRv.setAdapter(mAgentAdapter);
    }


    /**
     * The response is appended without clearing the list, because this runs only from onCreate
     * while mAgentList is still empty.
     */
    private void initOkHttp_list() {
        LoadingUtils.newInstance(this, false);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userkey", SharedPrefrenceUtils.getString(getApplicationContext(), "userkey"));
        params.put("type", "");
        OKHttp3Task.newInstance(params, this.getMainLooper()).test().responseBean(SystemConfig.URL.SENSOR_MONITOR, new IBeanCallBack<SensormonitorBean>() {
            @Override
            public void success(String result, SensormonitorBean sensormonitorBean) {
                LoadingUtils.hideDialog();
                // When isTerminalExistFlag is false, neither the list nor the default view is
                // changed.
                if (sensormonitorBean.isTerminalExistFlag()) {
                    List<SensormonitorBean.ListObjectBean> listObject = sensormonitorBean.getListObject();
                    if (listObject != null && listObject.size() > 0) {
                        mAgentList.addAll(listObject);
                        mAgentAdapter.notifyDataSetChanged();
                    } else {
                        // With no rows, the default view is shown and the list is hidden; the
                        // failure callback does the same.
                        llViewDefault.setVisibility(View.VISIBLE);
                        sensormonitorRv.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void fail(String result) {
                LoadingUtils.hideDialog();
                llViewDefault.setVisibility(View.VISIBLE);
                sensormonitorRv.setVisibility(View.GONE);

            }
        });
    }

    /**
     * Runs without a loading dialog, and a failure is ignored, so the count views keep whatever
     * text the layout gives them.
     */
    private void initOkhttp_statistics() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userkey", SharedPrefrenceUtils.getString(getApplicationContext(), "userkey"));
        OKHttp3Task.newInstance(params, this.getMainLooper()).test().responseBean(SystemConfig.URL.SENSOR_STATISTICS, new IBeanCallBack<SensorStatisticsBean>() {
            @Override
            public void success(String result, SensorStatisticsBean sensorStatisticsBean) {
                if (sensorStatisticsBean.isTerminalExistFlag()) {
                    // Appending "" turns each count into a String, so setText never treats a
                    // numeric value as a resource id.
                    sensorsAmountTv.setText(sensorStatisticsBean.getCgqsl() + "");
                    abnormalAmountTv.setText(sensorStatisticsBean.getYcsl() + "");
                    abnormalNumberTv.setText(sensorStatisticsBean.getYccs() + "");
                }
            }

            @Override
            public void fail(String result) {
            }
        });
    }

    /**
     * A single handler covers four ids; to_history and abnormal_number_tv both lead to the same
     * statistics screen.
     */
    @OnClick({R.id.ccwb_common_title_bar_layout_left, R.id.toolbar_right_btn, R.id.to_history, R.id.abnormal_number_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ccwb_common_title_bar_layout_left:
                finish();
                break;
            case R.id.toolbar_right_btn:
                Intent intent = new Intent(SensormonitorActivity.this, MonitorhistoryActivity.class);
                startActivity(intent);
                break;
            case R.id.to_history:
            case R.id.abnormal_number_tv:
                // Resetting the flag first means the new screen's spinner callbacks do not reload
                // until its own first request succeeds.
                SharedPrefrenceUtils.saveBoolean(this,"whethers",false);
                Intent intent1 = new Intent(SensormonitorActivity.this, SensorStatisticsActivity.class);
                startActivity(intent1);
                break;
        }
    }
}
