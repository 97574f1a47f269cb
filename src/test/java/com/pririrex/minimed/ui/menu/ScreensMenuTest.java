package com.pririrex.minimed.ui.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.pririrex.diabetes.minimedmobile.us.R;
import com.pririrex.minimed.ui.menu.logs.DiagnosticLogsActivity;
import com.pririrex.minimed.ui.misc.PumpCommunicationErrorActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.pririrex.minimed.AppStartTest;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The main menu and the screens it opens, under the Application of the manifest (started as
 * AppStartTest starts it), injected by the
 * app's own components; each click goes where its presenter sends it.
 */
@RunWith(AppStartTest.StartRunner.class)
public class ScreensMenuTest {

    private static final String APPLICATION = "com.pririrex.minimed.BleConnectApplication";

    /** Skipped, with the reason, while the app's start chain is still kept out of the build. */
    @BeforeClass
    public static void appIsBuilt() {
        boolean built;
        try {
            Class.forName(APPLICATION, false, ScreensMenuTest.class.getClassLoader());
            built = true;
        } catch (ClassNotFoundException | LinkageError e) {
            built = false;
        }
        assumeTrue(APPLICATION + " is still kept out of the build (pom.xml)", built);
    }

    private final Application app = RuntimeEnvironment.getApplication();

    private String clickAndGetStarted(Activity activity, int id) {
        shadowOf(app).clearNextStartedActivities();
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing opened for " + app.getResources().getResourceEntryName(id), next);
        return next.getComponent().getClassName();
    }

    @Test
    public void mainMenuItemsOpenTheirScreens() {
        Activity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();

        assertEquals(PumpNotificationOptionsUpdateActivity.class.getName(),
                clickAndGetStarted(menu, R.id.main_menu_item_notifications));
        assertEquals(DisplayOptionsActivity.class.getName(), clickAndGetStarted(menu, R.id.main_menu_item_display_options));
        assertEquals(ConnectDevicesActivity.class.getName(), clickAndGetStarted(menu, R.id.main_menu_item_connect_devices));
        assertEquals(SyncToSyvaDorActivity.class.getName(), clickAndGetStarted(menu, R.id.main_menu_item_sync_to_syvador));
        assertEquals(AboutScreenActivity.class.getName(), clickAndGetStarted(menu, R.id.main_menu_item_about));
    }

    @Test
    public void aboutShowsTheVersionAndOpensAcknowledgementsLicenceAndLogs() {
        Activity about = Robolectric.buildActivity(AboutScreenActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("2.5.0", ((TextView) about.findViewById(R.id.about_screen_menu_version_value)).getText().toString());
        assertEquals(AcknowledgementsActivity.class.getName(), clickAndGetStarted(about, R.id.about_screen_menu_acknowledgements));
        assertEquals(LicenseActivity.class.getName(), clickAndGetStarted(about, R.id.about_screen_menu_license));
        assertEquals(DiagnosticLogsActivity.class.getName(), clickAndGetStarted(about, R.id.about_screen_menu_diagnostic_logs));
    }

    /** Pump communication error: Continue closes the screen. */
    @Test
    public void pumpCommunicationErrorClosesOnContinue() {
        Activity error = Robolectric.buildActivity(PumpCommunicationErrorActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(app.getString(R.string.BC_LABEL_PUMP_COMM_ERROR),
                ((TextView) error.findViewById(R.id.app_notification_header)).getText().toString());
        error.findViewById(R.id.app_notification_button).performClick();
        assertTrue(error.isFinishing());
    }

    /** Connect devices: with no pump paired the screen says so and hides re-pairing; pairing a new pump starts by deleting the current one. */
    @Test
    public void connectDevicesWithoutPairedPumpOffersPairingANewOne() {
        Activity connect = Robolectric.buildActivity(ConnectDevicesActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(app.getString(R.string.BC_LABEL_PUMP_NOT_PAIRED),
                ((TextView) connect.findViewById(R.id.connect_devices_paired_pump_id)).getText().toString());
        assertEquals(android.view.View.GONE, connect.findViewById(R.id.connect_devices_repair_current_pump).getVisibility());
        assertEquals(DeleteCurrentPumpActivity.class.getName(), clickAndGetStarted(connect, R.id.connect_devices_pair_new_pump));
    }

    /** Display options: exchanges chosen are shown in the example and read back by the next opening. */
    @Test
    public void displayOptionsExchangesAreShownAndReadBack() {
        Activity options = Robolectric.buildActivity(DisplayOptionsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        options.findViewById(R.id.carb_unit_exchange_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((TextView) options.findViewById(R.id.display_options_menu_example_label)).getText().toString()
                .contains("3.3 exch"));

        Activity reopened = Robolectric.buildActivity(DisplayOptionsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(android.view.View.VISIBLE, reopened.findViewById(R.id.carb_unit_exchange_checkmark).getVisibility());
    }

    /** Pump notification options (update): a switched option is stored and shown when the screen opens again. */
    @Test
    public void pumpNotificationOptionChangeIsStored() {
        Activity options = Robolectric.buildActivity(PumpNotificationOptionsUpdateActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.CompoundButton repeat = repeatSwitch(options);
        boolean changed = !repeat.isChecked();

        repeat.setChecked(changed);
        shadowOf(Looper.getMainLooper()).idle();

        Activity reopened = Robolectric.buildActivity(PumpNotificationOptionsUpdateActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(changed, repeatSwitch(reopened).isChecked());
    }

    private static android.widget.CompoundButton repeatSwitch(Activity activity) {
        android.view.ViewGroup row = activity.findViewById(R.id.pump_notification_options_screen_notification_repeat);
        for (int i = 0; i < row.getChildCount(); i++) {
            if (row.getChildAt(i) instanceof android.widget.CompoundButton) {
                return (android.widget.CompoundButton) row.getChildAt(i);
            }
        }
        throw new AssertionError("no switch in " + row + " with " + row.getChildCount() + " children");
    }

    /** Select the new pump type: a pump that is not one of those shown leads to the no-Bluetooth screen. */
    @Test
    public void pumpNotAmongTheShownLeadsToNoBluetooth() {
        Activity select = Robolectric.buildActivity(SelectNewSolvaVoActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(NoBluetoothMenuActivity.class.getName(),
                clickAndGetStarted(select, R.id.select_pump_type_screen_not_one_of_shown_pump_button));
        AppStartTest.printScreen(Robolectric.buildActivity(NoBluetoothMenuActivity.class).setup().get());
    }

    /** Sync to the cloud now is refused while no pump is paired: the screen says so instead. */
    @Test
    public void uploadNowWithoutPairedPumpIsRefused() {
        Activity sync = Robolectric.buildActivity(SyncToSyvaDorActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        sync.findViewById(R.id.sync_to_syvador_menu_upload_now).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals(app.getString(R.string.BC_MESSAGE_PUMP_NOT_PAIRED), message.getText().toString());
    }

    /** A screen closed while its alert is open takes the alert's window with it. */
    @Test
    public void closingTheSyncScreenClosesItsAlert() {
        org.robolectric.android.controller.ActivityController<SyncToSyvaDorActivity> sync =
                Robolectric.buildActivity(SyncToSyvaDorActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        sync.get().findViewById(R.id.sync_to_syvador_menu_upload_now).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        sync.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("The alert outlived its screen", dialog.isShowing());
    }
}
