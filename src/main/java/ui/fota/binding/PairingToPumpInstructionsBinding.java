/*
 * Binds an instructions screen with a begin button, a scroll view, body and title texts and a
 * toolbar under a LinearLayout root. bind searches for the five children in field order, stops at
 * the first absent one and throws NullPointerException with its resource name. Only when all five
 * are found is the root cast and the holder built. The fields are final and set once in the
 * private constructor, so no holder exists with any of them null.
 */
package ui.fota.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.pririrex.diabetes.minimedmobile.us.R;
import com.pririrex.minimed.ui.fota.widget.FotaToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PairingToPumpInstructionsBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final MaterialButton buttonPairPumpNavigationWidgetBegin;
    /**
     * Only the scroll view itself is bound here. The texts it may wrap are still found by their
     * own ids, because findChildViewById searches inside each child of the root, not just among
     * the children themselves.
     */
    public final ScrollView scrollViewPairingToPumpInFotaInstructionsScreen;
    public final TextView textViewPairingToPumpInFotaInstructionsScreenBody;
    public final TextView textViewPairingToPumpInFotaInstructionsScreenTitle;
    public final FotaToolbar toolbarPairingToPumpInFotaInstructionsScreen;

    private PairingToPumpInstructionsBinding(LinearLayout rootView,
                                             MaterialButton buttonPairPumpNavigationWidgetBegin,
                                             ScrollView scrollViewPairingToPumpInFotaInstructionsScreen,
                                             TextView textViewPairingToPumpInFotaInstructionsScreenBody,
                                             TextView textViewPairingToPumpInFotaInstructionsScreenTitle,
                                             FotaToolbar toolbarPairingToPumpInFotaInstructionsScreen) {
        this.rootView = rootView;
        this.buttonPairPumpNavigationWidgetBegin = buttonPairPumpNavigationWidgetBegin;
        this.scrollViewPairingToPumpInFotaInstructionsScreen = scrollViewPairingToPumpInFotaInstructionsScreen;
        this.textViewPairingToPumpInFotaInstructionsScreenBody = textViewPairingToPumpInFotaInstructionsScreenBody;
        this.textViewPairingToPumpInFotaInstructionsScreenTitle = textViewPairingToPumpInFotaInstructionsScreenTitle;
        this.toolbarPairingToPumpInFotaInstructionsScreen = toolbarPairingToPumpInFotaInstructionsScreen;
    }

    public static PairingToPumpInstructionsBinding bind(View rootView) {
        int id;
        missingId:
        {
            // Assigning id before the lookup is what lets the code after the block name this
            // button if it is missing.
            id = R.id.button_pair_pump_navigation_widget_begin;
            MaterialButton buttonPairPumpNavigationWidgetBegin = ViewBindings.findChildViewById(rootView, id);
            if (buttonPairPumpNavigationWidgetBegin == null) {
                break missingId;
            }

            id = R.id.scroll_view_pairing_to_pump_in_fota_instructions_screen;
            ScrollView scrollViewPairingToPumpInFotaInstructionsScreen = ViewBindings.findChildViewById(rootView, id);
            if (scrollViewPairingToPumpInFotaInstructionsScreen == null) {
                break missingId;
            }

            id = R.id.text_view_pairing_to_pump_in_fota_instructions_screen_body;
            TextView textViewPairingToPumpInFotaInstructionsScreenBody = ViewBindings.findChildViewById(rootView, id);
            if (textViewPairingToPumpInFotaInstructionsScreenBody == null) {
                break missingId;
            }

            id = R.id.text_view_pairing_to_pump_in_fota_instructions_screen_title;
            TextView textViewPairingToPumpInFotaInstructionsScreenTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewPairingToPumpInFotaInstructionsScreenTitle == null) {
                break missingId;
            }

            id = R.id.toolbar_pairing_to_pump_in_fota_instructions_screen;
            FotaToolbar toolbarPairingToPumpInFotaInstructionsScreen = ViewBindings.findChildViewById(rootView, id);
            if (toolbarPairingToPumpInFotaInstructionsScreen == null) {
                break missingId;
            }

            // The cast to LinearLayout runs only after all five lookups succeed; a root of another
            // type throws ClassCastException here instead of the missing-view error.
            return new PairingToPumpInstructionsBinding((LinearLayout) rootView, buttonPairPumpNavigationWidgetBegin,
                    scrollViewPairingToPumpInFotaInstructionsScreen, textViewPairingToPumpInFotaInstructionsScreenBody,
                    textViewPairingToPumpInFotaInstructionsScreenTitle, toolbarPairingToPumpInFotaInstructionsScreen);
        }
        // Reached only through a break, so id holds the first id whose lookup returned null. For
        // example, if the body text is absent, the message names the body id, and the title and
        // toolbar are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public View getRoot() {
        // The root is stored with its LinearLayout type but returned through the View-typed
        // interface method.
        return rootView;
    }
}
