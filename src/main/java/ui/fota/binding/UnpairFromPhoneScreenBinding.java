/*
 * Collects seven required views under a ConstraintLayout root and exposes them as final fields.
 * Besides the button, text and toolbar views, these include a RecyclerView and a NestedScrollView.
 * bind tries each id in turn and throws with the resource name of the first missing one; otherwise
 * it builds the binding through the private constructor. The binding only holds references and
 * sets no adapter, text or listener on any view.
 */
package ui.fota.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.pririrex.diabetes.minimedmobile.us.R;
import com.pririrex.minimed.ui.fota.widget.FotaToolbar;

public final class UnpairFromPhoneScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonUnpairFromPhoneScreenNext;

  @NonNull
  public final RecyclerView recyclerViewUnpairFromPhoneScreen;

  @NonNull
  public final NestedScrollView scrollViewUnpairFromPhoneScreen;

  @NonNull
  public final TextView textViewUnpairFromPhoneScreenBody;

  @NonNull
  public final TextView textViewUnpairFromPhoneScreenNote;

  @NonNull
  public final TextView textViewUnpairFromPhoneScreenTitle;

  @NonNull
  public final FotaToolbar toolbarUnpairFromPhoneScreen;

  private UnpairFromPhoneScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonUnpairFromPhoneScreenNext,
      @NonNull RecyclerView recyclerViewUnpairFromPhoneScreen,
      @NonNull NestedScrollView scrollViewUnpairFromPhoneScreen,
      @NonNull TextView textViewUnpairFromPhoneScreenBody,
      @NonNull TextView textViewUnpairFromPhoneScreenNote,
      @NonNull TextView textViewUnpairFromPhoneScreenTitle,
      @NonNull FotaToolbar toolbarUnpairFromPhoneScreen) {
    this.rootView = rootView;
    this.buttonUnpairFromPhoneScreenNext = buttonUnpairFromPhoneScreenNext;
    this.recyclerViewUnpairFromPhoneScreen = recyclerViewUnpairFromPhoneScreen;
    this.scrollViewUnpairFromPhoneScreen = scrollViewUnpairFromPhoneScreen;
    this.textViewUnpairFromPhoneScreenBody = textViewUnpairFromPhoneScreenBody;
    this.textViewUnpairFromPhoneScreenNote = textViewUnpairFromPhoneScreenNote;
    this.textViewUnpairFromPhoneScreenTitle = textViewUnpairFromPhoneScreenTitle;
    this.toolbarUnpairFromPhoneScreen = toolbarUnpairFromPhoneScreen;
  }

  /**
   * Order is button, recycler view, scroll view, body, note, title, toolbar. The scroll view is
   * cast to NestedScrollView, so a plain ScrollView under that id throws ClassCastException,
   * unlike the ScrollView-typed fields of the other bindings here.
   */
  @NonNull
  public static UnpairFromPhoneScreenBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress; after a break it identifies the missing view.
    int id;
    // A break skips the return and lands on the throw, so the block has exactly two outcomes: a
    // built binding or an exception.
    missingId: {
      id = R.id.button_unpair_from_phone_screen_next;
      MaterialButton buttonUnpairFromPhoneScreenNext = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonUnpairFromPhoneScreenNext == null) {
        break missingId;
      }

      id = R.id.recycler_view_unpair_from_phone_screen;
      RecyclerView recyclerViewUnpairFromPhoneScreen = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewUnpairFromPhoneScreen == null) {
        break missingId;
      }

      id = R.id.scroll_view_unpair_from_phone_screen;
      NestedScrollView scrollViewUnpairFromPhoneScreen = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollViewUnpairFromPhoneScreen == null) {
        break missingId;
      }

      id = R.id.text_view_unpair_from_phone_screen_body;
      TextView textViewUnpairFromPhoneScreenBody = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewUnpairFromPhoneScreenBody == null) {
        break missingId;
      }

      id = R.id.text_view_unpair_from_phone_screen_note;
      TextView textViewUnpairFromPhoneScreenNote = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewUnpairFromPhoneScreenNote == null) {
        break missingId;
      }

      id = R.id.text_view_unpair_from_phone_screen_title;
      TextView textViewUnpairFromPhoneScreenTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewUnpairFromPhoneScreenTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_unpair_from_phone_screen;
      FotaToolbar toolbarUnpairFromPhoneScreen = (FotaToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbarUnpairFromPhoneScreen == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The root is cast to ConstraintLayout last,
      // so a root of another type surfaces as ClassCastException rather than as the missing-view
      // error.
      return new UnpairFromPhoneScreenBinding((ConstraintLayout) rootView,
          buttonUnpairFromPhoneScreenNext, recyclerViewUnpairFromPhoneScreen,
          scrollViewUnpairFromPhoneScreen, textViewUnpairFromPhoneScreenBody,
          textViewUnpairFromPhoneScreenNote, textViewUnpairFromPhoneScreenTitle,
          toolbarUnpairFromPhoneScreen);
    }
    // Turns the numeric id into its resource name so the message identifies the view.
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
