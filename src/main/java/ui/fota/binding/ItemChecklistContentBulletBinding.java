/*
 * Binds a checklist item laid out in a ConstraintLayout. bind finds a CheckBox, an icon ImageView,
 * a TableLayout body and three TextViews beneath the given view, and stores them with the root.
 * Lookups run in a fixed nested order, and the first id that returns null is named in the thrown
 * exception.
 */
package ui.fota.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pririrex.diabetes.minimedmobile.us.R;

public final class ItemChecklistContentBulletBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final CheckBox checkBox;
    public final ImageView icon;
    public final TableLayout bodyTable;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView titleText;

    private ItemChecklistContentBulletBinding(ConstraintLayout root, CheckBox checkBox, ImageView icon, TableLayout bodyTable,
            TextView firstText, TextView secondText, TextView titleText) {
        this.root = root;
        this.checkBox = checkBox;
        this.icon = icon;
        this.bodyTable = bodyTable;
        this.firstText = firstText;
        this.secondText = secondText;
        this.titleText = titleText;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static ItemChecklistContentBulletBinding bind(View view) {
        int i = R.id.check_box_checklist_item;
        CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(view, i);
        if (checkBox != null) {
            i = R.id.image_view_checklist_item_icon;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                i = R.id.table_layout_checklist_body;
                TableLayout tableLayout = (TableLayout) ViewBindings.findChildViewById(view, i);
                if (tableLayout != null) {
                    // text_view_checklist_item_1 and _2 become firstText and secondText. The title
                    // lookup comes last, so a missing title is reported only after both numbered
                    // texts were found.
                    i = R.id.text_view_checklist_item_1;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView != null) {
                        i = R.id.text_view_checklist_item_2;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView2 != null) {
                            i = R.id.text_view_checklist_item_title;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView3 != null) {
                                // view must be a ConstraintLayout here, unlike most bindings in
                                // this package, whose roots are cast to LinearLayout.
                                return new ItemChecklistContentBulletBinding((ConstraintLayout) view, checkBox, imageView,
                                        tableLayout, textView, textView2, textView3);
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
