package com.pririrex.minimed.ui.lansalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import app.injection.AppComponents;

import com.pririrex.diabetes.minimedmobile.us.R;
import com.pririrex.minimed.AppStartTest;
import com.pririrex.minimed.bl.appsetup.LansaLiaStep;
import com.pririrex.minimed.ngpsdk.connect.pump.connectionmanager.model.ConnectionState;
import com.pririrex.minimed.service.WorkerService;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import stubserver.StubServer;

/**
 * A signed-in new user who has given consent (the step the consent screen stores on success)
 * starts the app: the router opens getting started, and the set-up screens lead through the
 * compatibility check, the pump type and the pairing of the simulated pump to the home screen.
 */
@RunWith(AppStartTest.StartRunner.class)
public class SetupPumpWalkTest {

    private static final String PACKAGE = "com.pririrex.minimed.ui.lansalia.";

    private ServiceController<WorkerService> worker;

    /** The system creates WorkerService, which hosts the pump connection, when the app binds it. */
    @Before
    public void setUp() {
        Application application = RuntimeEnvironment.getApplication();
        worker = Robolectric.buildService(WorkerService.class).create();
        shadowOf(application).setComponentNameAndServiceForBindService(
                new ComponentName(application, WorkerService.class), worker.get().onBind(new Intent()));
    }

    @After
    public void tearDown() {
        worker.destroy();
        RxJavaPlugins.reset();
    }

    @Test
    public void consentedUserWalksThroughPumpSetupToHome() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE);
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        StubServer server = AppStartTest.startStubServer();
        try {
            ActivityController<? extends Activity> screen = startAt(application, LansaLiaStep.GETTING_STARTED,
                    "GettingStartedActivity");
            click(screen, R.id.getting_started_screen_get_started_button);
            screen = open(application, screen, "PairPumpCompatibilityActivity");
            click(screen, R.id.pair_pump_compatibility_screen_has_symbol_button);
            screen = open(application, screen, "SelectSolvaVoActivity");
            click(screen, R.id.select_pump_type_screen_ahcl_pump_wrapper);
            // The simulated pump's delays run on a test clock from here on.
            TestScheduler clock = new TestScheduler();
            RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
            screen = open(application, screen, "PairPumpActivity");
            Intent next = null;
            for (int second = 0; second < 30 && next == null; second++) {
                Thread.sleep(100);
                clock.advanceTimeBy(1, TimeUnit.SECONDS);
                shadowOf(Looper.getMainLooper()).idle();
                next = shadowOf(application).getNextStartedActivity();
            }
            screen = open(application, screen, next, "PumpPairedActivity");
            // The pump stays connected once the pairing screen has moved on.
            for (int second = 0; second < 10; second++) {
                Thread.sleep(100);
                clock.advanceTimeBy(1, TimeUnit.SECONDS);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(ConnectionState.CONNECTED,
                    AppComponents.INSTANCE.getBlComponent().getConfigHolder().observeConnectionState().blockingFirst());
            click(screen, R.id.pump_paired_screen_next_button);
            screen = open(application, screen, "UsingMiniMedConnectActivity");
            click(screen, R.id.using_minimed_connect_screen_ok_button);
            confirmDialog();
            screen = open(application, screen, "PumpNotificationOptionsActivity");
            click(screen, R.id.pump_notification_options_next_button);
            confirmDialog();
            next = AppStartTest.awaitNextStartedActivity(application);
            assertNotNull("The notification options opened no next screen", next);
            assertEquals("com.pririrex.minimed.ui.home.HomeActivity", next.getComponent().getClassName());
            assertEquals(LansaLiaStep.HOME_SCREEN, AppComponents.INSTANCE.getBlComponent().getAppSetup().getStep());
            screen.pause().stop().destroy();
        } finally {
            server.stop();
        }
    }

    /**
     * A user without a Bluetooth symbol on the pump, with Bluetooth off, comes back to the
     * compatibility check: the app shows the no-Bluetooth screen, and back returns to the check.
     */
    @Test
    public void pumpWithoutBluetoothSymbolLeadsToNoBluetoothScreen() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        StubServer server = AppStartTest.startStubServer();
        try {
            ActivityController<? extends Activity> screen = startAt(application,
                    LansaLiaStep.PAIR_PUMP_COMPATIBILITY, "PairPumpCompatibilityActivity");
            click(screen, R.id.pair_pump_compatibility_screen_no_symbol_button);
            ActivityController<? extends Activity> noBluetooth = open(application, screen, "NoBluetoothActivity");
            noBluetooth.get().onBackPressed();
            assertTrue(noBluetooth.get().isFinishing());
            assertEquals(LansaLiaStep.PAIR_PUMP_COMPATIBILITY, AppComponents.INSTANCE.getBlComponent().getAppSetup().getStep());
            noBluetooth.pause().stop().destroy();
            screen.destroy();
        } finally {
            server.stop();
        }
    }

    /**
     * After a reboot of a device with a paired pump, the boot receiver that the manifest registers
     * starts WorkerService again.
     */
    @Test
    public void bootOfDeviceWithPairedPumpStartsWorkerService() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        StubServer server = AppStartTest.startStubServer();
        try {
            startAt(application, LansaLiaStep.HOME_SCREEN, "com.pririrex.minimed.ui.home.HomeActivity", false);
            shadowOf(application).clearStartedServices();
            // As the system does after a reboot: each receiver that the manifest registers for the
            // boot gets it.
            Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
            List<ResolveInfo> receivers = application.getPackageManager().queryBroadcastReceivers(boot, 0);
            for (ResolveInfo receiver : receivers) {
                ((BroadcastReceiver) Class.forName(receiver.activityInfo.name).getDeclaredConstructor().newInstance())
                        .onReceive(application, boot);
            }
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(application).getNextStartedService();
            assertNotNull("The boot started no service", started);
            assertEquals(WorkerService.class.getName(), started.getComponent().getClassName());
        } finally {
            server.stop();
        }
    }

    /**
     * The user is at the given set-up step (as the app stores it) and starts the app on a device
     * with a secure screen lock: the splash screen's router opens the screen of that step.
     */
    private static ActivityController<? extends Activity> startAt(Application application, LansaLiaStep step,
            String expected) throws Exception {
        return startAt(application, step, PACKAGE + expected, true);
    }

    @SuppressWarnings("unchecked")
    private static ActivityController<? extends Activity> startAt(Application application, LansaLiaStep step,
            String expected, boolean openIt) throws Exception {
        AppComponents.INSTANCE.getBlComponent().getAppSetup().setStep(step, true);
        ActivityController<? extends Activity> splash = open(application, null, "SplashScreenActivity");
        ActivityController<? extends Activity> message = open(application, splash, "AppStartupMessageActivity");
        AppStartTest.secureLockAndReturn(application, message);
        splash.restart().resume();
        Intent next = AppStartTest.awaitNextStartedActivity(application);
        assertNotNull("The router opened no screen", next);
        assertEquals(expected, next.getComponent().getClassName());
        splash.pause().stop().destroy();
        message.pause().stop().destroy();
        return openIt ? Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName(expected), next).setup() : null;
    }

    private static void click(ActivityController<? extends Activity> screen, int id) {
        screen.get().findViewById(id).performClick();
    }

    /** The user confirms the dialog that the screen shows, if it shows one. */
    private static void confirmDialog() {
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof AlertDialog && dialog.isShowing()) {
            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
    }

    private static ActivityController<? extends Activity> open(Application application,
            ActivityController<? extends Activity> previous, String expected) throws Exception {
        Intent next = previous == null ? new Intent(application, Class.forName(PACKAGE + expected))
                : AppStartTest.awaitNextStartedActivity(application);
        return open(application, previous, next, expected);
    }

    /** Checks that the previous screen opened the expected one, closes the previous and opens it. */
    @SuppressWarnings("unchecked")
    private static ActivityController<? extends Activity> open(Application application,
            ActivityController<? extends Activity> previous, Intent next, String expected) throws Exception {
        if (previous != null) {
            assertNotNull(previous.get().getClass().getSimpleName() + " opened no next screen", next);
            assertEquals(PACKAGE + expected, next.getComponent().getClassName());
            previous.pause().stop();
            if (previous.get().isFinishing()) {
                previous.destroy();
            }
        }
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup();
        AppStartTest.printScreen(screen.get());
        return screen;
    }
}
