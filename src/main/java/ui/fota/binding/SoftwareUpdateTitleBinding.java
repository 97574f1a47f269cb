/*
 * Binds a title block of two TextViews under a LinearLayout root, one for an acknowledge title and
 * one for a screen title. bind finds them in that order and throws, naming the first id it cannot
 * find.
 */
package ui.fota.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pririrex.diabetes.minimedmobile.us.R;

public final class SoftwareUpdateTitleBinding implements ViewBinding {
    private final LinearLayout root;

    public final TextView acknowledgeTitleText;
    public final TextView screenTitleText;

    private SoftwareUpdateTitleBinding(LinearLayout root, TextView acknowledgeTitleText, TextView screenTitleText) {
        this.root = root;
        this.acknowledgeTitleText = acknowledgeTitleText;
        this.screenTitleText = screenTitleText;
    }

    public static SoftwareUpdateTitleBinding bind(View view) {
        int i = R.id.text_view_software_update_acknowledge_title_text;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            i = R.id.text_view_software_update_screen_title_text;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView2 != null) {
                // The acknowledge title comes first in both the lookups and the constructor, so
                // textView fills acknowledgeTitleText and textView2 fills screenTitleText.
                return new SoftwareUpdateTitleBinding((LinearLayout) view, textView, textView2);
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
