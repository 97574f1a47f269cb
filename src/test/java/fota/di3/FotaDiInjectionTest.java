package fota.di3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavDestination;
import com.pririrex.diabetes.minimedmobile.us.R;
import com.pririrex.minimed.ui.fota.base.BaseActivity;
import com.pririrex.minimed.ui.fota.base.BaseFragment;
import com.pririrex.minimed.ui.fota.main.MainActivity;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

/**
 * The update screens as the app's own injector reaches them: the Application named in the manifest
 * builds its components, its DispatchingAndroidInjector hands the update MainActivity to the FOTA
 * activity subcomponent, and each update fragment gets its subcomponent and its view model from
 * the activity's injector, on the pump's stand-in the settings file chooses.
 */
@RunWith(com.pririrex.minimed.AppStartTest.StartRunner.class)
public class FotaDiInjectionTest {

    private static final long ROUTING_TIMEOUT_MS = 10_000;

    private ActivityController<MainActivity> controller;

    @BeforeClass
    public static void startChainIsBuilt() {
        assumeTrue("the app's start or the update activity is still kept out of the build (pom.xml)",
                isBuilt("com.pririrex.minimed.BleConnectApplication")
                        && isBuilt("com.pririrex.minimed.ui.fota.main.MainActivity"));
    }

    /**
     * A new update flow starts at the startup check, whose gateway finds no update in progress and
     * sends the user on to the check-pump-update overview: its screen is injected as well.
     */
    @Test
    public void updateFlowStartsAtTheCheckForAnUpdate() throws Exception {
        assertEquals("com.pririrex.minimed.BleConnectApplication", RuntimeEnvironment.getApplication().getClass().getName());
        BaseActivity.setAppInitialized(true);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        assertNotNull(activity.getFactory());

        NavDestination destination = awaitDestinationOtherThan(activity, R.id.startupFotaProcessCheckFragment);
        assertNotNull("the startup check sent the user nowhere", destination);
        assertEquals(R.id.checkEvreBex, destination.getId());
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        BaseFragment shown = (BaseFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertNotNull(shown.getFactory());
    }

    /** The update activity is closed as a user leaves it, so no flow outlives the test. */
    @After
    public void closeUpdateActivity() {
        if (controller != null) {
            controller.pause().stop().destroy();
            BaseActivity.setAppInitialized(false);
        }
    }

    private static NavDestination awaitDestinationOtherThan(MainActivity activity, int id) throws InterruptedException {
        long end = System.currentTimeMillis() + ROUTING_TIMEOUT_MS;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            NavDestination destination = activity.getNavController().getCurrentDestination();
            if (destination != null && destination.getId() != id) {
                return destination;
            }
            Thread.sleep(100);
        }
        return null;
    }

    private static boolean isBuilt(String className) {
        try {
            Class.forName(className, false, FotaDiInjectionTest.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
