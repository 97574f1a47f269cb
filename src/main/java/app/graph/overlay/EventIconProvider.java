/*
 * Supplies the Drawable to show for a graph event type.
 */
package app.graph.overlay;

import android.graphics.drawable.Drawable;

import app.chart2.GraphEventType;

public interface EventIconProvider {
    Drawable getIcon(GraphEventType eventType);
}
