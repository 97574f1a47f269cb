/*
 * Holds typed references to the views of the download-update explanation screen, each found by id
 * under a root LinearLayout. Instances come only from bind, which works on a view the caller has
 * already inflated. bind looks up the required children one at a time. It builds the binding only
 * when all twelve are found; otherwise it throws an exception that names the first id it could not
 * find.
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

public final class DownloadUpdateExplanationScreenBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The view passed to bind; getRoot returns it, and it is not one of the views looked up by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton downloadButton;

  @NonNull
  public final MaterialButton exitButton;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView downloadTimeText;

  @NonNull
  public final TextView informationHeaderText;

  @NonNull
  public final TextView titleText;

  /**
   * The five TextWithIconView instruction rows are looked up separately, so each must have its own
   * id in the layout.
   */
  @NonNull
  public final TextWithIconView checkConnectedInstruction;

  @NonNull
  public final TextWithIconView checkInRangeInstruction;

  @NonNull
  public final TextWithIconView doNotCloseAppInstruction;

  @NonNull
  public final TextWithIconView usePhoneAndPumpInstruction;

  @NonNull
  public final TextWithIconView willNotUseAppInstruction;

  @NonNull
  public final FotaToolbar toolbar;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private DownloadUpdateExplanationScreenBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton downloadButton, @NonNull MaterialButton exitButton,
      @NonNull ScrollView scrollView, @NonNull TextView downloadTimeText,
      @NonNull TextView informationHeaderText, @NonNull TextView titleText,
      @NonNull TextWithIconView checkConnectedInstruction,
      @NonNull TextWithIconView checkInRangeInstruction,
      @NonNull TextWithIconView doNotCloseAppInstruction,
      @NonNull TextWithIconView usePhoneAndPumpInstruction,
      @NonNull TextWithIconView willNotUseAppInstruction, @NonNull FotaToolbar toolbar) {
    this.rootView = rootView;
    this.downloadButton = downloadButton;
    this.exitButton = exitButton;
    this.scrollView = scrollView;
    this.downloadTimeText = downloadTimeText;
    this.informationHeaderText = informationHeaderText;
    this.titleText = titleText;
    this.checkConnectedInstruction = checkConnectedInstruction;
    this.checkInRangeInstruction = checkInRangeInstruction;
    this.doNotCloseAppInstruction = doNotCloseAppInstruction;
    this.usePhoneAndPumpInstruction = usePhoneAndPumpInstruction;
    this.willNotUseAppInstruction = willNotUseAppInstruction;
    this.toolbar = toolbar;
  }

  @NonNull
  public static DownloadUpdateExplanationScreenBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. After a failed lookup it still names the missing view, and the
    // error message after the block depends on that.
    int id;
    // Each failed lookup breaks out of this labelled block and skips the return, so control
    // reaches the throw only when a view is missing.
    missingId: {
      id = R.id.button_download_update_explanation_screen_download;
      // findChildViewById searches the root's descendants. If the layout has a different view type
      // under this id, the cast throws ClassCastException instead of the view being reported as
      // missing.
      MaterialButton downloadButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      // Lookups stop at the first missing view. For example, if the exit button is absent, id
      // stays on its id and the views after it are never searched.
      id = R.id.button_download_update_explanation_screen_exit;
      MaterialButton exitButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.scroll_view_download_update_explanation_screen;
      ScrollView scrollView = (ScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text_view_download_update_explanation_screen_download_time;
      TextView downloadTimeText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (downloadTimeText == null) {
        break missingId;
      }

      id = R.id.text_view_download_update_explanation_screen_information_header;
      TextView informationHeaderText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (informationHeaderText == null) {
        break missingId;
      }

      id = R.id.text_view_download_update_explanation_screen_title;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The instruction rows must be TextWithIconView or a subclass for these casts to succeed.
      id = R.id.text_view_download_update_instruction_check_connected;
      TextWithIconView checkConnectedInstruction = (TextWithIconView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (checkConnectedInstruction == null) {
        break missingId;
      }

      id = R.id.text_view_download_update_instruction_check_in_range;
      TextWithIconView checkInRangeInstruction = (TextWithIconView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (checkInRangeInstruction == null) {
        break missingId;
      }

      id = R.id.text_view_download_update_instruction_do_not_close_app;
      TextWithIconView doNotCloseAppInstruction = (TextWithIconView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (doNotCloseAppInstruction == null) {
        break missingId;
      }

      id = R.id.text_view_download_update_instruction_use_phone_and_pump;
      TextWithIconView usePhoneAndPumpInstruction = (TextWithIconView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (usePhoneAndPumpInstruction == null) {
        break missingId;
      }

      id = R.id.text_view_download_update_instruction_will_not_be_able_to_use_app;
      TextWithIconView willNotUseAppInstruction = (TextWithIconView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (willNotUseAppInstruction == null) {
        break missingId;
      }

      // The toolbar is the last lookup, so passing this check means all twelve views were found.
      id = R.id.toolbar_download_update_explanation_screen;
      FotaToolbar toolbar = (FotaToolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. A root of another type fails here with
      // ClassCastException, even though every child was found.
      return new DownloadUpdateExplanationScreenBinding((LinearLayout) rootView, downloadButton,
          exitButton, scrollView, downloadTimeText, informationHeaderText, titleText,
          checkConnectedInstruction, checkInRangeInstruction, doNotCloseAppInstruction,
          usePhoneAndPumpInstruction, willNotUseAppInstruction, toolbar);
    }
    // getResourceName returns the package:type/entry form. With the exit button missing, for
    // instance, the message ends in id/button_download_update_explanation_screen_exit.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws rather than returning null, so callers never get a partly bound screen.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public LinearLayout getRoot() {
    // This is the same object passed to bind, typed as LinearLayout.
    return rootView;
  }
}
