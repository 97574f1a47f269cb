package com.pririrex.minimed.ui.lansalia;

import static com.pririrex.minimed.AppStartTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import app.injection.AppComponents;

import com.pririrex.minimed.AppStartTest;
import com.pririrex.minimed.bl.appsetup.LansaLiaStep;
import com.pririrex.minimed.service.WorkerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import stubserver.StubServer;

/**
 * The pump set-up from the app's start at a stored set-up step (ShellFirstRunTest walks a new user
 * through its screens): a reboot with the pump paired starts WorkerService again.
 */
@RunWith(AppStartTest.StartRunner.class)
public class SetupPumpWalkTest {

    private static final String PACKAGE = "com.pririrex.minimed.ui.lansalia.";

    /**
     * The device reboots with the pump paired (as the app stores it): each receiver that the
     * manifest registers for the boot gets it, as the system hands it on, and WorkerService
     * starts again.
     */
    @Test
    public void rebootStartsWorkerServiceForPairedPump() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // The system creates WorkerService, which hosts the pump connection, when the app binds it.
        ServiceController<WorkerService> worker = Robolectric.buildService(WorkerService.class).create();
        shadowOf(application).setComponentNameAndServiceForBindService(
                new ComponentName(application, WorkerService.class), worker.get().onBind(new Intent()));
        StubServer server = AppStartTest.startStubServer();
        try {
            startAt(application, LansaLiaStep.PUMP_PAIRED, "PumpPairedActivity");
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
        } finally {
            worker.destroy();
            server.stop();
        }
    }

    /**
     * The user is at the given set-up step (as the app stores it) and starts the app on a device
     * with a secure screen lock: the splash screen's router opens the screen of that step. Returns
     * the router's intent.
     */
    private static Intent startAt(Application application, LansaLiaStep step, String expected) throws Exception {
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
        return next;
    }
}
