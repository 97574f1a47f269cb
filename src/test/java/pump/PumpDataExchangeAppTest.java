package pump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;


import app.injection.AppComponents;

import com.pririrex.minimed.AppStartTest;
import com.pririrex.minimed.bl.pump.AssociatedPumpInfo;
import com.pririrex.minimed.data.pump.ble.SolvaVo;
import com.pririrex.minimed.data.pump.ble.exchange.model.InsulinOnBoard;
import com.pririrex.minimed.data.pump.ble.exchange.model.SensorBatteryLevel;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddFeatures;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddFlag;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddStatus;
import com.pririrex.minimed.data.repository.TypedRepository;
import com.pririrex.minimed.service.WorkerService;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * From the app's start with the pump's stand-in: WorkerService pairs the simulated pump, and its
 * PumpDataManager runs the data exchange on its own (the simulated pump's SAKE session authorizes
 * it): the pump's type and IDD features, its therapy status and its sensor's battery level are
 * stored where the app reads them.
 */
@RunWith(AppStartTest.StartRunner.class)
public class PumpDataExchangeAppTest {

    private final TestScheduler clock = new TestScheduler();
    private ServiceController<WorkerService> worker;

    @After
    public void tearDown() {
        if (worker != null) {
            worker.destroy();
        }
        RxJavaPlugins.reset();
    }

    @Test
    public void pairedStandInsInfoFeaturesAndTherapyDataAreStored() throws Exception {
        worker = AppStartTest.pairStandIn(RuntimeEnvironment.getApplication(), clock);
        TypedRepository stored = AppComponents.INSTANCE.getDataComponent().getUserRepository();

        // Until the pump's status has been handled (the stand-in's sensor is detached before its
        // first measurement) and the sensor battery level stored.
        AppStartTest.advance(clock, 60, () -> stored.get(InsulinOnBoard.class).blockingGet() != null
                && stored.get(IddStatus.class).blockingGet() != null
                && stored.get(SensorBatteryLevel.class).blockingGet() != null);

        AssociatedPumpInfo pump = stored.get(AssociatedPumpInfo.class).blockingGet();
        assertEquals(SolvaVo.PRE_AHCL, SolvaVo.fromProductVersion(pump.getDeviceInfo().pnpId.productVersion));
        IddFeatures features = stored.get(IddFeatures.class).blockingGet();
        assertNotNull("no IDD features stored", features);
        assertTrue(features.getIddFlags().contains(IddFlag.HCL_FEATURE_SUPPORTED));
        assertEquals(1.7f, stored.get(InsulinOnBoard.class).blockingGet().insulinAmount, 0.001f);
        assertEquals(74, stored.get(SensorBatteryLevel.class).blockingGet().getLevel());
    }
}
