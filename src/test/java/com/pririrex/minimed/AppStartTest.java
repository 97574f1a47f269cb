package com.pririrex.minimed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import com.pririrex.diabetes.minimedmobile.us.R;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.Sandbox;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import net.openid.appauth.AuthorizationManagementActivity;
import net.openid.appauth.RedirectUriReceiverActivity;
import stubserver.StubServer;

/**
 * The app's start, as Android starts it: the Application named in the manifest is created and its
 * onCreate runs, the launcher activity (the splash screen) opens; on a device without a secure
 * screen lock it shows the start-up message, and once the user has set one up the router sends a
 * first run to the welcome screen; the texts of each screen are printed. This is also the README's start command:
 * {@code mvn -B -q test -Dtest=AppStartTest}.
 */
@RunWith(AppStartTest.StartRunner.class)
public class AppStartTest {

    /**
     * Android creates the manifest's content providers before the Application's onCreate (the
     * app's log and analytics stores are set up by theirs); Robolectric does so only when asked.
     */
    public static class StartRunner extends RobolectricTestRunner {
        public StartRunner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected void beforeTest(Sandbox sandbox, FrameworkMethod method, java.lang.reflect.Method bootstrappedMethod)
                throws Throwable {
            Object environment = ((AndroidSandbox) sandbox).getTestEnvironment();
            environment.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(environment, true);
            super.beforeTest(sandbox, method, bootstrappedMethod);
        }
    }

    private static final String APPLICATION = "com.pririrex.minimed.BleConnectApplication";
    private static final String PACKAGE = "com.pririrex.minimed.ui.lansalia.";
    private static final String LAUNCHER = PACKAGE + "SplashScreenActivity";
    /** The splash screen routes after at least one second; the checks before it run on other threads. */
    private static final long ROUTING_TIMEOUT_MS = 10_000;

    @Test
    @SuppressWarnings("unchecked")
    public void appStartsFromManifestAndShowsFirstScreen() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        assertEquals(APPLICATION, application.getClass().getName());

        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(LAUNCHER);
        ActivityController<? extends Activity> splash = Robolectric.buildActivity(launcher).setup();
        printScreen(splash.get());

        // The device has no secure screen lock yet: the start-up message asks for one.
        Intent message = awaitNextStartedActivity(application);
        assertNotNull("The splash screen opened no next screen", message);
        assertEquals(PACKAGE + "AppStartupMessageActivity", message.getComponent().getClassName());
        splash.pause().stop();
        ActivityController<? extends Activity> messageScreen = Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName(message.getComponent().getClassName()), message).setup();
        printScreen(messageScreen.get());

        // The user sets up a screen lock and comes back to the app: the device is checked against
        // the approved configurations the (stub) server lists, the message closes, and the splash
        // screen's router sends a first run to the welcome screen.
        StubServer server = startStubServer();
        secureLockAndReturn(application, messageScreen);
        splash.restart().resume();

        Intent next = awaitNextStartedActivity(application);
        assertNotNull("The router opened no next screen", next);
        assertEquals(PACKAGE + "WelcomeActivity", next.getComponent().getClassName());
        Activity first = Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
        printScreen(first);
        server.stop();
    }

    /**
     * The user sets up a secure screen lock on a validated network and comes back to the app: the
     * start-up message screen closes.
     */
    public static void secureLockAndReturn(Application application, ActivityController<? extends Activity> messageScreen)
            throws InterruptedException {
        secureLockAndNetwork(application);
        // The process goes to the background and comes back. ProcessLifecycleOwner follows the
        // activities of the first Application its sandbox created only, so its events are also
        // handed on here (a no-op where it has already moved).
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        messageScreen.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        messageScreen.restart();
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        messageScreen.resume();
        awaitFinishing(messageScreen.get());
    }

    /** The device gets a secure screen lock and a validated network (the app's device check reads both). */
    public static void secureLockAndNetwork(Application application) {
        ConnectivityManager connectivity = application.getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
        shadowOf(application.getSystemService(KeyguardManager.class)).setIsDeviceSecure(true);
    }

    /**
     * The app checks the device anew, as it does on coming back to the foreground (past the check's
     * 800 ms throttle); the status it reaches within 10 s, SUPPORTED once the device is.
     */
    public static com.pririrex.minimed.bl.configmonitor.DeviceConfigurationMonitor.ConfigurationStatus awaitDeviceSupported() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return app.injection.AppComponents.INSTANCE.getUiComponent().getDataComponent().delayedConfigurationCheck()
                .filter(status -> status == com.pririrex.minimed.bl.configmonitor.DeviceConfigurationMonitor.ConfigurationStatus.SUPPORTED)
                .timeout(10, java.util.concurrent.TimeUnit.SECONDS).blockingFirst();
    }

    /**
     * The stub server at the address and with the discovery key that server-config.json names; its
     * approved configurations list this device (Robolectric's model and Android release).
     */
    public static StubServer startStubServer() throws Exception {
        Path data = Files.createTempDirectory("stub-data");
        for (String key : new String[] {"discovery-signing-key.pk8", "discovery-signature-key.txt"}) {
            Files.copy(Paths.get("stubs/server/keys", key), data.resolve(key));
        }
        Files.createDirectories(data.resolve("config/android"));
        Files.write(data.resolve("config/android/whitelist.json"), ("[{\"appVersion\":[\"2.5.*\"],"
                + "\"WHITELIST\":{\"configs\":{\"" + Build.MODEL + "\":[\"" + Build.VERSION.RELEASE + "\"]}},"
                + "\"BLACKLIST\":{\"configs\":{}},\"GRAYLIST\":{\"configs\":{}}}]").getBytes(StandardCharsets.UTF_8));
        return StubServer.start(8089, data);
    }

    public static void awaitFinishing(Activity activity) throws InterruptedException {
        long end = System.currentTimeMillis() + ROUTING_TIMEOUT_MS;
        while (!activity.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertTrue(activity.getClass().getSimpleName() + " stayed open", activity.isFinishing());
    }

    public static Intent awaitNextStartedActivity(Application application) throws InterruptedException {
        long end = System.currentTimeMillis() + ROUTING_TIMEOUT_MS;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(application).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(100);
        }
        return null;
    }

    /**
     * Opens a screen of the set-up package: with no previous screen, the expected one as the
     * launcher opens it; else it waits for the screen that the previous one opens, checks that it
     * is the expected one, closes the previous and opens it. Its texts are printed.
     */
    public static ActivityController<? extends Activity> open(Application application,
            ActivityController<? extends Activity> previous, String expected) throws Exception {
        return open(application, previous, previous == null ? new Intent(application, Class.forName(
                expected.contains(".") ? expected : PACKAGE + expected))
                : awaitNextStartedActivity(application), expected);
    }

    /** As {@link #open(Application, ActivityController, String)}, for the intent the previous screen started. */
    @SuppressWarnings("unchecked")
    public static ActivityController<? extends Activity> open(Application application,
            ActivityController<? extends Activity> previous, Intent next, String expected) throws Exception {
        if (previous != null) {
            String name = previous.get().getClass().getSimpleName();
            assertNotNull(name + " opened no next screen", next);
            assertNotNull(name + " opened " + next, next.getComponent());
            assertEquals(expected.contains(".") ? expected : PACKAGE + expected, next.getComponent().getClassName());
            previous.pause().stop();
            if (previous.get().isFinishing()) {
                previous.destroy();
            }
        }
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup();
        printScreen(screen.get());
        return screen;
    }

    /**
     * The app's single sign-on: AppAuth opens the provider's login page on the single-sign-on
     * screen; the page signs the user in and sends the browser to the app's redirect, which
     * AppAuth hands back to the sign-in screen.
     */
    @SuppressWarnings("unchecked")
    public static void singleSignOn(Application application, ActivityController<? extends Activity> screen)
            throws Exception {
        ActivityController<AuthorizationManagementActivity> appAuth = Robolectric.buildActivity(
                AuthorizationManagementActivity.class, AppStartTest.awaitNextStartedActivity(application)).setup();
        ActivityController<? extends Activity> sso = open(application, appAuth, "SyvadorSingleSignOnActivity");
        WebView page = sso.get().findViewById(R.id.web_view);
        HttpURLConnection login = (HttpURLConnection) new URL(shadowOf(page).getLastLoadedUrl()).openConnection();
        login.setInstanceFollowRedirects(false);
        assertEquals(302, login.getResponseCode());
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                request(Uri.parse(login.getHeaderField("Location")))));
        sso.pause().stop().destroy();
        Robolectric.buildActivity(RedirectUriReceiverActivity.class, AppStartTest.awaitNextStartedActivity(application))
                .create().destroy();
        appAuth.newIntent(AppStartTest.awaitNextStartedActivity(application)).restart().resume();
        ((ActivityController<Activity>) screen).newIntent(AppStartTest.awaitNextStartedActivity(application));
        appAuth.pause().stop().destroy();
    }

    /**
     * The user fills in the form of the stub server's page that the web view was asked to load
     * (its URL holds the path): the form's hidden fields go with the choices given (NAME=VALUE, each
     * an input of the form), and the page's answer, its return URL, goes to the app's web view client.
     */
    public static void submitPage(WebView web, String path, String... choices) throws Exception {
        for (long end = System.currentTimeMillis() + 10_000; !String.valueOf(shadowOf(web).getLastLoadedUrl()).contains(path)
                && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        String url = shadowOf(web).getLastLoadedUrl(), page = fetch(url);
        assertTrue("No page with " + path + ": " + url, url.contains(path));
        java.util.regex.Matcher action = java.util.regex.Pattern.compile("<form method=\"post\" action=\"([^\"]*)\"").matcher(page);
        assertTrue("No form on " + page, action.find());
        StringBuilder form = new StringBuilder();
        java.util.regex.Matcher hidden = java.util.regex.Pattern.compile(
                "<input type=\"hidden\" name=\"([^\"]*)\" value=\"([^\"]*)\">").matcher(page);
        while (hidden.find()) {
            form.append(hidden.group(1)).append('=').append(java.net.URLEncoder.encode(hidden.group(2)
                    .replace("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&"), "UTF-8")).append('&');
        }
        for (String choice : choices) {
            String name = choice.substring(0, choice.indexOf('='));
            assertTrue("No choice " + name + " on " + page, page.contains("name=\"" + name + "\""));
            form.append(name).append('=').append(java.net.URLEncoder.encode(choice.substring(name.length() + 1), "UTF-8")).append('&');
        }
        HttpURLConnection post = (HttpURLConnection) new URL(new URL(url), action.group(1)).openConnection();
        post.setInstanceFollowRedirects(false);
        post.setDoOutput(true);
        post.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
        assertEquals(302, post.getResponseCode());
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request(Uri.parse(post.getHeaderField("Location")))));
    }

    /** The href of the first link on the page at the URL that contains the text. */
    public static String link(String url, String text) throws Exception {
        java.util.regex.Matcher href = java.util.regex.Pattern.compile("href=\"([^\"]*"
                + java.util.regex.Pattern.quote(text) + "[^\"]*)\"").matcher(fetch(url));
        assertTrue("No link with " + text + " on " + url, href.find());
        return href.group(1).replace("&amp;", "&");
    }

    private static String fetch(String url) throws Exception {
        try (java.io.InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The web view's request for the URL, as a click on a link makes it. */
    public static WebResourceRequest request(Uri url) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return url; }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return true; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    /**
     * The simulated pump's delays run on the test clock: it moves on a second at a time until
     * reached (at most the given seconds); on a busy machine the app's own threads may still be at
     * work, so they then get up to 10 s of real time.
     */
    public static void advance(io.reactivex.schedulers.TestScheduler clock, int seconds,
            java.util.function.BooleanSupplier reached) throws InterruptedException {
        for (int second = 0; second < seconds && !reached.getAsBoolean(); second++) {
            Thread.sleep(50);
            clock.advanceTimeBy(1, java.util.concurrent.TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (long end = System.currentTimeMillis() + 10_000; !reached.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * The test clock moves on a second at a time until a screen opens the next one (at most the
     * given seconds); that screen's intent, or null.
     */
    public static Intent awaitNextScreen(Application application, io.reactivex.schedulers.TestScheduler clock,
            int seconds) throws InterruptedException {
        Intent next = null;
        for (int second = 0; second < seconds && next == null; second++) {
            Thread.sleep(100);
            clock.advanceTimeBy(1, java.util.concurrent.TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(application).getNextStartedActivity();
        }
        return next;
    }

    public static void printScreen(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("Screen " + activity.getClass().getSimpleName() + ":");
        for (String text : texts) {
            System.out.println("  " + text);
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    /**
     * The pump's stand-in paired from the app's start: the system creates WorkerService when the
     * app binds it, and WorkerService pairs the simulated pump (the simulation that
     * server-config.json selects), whose delays run on the given test clock. The caller destroys
     * the service and resets RxJavaPlugins.
     */
    public static org.robolectric.android.controller.ServiceController<com.pririrex.minimed.service.WorkerService> pairStandIn(
            Application application, io.reactivex.schedulers.TestScheduler clock) throws InterruptedException {
        clock.advanceTimeTo(System.currentTimeMillis(), java.util.concurrent.TimeUnit.MILLISECONDS);
        io.reactivex.plugins.RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        org.robolectric.android.controller.ServiceController<com.pririrex.minimed.service.WorkerService> worker =
                Robolectric.buildService(com.pririrex.minimed.service.WorkerService.class).create();
        shadowOf(application).setComponentNameAndServiceForBindService(new android.content.ComponentName(application,
                com.pririrex.minimed.service.WorkerService.class), worker.get().onBind(null));
        io.reactivex.subscribers.TestSubscriber<app.association.AssociationEvent> pairing = worker.get().getLifeStateEvents().test();
        for (int second = 0; second < 30 && pairing.completions() + pairing.errorCount() == 0; second++) {
            Thread.sleep(50);
            clock.advanceTimeBy(1, java.util.concurrent.TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // On a busy machine the app's own threads may still be at work: they get real time.
        for (long end = System.currentTimeMillis() + 10_000;
                pairing.completions() + pairing.errorCount() == 0 && System.currentTimeMillis() < end; ) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(app.association.AssociationEvent.AssociationType.CONNECTED,
                pairing.values().get(pairing.valueCount() - 1).type);
        return worker;
    }
}
