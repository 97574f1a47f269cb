package com.pririrex.minimed.ui.fota.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.pririrex.diabetes.minimedmobile.us.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The update screens' stateful container: leaving the loading state shows at once, any other
 * change only after its display delay.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // until BleConnectApplication is in the build
public class Fota2StatefulContainerTest {

    @Test
    public void leavingLoadingIsImmediateOtherChangesWait() {
        ContextThemeWrapper context = new ContextThemeWrapper(
                RuntimeEnvironment.getApplication(), R.style.Theme_MaterialComponents_Light);
        StatefulContainer container = new StatefulContainer(context, null);
        container.addView(new TextView(context));

        container.setState(StatefulContainer.STATE_SUCCESS);
        assertEquals(StatefulContainer.STATE_SUCCESS, container.getDisplayedChild());

        container.setState(1);
        assertEquals(StatefulContainer.STATE_SUCCESS, container.getDisplayedChild());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(1, container.getDisplayedChild());
        assertEquals(Integer.valueOf(1), container.getDisplayedState().getValue());
    }
}
