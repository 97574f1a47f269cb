package com.pririrex.graph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;

import app.chart2.DataPoint;
import app.chart2.DataRange;
import app.chart2.DataRangeF;
import app.chart2.EventGroup;
import app.chart2.GraphEventType;
import app.graph.gesture.PinchZoomHandler;
import app.graph.layers.AutoCorrectionBolusRenderer;
import app.graph.layers.AutoCorrectionBolusRendererSpec;
import app.graph.layers.MicroBolusBarRenderer;
import app.graph.layers.MicroBolusDotRenderer;
import app.graph.overlay.Renderer;
import app.ruler.GraphRuler;
import com.pririrex.minimed.bl.pump.SolvaVo;
import com.pririrex.minimed.ui.home.graph.PumpGraphSpec;
import fenmevik.GraphComponent;
import fenmevik.GraphComponentFactory;
import fenmevik.GraphModule;
import app.graph.SharedPreferencesGraphStorage;
import graph.data.ListGraphAdapter;
import android.content.Context;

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
        return new DataPoint(GraphEventType.GLUCOSE_EVENT, value, minute * MIN);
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
        assertEquals(GraphEventType.GLUCOSE_EVENT, data.get(0).type);
        assertEquals(Arrays.asList(sg(10, 110), sg(20, 120), sg(30, 130)), data.get(0).points);
    }

    private static GraphComponent component(GraphView view, SolvaVo pump) {
        return GraphComponentFactory.builder()
                .setModule(new GraphModule(null, GraphFragment.RangeMode.NORMAL, pump))
                .setView(view)
                .setGraphState(PumpGraphSpec.builder().touchRadiusDp(8f).build())
                .setResources(view.getResources())
                .build();
    }

    @Test
    public void graphComponentPicksMicroBolusStyleByPumpAndDrawsWithGestures() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GraphView view = new GraphView(activity);
        activity.setContentView(view);

        GraphComponent ahcl = component(view, SolvaVo.AHCL_COMPATIBLE);
        view.setRenderers(ahcl.getRenderers());
        view.setTouchListeners(ahcl.getSeries());
        assertNotNull(view.getRenderer(MicroBolusBarRenderer.class));
        assertNotNull(view.getRenderer(AutoCorrectionBolusRenderer.class));
        assertEquals(activity.getColor(com.pririrex.diabetes.minimedmobile.us.R.color.graph_micro_bolus_renderer_bar_fill_no_gradient),
                ahcl.getGraphState().microBolusRendererSpec.getColor());
        assertTrue(ahcl.getSeries().stream().anyMatch(h -> h instanceof PinchZoomHandler));

        view.setDataRange(new DataRange(0, 3 * 60 * MIN));
        view.layout(0, 0, 1080, 800);
        view.draw(new Canvas(Bitmap.createBitmap(1080, 800, Bitmap.Config.ARGB_8888)));

        List<Renderer> preAhcl = component(view, SolvaVo.PRE_AHCL).getRenderers();
        assertTrue(preAhcl.stream().anyMatch(r -> r instanceof MicroBolusDotRenderer));
        assertTrue(preAhcl.stream().noneMatch(r -> r instanceof AutoCorrectionBolusRenderer));
    }

    @Test
    public void liftedAutoCorrectionBarKeepsItsScaledHeight() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GraphView view = new GraphView(activity);
        activity.setContentView(view);
        view.setDataRange(new DataRange(0, 3 * 60 * MIN));
        view.setVerticalRange(new DataRangeF(0f, 400f));
        view.layout(0, 0, 1080, 800);
        view.draw(new Canvas(Bitmap.createBitmap(1080, 800, Bitmap.Config.ARGB_8888)));
        GraphRuler ruler = view.getGraphRuler();

        AutoCorrectionBolusRenderer renderer = new AutoCorrectionBolusRenderer(2f,
                AutoCorrectionBolusRendererSpec.createDefault().toBuilder().additionalOffsetDp(10f).build());
        float liftedBaseline = ruler.valueOffsetToY(0f) - 10f * 2f;
        float barEnd = ruler.valueOffsetToY(renderer.scaledBarTop(1f, ruler));
        float scaledHeight = ruler.valueOffsetToY(renderer.logScaledHeight(1f)) - ruler.valueOffsetToY(0f);
        assertEquals(scaledHeight, barEnd - liftedBaseline, 3f);
    }

    @Test
    public void graphViewStateIsSavedPerTagWithItsSelection() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SharedPreferencesGraphStorage storage = new SharedPreferencesGraphStorage(
                activity.getSharedPreferences("GraphStorage", Context.MODE_PRIVATE));
        GraphState selected = new GraphState(new DataRange(10 * MIN, 70 * MIN), 0L, 100 * MIN, true, sg(20, 120));

        storage.save(selected, "home");
        assertEquals(selected, storage.load("home"));
        assertNull(storage.load("other"));

        GraphState cleared = new GraphState(new DataRange(10 * MIN, 70 * MIN), 0L, 100 * MIN, false, null);
        storage.save(cleared, "home");
        assertNull(storage.load("home").selectedPoint);
    }
}
