/*
 * Binds a loading-state layout whose root must be a ConstraintLayout. bind finds a progress bar, a
 * title and a toolbar beneath the root, in that order, and builds the holder only when all three
 * are present. A missing child raises NullPointerException naming its id; a root of another type
 * fails at the cast with ClassCastException.
 */
package ui.fota.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pririrex.diabetes.minimedmobile.us.R;
import com.pririrex.minimed.ui.fota.widget.FotaToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoadingStateBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ProgressBar progressBarLoadingState;
    public final TextView textViewLoadingStateTitle;
    /**
     * Typed as FotaToolbar, so the layout element with this id must be that class or a subclass,
     * or the lookup's cast fails at the assignment.
     */
    public final FotaToolbar toolbarLoadingState;

    private LoadingStateBinding(ConstraintLayout rootView,
                                ProgressBar progressBarLoadingState,
                                TextView textViewLoadingStateTitle,
                                FotaToolbar toolbarLoadingState) {
        this.rootView = rootView;
        this.progressBarLoadingState = progressBarLoadingState;
        this.textViewLoadingStateTitle = textViewLoadingStateTitle;
        this.toolbarLoadingState = toolbarLoadingState;
    }

    public static LoadingStateBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.progress_bar_loading_state;
            ProgressBar progressBarLoadingState = ViewBindings.findChildViewById(rootView, id);
            if (progressBarLoadingState == null) {
                break missingId;
            }

            id = R.id.text_view_loading_state_title;
            TextView textViewLoadingStateTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewLoadingStateTitle == null) {
                break missingId;
            }

            id = R.id.toolbar_loading_state;
            FotaToolbar toolbarLoadingState = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLoadingState == null) {
                break missingId;
            }

            // The cast comes after every lookup has succeeded, so a missing child is reported
            // before a wrong root type would be.
            return new LoadingStateBinding((ConstraintLayout) rootView, progressBarLoadingState, textViewLoadingStateTitle,
                    toolbarLoadingState);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
