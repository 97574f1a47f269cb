/*
 * Binds the download-update screen. bind resolves eleven child views beneath the given root and
 * keeps them in final fields: an icon, a ProgressBar, a ScrollView, a title and a progress
 * TextView, five TextWithIconView instruction rows and a FotaToolbar. The lookups are nested, so
 * each runs only when every earlier one succeeded, and the first missing id aborts the chain. The
 * instance then only hands out these references, plus the root LinearLayout through getRoot, so
 * code that updates progress or text works through the fields.
 */
package ui.fota.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pririrex.minimed.ui.fota.widget.FotaToolbar;
import com.pririrex.minimed.ui.fota.widget.TextWithIconView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pririrex.diabetes.minimedmobile.us.R;

public final class DownloadUpdateScreenBinding implements ViewBinding {

    /**
     * Kept private and exposed only through getRoot. It is the same object as the view passed to
     * bind, cast to LinearLayout.
     */
    private final LinearLayout root;
    public final ImageView iconView;
    public final ProgressBar progressBar;
    public final ScrollView scrollView;
    public final TextView titleText;
    /**
     * The five TextWithIconView fields map to the five instruction ids in bind, in the same order
     * as their lookups.
     */
    public final TextWithIconView checkConnectedText;
    public final TextWithIconView checkInRangeText;
    public final TextWithIconView doNotCloseAppText;
    public final TextWithIconView usePhoneAndPumpText;
    public final TextWithIconView willNotBeAbleToUseAppText;
    public final TextView progressText;
    public final FotaToolbar toolbar;

    /**
     * Private, so instances come only from bind, which has already checked that none of the views
     * it passes are null.
     */
    private DownloadUpdateScreenBinding(LinearLayout root, ImageView iconView, ProgressBar progressBar,
            ScrollView scrollView, TextView titleText, TextWithIconView checkConnectedText,
            TextWithIconView checkInRangeText, TextWithIconView doNotCloseAppText,
            TextWithIconView usePhoneAndPumpText, TextWithIconView willNotBeAbleToUseAppText, TextView progressText,
            FotaToolbar toolbar) {
        this.root = root;
        this.iconView = iconView;
        this.progressBar = progressBar;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.checkConnectedText = checkConnectedText;
        this.checkInRangeText = checkInRangeText;
        this.doNotCloseAppText = doNotCloseAppText;
        this.usePhoneAndPumpText = usePhoneAndPumpText;
        this.willNotBeAbleToUseAppText = willNotBeAbleToUseAppText;
        this.progressText = progressText;
        this.toolbar = toolbar;
    }

    public static DownloadUpdateScreenBinding bind(View view) {
        // Lookup order is icon, progress bar, scroll view, title, five instruction rows, progress
        // text, toolbar. For example, if only the toolbar is missing, ten lookups succeed and the
        // message names the toolbar id.
        int i = R.id.image_view_download_update_screen_icon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.progress_bar_download_update_screen;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, i);
            if (progressBar != null) {
                i = R.id.scroll_view_download_update_screen;
                ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, i);
                if (scrollView != null) {
                    i = R.id.text_view_download_update_explanation_screen_title;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView != null) {
                        i = R.id.text_view_download_update_instruction_check_connected;
                        TextWithIconView textWithIconView = (TextWithIconView) ViewBindings.findChildViewById(view, i);
                        if (textWithIconView != null) {
                            i = R.id.text_view_download_update_instruction_check_in_range;
                            TextWithIconView textWithIconView2 = (TextWithIconView) ViewBindings.findChildViewById(view, i);
                            if (textWithIconView2 != null) {
                                i = R.id.text_view_download_update_instruction_do_not_close_app;
                                TextWithIconView textWithIconView3 = (TextWithIconView) ViewBindings.findChildViewById(view, i);
                                if (textWithIconView3 != null) {
                                    i = R.id.text_view_download_update_instruction_use_phone_and_pump;
                                    TextWithIconView textWithIconView4 = (TextWithIconView) ViewBindings.findChildViewById(view, i);
                                    if (textWithIconView4 != null) {
                                        i = R.id.text_view_download_update_instruction_will_not_be_able_to_use_app;
                                        TextWithIconView textWithIconView5 = (TextWithIconView) ViewBindings.findChildViewById(view, i);
                                        if (textWithIconView5 != null) {
                                            i = R.id.text_view_download_update_screen_progress;
                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                            if (textView2 != null) {
                                                i = R.id.toolbar_download_update_screen;
                                                FotaToolbar fotaToolbar = (FotaToolbar) ViewBindings.findChildViewById(view, i);
                                                if (fotaToolbar != null) {
                                                    // Reached only when all eleven lookups returned
                                                    // non-null. The argument order must match the
                                                    // constructor's parameter order, because several
                                                    // parameters share a type and a swap would still
                                                    // compile.
                                                    return new DownloadUpdateScreenBinding((LinearLayout) view,
                                                            imageView, progressBar, scrollView, textView,
                                                            textWithIconView, textWithIconView2, textWithIconView3,
                                                            textWithIconView4, textWithIconView5, textView2,
                                                            fotaToolbar);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the id left in i into
        // its resource name for the message.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
