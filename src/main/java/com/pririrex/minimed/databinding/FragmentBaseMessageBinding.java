package com.pririrex.minimed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pririrex.diabetes.minimedmobile.us.R;
import ui.fota.binding.MessageScreenBinding;

/**
 * The fixed message screen: the message layout included under one id.
 */
public final class FragmentBaseMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MessageScreenBinding includeMessageScreenLayoutStateError;

  private FragmentBaseMessageBinding(@NonNull LinearLayout rootView, @NonNull MessageScreenBinding includeMessageScreenLayoutStateError) {
    this.rootView = rootView;
    this.includeMessageScreenLayoutStateError = includeMessageScreenLayoutStateError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_base_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_message_screen_layout_state_error;
      View includeMessageScreenLayoutStateError = ViewBindings.findChildViewById(rootView, id);
      if (includeMessageScreenLayoutStateError == null) {
        break missingId;
      }
      MessageScreenBinding includeMessageScreenLayoutStateErrorBinding = MessageScreenBinding.bind(includeMessageScreenLayoutStateError);

      return new FragmentBaseMessageBinding((LinearLayout) rootView, includeMessageScreenLayoutStateErrorBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
