package com.pririrex.minimed.ui.home.status;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.pririrex.diabetes.minimedmobile.us.R;

/**
 * The top part of the status display on the home page. It shows various pump and sensor statuses like:
 * <ul>
 *     <li>pump connection status</li>
 *     <li>pump reservoir status</li>
 *     <li>notification status</li>
 *     <li>pump battery status</li>
 *     <li>sensor connection status</li>
 *     <li>sensor life status</li>
 *     <li>sensor battery status</li>
 *     <li>sensor calibration status</li>
 * </ul>
 *
 * The individual status views are provided by the {@link PumpStatusPanelView} parent class.
 */
public class HomePageMainStatusView extends PumpStatusPanelView {

    /**
     * Both constructors finish with initViews(), so the indicator offset is applied whichever one
     * the layout inflater calls.
     */
    public HomePageMainStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public HomePageMainStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_status_panel, this, false);
        // getDimension() returns pixels as a float; the cast drops any fraction.
        int bottomOffset = (int) getResources().getDimension(R.dimen.panel_slider_bottom_space);
        setIndicatorOffset(bottomOffset);
    }

    /**
     * Each getter returns the view id of one status view held by PumpStatusPanelView, passed
     * straight through from getViewId().
     */
    public Integer getNotificationStatusViewId() {
        return notificationStatus.getViewId();
    }

    public Integer getPumpBatteryStatusViewId() {
        return pumpBatteryStatus.getViewId();
    }

    public Integer getPumpConnectionStatusViewId() {
        return pumpConnectionStatus.getViewId();
    }

    public Integer getPumpReservoirStatusViewId() {
        return reservoirStatus.getViewId();
    }

    public Integer getSensorBatteryStatusViewId() {
        return sensorBatteryStatus.getViewId();
    }

    public Integer getSensorCalibrationStatusViewId() {
        return sensorCalibrationStatus.getViewId();
    }

    public Integer getSensorConnectionStatusViewId() {
        return sensorConnectionStatus.getViewId();
    }

    public Integer getSensorLifeStatusViewId() {
        return sensorLifeStatus.getViewId();
    }
}
