package com.pririrex.minimed.ui.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.pririrex.diabetes.minimedmobile.us.R;
import com.pririrex.minimed.AppStartTest;
import com.pririrex.minimed.data.repository.dbflow.keyvalue.KeyValueDBFlowRepository;
import com.pririrex.minimed.service.DiagnosticLogsService;
import com.pririrex.minimed.service.WorkerService;
import com.pririrex.minimed.ui.lansalia.Intro1Activity;
import com.pririrex.minimed.ui.menu.logs.DiagnosticLogsActivity;
import com.pririrex.minimed.ui.misc.ChangeSignInEditUserConsentActivity;
import com.pririrex.minimed.ui.misc.UserConsentErrorActivity;

import app.injection.AppComponents;
import auth.AuthService;
import com.pririrex.minimed.bl.appsetup.LansaLiaStep;
import com.pririrex.minimed.bl.gdpr.navigation.CountrySelectionAction;
import com.pririrex.minimed.bl.configmonitor.DeviceConfigurationMonitor;
import consent.ValidationPhase;
import gdpr.GdprFacade;
import io.reactivex.Completable;
import java.util.concurrent.TimeUnit;
import org.slf4j.LoggerFactory;
import stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The main menu's jobs (diagnostic logs, delete the current user) run through the screens the
 * menu opens, under the Application of the manifest, injected by the app's own components.
 */
@RunWith(AppStartTest.StartRunner.class)
public class ScreensMenuJobsTest {

    private static final String APPLICATION = "com.pririrex.minimed.BleConnectApplication";
    private static final long TIMEOUT_MS = 10_000;
    private static final String CONSENTS_VALIDATED = "KEY_USER_CONSENTS_VALIDATION_PERFORMED";

    @BeforeClass
    public static void appIsBuilt() {
        boolean built;
        try {
            Class.forName(APPLICATION, false, ScreensMenuJobsTest.class.getClassLoader());
            built = true;
        } catch (ClassNotFoundException | LinkageError e) {
            built = false;
        }
        assumeTrue(APPLICATION + " is still kept out of the build (pom.xml)", built);
    }

    private final Application app = RuntimeEnvironment.getApplication();

    /** Export, confirmed in its dialog, runs in DiagnosticLogsService and the screen reports it done. */
    @Test
    public void diagnosticLogsExportConfirmedIsDoneByTheService() throws Exception {
        ActivityController<DiagnosticLogsActivity> screen = Robolectric.buildActivity(DiagnosticLogsActivity.class).setup();
        Activity logs = screen.get();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(app).clearStartedServices();

        logs.findViewById(R.id.diagnostic_logs_screen_export_root_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull("no export dialog", dialog);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull("the export started no service", started);
        assertEquals(DiagnosticLogsService.class.getName(), started.getComponent().getClassName());
        assertEquals("export", started.getAction());
        ServiceController<DiagnosticLogsService> service = Robolectric.buildService(DiagnosticLogsService.class, started).create();
        try {
            service.startCommand(0, 1);
            TextView status = logs.findViewById(R.id.diagnostic_logs_screen_export_status_label);
            long end = System.currentTimeMillis() + TIMEOUT_MS;
            while (status.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertEquals(app.getString(R.string.BC_STATUS_EXPORT_SUCCESSFUL), status.getText().toString());
        } finally {
            service.destroy();
            screen.pause().stop().destroy();
        }
    }

    /** With no user signed in (and the EULA not passed), upload is disabled while export stays open. */
    @Test
    public void diagnosticLogsUploadIsRefusedWhileSignedOut() throws Exception {
        ActivityController<DiagnosticLogsActivity> screen = Robolectric.buildActivity(DiagnosticLogsActivity.class).setup();
        try {
            Activity logs = screen.get();
            settle();

            // A disabled row takes no tap (View.performClick itself ignores the enabled state).
            assertFalse(logs.findViewById(R.id.diagnostic_logs_screen_upload_root_view).isEnabled());
            assertFalse(logs.findViewById(R.id.diagnostic_logs_screen_upload_button).isEnabled());
            assertTrue(logs.findViewById(R.id.diagnostic_logs_screen_export_root_view).isEnabled());
        } finally {
            screen.pause().stop().destroy();
        }
    }

    /**
     * Upload, by a user signed in through the app's auth service, past the EULA, with consents
     * validated: DiagnosticLogsService sends the logs through the upload client and the stub
     * server holds them.
     */
    @Test
    public void diagnosticLogsUploadReachesTheServer() throws Exception {
        StubServer server = AppStartTest.startStubServer();
        app.component2.AppComponent bl = AppComponents.INSTANCE.getBlComponent();
        AuthService auth = bl.getAuthService();
        ActivityController<DiagnosticLogsActivity> screen = null;
        try {
            signIn(bl);
            bl.getAppSetup().setStep(LansaLiaStep.GETTING_STARTED, true);
            LoggerFactory.getLogger("ScreensMenuJobsTest").info("A record for the upload.");

            screen = Robolectric.buildActivity(DiagnosticLogsActivity.class).setup();
            Activity logs = screen.get();
            settle();
            shadowOf(app).clearStartedServices();
            View upload = logs.findViewById(R.id.diagnostic_logs_screen_upload_root_view);
            assertTrue("upload stays disabled for a signed-in user", upload.isEnabled());
            upload.performClick();
            Intent started = shadowOf(app).getNextStartedService();
            assertEquals("upload", started.getAction());
            ServiceController<DiagnosticLogsService> service = Robolectric.buildService(DiagnosticLogsService.class, started).create();
            try {
                service.startCommand(0, 1);
                String stored = "[]";
                long end = System.currentTimeMillis() + TIMEOUT_MS;
                while (stored.equals("[]") && System.currentTimeMillis() < end) {
                    shadowOf(Looper.getMainLooper()).idle();
                    Thread.sleep(100);
                    try (java.io.InputStream in = new java.net.URL(server.getBaseUrl() + "/_stub/uploads/diagnostic-log").openStream()) {
                        stored = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
                    }
                }
                assertEquals("[1]", stored);
            } finally {
                service.destroy();
            }
        } finally {
            if (screen != null) {
                screen.pause().stop().destroy();
            }
            await(auth.signOut());
            server.stop();
        }
    }

    /**
     * Signs a user in through the app's own discovery, country selection and auth service, and
     * validates the consents as the consent screen does, on a device with a secure screen lock and a
     * validated network (the screens check both).
     */
    private void signIn(app.component2.AppComponent bl) throws InterruptedException {
        AppStartTest.secureLockAndNetwork(app);
        assertEquals(DeviceConfigurationMonitor.ConfigurationStatus.SUPPORTED, AppStartTest.awaitDeviceSupported());
        // No sign-in screen here: without the app's listener the SDK signs the user in by itself.
        com.ca.mas.foundation.MAS.setAuthenticationListener(null);
        GdprFacade gdpr = bl.getCommandRepository();
        await(gdpr.performDiscovery()
                .andThen(gdpr.applyCountrySelection(CountrySelectionAction.fromDeducedLoggedInUserInfo("US", "US")))
                .andThen(bl.getAuthService().signIn())
                .andThen(gdpr.updateUserConsents())
                .andThen(gdpr.onValidationPhase(ValidationPhase.COMPLETED)));
    }

    /** Runs the chain, letting what it hands to the main looper run, until it ends. */
    private static void await(Completable chain) {
        io.reactivex.observers.TestObserver<Void> observer = chain.test();
        long end = System.currentTimeMillis() + 20_000;
        while (observer.completions() == 0 && observer.errorCount() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
        }
        if (observer.errorCount() > 0) {
            throw new AssertionError(observer.errors().get(0));
        }
        observer.assertComplete();
    }

    /**
     * Change sign-in from the sync screen to a new account: the user follows the region page's
     * registration link, creates the account on the server's registration page and signs in with it
     * through the app's single sign-on (the app's authentication listener asked, the login page, the
     * redirect handed back to the change sign-in screen); agreeing to the EULA (confirmed) opens the
     * consent screen, whose check finds the new account's consents unanswered: the consent-needed
     * notice leads to the server's consent page, where the user accepts all, and the sync screen
     * shows the new account.
     */
    @Test
    public void changeSignInToANewAccountEndsOnTheSyncScreenWithIt() throws Exception {
        StubServer server = AppStartTest.startStubServer();
        app.component2.AppComponent bl = AppComponents.INSTANCE.getBlComponent();
        java.util.List<ActivityController<?>> screens = new java.util.ArrayList<>();
        try {
            signIn(bl);
            bl.getAppSetup().setStep(LansaLiaStep.HOME_SCREEN, true);
            // Binding WorkerService hands back its binder, as Android does.
            shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, WorkerService.class),
                    Robolectric.buildService(WorkerService.class).get().onBind(null));
            // The app's authentication listener, as the Application registered it, is asked again.
            for (Object callbacks : (java.util.List<?>) org.robolectric.util.ReflectionHelpers.getField(app, "mActivityLifecycleCallbacks")) {
                if (callbacks instanceof com.pririrex.minimed.MasAuthenticationHandler) {
                    com.ca.mas.foundation.MAS.setAuthenticationListener((com.pririrex.minimed.MasAuthenticationHandler) callbacks);
                }
            }
            putEulaZip(server);
            // Battery optimisation is already off: the EULA screen need not ask for it.
            shadowOf(app.getSystemService(android.os.PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
            ActivityController<SyncToSyvaDorActivity> sync = Robolectric.buildActivity(SyncToSyvaDorActivity.class).setup();
            screens.add(sync);
            shadowOf(app).clearNextStartedActivities();
            sync.get().findViewById(R.id.sync_to_syvador_menu_change_sign_in).performClick();

            ActivityController<ChangeSignInActivity> change = open(ChangeSignInActivity.class, screens);
            WebView web = change.get().findViewById(R.id.web_view);
            long end = System.currentTimeMillis() + TIMEOUT_MS;
            while (shadowOf(web).getLastLoadedUrl() == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertNotNull("no region selection page", shadowOf(web).getLastLoadedUrl());
            shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                    AppStartTest.request(Uri.parse(AppStartTest.link(shadowOf(web).getLastLoadedUrl(), "option=register"))));
            AppStartTest.submitPage(web, "/app/registration", "username=second-user");
            AppStartTest.singleSignOn(app, change);

            ActivityController<ChangeSignInEulaActivity> eula = open(ChangeSignInEulaActivity.class, screens);
            View agree = eula.get().findViewById(R.id.eula_screen_agree_button);
            end = System.currentTimeMillis() + TIMEOUT_MS;
            while (!agree.isEnabled() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            agree.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
            assertNotNull("no EULA confirmation", dialog);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            open(ChangeSignInUserConsentActivity.class, screens);
            open(UserConsentErrorActivity.class, screens).get().findViewById(R.id.app_notification_button).performClick();
            AppStartTest.submitPage(open(ChangeSignInEditUserConsentActivity.class, screens).get().findViewById(R.id.web_view),
                    "redirect=/app/reconsent", "data-processing=true", "app-analytics=true");
            AppStartTest.awaitFinishing(open(ChangeSignInUserConsentActivity.class, screens).get());
            TextView user = open(SyncToSyvaDorActivity.class, screens).get().findViewById(R.id.sync_to_syvador_menu_signed_in_user_name);
            end = System.currentTimeMillis() + TIMEOUT_MS;
            while (!user.getText().toString().equals("second-user") && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertEquals("second-user", user.getText().toString());
            assertEquals(Boolean.TRUE, new KeyValueDBFlowRepository(new com.google.gson.Gson())
                    .get("KEY_APP_ANALYTIC_CONSENT_ALLOWED", Boolean.class).blockingGet());
        } finally {
            for (ActivityController<?> screen : screens) {
                screen.pause().stop().destroy();
            }
            await(bl.getAuthService().signOut());
            server.stop();
        }
    }

    /**
     * Sync to the cloud now, with the simulated pump paired from the app's start and a user signed
     * in: the user opens sync from the main menu and taps upload now; the backend that WorkerService
     * hosts starts the manual snapshot upload, and the screen shows it uploading, the upload row
     * disabled. The pump's stand-in refuses the history and trace transfer the upload then asks
     * for: each refusal recovers the connection and the exchange tries again on the new link, until
     * the third refused transfer ends the upload as failed (a pump communication error, its
     * diagnostic code sent to the server) and the screen offers upload now again.
     */
    @Test
    public void uploadNowFromTheMainMenuStartsTheManualUpload() throws Exception {
        StubServer server = AppStartTest.startStubServer();
        app.component2.AppComponent bl = AppComponents.INSTANCE.getBlComponent();
        io.reactivex.schedulers.TestScheduler clock = new io.reactivex.schedulers.TestScheduler();
        ServiceController<WorkerService> worker = null;
        java.util.List<ActivityController<?>> screens = new java.util.ArrayList<>();
        try {
            signIn(bl);
            worker = AppStartTest.pairStandIn(app, clock);
            ActivityController<MainMenuActivity> menu = Robolectric.buildActivity(MainMenuActivity.class).setup();
            screens.add(menu);
            shadowOf(app).clearNextStartedActivities();
            menu.get().findViewById(R.id.main_menu_item_sync_to_syvador).performClick();
            SyncToSyvaDorActivity sync = open(SyncToSyvaDorActivity.class, screens).get();
            sync.findViewById(R.id.sync_to_syvador_menu_upload_now).performClick();

            View uploading = sync.findViewById(R.id.sync_to_syvador_menu_uploading_now_label);
            for (long end = System.currentTimeMillis() + TIMEOUT_MS; uploading.getVisibility() != View.VISIBLE
                    && System.currentTimeMillis() < end; ) {
                Thread.sleep(100);
                clock.advanceTimeBy(1, TimeUnit.SECONDS);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(View.VISIBLE, uploading.getVisibility());
            assertFalse(sync.findViewById(R.id.sync_to_syvador_menu_upload_now).isEnabled());

            for (long end = System.currentTimeMillis() + 60_000; uploading.getVisibility() == View.VISIBLE
                    && System.currentTimeMillis() < end; ) {
                Thread.sleep(100);
                clock.advanceTimeBy(1, TimeUnit.SECONDS);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(View.GONE, uploading.getVisibility());
            assertTrue(sync.findViewById(R.id.sync_to_syvador_menu_upload_now).isEnabled());
            com.pririrex.minimed.bl.backend.model.SnapshotUploadStatus status =
                    bl.getAppSetup().observeSnapshotUploadStatus().blockingFirst();
            assertEquals(com.pririrex.minimed.bl.backend.model.SnapshotUploadStatus.State.MANUAL_UPLOAD_FAILED, status.getState());
            assertEquals(com.pririrex.minimed.bl.backend.model.SnapshotUploadFailCause.PUMP_COMMUNICATION_ERROR,
                    status.getFailCauseOptional().get());
            assertTrue(java.nio.file.Files.exists(server.getDataDir().resolve("uploads/diagnostic-code/1.json")));
        } finally {
            for (ActivityController<?> screen : screens) {
                screen.pause().stop().destroy();
            }
            if (worker != null) {
                worker.destroy();
            }
            io.reactivex.plugins.RxJavaPlugins.reset();
            await(bl.getAuthService().signOut());
            server.stop();
        }
    }

    /**
     * Edit user consent after the set-up: Continue on the consent-needed notice opens the consent
     * editor, which loads the server's re-consent page; the user's submit there returns "complete",
     * which opens the change-sign-in consent screen, whose check passes: the sync screen opens.
     */
    @Test
    public void consentNeededLeadsThroughTheServersPageToTheConsentScreen() throws Exception {
        StubServer server = AppStartTest.startStubServer();
        app.component2.AppComponent bl = AppComponents.INSTANCE.getBlComponent();
        java.util.List<ActivityController<?>> screens = new java.util.ArrayList<>();
        try {
            signIn(bl);
            bl.getAppSetup().setStep(LansaLiaStep.HOME_SCREEN, true);
            // Binding WorkerService hands back its binder, as Android does.
            shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, WorkerService.class),
                    Robolectric.buildService(WorkerService.class).get().onBind(null));
            ActivityController<UserConsentErrorActivity> notice = Robolectric.buildActivity(UserConsentErrorActivity.class).setup();
            screens.add(notice);
            shadowOf(app).clearNextStartedActivities();
            notice.get().findViewById(R.id.app_notification_button).performClick();

            WebView web = open(ChangeSignInEditUserConsentActivity.class, screens).get().findViewById(R.id.web_view);
            assertTrue(notice.get().isFinishing());
            AppStartTest.submitPage(web, "redirect=/app/reconsent", "data-processing=true");
            AppStartTest.awaitFinishing(open(ChangeSignInUserConsentActivity.class, screens).get());
            open(SyncToSyvaDorActivity.class, screens);
        } finally {
            for (ActivityController<?> screen : screens) {
                screen.pause().stop().destroy();
            }
            await(bl.getAuthService().signOut());
            server.stop();
        }
    }

    /** Opens the screen the app starts next, which must be the given one. */
    private <T extends Activity> ActivityController<T> open(Class<T> expected, java.util.List<ActivityController<?>> screens)
            throws InterruptedException {
        Intent next = null;
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (next == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(app).getNextStartedActivity();
            Thread.sleep(50);
        }
        assertNotNull(expected.getSimpleName() + " did not open", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        ActivityController<T> screen = Robolectric.buildActivity(expected, next).setup();
        screens.add(screen);
        return screen;
    }

    /** The public EULA the stub server serves (EULA/en.html in eula/EULA.zip). */
    private static void putEulaZip(StubServer server) throws java.io.IOException {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("EULA/en.html"));
            zip.write("<p>EULA</p>".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        java.net.HttpURLConnection put = (java.net.HttpURLConnection) new java.net.URL(
                server.getBaseUrl() + "/_stub/public/eula/EULA.zip").openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        put.getOutputStream().write(bytes.toByteArray());
        assertEquals(200, put.getResponseCode());
    }

    /**
     * Delete user from the sync screen: the delete screen loads the server's account delete page;
     * the user confirms there, the account is gone from the server, and the page's "complete"
     * return tears the user down (consents forgotten) and sends the app back to its first screen.
     */
    @Test
    public void deleteCurrentUserRemovesTheAccountAndReturnsToTheFirstScreen() throws Exception {
        StubServer server = AppStartTest.startStubServer();
        app.component2.AppComponent bl = AppComponents.INSTANCE.getBlComponent();
        java.util.List<ActivityController<?>> screens = new java.util.ArrayList<>();
        try {
            signIn(bl);
            // Binding WorkerService hands back its binder, as Android does.
            shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, WorkerService.class),
                    Robolectric.buildService(WorkerService.class).get().onBind(null));
            KeyValueDBFlowRepository keys = new KeyValueDBFlowRepository(new com.google.gson.Gson());
            assertEquals(Boolean.TRUE, keys.get(CONSENTS_VALIDATED, Boolean.class).blockingGet());
            assertTrue(java.nio.file.Files.exists(server.getDataDir().resolve("user.json")));
            ActivityController<SyncToSyvaDorActivity> sync = Robolectric.buildActivity(SyncToSyvaDorActivity.class).setup();
            screens.add(sync);
            shadowOf(app).clearNextStartedActivities();
            sync.get().findViewById(R.id.sync_to_syvador_menu_delete).performClick();

            WebView web = open(DeleteCurrentUserActivity.class, screens).get().findViewById(R.id.web_view);
            AppStartTest.submitPage(web, "redirect=/mobile/account-delete");
            assertFalse("the account stayed on the server", java.nio.file.Files.exists(server.getDataDir().resolve("user.json")));
            Intent next = null;
            long end = System.currentTimeMillis() + TIMEOUT_MS;
            while (next == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                next = shadowOf(app).getNextStartedActivity();
                Thread.sleep(50);
            }
            assertNotNull("nothing opened after the user was deleted", next);
            assertEquals(Intro1Activity.class.getName(), next.getComponent().getClassName());
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                    next.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            // The next user's consents are validated anew.
            assertNull(keys.get(CONSENTS_VALIDATED, Boolean.class).blockingGet());
        } finally {
            for (ActivityController<?> screen : screens) {
                screen.pause().stop().destroy();
            }
            await(bl.getAuthService().signOut());
            server.stop();
        }
    }

    /** Lets the statuses the presenters subscribe to on the io thread reach the main looper. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
