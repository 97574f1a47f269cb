package app.pump.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.platform.TimeOfDay;

import com.pririrex.minimed.bl.pump.AssociatedPumpInfo;
import com.pririrex.minimed.data.pump.PumpTherapyDataApi;
import com.pririrex.minimed.data.pump.ble.SolvaVo;
import com.pririrex.minimed.data.pump.ble.SolvaVoAndFeatures;
import com.pririrex.minimed.data.pump.ble.UnknownSolvaVoException;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmFeature;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddFeatures;
import com.pririrex.minimed.data.repository.TypedRepository;
import com.pririrex.minimed.ngpsdk.connect.pump.client.deviceinfo.model.DeviceInfo;
import com.pririrex.minimed.ngpsdk.connect.pump.client.deviceinfo.model.PnpId;
import com.pririrex.minimed.ngpsdk.connect.pump.client.deviceinfo.model.SystemId;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

/**
 * The pump-info step of the data exchange: the pump type comes from the stored pump's PnP
 * product version and is handed to the pump data API; an unknown type stops the step.
 */
public class PumpDataExchangeTest {

    private final AtomicReference<SolvaVoAndFeatures> reported = new AtomicReference<>();

    private ReadPumpInfoAndFeaturesWorkflow workflow(int productVersion) {
        AssociatedPumpInfo pump = new AssociatedPumpInfo("00:11:22:33:44:55",
                new DeviceInfo("", "", "", "", "", "", new SystemId(0L, 0), new PnpId(1, 2, 3, productVersion)),
                new TimeOfDay(0, 0));
        TypedRepository repository = (TypedRepository) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{TypedRepository.class}, (proxy, method, args) -> {
                    if (method.getReturnType() == Maybe.class) {
                        return args[0] == AssociatedPumpInfo.class ? Maybe.just(pump)
                                : args[0] == IddFeatures.class ? Maybe.just(new IddFeatures(0, 100f, 0L))
                                : Maybe.just(CgmFeature.EMPTY);
                    }
                    return method.getReturnType() == Single.class ? Single.just(args[0]) : Completable.complete();
                });
        PumpTherapyDataApi api = (PumpTherapyDataApi) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{PumpTherapyDataApi.class}, (proxy, method, args) -> {
                    if (method.getName().equals("updateSolvaVoAndFeatures")) {
                        reported.set((SolvaVoAndFeatures) args[0]);
                    }
                    return method.getReturnType() == Single.class ? Single.never()
                            : method.getReturnType() == Maybe.class ? Maybe.empty() : Completable.complete();
                });
        return new ReadPumpInfoAndFeaturesWorkflow(api, repository);
    }

    @Test
    public void pumpTypeFromProductVersionReachesThePumpDataApi() {
        workflow(0x0112).readPumpInfoAndFeatures().test().assertComplete();
        assertEquals(SolvaVo.AHCL, reported.get().getSolvaVo());
    }

    @Test
    public void unknownPumpTypeStopsTheStep() {
        workflow(0x0230).readPumpInfoAndFeatures().test().assertError(UnknownSolvaVoException.class);
        assertNull(reported.get());
    }
}
