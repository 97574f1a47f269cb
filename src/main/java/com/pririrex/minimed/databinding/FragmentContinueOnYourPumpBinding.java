package com.pririrex.minimed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.pririrex.minimed.ui.fota.widget.FotaToolbar;
import android.widget.LinearLayout;
import com.google.android.material.button.MaterialButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pririrex.diabetes.minimedmobile.us.R;

/**
 * The continue-on-your-pump screen: toolbar, the note with its link, and the next button.
 */
public final class FragmentContinueOnYourPumpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FotaToolbar toolbar;

  @NonNull
  public final TextView noteView;

  @NonNull
  public final MaterialButton nextButton;

  private FragmentContinueOnYourPumpBinding(@NonNull LinearLayout rootView, @NonNull FotaToolbar toolbar, @NonNull TextView noteView, @NonNull MaterialButton nextButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.noteView = noteView;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContinueOnYourPumpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContinueOnYourPumpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_continue_on_your_pump, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContinueOnYourPumpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar_continue_on_your_pump_screen;
      FotaToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.text_view_continue_on_your_pump_note;
      TextView noteView = ViewBindings.findChildViewById(rootView, id);
      if (noteView == null) {
        break missingId;
      }

      id = R.id.button_continue_on_your_pump_screen_next;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      return new FragmentContinueOnYourPumpBinding((LinearLayout) rootView, toolbar, noteView, nextButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
