package app.notification.ui;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.view.View;

import com.pririrex.diabetes.minimedmobile.us.R;
import com.pririrex.minimed.bl.dataprovider.model.SystemStatus;
import com.pririrex.minimed.bl.notification.NightModeObserverFactory;
import com.pririrex.minimed.ui.util.DefaultCarbConverter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.format.DataVisibility;
import app.format.DateFormatter;
import app.platform.Clock;

/**
 * The pump status notification, built as the UI component builds it, shows the sensor glucose.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ScreensStatusNotificationTest {

    private final Application app = RuntimeEnvironment.getApplication();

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
