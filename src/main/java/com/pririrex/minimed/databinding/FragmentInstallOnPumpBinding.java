package com.pririrex.minimed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.pririrex.diabetes.minimedmobile.us.R;
import com.pririrex.minimed.ui.fota.widget.FotaToolbar;

/**
 * The install-on-pump screen: toolbar, next and exit buttons.
 */
public final class FragmentInstallOnPumpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FotaToolbar toolbar;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final MaterialButton exitButton;

  private FragmentInstallOnPumpBinding(@NonNull LinearLayout rootView, @NonNull FotaToolbar toolbar, @NonNull MaterialButton nextButton, @NonNull MaterialButton exitButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.nextButton = nextButton;
    this.exitButton = exitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInstallOnPumpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInstallOnPumpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_install_on_pump, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInstallOnPumpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar_install_on_pump_screen;
      FotaToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.button_install_on_pump_screen_next;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.button_install_on_pump_screen_exit;
      MaterialButton exitButton = ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      return new FragmentInstallOnPumpBinding((LinearLayout) rootView, toolbar, nextButton, exitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
