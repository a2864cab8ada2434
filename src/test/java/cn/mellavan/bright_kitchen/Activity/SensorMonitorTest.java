package cn.mellavan.bright_kitchen.Activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.mellavan.scbiz.app.ui.R;

import static org.junit.Assert.assertEquals;

/** BK2-13: the shop's sensors against their ranges, and one sensor's readings against its own range. */
@RunWith(RobolectricTestRunner.class)
public class SensorMonitorTest extends Bk2TestBase {

    @Test
    public void countsThenOneSensorsReadings() {
        loginAs("cyqy01");
        SensormonitorActivity monitor = start(SensormonitorActivity.class, new Intent().putExtra("title", "传感器监测"));
        waitFor(() -> "2".equals(text(monitor, R.id.sensors_amount_tv)));
        assertEquals("1", text(monitor, R.id.abnormal_amount_tv));
        assertEquals("2", text(monitor, R.id.abnormal_number_tv));
        RecyclerView sensors = monitor.findViewById(R.id.sensormonitor_rv);
        waitFor(() -> rows(sensors) == 2);

        click(row(sensors, 0));
        Sensormonitor_historyActivity history = next(monitor, Sensormonitor_historyActivity.class);
        assertEquals("0.0~8.0", text(history, R.id.prescribed_limit));
        RecyclerView readings = history.findViewById(R.id.recyclerView);
        waitFor(() -> rows(readings) == 3);
        waitFor(() -> text(history, R.id.abnormal_number).contains("1"));
    }
}
