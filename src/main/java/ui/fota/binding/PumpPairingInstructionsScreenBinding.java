/*
 * Binds the pump pairing instructions screen, which combines a RecyclerView, a NestedScrollView, a
 * StatefulContainer, note, subtitle and title TextViews and a FotaToolbar under a LinearLayout
 * root. bind walks the ids in that order, with each lookup guarded by the success of the one
 * before. It builds the binding only at the innermost level, and a missing id produces an
 * exception naming it. Callers then read the fields directly, with getRoot returning the bound
 * root.
 */
package ui.fota.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.pririrex.minimed.ui.fota.widget.FotaToolbar;
import com.pririrex.minimed.ui.fota.widget.StatefulContainer;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pririrex.diabetes.minimedmobile.us.R;

public final class PumpPairingInstructionsScreenBinding implements ViewBinding {
    private final LinearLayout root;

    /**
     * Found by recycler_view_pairing_instructions_screen. The RecyclerView is bound here, but this
     * class sets no adapter or items on it.
     */
    public final RecyclerView recyclerView;
    public final NestedScrollView scrollView;
    public final StatefulContainer container;
    public final TextView noteText;
    public final TextView subtitleText;
    public final TextView titleText;
    public final FotaToolbar toolbar;

    private PumpPairingInstructionsScreenBinding(LinearLayout root, RecyclerView recyclerView,
            NestedScrollView scrollView, StatefulContainer container, TextView noteText, TextView subtitleText,
            TextView titleText, FotaToolbar toolbar) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.container = container;
        this.noteText = noteText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    public static PumpPairingInstructionsScreenBinding bind(View view) {
        int i = R.id.recycler_view_pairing_instructions_screen;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
        if (recyclerView != null) {
            i = R.id.scroll_view_pump_pairing_instructions_screen;
            // Unlike the ScrollView fields of the other screens, this one is a NestedScrollView,
            // so the cast fails if the view under this id is a plain ScrollView.
            NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, i);
            if (nestedScrollView != null) {
                i = R.id.stateful_container_pairing_instructions_screen;
                StatefulContainer statefulContainer = (StatefulContainer) ViewBindings.findChildViewById(view, i);
                if (statefulContainer != null) {
                    i = R.id.text_view_pump_pairing_instructions_screen_note;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView != null) {
                        i = R.id.text_view_pump_pairing_instructions_screen_subtitle;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView2 != null) {
                            i = R.id.text_view_pump_pairing_instructions_screen_title;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView3 != null) {
                                i = R.id.toolbar_pump_pairing_instructions_screen;
                                FotaToolbar fotaToolbar = (FotaToolbar) ViewBindings.findChildViewById(view, i);
                                if (fotaToolbar != null) {
                                    // The three TextView results are passed as note, subtitle and
                                    // title, the order they were looked up in. The constructor
                                    // cannot tell them apart by type.
                                    return new PumpPairingInstructionsScreenBinding((LinearLayout) view, recyclerView,
                                            nestedScrollView, statefulContainer, textView, textView2, textView3,
                                            fotaToolbar);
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

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
