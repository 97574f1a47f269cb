/*
 * Keeps the info box's movable content lined up horizontally with the selected graph point on
 * every overlay draw. draw converts the current selection to a screen x through the ruler. It
 * centers the content on that x when it fits within the container's left and right bounds, and
 * otherwise pins it near the edge it would cross, leaving an offset gap. Nothing is drawn on the
 * canvas; the renderer only moves the content.
 */
package com.pririrex.minimed.ui.home.infobox;

import android.graphics.Canvas;
import android.graphics.Rect;

import app.chart2.DataPoint;
import app.chart2.EventGroup;
import app.graph.overlay.AbstractRenderer;
import app.ruler.GraphRuler;

import com.pririrex.graph.GraphView;

import java.util.List;

public class InfoBoxPositionRenderer extends AbstractRenderer {

    private final MovableContentContainer container;
    /**
     * The edge gap in pixels, converted once from dp; the default 5 dp at density 2 gives 10 px.
     */
    private final float offset;

    public InfoBoxPositionRenderer(float density, MovableContentContainer container) {
        this(density, 5, container);
    }

    public InfoBoxPositionRenderer(float density, float offsetDp, MovableContentContainer container) {
        super(density);
        this.container = container;

        this.offset = offsetDp * density;
    }

    /**
     * True only when half the width fits on each side of positionX. The int width is widened to
     * float, so width / 2 is not truncated; for example, width 301 gives 150.5.
     */
    private static boolean fitsBetween(float positionX, int left, int right, int width) {
        return startsAtOrAfter(positionX, left, width) && endsAtOrBefore(positionX, right, width);
    }

    private static boolean startsAtOrAfter(float positionX, int left, float width) {
        return positionX - width / 2 >= left;
    }

    private static boolean endsAtOrBefore(float positionX, int right, float width) {
        return positionX + width / 2 <= right;
    }

    @Override
    public void draw(GraphView overlay, Canvas canvas, GraphRuler ruler, Rect contentRect, Rect expandedRect, List<EventGroup> eventGroups) {
        DataPoint highlight = overlay.getCurrentSelection();
        // With no selection the content stays where it was last placed.
        if (highlight == null) {
            return;
        }

        float px = ruler.pointForEntry(highlight).x;

        int width = container.getMovableContentWidth();
        int left = container.getLeft();
        int right = container.getRight();

        // Example with left 0, right 1000 and width 300: at px 500 it is centered at 350. At px
        // 100 it would overflow the left edge, so it is pinned at offset. At px 950 it is placed
        // at 700-offset.
        if (fitsBetween(px, left, right, width)) {
            container.setMovableContentPosition(px - width / 2.f);
        } else if (endsAtOrBefore(px, right, width)) {
            container.setMovableContentPosition(offset);
        } else {
            container.setMovableContentPosition(right - width - offset);
        }
    }

    public interface MovableContentContainer {
        int getMovableContentWidth();

        int getLeft();

        int getRight();

        void setMovableContentPosition(float x);
    }
}
