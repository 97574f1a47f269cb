package app.component2;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import analytics.model.AnalyticRecordEntity;
import app.analytics4.AppAnalyticsHolder;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.pririrex.minimed.AppStartTest;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start, through the components AppComponents builds: the Application's onCreate starts
 * the analytics monitor, which records the client's start (its OS and version) in the analytics
 * store, and the screens it opens are recorded as they are entered.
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

    /** The launcher screen that the start opens is recorded entering under its screen id and title. */
    @Test
    @SuppressWarnings("unchecked")
    public void launcherScreenIsRecordedUnderItsScreenId() throws Exception {
        Robolectric.buildActivity((Class<? extends Activity>) Class.forName("com.pririrex.minimed.ui.lansalia.SplashScreenActivity")).setup();
        boolean entered = false;
        // The record is stored off the main thread.
        for (long end = System.currentTimeMillis() + 10_000; !entered && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            // The analytics store is made once for the JVM, so it also holds the earlier tests' records.
            for (AnalyticRecordEntity record : AppAnalyticsHolder.analyticRecordRepository.loadRecords(0L, 0,
                    (int) AppAnalyticsHolder.analyticRecordRepository.countRecords())) {
                String message = record.getMessage();
                entered |= message.contains("\"type\":\"SCREENTRANSITIONEVENT\"")
                        && message.contains("\"state\":\"ENTER\",\"screenId\":\"SPLASH\",\"title\":\"Splash\"");
            }
        }
        assertTrue("The splash screen's entry was not recorded under its screen id", entered);
    }
}
