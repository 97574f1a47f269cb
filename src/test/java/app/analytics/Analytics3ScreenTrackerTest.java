package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import analytics.AnalyticsMapping;
import app.analytics.usecase.TrackScreenEnterUseCase;
import app.analytics.usecase.TrackScreenExitUseCase;
import app.analytics5.AnalyticsEvent;
import app.analytics5.AppAnalytics;
import app.analytics5.AppAnalyticsConfigurator;
import app.mirazo.ScreenTracker;
import app.platform.AndroidEnvironmentInfo;
import app.platform.Clock;

import com.google.gson.Gson;

import io.reactivex.Completable;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Screen changes go through the screen tracker and the track use cases into events built by the
 * analytics event factory and recorded by app analytics as JSON.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // until BleConnectApplication is in the build
public class Analytics3ScreenTrackerTest {

    private final List<AnalyticsEvent> recorded = new ArrayList<>();

    private final AppAnalytics appAnalytics = new AppAnalytics() {
        @Override
        public AppAnalyticsConfigurator getConfigurator() {
            throw new UnsupportedOperationException();
        }

        @Override
        public void track(AnalyticsEvent event) {
            recorded.add(event);
        }

        @Override
        public Completable upload() {
            return Completable.complete();
        }
    };

    @Test
    public void changingScreenRecordsExitOfOldScreenBeforeEnterOfNewOneAndIgnoresRepeats() {
        Context context = RuntimeEnvironment.getApplication();
        Gson gson = new Gson();
        AnalyticsEventFactory factory = new AnalyticsEventFactory(new Clock(), new AndroidEnvironmentInfo(context));
        AnalyticsManager manager = new AppAnalyticsManager(appAnalytics, gson);
        AnalyticsMapping mapping = new AnalyticsMapping(context, gson);
        ScreenTracker tracker = new ScreenTracker(
                new TrackScreenEnterUseCase(factory, manager, mapping),
                new TrackScreenExitUseCase(factory, manager, mapping));

        tracker.setCurrentScreen("home");
        tracker.setCurrentScreen("home");
        tracker.setCurrentScreen("menu");

        assertEquals(3, recorded.size());
        assertTrue(recorded.get(0).getJson().contains("\"state\":\"SCREEN_ENTER\",\"screenId\":\"home\""));
        assertTrue(recorded.get(1).getJson().contains("\"state\":\"SCREEN_EXIT\",\"screenId\":\"home\""));
        assertTrue(recorded.get(2).getJson().contains("\"state\":\"SCREEN_ENTER\",\"screenId\":\"menu\""));
        assertTrue(recorded.get(2).getJson().contains("\"type\":\"ScreenTransitionEvent\""));
    }
}
