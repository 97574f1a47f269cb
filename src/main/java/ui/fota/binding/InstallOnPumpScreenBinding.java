/*
 * Binds the install-on-pump screen, giving typed access to its exit and next buttons, ScrollView,
 * three TextWithIconView rows, title TextView and FotaToolbar. bind checks the ids one at a time
 * in a fixed order and builds the binding only when every view is present. Otherwise it throws
 * with the name of the first id it could not find. The root is kept privately and returned by
 * getRoot.
 */
package ui.fota.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.pririrex.minimed.ui.fota.widget.FotaToolbar;
import com.pririrex.minimed.ui.fota.widget.TextWithIconView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pririrex.diabetes.minimedmobile.us.R;

public final class InstallOnPumpScreenBinding implements ViewBinding {

    private final LinearLayout root;
    /**
     * exitButton and nextButton share a type, so only their order in the constructor and in bind
     * keeps each field on the right view.
     */
    public final MaterialButton exitButton;
    public final MaterialButton nextButton;
    public final ScrollView scrollView;
    public final TextWithIconView cancelText;
    public final TextWithIconView homeText;
    public final TextWithIconView timerText;
    public final TextView titleText;
    public final FotaToolbar toolbar;

    private InstallOnPumpScreenBinding(LinearLayout root, MaterialButton exitButton, MaterialButton nextButton,
            ScrollView scrollView, TextWithIconView cancelText, TextWithIconView homeText, TextWithIconView timerText,
            TextView titleText, FotaToolbar toolbar) {
        this.root = root;
        this.exitButton = exitButton;
        this.nextButton = nextButton;
        this.scrollView = scrollView;
        this.cancelText = cancelText;
        this.homeText = homeText;
        this.timerText = timerText;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    public static InstallOnPumpScreenBinding bind(View view) {
        // The exit button is looked up first. When it is missing, no other lookups run and the
        // message names the exit id.
        int i = R.id.button_install_on_pump_screen_exit;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, i);
        if (materialButton != null) {
            i = R.id.button_install_on_pump_screen_next;
            MaterialButton materialButton2 = (MaterialButton) ViewBindings.findChildViewById(view, i);
            if (materialButton2 != null) {
                i = R.id.scroll_view_install_on_pump_screen;
                ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, i);
                if (scrollView != null) {
                    i = R.id.text_view_install_on_pump_screen_cancel;
                    TextWithIconView textWithIconView = (TextWithIconView) ViewBindings.findChildViewById(view, i);
                    if (textWithIconView != null) {
                        i = R.id.text_view_install_on_pump_screen_home;
                        TextWithIconView textWithIconView2 = (TextWithIconView) ViewBindings.findChildViewById(view, i);
                        if (textWithIconView2 != null) {
                            i = R.id.text_view_install_on_pump_screen_timer;
                            TextWithIconView textWithIconView3 = (TextWithIconView) ViewBindings.findChildViewById(view, i);
                            if (textWithIconView3 != null) {
                                i = R.id.text_view_install_on_pump_screen_title;
                                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                if (textView != null) {
                                    i = R.id.toolbar_install_on_pump_screen;
                                    FotaToolbar fotaToolbar = (FotaToolbar) ViewBindings.findChildViewById(view, i);
                                    if (fotaToolbar != null) {
                                        // Arguments are passed in lookup order, so the three
                                        // TextWithIconView results go to cancelText, homeText and
                                        // timerText respectively.
                                        return new InstallOnPumpScreenBinding((LinearLayout) view, materialButton,
                                                materialButton2, scrollView, textWithIconView, textWithIconView2,
                                                textWithIconView3, textView, fotaToolbar);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // i holds the last id tried, which is the one that returned null, because each failed
        // check skips all later lookups and assignments.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
