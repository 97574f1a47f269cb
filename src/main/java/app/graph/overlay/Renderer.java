package app.graph.overlay;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.pririrex.graph.GraphView;

import app.chart2.DataPoint;
import app.chart2.EventGroup;
import app.ruler.GraphRuler;

import java.util.List;

public interface Renderer {
    /**
     * Draws this overlay for one frame. eventLines holds every event group, and each renderer
     * picks the types it needs.
     */
    void draw(
        GraphView graphView, Canvas canvas,
        GraphRuler ruler, Rect panBounds, Rect drawBounds,
        List<EventGroup> eventLines
    );

    /**
     * Extend the graph's pan bounds to include any overflow the [draw] method expects to produce.
     * @param drawBounds The current holder of pan bounds
     * @return An updated {@link Rect} that includes any required pan-able overflow.
     *         Can return an unchanged instance if no overflow modification is required by the implementation.
     */
    Rect expandBounds(Rect drawBounds);

    /**
     * A renderer that highlights a single event and can fade that highlight out again.
     */
    interface AnimatedRenderer extends Renderer {
        void showEvent(DataPoint event);
        void dismiss();
    }
}
