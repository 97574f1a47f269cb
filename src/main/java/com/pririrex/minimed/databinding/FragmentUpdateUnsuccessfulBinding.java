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
 * The update-unsuccessful screen: toolbar and start-diagnostics button.
 */
public final class FragmentUpdateUnsuccessfulBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FotaToolbar toolbar;

  @NonNull
  public final MaterialButton startDiagnosticsButton;

  private FragmentUpdateUnsuccessfulBinding(@NonNull LinearLayout rootView, @NonNull FotaToolbar toolbar, @NonNull MaterialButton startDiagnosticsButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.startDiagnosticsButton = startDiagnosticsButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpdateUnsuccessfulBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpdateUnsuccessfulBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_update_unsuccessful, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpdateUnsuccessfulBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar_update_unsuccessful_screen;
      FotaToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.button_update_unsuccessful_screen_start_diagnostics;
      MaterialButton startDiagnosticsButton = ViewBindings.findChildViewById(rootView, id);
      if (startDiagnosticsButton == null) {
        break missingId;
      }

      return new FragmentUpdateUnsuccessfulBinding((LinearLayout) rootView, toolbar, startDiagnosticsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
