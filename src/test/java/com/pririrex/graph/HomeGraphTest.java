package com.pririrex.graph;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import app.chart2.DataPoint;
import app.chart2.DataRange;
import app.chart2.EventGroup;
import app.chart2.EventType2;
import graph.data.ListGraphAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The graph view over its list adapter: the points of the shown range reach the view, with one
 * neighbour on each side kept for drawing the line into the range.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // until BleConnectApplication is in the build
public class HomeGraphTest {

    private static final long MIN = TimeUnit.MINUTES.toMillis(1);

    private static DataPoint sg(long minute, float value) {
        return new DataPoint(EventType2.GLUCOSE_EVENT, value, minute * MIN);
    }

    @Test
    public void graphViewGetsRangeWithOneNeighbourEachSide() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GraphView view = new GraphView(activity);
        activity.setContentView(view);
        view.setExtendedRequestRangeDurationMillis(0);

        ListGraphAdapter adapter = new ListGraphAdapter(o -> (DataPoint) o);
        view.setGraphAdapter(adapter);
        adapter.updateAsync(Arrays.asList(sg(0, 100), sg(10, 110), sg(20, 120), sg(30, 130), sg(40, 140)));
        view.setDataRange(new DataRange(15 * MIN, 25 * MIN));

        List<EventGroup> data = new ArrayList<>();
        for (int i = 0; i < 100 && data.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            data = view.getGraphData();
        }

        assertEquals(1, data.size());
        assertEquals(EventType2.GLUCOSE_EVENT, data.get(0).type);
        assertEquals(Arrays.asList(sg(10, 110), sg(20, 120), sg(30, 130)), data.get(0).points);
    }
}
