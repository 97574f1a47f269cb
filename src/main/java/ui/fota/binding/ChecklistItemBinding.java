/*
 * Binds the four required child views (a check box, an icon and two text views) under a
 * ConstraintLayout root. bind looks each one up by id and throws naming the first id it cannot
 * find. Otherwise it returns a binding whose final fields and getRoot expose those views and the
 * root.
 */
package ui.fota.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririrex.diabetes.minimedmobile.us.R;

public final class ChecklistItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBoxChecklistItem;

  @NonNull
  public final ImageView imageViewChecklistItemIcon;

  @NonNull
  public final TextView textViewChecklistItemBody;

  @NonNull
  public final TextView textViewChecklistItemTitle;

  private ChecklistItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBoxChecklistItem, @NonNull ImageView imageViewChecklistItemIcon,
      @NonNull TextView textViewChecklistItemBody, @NonNull TextView textViewChecklistItemTitle) {
    this.rootView = rootView;
    this.checkBoxChecklistItem = checkBoxChecklistItem;
    this.imageViewChecklistItemIcon = imageViewChecklistItemIcon;
    this.textViewChecklistItemBody = textViewChecklistItemBody;
    this.textViewChecklistItemTitle = textViewChecklistItemTitle;
  }

  /**
   * Returns the root given to bind as a ConstraintLayout.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookup order is check box, icon, body, title. A missing body is reported even when the title
   * is also absent, because the search stops at the first null. The root is cast to
   * ConstraintLayout only after all four views are found, and a wrongly typed child fails its own
   * cast with ClassCastException.
   */
  @NonNull
  public static ChecklistItemBinding bind(@NonNull View rootView) {
    // Holds the id tried last, which is the one the exception names after a break.
    int id;
    missingId: {
      id = R.id.check_box_checklist_item;
      CheckBox checkBoxChecklistItem = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkBoxChecklistItem == null) {
        break missingId;
      }

      id = R.id.image_view_checklist_item_icon;
      ImageView imageViewChecklistItemIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewChecklistItemIcon == null) {
        break missingId;
      }

      id = R.id.text_view_checklist_item_body;
      TextView textViewChecklistItemBody = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewChecklistItemBody == null) {
        break missingId;
      }

      id = R.id.text_view_checklist_item_title;
      TextView textViewChecklistItemTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewChecklistItemTitle == null) {
        break missingId;
      }

      return new ChecklistItemBinding((ConstraintLayout) rootView, checkBoxChecklistItem,
          imageViewChecklistItemIcon, textViewChecklistItemBody, textViewChecklistItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
