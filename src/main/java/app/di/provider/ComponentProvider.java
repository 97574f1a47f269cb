/*
 * Holds the application component in static state so activities and fragments can build their
 * subcomponents. initialize must run before any getComponent or createActivityComponent call.
 */
package app.di.provider;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import app.di2.ActivityModule;
import app.di2.FragmentModule;
import fota.di2.ActivityComponent;
import fota.di2.AppComponent;
import fota.di2.HasActivityComponent;
import fota.di2.PumpGraphSubcomponent;

/**
 * Provider access to the application component.
 */
public final class ComponentProvider {

    private static volatile AppComponent component;
    private static volatile boolean initialized;

    public static void initialize(AppComponent appComponent) {
        initialized = true;
        component = appComponent;
    }

    public static AppComponent getComponent() {
        // Guarded by the flag rather than a null check, so initialize(null) makes this return null
        // instead of throwing.
        if (!initialized) {
            throw new IllegalStateException("ComponentProvider.initialize() was not called");
        }
        return component;
    }

    public static ActivityComponent createActivityComponent(Activity activity) {
        return getComponent().createActivityComponent(new ActivityModule(activity));
    }

    /**
     * Uses the activity's own component rather than the static one, so it does not depend on
     * initialize having run.
     */
    public static PumpGraphSubcomponent createFragmentComponent(HasActivityComponent activity,
                                                                Fragment fragment) {
        return activity.getActivityComponent().createPumpGraphComponent(new FragmentModule(fragment));
    }
}
