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
 * The post-update checklist: title bar, the checklist, complete and skip buttons.
 */
public final class FragmentPostUpdateChecklistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FotaToolbar titleBar;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final MaterialButton btnComplete;

  @NonNull
  public final MaterialButton btnSkip;

  private FragmentPostUpdateChecklistBinding(@NonNull LinearLayout rootView, @NonNull FotaToolbar titleBar, @NonNull RecyclerView list, @NonNull MaterialButton btnComplete, @NonNull MaterialButton btnSkip) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.list = list;
    this.btnComplete = btnComplete;
    this.btnSkip = btnSkip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostUpdateChecklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostUpdateChecklistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_post_update_checklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostUpdateChecklistBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar_post_update_checklist_screen;
      FotaToolbar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.recycler_view_post_update_checklist_screen;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.button_post_update_checklist_screen_complete;
      MaterialButton btnComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnComplete == null) {
        break missingId;
      }

      id = R.id.button_post_update_checklist_screen_skip;
      MaterialButton btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      return new FragmentPostUpdateChecklistBinding((LinearLayout) rootView, titleBar, list, btnComplete, btnSkip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
