/*
 * Collects seven child views of one screen layout into typed final fields: two buttons, an image,
 * a scroll container, two text views and a toolbar. bind looks up each resource ID in turn below
 * the given root, casts each result, and hands them with the root to a private constructor that
 * only stores them. The first lookup that returns null aborts the build with a
 * NullPointerException naming that ID. A caller therefore gets either a binding with every field
 * set or an exception. getRoot returns the root passed to bind, cast to LinearLayout.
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
 * All view fields are final and non-null once bind returns, so callers need no null checks on
 * them.
 */
public final class DownloadFailedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The two button fields share the MaterialButton type. If their IDs were swapped in bind, the
   * code would still compile but each field would point at the other button.
   */
  @NonNull
  public final MaterialButton buttonDownloadFailedScreenExit;

  @NonNull
  public final MaterialButton buttonDownloadFailedScreenTryAgain;

  @NonNull
  public final ImageView imageViewSoftwareDownloadFailedScreen;

  @NonNull
  public final ScrollView scrollViewSoftwareDownloadFailedScreen;

  @NonNull
  public final TextView textViewSoftwareDownloadFailedBody;

  @NonNull
  public final TextView textViewSoftwareDownloadFailedTitle;

  @NonNull
  public final FotaToolbar toolbarSoftwareDownloadFailedScreen;

  /**
   * Private; bind is the only path in, and it checks every argument before calling.
   */
  private DownloadFailedBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonDownloadFailedScreenExit,
      @NonNull MaterialButton buttonDownloadFailedScreenTryAgain,
      @NonNull ImageView imageViewSoftwareDownloadFailedScreen,
      @NonNull ScrollView scrollViewSoftwareDownloadFailedScreen,
      @NonNull TextView textViewSoftwareDownloadFailedBody,
      @NonNull TextView textViewSoftwareDownloadFailedTitle,
      @NonNull FotaToolbar toolbarSoftwareDownloadFailedScreen) {
    this.rootView = rootView;
    this.buttonDownloadFailedScreenExit = buttonDownloadFailedScreenExit;
    this.buttonDownloadFailedScreenTryAgain = buttonDownloadFailedScreenTryAgain;
    this.imageViewSoftwareDownloadFailedScreen = imageViewSoftwareDownloadFailedScreen;
    this.scrollViewSoftwareDownloadFailedScreen = scrollViewSoftwareDownloadFailedScreen;
    this.textViewSoftwareDownloadFailedBody = textViewSoftwareDownloadFailedBody;
    this.textViewSoftwareDownloadFailedTitle = textViewSoftwareDownloadFailedTitle;
    this.toolbarSoftwareDownloadFailedScreen = toolbarSoftwareDownloadFailedScreen;
  }

  /**
   * Precondition: rootView must be a LinearLayout with each listed ID present below it and of the
   * expected type. A wrong type throws ClassCastException at that lookup's cast.
   */
  @NonNull
  public static DownloadFailedBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // A break jumps past the return to the throw after this block, leaving id set to the failed
    // lookup's ID.
    missingId: {
      // Order matters for the error message. With both the image and the body text missing, the
      // image's ID is reported because it is checked third and the body fifth.
      id = R.id.button_download_failed_screen_exit;
      MaterialButton buttonDownloadFailedScreenExit = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonDownloadFailedScreenExit == null) {
        break missingId;
      }

      id = R.id.button_download_failed_screen_try_again;
      MaterialButton buttonDownloadFailedScreenTryAgain = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonDownloadFailedScreenTryAgain == null) {
        break missingId;
      }

      id = R.id.image_view_software_download_failed_screen;
      ImageView imageViewSoftwareDownloadFailedScreen = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewSoftwareDownloadFailedScreen == null) {
        break missingId;
      }

      id = R.id.scroll_view_software_download_failed_screen;
      ScrollView scrollViewSoftwareDownloadFailedScreen = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollViewSoftwareDownloadFailedScreen == null) {
        break missingId;
      }

      id = R.id.text_view_software_download_failed_body;
      TextView textViewSoftwareDownloadFailedBody = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewSoftwareDownloadFailedBody == null) {
        break missingId;
      }

      id = R.id.text_view_software_download_failed_title;
      TextView textViewSoftwareDownloadFailedTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewSoftwareDownloadFailedTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_software_download_failed_screen;
      FotaToolbar toolbarSoftwareDownloadFailedScreen = (FotaToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbarSoftwareDownloadFailedScreen == null) {
        break missingId;
      }

      // The root is cast only after all seven children are found. A root that is not a
      // LinearLayout fails here with ClassCastException even though every child exists.
      return new DownloadFailedBinding((LinearLayout) rootView, buttonDownloadFailedScreenExit,
          buttonDownloadFailedScreenTryAgain, imageViewSoftwareDownloadFailedScreen,
          scrollViewSoftwareDownloadFailedScreen, textViewSoftwareDownloadFailedBody,
          textViewSoftwareDownloadFailedTitle, toolbarSoftwareDownloadFailedScreen);
    }
    // Turns the numeric id into its package:type/entry resource name for the message. Only the
    // first missing view is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the same LinearLayout stored by the constructor.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
