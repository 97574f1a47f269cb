/*
 * Binds a layout whose root is itself a StatefulContainer, with no children looked up. bind
 * rejects null with a NullPointerException, then casts the root and stores the one object in both
 * rootView and statefulContainer. A root of another type fails the cast with ClassCastException.
 */
package ui.fota.binding;

import android.view.View;

import com.pririrex.minimed.ui.fota.widget.StatefulContainer;

import androidx.viewbinding.ViewBinding;

public final class StatefulContainerBinding3 implements ViewBinding {
    private final StatefulContainer rootView;
    public final StatefulContainer statefulContainer;

    private StatefulContainerBinding3(StatefulContainer rootView,
                                     StatefulContainer statefulContainer) {
        this.rootView = rootView;
        this.statefulContainer = statefulContainer;
    }

    public static StatefulContainerBinding3 bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new StatefulContainerBinding3((StatefulContainer) rootView, (StatefulContainer) rootView);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
