package com.pririrex.minimed.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.chart2.EventGroup;
import app.chart2.GraphEventType;
import app.format.TimeInRangeStatisticsCalculator;
import app.injection.AppComponents;

import com.pririrex.diabetes.minimedmobile.us.R;
import com.pririrex.minimed.AppStartTest;
import com.pririrex.minimed.bl.appsetup.LansaLiaManager;
import com.pririrex.minimed.bl.appsetup.LansaLiaStep;
import com.pririrex.minimed.bl.appsetup.PumpNotificationOptions;
import com.pririrex.minimed.bl.dataprovider.model.GlucoseRecord;
import com.pririrex.minimed.bl.dataprovider.model.TimeInRangeStatistics;
import com.pririrex.minimed.bl.notification.NotificationChannelType;
import com.pririrex.minimed.service.WorkerService;
import com.pririrex.minimed.ui.home.graph.PumpGraphFragment;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import stubserver.StubServer;

/**
 * From the app's start with the pump's stand-in (the simulation that server-config.json selects):
 * WorkerService pairs the simulated pump as the set-up screens have it do, the set-up ends, and
 * the stand-in's status reaches the home screen, its graph and the pump alarm notification.
 */
@RunWith(AppStartTest.StartRunner.class)
public class HomePumpDataTest {

    private static final int ALARM_NOTIFICATION_ID = 11;

    private final TestScheduler clock = new TestScheduler();
    private final Application application = RuntimeEnvironment.getApplication();
    private ServiceController<WorkerService> worker;

    @After
    public void tearDown() {
        if (worker != null) {
            worker.destroy();
        }
        RxJavaPlugins.reset();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void routerOpensHomeWithTheStandInsStatusAndGraph() throws Exception {
        startWithPairedStandIn();

        // The splash screen's router opens the home screen once the device has a secure lock.
        ActivityController<? extends Activity> splash = Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName("com.pririrex.minimed.ui.lansalia.SplashScreenActivity")).setup();
        Intent message = nextStartedActivity();
        splash.pause().stop();
        ActivityController<? extends Activity> messageScreen = Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName(message.getComponent().getClassName()), message).setup();
        StubServer server = AppStartTest.startStubServer();
        try {
            AppStartTest.secureLockAndReturn(application, messageScreen);
            splash.restart().resume();
            Intent next = nextStartedActivity();
            assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

            ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, next).setup();
            // The stand-in's insulin on board (1.7 U) on the status panel, its sensor glucose on the graph.
            TextView activeInsulin = home.get().findViewById(R.id.home_active_insulin_value);
            PumpGraphFragment graph = (PumpGraphFragment) home.get().findFragment(HomePage1Fragment.class)
                    .getChildFragmentManager().findFragmentByTag("PUMP_NORMAL_FRAGMENT_TAG");
            BooleanSupplier sensorGlucoseDrawn = () -> graph.getGraphView().getGraphData().stream()
                    .anyMatch(group -> group.type == GraphEventType.VALID_SG_EVENT && !group.points.isEmpty());
            AppStartTest.advance(clock, 30, () -> activeInsulin.getText().toString().equals("1.70 U") && sensorGlucoseDrawn.getAsBoolean());
            AppStartTest.printScreen(home.get());

            assertEquals("1.70 U", activeInsulin.getText().toString());
            assertTrue(sensorGlucoseDrawn.getAsBoolean());

            // The time-in-range page shows the above, below and in-range shares of the sensor
            // glucose readings that the graph holds.
            ((ViewPager) home.get().findViewById(R.id.home_pager)).setCurrentItem(1, false);
            View timeInRange = home.get().findFragment(HomePage2Fragment.class).getView();
            Supplier<String> shown = () -> ((TextView) timeInRange.findViewById(R.id.above_range_value_in_units_text_view)).getText()
                    + " " + ((TextView) timeInRange.findViewById(R.id.below_range_value_in_units_text_view)).getText()
                    + " " + ((TextView) timeInRange.findViewById(R.id.in_range_value_in_units_text_view)).getText();
            Supplier<String> fromGraph = () -> {
                TimeInRangeStatistics shares = TimeInRangeStatisticsCalculator.calculate(graph.getGraphView().getDataAdapter()
                        .getDataPoints().stream().filter(point -> point.getType() == GraphEventType.VALID_SG_EVENT)
                        .map(point -> ((GlucoseRecord) point.getExtra()).sgValue).collect(Collectors.toList()));
                return shares.getSgAbovePercent() + "% " + shares.getSgBelowPercent() + "% " + shares.getSgInRangePercent() + "%";
            };
            AppStartTest.advance(clock, 30, () -> shown.get().equals(fromGraph.get()));
            assertEquals(fromGraph.get(), shown.get());
            home.pause().stop().destroy();
        } finally {
            server.stop();
        }
    }

    /** The stand-in's annunciation is posted on the sounding pump channel; a swipe-away silences it. */
    @Test
    public void standInsAlarmIsNotifiedWithSoundAndDismissed() throws Exception {
        startWithPairedStandIn();
        NotificationManager notifications = application.getSystemService(NotificationManager.class);

        Notification alarm = shadowOf(notifications).getNotification(ALARM_NOTIFICATION_ID);
        assertNotNull("The alarm was not notified", alarm);
        assertEquals(NotificationChannelType.PUMP_NOTIFICATION.provideChannel(application, notifications).getId(),
                alarm.getChannelId());
        assertNotNull(notifications.getNotificationChannel(alarm.getChannelId()).getSound());

        // The dismiss receiver is one for the process; Robolectric gives each test a new
        // Application, so it is registered again with this one.
        Class<?> receiverClass = Class.forName("app.notification.NotificationDismissReceiver");
        Method instance = receiverClass.getDeclaredMethod("getInstance");
        instance.setAccessible(true);
        Object receiver = instance.invoke(null);
        Field registered = receiverClass.getDeclaredField("registered");
        registered.setAccessible(true);
        registered.set(receiver, false);
        Method register = receiverClass.getDeclaredMethod("register", android.content.Context.class);
        register.setAccessible(true);
        register.invoke(receiver, application);

        alarm.deleteIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(notifications).getNotification(ALARM_NOTIFICATION_ID));
    }

    /**
     * The app has started (StartRunner); WorkerService is created and pairs the simulated pump,
     * the pump notification options are saved and the set-up ends on the home screen, as the
     * set-up screens do. The stand-in's status then comes through the pump data exchange that
     * WorkerService's PumpDataManager runs once the pump is connected.
     */
    private void startWithPairedStandIn() throws Exception {
        worker = AppStartTest.pairStandIn(application, clock);

        LansaLiaManager setup = AppComponents.INSTANCE.getBlComponent().getAppSetup();
        setup.saveNotificationOptions(new PumpNotificationOptions());
        setup.setStep(LansaLiaStep.HOME_SCREEN, true);

        NotificationManager notifications = application.getSystemService(NotificationManager.class);
        AppStartTest.advance(clock, 30, () -> shadowOf(notifications).getNotification(ALARM_NOTIFICATION_ID) != null);
    }

    /** The screen started next; the splash screen's timers run on the test clock. */
    private Intent nextStartedActivity() throws InterruptedException {
        AppStartTest.advance(clock, 10, () -> shadowOf(application).peekNextStartedActivity() != null);
        return shadowOf(application).getNextStartedActivity();
    }
}
