package statusview;

import android.view.View;

/**
 * Holds one view of a status panel, found by id in the panel's inflated layout, and forwards the
 * panel's calls to it.
 */
public class GroupStatusView {

    protected View view;

    public GroupStatusView() {
    }

    public GroupStatusView(int id, View root) {
        bind(id, root);
    }

    public void bind(int id, View root) {
        view = root.findViewById(id);
    }

    public int getViewId() {
        return view.getId();
    }

    public void setVisibility(int visibility) {
        view.setVisibility(visibility);
    }

    public void setTag(int key, Object tag) {
        view.setTag(key, tag);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }
}
