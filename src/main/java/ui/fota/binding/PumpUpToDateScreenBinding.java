/*
 * Holds the views of the pump-up-to-date screen. bind() resolves five required children of a
 * LinearLayout root in a fixed order and fails fast on the first one absent; getRoot() exposes the
 * root.
 */
package ui.fota.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.pririrex.diabetes.minimedmobile.us.R;
import com.pririrex.minimed.ui.fota.widget.FotaToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PumpUpToDateScreenBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final MaterialButton dismissButton;

  public final ScrollView scrollView;

  public final TextView bodyText;

  public final TextView labelText;

  public final FotaToolbar toolbar;

  /**
   * Only bind() calls this, after every lookup has succeeded.
   */
  private PumpUpToDateScreenBinding(LinearLayout rootView,
      MaterialButton dismissButton, ScrollView scrollView,
      TextView bodyText, TextView labelText, FotaToolbar toolbar) {
    this.rootView = rootView;
    this.dismissButton = dismissButton;
    this.scrollView = scrollView;
    this.bodyText = bodyText;
    this.labelText = labelText;
    this.toolbar = toolbar;
  }

  public static PumpUpToDateScreenBinding bind(View rootView) {
    int id;
    // Breaking out of this block skips the return. Because id is set before every lookup, the
    // throw below reports the view that was missing. For example, if the body text is absent, the
    // label and toolbar are never looked up.
    missingId: {
      id = R.id.button_pump_up_to_date_screen_dismiss;
      MaterialButton dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      id = R.id.scroll_view_pump_up_to_date_screen;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text_view_pump_up_to_date_body;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.text_view_pump_up_to_date_label;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.toolbar_pump_up_to_date_screen;
      FotaToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Only reached with all five views found. rootView must really be a LinearLayout, or the
      // cast throws.
      return new PumpUpToDateScreenBinding((LinearLayout) rootView, dismissButton, scrollView,
          bodyText, labelText, toolbar);
    }
    // The numeric ID is translated to its resource name so the NullPointerException message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
