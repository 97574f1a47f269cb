package com.pririrex.minimed.fota.testui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.pririrex.diabetes.minimedmobile.us.R;
import com.pririrex.minimed.AppStartTest;
import app.injection.AppComponents;
import io.reactivex.observers.BaseTestConsumer;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import stubserver.StubServer;

/**
 * The three test screens of the firmware update and the simulated backend's settings screen, each
 * opened as Android opens it (its injector from the app's injector map), its one action done, and
 * its effect read where the app reads it.
 */
@RunWith(AppStartTest.StartRunner.class)
public class FotaTestScreensTest {

    private final TestScheduler clock = new TestScheduler();
    private StubServer server;
    private ActivityController<?> screen;

    @Before
    public void startStandIns() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        AppStartTest.secureLockAndNetwork(application);
        shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        server = AppStartTest.startStubServer();
        // Where discovery sends the package server's clients.
        AppComponents.INSTANCE.getDataComponent().getSettingsRepository()
                .add("KEY_BASE_BRIDAREX_FOTA_URL", server.getBaseUrl() + "/fota").blockingGet();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
    }

    @After
    public void stopStandIns() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        server.stop();
        RxJavaPlugins.reset();
    }

    /** The simulation setup's offered version is the one the app's eligibility check then finds. */
    @Test
    public void simulationSetupOffersTheTypedVersion() throws Exception {
        pair();
        screen = Robolectric.buildActivity(FirmwareUpdateSimulationSetupActivity.class).setup();
        ((EditText) screen.get().findViewById(R.id.edit_text_available_update_version)).setText("3.12.2000");

        io.reactivex.observers.TestObserver<app.firmware.discard.FirmwareUpdateInfo2> check =
                AppComponents.INSTANCE.getFotaBlComponent().getAlertProvider().checkEligibility().test();
        await(check);
        assertEquals("3.12.2000", check.values().get(0).getNewPackageVersion());
    }

    /** The SDK test screen's association button pairs the pump, as the app then holds it. */
    @Test
    public void sdkTestScreenAssociatesThePump() throws Exception {
        screen = Robolectric.buildActivity(NgpSdkTestActivity.class).setup();
        screen.get().findViewById(R.id.button_start_cancel_association).performClick();
        for (int second = 0; second < 30 && !AppComponents.INSTANCE.getBlComponent().getConfigHolder()
                .pumpInfo().blockingFirst().isPresent(); second++) {
            tick();
        }
        tick();
        String shown = ((TextView) screen.get().findViewById(R.id.text_view_paired_pump_info_value)).getText().toString();
        assertEquals(AppComponents.INSTANCE.getBlComponent().getConfigHolder().pumpInfo().blockingFirst().get().toString(), shown);
    }

    /** The package picked on the package version setup screen is the one the package server then offers the pump. */
    @Test
    public void packageVersionSetupAssignsThePickedPackage() throws Exception {
        java.net.HttpURLConnection offer = offeredTo(pickPackage(null));
        assertEquals(200, offer.getResponseCode());
        assertTrue(new String(offer.getInputStream().readAllBytes(), StandardCharsets.UTF_8)
                .contains("\"identifier\":\"3.12.2000\""));
    }

    /** The package the pump already runs is refused: the user is told, and nothing is assigned. */
    @Test
    public void packageVersionSetupRefusesTheInstalledPackage() throws Exception {
        String serial = pickPackage("3.12.2000");
        assertEquals(204, offeredTo(serial).getResponseCode());
        assertTrue(String.valueOf(shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage())
                .contains("currently installed"));
    }

    /**
     * The simulated backend's settings screen, opened as Android opens it: the internet switched off
     * and applied is what the simulated connectivity status then reports, and the app's next start
     * picks the simulated backend. (The clock is not moved after Apply: it restarts the process.)
     */
    @Test
    public void simulationSettingsReachTheSimulatedBackend() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        Intent intent = new Intent().setComponent(new ComponentName(application,
                com.pririrex.minimed.ui.simulation.SimulationConfigurationActivity.class));
        assertNotNull(application.getPackageManager().resolveActivity(intent, 0));
        screen = Robolectric.buildActivity(com.pririrex.minimed.ui.simulation.SimulationConfigurationActivity.class, intent).setup();
        EditText delay = screen.get().findViewById(R.id.syvador_simulation_delay);
        for (int i = 0; i < 30 && delay.getText().length() == 0; i++) {
            tick();
        }
        screen.get().findViewById(R.id.syvador_simulation_switch).performClick();
        CompoundButton internet = screen.get().findViewById(R.id.syvador_simulation_internet_connection);
        assertTrue(internet.isChecked());
        internet.performClick();
        screen.get().findViewById(R.id.syvador_simulation_apply_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(new com.pririrex.minimed.bl.backend.simulation.SimulatedConnectivityStatus(
                AppComponents.INSTANCE.getBlComponent().getTypedRepository()).isInternetConnected());
        assertTrue(app.startup.BackendSimulationFlags.INSTANCE.isBackendSimulationEnabled(
                new resources.ResourcesProviderImpl(application)));
    }

    /**
     * The package server holds one package, 3.12.2000; the pump is paired (and runs the given
     * version, if any); the user picks that package on the package version setup screen.
     */
    private String pickPackage(String installed) throws Exception {
        Files.createDirectories(server.getDataDir().resolve("fota/devices"));
        Files.write(server.getDataDir().resolve("fota/catalog.properties"),
                "pump-3.12.2000.bin=3.12.2000\n".getBytes(StandardCharsets.UTF_8));
        String serial = pair();
        if (installed != null) {
            Files.write(server.getDataDir().resolve("fota/devices/" + serial + ".properties"),
                    ("installed=" + installed + "\n").getBytes(StandardCharsets.UTF_8));
        }
        screen = Robolectric.buildActivity(BridarexPackageVersionSetupActivity.class).setup();
        RecyclerView list = screen.get().findViewById(R.id.list_view_package_versions);
        for (int i = 0; i < 50 && list.getChildCount() == 0; i++) {
            tick();
        }
        list.getChildAt(0).performClick();
        for (int i = 0; i < 50 && org.robolectric.shadows.ShadowDialog.getLatestDialog() == null; i++) {
            tick();
        }
        return serial;
    }

    /** What the package server answers the pump's package version request with. */
    private java.net.HttpURLConnection offeredTo(String serial) throws java.io.IOException {
        return (java.net.HttpURLConnection) new java.net.URL(
                server.getBaseUrl() + "/fota/packages/version?serial=" + serial).openConnection();
    }

    /** Pairs the simulated pump as the app's association does; returns its serial number. */
    private String pair() throws InterruptedException {
        io.reactivex.subscribers.TestSubscriber<?> association = new app.injection.factories.MonitorPumpAssociationUseCase(
                AppComponents.INSTANCE.getBlComponent().getConfigHolder(),
                new app.errors.BaseThrowableMapper()).startAssociation().test();
        for (int second = 0; second < 30 && association.completions() + association.errorCount() == 0; second++) {
            tick();
        }
        association.assertComplete();
        return AppComponents.INSTANCE.getBlComponent().getConfigHolder().pumpInfo().blockingFirst().get()
                .getDeviceInfo().serialNumber;
    }

    /** The stand-ins' delays run on the test clock; up to 30 s of it. */
    private void await(BaseTestConsumer<?, ?> consumer) throws InterruptedException {
        for (int second = 0; second < 30 && consumer.completions() + consumer.errorCount() + consumer.valueCount() == 0; second++) {
            tick();
        }
    }

    private void tick() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(100);
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A connectivity status observed before the internet is switched off there hears it switched off. */
    @Test
    public void simulationSettingsReachAnObservedConnectivityStatus() throws Exception {
        io.reactivex.subscribers.TestSubscriber<Boolean> internet = new com.pririrex.minimed.bl.backend.simulation.SimulatedConnectivityStatus(
                AppComponents.INSTANCE.getBlComponent().getTypedRepository()).observeInternetConnection().test();
        screen = Robolectric.buildActivity(com.pririrex.minimed.ui.simulation.SimulationConfigurationActivity.class).setup();
        EditText delay = screen.get().findViewById(R.id.syvador_simulation_delay);
        for (int i = 0; i < 30 && delay.getText().length() == 0; i++) {
            tick();
        }
        screen.get().findViewById(R.id.syvador_simulation_switch).performClick();
        screen.get().findViewById(R.id.syvador_simulation_internet_connection).performClick();
        screen.get().findViewById(R.id.syvador_simulation_apply_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Boolean.TRUE, internet.values().get(0));
        assertEquals(Boolean.FALSE, internet.values().get(internet.valueCount() - 1));
    }
}
