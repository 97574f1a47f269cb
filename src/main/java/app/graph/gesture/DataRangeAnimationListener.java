package app.graph.gesture;

import android.animation.ValueAnimator;

import app.chart2.DataRange;
import com.pririrex.graph.GraphView;

/**
 * AnimationListener used to calculate the target DataRange and apply it to a GraphView.
 */
class DataRangeAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    private final GraphView graphView;
    private final long duration;
    private final DataRange range;

    DataRangeAnimationListener(GraphView graphView, long duration, DataRange range) {
        this.graphView = graphView;
        this.duration = duration;
        this.range = range;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs the animator to produce float values, as setFloatValues does.
        float fraction = (float) animation.getAnimatedValue();
        // Each frame offsets the original range, not the last one, so shifts do not add up.
        // Fraction 0.5 with duration 600000 moves both ends by 300000.
        long shift = (long) (duration * fraction);

        // New data range based on the interpolation fraction.
        DataRange newRange = new DataRange(range.getBegin() + shift, range.getEnd() + shift);
        graphView.setDataRange(newRange);
    }
}
