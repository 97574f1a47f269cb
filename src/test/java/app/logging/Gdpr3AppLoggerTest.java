package app.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import analytics2.AppAnalyticsTracker;

import com.pririrex.applogs.AppLogsData;
import com.pririrex.applogs.api.AppLogs;
import com.pririrex.minimed.data.ParametersForTesting;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.slf4j.LoggerFactory;

/**
 * A line logged through slf4j reaches the diagnostic logs store once AppLoggerConfigurator has
 * joined logback to it; the export then carries it, encrypted with the key the configurator chose.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // until BleConnectApplication is in the build
public class Gdpr3AppLoggerTest {

    /**
     * The root logger and the logs store's holder outlive the test in this sandbox: later tests
     * get neither this appender nor this store.
     */
    @After
    public void tearDown() throws Exception {
        AppLogsRegistrar.rootLogger.detachAndStopAllAppenders();
        Class<?> holder = Class.forName("com.pririrex.applogs.AppLogsComponentsHolder");
        Field initialized = holder.getDeclaredField("isAlreadyInitialized");
        initialized.setAccessible(true);
        ((AtomicBoolean) initialized.get(holder.getField("INSTANCE").get(null))).set(false);
    }

    @Test
    public void loggedLineLandsInTheLogsStoreAndIsExported() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AppLogs appLogs = AppLogs.initialize(context);
        List<AppLogsData> exported = new ArrayList<>();
        List<String> errors = new ArrayList<>();
        AppAnalyticsTracker tracker = (AppAnalyticsTracker) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {AppAnalyticsTracker.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("onErrorEvent")) {
                        errors.add((String) args[0]);
                    }
                    return null;
                });

        new AppLoggerConfigurator().configure(data -> { }, exported::add, tracker, new ParametersForTesting());
        LoggerFactory.getLogger("PumpConnection").error("Upload failed");

        for (int i = 0; i < 50 && errors.isEmpty(); i++) {
            Thread.sleep(100);
        }
        appLogs.export().blockingAwait();

        assertEquals(List.of("Upload failed"), errors);
        assertEquals(1, exported.size());
        assertTrue(exported.get(0).getAppLogs().length() > 0);
    }
}
