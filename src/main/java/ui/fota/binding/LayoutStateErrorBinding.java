package ui.fota.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;
import com.pririrex.diabetes.minimedmobile.us.R;
import com.pririrex.minimed.ui.fota.widget.FotaToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The error child of StatefulContainer (layout_state_error): toolbar, icon, title, body, retry and
 * cancel buttons.
 */
public final class LayoutStateErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonMessageScreenCancel;

  @NonNull
  public final MaterialButton buttonMessageScreenRetry;

  @NonNull
  public final ImageView imageViewErrorStateIcon;

  @NonNull
  public final TextView textViewErrorStateBody;

  @NonNull
  public final TextView textViewErrorStateTitle;

  @NonNull
  public final FotaToolbar toolbarMessageScreen;

  private LayoutStateErrorBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonMessageScreenCancel,
      @NonNull MaterialButton buttonMessageScreenRetry, @NonNull ImageView imageViewErrorStateIcon,
      @NonNull TextView textViewErrorStateBody, @NonNull TextView textViewErrorStateTitle,
      @NonNull FotaToolbar toolbarMessageScreen) {
    this.rootView = rootView;
    this.buttonMessageScreenCancel = buttonMessageScreenCancel;
    this.buttonMessageScreenRetry = buttonMessageScreenRetry;
    this.imageViewErrorStateIcon = imageViewErrorStateIcon;
    this.textViewErrorStateBody = textViewErrorStateBody;
    this.textViewErrorStateTitle = textViewErrorStateTitle;
    this.toolbarMessageScreen = toolbarMessageScreen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStateErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_message_screen_cancel;
      MaterialButton buttonMessageScreenCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonMessageScreenCancel == null) {
        break missingId;
      }

      id = R.id.button_message_screen_retry;
      MaterialButton buttonMessageScreenRetry = ViewBindings.findChildViewById(rootView, id);
      if (buttonMessageScreenRetry == null) {
        break missingId;
      }

      id = R.id.image_view_error_state_icon;
      ImageView imageViewErrorStateIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewErrorStateIcon == null) {
        break missingId;
      }

      id = R.id.text_view_error_state_body;
      TextView textViewErrorStateBody = ViewBindings.findChildViewById(rootView, id);
      if (textViewErrorStateBody == null) {
        break missingId;
      }

      id = R.id.text_view_error_state_title;
      TextView textViewErrorStateTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewErrorStateTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_message_screen;
      FotaToolbar toolbarMessageScreen = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMessageScreen == null) {
        break missingId;
      }

      return new LayoutStateErrorBinding((LinearLayout) rootView, buttonMessageScreenCancel,
          buttonMessageScreenRetry, imageViewErrorStateIcon, textViewErrorStateBody,
          textViewErrorStateTitle, toolbarMessageScreen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
