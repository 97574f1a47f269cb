/*
 * Finds six required views under a ConstraintLayout root and holds them in final fields: a next
 * button, a scroll view, body, note and title texts, and a toolbar. bind walks the ids in a fixed
 * order, stops at the first one with no matching child and throws with that id's resource name.
 * When all six are present it passes them, with the root, to the private constructor. getRoot then
 * returns that same root.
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

/**
 * Holds no state beyond the views captured at bind time and never queries them again, so a child
 * replaced afterwards is not reflected in these final fields.
 */
public final class ContinueOnYourPumpScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonContinueOnYourPumpScreenNext;

  @NonNull
  public final ScrollView scrollViewContinueOnYourPumpScreen;

  @NonNull
  public final TextView textViewContinueOnYourPumpScreenBody1;

  @NonNull
  public final TextView textViewContinueOnYourPumpScreenNote;

  @NonNull
  public final TextView textViewContinueOnYourPumpScreenTitle;

  @NonNull
  public final FotaToolbar toolbarContinueOnYourPumpScreen;

  /**
   * Assigns each argument to its matching field; no validation happens here, because bind has
   * already rejected every null.
   */
  private ContinueOnYourPumpScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonContinueOnYourPumpScreenNext,
      @NonNull ScrollView scrollViewContinueOnYourPumpScreen,
      @NonNull TextView textViewContinueOnYourPumpScreenBody1,
      @NonNull TextView textViewContinueOnYourPumpScreenNote,
      @NonNull TextView textViewContinueOnYourPumpScreenTitle,
      @NonNull FotaToolbar toolbarContinueOnYourPumpScreen) {
    this.rootView = rootView;
    this.buttonContinueOnYourPumpScreenNext = buttonContinueOnYourPumpScreenNext;
    this.scrollViewContinueOnYourPumpScreen = scrollViewContinueOnYourPumpScreen;
    this.textViewContinueOnYourPumpScreenBody1 = textViewContinueOnYourPumpScreenBody1;
    this.textViewContinueOnYourPumpScreenNote = textViewContinueOnYourPumpScreenNote;
    this.textViewContinueOnYourPumpScreenTitle = textViewContinueOnYourPumpScreenTitle;
    this.toolbarContinueOnYourPumpScreen = toolbarContinueOnYourPumpScreen;
  }

  /**
   * Order is button, scroll view, body, note, title, toolbar. Example: if the layout lacks only
   * the note, the first three lookups succeed, id is then set to the note's id, the null check
   * breaks out, and the message names that id.
   */
  @NonNull
  public static ContinueOnYourPumpScreenBinding bind(@NonNull View rootView) {
    // Outlives the labeled block so the throw below can report whichever id was being tried when
    // the break happened.
    int id;
    missingId: {
      id = R.id.button_continue_on_your_pump_screen_next;
      MaterialButton buttonContinueOnYourPumpScreenNext = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonContinueOnYourPumpScreenNext == null) {
        break missingId;
      }

      id = R.id.scroll_view_continue_on_your_pump_screen;
      ScrollView scrollViewContinueOnYourPumpScreen = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollViewContinueOnYourPumpScreen == null) {
        break missingId;
      }

      id = R.id.text_view_continue_on_your_pump_screen_body1;
      TextView textViewContinueOnYourPumpScreenBody1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewContinueOnYourPumpScreenBody1 == null) {
        break missingId;
      }

      id = R.id.text_view_continue_on_your_pump_screen_note;
      TextView textViewContinueOnYourPumpScreenNote = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewContinueOnYourPumpScreenNote == null) {
        break missingId;
      }

      id = R.id.text_view_continue_on_your_pump_screen_title;
      TextView textViewContinueOnYourPumpScreenTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewContinueOnYourPumpScreenTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_continue_on_your_pump_screen;
      FotaToolbar toolbarContinueOnYourPumpScreen = (FotaToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbarContinueOnYourPumpScreen == null) {
        break missingId;
      }

      // All six views were found. Casting the root to ConstraintLayout happens only now, so a root
      // of another type fails here with ClassCastException.
      return new ContinueOnYourPumpScreenBinding((ConstraintLayout) rootView,
          buttonContinueOnYourPumpScreenNext, scrollViewContinueOnYourPumpScreen,
          textViewContinueOnYourPumpScreenBody1, textViewContinueOnYourPumpScreenNote,
          textViewContinueOnYourPumpScreenTitle, toolbarContinueOnYourPumpScreen);
    }
    // Resolves the numeric id into its resource name for a readable error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
