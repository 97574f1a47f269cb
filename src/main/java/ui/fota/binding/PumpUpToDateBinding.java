/*
 * Binds five child views of one screen layout to typed fields: a button, a scroll container, two
 * text views and a toolbar. bind finds each by resource ID below the given root, casts it, and
 * passes all of them with the root to a private constructor that only stores them. The first null
 * lookup ends the process with a NullPointerException naming that ID. getRoot returns the root,
 * cast to LinearLayout.
 */
package ui.fota.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;
import com.pririrex.diabetes.minimedmobile.us.R;
import com.pririrex.minimed.ui.fota.widget.FotaToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Fields are final and set once, so the binding always points at the views found during bind.
 */
public final class PumpUpToDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonPumpUpToDateScreenDismiss;

  @NonNull
  public final ScrollView scrollViewPumpUpToDateScreen;

  @NonNull
  public final TextView textViewPumpUpToDateBody;

  @NonNull
  public final TextView textViewPumpUpToDateLabel;

  @NonNull
  public final FotaToolbar toolbarPumpUpToDateScreen;

  /**
   * Private; bind checks every view before calling, so no field is ever null.
   */
  private PumpUpToDateBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonPumpUpToDateScreenDismiss,
      @NonNull ScrollView scrollViewPumpUpToDateScreen,
      @NonNull TextView textViewPumpUpToDateBody, @NonNull TextView textViewPumpUpToDateLabel,
      @NonNull FotaToolbar toolbarPumpUpToDateScreen) {
    this.rootView = rootView;
    this.buttonPumpUpToDateScreenDismiss = buttonPumpUpToDateScreenDismiss;
    this.scrollViewPumpUpToDateScreen = scrollViewPumpUpToDateScreen;
    this.textViewPumpUpToDateBody = textViewPumpUpToDateBody;
    this.textViewPumpUpToDateLabel = textViewPumpUpToDateLabel;
    this.toolbarPumpUpToDateScreen = toolbarPumpUpToDateScreen;
  }

  /**
   * Precondition: rootView must be a LinearLayout with all five IDs present below it and of
   * matching types. A wrong type throws ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public static PumpUpToDateBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // A break jumps straight to the throw after this block, leaving id set to the failed lookup's
    // ID.
    missingId: {
      // Checked order is button, scroll view, body, label, toolbar. If both the body and the label
      // were missing, the body's ID would be the one reported.
      id = R.id.button_pump_up_to_date_screen_dismiss;
      MaterialButton buttonPumpUpToDateScreenDismiss = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonPumpUpToDateScreenDismiss == null) {
        break missingId;
      }

      id = R.id.scroll_view_pump_up_to_date_screen;
      ScrollView scrollViewPumpUpToDateScreen = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollViewPumpUpToDateScreen == null) {
        break missingId;
      }

      id = R.id.text_view_pump_up_to_date_body;
      TextView textViewPumpUpToDateBody = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewPumpUpToDateBody == null) {
        break missingId;
      }

      id = R.id.text_view_pump_up_to_date_label;
      TextView textViewPumpUpToDateLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewPumpUpToDateLabel == null) {
        break missingId;
      }

      id = R.id.toolbar_pump_up_to_date_screen;
      FotaToolbar toolbarPumpUpToDateScreen = (FotaToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbarPumpUpToDateScreen == null) {
        break missingId;
      }

      // The root is cast only after all five children are found, so a root of another type throws
      // ClassCastException here.
      return new PumpUpToDateBinding((LinearLayout) rootView, buttonPumpUpToDateScreenDismiss,
          scrollViewPumpUpToDateScreen, textViewPumpUpToDateBody, textViewPumpUpToDateLabel,
          toolbarPumpUpToDateScreen);
    }
    // id holds the value from the failed step, so the message names that resource and no later
    // one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the root the constructor stored.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
