/*
 * Maps an event type to a drawable loaded from the app's resources. Calibration, glucose, bolus
 * and meal types each have an icon, and any other type throws IllegalArgumentException.
 * Objects.requireNonNull turns a null result from ResourcesCompat.getDrawable into a
 * NullPointerException.
 */
package app.graph.overlay;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

import com.pririrex.graph.R;

import app.chart2.GraphEventType;

import java.util.Objects;

public class ResourceEventIconProvider implements EventIconProvider {
    private final Resources resources;

    public ResourceEventIconProvider(Resources resources) {
        this.resources = resources;
    }

    @Override
    public Drawable getIcon(GraphEventType eventType2) {
        // The null theme argument loads each drawable without a theme.
        return Objects.requireNonNull(
                switch (eventType2) {
                    case CALIBRATION_EVENT -> ResourcesCompat.getDrawable(resources, R.drawable.event_red_bg,
                            null);
                    case GLUCOSE_EVENT -> ResourcesCompat.getDrawable(resources, R.drawable.event_grey_bg,
                            null);
                    case BOLUS_EVENT -> ResourcesCompat.getDrawable(resources, R.drawable.event_insulin,
                            null);
                    case MEAL_EVENT -> ResourcesCompat.getDrawable(resources, R.drawable.event_meal,
                            null);
                    default -> throw new IllegalArgumentException("No icon for type: " + eventType2);
                }
        );
    }
}
