package app.diagnostics;

import com.pririrex.applogs.api.AppLogs;

import ej.d_2;

import ik.a_2;

/**
 * Each get() asks the provider for an AppLogs at that moment and wraps it in a new
 * DiagnosticLogsManagerImpl.
 */
public final class AppLogsFactory implements d_2<DiagnosticLogsManagerImpl> {
    private final a_2<AppLogs> provider;

    public AppLogsFactory(a_2<AppLogs> provider) {
        this.provider = provider;
    }

    public static AppLogsFactory create(a_2<AppLogs> provider) {
        return new AppLogsFactory(provider);
    }

    public static DiagnosticLogsManagerImpl createLogs(AppLogs appLogs) {
        return new DiagnosticLogsManagerImpl(appLogs);
    }

    @Override
    public DiagnosticLogsManagerImpl get() {
        return createLogs(provider.get());
    }
}
