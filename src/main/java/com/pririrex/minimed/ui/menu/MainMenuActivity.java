/*
 * Main menu screen that forwards menu clicks to MainMenuPresenter and shows pump and sensor status
 * icons whose text and image come from PumpStatusInfo values. configureViewElements inflates the
 * layout, looks up and stores every view, and wires the listeners. It then registers two one-shot
 * pre-draw passes that place and size the connector lines from measured values. Menu clickability,
 * the firmware item and the sensor views are toggled by presenter calls. The fields are assigned
 * only in configureViewElements, so every view method relies on it having run.
 */
package com.pririrex.minimed.ui.menu;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.pririrex.diabetes.minimedmobile.us.R;
import com.pririrex.minimed.ui.base.PresentableActivity;
import com.pririrex.minimed.ui.util.PumpStatusInfo;
import com.pririrex.minimed.ui.widget.ImageViewEx;
import com.pririrex.minimed.ui.widget.StatusIconView;

import java.util.Arrays;
import java.util.List;

import fota.di2.ActivityComponent;

public class MainMenuActivity extends PresentableActivity<MainMenuPresenter> implements MainMenuPresenter.MainMenuView {
    private View pumpToSensorConnector;
    private StatusIconView pumpBatteryStatus;
    private StatusIconView pumpReservoirStatus;
    private StatusIconView pumpConnectionStatus;
    /**
     * Hidden at start; setLoading is the only place that shows it again.
     */
    private View firmwareUpdateItem;
    /**
     * The five text menu items whose clickability changes together; the firmware update item is
     * not among them.
     */
    private List<TextView> menuItems;
    private StatusIconView sensorLifeStatus;
    private StatusIconView sensorBatteryStatus;
    private StatusIconView sensorConnectionStatus;
    private View sensorStatusBalloon;

    // Moves the vertical connector guideline so it lines up with the drawn pump image.
    private void alignConnectorMargins() {
        ConstraintLayout mainMenuLayout = findViewById(R.id.main_menu);

        // A pre-draw listener runs after measure and layout, when the pump image matrix holds its
        // on-screen scale and offset.
        mainMenuLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed at once, so the guideline is moved only on the first draw instead of
                // being recomputed before every frame.
                mainMenuLayout.getViewTreeObserver().removeOnPreDrawListener(this);

                ImageViewEx pumpImage = findViewById(R.id.main_menu_pump_connection_status_image);

                // The horizontal scale and translation are read from a copy of the image matrix:
                // how much the drawable is scaled and how far it is shifted inside the view.
                Matrix mtr = new Matrix();
                mtr.set(pumpImage.getImageMatrix());
                float[] values = new float[9];
                mtr.getValues(values);
                float actualWidthMultiplier = values[Matrix.MSCALE_X];
                float actualLeftMainMenuPanel = values[Matrix.MTRANS_X];
                Drawable drawable = pumpImage.getDrawable();
                // Rendered width is scale times intrinsic minimum width. For example, 2.0 × 100 px
                // gives 200 px.
                double actualWidthBatteryImage = actualWidthMultiplier * drawable.getMinimumWidth();
                LinearLayout mainMenuPumpStatusPanel = findViewById(R.id.main_menu_pump_layout);
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mainMenuPumpStatusPanel.getLayoutParams();
                // Connector x is image offset + panel start margin + 22.5% of the rendered width.
                // With offset 10, margin 16 and width 200, this gives 10 + 16 + 45 = 71 px,
                // truncated to int.
                int connectionLineCenter = (int) (actualLeftMainMenuPanel + lp.getMarginStart() + (actualWidthBatteryImage * 0.225));

                View guideline = findViewById(R.id.main_menu_connectors_vertical_guideline);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) guideline.getLayoutParams();
                // The layout params are assigned back so the guideline's new start margin triggers
                // a relayout.
                layoutParams.setMarginStart(connectionLineCenter);
                guideline.setLayoutParams(layoutParams);

                // Returning true lets the current draw go ahead.
                return true;
            }
        });
    }

    private void onConnectDevicesClicked(View view) {
        presenter.openConnectDevices();
    }

    private void onSyncClicked(View view) {
        presenter.openSyncToSyvaDor();
    }

    private void onAboutClicked(View view) {
        presenter.openAbout();
    }

    private void onFirmwareUpdateClicked(View view) {
        presenter.observeHats();
    }

    // Gives the pump-to-sensor connector the same height as the phone-to-pump connector.
    private void observeMenuData() {
        ConstraintLayout mainMenuLayout = findViewById(R.id.main_menu);

        mainMenuLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // One-shot like the alignment pass; it needs the measured height, so it cannot run
                // before measure.
                mainMenuLayout.getViewTreeObserver().removeOnPreDrawListener(this);

                int minHeightRequirement = ((ConstraintLayout) findViewById(R.id.main_menu_phone_to_pump_connector))
                        .getMeasuredHeight();
                ConstraintLayout connection = findViewById(R.id.main_menu_pump_to_sensor_connector);
                // Setting the same value as minimum and maximum pins the height. A 120 px
                // phone-to-pump connector makes this one exactly 120 px.
                connection.setMinHeight(minHeightRequirement);
                connection.setMaxHeight(minHeightRequirement);

                return true;
            }
        });
    }

    @Override
    public void setSensorOn(boolean enabled) {
        // INVISIBLE rather than GONE keeps the space of the three views, so the layout around them
        // does not shift when the sensor is off.
        int visibility = enabled ? View.VISIBLE : View.INVISIBLE;
        pumpToSensorConnector.setVisibility(visibility);
        sensorConnectionStatus.setVisibility(visibility);
        sensorStatusBalloon.setVisibility(visibility);
    }

    @Override
    public void setTranslucentBackground(boolean translucent) {
        findViewById(R.id.main_menu).setBackgroundColor(
                ContextCompat.getColor(this, translucent ? android.R.color.transparent : android.R.color.black));
    }

    @Override
    protected void configureViewElements(Bundle savedInstanceState) {
        // The layout must be set before any findViewById below; otherwise the lookups find
        // nothing.
        setContentView(R.layout.activity_menu_main);

        findViewById(R.id.main_menu_close_button).setOnClickListener(view -> presenter.onBackToHome());

        pumpConnectionStatus = findViewById(R.id.main_menu_pump_connection_status);
        pumpBatteryStatus = findViewById(R.id.main_menu_pump_battery_status);
        pumpReservoirStatus = findViewById(R.id.main_menu_pump_reservoir_status);
        pumpToSensorConnector = findViewById(R.id.main_menu_pump_to_sensor_connector);
        sensorStatusBalloon = findViewById(R.id.main_menu_sensor_status_balloon);
        sensorConnectionStatus = findViewById(R.id.main_menu_sensor_connection_status);
        sensorBatteryStatus = findViewById(R.id.main_menu_sensor_battery_status);
        sensorLifeStatus = findViewById(R.id.main_menu_sensor_life_status);

        TextView notifications = findViewById(R.id.main_menu_item_notifications);
        notifications.setOnClickListener(view -> presenter.openNotificationOptions());

        TextView displayOptions = findViewById(R.id.main_menu_item_display_options);
        displayOptions.setOnClickListener(view -> presenter.openDisplayOptions());

        TextView connectDevices = findViewById(R.id.main_menu_item_connect_devices);
        connectDevices.setOnClickListener(this::onConnectDevicesClicked);

        TextView syncToSyvaDor = findViewById(R.id.main_menu_item_sync_to_syvador);
        syncToSyvaDor.setOnClickListener(this::onSyncClicked);

        TextView about = findViewById(R.id.main_menu_item_about);
        about.setOnClickListener(this::onAboutClicked);

        firmwareUpdateItem = findViewById(R.id.main_menu_item_firmware_update);
        firmwareUpdateItem.setVisibility(View.GONE);
        firmwareUpdateItem.setOnClickListener(this::onFirmwareUpdateClicked);

        // A fixed-size list built once here; refreshMenu and hideMenuContent iterate it.
        menuItems = Arrays.asList(notifications, displayOptions, connectDevices, syncToSyvaDor, about);

        // Both calls only register listeners; their work runs at the first pre-draw after the
        // views are measured.
        alignConnectorMargins();
        observeMenuData();
    }

    /**
     * Each set*Items method copies one PumpStatusInfo's text and icon to a single status icon.
     * This one targets the pump connection icon.
     */
    @Override
    public void setSettingsItems(PumpStatusInfo info) {
        pumpConnectionStatus.setText(info.text);
        pumpConnectionStatus.setImageResource(info.iconResId);
    }

    @Override
    public void setPumpItems(PumpStatusInfo info) {
        pumpBatteryStatus.setText(info.text);
        pumpBatteryStatus.setImageResource(info.iconResId);
    }

    @Override
    public void refreshMenu() {
        // Restores clicks on the five menu items after hideMenuContent.
        for (TextView menuItem : menuItems) {
            menuItem.setClickable(true);
        }
    }

    @Override
    public void setSensorItems(PumpStatusInfo info) {
        sensorBatteryStatus.setText(info.text);
        sensorBatteryStatus.setImageResource(info.iconResId);
    }

    @Override
    public void setDeliveryItems(PumpStatusInfo info) {
        pumpReservoirStatus.setText(info.text);
        pumpReservoirStatus.setImageResource(info.iconResId);
    }

    @Override
    public void setAlertItems(PumpStatusInfo info) {
        sensorConnectionStatus.setText(info.text);
        sensorConnectionStatus.setImageResource(info.iconResId);
    }

    /**
     * Sensor life icon; the only one that is also given info.textOnTop.
     */
    @Override
    public void setStatusItems(PumpStatusInfo info) {
        sensorLifeStatus.setText(info.text);
        sensorLifeStatus.setImageResource(info.iconResId);
        sensorLifeStatus.setTextOnTop(info.textOnTop);
    }

    @Override
    protected void injectDependencies(ActivityComponent activityComponent) {
        activityComponent.injectMainMenuActivity(this);
    }

    @Override
    public void hideMenuContent() {
        // The items stay visible; only their clicks are turned off.
        for (TextView menuItem : menuItems) {
            menuItem.setClickable(false);
        }
    }

    @Override
    public void setLoading(boolean loading) {
        // The firmware update item is visible only while loading is true.
        firmwareUpdateItem.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setSensorSectionVisible(boolean visible) {
        // Only the sensor battery icon changes here; GONE also frees its space.
        int visibility = visible ? View.VISIBLE : View.GONE;
        sensorBatteryStatus.setVisibility(visibility);
    }
}
