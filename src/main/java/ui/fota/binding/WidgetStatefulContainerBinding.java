package ui.fota.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.pririrex.diabetes.minimedmobile.us.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The two fixed children that StatefulContainer inflates from widget_stateful_container: the
 * loading state (child 0) and the error state (child 1).
 */
public final class WidgetStatefulContainerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LayoutStateErrorBinding errorState;

  @NonNull
  public final LoadingStateBinding loadingState;

  private WidgetStatefulContainerBinding(@NonNull View rootView,
      @NonNull LayoutStateErrorBinding errorState, @NonNull LoadingStateBinding loadingState) {
    this.rootView = rootView;
    this.errorState = errorState;
    this.loadingState = loadingState;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetStatefulContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.error_state;
      View errorState = ViewBindings.findChildViewById(rootView, id);
      if (errorState == null) {
        break missingId;
      }

      id = R.id.loading_state;
      View loadingState = ViewBindings.findChildViewById(rootView, id);
      if (loadingState == null) {
        break missingId;
      }

      return new WidgetStatefulContainerBinding(rootView, LayoutStateErrorBinding.bind(errorState),
          LoadingStateBinding.bind(loadingState));
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
