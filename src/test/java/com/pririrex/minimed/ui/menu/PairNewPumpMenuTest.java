package com.pririrex.minimed.ui.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.association.AssociationEvent;
import app.injection.AppComponents;

import com.pririrex.diabetes.minimedmobile.us.R;
import com.pririrex.minimed.AppStartTest;
import com.pririrex.minimed.bl.configmonitor.DeviceConfigurationMonitor;
import com.pririrex.minimed.service.WorkerService;

import config.ConfigHolder;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import io.reactivex.subscribers.TestSubscriber;

import java.util.ArrayList;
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

/**
 * Pairing a new pump from the main menu, with the simulated pump already paired: connect devices,
 * delete the current pump, check the old pump, compatibility, the new pump type (which discards the
 * current association), pairing on the simulated pump and the paired screen.
 */
@RunWith(AppStartTest.StartRunner.class)
public class PairNewPumpMenuTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final TestScheduler clock = new TestScheduler();
    private final List<ActivityController<?>> screens = new ArrayList<>();
    private ServiceController<WorkerService> worker;
    private stubserver.StubServer server;

    /** The system creates WorkerService, which hosts the pump connection, when the app binds it. */
    @Before
    public void setUp() throws Exception {
        worker = Robolectric.buildService(WorkerService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, WorkerService.class), worker.get().onBind(new Intent()));
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE);
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        // The device has a secure screen lock and a validated network, and the stub server lists it
        // as approved: the app's device check finds it supported.
        AppStartTest.secureLockAndNetwork(app);
        server = AppStartTest.startStubServer();
        assertEquals(DeviceConfigurationMonitor.ConfigurationStatus.SUPPORTED, AppStartTest.awaitDeviceSupported());
        // The simulated pump's delays run on a test clock.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        worker.destroy();
        server.stop();
        RxJavaPlugins.reset();
    }

    @Test
    public void pairsANewPumpFromConnectDevices() throws Exception {
        // The first pump is paired through WorkerService, which stores it as the associated one.
        TestSubscriber<AssociationEvent> association = worker.get().getLifeStateEvents().test();
        for (int second = 0; second < 30 && association.completions() + association.errorCount() == 0; second++) {
            Thread.sleep(100);
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
        }
        association.assertComplete();

        ActivityController<MainMenuActivity> menu = Robolectric.buildActivity(MainMenuActivity.class).setup();
        screens.add(menu);
        shadowOf(app).clearNextStartedActivities();
        click(menu, R.id.main_menu_item_connect_devices);
        ActivityController<?> screen = open(ConnectDevicesActivity.class, 5);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, screen.get().findViewById(R.id.connect_devices_repair_current_pump).getVisibility());
        click(screen, R.id.connect_devices_pair_new_pump);
        screen = open(DeleteCurrentPumpActivity.class, 5);
        click(screen, R.id.delete_current_pump_screen_next_button);
        screen = open(CheckOldPumpActivity.class, 5);
        click(screen, R.id.check_old_pump_screen_next_button);
        screen = open(PairNewPumpCompatibilityActivity.class, 5);
        click(screen, R.id.pair_new_pump_compatibility_screen_next_button);
        screen = open(SelectNewSolvaVoActivity.class, 5);
        click(screen, R.id.select_pump_type_screen_ahcl_pump_wrapper);
        screen = open(PairNewPumpActivity.class, 10);
        screen = open(NewPumpPairedActivity.class, 30);
        shadowOf(Looper.getMainLooper()).idle();

        ConfigHolder connection = AppComponents.INSTANCE.getBlComponent().getConfigHolder();
        String serial = connection.pumpInfo().blockingFirst().get().getDeviceInfo().serialNumber;
        assertEquals(serial, AppComponents.INSTANCE.getBlComponent().getAppSetup().getAssociatedPumpId()
                .blockingGet().getSerialNumber());
        assertEquals(app.getString(R.string.BC_MESSAGE_PUMP_PAIRED_SUCCESSFULLY, serial),
                ((TextView) screen.get().findViewById(R.id.pump_paired_screen_text)).getText().toString());
    }

    private static void click(ActivityController<?> screen, int id) {
        ((Activity) screen.get()).findViewById(id).performClick();
    }

    /** Moves the test clock on a second at a time until the expected screen opens, then opens it. */
    private ActivityController<?> open(Class<? extends Activity> expected, int seconds) throws InterruptedException {
        Intent next = AppStartTest.awaitNextScreen(app, clock, seconds);
        assertNotNull(expected.getSimpleName() + " did not open", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        ActivityController<?> screen = Robolectric.buildActivity(expected, next).setup();
        screens.add(screen);
        AppStartTest.printScreen((Activity) screen.get());
        return screen;
    }
}
