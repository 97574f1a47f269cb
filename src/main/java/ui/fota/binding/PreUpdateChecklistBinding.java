/*
 * Binds a pre-update checklist screen under a LinearLayout root: exit and proceed buttons, a
 * RecyclerView and a toolbar. bind looks them up in that order and builds the holder only if all
 * four are found. The first absent child ends the search and is named in a NullPointerException.
 * The same root reference backs both the cast at construction and getRoot.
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

public final class PreUpdateChecklistBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final MaterialButton buttonPreUpdateChecklistScreenExit;
    public final MaterialButton buttonPreUpdateChecklistScreenProceed;
    /**
     * The list view arrives with no adapter attached; the caller supplies one, along with a layout
     * manager, before any checklist rows show.
     */
    public final RecyclerView recyclerViewPreUpdateChecklistScreen;
    public final FotaToolbar toolbarPreUpdateChecklistScreen;

    private PreUpdateChecklistBinding(LinearLayout rootView,
                                      MaterialButton buttonPreUpdateChecklistScreenExit,
                                      MaterialButton buttonPreUpdateChecklistScreenProceed,
                                      RecyclerView recyclerViewPreUpdateChecklistScreen,
                                      FotaToolbar toolbarPreUpdateChecklistScreen) {
        this.rootView = rootView;
        this.buttonPreUpdateChecklistScreenExit = buttonPreUpdateChecklistScreenExit;
        this.buttonPreUpdateChecklistScreenProceed = buttonPreUpdateChecklistScreenProceed;
        this.recyclerViewPreUpdateChecklistScreen = recyclerViewPreUpdateChecklistScreen;
        this.toolbarPreUpdateChecklistScreen = toolbarPreUpdateChecklistScreen;
    }

    public static PreUpdateChecklistBinding bind(View rootView) {
        int id;
        missingId:
        {
            // Exit is searched before proceed, so if both buttons are missing the error names the
            // exit id.
            id = R.id.button_pre_update_checklist_screen_exit;
            MaterialButton buttonPreUpdateChecklistScreenExit = ViewBindings.findChildViewById(rootView, id);
            if (buttonPreUpdateChecklistScreenExit == null) {
                break missingId;
            }

            id = R.id.button_pre_update_checklist_screen_proceed;
            MaterialButton buttonPreUpdateChecklistScreenProceed = ViewBindings.findChildViewById(rootView, id);
            if (buttonPreUpdateChecklistScreenProceed == null) {
                break missingId;
            }

            id = R.id.recycler_view_pre_update_checklist_screen;
            RecyclerView recyclerViewPreUpdateChecklistScreen = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewPreUpdateChecklistScreen == null) {
                break missingId;
            }

            id = R.id.toolbar_pre_update_checklist_screen;
            FotaToolbar toolbarPreUpdateChecklistScreen = ViewBindings.findChildViewById(rootView, id);
            if (toolbarPreUpdateChecklistScreen == null) {
                break missingId;
            }

            return new PreUpdateChecklistBinding((LinearLayout) rootView, buttonPreUpdateChecklistScreenExit,
                    buttonPreUpdateChecklistScreenProceed, recyclerViewPreUpdateChecklistScreen,
                    toolbarPreUpdateChecklistScreen);
        }
        // getResourceName converts the int id into its full resource name. The error is thrown as
        // an unchecked NullPointerException, so bind's signature declares nothing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public View getRoot() {
        // Returns the LinearLayout that bind cast and stored, widened to View.
        return rootView;
    }
}
