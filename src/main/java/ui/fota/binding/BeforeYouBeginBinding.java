/*
 * Binds one screen layout's views to typed fields, so callers reach each view without repeating
 * lookups. bind searches an already built view tree for ten child views by resource ID and casts
 * each one to its expected widget type. It passes them, with the root, to a private constructor
 * that only stores them. If any lookup returns null, bind stops there and throws a
 * NullPointerException naming that resource, so no half-filled binding is ever returned. getRoot
 * hands back the same root object, cast to LinearLayout.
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
import com.pririrex.minimed.ui.fota.widget.TextWithIconView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds one final reference per required view, set once at construction. The binding keeps
 * pointing at the views it was built from, even if the tree is later changed.
 */
public final class BeforeYouBeginBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the object given to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonBeforeYouBeginScreenNext;

  @NonNull
  public final ScrollView scrollViewBeforeYouBeginScreen;

  @NonNull
  public final TextView textViewBeforeYouBeginExplanationScreenTitle;

  /**
   * The six message fields share the TextWithIconView type and differ only by resource ID. Each is
   * looked up on its own, and any single one missing fails the whole bind.
   */
  @NonNull
  public final TextWithIconView textViewBeforeYouBeginMessage1;

  @NonNull
  public final TextWithIconView textViewBeforeYouBeginMessage2;

  @NonNull
  public final TextWithIconView textViewBeforeYouBeginMessage3;

  @NonNull
  public final TextWithIconView textViewBeforeYouBeginMessage4;

  @NonNull
  public final TextWithIconView textViewBeforeYouBeginMessage5;

  @NonNull
  public final TextWithIconView textViewBeforeYouBeginMessage6;

  @NonNull
  public final FotaToolbar toolbarBeforeYouBeginScreen;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before this runs.
   */
  private BeforeYouBeginBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonBeforeYouBeginScreenNext,
      @NonNull ScrollView scrollViewBeforeYouBeginScreen,
      @NonNull TextView textViewBeforeYouBeginExplanationScreenTitle,
      @NonNull TextWithIconView textViewBeforeYouBeginMessage1,
      @NonNull TextWithIconView textViewBeforeYouBeginMessage2,
      @NonNull TextWithIconView textViewBeforeYouBeginMessage3,
      @NonNull TextWithIconView textViewBeforeYouBeginMessage4,
      @NonNull TextWithIconView textViewBeforeYouBeginMessage5,
      @NonNull TextWithIconView textViewBeforeYouBeginMessage6,
      @NonNull FotaToolbar toolbarBeforeYouBeginScreen) {
    this.rootView = rootView;
    this.buttonBeforeYouBeginScreenNext = buttonBeforeYouBeginScreenNext;
    this.scrollViewBeforeYouBeginScreen = scrollViewBeforeYouBeginScreen;
    this.textViewBeforeYouBeginExplanationScreenTitle = textViewBeforeYouBeginExplanationScreenTitle;
    this.textViewBeforeYouBeginMessage1 = textViewBeforeYouBeginMessage1;
    this.textViewBeforeYouBeginMessage2 = textViewBeforeYouBeginMessage2;
    this.textViewBeforeYouBeginMessage3 = textViewBeforeYouBeginMessage3;
    this.textViewBeforeYouBeginMessage4 = textViewBeforeYouBeginMessage4;
    this.textViewBeforeYouBeginMessage5 = textViewBeforeYouBeginMessage5;
    this.textViewBeforeYouBeginMessage6 = textViewBeforeYouBeginMessage6;
    this.toolbarBeforeYouBeginScreen = toolbarBeforeYouBeginScreen;
  }

  /**
   * Precondition: rootView must be a LinearLayout holding every listed ID with a matching type. A
   * view that is present but of the wrong type fails its cast with ClassCastException, not with
   * the missing-view exception below.
   */
  @NonNull
  public static BeforeYouBeginBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // Breaking out of this labeled block skips the return and lands on the throw below. At that
    // point id still holds the ID whose lookup just failed.
    missingId: {
      // Lookups run in a fixed order, and only the first missing view is reported. If both the
      // title and message 3 were absent, id would stop at the title's ID and message 3 would never
      // be checked.
      id = R.id.button_before_you_begin_screen_next;
      MaterialButton buttonBeforeYouBeginScreenNext = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonBeforeYouBeginScreenNext == null) {
        break missingId;
      }

      id = R.id.scroll_view_before_you_begin_screen;
      ScrollView scrollViewBeforeYouBeginScreen = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollViewBeforeYouBeginScreen == null) {
        break missingId;
      }

      id = R.id.text_view_before_you_begin_explanation_screen_title;
      TextView textViewBeforeYouBeginExplanationScreenTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewBeforeYouBeginExplanationScreenTitle == null) {
        break missingId;
      }

      id = R.id.text_view_before_you_begin_message_1;
      TextWithIconView textViewBeforeYouBeginMessage1 = (TextWithIconView) ViewBindings.findChildViewById(rootView, id);
      if (textViewBeforeYouBeginMessage1 == null) {
        break missingId;
      }

      id = R.id.text_view_before_you_begin_message_2;
      TextWithIconView textViewBeforeYouBeginMessage2 = (TextWithIconView) ViewBindings.findChildViewById(rootView, id);
      if (textViewBeforeYouBeginMessage2 == null) {
        break missingId;
      }

      id = R.id.text_view_before_you_begin_message_3;
      TextWithIconView textViewBeforeYouBeginMessage3 = (TextWithIconView) ViewBindings.findChildViewById(rootView, id);
      if (textViewBeforeYouBeginMessage3 == null) {
        break missingId;
      }

      id = R.id.text_view_before_you_begin_message_4;
      TextWithIconView textViewBeforeYouBeginMessage4 = (TextWithIconView) ViewBindings.findChildViewById(rootView, id);
      if (textViewBeforeYouBeginMessage4 == null) {
        break missingId;
      }

      id = R.id.text_view_before_you_begin_message_5;
      TextWithIconView textViewBeforeYouBeginMessage5 = (TextWithIconView) ViewBindings.findChildViewById(rootView, id);
      if (textViewBeforeYouBeginMessage5 == null) {
        break missingId;
      }

      id = R.id.text_view_before_you_begin_message_6;
      TextWithIconView textViewBeforeYouBeginMessage6 = (TextWithIconView) ViewBindings.findChildViewById(rootView, id);
      if (textViewBeforeYouBeginMessage6 == null) {
        break missingId;
      }

      id = R.id.toolbar_before_you_begin_screen;
      FotaToolbar toolbarBeforeYouBeginScreen = (FotaToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbarBeforeYouBeginScreen == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The root cast happens here, after the child
      // checks, so a root of another type only fails once every child has been found.
      return new BeforeYouBeginBinding((LinearLayout) rootView, buttonBeforeYouBeginScreenNext,
          scrollViewBeforeYouBeginScreen, textViewBeforeYouBeginExplanationScreenTitle,
          textViewBeforeYouBeginMessage1, textViewBeforeYouBeginMessage2,
          textViewBeforeYouBeginMessage3, textViewBeforeYouBeginMessage4,
          textViewBeforeYouBeginMessage5, textViewBeforeYouBeginMessage6,
          toolbarBeforeYouBeginScreen);
    }
    // id is the last value assigned before the break, so the message names exactly the view that
    // failed. Resources.getResourceName gives the full package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Narrows the interface's View return type to LinearLayout, returning the root stored at bind
   * time.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
