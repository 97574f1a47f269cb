/*
 * Creates GetLastPackageTransferStatusUseCase from a Repository. StateFactory consumes it
 * alongside the discard and store-status use cases.
 */
package firmwareupdate;

import dagger.internal.Factory;
import javax.inject.Provider;
import storage.Repository;

public final class LoaderFactory implements Factory<GetLastPackageTransferStatusUseCase> {

    private final Provider<Repository> sourceProvider;

    public LoaderFactory(Provider<Repository> sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    @Override
    public GetLastPackageTransferStatusUseCase get() {
        return provide(sourceProvider.get());
    }

    public static LoaderFactory create(Provider<Repository> sourceProvider) {
        return new LoaderFactory(sourceProvider);
    }

    /**
     * Can be called without a factory instance, and each call wraps the repository in a new use
     * case.
     */
    public static GetLastPackageTransferStatusUseCase provide(Repository source) {
        return new GetLastPackageTransferStatusUseCase(source);
    }
}
