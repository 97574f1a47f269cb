/*
 * Binds the error screen's layout. bind() looks up five required child views by ID under a
 * ConstraintLayout root and wraps them, with the root, in a holder whose fields are final.
 * getRoot() returns that root.
 */
package ui.fota.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.pririrex.diabetes.minimedmobile.us.R;
import com.pririrex.minimed.ui.fota.widget.FotaToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EvreBexErrorScreenBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MaterialButton continueButton;

  public final ScrollView scrollView;

  public final TextView bodyText;

  public final TextView titleText;

  public final FotaToolbar toolbar;

  /**
   * Private, so instances come only from bind(), which passes every view in non-null.
   */
  private EvreBexErrorScreenBinding(ConstraintLayout rootView,
      MaterialButton continueButton, ScrollView scrollView,
      TextView bodyText, TextView titleText, FotaToolbar toolbar) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.scrollView = scrollView;
    this.bodyText = bodyText;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  public static EvreBexErrorScreenBinding bind(View rootView) {
    int id;
    // Labeled block: each lookup writes its ID into id first. A break therefore leaves id naming
    // the first view not found, and the code after the block reports it.
    missingId: {
      id = R.id.button_pump_update_error_screen_continue_to_next_step;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.scroll_view_pump_update_error_screen;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text_view_pump_update_error_screen_body;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.text_view_pump_update_error_screen_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbar_pump_update_error_screen;
      FotaToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The cast throws ClassCastException if rootView
      // is not a ConstraintLayout.
      return new EvreBexErrorScreenBinding((ConstraintLayout) rootView, continueButton,
          scrollView, bodyText, titleText, toolbar);
    }
    // Turns the failing numeric ID into its resource name, so the message names the missing view
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
