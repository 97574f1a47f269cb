package com.pririrex.minimed.ui.lansalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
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
 * The pump set-up screens from the app's start: a new user past sign-in, EULA and consent (the
 * step that the consent screen stores on success) is routed to getting started, and the screens
 * lead through the compatibility check, the pump type and the pairing of the simulated pump to
 * the home screen; a reboot then starts WorkerService again. A pump without the Bluetooth symbol
 * leads to the no-Bluetooth screen.
 */
@RunWith(AppStartTest.StartRunner.class)
public class SetupPumpWalkTest {

    private static final String PACKAGE = "com.pririrex.minimed.ui.lansalia.";

    private ServiceController<WorkerService> worker;
    private final TestScheduler clock = new TestScheduler();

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
            RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
            screen = open(application, screen, "PairPumpActivity");
            screen = open(application, screen, awaitNextScreen(application, 30), "PumpPairedActivity");
            // The pump stays connected once the pairing screen has moved on.
            awaitNextScreen(application, 10);
            assertEquals(ConnectionState.CONNECTED,
                    AppComponents.INSTANCE.getBlComponent().getConfigHolder().observeConnectionState().blockingFirst());
            click(screen, R.id.pump_paired_screen_next_button);
            screen = open(application, screen, "UsingMiniMedConnectActivity");
            click(screen, R.id.using_minimed_connect_screen_ok_button);
            confirmDialog();
            screen = open(application, screen, "PumpNotificationOptionsActivity");
            click(screen, R.id.pump_notification_options_next_button);
            confirmDialog();
            Intent next = AppStartTest.awaitNextStartedActivity(application);
            assertNotNull("The notification options opened no next screen", next);
            assertEquals("com.pririrex.minimed.ui.home.HomeActivity", next.getComponent().getClassName());
            assertEquals(LansaLiaStep.HOME_SCREEN, AppComponents.INSTANCE.getBlComponent().getAppSetup().getStep());

            // The device reboots: each receiver that the manifest registers for the boot gets it,
            // as the system hands it on, and WorkerService starts again for the paired pump.
            shadowOf(application).clearStartedServices();
            Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
            for (ResolveInfo receiver : application.getPackageManager().queryBroadcastReceivers(boot, 0)) {
                ((BroadcastReceiver) Class.forName(receiver.activityInfo.name).getDeclaredConstructor().newInstance())
                        .onReceive(application, boot);
            }
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(application).getNextStartedService();
            assertNotNull("The boot started no service", started);
            assertEquals(WorkerService.class.getName(), started.getComponent().getClassName());
            screen.pause().stop().destroy();
        } finally {
            server.stop();
        }
    }

    /**
     * A user whose pump shows no Bluetooth symbol, back at the compatibility check: the app shows
     * the no-Bluetooth screen, and back returns to the check without moving the set-up on.
     */
    @Test
    public void pumpWithoutBluetoothSymbolLeadsToNoBluetoothScreen() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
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
     * The user is at the given set-up step (as the app stores it) and starts the app on a device
     * with a secure screen lock: the splash screen's router opens the screen of that step.
     */
    @SuppressWarnings("unchecked")
    private static ActivityController<? extends Activity> startAt(Application application, LansaLiaStep step,
            String expected) throws Exception {
        AppComponents.INSTANCE.getBlComponent().getAppSetup().setStep(step, true);
        ActivityController<? extends Activity> splash = open(application, null, "SplashScreenActivity");
        ActivityController<? extends Activity> message = open(application, splash, "AppStartupMessageActivity");
        AppStartTest.secureLockAndReturn(application, message);
        AppStartTest.awaitDeviceSupported();
        splash.restart().resume();
        Intent next = AppStartTest.awaitNextStartedActivity(application);
        assertNotNull("The router opened no screen", next);
        assertEquals(PACKAGE + expected, next.getComponent().getClassName());
        splash.pause().stop().destroy();
        message.pause().stop().destroy();
        return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(PACKAGE + expected), next).setup();
    }

    private static void click(ActivityController<? extends Activity> screen, int id) {
        screen.get().findViewById(id).performClick();
    }

    /**
     * The simulated pump's delays run on the test clock: it moves on a second at a time until a
     * screen opens the next one (at most the given seconds).
     */
    private Intent awaitNextScreen(Application application, int seconds) throws InterruptedException {
        Intent next = null;
        for (int second = 0; second < seconds && next == null; second++) {
            Thread.sleep(100);
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(application).getNextStartedActivity();
        }
        return next;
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
