/*
 * Binds four child views of one screen layout, a button, an image, a title text and a toolbar,
 * under a ConstraintLayout root. bind looks up each resource ID below the root in turn, casts it,
 * and passes them with the root to a private constructor that only stores them. The first missing
 * ID stops the process with a NullPointerException naming it. getRoot returns the root, cast to
 * ConstraintLayout.
 */
package ui.fota.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.pririrex.diabetes.minimedmobile.us.R;
import com.pririrex.minimed.ui.fota.widget.FotaToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Fields are final and non-null after bind, so they point at the views found at that moment.
 */
public final class SoftwareUpdateSuccessfulBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonSoftwareUpdateSuccessfulScreenNext;

  @NonNull
  public final ImageView imageViewSoftwareUpdateSuccessfulIcon;

  @NonNull
  public final TextView textViewSoftwareUpdateSuccessfulScreenTitle;

  @NonNull
  public final FotaToolbar toolbarSoftwareUpdateSuccessfulScreen;

  /**
   * Private; bind is the only caller and has already checked each view for null.
   */
  private SoftwareUpdateSuccessfulBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonSoftwareUpdateSuccessfulScreenNext,
      @NonNull ImageView imageViewSoftwareUpdateSuccessfulIcon,
      @NonNull TextView textViewSoftwareUpdateSuccessfulScreenTitle,
      @NonNull FotaToolbar toolbarSoftwareUpdateSuccessfulScreen) {
    this.rootView = rootView;
    this.buttonSoftwareUpdateSuccessfulScreenNext = buttonSoftwareUpdateSuccessfulScreenNext;
    this.imageViewSoftwareUpdateSuccessfulIcon = imageViewSoftwareUpdateSuccessfulIcon;
    this.textViewSoftwareUpdateSuccessfulScreenTitle = textViewSoftwareUpdateSuccessfulScreenTitle;
    this.toolbarSoftwareUpdateSuccessfulScreen = toolbarSoftwareUpdateSuccessfulScreen;
  }

  /**
   * Precondition: rootView must be a ConstraintLayout with all four IDs present below it and of
   * matching types. A wrong type throws ClassCastException at that cast.
   */
  @NonNull
  public static SoftwareUpdateSuccessfulBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // A break here skips the return and reaches the throw, with id naming the failed lookup.
    missingId: {
      // Checked order is button, image, title, toolbar. If both the image and the toolbar were
      // missing, the image's ID is the one reported.
      id = R.id.button_software_update_successful_screen_next;
      MaterialButton buttonSoftwareUpdateSuccessfulScreenNext = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonSoftwareUpdateSuccessfulScreenNext == null) {
        break missingId;
      }

      id = R.id.image_view_software_update_successful_icon;
      ImageView imageViewSoftwareUpdateSuccessfulIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewSoftwareUpdateSuccessfulIcon == null) {
        break missingId;
      }

      id = R.id.text_view_software_update_successful_screen_title;
      TextView textViewSoftwareUpdateSuccessfulScreenTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewSoftwareUpdateSuccessfulScreenTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_software_update_successful_screen;
      FotaToolbar toolbarSoftwareUpdateSuccessfulScreen = (FotaToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbarSoftwareUpdateSuccessfulScreen == null) {
        break missingId;
      }

      // The root is cast after every child is found, so a root of another type fails only here.
      return new SoftwareUpdateSuccessfulBinding((ConstraintLayout) rootView,
          buttonSoftwareUpdateSuccessfulScreenNext, imageViewSoftwareUpdateSuccessfulIcon,
          textViewSoftwareUpdateSuccessfulScreenTitle, toolbarSoftwareUpdateSuccessfulScreen);
    }
    // Looks up the resource name of id, which is the ID of the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the root stored at construction.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
