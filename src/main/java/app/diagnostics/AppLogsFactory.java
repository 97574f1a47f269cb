/*
 * Dagger factory that produces a new DiagnosticLogsManagerImpl on every get(), taking the AppLogs
 * it wraps from the supplied provider at that moment rather than when the factory is constructed.
 */
package app.diagnostics;

import com.pririrex.applogs.api.AppLogs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppLogsFactory implements Factory<DiagnosticLogsManagerImpl> {
    private final Provider<AppLogs> provider;

    public AppLogsFactory(Provider<AppLogs> provider) {
        this.provider = provider;
    }

    public static AppLogsFactory create(Provider<AppLogs> provider) {
        return new AppLogsFactory(provider);
    }

    /**
     * Direct construction path that skips the provider when an AppLogs is already at hand.
     */
    public static DiagnosticLogsManagerImpl createLogs(AppLogs appLogs) {
        return new DiagnosticLogsManagerImpl(appLogs);
    }

    @Override
    public DiagnosticLogsManagerImpl get() {
        return createLogs(provider.get());
    }
}
