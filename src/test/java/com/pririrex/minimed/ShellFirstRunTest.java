package com.pririrex.minimed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import stubserver.StubServer;

/**
 * The first run of a new user, from the app's start on a device with a secure screen lock and a
 * validated network: the router opens the welcome screen, which moves on by itself to the intro
 * screens; their Next buttons lead to sign-in against the stub server.
 */
@RunWith(AppStartTest.StartRunner.class)
public class ShellFirstRunTest {

    private static final String PACKAGE = "com.pririrex.minimed.ui.lansalia.";

    @Test
    public void newUserWalksFromWelcomeThroughIntroScreensToSignIn() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        StubServer server = AppStartTest.startStubServer();
        try {
            ActivityController<? extends Activity> splash = open(application, null, "SplashScreenActivity");
            ActivityController<? extends Activity> message = open(application, splash, "AppStartupMessageActivity");
            AppStartTest.secureLockAndReturn(application, message);
            splash.restart().resume();
            ActivityController<? extends Activity> screen = splash;
            screen = open(application, screen, "WelcomeActivity");
            // The welcome screen moves on by itself after two seconds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            screen = open(application, screen, "Intro1Activity");
            click(screen, com.pririrex.diabetes.minimedmobile.us.R.id.intro1_screen_next_button);
            screen = open(application, screen, "Intro2Activity");
            click(screen, com.pririrex.diabetes.minimedmobile.us.R.id.intro2_screen_next_button);
            screen = open(application, screen, "Intro3Activity");
            click(screen, com.pririrex.diabetes.minimedmobile.us.R.id.intro3_screen_next_button);
            screen = open(application, screen, "SignInActivity");
            // Sign-in runs the discovery against the stub server, then shows the region selection page.
            android.webkit.WebView web = screen.get().findViewById(com.pririrex.diabetes.minimedmobile.us.R.id.web_view);
            long end = System.currentTimeMillis() + 10_000;
            while (shadowOf(web).getLastLoadedUrl() == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(100);
            }
            System.out.println("Region selection: " + shadowOf(web).getLastLoadedUrl());
            assertNotNull("Sign-in loaded no region selection page", shadowOf(web).getLastLoadedUrl());
            screen.pause().stop().destroy();
        } finally {
            server.stop();
        }
    }

    private static void click(ActivityController<? extends Activity> screen, int id) {
        screen.get().findViewById(id).performClick();
    }

    /** Waits for the screen that the previous one opens, checks it is the expected one and opens it. */
    @SuppressWarnings("unchecked")
    private static ActivityController<? extends Activity> open(Application application,
            ActivityController<? extends Activity> previous, String expected) throws Exception {
        Intent next;
        if (previous == null) {
            next = new Intent(application, Class.forName(PACKAGE + expected));
        } else {
            next = AppStartTest.awaitNextStartedActivity(application);
            assertNotNull(previous.get().getClass().getSimpleName() + " opened no next screen", next);
            assertEquals(PACKAGE + expected, next.getComponent().getClassName());
            previous.pause().stop();
            if (previous.get().isFinishing()) {
                previous.destroy();
            }
        }
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup();
        AppStartTest.printScreen(screen.get());
        return screen;
    }
}
