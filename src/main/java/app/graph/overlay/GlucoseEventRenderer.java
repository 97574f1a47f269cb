/*
 * Draws the icons of glucose, calibration, meal and bolus events over a graph. draw keeps only
 * groups of those four types, sorts them, builds a clip band around the plot area limited by the
 * ruler to the view's data range, then draws each point's icon inside it. drawEvent places an icon
 * centred on the ruler's point, with a fixed height and a width set by the drawable's aspect
 * ratio, and computeIconBounds pushes it vertically back inside the band.
 */
package app.graph.overlay;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.pririrex.graph.GraphView;

import app.chart2.DataPoint;
import app.chart2.EventGroup;
import app.chart2.GraphEventType;
import app.ruler.GraphRuler;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Responsible for drawing glucose, calibration, meal and bolus event icons.
 */

public class GlucoseEventRenderer extends AbstractRenderer {
    /**
     * Icon height in pixels, already scaled by density.
     */
    private final float iconSize;
    private final Map<GraphEventType, Drawable> eventIcons;

    /**
     * The map holds only the four event types, and its key set drives the filtering and sorting in
     * draw.
     */
    public GlucoseEventRenderer(float density, float iconSize, EventIconProvider iconProvider) {
        super(density);
        this.eventIcons = new EnumMap<>(GraphEventType.class);

        this.iconSize = iconSize * density;
        eventIcons.put(GraphEventType.GLUCOSE_EVENT, iconProvider.getIcon(GraphEventType.GLUCOSE_EVENT));
        eventIcons.put(GraphEventType.CALIBRATION_EVENT, iconProvider.getIcon(GraphEventType.CALIBRATION_EVENT));
        eventIcons.put(GraphEventType.MEAL_EVENT, iconProvider.getIcon(GraphEventType.MEAL_EVENT));
        eventIcons.put(GraphEventType.BOLUS_EVENT, iconProvider.getIcon(GraphEventType.BOLUS_EVENT));
    }

    @Override
    public void draw(GraphView view, Canvas canvas, GraphRuler ruler, Rect unityRect, Rect adjustedRect,
                     List<EventGroup> eventGroups) {
        List<EventGroup> filteredEventGroups = filterGroups(eventGroups, eventIcons.keySet());
        sortGroups(filteredEventGroups, eventIcons.keySet());

        if (!filteredEventGroups.isEmpty()) {
            // The band starts half an icon above the plot top so an icon centred on the top line
            // is not cut, and ends below the bottom line by the view's extra bottom height.
            Rect rect = new Rect(adjustedRect.left, (int) (adjustedRect.top - iconSize / 2),
                    adjustedRect.right, adjustedRect.bottom + view.getTotalAdditionalHeightBelowBottomHorizontalLinePx());

            rect = ruler.clipToRange(rect, view.getDataRange());

            // Saving before clipping and restoring afterwards keeps the clip from affecting
            // whatever is drawn later on this canvas.
            canvas.save();
            canvas.clipRect(rect);

            for (EventGroup eventGroup : filteredEventGroups) {
                for (DataPoint event : eventGroup.points) {
                    drawEvent(rect, canvas, ruler, event);
                }
            }

            canvas.restore();
        }
    }

    private void drawEvent(Rect rect, Canvas canvas, GraphRuler ruler, DataPoint event) {
        PointF pointF = ruler.pointForEntry(event);
        // A point whose type has no icon fails here with NullPointerException instead of drawing
        // nothing.
        Drawable icon = Objects.requireNonNull(eventIcons.get(event.getType()));

        int intrinsicWidth = icon.getIntrinsicWidth();
        int intrinsicHeight = icon.getIntrinsicHeight();

        final float iconHeight = iconSize;
        // Keeps the drawable's aspect ratio: with a 48 px height and a 30x20 intrinsic size, the
        // width is 48 * 30 / 20 = 72 px.
        final float iconWidth = iconHeight * intrinsicWidth / intrinsicHeight;

        Rect bounds = computeIconBounds(rect, pointF, iconHeight, iconWidth);
        icon.setBounds(bounds);
        icon.draw(canvas);
    }

    /**
     * Local names are swapped relative to Rect: left and right hold the vertical span, top and
     * bottom the horizontal span, and the constructor call puts them back into Rect's (left, top,
     * right, bottom) order.
     */
    private static Rect computeIconBounds(Rect rect, PointF pointF, float iconHeight, float iconWidth) {
        // Example: point y = 10, icon height 48, band top 0 gives 10 - 24 = -14, which is clamped
        // to 0, so the icon spans 0 to 48.
        float left = pointF.y - iconHeight / 2;
        if (left < rect.top) {
            left = rect.top; // if icon goes outside the rect, then move inwards
        } else if (left + iconHeight > rect.bottom) {
            left = rect.bottom - iconHeight; // if icon goes outside the rect, then move inwards
        }
        float right = left + iconHeight;

        // Horizontally the icon is only centred on the point, not clamped; clipping in draw hides
        // any overflow.
        float top = pointF.x - iconWidth / 2;
        float bottom = top + iconWidth;

        return new Rect((int) top, (int) left, (int) bottom, (int) right);
    }

}
