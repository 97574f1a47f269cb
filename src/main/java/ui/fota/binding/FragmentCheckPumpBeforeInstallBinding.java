/*
 * Wraps a layout whose root is itself a StatefulContainer and does no child lookups: bind checks
 * the root for null, casts it, and stores that one object both as the root and as the public
 * container field.
 */
package ui.fota.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.pririrex.minimed.ui.fota.widget.StatefulContainer;

import androidx.viewbinding.ViewBinding;

public final class FragmentCheckPumpBeforeInstallBinding implements ViewBinding {
  @NonNull
  private final StatefulContainer rootView;

  @NonNull
  public final StatefulContainer container;

  private FragmentCheckPumpBeforeInstallBinding(@NonNull StatefulContainer rootView,
      @NonNull StatefulContainer container) {
    this.rootView = rootView;
    this.container = container;
  }

  @NonNull
  public static FragmentCheckPumpBeforeInstallBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message "rootView". A non-null view of
    // another type passes this check and then fails the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is itself the container, so both fields hold the same instance.
    StatefulContainer container = (StatefulContainer) rootView;
    return new FragmentCheckPumpBeforeInstallBinding((StatefulContainer) rootView, container);
  }

  @Override
  public StatefulContainer getRoot() {
    return rootView;
  }
}
