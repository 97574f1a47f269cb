package com.pririrex.minimed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.pririrex.minimed.ui.fota.widget.FotaToolbar;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.pririrex.minimed.ui.fota.widget.StatefulContainer;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pririrex.diabetes.minimedmobile.us.R;

/**
 * The pairing instructions screen: toolbar, the stateful container (pairing, error) and the list of instruction rows.
 */
public final class FragmentPairingInstructionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FotaToolbar toolbar;

  @NonNull
  public final StatefulContainer statefulContainerPairingInstructionsScreen;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentPairingInstructionsBinding(@NonNull LinearLayout rootView, @NonNull FotaToolbar toolbar, @NonNull StatefulContainer statefulContainerPairingInstructionsScreen, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.statefulContainerPairingInstructionsScreen = statefulContainerPairingInstructionsScreen;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPairingInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPairingInstructionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pairing_instructions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPairingInstructionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar_pairing_instructions_screen;
      FotaToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.stateful_container_pairing_instructions_screen;
      StatefulContainer statefulContainerPairingInstructionsScreen = ViewBindings.findChildViewById(rootView, id);
      if (statefulContainerPairingInstructionsScreen == null) {
        break missingId;
      }

      id = R.id.recycler_view_pairing_instructions_screen;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentPairingInstructionsBinding((LinearLayout) rootView, toolbar, statefulContainerPairingInstructionsScreen, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
