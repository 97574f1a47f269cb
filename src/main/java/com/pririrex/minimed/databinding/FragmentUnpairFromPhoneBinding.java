package com.pririrex.minimed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.pririrex.diabetes.minimedmobile.us.R;
import com.pririrex.minimed.ui.fota.widget.FotaToolbar;

/**
 * The unpair-from-phone screen: toolbar, instruction list and next button.
 */
public final class FragmentUnpairFromPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FotaToolbar toolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialButton nextButton;

  private FragmentUnpairFromPhoneBinding(@NonNull LinearLayout rootView, @NonNull FotaToolbar toolbar, @NonNull RecyclerView recyclerView, @NonNull MaterialButton nextButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUnpairFromPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUnpairFromPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_unpair_from_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUnpairFromPhoneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar_unpair_from_phone_screen;
      FotaToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.recycler_view_unpair_from_phone_screen;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.button_unpair_from_phone_screen_next;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      return new FragmentUnpairFromPhoneBinding((LinearLayout) rootView, toolbar, recyclerView, nextButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
