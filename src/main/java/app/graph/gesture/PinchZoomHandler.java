package app.graph.gesture;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import app.ruler.GraphRuler;
import com.pririrex.graph.GraphView;

import java.lang.reflect.Field;

public class PinchZoomHandler extends TouchHandlerBase {
    private static final Logger log = LoggerFactory.getLogger("ZoomTouchListener");
    final ScaleGestureDetector scaleDetector;

    public PinchZoomHandler(GraphView graphView) {
        super(graphView);
        this.scaleDetector = new ScaleGestureDetector(graphView.getContext(), new PinchScaleListener(graphView, graphView.getGraphRuler()));

        // Disable QuickScale.
        scaleDetector.setQuickScaleEnabled(false);
        // mMinSpan is a private field of ScaleGestureDetector. Setting it to 0 lets pinches with
        // fingers close together still scale. If the field cannot be set, the failure is only
        // logged and the platform default stays.
        setMinSpan(0);
    }

    private void setMinSpan(int minSpan) {
        try {
            Class<? extends ScaleGestureDetector> klass = scaleDetector.getClass();
            Field field = klass.getDeclaredField("mMinSpan");
            // Needed because the field is private.
            field.setAccessible(true);
            field.set(scaleDetector, minSpan);
        }
        catch (NoSuchFieldException | IllegalAccessException exception) {
            log.debug(exception.getMessage());
        }
    }

    @Override
    public boolean onTouch(GraphView view, MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Always return false so other handlers also receive the event.
        return false;
    }


    static class PinchScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        private final GraphView graphView;
        private final GraphRuler ruler;

        PinchScaleListener(GraphView graphView, GraphRuler ruler) {
            this.graphView = graphView;
            this.ruler = ruler;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float factor = detector.getScaleFactor();
            long focusTime = ruler.xToTime(detector.getFocusX());
            // The factor is raised to the power of 3.
            graphView.zoomDataRange(Math.pow(factor, 3), focusTime);
            return true;
        }
    }
}
