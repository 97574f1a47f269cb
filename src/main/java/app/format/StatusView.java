/*
 * Surface the presenter draws into. Icon setters take drawable ids, and the presenter passes 0 to
 * clear an icon; most setters also receive the current DataVisibility.
 */
package app.format;

import com.pririrex.minimed.bl.dataprovider.model.SystemStatus;
import com.pririrex.minimed.bl.pump.SolvaVo;

public interface StatusView {
    void setStatusText(String text, int textColor, HomePanelIndicator homePanelIndicator, boolean shouldTranslucentBackground);

    void setStatusIcon(int iconResId, DataVisibility displayMode);

    void setTimeRange(String startTime, String endTime);

    void setWarningVisible(boolean show);

    void setAlertVisible(boolean show);

    void setIobVisible(boolean show, boolean isSensorConnected);

    void setActiveInsulinText(boolean isSensorConnected, String iobText);

    void setIndicatorIcon(int iconResId, DataVisibility displayMode);

    void setIndicatorVisible(boolean show);

    /**
     * units is a resource id, and the presenter passes 0 for glucoseValue and trendIcon when there
     * is no reading to show.
     */
    void setGlucoseValue(
            boolean isSensorConnected,
            boolean isMmol,
            float glucoseValue,
            SystemStatus systemStatus,
            int units,
            int trendIcon, int trendIconColor,
            SolvaVo solvaVo, DataVisibility displayMode);
}
