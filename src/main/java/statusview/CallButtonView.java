package statusview;

import android.view.View;
import android.widget.ImageView;

/**
 * A status panel icon, which can also act as a button.
 */
public class CallButtonView extends GroupStatusView {

    public CallButtonView() {
    }

    public CallButtonView(int id, View root) {
        super(id, root);
    }

    public void setImageResource(int drawableId) {
        ((ImageView) view).setImageResource(drawableId);
    }

    public void setTint(int color) {
        ((ImageView) view).setColorFilter(color);
    }

    /**
     * While loading, the button takes no clicks.
     */
    public void setLoading(boolean loading) {
        view.setEnabled(!loading);
        view.setAlpha(loading ? 0.5f : 1f);
    }
}
