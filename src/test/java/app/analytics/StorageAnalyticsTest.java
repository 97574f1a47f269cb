package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Base64;

import androidx.room.Room;

import analytics4.AnalyticsRecords;
import app.analytics.upload.AppAnalyticsUploadingManager;
import app.analytics5.AnalyticsEvent;
import app.analytics5.AppAnalyticsClient;
import app.analytics5.AppAnalyticsConfigurator;
import app.analytics5.SchedulerType;
import app.analytics5.AppAnalyticsUploadingData;

import com.pririrex.appanalytics.repository.AppAnalyticsDatabase;

import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SupportFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * App analytics: events are recorded in the analytics database and uploaded, encrypted, through
 * the analytics client; the components are joined as AppAnalyticsHolder joins them. The holder and
 * the stored configurator wait for the cloud part's secure repository, so the configuration here is
 * a plain holder of values.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // until BleConnectApplication is in the build
public class StorageAnalyticsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final AppAnalyticsDatabase database =
            Room.databaseBuilder(context, AppAnalyticsDatabase.class, "app-analytics.db")
                    .allowMainThreadQueries()
                    .openHelperFactory(new SupportFactory(SQLiteDatabase.getBytes("key".toCharArray())))
                    .build();
    private final AnalyticsRecords records = new AnalyticsRecords(database);
    private final TestConfigurator configurator = new TestConfigurator();
    private final AppAnalyticsUploadingManager uploadingManager =
            new AppAnalyticsUploadingManager(records, configurator);
    private final List<AppAnalyticsUploadingData> uploaded = new ArrayList<>();

    @After
    public void tearDown() {
        database.close();
    }

    private static String publicKey() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        return Base64.encodeToString(generator.generateKeyPair().getPublic().getEncoded(), Base64.NO_WRAP);
    }

    @Test
    public void trackedEventsAreUploadedAsOneEncryptedChunkAndRemoved() throws Exception {
        configurator.setClient(uploaded::add);
        configurator.setPublicKey(publicKey());
        configurator.setMaxRecordCount(2);

        records.addEvent(new AnalyticsEvent("{\"type\":\"AppStateChangeEvent\"}"));
        records.addEvent(new AnalyticsEvent("{\"type\":\"ScreenTransitionEvent\"}"));
        records.addEvent(new AnalyticsEvent("{\"type\":\"UserLoginEvent\"}"));
        uploadingManager.createUploadCompletable().blockingAwait();

        assertEquals(1, uploaded.size());
        assertEquals(1, uploaded.get(0).getPartNumber());
        assertTrue(uploaded.get(0).getData().length() > 0);
        assertEquals(0, records.countRecords());
    }

    @Test
    public void withoutPublicKeyUploadFailsAndRecordsStay() {
        configurator.setClient(uploaded::add);
        configurator.setMaxRecordCount(1);
        records.addEvent(new AnalyticsEvent("{\"type\":\"UserLoginEvent\"}"));

        Throwable error = uploadingManager.createUploadCompletable().blockingGet();

        assertTrue(error instanceof IllegalStateException);
        assertTrue(uploaded.isEmpty());
        assertEquals(1, records.countRecords());
    }

    /** The values the uploading manager reads from the configuration. */
    private static final class TestConfigurator implements AppAnalyticsConfigurator {
        private AppAnalyticsClient client;
        private String publicKey = "";
        private int maxRecordCount = 50;

        @Override public AppAnalyticsClient getClient() { return client; }
        @Override public void setClient(AppAnalyticsClient client) { this.client = client; }
        @Override public String getPublicKey() { return publicKey; }
        @Override public void setPublicKey(String publicKey) { this.publicKey = publicKey; }
        @Override public int getMaxRecordCount() { return maxRecordCount; }
        @Override public void setMaxRecordCount(int count) { this.maxRecordCount = count; }
        @Override public long getUploadInterval() { return 0; }
        @Override public void setUploadInterval(long interval) { }
        @Override public long getRetentionInterval() { return 0; }
        @Override public long getClearingInterval() { return 0; }
        @Override public void setClearingInterval(long interval) { }
        @Override public SchedulerType getSchedulerType() { return SchedulerType.INEXACT_TIME; }
        @Override public void setSchedulerType(SchedulerType type) { }
        @Override public boolean isAutoUploadEnabled() { return false; }
        @Override public void setAutoUploadEnabled(boolean enabled) { }
    }
}
