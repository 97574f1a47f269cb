package app.firmwareupdate;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Despite its name, this builds a DiagnosticLogsServiceController from a Context.
 */
public final class ContextBoundProviderFactory implements Factory<DiagnosticLogsServiceController> {
    private final Provider<Context> contextProvider;

    public ContextBoundProviderFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ContextBoundProviderFactory create(Provider<Context> contextProvider) {
        return new ContextBoundProviderFactory(contextProvider);
    }

    public static DiagnosticLogsServiceController newInstance(Context context) {
        return new DiagnosticLogsServiceController(context);
    }

    @Override
    public DiagnosticLogsServiceController get() {
        // A new DiagnosticLogsServiceController per call; nothing is cached.
        return newInstance(contextProvider.get());
    }
}
