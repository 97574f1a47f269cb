/*
 * Binds a post-update checklist screen under a LinearLayout root: a complete-update button, an
 * exit button, a RecyclerView and a toolbar. bind resolves the four in that order and throws
 * NullPointerException carrying the resource name of the first one that is absent. Otherwise it
 * casts the root and returns a holder with every field non-null. Filling the list and wiring the
 * buttons is left to whoever holds this binding.
 */
package ui.fota.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.pririrex.diabetes.minimedmobile.us.R;
import com.pririrex.minimed.ui.fota.widget.FotaToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PostUpdateChecklistBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final MaterialButton buttonPostUpdateChecklistScreenCompleteUpdate;
    public final MaterialButton buttonPostUpdateChecklistScreenExit;
    /**
     * Bound as a bare RecyclerView with no adapter or layout manager set here; the caller must
     * supply both before any rows can appear.
     */
    public final RecyclerView recyclerViewPostUpdateChecklistScreen;
    public final FotaToolbar toolbarPostUpdateChecklistScreen;

    private PostUpdateChecklistBinding(LinearLayout rootView,
                                       MaterialButton buttonPostUpdateChecklistScreenCompleteUpdate,
                                       MaterialButton buttonPostUpdateChecklistScreenExit,
                                       RecyclerView recyclerViewPostUpdateChecklistScreen,
                                       FotaToolbar toolbarPostUpdateChecklistScreen) {
        this.rootView = rootView;
        this.buttonPostUpdateChecklistScreenCompleteUpdate = buttonPostUpdateChecklistScreenCompleteUpdate;
        this.buttonPostUpdateChecklistScreenExit = buttonPostUpdateChecklistScreenExit;
        this.recyclerViewPostUpdateChecklistScreen = recyclerViewPostUpdateChecklistScreen;
        this.toolbarPostUpdateChecklistScreen = toolbarPostUpdateChecklistScreen;
    }

    public static PostUpdateChecklistBinding bind(View rootView) {
        int id;
        missingId:
        {
            // Lookup order follows field order, and it decides which id is reported when several
            // are missing: with both buttons absent, only the complete-update id appears in the
            // message.
            id = R.id.button_post_update_checklist_screen_complete_update;
            MaterialButton buttonPostUpdateChecklistScreenCompleteUpdate = ViewBindings.findChildViewById(rootView, id);
            if (buttonPostUpdateChecklistScreenCompleteUpdate == null) {
                break missingId;
            }

            id = R.id.button_post_update_checklist_screen_exit;
            MaterialButton buttonPostUpdateChecklistScreenExit = ViewBindings.findChildViewById(rootView, id);
            if (buttonPostUpdateChecklistScreenExit == null) {
                break missingId;
            }

            id = R.id.recycler_view_post_update_checklist_screen;
            RecyclerView recyclerViewPostUpdateChecklistScreen = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewPostUpdateChecklistScreen == null) {
                break missingId;
            }

            id = R.id.toolbar_post_update_checklist_screen;
            FotaToolbar toolbarPostUpdateChecklistScreen = ViewBindings.findChildViewById(rootView, id);
            if (toolbarPostUpdateChecklistScreen == null) {
                break missingId;
            }

            // The cast waits until every child is found, so a wrong root type throws
            // ClassCastException only for a layout that is otherwise complete.
            return new PostUpdateChecklistBinding((LinearLayout) rootView, buttonPostUpdateChecklistScreenCompleteUpdate,
                    buttonPostUpdateChecklistScreenExit, recyclerViewPostUpdateChecklistScreen,
                    toolbarPostUpdateChecklistScreen);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
