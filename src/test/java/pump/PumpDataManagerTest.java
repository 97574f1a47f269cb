package pump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import alarm.AlarmManagerProxy;

import app.di4.HatServiceOperatorFactory;
import app.di4.PumpTherapyDataApiFactory;
import app.di4.SimulationServiceModule;
import app.platform.Clock;
import app.platform.SimulationSupportFactory;
import app.platform.TimeOfDay;
import app.platform2.ElapsedRealtimeClockFactory;
import app.pump.connection.PumpConnectionComponent;
import app.rx.SchedulerProviderFactory;
import app.timer.TimerManagerFactory;

import com.pririrex.minimed.bl.appstatus.PumpDataState;
import com.pririrex.minimed.bl.pump.AssociatedPumpInfo;
import com.pririrex.minimed.data.pump.ble.exchange.historytrace.HatServiceOperatorSimulation_Factory;
import com.pririrex.minimed.data.pump.ble.profile.client.battery.model.BatteryLevel;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmFeature;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddFeatures;
import com.pririrex.minimed.data.pump.ble.profile.client.currenttime.converters.DateTimeConverter_Factory;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.BgReadingDataConverter_Factory;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.MealDataConverter_Factory;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.ReferenceTimeDataConverter_Factory;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.SgMeasurementDataConverter_Factory;
import com.pririrex.minimed.data.pump.simulation.HistoryManager_Factory;
import com.pririrex.minimed.data.pump.simulation.SimulatedPumpTherapyDataApi_Factory;
import com.pririrex.minimed.data.repository.TypedRepository;
import com.pririrex.minimed.ngpsdk.connect.pump.client.deviceinfo.model.DeviceInfo;
import com.pririrex.minimed.ngpsdk.connect.pump.client.deviceinfo.model.PnpId;
import com.pririrex.minimed.ngpsdk.connect.pump.client.deviceinfo.model.SystemId;
import app.pairing.session.SakeStatus;

import com.pririrex.minimed.ngpsdk.connect.pump.connectionmanager.model.ConnectionState;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import session.StubSessionProvider;

/**
 * The data exchange after connecting, on the pump's stand-in (the simulation modules that
 * ParametersForTesting.simulatePumpCommunication selects): the PumpDataManager that
 * PumpDataExchangeComponent wires, once the connection is CONNECTED and the SAKE session
 * AUTHORIZED, reads the pump's info and stores the pump battery level the simulated pump reports.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // until BleConnectApplication is in the build
public class PumpDataManagerTest {

    private final Map<Class<?>, Object> stored = new ConcurrentHashMap<>();

    /** An instance of the interface whose calls answer from the handler, else with quiet streams. */
    @SuppressWarnings("unchecked")
    private static <T> T inert(Class<T> type, InvocationHandler answers) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            Object answer = answers == null ? null : answers.invoke(proxy, method, args);
            if (answer != null) return answer;
            Class<?> r = method.getReturnType();
            return r == Completable.class ? Completable.never() : r == Single.class ? Single.never()
                    : r == Maybe.class ? Maybe.empty() : r == Flowable.class ? Flowable.never()
                    : r == Observable.class ? Observable.never() : r == boolean.class ? false : null;
        });
    }

    private <T> javax.inject.Provider<T> quiet(Class<T> type) {
        T instance = inert(type, null);
        return () -> instance;
    }

    @Test
    public void connectedAndAuthorizedPumpHasItsBatteryLevelStored() throws Exception {
        AssociatedPumpInfo pump = new AssociatedPumpInfo("00:11:22:33:44:55",
                new DeviceInfo("", "", "", "", "", "", new SystemId(0L, 0), new PnpId(1, 2, 3, 0x0112)),
                new TimeOfDay(0, 0));
        stored.put(AssociatedPumpInfo.class, pump);
        stored.put(IddFeatures.class, new IddFeatures(0, 100f, 0L));
        stored.put(CgmFeature.class, CgmFeature.EMPTY);
        TypedRepository repository = inert(TypedRepository.class, (proxy, method, args) -> {
            switch (method.getName()) {
                case "get": return stored.containsKey(args[0]) ? Maybe.just(stored.get(args[0])) : Maybe.empty();
                case "add": stored.put(args[0].getClass(), args[0]); return Single.just(args[0]);
                case "delete": stored.remove(args[0]); return Completable.complete();
                default: return null;
            }
        });
        config.ConfigHolder connection = inert(config.ConfigHolder.class, (proxy, method, args) ->
                method.getName().equals("observeConnectionState")
                        ? Observable.just(ConnectionState.CONNECTED).concatWith(Observable.never()) : null);
        app.pairing.session.PairingSession sake = inert(app.pairing.session.PairingSession.class, (proxy, method, args) ->
                method.getName().equals("observeValue") ? Flowable.just(SakeStatus.AUTHORIZED).concatWith(Flowable.never()) : null);
        PumpConnectionComponent pumpConnection = inert(PumpConnectionComponent.class, (proxy, method, args) ->
                method.getName().equals("getPostConnectionRoutine") ? connection
                        : method.getName().equals("getPumpSession") ? sake : null);
        SimulationServiceModule simulation = new SimulationServiceModule();
        // The simulated pump's own history, so its history events (minutes later, while other
        // tests run in this JVM) are recorded rather than failing.
        @SuppressWarnings("rawtypes") javax.inject.Provider history = HistoryManager_Factory.create(
                ReferenceTimeDataConverter_Factory.create(DateTimeConverter_Factory.create()),
                SgMeasurementDataConverter_Factory.create(), BgReadingDataConverter_Factory.create(),
                MealDataConverter_Factory.create(), SimulationSupportFactory.create(), () -> repository);

        PumpDataExchangeComponent component = new PumpDataExchangeComponent(RuntimeEnvironment::getApplication,
                () -> repository, quiet(com.pririrex.minimed.data.repository.KeyedRepository.class),
                quiet(app.history.HistoryDataRepository.class), () -> null,
                StubSessionProvider.getInstance()::get, quiet(app.appstatus.AppStatusManager.class),
                SchedulerProviderFactory.create(), Clock::new, ElapsedRealtimeClockFactory.getInstance(),
                TimerManagerFactory.create(RuntimeEnvironment::getApplication, Clock::new,
                        () -> AlarmManagerProxy.Factory.create(RuntimeEnvironment.getApplication())),
                quiet(app.ble.BleStatusProvider.class), quiet(com.pririrex.minimed.bl.dataprovider.PumpTimeSource.class),
                quiet(com.pririrex.minimed.bl.dataprovider.PumpDataSource.class),
                quiet(app.syvador.periodic.InternetConnectionChecker.class), quiet(auth.AuthService.class),
                quiet(com.pririrex.minimed.ngpsdk.securesession.api.SecureSessionsManager.class),
                PumpTherapyDataApiFactory.create(simulation, () -> null,
                        SimulatedPumpTherapyDataApi_Factory.create(history, SimulationSupportFactory.create())),
                HatServiceOperatorFactory.create(simulation, () -> null, HatServiceOperatorSimulation_Factory.create()),
                quiet(com.pririrex.minimed.data.pump.ble.exchange.historytrace.HistoryAndTraceDownloader.class),
                pumpConnection);

        component.getPumpDataManager().initialize();

        for (int i = 0; i < 100 && !stored.containsKey(BatteryLevel.class); i++) {
            Thread.sleep(50);
        }
        assertTrue("no pump battery level stored", stored.containsKey(BatteryLevel.class));
        assertEquals(74, ((BatteryLevel) stored.get(BatteryLevel.class)).getLevel());
        component.getPumpDataManager().close();
    }

    @Test
    public void pumpDataStateIsStillSavedAfterAFailedSave() throws Exception {
        java.util.concurrent.atomic.AtomicInteger saves = new java.util.concurrent.atomic.AtomicInteger();
        TypedRepository repository = inert(TypedRepository.class, (proxy, method, args) -> {
            if (!method.getName().equals("add")) return null;
            if (args[0] instanceof PumpDataState && saves.getAndIncrement() == 0) {
                return Single.error(new java.io.IOException("disk full"));
            }
            stored.put(args[0].getClass(), args[0]);
            return Single.just(args[0]);
        });
        app.appstatus.AppStatusManager status = app.appstatus.AppStatusManagerFactory.newInstance(repository);

        status.initialize();
        Thread.sleep(200);
        status.setPumpDataAvailable(true);

        for (int i = 0; i < 40 && !stored.containsKey(PumpDataState.class); i++) {
            Thread.sleep(50);
        }
        assertEquals(PumpDataState.AVAILABLE, stored.get(PumpDataState.class));
        status.close();
    }
}
