package app.graph.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Scroller;

import com.pririrex.graph.GraphView;

/**
 * Handler to provide panning, or fling scrolling of the GraphView.
 */
public class FlingScrollHandler extends TouchHandlerBase {
    final GestureDetector detector;

    public FlingScrollHandler(GraphView graphView) {
        super(graphView);
        Scroller scroller = new Scroller(graphView.getContext());
        this.detector = new GestureDetector(graphView.getContext(), new ScrollFlingListener(graphView, scroller));
        // With long press on, the detector stops reporting scrolls after a hold. Turning it off
        // keeps slow drags panning.
        detector.setIsLongpressEnabled(false);
    }

    @Override
    public boolean onTouch(GraphView view, MotionEvent event) {
        // Every event goes to the detector, multi-touch included, so its gesture state stays in
        // step.
        boolean handled = detector.onTouchEvent(event);
        // We return false if the MotionEvent contains 2 or more pointers.
        return event.getPointerCount() <= 1 && handled;
    }

    static class ScrollFlingListener extends GestureDetector.SimpleOnGestureListener {
        private final GraphView graphView;
        private final Scroller scroller;
        private int lastX;

        ScrollFlingListener(GraphView graphView, Scroller scroller) {
            this.graphView = graphView;
            this.scroller = scroller;
        }

        private float getScale() {
            float scale = graphView.getGraphRuler().getScale().x;
            // A zero x scale would make the pan infinite, so 1 is used instead.
            return Float.compare(scale, 0) == 0 ? 1 : scale;
        }

        /**
         * Scrolls the GraphView until the scroller indicates the fling has ended or until another
         * ScrollEvent ends the current scroll.
         */
        void scrollStep() {
            if (scroller.computeScrollOffset()) {
                // We track movement in the x direction.
                int delta = scroller.getCurrX() - lastX;
                lastX = scroller.getCurrX();
                // Scroller x follows the finger while the range moves the other way, hence the
                // minus. Delta 30 at scale 0.01 pans by -3000. The cast drops any fraction.
                long diff = (long) (-delta / getScale());

                graphView.panDataRange(diff);

                // When we have not reached our final position, we need to continue to scroll the view.
                graphView.postOnAnimation(this::scrollStep);
            }
        }

        @Override
        public boolean onDown(MotionEvent ignored) {
            // Immediately ends an ongoing scroll.
            scroller.abortAnimation();
            // Indicate we haven't handled the event.
            return false;
        }

        @Override
        public boolean onFling(MotionEvent event0, MotionEvent event1, float velocityX, float velocityY) {
            // The fling starts at x 0, so without this reset the first step would jump by the old
            // final position.
            lastX = 0;
            // Start a horizontal fling with the given velocity.
            scroller.fling(0, 0, (int) velocityX, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
            graphView.postOnAnimation(this::scrollStep);
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent event0, MotionEvent event1, float dx, float dy) {
            // dx is the old x minus the new x, already the sign scrollStep gets by negating. dx 30
            // at scale 0.5 pans by 60.
            long diff = (long) (dx / getScale());
            graphView.panDataRange(diff);
            return true;
        }
    }
}
