package app.component2;

import static org.junit.Assert.assertTrue;

import analytics.model.AnalyticRecordEntity;
import app.analytics4.AppAnalyticsHolder;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.pririrex.minimed.AppStartTest;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start, through the components AppComponents builds: the Application's onCreate starts
 * the analytics monitor, which records the client's start (its OS and version) in the analytics
 * store.
 */
@RunWith(AppStartTest.StartRunner.class)
public class ShellAppStartAnalyticsTest {

    @Test
    public void appStartRecordsTheClientStartForTheAnalytics() {
        RuntimeEnvironment.getApplication();

        List<AnalyticRecordEntity> records =
                AppAnalyticsHolder.analyticRecordRepository.loadRecords(0L, 0, 100);
        boolean started = false;
        for (AnalyticRecordEntity record : records) {
            String message = record.getMessage();
            started |= message.contains("\"STARTED\"") && message.contains("\"clientOsType\":\"Android\"");
        }
        assertTrue("No client start among " + records.size() + " analytics records", started);
    }
}
