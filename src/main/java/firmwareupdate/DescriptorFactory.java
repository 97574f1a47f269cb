/*
 * Creates GetLastFirmwareUpdateCommandUseCase around a storage Repository, which is pulled from
 * sourceProvider on every get() rather than at construction.
 */
package firmwareupdate;

import dagger.internal.Factory;
import javax.inject.Provider;
import storage.Repository;

public final class DescriptorFactory implements Factory<GetLastFirmwareUpdateCommandUseCase> {

    private final Provider<Repository> sourceProvider;

    public DescriptorFactory(Provider<Repository> sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    @Override
    public GetLastFirmwareUpdateCommandUseCase get() {
        return provide(sourceProvider.get());
    }

    public static DescriptorFactory create(Provider<Repository> sourceProvider) {
        return new DescriptorFactory(sourceProvider);
    }

    /**
     * Can be called without a factory instance, and it wraps the given repository in a new use
     * case each time.
     */
    public static GetLastFirmwareUpdateCommandUseCase provide(Repository source) {
        return new GetLastFirmwareUpdateCommandUseCase(source);
    }
}
