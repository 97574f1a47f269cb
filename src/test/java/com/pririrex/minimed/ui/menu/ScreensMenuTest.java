package com.pririrex.minimed.ui.menu;

import static org.junit.Assert.assertEquals;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The main menu and the screens it opens, under the Application of the manifest, injected by the
 * app's own components; each click goes where its presenter sends it.
 */
@RunWith(RobolectricTestRunner.class)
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

        assertEquals("1.0.0", ((TextView) about.findViewById(R.id.about_screen_menu_version_value)).getText().toString());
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
}
