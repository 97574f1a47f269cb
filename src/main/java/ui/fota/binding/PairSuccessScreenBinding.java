/*
 * Binds the pair-success screen. bind looks up a next button, an icon, a ScrollView, a TextView
 * and a FotaToolbar under the given view, in that order, and wraps them with the root
 * LinearLayout. A null from any lookup stops the chain and leads to an exception naming that id.
 */
package ui.fota.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.pririrex.minimed.ui.fota.widget.FotaToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pririrex.diabetes.minimedmobile.us.R;

public final class PairSuccessScreenBinding implements ViewBinding {

    private final LinearLayout root;
    public final MaterialButton nextButton;
    public final ImageView icon;
    public final ScrollView scrollView;
    public final TextView text;
    public final FotaToolbar toolbar;

    private PairSuccessScreenBinding(LinearLayout root, MaterialButton nextButton, ImageView icon,
            ScrollView scrollView, TextView text, FotaToolbar toolbar) {
        this.root = root;
        this.nextButton = nextButton;
        this.icon = icon;
        this.scrollView = scrollView;
        this.text = text;
        this.toolbar = toolbar;
    }

    public static PairSuccessScreenBinding bind(View view) {
        // The next button is found by button_pair_pump_navigation_widget_next, rather than by an
        // id built from the screen name as the other four lookups are. If the layout's button
        // carries another id, bind fails at this first step.
        int i = R.id.button_pair_pump_navigation_widget_next;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, i);
        if (materialButton != null) {
            i = R.id.image_view_pair_success_screen_icon;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                i = R.id.scroll_view_pair_success_screen;
                ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, i);
                if (scrollView != null) {
                    i = R.id.text_view_pair_success_screen;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView != null) {
                        i = R.id.toolbar_pair_success_screen;
                        FotaToolbar fotaToolbar = (FotaToolbar) ViewBindings.findChildViewById(view, i);
                        if (fotaToolbar != null) {
                            return new PairSuccessScreenBinding((LinearLayout) view, materialButton, imageView,
                                    scrollView, textView, fotaToolbar);
                        }
                    }
                }
            }
        }
        // Example: with the button and icon present but the scroll view missing, i is
        // scroll_view_pair_success_screen when execution reaches this throw.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
