package com.pririrex.minimed.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.pririrex.diabetes.minimedmobile.us.R;
import com.pririrex.minimed.ui.menu.MainMenuActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.pririrex.minimed.AppStartTest;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The home screen under the Application of the manifest (started as AppStartTest starts it), injected by the app's own components.
 */
@RunWith(AppStartTest.StartRunner.class)
public class ScreensHomeTest {

    private static final String APPLICATION = "com.pririrex.minimed.BleConnectApplication";

    /** Skipped, with the reason, while the app's start chain is still kept out of the build. */
    @BeforeClass
    public static void appIsBuilt() {
        boolean built;
        try {
            Class.forName(APPLICATION, false, ScreensHomeTest.class.getClassLoader());
            built = true;
        } catch (ClassNotFoundException | LinkageError e) {
            built = false;
        }
        assumeTrue(APPLICATION + " is still kept out of the build (pom.xml)", built);
    }

    /** Two pages, status first, then time in range, whose menu button opens the main menu. */
    @Test
    public void homeShowsStatusThenTimeInRangeWhichOpensTheMainMenu() {
        Application app = RuntimeEnvironment.getApplication();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = home.findViewById(R.id.home_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertNotNull(home.findFragment(HomePage1Fragment.class));

        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        HomePage2Fragment timeInRange = home.findFragment(HomePage2Fragment.class);
        assertNotNull(timeInRange);
        shadowOf(app).clearNextStartedActivities();
        timeInRange.getView().findViewById(R.id.main_menu_call_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainMenuActivity.class.getName(), next.getComponent().getClassName());
    }
}
