package ble.component;

import app.di.controller.EvreBexStatus;
import ble.FirmwareUpdateComponent;
import ble.di.BleApiComponent;
import com.pririrex.minimed.data.ParametersForTesting;
import com.pririrex.minimed.data.repository.TypedRepository;
import com.pririrex.minimed.ngpsdk.firmwareupdate.data.api.FirmwareUpdateException;
import di.component.FotaUpdateComponentFactory;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.lang.reflect.Proxy;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The firmware update component, built as the FOTA component provider builds it on the pump's
 * stand-in, discards the pump's firmware status through the simulated exchange, which reads the
 * same update state the component hands out: a pending download makes the pump refuse.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // until BleConnectApplication is in the build
public class ShellFirmwareUpdateComponentTest {

    private final TestScheduler time = new TestScheduler();

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
    }

    @Test
    public void discardOnTheStandInFollowsTheSharedUpdateState() {
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> time);
        FirmwareUpdateComponent component = FotaUpdateComponentFactory.INSTANCE.createFirmwareUpdateComponent(
                unused(BleApiComponent.class), () -> Single.just(185), () -> Flowable.just(true),
                unused(EvreBexStatus.class), unused(TypedRepository.class), kotlin.LazyKt.lazy(() -> null),
                kotlin.LazyKt.lazy(() -> null), kotlin.LazyKt.lazy(() -> null), new ParametersForTesting(), true);

        TestObserver<Void> discarded = component.getConnectionProvider().discardFirmwareStatus().test();
        time.advanceTimeBy(5, TimeUnit.SECONDS);
        discarded.assertComplete();

        component.getPumpSettings().setDownloadPending(true);
        TestObserver<Void> refused = component.getConnectionProvider().discardFirmwareStatus().test();
        time.advanceTimeBy(5, TimeUnit.SECONDS);
        refused.assertError(FirmwareUpdateException.class);
    }

    /** A part this job does not reach: any call on it fails the test. */
    private static <T> T unused(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            throw new AssertionError("not expected: " + method);
        }));
    }
}
