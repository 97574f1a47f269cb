/*
 * Wraps a layout whose root is itself a StatefulContainer, so the root field and the container
 * field hold the same object.
 */
package ui.fota.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.pririrex.minimed.ui.fota.widget.StatefulContainer;

public final class StatefulContainerBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final StatefulContainer rootView;

  @NonNull
  public final StatefulContainer container;

  private StatefulContainerBinding(@NonNull StatefulContainer rootView,
      @NonNull StatefulContainer container) {
    this.rootView = rootView;
    this.container = container;
  }

  @NonNull
  public static StatefulContainerBinding bind(@NonNull View rootView) {
    // A cast of null would succeed, so without this check a null root would reach the constructor
    // unnoticed.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup by id is done. A root that is not a StatefulContainer fails this cast with
    // ClassCastException.
    StatefulContainer container = (StatefulContainer) rootView;
    return new StatefulContainerBinding((StatefulContainer) rootView, container);
  }

  @Override
  public StatefulContainer getRoot() {
    return rootView;
  }
}
