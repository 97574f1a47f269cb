/*
 * Binds a selection screen under a ConstraintLayout root: a next button, two image views, an
 * OptionGroup, two OptionVirtualLayout items, body and title texts and a toolbar. bind searches
 * for the nine children in field order and returns a holder only when all are present; the first
 * null lookup ends the search with a NullPointerException naming that id. Most fields are filled
 * from ids built on pump_type_selection_screen rather than on the field's own name. So the layout
 * ids, not the field names, are what must match.
 */
package ui.fota.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.pririrex.diabetes.minimedmobile.us.R;
import com.pririrex.minimed.ui.fota.widget.FotaToolbar;
import com.pririrex.minimed.ui.fota.widget.option.OptionGroup;
import com.pririrex.minimed.ui.fota.widget.option.OptionVirtualLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SolvaVoSelectionScreenBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final MaterialButton buttonPairPumpNavigationWidgetNext;
    public final ImageView imageViewSolvaVoSelectionScreen_770;
    /**
     * The _770 and _780 field suffixes copy the suffixes of the ids they are read from, so
     * renaming an id means renaming the matching field here by hand.
     */
    public final ImageView imageViewSolvaVoSelectionScreen_780;
    /**
     * The group and the two option items are bound as separate fields, and nothing in this class
     * links them to each other.
     */
    public final OptionGroup optionGroupSolvaVoSelectionScreen;
    public final OptionVirtualLayout pumpCheckBoxSolvaVoSelectionScreen_770;
    public final OptionVirtualLayout pumpCheckBoxSolvaVoSelectionScreen_780;
    public final TextView textViewSolvaVoSelectionScreenBody;
    public final TextView textViewSolvaVoSelectionScreenTitle;
    public final FotaToolbar toolbarSolvaVoSelectionScreen;

    private SolvaVoSelectionScreenBinding(ConstraintLayout rootView,
                                           MaterialButton buttonPairPumpNavigationWidgetNext,
                                           ImageView imageViewSolvaVoSelectionScreen_770,
                                           ImageView imageViewSolvaVoSelectionScreen_780,
                                           OptionGroup optionGroupSolvaVoSelectionScreen,
                                           OptionVirtualLayout pumpCheckBoxSolvaVoSelectionScreen_770,
                                           OptionVirtualLayout pumpCheckBoxSolvaVoSelectionScreen_780,
                                           TextView textViewSolvaVoSelectionScreenBody,
                                           TextView textViewSolvaVoSelectionScreenTitle,
                                           FotaToolbar toolbarSolvaVoSelectionScreen) {
        this.rootView = rootView;
        this.buttonPairPumpNavigationWidgetNext = buttonPairPumpNavigationWidgetNext;
        this.imageViewSolvaVoSelectionScreen_770 = imageViewSolvaVoSelectionScreen_770;
        this.imageViewSolvaVoSelectionScreen_780 = imageViewSolvaVoSelectionScreen_780;
        this.optionGroupSolvaVoSelectionScreen = optionGroupSolvaVoSelectionScreen;
        this.pumpCheckBoxSolvaVoSelectionScreen_770 = pumpCheckBoxSolvaVoSelectionScreen_770;
        this.pumpCheckBoxSolvaVoSelectionScreen_780 = pumpCheckBoxSolvaVoSelectionScreen_780;
        this.textViewSolvaVoSelectionScreenBody = textViewSolvaVoSelectionScreenBody;
        this.textViewSolvaVoSelectionScreenTitle = textViewSolvaVoSelectionScreenTitle;
        this.toolbarSolvaVoSelectionScreen = toolbarSolvaVoSelectionScreen;
    }

    /**
     * Worked case: with the body text missing, lookups one to six succeed and the seventh returns
     * null. The break leaves id at the body id, which getResourceName turns into the message; the
     * title and toolbar are never searched.
     */
    public static SolvaVoSelectionScreenBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.button_pair_pump_navigation_widget_next;
            MaterialButton buttonPairPumpNavigationWidgetNext = ViewBindings.findChildViewById(rootView, id);
            if (buttonPairPumpNavigationWidgetNext == null) {
                break missingId;
            }

            // From here on the ids use the pump_type_selection_screen naming, so searching the
            // layout for the field name finds nothing.
            id = R.id.image_view_pump_type_selection_screen_770;
            ImageView imageViewSolvaVoSelectionScreen_770 = ViewBindings.findChildViewById(rootView, id);
            if (imageViewSolvaVoSelectionScreen_770 == null) {
                break missingId;
            }

            id = R.id.image_view_pump_type_selection_screen_780;
            ImageView imageViewSolvaVoSelectionScreen_780 = ViewBindings.findChildViewById(rootView, id);
            if (imageViewSolvaVoSelectionScreen_780 == null) {
                break missingId;
            }

            id = R.id.option_group_pump_type_selection_screen;
            OptionGroup optionGroupSolvaVoSelectionScreen = ViewBindings.findChildViewById(rootView, id);
            if (optionGroupSolvaVoSelectionScreen == null) {
                break missingId;
            }

            id = R.id.pump_check_box_pump_type_selection_screen_770;
            // The lookup's cast requires the element with this id to be an OptionVirtualLayout; if
            // the layout declares another class there, the assignment throws ClassCastException
            // before the null check.
            OptionVirtualLayout pumpCheckBoxSolvaVoSelectionScreen_770 = ViewBindings.findChildViewById(rootView, id);
            if (pumpCheckBoxSolvaVoSelectionScreen_770 == null) {
                break missingId;
            }

            id = R.id.pump_check_box_pump_type_selection_screen_780;
            OptionVirtualLayout pumpCheckBoxSolvaVoSelectionScreen_780 = ViewBindings.findChildViewById(rootView, id);
            if (pumpCheckBoxSolvaVoSelectionScreen_780 == null) {
                break missingId;
            }

            id = R.id.text_view_pump_type_selection_screen_body;
            TextView textViewSolvaVoSelectionScreenBody = ViewBindings.findChildViewById(rootView, id);
            if (textViewSolvaVoSelectionScreenBody == null) {
                break missingId;
            }

            id = R.id.text_view_pump_type_selection_screen_title;
            TextView textViewSolvaVoSelectionScreenTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewSolvaVoSelectionScreenTitle == null) {
                break missingId;
            }

            id = R.id.toolbar_pump_type_selection_screen;
            FotaToolbar toolbarSolvaVoSelectionScreen = ViewBindings.findChildViewById(rootView, id);
            if (toolbarSolvaVoSelectionScreen == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all nine children are found; a root
            // of another type throws ClassCastException here. The image and option arguments come
            // in same-typed pairs, so swapping either pair still compiles. Keep each 770 value
            // before its 780 one, as the parameters expect.
            return new SolvaVoSelectionScreenBinding((ConstraintLayout) rootView, buttonPairPumpNavigationWidgetNext,
                    imageViewSolvaVoSelectionScreen_770, imageViewSolvaVoSelectionScreen_780,
                    optionGroupSolvaVoSelectionScreen, pumpCheckBoxSolvaVoSelectionScreen_770,
                    pumpCheckBoxSolvaVoSelectionScreen_780, textViewSolvaVoSelectionScreenBody,
                    textViewSolvaVoSelectionScreenTitle, toolbarSolvaVoSelectionScreen);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public View getRoot() {
        // Returns the stored ConstraintLayout through the View-typed interface method.
        return rootView;
    }
}
