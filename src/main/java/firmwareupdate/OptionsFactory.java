/*
 * Creates StoreLastPackageTransferStatusUseCase from a Repository. ModelFactory, RecordFactory and
 * StateFactory each request this type, making it the most widely shared Repository-based use case
 * here.
 */
package firmwareupdate;

import dagger.internal.Factory;
import javax.inject.Provider;
import storage.Repository;

public final class OptionsFactory implements Factory<StoreLastPackageTransferStatusUseCase> {

    private final Provider<Repository> sourceProvider;

    public OptionsFactory(Provider<Repository> sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    @Override
    public StoreLastPackageTransferStatusUseCase get() {
        return provide(sourceProvider.get());
    }

    public static OptionsFactory create(Provider<Repository> sourceProvider) {
        return new OptionsFactory(sourceProvider);
    }

    /**
     * Returns a new use case around the given repository on every call.
     */
    public static StoreLastPackageTransferStatusUseCase provide(Repository source) {
        return new StoreLastPackageTransferStatusUseCase(source);
    }
}
