package com.pririrex.minimed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.pririrex.minimed.ui.fota.widget.FotaToolbar;
import com.google.android.material.button.MaterialButton;
import com.pririrex.minimed.ui.fota.widget.option.OptionGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pririrex.diabetes.minimedmobile.us.R;

/**
 * The select-pump-error screen: toolbar, the group of error options and the next button.
 */
public final class FragmentSelectObteTorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FotaToolbar toolbar;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final OptionGroup optionGroupSelectObteTorScreen;

  private FragmentSelectObteTorBinding(@NonNull ConstraintLayout rootView, @NonNull FotaToolbar toolbar, @NonNull MaterialButton nextButton, @NonNull OptionGroup optionGroupSelectObteTorScreen) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.nextButton = nextButton;
    this.optionGroupSelectObteTorScreen = optionGroupSelectObteTorScreen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectObteTorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectObteTorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_select_pump_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectObteTorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar_select_pump_error_screen;
      FotaToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.button_select_pump_error_screen_next;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.option_group_select_pump_error_screen;
      OptionGroup optionGroupSelectObteTorScreen = ViewBindings.findChildViewById(rootView, id);
      if (optionGroupSelectObteTorScreen == null) {
        break missingId;
      }

      return new FragmentSelectObteTorBinding((ConstraintLayout) rootView, toolbar, nextButton, optionGroupSelectObteTorScreen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
