/*
 * Tests of the sensor monitor for account cyqy01. The monitor shows 2 sensors, 1 abnormal sensor
 * and 2 abnormal events. Its statistics screen puts each filter beside its caption and places the
 * search row before the list. The first sensor's history shows the range 0.0~8.0 ℃, three readings
 * and one abnormal event. The second sensor is a humidity sensor whose chart axis reaches its 78
 * reading. A search that matches no device empties the statistics list and shows the no-more-data
 * toast.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.github.mikephil.charting.charts.LineChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.mellavan.scbiz.app.ui.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The shop's sensors against their ranges, and one sensor's readings against its own range. */
@RunWith(RobolectricTestRunner.class)
public class SensorMonitorTest extends LocationGrantedTestBase {

    @Test
    public void countsThenOneSensorsReadings() {
        loginAs("cyqy01");
        SensormonitorActivity monitor = start(SensormonitorActivity.class, new Intent().putExtra("title", "传感器监测"));
        // The sensor count arriving as "2" signals that the summary has loaded, so the other
        // counts can be read directly.
        waitFor(() -> "2".equals(text(monitor, R.id.sensors_amount_tv)));
        assertEquals("1", text(monitor, R.id.abnormal_amount_tv));
        assertEquals("2", text(monitor, R.id.abnormal_number_tv));
        assertEquals("异常次数", GsRegisterTest.caption(monitor, R.id.abnormal_number_tv)); // each count beside its caption
        click(monitor.findViewById(R.id.to_history)); // the statistics: each filter beside its caption, above the list
        SensorStatisticsActivity stats = next(monitor, SensorStatisticsActivity.class);
        assertEquals("传感器类型", GsRegisterTest.caption(stats, R.id.sensor_statistics_type_spinnner));
        assertEquals("状态", GsRegisterTest.caption(stats, R.id.sensor_statistics_warnstate_spinnner));
        assertEquals("设备名称", GsRegisterTest.caption(stats, R.id.ed_query));
        // The list and the search box each sit in their own wrapper; the list wrapper's parent is
        // the screen-level group.
        android.view.ViewGroup screen = (android.view.ViewGroup) stats.findViewById(R.id.recyclerView).getParent().getParent();
        // The smaller child index places the search row above the list in the screen's order.
        assertTrue(screen.indexOfChild((android.view.View) stats.findViewById(R.id.ed_query).getParent())
                < screen.indexOfChild((android.view.View) stats.findViewById(R.id.recyclerView).getParent()));
        // The monitor screen stays alive under the statistics screen, so its sensor list can still
        // be waited on and tapped.
        RecyclerView sensors = monitor.findViewById(R.id.sensormonitor_rv);
        waitFor(() -> rows(sensors) == 2);

        click(row(sensors, 0));
        Sensormonitor_historyActivity history = next(monitor, Sensormonitor_historyActivity.class);
        // This range is the first sensor's own; 0.0~8.0 with a ℃ caption marks a temperature
        // sensor.
        assertEquals("0.0~8.0", text(history, R.id.prescribed_limit));
        assertEquals("规定范围(℃)", GsRegisterTest.caption(history, R.id.prescribed_limit)); // the range beside its caption
        RecyclerView readings = history.findViewById(R.id.recyclerView);
        waitFor(() -> rows(readings) == 3);
        // The abnormal count is checked with contains, since its text may hold more than the
        // number.
        waitFor(() -> text(history, R.id.abnormal_number).contains("1"));
        assertEquals("异常次数", GsRegisterTest.caption(history, R.id.abnormal_number));
    }

    /** A humidity sensor's chart reaches up to its readings and its range (78 %rh read, 30~70 allowed). */
    @Test
    public void humidityChartShowsItsReadings() {
        loginAs("cyqy01");
        SensormonitorActivity monitor = start(SensormonitorActivity.class, new Intent().putExtra("title", "传感器监测"));
        RecyclerView sensors = monitor.findViewById(R.id.sensormonitor_rv);
        waitFor(() -> rows(sensors) == 2);
        // Row 1 is the humidity sensor described in the method comment.
        click(row(sensors, 1));
        Sensormonitor_historyActivity history = next(monitor, Sensormonitor_historyActivity.class);
        assertEquals("规定范围(%rh)", GsRegisterTest.caption(history, R.id.prescribed_limit));
        RecyclerView readings = history.findViewById(R.id.recyclerView);
        waitFor(() -> rows(readings) == 1);
        // The chart's left axis maximum must be at least 78, the humidity reading, even though the
        // allowed range stops at 70.
        assertTrue(((LineChart) history.findViewById(R.id.sensor_linechart)).getAxisLeft().getAxisMaximum() >= 78);
    }

    @Test
    public void aSearchThatMatchesNoSensorEmptiesTheStatistics() {
        loginAs("cyqy01");
        SensormonitorActivity monitor = start(SensormonitorActivity.class, new Intent().putExtra("title", "传感器监测"));
        click(monitor.findViewById(R.id.to_history));
        SensorStatisticsActivity stats = next(monitor, SensorStatisticsActivity.class);
        RecyclerView readings = stats.findViewById(R.id.recyclerView);
        waitFor(() -> rows(readings) > 0);
        // The deadline is fixed once, 1000 ms after the first page appears, before polling starts.
        long settled = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > settled); // the spinners' reload, sent once the first page is in, comes back first
        EditText query = stats.findViewById(R.id.ed_query);
        query.setText("无此设备");
        // Calling onEditorAction with IME_ACTION_SEARCH behaves like pressing the keyboard's
        // search key.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // No device is named "无此设备", so the list must end up empty and show the no-more-data
        // toast.
        waitFor(() -> rows(readings) == 0);
        waitForToast("没有更多数据啦!!!");
    }
}
