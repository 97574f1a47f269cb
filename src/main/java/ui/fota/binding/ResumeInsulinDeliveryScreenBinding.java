/*
 * Binds the five views of the resume insulin delivery screen under a ConstraintLayout root: a next
 * button, a scroll view, body and title texts, and a toolbar. bind takes a view that is already
 * inflated, finds each child by id in that order, and returns the binding. If a child is missing,
 * it throws an exception that names the first id it could not find.
 */
package ui.fota.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.pririrex.diabetes.minimedmobile.us.R;
import com.pririrex.minimed.ui.fota.widget.FotaToolbar;

public final class ResumeInsulinDeliveryScreenBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The view passed to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FotaToolbar toolbar;

  /**
   * Private; bind is its only caller and passes only views it has checked for null.
   */
  private ResumeInsulinDeliveryScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton nextButton, @NonNull ScrollView scrollView,
      @NonNull TextView bodyText, @NonNull TextView titleText, @NonNull FotaToolbar toolbar) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.scrollView = scrollView;
    this.bodyText = bodyText;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ResumeInsulinDeliveryScreenBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out here with id left on the missing view, which skips the return.
    missingId: {
      id = R.id.button_resume_insulin_delivery_screen_next;
      // A view of a different type under this id makes the cast throw ClassCastException instead
      // of being reported as missing.
      MaterialButton nextButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.scroll_view_resume_insulin_delivery_screen;
      ScrollView scrollView = (ScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text_view_resume_insulin_delivery_screen_body;
      TextView bodyText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.text_view_resume_insulin_delivery_screen_title;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The toolbar is the last lookup, so passing this check means all five views were found.
      id = R.id.toolbar_resume_insulin_delivery_screen;
      FotaToolbar toolbar = (FotaToolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws after all five children were
      // found.
      return new ResumeInsulinDeliveryScreenBinding((ConstraintLayout) rootView, nextButton,
          scrollView, bodyText, titleText, toolbar);
    }
    // For example, if only the title is absent, id holds
    // text_view_resume_insulin_delivery_screen_title and the message ends with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public ConstraintLayout getRoot() {
    // This is the same view passed to bind, typed as ConstraintLayout.
    return rootView;
  }
}
