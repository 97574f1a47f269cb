package app.notification.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.view.View;

import com.pririrex.diabetes.minimedmobile.us.R;
import com.pririrex.minimed.AppStartTest;
import com.pririrex.minimed.bl.configmonitor.DeviceConfigurationMonitor;
import com.pririrex.minimed.bl.dataprovider.model.SystemStatus;
import com.pririrex.minimed.bl.notification.NightModeObserverFactory;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmMeasurement;
import com.pririrex.minimed.data.repository.TypedRepository;
import com.pririrex.minimed.service.WorkerService;
import com.pririrex.minimed.ui.util.DefaultCarbConverter;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import app.format.DataVisibility;
import app.format.DateFormatter;
import app.injection.AppComponents;
import app.platform.Clock;

/**
 * The pump status notification: from the app's start, WorkerService shows the simulated pump's
 * status in it; built as the UI component builds it, it shows the sensor glucose.
 */
@RunWith(AppStartTest.StartRunner.class)
public class ScreensStatusNotificationTest {

    /** The ongoing notification's id, shared by WorkerService's foreground and the status. */
    private static final int STATUS_NOTIFICATION_ID = 7777;

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The device passes its checks (secure lock, validated network, approved by the stub server),
     * WorkerService pairs the simulated pump, and the status notification shows the pump's
     * insulin on board (1.7 U) in place of WorkerService's first placeholder, then the sensor
     * glucose that the app stored from the pump.
     */
    @Test
    public void showsTheStandInsStatusFromTheStart() throws Exception {
        AppStartTest.secureLockAndNetwork(app);
        stubserver.StubServer server = AppStartTest.startStubServer();
        TestScheduler clock = new TestScheduler();
        ServiceController<WorkerService> worker = null;
        try {
            assertEquals(DeviceConfigurationMonitor.ConfigurationStatus.SUPPORTED, AppStartTest.awaitDeviceSupported());
            worker = AppStartTest.pairStandIn(app, clock);
            NotificationManager notifications = app.getSystemService(NotificationManager.class);
            AppStartTest.advance(clock, 30, () -> "1.70 U".equals(activeInsulinText(notifications)));

            assertEquals("1.70 U", activeInsulinText(notifications));

            // The stand-in measures once a minute in real time from the app's start (it is made in
            // the Application's onCreate, before the test clock is installed); its first three
            // readings are warm-up and calibration, which show no value. The test clock keeps pace.
            TypedRepository stored = AppComponents.INSTANCE.getDataComponent().getUserRepository();
            String[] expectedAndShown = new String[2];
            for (long end = System.currentTimeMillis() + 360_000; System.currentTimeMillis() < end
                    && !sgStoredAndShown(stored, notifications, expectedAndShown); ) {
                Thread.sleep(1000);
                clock.advanceTimeBy(1, TimeUnit.SECONDS);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertNotNull("no sensor glucose stored", expectedAndShown[0]);
            assertEquals(expectedAndShown[0], expectedAndShown[1]);
        } finally {
            if (worker != null) {
                worker.destroy();
            }
            RxJavaPlugins.reset();
            server.stop();
        }
    }

    /** The insulin on board that the status notification shows, or null while it shows no status. */
    private String activeInsulinText(NotificationManager notifications) {
        Notification shown = shadowOf(notifications).getNotification(STATUS_NOTIFICATION_ID);
        if (shown == null || shown.contentView == null) {
            return null;
        }
        View views = shown.contentView.apply(app, new FrameLayout(app));
        return ((TextView) views.findViewById(R.id.message_active_insulin_value)).getText().toString();
    }

    /**
     * The stored sensor glucose as the notification words it, and the notification's glucose field;
     * true when both agree.
     */
    private boolean sgStoredAndShown(TypedRepository stored, NotificationManager notifications, String[] expectedAndShown) {
        CgmMeasurement measurement = stored.get(CgmMeasurement.class).blockingGet();
        expectedAndShown[0] = measurement == null || measurement.getCgmGlucose() == 0 ? null
                : app.getString(R.string.BC_LABEL_SG_VALUE_AND_UNITS,
                        new DefaultCarbConverter(app).formatSgValue(measurement.getCgmGlucose(), false),
                        app.getString(R.string.BC_UNITS_MG_PER_DL));
        View views = shadowOf(notifications).getNotification(STATUS_NOTIFICATION_ID).contentView.apply(app, new FrameLayout(app));
        expectedAndShown[1] = ((TextView) views.findViewById(R.id.sg_value)).getText().toString();
        return expectedAndShown[0] != null && expectedAndShown[0].equals(expectedAndShown[1]);
    }

    private String sgText(StatusNotificationView view) {
        RemoteViews views = view.getRemoteViewsSingle().blockingGet();
        View shown = views.apply(app, new FrameLayout(app));
        return ((TextView) shown.findViewById(R.id.sg_value)).getText().toString();
    }

    private StatusNotificationView newView() {
        return new StatusNotificationView(app, new DefaultCarbConverter(app),
                NightModeObserverFactory.newInstance(app), new Clock(), new DateFormatter());
    }

    @Test
    public void glucoseIsShownInMmolPerLitre() {
        StatusNotificationView view = newView();

        view.setGlucoseValue(true, true, 180f, SystemStatus.SENSOR_CONNECTED, R.string.BC_UNITS_MMOL_PER_L,
                0, 0, null, DataVisibility.NOTHING);

        assertEquals("10.0 " + app.getString(R.string.BC_UNITS_MMOL_PER_L), sgText(view));
    }

    /** Above the sensor's range the value itself is replaced by the limit text. */
    @Test
    public void aboveUpperLimitShowsTheLimitInsteadOfTheValue() {
        StatusNotificationView view = newView();

        view.setGlucoseValue(true, false, 420f, SystemStatus.SG_ABOVE_UPPER_LIMIT, R.string.BC_UNITS_MG_PER_DL,
                0, 0, null, DataVisibility.NOTHING);

        assertEquals(app.getString(R.string.BC_STATUS_ABOVE_400_MG_DL_NO_LINE_BREAK), sgText(view));
    }
}
