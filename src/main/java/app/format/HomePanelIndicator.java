package app.format;

import app.resources2.AppResourceIds;

public enum HomePanelIndicator {
    NONE,
    EXCLAMATION(AppResourceIds.attention, AppResourceIds.attention_dark);

    public final int homePanelDrawableId;
    public final int notificationDrawableId;

    /**
     * NONE has no drawables, so both ids are 0 and stand for no image.
     */
    HomePanelIndicator() {
        this.homePanelDrawableId = 0;
        this.notificationDrawableId = 0;
    }

    HomePanelIndicator(int homePanelDrawableId, int notificationDrawableId) {
        this.homePanelDrawableId = homePanelDrawableId;
        this.notificationDrawableId = notificationDrawableId;
    }
}
