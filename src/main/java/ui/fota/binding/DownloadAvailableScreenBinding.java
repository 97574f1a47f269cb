/*
 * Binds the download-available screen layout. bind finds a MaterialButton, a ScrollView, a body
 * TextView and a FotaToolbar beneath the given view, in that order, and wraps them with the root
 * LinearLayout. Each lookup runs only if the previous one found something, so the first missing id
 * ends the chain and is reported in the exception. The resulting object only exposes the found
 * views as final fields.
 */
package ui.fota.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.pririrex.minimed.ui.fota.widget.FotaToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pririrex.diabetes.minimedmobile.us.R;

public final class DownloadAvailableScreenBinding implements ViewBinding {

    private final LinearLayout root;
    public final MaterialButton nextButton;
    public final ScrollView scrollView;
    public final TextView bodyText;
    public final FotaToolbar toolbar;

    private DownloadAvailableScreenBinding(LinearLayout root, MaterialButton nextButton,
            ScrollView scrollView, TextView bodyText, FotaToolbar toolbar) {
        this.root = root;
        this.nextButton = nextButton;
        this.scrollView = scrollView;
        this.bodyText = bodyText;
        this.toolbar = toolbar;
    }

    public static DownloadAvailableScreenBinding bind(View view) {
        // i is reassigned before each lookup. If the button is found but the scroll view is not, i
        // still holds the scroll view id when the throw is reached, and that resource name goes
        // into the message.
        int i = R.id.button_download_available_screen_next;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, i);
        if (materialButton != null) {
            i = R.id.scroll_view_download_available_screen;
            ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, i);
            if (scrollView != null) {
                i = R.id.text_view_download_available_body;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    i = R.id.toolbar_download_available_screen;
                    FotaToolbar fotaToolbar = (FotaToolbar) ViewBindings.findChildViewById(view, i);
                    if (fotaToolbar != null) {
                        return new DownloadAvailableScreenBinding((LinearLayout) view, materialButton, scrollView,
                                textView, fotaToolbar);
                    }
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public LinearLayout getRoot() {
        // Returns the same view that was passed to bind.
        return root;
    }
}
