/*
 * Turns raw graph values into DataPoint objects for the pump graph. The time offset, event type
 * and horizontal position are copied as given. The vertical position is then chosen per event type
 * from the PumpGraphSpec limits, the caller's y value, or the auto-correction bolus renderer's bar
 * height. The spec and GraphView given to the constructor are read on every call, so the result
 * reflects the renderer registered on the view at that moment.
 */
package com.pririrex.minimed.ui.home.graph;

import com.pririrex.graph.GraphView;
import com.pririrex.minimed.bl.dataprovider.model.event.Event;
import com.pririrex.minimed.bl.pump.SolvaVo;

import app.graph.layers.AutoCorrectionBolusRenderer;

import app.chart2.DataPoint;
import app.chart2.GraphEventType;

public class DataPointFactory {

    private final PumpGraphSpec settings;
    private final GraphView graphView;
    private final SolvaVo solvaVo;

    public DataPointFactory(PumpGraphSpec settings, GraphView graphView, SolvaVo solvaVo) {
        this.settings = settings;
        this.graphView = graphView;
        this.solvaVo = solvaVo;
    }

    public DataPoint createPoint(GraphEventType type, long position, long timeOffsetMillis, float y) {
        DataPoint point = new DataPoint();
        return populatePoint(point, type, position, timeOffsetMillis, y);
    }

    /**
     * Attaches the event as the point's extra before positioning, so mappers and renderers can
     * reach the source event from the point.
     */
    public DataPoint createPointWithEvent(GraphEventType type, long position, long timeOffsetMillis, float y, Event event) {
        DataPoint point = new DataPoint();
        point.setExtra(event);
        return populatePoint(point, type, position, timeOffsetMillis, y);
    }

    /**
     * The switch below fills in only the vertical position. A type not listed there keeps whatever
     * vertical position a new DataPoint starts with.
     */
    private DataPoint populatePoint(DataPoint dp, GraphEventType type, long position, long timeOffsetMillis, float y) {
        dp.setTimeOffsetMillis(timeOffsetMillis);
        dp.setType(type);
        dp.setHorizontalPosition(position);

        switch (type) {
            case VALID_SG_EVENT:
            case GLUCOSE_EVENT:
            case CALIBRATION_EVENT: {
                // Limit the lowest reachable point on the graph to PumpGraphSpec#minGlucoseVerticalPositionMgdl in AHCL
                if (SolvaVo.isAhclOrNewer(solvaVo)) {
                    // For example, with a minimum of 50 an incoming y of 40 is drawn at 50, while
                    // 120 stays at 120. Points from pre-AHCL pumps are not clamped.
                    y = Math.max(y, settings.minGlucoseVerticalPositionMgdl);
                }

                dp.setVerticalPosition(y);
                break;
            }
            case LOW_LIMIT:
            case HIGH_LIMIT: {
                // keep events at given level
                dp.setVerticalPosition(y);
                break;
            }
            case BOLUS_EVENT: {
                // keeps events at the top
                dp.setVerticalPosition(settings.maxEventVerticalPositionMgdl);
                break;
            }
            case AUTO_CORRECTION_BOLUS_EVENT: {
                // keeps events at the top
                dp.setVerticalPosition(getAutoCorrectionY(dp));
                break;
            }
            case MICRO_BOLUS_EVENT:
            case BASAL: {
                dp.setVerticalPosition(y);
                break;
            }
            case MEAL_EVENT: {
                // keeps events at the given level
                dp.setVerticalPosition(settings.otherEventVerticalPositionMgdl);
                break;
            }
            case SENSOR_MESSAGE_EVENT: {
                // keeps events at the given level
                dp.setVerticalPosition(settings.otherEventMaxVerticalPositionMgdl);
                break;
            }
        }

        return dp;
    }

    /**
     * Starts at the same top height used for boluses. If the view has an
     * AutoCorrectionBolusRenderer, it subtracts half the scaled bar top for this point's fast
     * bolus amount. For example, a top of 400 and a scaled bar top of 60 give 400 − 30 = 370.
     * Without a renderer the result is the plain top height.
     */
    private float getAutoCorrectionY(final DataPoint dp) {

        float height = settings.maxEventVerticalPositionMgdl;

        final AutoCorrectionBolusRenderer renderer = graphView.getRenderer(AutoCorrectionBolusRenderer.class);
        if (renderer != null) {
            final float barHeight = renderer.scaledBarTop(renderer.fastBolusAmount(dp), graphView.getGraphRuler()) / 2f;
            height -= barHeight;
        }
        return height;
    }
}
