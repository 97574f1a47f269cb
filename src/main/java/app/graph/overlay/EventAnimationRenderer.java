/*
 * Highlights one selected event with a vertical line and a dot. A fade animator makes the mark
 * grow in, and a transition animator moves it between events. showEvent sets the target through
 * animateTo; dismiss reverses the fade, and onFadeFrame clears the event once the fade reaches
 * zero. Both animators call invalidateCallback on each frame so the host redraws, and draw reads
 * the transition's current DataPoint to place the mark.
 */
package app.graph.overlay;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;

import com.pririrex.graph.GraphView;

import app.chart2.DataPoint;
import app.chart2.DataPointEvaluator;
import app.chart2.EventGroup;
import app.chart2.GraphEventType;
import app.ruler.GraphRuler;

import java.util.List;

public class EventAnimationRenderer extends AbstractRenderer implements Renderer.AnimatedRenderer {
    /**
     * strokeWidth and radius are stored in pixels, converted from dp in the constructor.
     */
    private final float strokeWidth;
    private final float radius;
    private final long animationDurationMs;
    private final int color;
    private final Runnable invalidateCallback;

    private final ValueAnimator transitionAnimator = new ValueAnimator();
    private final ValueAnimator fadeAnimator = ValueAnimator.ofFloat(0, 1);
    private final Paint paint = new Paint();

    /**
     * currentEvent is null when nothing is shown; exiting is true while the fade runs in reverse
     * toward removal.
     */
    private DataPoint currentEvent;
    private boolean exiting;

    public EventAnimationRenderer(float density, float strokeWidth, float radius, long animationDurationMs, int color, Runnable invalidateCallback) {
        super(density);
        this.strokeWidth = strokeWidth * density;
        this.radius = radius * density;
        this.animationDurationMs = animationDurationMs;
        this.color = color;
        this.invalidateCallback = invalidateCallback;

        configureAnimators();
    }

    /**
     * Returns to idle at once: no event, both animators stopped, and the fade rewound to zero.
     */
    private void reset() {
        currentEvent = null;
        exiting = false;
        transitionAnimator.cancel();
        fadeAnimator.cancel();
        fadeAnimator.setCurrentPlayTime(0);
    }

    private void configureAnimators() {
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(strokeWidth);

        fadeAnimator.setDuration(animationDurationMs);
        fadeAnimator.addUpdateListener(this::onFadeFrame);

        // The transition always lasts 300 ms, independent of animationDurationMs, and interpolates
        // between DataPoints through DataPointEvaluator.
        transitionAnimator.setDuration(300);
        transitionAnimator.setObjectValues(new DataPoint(), new DataPoint());
        transitionAnimator.setEvaluator(DataPointEvaluator.getInstance());
        transitionAnimator.addUpdateListener(this::onTransitionFrame);
    }

    private void onFadeFrame(ValueAnimator valueAnimator) {
        this.invalidateCallback.run();
        // Clear animating event data once the fade-out animation completes
        if(this.exiting && Float.compare((Float) this.fadeAnimator.getAnimatedValue(), 0) == 0) {
            this.exiting = false;
            this.currentEvent = null;
        }
    }

    private void onTransitionFrame(ValueAnimator valueAnimator) {
        this.invalidateCallback.run();
    }

    /**
     * With a previous event, the mark slides from it to the new one over 300 ms. With none, the
     * transition is parked at its end on the new event (play time 300 equals its duration) and the
     * fade starts, so the mark grows in place.
     */
    private void animateTo(DataPoint eventDataPoint) {
        DataPoint startEvent = currentEvent;
        currentEvent = eventDataPoint;
        exiting = false;

        if (startEvent != null) {
            transitionAnimator.setObjectValues(startEvent, eventDataPoint);
            transitionAnimator.setCurrentPlayTime(0);
            transitionAnimator.start();
        } else {
            transitionAnimator.cancel();
            transitionAnimator.setObjectValues(currentEvent, currentEvent);
            transitionAnimator.setCurrentPlayTime(300);
            fadeAnimator.start();
        }
    }

    private void beginDismiss() {
        if (!exiting && currentEvent != null) {
            exiting = true;

            // If the fade has any visible value, it runs in reverse and onFadeFrame finishes the
            // clear at zero; if it is already at zero, reset clears at once. A second dismiss
            // while exiting does nothing.
            if ((float) fadeAnimator.getAnimatedValue() > 0) {
                fadeAnimator.reverse();
                // onFadeFrame clears the event data once the fade-out completes
            } else {
                reset();
            }
        }
    }

    /**
     * Fade out and clear the animating event
     */
    @Override
    public void dismiss() {
        beginDismiss();
    }

    @Override
    public void draw(GraphView graphView, Canvas canvas, GraphRuler ruler, Rect panBounds, Rect drawBounds, List<EventGroup> eventLines) {
        if (currentEvent == null) {
            return;
        }

        DataPoint tweenEvent = (DataPoint) this.transitionAnimator.getAnimatedValue();
        // If the interpolated event's time lies outside the graph's data range, the highlight is
        // dropped entirely rather than drawn.
        if (!graphView.getDataRange().contains(tweenEvent.getHorizontalPosition())) {
            reset();
            return;
        }
        canvas.save();
        // The bounds are extended below the bottom line by the graph's extra height. The clip uses
        // these left and right edges with the pan bounds' top and bottom.
        Rect expandedBounds = new Rect(
                drawBounds.left,
                drawBounds.top,
                drawBounds.right,
                drawBounds.bottom + graphView.getTotalAdditionalHeightBelowBottomHorizontalLinePx()
        );
        canvas.clipRect(expandedBounds.left, panBounds.top, expandedBounds.right, panBounds.bottom);

        PointF position = ruler.pointForEntry(tweenEvent);

        // Calibration, glucose and meal dots that would reach past the extended bottom are lifted
        // so the whole circle fits; for example, with bottom 500 and radius 10, a point at y 495
        // moves to 490.
        if ((tweenEvent.getType() == GraphEventType.CALIBRATION_EVENT ||
                tweenEvent.getType() == GraphEventType.GLUCOSE_EVENT ||
                tweenEvent.getType() == GraphEventType.MEAL_EVENT) &&
                position.y + radius > expandedBounds.bottom) {
            position.y = (float) expandedBounds.bottom - radius;
        } else if (tweenEvent.getType() == GraphEventType.SENSOR_MESSAGE_EVENT) {
            // Sensor messages sit on the original bottom line
            position.y = drawBounds.bottom;
        }

        // The line rises from the point toward the pan top in proportion to the fade fraction; at
        // fraction 0.5, with y 400 and top 0, it is 200 px long.
        float height = (position.y - panBounds.top) * fadeAnimator.getAnimatedFraction();
        canvas.drawLine(position.x, position.y, position.x, position.y - (int) height, paint);

        if (tweenEvent.getType() != GraphEventType.SENSOR_MESSAGE_EVENT) {
            // The dot sits at the point, or at 1 px above the lowest spot that fits inside the
            // extended bounds, whichever is higher.
            float bottom = Math.min(position.y, (float) expandedBounds.bottom - radius - 1);
            canvas.drawCircle(position.x, bottom, radius, paint);
        }

        canvas.restore();
    }

    @Override
    public void showEvent(DataPoint data) {
        // Never display animation for pump time changes
        if (data.getType() == GraphEventType.PUMP_TIME_CHANGE) {
            return;
        }
        // If in the middle of a fading animation, restart it before animating
        // to the next event
        if (fadeAnimator.isRunning()) {
            fadeAnimator.cancel();
            fadeAnimator.start();
        }
        animateTo(data);
    }
}
