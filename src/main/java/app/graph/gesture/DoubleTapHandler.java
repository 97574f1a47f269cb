/*
 * Double taps inside the draw port replace the visible data range with a new length taken from
 * ChartTimeSpan, placed around the time under the finger. The listener converts the tap's x into a
 * time with the ruler it took once at construction.
 */
package app.graph.gesture;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;

import app.chart2.ChartTimeSpan;
import app.ruler.GraphRuler;
import com.pririrex.graph.GraphView;

/**
 * Listens for double taps, these switch data range time span.
 */
public class DoubleTapHandler extends TouchHandlerBase {
    private final GestureDetector detector;

    public DoubleTapHandler(GraphView graphView) {
        super(graphView);
        this.detector = new GestureDetector(graphView.getContext(), new DoubleTapListener(graphView));
    }

    @Override
    public boolean onTouch(GraphView view, MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    /**
     * Waits for double taps, then changes the DataRange by selecting the next ChartTimeSpan when available.
     */
    static class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {
        private final GraphView graphView;
        private final GraphRuler ruler;

        DoubleTapListener(GraphView graphView) {
            this.graphView = graphView;
            this.ruler = graphView.getGraphRuler();
        }

        /**
         * Finds the first span whose duration is at least current and returns the span before it,
         * wrapping to the last span at index 0; a length above every span is returned unchanged.
         */
        private static long nextDuration(long current) {
            final ChartTimeSpan[] values = ChartTimeSpan.values();
            for (int index = 0; index < values.length; index++) {
                if (current <= values[index].getDuration()) {
                    return (index != 0)
                            ? values[index - 1].getDuration()
                            : values[values.length - 1].getDuration();
                }
            }
            return current;
        }

        /**
         * Checks only the right and bottom edges, so a tap left of or above the port still counts
         * as inside.
         */
        private static boolean isInsidePort(MotionEvent event, Rect port) {
            return event.getX() < port.right && event.getY() < port.bottom;
        }

        @Override
        public boolean onDoubleTap(MotionEvent event) {

            // Short-circuit the update if the tap was not inside the draw port.
            if (!isInsidePort(event, graphView.getCurrentDrawPort())) {
                // Returning false leaves the double tap unconsumed.
                return false;
            }

            long length = nextDuration(graphView.getDataRange().getLength());
            long pivot = ruler.xToTime(event.getX());

            graphView.setDataRangeAround(pivot, length);

            return true;
        }
    }
}
