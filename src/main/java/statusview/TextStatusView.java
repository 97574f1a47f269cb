package statusview;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

/**
 * A status panel text.
 */
public class TextStatusView extends GroupStatusView {

    public TextStatusView() {
    }

    public TextStatusView(int id, View root) {
        super(id, root);
    }

    public void setText(CharSequence text) {
        ((TextView) view).setText(text);
    }

    public void setTextColor(int color) {
        ((TextView) view).setTextColor(color);
    }

    /**
     * The size comes from Resources.getDimension, so it is in pixels.
     */
    public void setTextSize(float sizePx) {
        ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx);
    }
}
