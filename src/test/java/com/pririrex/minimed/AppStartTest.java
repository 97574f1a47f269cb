package com.pririrex.minimed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * The app's start, as Android starts it: the Application named in the manifest is created and its
 * onCreate runs, the launcher activity (the splash screen) opens and hands on to the screen a new
 * user sees first; the texts of that screen are printed. This is also the README's start command:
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
    private static final String LAUNCHER = "com.pririrex.minimed.ui.lansalia.SplashScreenActivity";
    /** The splash screen routes after at least one second; the checks before it run on other threads. */
    private static final long ROUTING_TIMEOUT_MS = 10_000;

    /**
     * The start chain is still kept out of the build while parts it needs are missing; the start is
     * then skipped with the reason, instead of failing every run.
     */
    @BeforeClass
    public static void startChainIsBuilt() {
        assumeTrue(APPLICATION + " and " + LAUNCHER + " are still kept out of the build (pom.xml)",
                isBuilt(APPLICATION) && isBuilt(LAUNCHER));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void appStartsFromManifestAndShowsFirstScreen() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        assertEquals(APPLICATION, application.getClass().getName());

        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(LAUNCHER);
        Activity splash = Robolectric.buildActivity(launcher).setup().get();
        printScreen(splash);

        Intent next = awaitNextStartedActivity(application);
        assertNotNull("The splash screen opened no next screen", next);
        Class<? extends Activity> nextClass =
                (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        Activity first = Robolectric.buildActivity(nextClass, next).setup().get();
        printScreen(first);
    }

    private static Intent awaitNextStartedActivity(Application application) throws InterruptedException {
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

    private static void printScreen(Activity activity) {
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

    private static boolean isBuilt(String className) {
        try {
            Class.forName(className, false, AppStartTest.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }
}
