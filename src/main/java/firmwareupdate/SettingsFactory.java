/*
 * Creates StoreLastFirmwareUpdateCommandUseCase from a Repository. ContextFactory passes it into
 * ObtainCommandUseCase, which pairs it with the command procedure.
 */
package firmwareupdate;

import dagger.internal.Factory;
import javax.inject.Provider;
import storage.Repository;

public final class SettingsFactory implements Factory<StoreLastFirmwareUpdateCommandUseCase> {

    private final Provider<Repository> sourceProvider;

    public SettingsFactory(Provider<Repository> sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    @Override
    public StoreLastFirmwareUpdateCommandUseCase get() {
        return provide(sourceProvider.get());
    }

    public static SettingsFactory create(Provider<Repository> sourceProvider) {
        return new SettingsFactory(sourceProvider);
    }

    /**
     * Each call wraps the supplied repository in a new use case, passing the repository as is.
     */
    public static StoreLastFirmwareUpdateCommandUseCase provide(Repository source) {
        return new StoreLastFirmwareUpdateCommandUseCase(source);
    }
}
