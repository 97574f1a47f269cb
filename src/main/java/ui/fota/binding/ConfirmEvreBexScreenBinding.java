/*
 * Looks up five required views inside a ConstraintLayout root and keeps them in final public
 * fields: a next button, a scroll view, body and title texts, and a toolbar. bind is the only way
 * to build an instance. It either finds every view or throws a NullPointerException that names the
 * first id it could not find.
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

public final class ConfirmEvreBexScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonConfirmEvreBexScreenNext;

  @NonNull
  public final ScrollView scrollViewConfirmEvreBexScreen;

  @NonNull
  public final TextView textViewConfirmEvreBexScreenBody;

  @NonNull
  public final TextView textViewConfirmEvreBexScreenTitle;

  @NonNull
  public final FotaToolbar toolbarConfirmEvreBexScreen;

  private ConfirmEvreBexScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonConfirmEvreBexScreenNext,
      @NonNull ScrollView scrollViewConfirmEvreBexScreen,
      @NonNull TextView textViewConfirmEvreBexScreenBody,
      @NonNull TextView textViewConfirmEvreBexScreenTitle,
      @NonNull FotaToolbar toolbarConfirmEvreBexScreen) {
    this.rootView = rootView;
    this.buttonConfirmEvreBexScreenNext = buttonConfirmEvreBexScreenNext;
    this.scrollViewConfirmEvreBexScreen = scrollViewConfirmEvreBexScreen;
    this.textViewConfirmEvreBexScreenBody = textViewConfirmEvreBexScreenBody;
    this.textViewConfirmEvreBexScreenTitle = textViewConfirmEvreBexScreenTitle;
    this.toolbarConfirmEvreBexScreen = toolbarConfirmEvreBexScreen;
  }

  /**
   * Ids are tried in the order button, scroll view, body, title, toolbar, so if both the body and
   * the toolbar are missing the message names the body. A view found under an id but of another
   * class makes its cast throw ClassCastException rather than reach the missing-view path.
   */
  @NonNull
  public static ConfirmEvreBexScreenBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so its value survives the break and identifies the lookup
    // that failed.
    int id;
    missingId: {
      id = R.id.button_confirm_pump_update_screen_next;
      MaterialButton buttonConfirmEvreBexScreenNext = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirmEvreBexScreenNext == null) {
        break missingId;
      }

      id = R.id.scroll_view_confirm_pump_update_screen;
      ScrollView scrollViewConfirmEvreBexScreen = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollViewConfirmEvreBexScreen == null) {
        break missingId;
      }

      id = R.id.text_view_confirm_pump_update_screen_body;
      TextView textViewConfirmEvreBexScreenBody = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewConfirmEvreBexScreenBody == null) {
        break missingId;
      }

      id = R.id.text_view_confirm_pump_update_screen_title;
      TextView textViewConfirmEvreBexScreenTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewConfirmEvreBexScreenTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_confirm_pump_update_screen;
      FotaToolbar toolbarConfirmEvreBexScreen = (FotaToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbarConfirmEvreBexScreen == null) {
        break missingId;
      }

      // Reached only after all five lookups succeeded. The root is cast to ConstraintLayout here,
      // so a root of another type fails at this point.
      return new ConfirmEvreBexScreenBinding((ConstraintLayout) rootView,
          buttonConfirmEvreBexScreenNext, scrollViewConfirmEvreBexScreen,
          textViewConfirmEvreBexScreenBody, textViewConfirmEvreBexScreenTitle,
          toolbarConfirmEvreBexScreen);
    }
    // Converts the numeric id that failed into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the root given to bind, typed as ConstraintLayout.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
