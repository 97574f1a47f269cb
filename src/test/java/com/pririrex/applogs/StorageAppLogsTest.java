package com.pririrex.applogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Base64;

import androidx.room.Room;

import com.pririrex.applogs.api.AppLogs;
import com.pririrex.applogs.api.DispatchingClient;
import com.pririrex.applogs.configuration.AppLogsConfigurator;
import com.pririrex.applogs.dispatch.export.AppLogsExportingManager;
import com.pririrex.applogs.repository.db.AppLogsDatabase;
import com.pririrex.applogs.repository.logrecord.LogRecordRepository;
import com.pririrex.applogs.utils.AppLogsAppenderImpl;

import java.lang.reflect.Proxy;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SupportFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Diagnostic logs: records appended to the logs database are exported, compressed and encrypted,
 * through the exporting client, as AppLogs.initialize joins the components. The error path runs
 * the exporting manager alone, with a configuration that answers only what export reads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // until BleConnectApplication is in the build
public class StorageAppLogsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final AppLogsDatabase database =
            Room.databaseBuilder(context, AppLogsDatabase.class, "app-logs-data.db")
                    .allowMainThreadQueries()
                    .openHelperFactory(new SupportFactory(SQLiteDatabase.getBytes("key".toCharArray())))
                    .build();
    private final LogRecordRepository repository = new LogRecordRepository(database);
    private final List<AppLogsData> exported = new ArrayList<>();
    private String publicKey;

    private final AppLogsConfigurator configurator = (AppLogsConfigurator) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[] {AppLogsConfigurator.class},
            (proxy, method, args) -> {
                switch (method.getName()) {
                    case "getExportingDispatchingClient":
                        return (DispatchingClient) exported::add;
                    case "getPublicKey":
                        return publicKey;
                    case "getLogDateTimeFormat":
                        return "yyyy-MM-dd HH:mm:ss,SSS";
                    case "getExportTestDelaySeconds":
                        return 0;
                    default:
                        throw new UnsupportedOperationException(method.getName());
                }
            });

    /** The app's start (run by other tests in this JVM) opens the logs store once per process. */
    @Before
    public void openTheStoreAfresh() throws Exception {
        java.lang.reflect.Field opened = AppLogsComponentsHolder.class.getDeclaredField("isAlreadyInitialized");
        opened.setAccessible(true);
        ((java.util.concurrent.atomic.AtomicBoolean) opened.get(null)).set(false);
    }

    @After
    public void tearDown() {
        database.close();
    }

    @Test
    public void appendedRecordsAreExportedEncryptedWithTheTimeOfTheFirstRecord() throws Exception {
        AppLogs appLogs = startWithAPublicKey();
        AppLogsConfigurator wired = appLogs.getConfigurator();
        wired.setExportingDispatchingClient(exported::add);
        wired.setLogDateTimeFormat("yyyy-MM-dd HH:mm:ss,SSS");
        wired.setMaxLogRecordLength(64);
        wired.getLogsAppender().addLogRecord("2026-12-17 03:00:00,000 D [main] PumpConnection connected");
        wired.getLogsAppender().addLogRecord("2026-12-17 03:00:01,000 E [main] Upload failed " + "x".repeat(100));

        appLogs.export().blockingAwait();

        assertEquals(1, exported.size());
        assertEquals("2026-12-17_03-00-00", exported.get(0).getTimeOfFirstRecord());
        assertTrue(exported.get(0).getAppLogs().length() > 0);
    }

    @Test
    public void failedUploadReachesTheSubscriberAsAnError() throws Exception {
        AppLogs appLogs = startWithAPublicKey();
        AppLogsConfigurator wired = appLogs.getConfigurator();
        wired.setUploadingDispatchingClient(data -> { throw new IllegalStateException("network down"); });
        wired.setLogDateTimeFormat("yyyy-MM-dd HH:mm:ss,SSS");
        wired.getLogsAppender().addLogRecord("2026-12-17 03:00:00,000 D [main] PumpConnection connected");

        Throwable error = appLogs.upload().blockingGet();

        assertTrue(error instanceof IllegalStateException);
    }

    /** AppLogs as the app starts it, given a fresh RSA public key. */
    private AppLogs startWithAPublicKey() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        AppLogs appLogs = AppLogs.initialize(context);
        appLogs.getConfigurator().setPublicKey(
                Base64.encodeToString(generator.generateKeyPair().getPublic().getEncoded(), Base64.NO_WRAP));
        return appLogs;
    }

    @Test
    public void exportWithoutPublicKeyFails() {
        new AppLogsAppenderImpl(repository, 64).addLogRecord("2026-12-17 03:00:00,000 D [main] started");

        Throwable error = new AppLogsExportingManager(repository, configurator).dispatch().blockingGet();

        assertTrue(error instanceof IllegalStateException);
        assertTrue(exported.isEmpty());
    }
}
