package com.pririrex.minimed.data.syvador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import app.component2.AppComponent;
import app.injection.AppComponents;

import com.pririrex.appanalytics.job.systemalarm.AppAnalyticsAlarmBroadcastReceiver;
import com.pririrex.appanalytics.job.systemalarm.AppAnalyticsAlarmService;
import com.pririrex.minimed.AppStartTest;
import com.pririrex.minimed.bl.gdpr.navigation.CountrySelectionAction;
import com.pririrex.minimed.service.WorkerService;

import io.reactivex.Completable;
import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import io.reactivex.subscribers.TestSubscriber;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

import stubserver.StubServer;

/**
 * The cloud side from the app's start: the app discovers the stub server's region, applies the
 * country selection, signs the user in through its own auth service, and its uploads reach the
 * stub server, which holds what arrived.
 */
@RunWith(AppStartTest.StartRunner.class)
public class CloudStartUploadTest {

    private final TestScheduler clock = new TestScheduler();
    private StubServer server;
    private ServiceController<WorkerService> worker;

    @After
    public void tearDown() {
        if (worker != null) {
            worker.destroy();
        }
        if (server != null) {
            server.stop();
        }
        RxJavaPlugins.reset();
    }

    /**
     * The sign-in registered the app for push messages; the pump stand-in is paired through
     * WorkerService (which hosts the connection and the sync engine), the periodic message built
     * from the stand-in's data (its insulin on board and battery) goes up, and the analytics recorded
     * so far (encrypted for the cloud, so not read here) go up with the next analytics upload, for
     * the signed-in user.
     */
    @Test
    public void analyticsOfAPairedAppReachTheServerForTheUser() throws Exception {
        AppComponent app = startAndSignIn();
        worker = Robolectric.buildService(WorkerService.class).create();
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).setComponentNameAndServiceForBindService(
                new ComponentName(application, WorkerService.class), worker.get().onBind(null));
        TestSubscriber<app.association.AssociationEvent> pairing = worker.get().getLifeStateEvents().test();
        runUntil(pairing::isTerminated);
        pairing.assertComplete();
        runUntil(() -> fireDueAlarms() && uploaded("periodic") != null);
        String periodic = uploaded("periodic");
        assertNotNull("no periodic message of the pump's data reached the server", periodic);
        assertTrue(periodic, periodic.contains("\"insulinUnits\":1.7") && periodic.contains("\"pumpBatteryLevel\":74"));

        runAnalyticsUploadAlarm();
        runUntil(() -> uploaded("diagnostic-log") != null);
        String stored = uploaded("diagnostic-log");
        assertNotNull("no analytics upload reached the server", stored);
        String user = app.getAuthService().observeUser().blockingGet().getId();
        assertNotNull("no push registration", uploaded("push-registration"));
        assertTrue(stored, stored.contains("\"userId\":\"" + user + "\"") && stored.contains("\"class\":\"LOG\""));
    }

    /** The server has ended the user's session: its 401 to an upload signs the user out of the app. */
    @Test
    public void unauthorizedUploadSignsTheUserOut() throws Exception {
        AppComponent app = startAndSignIn();
        HttpURLConnection end = (HttpURLConnection) new URL(server.getBaseUrl() + "/_stub/sessions").openConnection();
        end.setRequestMethod("DELETE");
        assertTrue(end.getResponseCode() == 200);

        runAnalyticsUploadAlarm();
        runUntil(() -> !app.getAuthService().isAuthenticated());
        assertFalse(app.getAuthService().isAuthenticated());
        assertNull(uploaded("diagnostic-log"));
    }

    /**
     * A push, delivered as Firebase (its stand-in) delivers one, starts the messaging service that
     * the manifest registers; Android runs it, and its handler logs and counts the message.
     */
    @Test
    public void pushReachesTheMessagingService() {
        Application application = RuntimeEnvironment.getApplication();
        java.util.List<String> logged = new java.util.ArrayList<>();
        ch.qos.logback.core.AppenderBase<ch.qos.logback.classic.spi.ILoggingEvent> log = new ch.qos.logback.core.AppenderBase<>() {
            @Override
            protected void append(ch.qos.logback.classic.spi.ILoggingEvent event) {
                logged.add(event.getFormattedMessage());
            }
        };
        ch.qos.logback.classic.Logger handler = (ch.qos.logback.classic.Logger) org.slf4j.LoggerFactory
                .getLogger(com.pririrex.minimed.notification.PushFirebaseMessagingService.class);
        log.setContext(handler.getLoggerContext());
        log.start();
        handler.addAppender(log);
        try {
            assertNotNull(com.google.firebase.messaging.FirebaseMessaging.deliver(application, "cloud",
                    java.util.Collections.singletonMap("event", "sync")));
            Intent started = shadowOf(application).getNextStartedService();
            Robolectric.buildService(com.pririrex.minimed.notification.PushFirebaseMessagingService.class, started)
                    .create().startCommand(0, 1);
            assertEquals(java.util.Collections.singletonList("Push message 1 from cloud received: {event=sync}"), logged);
        } finally {
            handler.detachAppender(log);
        }
    }

    /** From the app's start: discovery, the country selection, sign-in and the consents validated. */
    private AppComponent startAndSignIn() throws Exception {
        clock.advanceTimeTo(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        server = AppStartTest.startStubServer();
        AppComponent app = AppComponents.INSTANCE.getBlComponent();
        Application application = RuntimeEnvironment.getApplication();
        AppStartTest.secureLockAndNetwork(application);

        await(app.getCommandRepository().performDiscovery());
        await(app.getCommandRepository().applyCountrySelection(
                CountrySelectionAction.fromDeducedLoggedInUserInfo("US", "US")));
        // No sign-in screen here: without the app's listener the SDK signs the user in by itself.
        com.ca.mas.foundation.MAS.setAuthenticationListener(null);
        await(app.getAuthService().signIn());
        await(app.getCommandRepository().onValidationPhase(consent.ValidationPhase.COMPLETED));
        return app;
    }

    /**
     * The analytics upload alarm fires: Android hands it to the receiver the manifest names, and
     * runs the service that the receiver starts. (The alarm is sent as AppAnalyticsAlarmScheduler
     * sets it: the analytics components are a process singleton, bound to the first Application
     * of the test JVM, so it is not looked up in this Application's alarms.)
     */
    private void runAnalyticsUploadAlarm() {
        Application application = RuntimeEnvironment.getApplication();
        new AppAnalyticsAlarmBroadcastReceiver().onReceive(application, new Intent("AppAnalyticsAlarmScheduler")
                .setClass(application, AppAnalyticsAlarmBroadcastReceiver.class)
                .putExtra("ALARM_ID_EXTRA_KEY", "PERIODIC_UPLOADING_ALARM_ID"));
        for (Intent started; (started = shadowOf(application).getNextStartedService()) != null; ) {
            if (started.getComponent().getClassName().equals(AppAnalyticsAlarmService.class.getName())) {
                Robolectric.buildService(AppAnalyticsAlarmService.class, started).create().startCommand(0, 1);
                return;
            }
        }
        throw new AssertionError("the analytics upload alarm started no upload");
    }

    /** Fires the app's alarms whose time has come, as Android does (Robolectric only holds them). */
    private boolean fireDueAlarms() {
        ShadowAlarmManager alarms = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class));
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (alarm.getTriggerAtMs() <= SystemClock.elapsedRealtime()) {
                alarms.fireAlarm(alarm);
            }
        }
        return true;
    }

    /** The first upload of a kind, as the stub server hands it back, or null before one arrived. */
    private String uploaded(String kind) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(
                server.getBaseUrl() + "/_stub/uploads/" + kind + "/1").openConnection();
        if (connection.getResponseCode() != 200) {
            return null;
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private void await(Completable completable) throws Exception {
        TestObserver<Void> observer = completable.test();
        runUntil(observer::isTerminated);
        observer.assertComplete();
    }

    /**
     * Moves the app on a second at a time until the awaited state is reached (at most 3 minutes):
     * the stand-in's delays run on the test clock, the app's timers on the main looper's.
     */
    private void runUntil(Check reached) throws Exception {
        for (int second = 0; second < 180 && !reached.holds(); second++) {
            Thread.sleep(100);
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        }
    }

    private interface Check {
        boolean holds() throws Exception;
    }
}
