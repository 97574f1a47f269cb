/*
 * Binds a software-ready screen under a LinearLayout root: exit and next buttons, a scroll view,
 * body and subtitle texts, three icon-and-text advice rows and a toolbar. bind looks up all nine
 * children one by one in field order. The first null result jumps past the constructor call to a
 * NullPointerException naming that id. Only a layout that has all nine gets its root cast and a
 * holder built, so every public field of a returned binding is non-null. The three advice rows
 * share one view type and differ only by id.
 */
package ui.fota.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.pririrex.diabetes.minimedmobile.us.R;
import com.pririrex.minimed.ui.fota.widget.FotaToolbar;
import com.pririrex.minimed.ui.fota.widget.TextWithIconView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SoftwareReadyScreenBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final MaterialButton buttonSoftwareReadyScreenExit;
    public final MaterialButton buttonSoftwareReadyScreenNext;
    public final ScrollView scrollViewSoftwareReadyScreen;
    public final TextView textViewSoftwareReadyScreenBody;
    public final TextView textViewSoftwareReadyScreenSubtitle;
    /**
     * TextWithIconView is a widget class from the fota widget package. The lookup's cast requires
     * the layout element with this id to be that class, otherwise ClassCastException is thrown at
     * the assignment.
     */
    public final TextWithIconView textWithIconSoftwareReadyScreenFirstAdvice;
    public final TextWithIconView textWithIconSoftwareReadyScreenSecondAdvice;
    public final TextWithIconView textWithIconSoftwareReadyScreenThirdAdvice;
    public final FotaToolbar toolbarSoftwareReadyScreen;

    private SoftwareReadyScreenBinding(LinearLayout rootView,
                                       MaterialButton buttonSoftwareReadyScreenExit,
                                       MaterialButton buttonSoftwareReadyScreenNext,
                                       ScrollView scrollViewSoftwareReadyScreen,
                                       TextView textViewSoftwareReadyScreenBody,
                                       TextView textViewSoftwareReadyScreenSubtitle,
                                       TextWithIconView textWithIconSoftwareReadyScreenFirstAdvice,
                                       TextWithIconView textWithIconSoftwareReadyScreenSecondAdvice,
                                       TextWithIconView textWithIconSoftwareReadyScreenThirdAdvice,
                                       FotaToolbar toolbarSoftwareReadyScreen) {
        this.rootView = rootView;
        this.buttonSoftwareReadyScreenExit = buttonSoftwareReadyScreenExit;
        this.buttonSoftwareReadyScreenNext = buttonSoftwareReadyScreenNext;
        this.scrollViewSoftwareReadyScreen = scrollViewSoftwareReadyScreen;
        this.textViewSoftwareReadyScreenBody = textViewSoftwareReadyScreenBody;
        this.textViewSoftwareReadyScreenSubtitle = textViewSoftwareReadyScreenSubtitle;
        this.textWithIconSoftwareReadyScreenFirstAdvice = textWithIconSoftwareReadyScreenFirstAdvice;
        this.textWithIconSoftwareReadyScreenSecondAdvice = textWithIconSoftwareReadyScreenSecondAdvice;
        this.textWithIconSoftwareReadyScreenThirdAdvice = textWithIconSoftwareReadyScreenThirdAdvice;
        this.toolbarSoftwareReadyScreen = toolbarSoftwareReadyScreen;
    }

    /**
     * A layout lacking several children reports just one. For example, with the subtitle and the
     * third advice row both absent, the search breaks at the subtitle, the fifth lookup, and the
     * advice rows are never searched.
     */
    public static SoftwareReadyScreenBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.button_software_ready_screen_exit;
            MaterialButton buttonSoftwareReadyScreenExit = ViewBindings.findChildViewById(rootView, id);
            if (buttonSoftwareReadyScreenExit == null) {
                break missingId;
            }

            id = R.id.button_software_ready_screen_next;
            MaterialButton buttonSoftwareReadyScreenNext = ViewBindings.findChildViewById(rootView, id);
            if (buttonSoftwareReadyScreenNext == null) {
                break missingId;
            }

            // The scroll view is bound for direct access. The texts and rows it may wrap are still
            // found by their own ids, since findChildViewById searches within each child of the
            // root.
            id = R.id.scroll_view_software_ready_screen;
            ScrollView scrollViewSoftwareReadyScreen = ViewBindings.findChildViewById(rootView, id);
            if (scrollViewSoftwareReadyScreen == null) {
                break missingId;
            }

            id = R.id.text_view_software_ready_screen_body;
            TextView textViewSoftwareReadyScreenBody = ViewBindings.findChildViewById(rootView, id);
            if (textViewSoftwareReadyScreenBody == null) {
                break missingId;
            }

            id = R.id.text_view_software_ready_screen_subtitle;
            TextView textViewSoftwareReadyScreenSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewSoftwareReadyScreenSubtitle == null) {
                break missingId;
            }

            // The three advice rows are checked first, second, then third. Their ids must stay
            // distinct, because a shared id would make all three lookups return the same view.
            id = R.id.text_with_icon_software_ready_screen_first_advice;
            TextWithIconView textWithIconSoftwareReadyScreenFirstAdvice = ViewBindings.findChildViewById(rootView, id);
            if (textWithIconSoftwareReadyScreenFirstAdvice == null) {
                break missingId;
            }

            id = R.id.text_with_icon_software_ready_screen_second_advice;
            TextWithIconView textWithIconSoftwareReadyScreenSecondAdvice = ViewBindings.findChildViewById(rootView, id);
            if (textWithIconSoftwareReadyScreenSecondAdvice == null) {
                break missingId;
            }

            id = R.id.text_with_icon_software_ready_screen_third_advice;
            TextWithIconView textWithIconSoftwareReadyScreenThirdAdvice = ViewBindings.findChildViewById(rootView, id);
            if (textWithIconSoftwareReadyScreenThirdAdvice == null) {
                break missingId;
            }

            id = R.id.toolbar_software_ready_screen;
            FotaToolbar toolbarSoftwareReadyScreen = ViewBindings.findChildViewById(rootView, id);
            if (toolbarSoftwareReadyScreen == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order. The three TextWithIconView
            // values sit side by side with one type, so swapping two still compiles but binds the
            // wrong rows.
            return new SoftwareReadyScreenBinding((LinearLayout) rootView, buttonSoftwareReadyScreenExit,
                    buttonSoftwareReadyScreenNext, scrollViewSoftwareReadyScreen, textViewSoftwareReadyScreenBody,
                    textViewSoftwareReadyScreenSubtitle, textWithIconSoftwareReadyScreenFirstAdvice,
                    textWithIconSoftwareReadyScreenSecondAdvice, textWithIconSoftwareReadyScreenThirdAdvice,
                    toolbarSoftwareReadyScreen);
        }
        // id still holds the value from the lookup that failed, because no assignment follows the
        // break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
