/*
 * Finds seven required views under a LinearLayout root: a next button, a RecyclerView, a
 * NestedScrollView, three text views and a toolbar. bind checks their ids one after another and
 * throws naming the first id it cannot find. Otherwise it returns a binding whose final fields
 * hold those views and whose getRoot returns the root. The button is found under
 * button_pair_pump_navigation_widget_next, so the layout must carry a view with exactly that id.
 */
package ui.fota.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.pririrex.diabetes.minimedmobile.us.R;
import com.pririrex.minimed.ui.fota.widget.FotaToolbar;

/**
 * Fixed after construction; the private constructor leaves bind as the only way to obtain an
 * instance.
 */
public final class UnpairFromPumpScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonPairPumpNavigationWidgetNext;

  @NonNull
  public final RecyclerView recyclerViewUnpairFromPumpScreen;

  @NonNull
  public final NestedScrollView scrollViewUnpairFromPumpScreen;

  @NonNull
  public final TextView textViewUnpairFromPumpScreenInstructionsTitle;

  @NonNull
  public final TextView textViewUnpairFromPumpScreenNote;

  @NonNull
  public final TextView textViewUnpairFromPumpScreenTitle;

  @NonNull
  public final FotaToolbar toolbarUnpairFromPumpScreen;

  /**
   * Copies each argument into its field; no validation is needed here because bind rejects nulls
   * first.
   */
  private UnpairFromPumpScreenBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonPairPumpNavigationWidgetNext,
      @NonNull RecyclerView recyclerViewUnpairFromPumpScreen,
      @NonNull NestedScrollView scrollViewUnpairFromPumpScreen,
      @NonNull TextView textViewUnpairFromPumpScreenInstructionsTitle,
      @NonNull TextView textViewUnpairFromPumpScreenNote,
      @NonNull TextView textViewUnpairFromPumpScreenTitle,
      @NonNull FotaToolbar toolbarUnpairFromPumpScreen) {
    this.rootView = rootView;
    this.buttonPairPumpNavigationWidgetNext = buttonPairPumpNavigationWidgetNext;
    this.recyclerViewUnpairFromPumpScreen = recyclerViewUnpairFromPumpScreen;
    this.scrollViewUnpairFromPumpScreen = scrollViewUnpairFromPumpScreen;
    this.textViewUnpairFromPumpScreenInstructionsTitle = textViewUnpairFromPumpScreenInstructionsTitle;
    this.textViewUnpairFromPumpScreenNote = textViewUnpairFromPumpScreenNote;
    this.textViewUnpairFromPumpScreenTitle = textViewUnpairFromPumpScreenTitle;
    this.toolbarUnpairFromPumpScreen = toolbarUnpairFromPumpScreen;
  }

  /**
   * Order is button, recycler view, scroll view, instructions title, note, title, toolbar.
   * Example: if the note is missing, the four earlier lookups succeed and id holds the note's id.
   * The message names the note even if the title is missing as well.
   */
  @NonNull
  public static UnpairFromPumpScreenBinding bind(@NonNull View rootView) {
    // Outlives the labeled block so the exception can name the id whose lookup failed.
    int id;
    missingId: {
      id = R.id.button_pair_pump_navigation_widget_next;
      MaterialButton buttonPairPumpNavigationWidgetNext = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonPairPumpNavigationWidgetNext == null) {
        break missingId;
      }

      id = R.id.recycler_view_unpair_from_pump_screen;
      RecyclerView recyclerViewUnpairFromPumpScreen = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewUnpairFromPumpScreen == null) {
        break missingId;
      }

      id = R.id.scroll_view_unpair_from_pump_screen;
      NestedScrollView scrollViewUnpairFromPumpScreen = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollViewUnpairFromPumpScreen == null) {
        break missingId;
      }

      id = R.id.text_view_unpair_from_pump_screen_instructions_title;
      TextView textViewUnpairFromPumpScreenInstructionsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewUnpairFromPumpScreenInstructionsTitle == null) {
        break missingId;
      }

      id = R.id.text_view_unpair_from_pump_screen_note;
      TextView textViewUnpairFromPumpScreenNote = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewUnpairFromPumpScreenNote == null) {
        break missingId;
      }

      id = R.id.text_view_unpair_from_pump_screen_title;
      TextView textViewUnpairFromPumpScreenTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewUnpairFromPumpScreenTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_unpair_from_pump_screen;
      FotaToolbar toolbarUnpairFromPumpScreen = (FotaToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbarUnpairFromPumpScreen == null) {
        break missingId;
      }

      // Reached only when all seven views exist. The LinearLayout cast on the root comes last, so
      // a root of another type surfaces as ClassCastException rather than the missing-view error.
      return new UnpairFromPumpScreenBinding((LinearLayout) rootView,
          buttonPairPumpNavigationWidgetNext, recyclerViewUnpairFromPumpScreen,
          scrollViewUnpairFromPumpScreen, textViewUnpairFromPumpScreenInstructionsTitle,
          textViewUnpairFromPumpScreenNote, textViewUnpairFromPumpScreenTitle,
          toolbarUnpairFromPumpScreen);
    }
    // Resolves the failed numeric id into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the root given to bind as a LinearLayout.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
