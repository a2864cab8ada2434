// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.RadarData: the polygons of a radar chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

import java.util.List;

public class RadarData extends ChartData<IRadarDataSet> {

    public RadarData(List<IRadarDataSet> dataSets) {
        super(dataSets);
    }

    /** Number of spokes: the largest entry count of the sets. */
    public int getMaxEntryCount() {
        int max = 0;
        for (IRadarDataSet set : mDataSets) {
            max = Math.max(max, set.getEntryCount());
        }
        return max;
    }
}
