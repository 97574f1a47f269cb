package com.pririrex.minimed.ui.home;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pririrex.diabetes.minimedmobile.us.R;

/**
 * Home screen view types.
 */
enum NotificationViewType {

    /**
     * A notification containing a text messages only
     */
    TEXT_MESSAGE(0) {
        // Always returns null and inflates nothing; the layout id for this type is 0.
        @Override
        View provideView(ViewGroup prototypeParentView, NotificationAttributes attributes) {
            return null;
        }
    },

    /**
     * A notification containing a formatted SG value
     */
    SG_VALUE(R.layout.notification_sg_value) {
        @Override
        View provideView(ViewGroup prototypeParentView, NotificationAttributes attributes) {
            // Both the formatted SG value and the glucose units are required, and they are checked
            // before any view work starts.
            if (attributes.getSgFormattedValue() == null || attributes.getGlucoseUnits() == null) {
                throw new IllegalArgumentException(String.format(
                        "Cannot bind view for SG_VALUE notification type with null %s sg value and %s glucose units.",
                        attributes.getSgFormattedValue(), attributes.getGlucoseUnits()));
            }

            // The color comes from the annunciation type and is applied to both the value and the
            // units text.
            int color = ContextCompat.getColor(prototypeParentView.getContext(),
                    attributes.getNotificationStyle().getContentColor());
            LayoutInflater inflater = LayoutInflater.from(prototypeParentView.getContext());
            // The view is not attached (false), so the prototype parent only supplies layout
            // params and stays unmodified.
            View result = inflater.inflate(layoutId, prototypeParentView, false);

            TextView unitsView = result.findViewById(R.id.notification_sg_units);
            TextView sgValueView = result.findViewById(R.id.notification_sg_value);
            sgValueView.setTextColor(color);

            // An out-of-range value hides the units and uses its own text size. getDimension
            // returns pixels, hence COMPLEX_UNIT_PX.
            if (attributes.getSgValueIsOor()) {
                unitsView.setVisibility(View.GONE);
                sgValueView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        prototypeParentView.getResources().getDimension(R.dimen.text_size_home_oor_sg_value));
            } else {
                unitsView.setVisibility(View.VISIBLE);
                sgValueView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        prototypeParentView.getResources().getDimension(R.dimen.text_size_home_sg_value));
            }

            sgValueView.setText(attributes.getSgFormattedValue());
            unitsView.setTextColor(color);
            unitsView.setText(attributes.getGlucoseUnits());

            return result;
        }
    },;

    /**
     * Layout identifier.
     */
    protected final int layoutId;

    NotificationViewType(int layoutId) {
        this.layoutId = layoutId;
    }

    /**
     * Provides view to be displayed for this view type.
     *
     * @param prototypeParentView Prototype parent to determine expected view size. <b>Note:</b> the prototype itself
     *                            is not modified.
     * @param attributes          attributes of this view.
     * @return view to be shown for this view type.
     */
    abstract View provideView(ViewGroup prototypeParentView, NotificationAttributes attributes);
}
