package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Base64;

import androidx.room.Room;

import analytics4.AnalyticsRecords;
import analytics4.AnalyticsSettings;
import app.analytics.upload.AppAnalyticsUploadingManager;
import app.analytics4.AppAnalyticsHolder;
import app.analytics4.AppAnalyticsSchedulerProvider;
import app.analytics5.AnalyticsEvent;
import app.analytics5.AppAnalytics;
import app.analytics5.AppAnalyticsConfigurator;
import app.analytics5.AppAnalyticsConfiguratorImpl;
import app.analytics5.AppAnalyticsUploadingData;

import com.pririrex.appanalytics.repository.AppAnalyticsDatabase;

import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SupportFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * App analytics: events are recorded in the analytics database and uploaded, compressed and
 * encrypted, through the analytics client.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // until BleConnectApplication is in the build
public class StorageAnalyticsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<AppAnalyticsUploadingData> uploaded = new ArrayList<>();

    private static String publicKey() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        return Base64.encodeToString(generator.generateKeyPair().getPublic().getEncoded(), Base64.NO_WRAP);
    }

    @Test
    public void trackedEventsAreUploadedAsOneEncryptedChunkAndRemoved() throws Exception {
        AppAnalytics appAnalytics = AppAnalytics.initialize(context);
        AppAnalyticsConfigurator configurator = appAnalytics.getConfigurator();
        configurator.setClient(uploaded::add);
        configurator.setPublicKey(publicKey());
        configurator.setMaxRecordCount(2);

        appAnalytics.track(new AnalyticsEvent("{\"type\":\"AppStateChangeEvent\"}"));
        appAnalytics.track(new AnalyticsEvent("{\"type\":\"ScreenTransitionEvent\"}"));
        appAnalytics.track(new AnalyticsEvent("{\"type\":\"UserLoginEvent\"}"));
        appAnalytics.upload().blockingAwait();

        assertEquals(1, uploaded.size());
        assertEquals(1, uploaded.get(0).getPartNumber());
        assertTrue(uploaded.get(0).getData().length() > 0);
        assertEquals(0, AppAnalyticsHolder.analyticRecordRepository.countRecords());
    }

    @Test
    public void withoutPublicKeyUploadFailsAndRecordsStay() {
        AppAnalyticsDatabase database = Room.databaseBuilder(context, AppAnalyticsDatabase.class, "analytics-test.db")
                .allowMainThreadQueries()
                .openHelperFactory(new SupportFactory(SQLiteDatabase.getBytes("key".toCharArray())))
                .build();
        AnalyticsRecords records = new AnalyticsRecords(database);
        AppAnalyticsConfiguratorImpl configurator = new AppAnalyticsConfiguratorImpl(
                new AnalyticsSettings(database), new AppAnalyticsSchedulerProvider(context));
        configurator.setClient(uploaded::add);
        configurator.setMaxRecordCount(1);
        records.addEvent(new AnalyticsEvent("{\"type\":\"UserLoginEvent\"}"));

        Throwable error = new AppAnalyticsUploadingManager(records, configurator).createUploadCompletable().blockingGet();

        assertTrue(error instanceof IllegalStateException);
        assertTrue(uploaded.isEmpty());
        assertEquals(1, records.countRecords());
        database.close();
    }
}
