/*
 * Single taps above the draw port select the nearest pump time change entry among those the ruler
 * returns for the tap within a pixel distance. A hit calls clearSelectionLater and then sets the
 * new selection; other taps go unhandled.
 */
package app.graph.gesture;

import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;

import app.chart2.DataPoint;
import app.ruler.GraphRuler;
import com.pririrex.graph.GraphView;

import java.util.List;

import static app.chart2.GraphEventType.PUMP_TIME_CHANGE;

/**
 * The handler selects a pump time change event when the user taps in the top area of the graph view.
 */
public class PumpTimeTapHandler extends TouchHandlerBase {
    final GestureDetector detector;

    public PumpTimeTapHandler(GraphView graphView, float density, float threshold) {
        super(graphView);
        // Scales the threshold by density into pixels, e.g. density 2.0 and threshold 16 give 32.
        threshold = density * threshold;
        this.detector = new GestureDetector(graphView.getContext(), new PumpTimeTapListener(graphView, threshold));
    }

    @Override
    public boolean onTouch(GraphView view, MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    static class PumpTimeTapListener extends GestureDetector.SimpleOnGestureListener {
        private final GraphView graphView;
        /**
         * Accepts only PUMP_TIME_CHANGE, so findClosest ignores every other type in the nearby
         * list.
         */
        private final EventPicker filter = new EventPicker(PUMP_TIME_CHANGE);
        private final float distance;

        // The 'distance' in pixels around the tap in which entries are searched.
        PumpTimeTapListener(GraphView graphView, float distance) {
            this.graphView = graphView;
            this.distance = distance;
        }

        private DataPoint findSelection(PointF point, EventPicker filter) {
            final GraphRuler ruler = graphView.getGraphRuler();
            // findClosest returns null for an empty list, so a tap with nothing nearby falls
            // through.
            List<DataPoint> nearby = ruler.entriesNearX(point, distance);
            return filter.findClosest(nearby, ruler, point);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            // Only taps above the draw port are handled here.
            boolean withinRange = event.getY() < graphView.getCurrentDrawPort().top;

            if (withinRange) {
                DataPoint selected = findSelection(new PointF(event.getX(), event.getY()), filter);

                if (selected != null && selected.getType() == PUMP_TIME_CHANGE) {
                    graphView.clearSelectionLater();
                    graphView.setCurrentSelection(selected);
                    return true;
                }
            }

            // Delegates to the base onSingleTapConfirmed, which returns false, so the tap is not
            // consumed.
            return super.onSingleTapConfirmed(event);
        }
    }
}
