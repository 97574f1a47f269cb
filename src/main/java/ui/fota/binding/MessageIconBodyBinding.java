/*
 * Binds a small layout of an icon and a body text inside a ConstraintLayout. bind finds the
 * ImageView, then the TextView, and throws naming the first id not found.
 */
package ui.fota.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pririrex.diabetes.minimedmobile.us.R;

public final class MessageIconBodyBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final ImageView icon;
    public final TextView bodyText;

    private MessageIconBodyBinding(ConstraintLayout root, ImageView icon, TextView bodyText) {
        this.root = root;
        this.icon = icon;
        this.bodyText = bodyText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static MessageIconBodyBinding bind(View view) {
        int i = R.id.image_view_icon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            // Uses the same text_view_message_screen_body id that MessageScreenBinding looks up
            // for its body text, so each binding finds whichever view carries that id under its
            // own root.
            i = R.id.text_view_message_screen_body;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                return new MessageIconBodyBinding((ConstraintLayout) view, imageView, textView);
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
