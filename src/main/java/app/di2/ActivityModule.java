/*
 * Activity-scoped module that supplies a fixed slide direction and an IconState bound to a
 * main-looper Handler; ProvideTransitionFactory and ProvideUiHandlerFactory read these values.
 */
package app.di2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.pririrex.minimed.ui.home.HomeScreenPresenter;
import com.pririrex.minimed.ui.util.IconState;

public class ActivityModule {
    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    public HomeScreenPresenter.SlideDirection provideTransition() {
        return HomeScreenPresenter.SlideDirection.LEFT_TO_RIGHT;
    }

    /**
     * Each call wraps a new Handler on the main looper, so work posted through it runs on the UI
     * thread whichever thread calls this.
     */
    public IconState provideUiHandler() {
        return new IconState(new Handler(Looper.getMainLooper()));
    }
}
