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
     * Next on the software-ready screen reads the update metadata; with none stored the user is
     * sent to the training screen, whose Next, once the training is acknowledged, opens the
     * pre-update checklist.
     */
    @Test
    public void softwareReadyWithoutMetadataGoesThroughTraining() throws InterruptedException {
        open(R.id.software_ready).findViewById(R.id.button_software_ready_screen_next).performClick();
        assertEquals(R.id.training, awaitDestination(R.id.training));

        View training = shown();
        assertTrue(!training.findViewById(R.id.button_training_screen_next).isEnabled());
        ((android.widget.CheckBox) training.findViewById(R.id.check_box_training_acknowledge)).setChecked(true);
        training.findViewById(R.id.button_training_screen_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(R.id.pre_update_checklist, activity.getNavController().getCurrentDestination().getId());
    }

    /** Try again on the rolled-back update screen starts the update over from the check. */
    @Test
    public void rolledBackUpdateChecksAgain() throws InterruptedException {
        View screen = open(R.id.rollbackUpdate);

        screen.findViewById(R.id.button_rollback_update_screen_try_again).performClick();

        assertEquals(R.id.checkEvreBex, awaitDestination(R.id.checkEvreBex));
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


    /**
     * The whole update on the stand-ins, driven by each screen's own buttons: the tester offers a
     * new version on the simulation setup screen, the check finds it, the package is downloaded
     * and sent to the pump, the pre-update checklist ticked, the package installed and confirmed,
     * and the post-update check on the pump ends in success; the post-update checklist, which
     * completes the update, comes when the user opens the update again.
     */
    @Test
    public void updateWalksFromCheckToSuccess() throws Exception {
        readyForUpdate("3.12.0001");

        java.util.List<String> visited = walk(R.id.softwareUpdateSuccessful);

        AppStartTest.printScreen(activity);
        java.util.List<String> steps = new java.util.ArrayList<>(java.util.Arrays.asList("updateCheck", "downloadAvailable",
                "downloading", "software_ready", "pre_update_checklist", "installOnPump", "continueOnYourPump", "restoringConnection",
                "softwareUpdateSuccessful"));
        steps.removeIf(step -> visited.indexOf(step) < 0);
        assertEquals(visited.toString(), 9, steps.size());
        for (int i = 1; i < steps.size(); i++) {
            assertTrue(visited.toString(), visited.indexOf(steps.get(i - 1)) < visited.indexOf(steps.get(i)));
        }

        // The user goes home; opened again, the update's start finds the post-update stage: the
        // user ticks the post-update checklist, which completes the update.
        shown().findViewById(R.id.button_software_update_successful_screen_next).performClick();
        reopen();
        java.util.List<String> again = walk(R.id.softwareUpdateSuccessful);
        assertEquals(again.toString(), java.util.Arrays.asList("restoringConnection", "postUpdateCheckList", "softwareUpdateSuccessful"),
                again.subList(again.indexOf("restoringConnection"), again.size()));
    }

    /** The tester offers the version the pump already runs: the check finds the pump up to date. */
    @Test
    public void offeredInstalledVersionShowsPumpUpToDate() throws Exception {
        readyForUpdate("3.11.1001");

        java.util.List<String> visited = walk(R.id.pumpUpToDate);

        assertEquals(visited.toString(), "pumpUpToDate", visited.get(visited.size() - 1));
        assertEquals(activity.getString(R.string.FOTA_POPUP_TITLE_PUMP_IS_UP_TO_DATE),
                ((android.widget.TextView) shown().findViewById(R.id.text_view_pump_up_to_date_label)).getText().toString());
    }

    /**
     * The package server refuses the download (the tester's simulated server error): the
     * downloading screen turns to its error page by itself. The user leaves the update; opened
     * again, it finds the unfinished download and shows the failed download, whose try again, with
     * the server answering again, downloads and goes on to checking the download.
     */
    @Test
    public void refusedDownloadShowsDownloadFailedAndTriesAgain() throws Exception {
        refuseDownload();

        reopen();
        java.util.List<String> reopened = walk(R.id.softwareDownloadFailed);
        assertEquals(reopened.toString(), "softwareDownloadFailed", reopened.get(reopened.size() - 1));

        simulate("3.12.0001", false);
        shown().findViewById(R.id.button_software_download_failed_screen_try_again).performClick();
        java.util.List<String> again = walk(R.id.checkingDownload);
        assertTrue(again.toString(), again.indexOf("readyForDownload") >= 0
                && again.indexOf("readyForDownload") < again.indexOf("downloading")
                && again.indexOf("downloading") < again.indexOf("checkingDownload"));
    }

    /**
     * The refused download's error page, with the server answering again: its retry leads through
     * ready for download and downloading to checking the download, without leaving the update.
     */
    @Test
    public void refusedDownloadRetriesFromItsErrorPage() throws Exception {
        refuseDownload();

        simulate("3.12.0001", false);
        shown().findViewById(R.id.button_message_screen_retry).performClick();
        java.util.List<String> again = walk(R.id.checkingDownload);
        assertTrue(again.toString(), again.indexOf("readyForDownload") >= 0
                && again.indexOf("readyForDownload") < again.lastIndexOf("downloading")
                && again.lastIndexOf("downloading") < again.indexOf("checkingDownload"));
    }

    /** The package server refuses the download: the downloading screen shows its error page by itself. */
    private void refuseDownload() throws Exception {
        readyForUpdate("3.12.0001");
        walk(R.id.downloadAvailable);
        simulate("3.12.0001", true);
        walk(R.id.downloading);

        // The transfer starts once the pump is connected, and the server refuses it.
        for (int second = 0; second < 15; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
            Thread.sleep(100);
            clock.advanceTimeBy(1, java.util.concurrent.TimeUnit.SECONDS);
        }
        assertEquals(R.id.downloading, activity.getNavController().getCurrentDestination().getId());
        android.widget.TextView notice = shown().findViewById(R.id.text_view_error_state_title);
        assertTrue(notice.isShown());
        assertEquals(activity.getString(R.string.FOTA_ERROR_TITLE_SOMETHING_WENT_WRONG), notice.getText().toString());
    }

    /**
     * The pump answers the install request with a bolus in progress (the tester's confirmation
     * answer): the checking-pump screen shows that pump error, and cancel opens the install again.
     */
    @Test
    public void pumpRefusingTheInstallShowsItsPumpErrorAndCancelRestartsTheInstall() throws Exception {
        android.app.AlertDialog dialog = pumpErrorOnInstall(
                com.pririrex.minimed.ngpsdk.firmwareupdate.data.api.UpdateConfirmationStatus.BOLUS_IN_PROGRESS,
                R.string.FOTA_PUMP_ERROR_TITLE_BOLUS_IN_PROGRESS);

        dialog.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(R.id.installOnPump, awaitDestination(R.id.installOnPump));
    }

    /**
     * The pump answers with an undefined error: the unknown-error popup's exit clears the stored
     * update and takes the user home.
     */
    @Test
    public void unknownPumpErrorOnInstallExitsHome() throws Exception {
        android.app.AlertDialog dialog = pumpErrorOnInstall(
                com.pririrex.minimed.ngpsdk.firmwareupdate.data.api.UpdateConfirmationStatus.UNDEFINED_ERROR,
                R.string.FOTA_PUMP_ERROR_TITLE_UNKNOWN_ERROR);
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // Only what the popup starts counts.
        }

        dialog.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        String started = null;
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end
                && !com.pririrex.minimed.ui.home.HomeActivity.class.getName().equals(started); Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            started = next == null ? started : next.getComponent().getClassName();
        }
        assertEquals(com.pririrex.minimed.ui.home.HomeActivity.class.getName(), started);
    }

    /**
     * The tester picks the pump's answer to the install request; the update is walked to the
     * checking-pump screen, which shows the pump error popup with the given title.
     */
    private android.app.AlertDialog pumpErrorOnInstall(
            com.pririrex.minimed.ngpsdk.firmwareupdate.data.api.UpdateConfirmationStatus pumpAnswer, int title) throws Exception {
        readyForUpdate("3.12.0001");
        simulate("3.12.0001", false, pumpAnswer);
        try {
            walk(R.id.checkingPump);
            android.app.Dialog dialog = null;
            for (int second = 0; second < 20 && !(dialog instanceof android.app.AlertDialog && dialog.isShowing()); second++) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
                Thread.sleep(100);
                clock.advanceTimeBy(1, java.util.concurrent.TimeUnit.SECONDS);
                dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            }
            assertEquals(activity.getString(title), String.valueOf(shadowOf((android.app.AlertDialog) dialog).getTitle()));
            return (android.app.AlertDialog) dialog;
        } finally {
            simulate("3.12.0001", false);
        }
    }

    /** The download waits while the phone may stop the app in the background: the battery optimisation message. */
    @Test
    public void batteryOptimisationStopsTheDownload() {
        View screen = open(R.id.readyForDownload);

        screen.findViewById(R.id.button_ready_for_download_screen_download).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(R.id.batteryOptimizationEnabledMessage, activity.getNavController().getCurrentDestination().getId());
    }

    /** The main menu's firmware update item opens the update activity when no pump data transfer is running. */
    @Test
    public void mainMenuItemOpensTheUpdate() throws InterruptedException {
        ActivityController<com.pririrex.minimed.ui.menu.MainMenuActivity> menu =
                Robolectric.buildActivity(com.pririrex.minimed.ui.menu.MainMenuActivity.class).setup();
        try {
            menu.get().findViewById(R.id.main_menu_item_firmware_update).performClick();

            Intent next = AppStartTest.awaitNextStartedActivity(RuntimeEnvironment.getApplication());
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            menu.pause().stop().destroy();
        }
    }

    /** The buttons a user presses on each screen of the walk. */
    private static final java.util.Map<Integer, Integer> NEXT = new java.util.HashMap<>();

    static {
        NEXT.put(R.id.checkEvreBex, R.id.button_check_pump_update_screen_next);
        NEXT.put(R.id.downloadAvailable, R.id.button_download_available_screen_next);
        NEXT.put(R.id.pre_update_checklist, R.id.button_pre_update_checklist_screen_proceed);
        NEXT.put(R.id.software_ready, R.id.button_software_ready_screen_next);
        NEXT.put(R.id.readyForDownload, R.id.button_ready_for_download_screen_download);
        NEXT.put(R.id.installOnPump, R.id.button_install_on_pump_screen_next);
        NEXT.put(R.id.continueOnYourPump, R.id.button_continue_on_your_pump_screen_next);
        NEXT.put(R.id.confirmEvreBex, R.id.button_confirm_pump_update_screen_next);
        NEXT.put(R.id.postUpdateCheckList, R.id.button_post_update_checklist_screen_complete);
    }

    private stubserver.StubServer server;
    private ServiceController<com.pririrex.minimed.service.WorkerService> service;
    private final io.reactivex.schedulers.TestScheduler clock = new io.reactivex.schedulers.TestScheduler();

    @After
    public void stopStandIns() {
        if (service != null) {
            service.destroy();
            server.stop();
        }
        io.reactivex.plugins.RxJavaPlugins.reset();
    }

    /**
     * What the update needs before it starts: the user signed in (discovery stored the public
     * files' address and region), Wi-Fi and Bluetooth on, the pump paired, the update service
     * bound, and the tester's simulation offering the given version.
     */
    private void readyForUpdate(String offeredVersion) throws Exception {
        android.app.Application application = RuntimeEnvironment.getApplication();

        java.nio.file.Path data = java.nio.file.Files.createTempDirectory("fota-ui");
        for (String key : new String[] {"discovery-signing-key.pk8", "discovery-signature-key.txt"}) {
            java.nio.file.Files.copy(java.nio.file.Paths.get("stubs/server/keys", key), data.resolve(key));
        }
        java.nio.file.Files.createDirectories(data.resolve("fota"));
        java.nio.file.Files.write(data.resolve("fota/update-paths.json"), ("{\"format_version\":\"1.0\",\"document_revision\":3,"
                + "\"last_updated\":\"2026-12-01\",\"paths\":[{\"src_version\":\"3.11.1001\",\"dst_version\":\"" + offeredVersion + "\","
                + "\"properties\":{\"pump_pairing_required\":false,\"training_required\":false,"
                + "\"pre_update_checklist\":[\"battery_charge\",\"pump_restart\"],"
                + "\"post_update_checklist\":[\"check_basal_bolus_sensor\",\"you_need_to_re_pair\"]}}]}").getBytes(java.nio.charset.StandardCharsets.UTF_8));
        server = stubserver.StubServer.start(0, data);
        com.pririrex.minimed.data.repository.KeyedRepository settings =
                app.injection.AppComponents.INSTANCE.getDataComponent().getSettingsRepository();
        settings.add("KEY_BASE_MINIMED_PUBLIC_URL", server.getBaseUrl() + "/public").blockingGet();
        settings.add("KEY_REGION_FROM_COUNTRY_SELECTION_ACTION", "US").blockingGet();

        android.net.ConnectivityManager connectivity = application.getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkCapabilities wifi = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(android.net.NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(wifi).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(wifi).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), wifi);
        shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(application.getSystemService(android.os.PowerManager.class))
                .setIgnoringBatteryOptimizations(application.getPackageName(), true);

        io.reactivex.plugins.RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        io.reactivex.subscribers.TestSubscriber<?> association = new app.injection.factories.MonitorPumpAssociationUseCase(
                app.injection.AppComponents.INSTANCE.getBlComponent().getConfigHolder(),
                new app.errors.BaseThrowableMapper()).startAssociation().test();
        for (int second = 0; second < 30 && association.completions() + association.errorCount() == 0; second++) {
            Thread.sleep(100);
            clock.advanceTimeBy(1, java.util.concurrent.TimeUnit.SECONDS);
        }
        association.assertComplete();

        service = Robolectric.buildService(com.pririrex.minimed.service.WorkerService.class).create();
        shadowOf(application).setComponentNameAndServiceForBindService(
                new ComponentName(application, com.pririrex.minimed.service.WorkerService.class),
                service.get().onBind(new Intent()));

        simulate(offeredVersion, false);
    }

    /** The tester's simulation setup screen: the version the package server offers, and whether it fails. */
    private static void simulate(String offeredVersion, boolean serverError) {
        simulate(offeredVersion, serverError, com.pririrex.minimed.ngpsdk.firmwareupdate.data.api.UpdateConfirmationStatus.CONFIRMED);
    }

    /** As above, with the pump's answer to the install request picked on the setup screen's list. */
    private static void simulate(String offeredVersion, boolean serverError,
            com.pririrex.minimed.ngpsdk.firmwareupdate.data.api.UpdateConfirmationStatus pumpAnswer) {
        ActivityController<com.pririrex.minimed.fota.testui.FirmwareUpdateSimulationSetupActivity> setup =
                Robolectric.buildActivity(com.pririrex.minimed.fota.testui.FirmwareUpdateSimulationSetupActivity.class).setup();
        ((android.widget.EditText) setup.get().findViewById(R.id.edit_text_available_update_version)).setText(offeredVersion);
        ((android.widget.CheckBox) setup.get().findViewById(R.id.checkbox_simulate_bridarex_exchange_error)).setChecked(serverError);
        ((android.widget.Spinner) setup.get().findViewById(R.id.spinner_update_confirmation_respose)).setSelection(pumpAnswer.ordinal());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        setup.pause().stop().destroy();
    }

    /**
     * Presses each screen's next button until the destination is reached or nothing moves for
     * 20 s; the stand-ins' delays run on the test clock. Returns the screens passed.
     */
    private java.util.List<String> walk(int destination) throws InterruptedException {
        java.util.List<String> visited = new java.util.ArrayList<>();
        long end = System.currentTimeMillis() + 20_000;
        long last = System.currentTimeMillis() + 120_000;
        int pressed = 0;
        while (System.currentTimeMillis() < end && System.currentTimeMillis() < last) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
            int current = activity.getNavController().getCurrentDestination().getId();
            String name = activity.getResources().getResourceEntryName(current);
            if (visited.isEmpty() || !visited.get(visited.size() - 1).equals(name)) {
                visited.add(name);
                end = System.currentTimeMillis() + 20_000;
                pressed = 0;
            }
            if (current == destination) {
                break;
            }
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            if (dialog instanceof android.app.AlertDialog && dialog.isShowing()) {
                // A popup asks the user to confirm (e.g. the pump is on its home screen): OK.
                ((android.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            }
            Integer next = NEXT.get(current);
            if (next != null && pressed == 0) {
                Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
                View screen = host.getChildFragmentManager().getPrimaryNavigationFragment().requireView();
                tickChecklist(screen);
                View button = screen.findViewById(next);
                if (button != null && button.isEnabled()) {
                    button.performClick();
                    pressed++;
                }
            }
            Thread.sleep(100);
            clock.advanceTimeBy(1, java.util.concurrent.TimeUnit.SECONDS);
        }
        return visited;
    }

    /** The user ticks each unticked item of a checklist screen (each row's check box sits in the list's row). */
    private static void tickChecklist(View screen) {
        View box = screen.findViewById(R.id.check_box_checklist_item);
        if (box == null) {
            return;
        }
        android.view.ViewGroup list = (android.view.ViewGroup) box.getParent().getParent();
        for (int i = 0; i < list.getChildCount(); i++) {
            android.widget.CheckBox row = list.getChildAt(i).findViewById(R.id.check_box_checklist_item);
            if (row != null && !row.isChecked()) {
                list.getChildAt(i).performClick();
            }
        }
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

    /** The user leaves the update and opens it again: the main menu's item starts the update activity anew. */
    private void reopen() {
        controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    private View open(int destination) {
        activity.getNavController().navigate(destination);
        return shown();
    }

    /** The view of the screen shown now. */
    private View shown() {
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
