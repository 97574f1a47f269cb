/*
 * Binds a toolbar layout of two icon buttons, a progress indicator, a left label and a title. bind
 * looks each one up by id under the given root, in field order, and returns a holder exposing them
 * as final fields, or throws naming the first id it could not find. The root stays a plain View
 * with no cast, so any view type that hosts this layout is accepted. Callers read the fields
 * directly and use getRoot for the container.
 */
package ui.fota.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.pririrex.diabetes.minimedmobile.us.R;
import com.pririrex.minimed.ui.fota.widget.ProgressIndicatorView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FotaToolbarBinding implements ViewBinding {
    private final View rootView;
    public final ImageButton imageButtonFotaToolbarLeftIcon;
    public final ImageButton imageButtonFotaToolbarRightIcon;
    public final ProgressIndicatorView progressIndicatorViewFotaToolbarProgress;
    public final TextView textViewFotaToolbarLeftLabel;
    public final TextView textViewFotaToolbarTitle;

    private FotaToolbarBinding(View rootView,
                               ImageButton imageButtonFotaToolbarLeftIcon,
                               ImageButton imageButtonFotaToolbarRightIcon,
                               ProgressIndicatorView progressIndicatorViewFotaToolbarProgress,
                               TextView textViewFotaToolbarLeftLabel,
                               TextView textViewFotaToolbarTitle) {
        this.rootView = rootView;
        this.imageButtonFotaToolbarLeftIcon = imageButtonFotaToolbarLeftIcon;
        this.imageButtonFotaToolbarRightIcon = imageButtonFotaToolbarRightIcon;
        this.progressIndicatorViewFotaToolbarProgress = progressIndicatorViewFotaToolbarProgress;
        this.textViewFotaToolbarLeftLabel = textViewFotaToolbarLeftLabel;
        this.textViewFotaToolbarTitle = textViewFotaToolbarTitle;
    }

    /**
     * The id local is set before each lookup. So when a null result breaks out of the missingId
     * block, the code after the block still knows which view was absent; a full match returns from
     * inside the block and never reaches the throw. Lookups stop at the first miss: with the left
     * icon absent, the right icon is never searched.
     */
    public static FotaToolbarBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.image_button_fota_toolbar_left_icon;
            ImageButton imageButtonFotaToolbarLeftIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageButtonFotaToolbarLeftIcon == null) {
                break missingId;
            }

            id = R.id.image_button_fota_toolbar_right_icon;
            ImageButton imageButtonFotaToolbarRightIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageButtonFotaToolbarRightIcon == null) {
                break missingId;
            }

            id = R.id.progress_indicator_view_fota_toolbar_progress;
            // The generic lookup casts its result to the variable's type, so a view with this id
            // that is not a ProgressIndicatorView throws ClassCastException here instead of
            // reaching the null check.
            ProgressIndicatorView progressIndicatorViewFotaToolbarProgress = ViewBindings.findChildViewById(rootView, id);
            if (progressIndicatorViewFotaToolbarProgress == null) {
                break missingId;
            }

            id = R.id.text_view_fota_toolbar_left_label;
            TextView textViewFotaToolbarLeftLabel = ViewBindings.findChildViewById(rootView, id);
            if (textViewFotaToolbarLeftLabel == null) {
                break missingId;
            }

            id = R.id.text_view_fota_toolbar_title;
            TextView textViewFotaToolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewFotaToolbarTitle == null) {
                break missingId;
            }

            return new FotaToolbarBinding(rootView, imageButtonFotaToolbarLeftIcon, imageButtonFotaToolbarRightIcon,
                    progressIndicatorViewFotaToolbarProgress, textViewFotaToolbarLeftLabel, textViewFotaToolbarTitle);
        }
        // getResourceName turns the numeric id back into its resource name so the message is
        // readable, and the absence is reported as an unchecked NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
