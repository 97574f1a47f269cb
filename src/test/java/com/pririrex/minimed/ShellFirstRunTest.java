package com.pririrex.minimed;

import static com.pririrex.minimed.AppStartTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.PowerManager;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import app.injection.AppComponents;

import com.pririrex.diabetes.minimedmobile.us.R;
import com.ca.mas.foundation.MASUser;
import com.google.gson.Gson;
import com.pririrex.minimed.bl.appsetup.LansaLiaStep;
import com.pririrex.minimed.data.repository.dbflow.keyvalue.KeyValueDBFlowRepository;
import com.pririrex.minimed.ngpsdk.connect.pump.connectionmanager.model.ConnectionState;
import com.pririrex.minimed.service.UserInstructionDownloadingService;
import com.pririrex.minimed.service.WorkerService;
import com.pririrex.minimed.ui.instruction.InstructionActivity;
import com.pririrex.minimed.ui.misc.InvalidAccountTypeActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.time.Duration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import net.openid.appauth.AuthorizationManagementActivity;
import stubserver.StubServer;

/**
 * The first run of a new user, from the app's start on a device with a secure screen lock and a
 * validated network: the router opens the welcome screen, which moves on by itself to the intro
 * screens; their Next buttons lead to sign-in against the stub server, then the EULA, the user
 * consent check (the consents given on the server's page) and getting started, and through the pump set-up screens (a pump without Bluetooth
 * leads to the no-Bluetooth screen) and the pairing of the simulated pump to the home screen; an
 * account that is no patient's is refused.
 */
@RunWith(AppStartTest.StartRunner.class)
public class ShellFirstRunTest {

    private final TestScheduler clock = new TestScheduler();

    @Test
    public void newUserWalksFromTheStartThroughSignInEulaConsentAndPumpPairingToHome() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // The system creates WorkerService, which hosts the pump connection, when the app binds it.
        ServiceController<WorkerService> worker = Robolectric.buildService(WorkerService.class).create();
        shadowOf(application).setComponentNameAndServiceForBindService(
                new ComponentName(application, WorkerService.class), worker.get().onBind(new Intent()));
        shadowOf(application).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE);
        StubServer server = AppStartTest.startStubServer();
        try {
            // The user instructions the server publishes for the user's country.
            Path instructions = Files.createDirectories(server.getDataDir().resolve("public/ifu_v3"));
            Files.write(instructions.resolve("countries_mapping.json"), ("{\"lastUpdated\":\"2026-12-01\","
                    + "\"countries\":[{\"code\":\"US\",\"languages\":[\"en\"]}]}").getBytes(StandardCharsets.UTF_8));
            Files.write(instructions.resolve("languages_mapping.json"), ("{\"lastUpdated\":\"2026-12-01\","
                    + "\"languages\":{\"en\":{\"partNumber\":\"IFU-1\",\"displayName\":\"English\"}}}").getBytes(StandardCharsets.UTF_8));
            Files.write(instructions.resolve("IFU-1.zip"), zip("IFU-1/en/topica11539877817.html", "<p>Instructions</p>"));
            ActivityController<? extends Activity> screen = signIn(application, server, "patient");
            screen = open(application, screen, "EulaActivity");
            // Sign-in started the download of the user instructions: the service runs and ends.
            Intent download = startedServices(application).stream()
                    .filter(s -> s.getComponent().getClassName().equals(UserInstructionDownloadingService.class.getName()))
                    .findFirst().orElse(null);
            assertNotNull("Sign-in started no download of the user instructions", download);
            Service service = Robolectric.buildService(UserInstructionDownloadingService.class, download)
                    .create().startCommand(0, 1).get();
            for (long end = System.currentTimeMillis() + 10_000;
                    !shadowOf(service).isStoppedBySelf() && System.currentTimeMillis() < end; Thread.sleep(100)) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue("The instruction download did not end", shadowOf(service).isStoppedBySelf());
            assertTrue("The user instructions were not downloaded",
                    new File(application.getFilesDir(), "IFU/IFU-1/en/topica11539877817.html").exists());
            // Disagreeing in the EULA's confirmation keeps the user on the EULA; agreeing moves on.
            View agree = screen.get().findViewById(R.id.eula_screen_agree_button);
            for (long end = System.currentTimeMillis() + 10_000; !agree.isEnabled() && System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(100);
            }
            click(screen, R.id.eula_screen_agree_button);
            dialogButton(AlertDialog.BUTTON_NEGATIVE);
            assertNull("Disagreeing opened another screen", shadowOf(application).getNextStartedActivity());
            click(screen, R.id.eula_screen_agree_button);
            dialogButton(AlertDialog.BUTTON_POSITIVE);
            // The new user has answered none of the server's consents: the consent-needed notice's
            // Continue opens the server's consent page, where the user accepts data processing and
            // leaves app analytics unticked; the consent check then passes and the refusal is stored.
            screen = open(application, screen, "UserConsentActivity");
            screen = open(application, screen, "com.pririrex.minimed.ui.misc.UserConsentErrorActivity");
            click(screen, R.id.app_notification_button);
            screen = open(application, screen, "com.pririrex.minimed.ui.misc.EditUserConsentActivity");
            AppStartTest.submitPage(screen.get().findViewById(R.id.web_view), "redirect=/app/reconsent", "data-processing=true");
            screen = open(application, screen, "UserConsentActivity");
            screen = open(application, screen, "GettingStartedActivity");
            assertEquals(Boolean.FALSE, new KeyValueDBFlowRepository(new Gson())
                    .get("KEY_APP_ANALYTIC_CONSENT_ALLOWED", Boolean.class).blockingGet());
            // The screen's instructions button opens the instructions the sign-in downloaded.
            click(screen, R.id.ifu_button);
            ActivityController<InstructionActivity> ifu = Robolectric.buildActivity(InstructionActivity.class,
                    AppStartTest.awaitNextStartedActivity(application)).setup();
            WebView page = ifu.get().findViewById(R.id.instruction_screen_web_view);
            for (long end = System.currentTimeMillis() + 10_000;
                    shadowOf(page).getLastLoadedUrl() == null && System.currentTimeMillis() < end; Thread.sleep(100)) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(Uri.fromFile(new File(application.getFilesDir(), "IFU/IFU-1/en/topica11539877817.html")).toString(),
                    shadowOf(page).getLastLoadedUrl());
            ifu.pause().stop().destroy();
            ShadowAlarmManager.setCanScheduleExactAlarms(true);
            click(screen, R.id.getting_started_screen_get_started_button);
            // A pump without Bluetooth (no Bluetooth symbol, or none of the pumps shown) leads to the
            // no-Bluetooth screen, whose back returns without moving the set-up on. The user's pump
            // shows the symbol; the user picks its type and pairs the simulated pump.
            screen = open(application, screen, "PairPumpCompatibilityActivity");
            noBluetooth(application, screen, R.id.pair_pump_compatibility_screen_no_symbol_button,
                    LansaLiaStep.PAIR_PUMP_COMPATIBILITY);
            click(screen, R.id.pair_pump_compatibility_screen_has_symbol_button);
            screen = open(application, screen, "SelectSolvaVoActivity");
            noBluetooth(application, screen, R.id.select_pump_type_screen_not_one_of_shown_pump_button,
                    LansaLiaStep.SELECT_PUMP_TYPE);
            click(screen, R.id.select_pump_type_screen_ahcl_pump_wrapper);
            // The simulated pump's delays run on a test clock from here on.
            RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
            screen = open(application, screen, "PairPumpActivity");
            Intent paired = AppStartTest.awaitNextScreen(application, clock, 30);
            // On a busy machine the app's own threads may still be at work: they get real time.
            screen = open(application, screen, paired != null ? paired : AppStartTest.awaitNextStartedActivity(application),
                    "PumpPairedActivity");
            // The pump stays connected once the pairing screen has moved on.
            AppStartTest.awaitNextScreen(application, clock, 10);
            assertEquals(ConnectionState.CONNECTED,
                    AppComponents.INSTANCE.getBlComponent().getConfigHolder().observeConnectionState().blockingFirst());
            click(screen, R.id.pump_paired_screen_next_button);
            screen = open(application, screen, "UsingMiniMedConnectActivity");
            click(screen, R.id.using_minimed_connect_screen_ok_button);
            dialogButton(AlertDialog.BUTTON_POSITIVE);
            screen = open(application, screen, "PumpNotificationOptionsActivity");
            click(screen, R.id.pump_notification_options_next_button);
            dialogButton(AlertDialog.BUTTON_POSITIVE);
            Intent home = AppStartTest.awaitNextStartedActivity(application);
            assertNotNull("The notification options opened no next screen", home);
            assertEquals("com.pririrex.minimed.ui.home.HomeActivity", home.getComponent().getClassName());
            assertEquals(LansaLiaStep.HOME_SCREEN, AppComponents.INSTANCE.getBlComponent().getAppSetup().getStep());
            screen.pause().stop().destroy();
        } finally {
            worker.destroy();
            RxJavaPlugins.reset();
            server.stop();
        }
    }

    /** The user backs out of the login page: sign-in is cancelled and the set-up steps back. */
    @Test
    @SuppressWarnings("unchecked")
    public void backingOutOfTheLoginPageStepsBack() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        StubServer server = AppStartTest.startStubServer();
        try {
            ActivityController<Activity> screen = (ActivityController<Activity>) toSignIn(application, server, "patient");
            ActivityController<AuthorizationManagementActivity> appAuth = Robolectric.buildActivity(
                    AuthorizationManagementActivity.class, AppStartTest.awaitNextStartedActivity(application)).setup();
            ActivityController<? extends Activity> sso = open(application, appAuth, "SyvadorSingleSignOnActivity");
            sso.get().onBackPressed();
            sso.pause().stop().destroy();
            appAuth.restart().resume().pause().stop().destroy();
            screen.newIntent(AppStartTest.awaitNextStartedActivity(application));
            open(application, screen, "Intro3Activity");
            assertNull("The user was signed in", MASUser.getCurrentUser());
        } finally {
            server.stop();
        }
    }

    /** An account without the patient role is signed out again and told so. */
    @Test
    public void accountWithoutPatientRoleIsRefused() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        StubServer server = AppStartTest.startStubServer();
        try {
            ActivityController<? extends Activity> screen = signIn(application, server, "carepartner");
            Intent next = AppStartTest.awaitNextStartedActivity(application);
            assertNotNull("Sign-in opened no next screen", next);
            assertEquals(InvalidAccountTypeActivity.class.getName(), next.getComponent().getClassName());
            assertNull("The account stayed signed in", MASUser.getCurrentUser());
            screen.pause().stop().destroy();
        } finally {
            server.stop();
        }
    }

    /**
     * From the app's start to the sign-in screen, where the user picks a country on the server's
     * page and signs in with an account of the role given; the server also publishes the licence.
     * Returns the sign-in screen.
     */
    private static ActivityController<? extends Activity> signIn(Application application, StubServer server, String role)
            throws Exception {
        ActivityController<? extends Activity> screen = toSignIn(application, server, role);
        AppStartTest.singleSignOn(application, screen);
        return screen;
    }

    /** As {@link #signIn}, up to the login page that sign-in opens on the single-sign-on screen. */
    private static ActivityController<? extends Activity> toSignIn(Application application, StubServer server, String role)
            throws Exception {
        shadowOf(application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // The user has taken the app off battery optimisation, as the EULA screen asks.
        shadowOf(application.getSystemService(PowerManager.class))
                .setIgnoringBatteryOptimizations(application.getPackageName(), true);
        Files.write(server.getDataDir().resolve("user.json"), ("{\"sub\":\"user-1\",\"preferred_username\":\"user-1\","
                + "\"country\":\"US\",\"locale\":\"en\",\"roles\":[\"" + role + "\"]}").getBytes(StandardCharsets.UTF_8));
        Files.createDirectories(server.getDataDir().resolve("public/eula"));
        Files.write(server.getDataDir().resolve("public/eula/EULA.zip"), zip("EULA/en.html", "<p>Licence</p>"));

        ActivityController<? extends Activity> splash = open(application, null, "SplashScreenActivity");
        ActivityController<? extends Activity> message = open(application, splash, "AppStartupMessageActivity");
        AppStartTest.secureLockAndReturn(application, message);
        splash.restart().resume();
        ActivityController<? extends Activity> screen = splash;
        screen = open(application, screen, "WelcomeActivity");
        // The welcome screen moves on by itself after two seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        screen = open(application, screen, "Intro1Activity");
        click(screen, R.id.intro1_screen_next_button);
        screen = open(application, screen, "Intro2Activity");
        click(screen, R.id.intro2_screen_next_button);
        screen = open(application, screen, "Intro3Activity");
        click(screen, R.id.intro3_screen_next_button);
        screen = open(application, screen, "SignInActivity");
        // Sign-in runs the discovery against the stub server, then shows its country selection page.
        WebView web = screen.get().findViewById(R.id.web_view);
        for (long end = System.currentTimeMillis() + 10_000;
                shadowOf(web).getLastLoadedUrl() == null && System.currentTimeMillis() < end; Thread.sleep(100)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("Sign-in loaded no country selection page", shadowOf(web).getLastLoadedUrl());
        // The user follows the page's sign-in link: the page opens its return URL, which the web
        // view hands to the app; the app asks the identity provider to sign the user in.
        Uri selection = Uri.parse(AppStartTest.link(shadowOf(web).getLastLoadedUrl(), "option=login"));
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, AppStartTest.request(selection)));
        return screen;
    }

    private static byte[] zip(String entry, String text) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(entry));
            zip.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return bytes.toByteArray();
    }

    private static java.util.List<Intent> startedServices(Application application) {
        java.util.List<Intent> services = new java.util.ArrayList<>();
        for (Intent service; (service = shadowOf(application).getNextStartedService()) != null; ) {
            services.add(service);
        }
        return services;
    }

    /** Waits for the screen's alert dialog and presses one of its buttons. */
    private static void dialogButton(int which) throws InterruptedException {
        long end = System.currentTimeMillis() + 5_000;
        while (!(ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing())
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue("No dialog shown: " + ShadowDialog.getShownDialogs(), dialog != null && dialog.isShowing());
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The button opens the no-Bluetooth screen; back closes it, and the set-up stays at the step. */
    private static void noBluetooth(Application application, ActivityController<? extends Activity> screen, int button,
            LansaLiaStep step) throws Exception {
        click(screen, button);
        ActivityController<? extends Activity> noBluetooth = open(application, screen, "NoBluetoothActivity");
        noBluetooth.get().onBackPressed();
        assertTrue(noBluetooth.get().isFinishing());
        assertEquals(step, AppComponents.INSTANCE.getBlComponent().getAppSetup().getStep());
        noBluetooth.pause().stop().destroy();
        screen.restart().resume();
    }

    private static void click(ActivityController<? extends Activity> screen, int id) {
        screen.get().findViewById(id).performClick();
    }
}
