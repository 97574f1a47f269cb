package tooltip;

import android.graphics.Color;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A balloon with a status tile's details, shown above or below the tile. A tap runs the tile's
 * action (if any) and closes the balloon; it also closes itself after the auto-close delay.
 */
public class StatusBalloon {

    private final Builder builder;
    private PopupWindow popup;
    private boolean dismissed;

    private StatusBalloon(Builder builder) {
        this.builder = builder;
    }

    public StatusBalloon show() {
        View anchor = builder.anchorView;
        TextView text = new TextView(anchor.getContext());
        text.setText(Html.fromHtml(builder.detailsHtml == null ? "" : builder.detailsHtml, Html.FROM_HTML_MODE_LEGACY));
        text.setGravity(builder.textGravity);
        text.setTextColor(builder.textColor);
        text.setBackgroundColor(builder.backgroundColor);
        int padding = (int) (anchor.getResources().getDisplayMetrics().density * 8);
        text.setPadding(padding, padding, padding, padding);
        text.setOnClickListener(v -> {
            if (builder.tapAction != null) {
                builder.tapAction.run();
            }
            dismiss();
        });
        popup = new PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setOnDismissListener(() -> dismissed = true);
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        int y = builder.gravity == Gravity.TOP ? location[1] - anchor.getHeight() : location[1] + anchor.getHeight();
        popup.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0], y);
        if (builder.autoCloseDelay > 0) {
            anchor.postDelayed(this::dismiss, builder.autoCloseDelay);
        }
        return this;
    }

    public boolean isShowing() {
        return popup != null && popup.isShowing();
    }

    public boolean isDismissed() {
        return dismissed;
    }

    public View getAnchorView() {
        return builder.anchorView;
    }

    public int getTextId() {
        return builder.textId;
    }

    public boolean isActiveInsulinCleared() {
        return builder.activeInsulinCleared;
    }

    public void dismiss() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        dismissed = true;
    }

    public static class Builder {
        private int textId;
        private View anchorView;
        private int gravity = Gravity.BOTTOM;
        private Runnable tapAction;
        private int backgroundColor = Color.WHITE;
        private int textColor = Color.BLACK;
        private String detailsHtml;
        private int textGravity = Gravity.CENTER;
        private int autoCloseDelay;
        private boolean activeInsulinCleared;

        public Builder setTextId(int textId) {
            this.textId = textId;
            return this;
        }

        public Builder setAnchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setTapAction(Runnable tapAction) {
            this.tapAction = tapAction;
            return this;
        }

        public Builder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder setDetailsHtml(String detailsHtml) {
            this.detailsHtml = detailsHtml;
            return this;
        }

        public Builder setTextGravity(int textGravity) {
            this.textGravity = textGravity;
            return this;
        }

        public Builder setAutoCloseDelay(int autoCloseDelay) {
            this.autoCloseDelay = autoCloseDelay;
            return this;
        }

        public Builder setActiveInsulinCleared(boolean activeInsulinCleared) {
            this.activeInsulinCleared = activeInsulinCleared;
            return this;
        }

        public StatusBalloon build() {
            return new StatusBalloon(this);
        }
    }
}
