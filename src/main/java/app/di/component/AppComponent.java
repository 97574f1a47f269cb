package app.di.component;

import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.PowerManager;

import com.pririrex.minimed.data.ParametersForTesting;
import com.pririrex.minimed.data.utilities.AppForegroundStateProvider;
import com.pririrex.minimed.data.utilities.ScreenLockStateMonitor;

import app.platform.Clock;
import app.platform.EnvironmentInfoProvider;
import app.platform.LocalizedStrings;
import network2.NetworkStateProvider;

/**
 * The returned type, not the getter name, says what each accessor yields. For example,
 * getSettingsStore returns a Clock and getSyvaDorSession returns a NetworkStateProvider.
 */
public interface AppComponent {

    Context getContext();
    ScreenLockStateMonitor getUtilities();
    LocalizedStrings getDataStore();
    Clock getSettingsStore();
    EnvironmentInfoProvider getSessionStore();
    AppForegroundStateProvider getAppForegroundStateProvider();
    NetworkStateProvider getSyvaDorSession();
    NotificationManager getNotificationManager();
    PowerManager getPowerManager();
    ConnectivityManager getConnectivityManager();

    // For testing access
    ParametersForTesting getParametersForTesting();
}
