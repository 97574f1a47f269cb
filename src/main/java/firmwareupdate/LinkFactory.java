/*
 * Produces DiscardStoredDataUseCase, which ResultFactory passes into FirmwareUpdateEngineImpl.
 * Unlike the other Repository-based factories here, it also needs an EvreBexStatus.
 */
package firmwareupdate;

import app.di.controller.EvreBexStatus;
import dagger.internal.Factory;
import javax.inject.Provider;
import storage.Repository;

/**
 * Uses both the Repository and EvreBexStatus. EvreBexStatus is the same type ResolverFactory
 * passes to FotaRetryHandler.
 */
public final class LinkFactory implements Factory<DiscardStoredDataUseCase> {

    private final Provider<Repository> sourceProvider;
    private final Provider<EvreBexStatus> clientProvider;

    public LinkFactory(Provider<Repository> sourceProvider, Provider<EvreBexStatus> clientProvider) {
        this.sourceProvider = sourceProvider;
        this.clientProvider = clientProvider;
    }

    @Override
    public DiscardStoredDataUseCase get() {
        // The repository is obtained before the status object, and both are requested anew on
        // every call.
        return provide(sourceProvider.get(), clientProvider.get());
    }

    public static LinkFactory create(Provider<Repository> sourceProvider, Provider<EvreBexStatus> clientProvider) {
        return new LinkFactory(sourceProvider, clientProvider);
    }

    public static DiscardStoredDataUseCase provide(Repository source, EvreBexStatus client) {
        // Returns a new use case per call with no null check, since the value comes from a
        // constructor rather than a module method.
        return new DiscardStoredDataUseCase(source, client);
    }
}
