/*
 * Pairs each indicator with two drawable resource ids, one for the home panel and one for
 * notifications; NONE holds 0 for both, meaning no drawable.
 */
package app.format;

import com.pririrex.diabetes.minimedmobile.us.R;

public enum HomePanelIndicator {
    NONE,
    EXCLAMATION(R.drawable.attention, R.drawable.attention_dark);

    public final int homePanelDrawableId;
    public final int notificationDrawableId;

    HomePanelIndicator() {
        this.homePanelDrawableId = 0;
        this.notificationDrawableId = 0;
    }

    HomePanelIndicator(int homePanelDrawableId, int notificationDrawableId) {
        this.homePanelDrawableId = homePanelDrawableId;
        this.notificationDrawableId = notificationDrawableId;
    }
}
