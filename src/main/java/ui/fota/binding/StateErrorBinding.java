/*
 * Binds a layout whose one required child is an included sub-layout. bind finds that child by
 * resource ID and hands it to MessageScreenBinding.bind, then stores the resulting nested binding
 * next to the LinearLayout root. If the child is missing, it throws a NullPointerException naming
 * the ID. Anything thrown by the nested bind call is not caught here and passes straight to the
 * caller.
 */
package ui.fota.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.pririrex.diabetes.minimedmobile.us.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StateErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding rather than a raw view, so callers reach the included layout's views
   * through this object.
   */
  @NonNull
  public final MessageScreenBinding stateErrorView;

  private StateErrorBinding(@NonNull LinearLayout rootView,
      @NonNull MessageScreenBinding stateErrorView) {
    this.rootView = rootView;
    this.stateErrorView = stateErrorView;
  }

  @NonNull
  public static StateErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only the include's own ID is checked here; the views inside it are left entirely to the
      // nested bind call.
      id = R.id.include_message_screen_layout_state_error;
      View stateErrorView = ViewBindings.findChildViewById(rootView, id);
      if (stateErrorView == null) {
        break missingId;
      }
      // Runs only after the include was found, so the nested bind is never handed null from this
      // path.
      MessageScreenBinding binding_stateErrorView = MessageScreenBinding.bind(stateErrorView);

      // The root is cast to LinearLayout only after the nested binding is built. A root of another
      // type throws ClassCastException here.
      return new StateErrorBinding((LinearLayout) rootView, binding_stateErrorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
