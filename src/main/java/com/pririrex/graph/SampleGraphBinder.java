package com.pririrex.graph;

import android.content.Context;

import app.chart2.DataPoint;
import app.chart2.DataRange;
import app.chart2.DataRangeF;
import app.chart2.EventGroup;
import app.chart2.GraphEventType;

import app.graph.overlay.BackgroundRenderer;
import app.graph.overlay.BackgroundRendererSpec;
import app.graph.overlay.GraphLineRenderer;
import app.graph.overlay.Renderer;

import graph.data.BaseGraphAdapter;
import graph.data.GraphAdapter;
import graph.data.GraphDataCompiler;

import graph.overlay.DayLabelCache;
import graph.overlay.GlucoseAxisOverlay;
import graph.overlay.LabelData;
import graph.overlay.DrawMode;
import graph.overlay.LabelOverlay;


import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

/**
 * Binds sample data to a GraphView.
 */
final class SampleGraphBinder {

    private final GraphView graphView;
    private final Context context;

    private SampleGraphBinder(GraphView graphView) {
        this.graphView = graphView;
        this.context = graphView.getContext();
    }

    /**
     * Creates a binder.
     */
    static SampleGraphBinder create(GraphView graphView) {
        return new SampleGraphBinder(graphView);
    }

    /**
     * Sets sample data and datarange to the GraphView.
     */
    void setupGraph() {
        // Preview-only data: outside edit mode this throws instead of replacing the adapter and
        // renderers of a live graph.
        if (!graphView.isInEditMode()) {
            throw new IllegalStateException(
                    "The view is not in edit mode to use " + SampleGraphBinder.class);
        }

        LocalDateTime now = LocalDateTime.now();
        // The visible window is the nine hours that end now.
        LocalDateTime start = now.minusHours(9);
        ArrayList<EventGroup> samples = createSampleData(start);
        BaseGraphAdapter graphAdapter = new BaseGraphAdapter(new GraphDataCompiler()) {
            @Override
            public void requestData(DataRange dataRange, GraphAdapter.Callback callback) {
                // The range is ignored; every request gets the same prebuilt list, so the random
                // values stay fixed for the life of this adapter.
                callback.onCompiled(samples);
            }
        };
        graphView.setGraphAdapter(graphAdapter);

        graphView.setVerticalRange(new DataRangeF(50F, 400F));
        // The later instant (now) is passed first and the earlier one (start) second.
        graphView.setDataRange(new DataRange(now.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(),
                                             start.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()));

        ArrayList<Renderer> renderers = new ArrayList<>();
        // Display density converts dp sizes to pixels for the renderers; for example, 2.0 on a 320
        // dpi screen.
        float scale = context.getResources().getDisplayMetrics().density;
        renderers.add(new GlucoseAxisOverlay(
                scale, new DayLabelCache<Float>() {
            @Override
            protected String formatValue(Float value, String calIdentifier, long start) {
                return String.format(Locale.getDefault(), "%1$.0f", value);
            }
        }, 40));
        renderers.add(new LabelData(
                scale,
                new DayLabelCache<Long>() {
                    @Override
                    protected String formatValue(Long value, String calIdentifier, long start) {
                        // Day labels on the time axis always format to an empty string.
                        return "";
                    }
                },
                new DrawMode(context.getResources(),
                                       LabelOverlay.TimeChangeSource.DRAW_ALWAYS), 10, 40, false));
        renderers.add(new BackgroundRenderer(scale, BackgroundRendererSpec.defaults()));

        renderers.add(new GraphLineRenderer(scale, -1, GraphEventType.VALID_SG_EVENT,
                                            5F, 10F,
                                            5F, 3F, 3F));

        graphView.setRenderers(renderers);
    }

    /**
     * Builds one VALID_SG_EVENT group of 300 random points, newest first, stepping back 35 minutes
     * per point. The first point is 35 minutes before time and the last is 300 × 35 = 10,500
     * minutes (175 hours) before it.
     */
    private static ArrayList<EventGroup> createSampleData(LocalDateTime time) {
        Random random = new Random();
        int[] randomValues = new int[300];
        for (int i = 0; i < 300; i++) {
            randomValues[i] = 40 + random.nextInt(360); // 40 - 399
        }
        ArrayList<EventGroup> groups = new ArrayList<>();
        EventGroup group = new EventGroup(GraphEventType.VALID_SG_EVENT);
        for (int i = 0; i < 300; i++) {
            // The time is moved back before each point is created, so no point falls exactly on
            // time.
            time = time.minusMinutes(35);
            DataPoint point = new DataPoint(
                    GraphEventType.VALID_SG_EVENT, randomValues[i],
                    time.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
            group.points.add(point);
        }
        groups.add(group);
        return groups;
    }
}
