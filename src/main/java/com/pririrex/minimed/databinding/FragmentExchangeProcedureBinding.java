package com.pririrex.minimed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.pririrex.minimed.ui.fota.widget.StatefulContainer;
import android.view.ViewStub;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pririrex.diabetes.minimedmobile.us.R;

/**
 * The exchange procedure screens: a stateful container (loading, error) whose content child is a stub each screen inflates its own layout into.
 */
public final class FragmentExchangeProcedureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final StatefulContainer container;

  @NonNull
  public final ViewStub contentStub;

  private FragmentExchangeProcedureBinding(@NonNull FrameLayout rootView, @NonNull StatefulContainer container, @NonNull ViewStub contentStub) {
    this.rootView = rootView;
    this.container = container;
    this.contentStub = contentStub;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExchangeProcedureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExchangeProcedureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_exchange_procedure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExchangeProcedureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.stateful_container_exchange_procedure;
      StatefulContainer container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.view_stub_exchange_procedure_content;
      ViewStub contentStub = ViewBindings.findChildViewById(rootView, id);
      if (contentStub == null) {
        break missingId;
      }

      return new FragmentExchangeProcedureBinding((FrameLayout) rootView, container, contentStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
