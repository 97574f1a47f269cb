/*
 * Maps eleven child views of one screen layout onto typed final fields: two buttons, an image, a
 * scroll container, six text views and a toolbar. bind searches below the given root for each
 * resource ID, casts each match, and passes them with the root to a private constructor that only
 * assigns them. A null lookup ends the search at once and throws a NullPointerException naming
 * that ID, so no partly bound object escapes. getRoot exposes the root, cast to LinearLayout.
 */
package ui.fota.binding;

import android.view.View;
import android.widget.ImageView;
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
 * Every public field is final and non-null after a successful bind. A caller holding an instance
 * can use any view directly.
 */
public final class PostUpdateRollbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The exit and next buttons share a type, so only their IDs in bind tell them apart. Mixing up
   * the two IDs would still compile.
   */
  @NonNull
  public final MaterialButton buttonPostUpdateRollbackScreenExit;

  @NonNull
  public final MaterialButton buttonPostUpdateRollbackScreenNext;

  @NonNull
  public final ImageView imageViewPostUpdateRollbackScreen;

  @NonNull
  public final ScrollView scrollViewPostUpdateRollbackScreen;

  /**
   * Two body text views, bottom and top, both TextView. In bind the bottom one is looked up before
   * the top one, following the alphabetical order of the field names rather than their place on
   * screen.
   */
  @NonNull
  public final TextView textViewPostUpdateRollbackBodyBottom;

  @NonNull
  public final TextView textViewPostUpdateRollbackBodyTop;

  /**
   * First, second and third advice text views are bound one by one. Their lookup order, first then
   * second then third, decides which ID is reported when more than one is missing.
   */
  @NonNull
  public final TextView textViewPostUpdateRollbackFirstAdvice;

  @NonNull
  public final TextView textViewPostUpdateRollbackSecondAdvice;

  @NonNull
  public final TextView textViewPostUpdateRollbackThirdAdvice;

  @NonNull
  public final TextView textViewPostUpdateRollbackTitle;

  @NonNull
  public final FotaToolbar toolbarPostUpdateRollbackScreen;

  /**
   * Private, so construction goes through bind, which has already rejected any null view.
   */
  private PostUpdateRollbackBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonPostUpdateRollbackScreenExit,
      @NonNull MaterialButton buttonPostUpdateRollbackScreenNext,
      @NonNull ImageView imageViewPostUpdateRollbackScreen,
      @NonNull ScrollView scrollViewPostUpdateRollbackScreen,
      @NonNull TextView textViewPostUpdateRollbackBodyBottom,
      @NonNull TextView textViewPostUpdateRollbackBodyTop,
      @NonNull TextView textViewPostUpdateRollbackFirstAdvice,
      @NonNull TextView textViewPostUpdateRollbackSecondAdvice,
      @NonNull TextView textViewPostUpdateRollbackThirdAdvice,
      @NonNull TextView textViewPostUpdateRollbackTitle,
      @NonNull FotaToolbar toolbarPostUpdateRollbackScreen) {
    this.rootView = rootView;
    this.buttonPostUpdateRollbackScreenExit = buttonPostUpdateRollbackScreenExit;
    this.buttonPostUpdateRollbackScreenNext = buttonPostUpdateRollbackScreenNext;
    this.imageViewPostUpdateRollbackScreen = imageViewPostUpdateRollbackScreen;
    this.scrollViewPostUpdateRollbackScreen = scrollViewPostUpdateRollbackScreen;
    this.textViewPostUpdateRollbackBodyBottom = textViewPostUpdateRollbackBodyBottom;
    this.textViewPostUpdateRollbackBodyTop = textViewPostUpdateRollbackBodyTop;
    this.textViewPostUpdateRollbackFirstAdvice = textViewPostUpdateRollbackFirstAdvice;
    this.textViewPostUpdateRollbackSecondAdvice = textViewPostUpdateRollbackSecondAdvice;
    this.textViewPostUpdateRollbackThirdAdvice = textViewPostUpdateRollbackThirdAdvice;
    this.textViewPostUpdateRollbackTitle = textViewPostUpdateRollbackTitle;
    this.toolbarPostUpdateRollbackScreen = toolbarPostUpdateRollbackScreen;
  }

  /**
   * Precondition: rootView must be a LinearLayout holding all eleven IDs with matching types. A
   * view of the wrong type throws ClassCastException at its cast, before any later lookup runs.
   */
  @NonNull
  public static PostUpdateRollbackBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // A break here skips the return and reaches the throw after the block, with id naming the
    // lookup that came back null.
    missingId: {
      // Only the first missing ID is reported. If the top body text and the title were both
      // absent, the top body text's ID is named because it is checked sixth and the title tenth.
      id = R.id.button_post_update_rollback_screen_exit;
      MaterialButton buttonPostUpdateRollbackScreenExit = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonPostUpdateRollbackScreenExit == null) {
        break missingId;
      }

      id = R.id.button_post_update_rollback_screen_next;
      MaterialButton buttonPostUpdateRollbackScreenNext = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonPostUpdateRollbackScreenNext == null) {
        break missingId;
      }

      id = R.id.image_view_post_update_rollback_screen;
      ImageView imageViewPostUpdateRollbackScreen = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewPostUpdateRollbackScreen == null) {
        break missingId;
      }

      id = R.id.scroll_view_post_update_rollback_screen;
      ScrollView scrollViewPostUpdateRollbackScreen = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollViewPostUpdateRollbackScreen == null) {
        break missingId;
      }

      id = R.id.text_view_post_update_rollback_body_bottom;
      TextView textViewPostUpdateRollbackBodyBottom = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewPostUpdateRollbackBodyBottom == null) {
        break missingId;
      }

      id = R.id.text_view_post_update_rollback_body_top;
      TextView textViewPostUpdateRollbackBodyTop = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewPostUpdateRollbackBodyTop == null) {
        break missingId;
      }

      id = R.id.text_view_post_update_rollback_first_advice;
      TextView textViewPostUpdateRollbackFirstAdvice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewPostUpdateRollbackFirstAdvice == null) {
        break missingId;
      }

      id = R.id.text_view_post_update_rollback_second_advice;
      TextView textViewPostUpdateRollbackSecondAdvice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewPostUpdateRollbackSecondAdvice == null) {
        break missingId;
      }

      id = R.id.text_view_post_update_rollback_third_advice;
      TextView textViewPostUpdateRollbackThirdAdvice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewPostUpdateRollbackThirdAdvice == null) {
        break missingId;
      }

      id = R.id.text_view_post_update_rollback_title;
      TextView textViewPostUpdateRollbackTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewPostUpdateRollbackTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_post_update_rollback_screen;
      FotaToolbar toolbarPostUpdateRollbackScreen = (FotaToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbarPostUpdateRollbackScreen == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view. The root cast comes last, so a root of
      // another type fails here with ClassCastException.
      return new PostUpdateRollbackBinding((LinearLayout) rootView,
          buttonPostUpdateRollbackScreenExit, buttonPostUpdateRollbackScreenNext,
          imageViewPostUpdateRollbackScreen, scrollViewPostUpdateRollbackScreen,
          textViewPostUpdateRollbackBodyBottom, textViewPostUpdateRollbackBodyTop,
          textViewPostUpdateRollbackFirstAdvice, textViewPostUpdateRollbackSecondAdvice,
          textViewPostUpdateRollbackThirdAdvice, textViewPostUpdateRollbackTitle,
          toolbarPostUpdateRollbackScreen);
    }
    // Builds the message from the resource name of the failed ID; later IDs are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the root stored by the constructor, typed as LinearLayout.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
