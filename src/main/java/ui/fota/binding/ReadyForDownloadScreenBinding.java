/*
 * Binds the single required toolbar view under a LinearLayout root. bind looks it up by id and
 * either returns a binding exposing it and the root, or throws naming the missing id.
 */
package ui.fota.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririrex.diabetes.minimedmobile.us.R;
import com.pririrex.minimed.ui.fota.widget.FotaToolbar;

public final class ReadyForDownloadScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FotaToolbar toolbarReadyForDownloadScreen;

  private ReadyForDownloadScreenBinding(@NonNull LinearLayout rootView,
      @NonNull FotaToolbar toolbarReadyForDownloadScreen) {
    this.rootView = rootView;
    this.toolbarReadyForDownloadScreen = toolbarReadyForDownloadScreen;
  }

  /**
   * With only one lookup, the id named in the error is always the toolbar's. The root is cast to
   * LinearLayout only after the toolbar is found.
   */
  @NonNull
  public static ReadyForDownloadScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar_ready_for_download_screen;
      FotaToolbar toolbarReadyForDownloadScreen = (FotaToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbarReadyForDownloadScreen == null) {
        break missingId;
      }

      return new ReadyForDownloadScreenBinding((LinearLayout) rootView,
          toolbarReadyForDownloadScreen);
    }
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
