package com.pririrex.minimed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.pririrex.minimed.ui.fota.widget.StatefulContainer;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pririrex.diabetes.minimedmobile.us.R;

/**
 * The post-update pump check content: a stateful container that shows the checking state.
 */
public final class FragmentPostEvreBexBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final StatefulContainer statefulContainerPostEvreBexScreen;

  private FragmentPostEvreBexBinding(@NonNull FrameLayout rootView, @NonNull StatefulContainer statefulContainerPostEvreBexScreen) {
    this.rootView = rootView;
    this.statefulContainerPostEvreBexScreen = statefulContainerPostEvreBexScreen;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostEvreBexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostEvreBexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_post_pump_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostEvreBexBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.stateful_container_post_pump_update_screen;
      StatefulContainer statefulContainerPostEvreBexScreen = ViewBindings.findChildViewById(rootView, id);
      if (statefulContainerPostEvreBexScreen == null) {
        break missingId;
      }

      return new FragmentPostEvreBexBinding((FrameLayout) rootView, statefulContainerPostEvreBexScreen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
