package com.pririrex.minimed.ui.fota;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import androidx.fragment.app.Fragment;
import com.pririrex.diabetes.minimedmobile.us.R;
import com.pririrex.minimed.AppStartTest;
import com.pririrex.minimed.ui.fota.base.BaseActivity;
import com.pririrex.minimed.ui.fota.main.MainActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

/**
 * The install and post-update error screens as the app joins them: the update activity from the
 * application's injector, each screen's view model from the update screens' injector map, and the
 * navigator it hands the screen taking the user on through the update graph.
 */
@RunWith(AppStartTest.StartRunner.class)
public class FotaUiFlowTest {

    private ActivityController<MainActivity> controller;

    private MainActivity activity;

    @Before
    public void openUpdateActivity() throws InterruptedException {
        assumeTrue("the update activity is still kept out of the build (pom.xml)",
                isBuilt("com.pririrex.minimed.ui.fota.main.MainActivity"));
        BaseActivity.setAppInitialized(true);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // The startup check routes on its own first; the screens below are opened after it.
        awaitDestination(R.id.checkEvreBex);
    }

    /** The update activity is closed as a user leaves it, so no flow outlives the test. */
    @After
    public void closeUpdateActivity() {
        if (controller != null) {
            controller.pause().stop().destroy();
            BaseActivity.setAppInitialized(false);
        }
    }

    /** A cancelled update, picked on the select-pump-error screen, leads to resuming insulin delivery. */
    @Test
    public void cancelledInstallLeadsToResumingInsulinDelivery() {
        View screen = open(R.id.selectObteTor);

        ((RadioButton) screen.findViewById(R.id.option_button_select_pump_error_screen_update_canceled)).setChecked(true);
        screen.findViewById(R.id.button_select_pump_error_screen_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(R.id.resumeInsulinDelivery, activity.getNavController().getCurrentDestination().getId());
    }

    /**
     * Try again on the update-not-confirmed screen goes back through the install gateway, which
     * finds no install in progress and opens the install-on-pump screen.
     */
    @Test
    public void unconfirmedUpdateTriesTheInstallAgain() throws InterruptedException {
        View screen = open(R.id.updateNotConfirmed);

        screen.findViewById(R.id.button_message_screen_try_again).performClick();

        assertEquals(R.id.installOnPump, awaitDestination(R.id.installOnPump));
    }

    /**
     * Try again after a failed download goes through the download gateway: with no transfer left
     * unfinished and no rollback, it opens the ready-for-download screen.
     */
    @Test
    public void failedDownloadTriesAgainFromReadyForDownload() throws InterruptedException {
        View screen = open(R.id.softwareDownloadFailed);

        screen.findViewById(R.id.button_software_download_failed_screen_try_again).performClick();

        assertEquals(R.id.readyForDownload, awaitDestination(R.id.readyForDownload));
    }

    /** Next on the update-successful screen leaves the flow for the home screen. */
    @Test
    public void successfulUpdateGoesHome() {
        View screen = open(R.id.softwareUpdateSuccessful);

        screen.findViewById(R.id.button_software_update_successful_screen_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(com.pririrex.minimed.ui.home.HomeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The check-for-update screen binds WorkerService (registered with Robolectric here, as the
     * system would bind it): the screen opens with its view model and its connection to the
     * service that hosts the update engine.
     */
    @Test
    public void updateCheckScreenBindsWorkerService() {
        ServiceController<com.pririrex.minimed.service.WorkerService> service =
                Robolectric.buildService(com.pririrex.minimed.service.WorkerService.class).create();
        try {
            shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                    new ComponentName(RuntimeEnvironment.getApplication(), com.pririrex.minimed.service.WorkerService.class),
                    service.get().onBind(new Intent()));
            open(R.id.updateCheck);

            assertEquals(R.id.updateCheck, activity.getNavController().getCurrentDestination().getId());
            assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().size() > 0);
        } finally {
            controller.pause().stop().destroy();
            controller = null;
            BaseActivity.setAppInitialized(false);
            service.destroy();
        }
    }

    /**
     * The re-pair flow's stage, given to the pairing-to-pump instructions screen, reaches the
     * pairing success screen through the one stage the update activity's injector hands them.
     */
    @Test
    public void repairStageReachesThePairingSuccessScreen() {
        android.os.Bundle args = new android.os.Bundle();
        args.putSerializable("progress_stage", com.pririrex.minimed.ui.fota.widget.FotaProgressStage.INSTALL_ON_PUMP);
        activity.getNavController().navigate(R.id.pairingToPumpInitialInstructions, args);
        shadowOf(Looper.getMainLooper()).idle();
        open(R.id.pairingSuccess);

        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        com.pririrex.minimed.ui.fota.pairdevice.pairingsuccess.PairingSuccessFragment shown =
                (com.pririrex.minimed.ui.fota.pairdevice.pairingsuccess.PairingSuccessFragment)
                        host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertEquals(R.string.FOTA_TITLE_INSTALL, shown.pairDeviceFlowStateProvider.getTitleRes());
    }

    /** The gateways decide on a background thread: wait for the destination, or time out. */
    private int awaitDestination(int expected) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        int current;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            current = activity.getNavController().getCurrentDestination().getId();
            if (current == expected) {
                break;
            }
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
        return current;
    }

    private View open(int destination) {
        activity.getNavController().navigate(destination);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment().requireView();
    }

    private static boolean isBuilt(String className) {
        try {
            Class.forName(className, false, FotaUiFlowTest.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
