/*
 * Binds a message screen with cancel and try-again buttons, an icon, a scrolling body, a title and
 * a FotaToolbar. bind resolves the seven children in a fixed order beneath the given LinearLayout
 * root and constructs the binding only when all of them exist. Otherwise it throws, naming the
 * first missing id. Callers then use the final fields and getRoot.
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

public final class MessageScreenBinding implements ViewBinding {

    private final LinearLayout root;
    /**
     * Field names differ from the constructor parameters: cancelButton fills
     * buttonMessageScreenCancel and tryAgainButton fills buttonMessageScreenTryAgain.
     */
    public final MaterialButton buttonMessageScreenCancel;
    public final MaterialButton buttonMessageScreenTryAgain;
    public final ImageView icon;
    public final ScrollView scrollView;
    public final TextView bodyText;
    public final TextView titleText;
    public final FotaToolbar toolbar;

    private MessageScreenBinding(LinearLayout root, MaterialButton cancelButton, MaterialButton tryAgainButton,
            ImageView icon, ScrollView scrollView, TextView bodyText, TextView titleText, FotaToolbar toolbar) {
        this.root = root;
        this.buttonMessageScreenCancel = cancelButton;
        this.buttonMessageScreenTryAgain = tryAgainButton;
        this.icon = icon;
        this.scrollView = scrollView;
        this.bodyText = bodyText;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static MessageScreenBinding bind(View view) {
        int i = R.id.button_message_screen_cancel;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, i);
        if (materialButton != null) {
            i = R.id.button_message_screen_try_again;
            MaterialButton materialButton2 = (MaterialButton) ViewBindings.findChildViewById(view, i);
            if (materialButton2 != null) {
                // The icon id here is image_view_message_screen_icon, not the image_view_icon id
                // that MessageIconBodyBinding uses, while the body id is shared with it.
                i = R.id.image_view_message_screen_icon;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView != null) {
                    i = R.id.scroll_view_message_screen;
                    ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, i);
                    if (scrollView != null) {
                        i = R.id.text_view_message_screen_body;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView != null) {
                            i = R.id.text_view_message_screen_title;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView2 != null) {
                                i = R.id.toolbar_message_screen;
                                FotaToolbar fotaToolbar = (FotaToolbar) ViewBindings.findChildViewById(view, i);
                                if (fotaToolbar != null) {
                                    // The two MaterialButton results go in as cancel then
                                    // try-again, and the two TextViews as body then title,
                                    // matching the lookup order. Swapping either pair would still
                                    // compile.
                                    return new MessageScreenBinding((LinearLayout) view, materialButton, materialButton2,
                                            imageView, scrollView, textView, textView2, fotaToolbar);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

}
