/*
 * Binds five required views under a ConstraintLayout root: a button, a scroll view, body and title
 * texts, and a toolbar. bind looks each up by id, stops at the first one it cannot find and throws
 * with that id's resource name. On success it passes every view to the private constructor and
 * returns the binding. The fields are final, so the views stay fixed for the life of the binding.
 */
package ui.fota.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.pririrex.diabetes.minimedmobile.us.R;
import com.pririrex.minimed.ui.fota.widget.FotaToolbar;

public final class UpdateUnsuccessfulScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonUpdateUnsuccessfulScreenStartDiagnostics;

  @NonNull
  public final ScrollView scrollViewUpdateUnsuccessfulScreen;

  @NonNull
  public final TextView textViewUpdateUnsuccessfulScreenBody;

  @NonNull
  public final TextView textViewUpdateUnsuccessfulScreenTitle;

  @NonNull
  public final FotaToolbar toolbarUpdateUnsuccessfulScreen;

  private UpdateUnsuccessfulScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonUpdateUnsuccessfulScreenStartDiagnostics,
      @NonNull ScrollView scrollViewUpdateUnsuccessfulScreen,
      @NonNull TextView textViewUpdateUnsuccessfulScreenBody,
      @NonNull TextView textViewUpdateUnsuccessfulScreenTitle,
      @NonNull FotaToolbar toolbarUpdateUnsuccessfulScreen) {
    this.rootView = rootView;
    this.buttonUpdateUnsuccessfulScreenStartDiagnostics = buttonUpdateUnsuccessfulScreenStartDiagnostics;
    this.scrollViewUpdateUnsuccessfulScreen = scrollViewUpdateUnsuccessfulScreen;
    this.textViewUpdateUnsuccessfulScreenBody = textViewUpdateUnsuccessfulScreenBody;
    this.textViewUpdateUnsuccessfulScreenTitle = textViewUpdateUnsuccessfulScreenTitle;
    this.toolbarUpdateUnsuccessfulScreen = toolbarUpdateUnsuccessfulScreen;
  }

  /**
   * Ids are tried in the order button, scroll view, body, title, toolbar. If the body and the
   * toolbar are both missing, the message names the body. A child of the wrong class under a
   * listed id throws ClassCastException at its cast instead.
   */
  @NonNull
  public static UpdateUnsuccessfulScreenBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so it keeps the failing id once a break leaves the block.
    int id;
    // Each break lands on the throw below; the only other exit from the block is the return of a
    // fully populated binding.
    missingId: {
      id = R.id.button_update_unsuccessful_screen_start_diagnostics;
      MaterialButton buttonUpdateUnsuccessfulScreenStartDiagnostics = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonUpdateUnsuccessfulScreenStartDiagnostics == null) {
        break missingId;
      }

      id = R.id.scroll_view_update_unsuccessful_screen;
      ScrollView scrollViewUpdateUnsuccessfulScreen = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollViewUpdateUnsuccessfulScreen == null) {
        break missingId;
      }

      id = R.id.text_view_update_unsuccessful_screen_body;
      TextView textViewUpdateUnsuccessfulScreenBody = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewUpdateUnsuccessfulScreenBody == null) {
        break missingId;
      }

      id = R.id.text_view_update_unsuccessful_screen_title;
      TextView textViewUpdateUnsuccessfulScreenTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewUpdateUnsuccessfulScreenTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_update_unsuccessful_screen;
      FotaToolbar toolbarUpdateUnsuccessfulScreen = (FotaToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbarUpdateUnsuccessfulScreen == null) {
        break missingId;
      }

      // Reached only after all five lookups succeeded. The root is cast to ConstraintLayout here,
      // so a root of another type fails at this point.
      return new UpdateUnsuccessfulScreenBinding((ConstraintLayout) rootView,
          buttonUpdateUnsuccessfulScreenStartDiagnostics, scrollViewUpdateUnsuccessfulScreen,
          textViewUpdateUnsuccessfulScreenBody, textViewUpdateUnsuccessfulScreenTitle,
          toolbarUpdateUnsuccessfulScreen);
    }
    // Turns the numeric id into its resource name so the error identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the root given to bind as a ConstraintLayout.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
