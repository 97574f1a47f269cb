/*
 * Binds a layout that includes an error screen and a loading state. bind finds each included root
 * by id, delegates to that layout's own bind, and holds the two nested bindings beside the outer
 * root.
 */
package ui.fota.binding;

import android.view.View;

import com.pririrex.diabetes.minimedmobile.us.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StatesBinding implements ViewBinding {
    private final View rootView;
    public final MessageScreenBinding includeLayoutStateError;
    public final LoadingStateBinding includeLayoutStateLoading;

    private StatesBinding(View rootView,
                          MessageScreenBinding includeLayoutStateError,
                          LoadingStateBinding includeLayoutStateLoading) {
        this.rootView = rootView;
        this.includeLayoutStateError = includeLayoutStateError;
        this.includeLayoutStateLoading = includeLayoutStateLoading;
    }

    public static StatesBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.include_layout_state_error;
            View viewErrorView = ViewBindings.findChildViewById(rootView, id);
            if (viewErrorView == null) {
                break missingId;
            }
            // The error-screen binding is built before the loading view is even looked up, so any
            // exception from MessageScreenBinding.bind ends this call first.
            MessageScreenBinding includeLayoutStateError = MessageScreenBinding.bind(viewErrorView);

            id = R.id.include_layout_state_loading;
            View viewLoadingView = ViewBindings.findChildViewById(rootView, id);
            if (viewLoadingView == null) {
                break missingId;
            }
            // If a child of the included loading layout is missing, the NullPointerException comes
            // from LoadingStateBinding.bind and names that inner id, not
            // include_layout_state_loading.
            LoadingStateBinding includeLayoutStateLoading = LoadingStateBinding.bind(viewLoadingView);

            return new StatesBinding(rootView, includeLayoutStateError, includeLayoutStateLoading);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
