/*
 * Holds typed references to a screen's root LinearLayout, its StatefulContainer and a ViewStub for
 * its content, all found once in bind. The static bind looks up the container first, then the
 * stub, and stops at the first id it cannot find. Callers then read the public fields instead of
 * repeating id lookups, and use getRoot to get back the view they bound.
 */
package ui.fota.binding;

import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import com.pririrex.minimed.ui.fota.widget.StatefulContainer;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pririrex.diabetes.minimedmobile.us.R;

public final class ConnectivityCheckScreenBinding implements ViewBinding {
    private final LinearLayout root;

    public final StatefulContainer container;
    public final ViewStub contentStub;

    private ConnectivityCheckScreenBinding(LinearLayout root, StatefulContainer container, ViewStub contentStub) {
        this.root = root;
        this.container = container;
        this.contentStub = contentStub;
    }

    public static ConnectivityCheckScreenBinding bind(View view) {
        // i always holds the id being looked up, so the exception below names the first missing
        // view.
        int i = R.id.stateful_container_connectivity_check_screen;
        StatefulContainer statefulContainer = (StatefulContainer) ViewBindings.findChildViewById(view, i);
        if (statefulContainer != null) {
            i = R.id.stub_connectivity_check_screen_content;
            ViewStub viewStub = (ViewStub) ViewBindings.findChildViewById(view, i);
            if (viewStub != null) {
                return new ConnectivityCheckScreenBinding((LinearLayout) view, statefulContainer, viewStub);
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
