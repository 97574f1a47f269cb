/*
 * Exposes FirmwareUpdateEngineImpl as FirmwareUpdateEvents through the module's toEngineView
 * method. It mirrors ClientFactory, which maps the same engine type to FotaSession.
 */
package firmwareupdate;

import app.di.controller.FirmwareUpdateEvents;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PageSourceFactory implements Factory<FirmwareUpdateEvents> {

    private final FirmwareUpdateProvidersModule module;
    private final Provider<FirmwareUpdateEngineImpl> source;

    public PageSourceFactory(FirmwareUpdateProvidersModule module, Provider<FirmwareUpdateEngineImpl> source) {
        this.module = module;
        this.source = source;
    }

    @Override
    public FirmwareUpdateEvents get() {
        return provide(module, source.get());
    }

    public static PageSourceFactory create(FirmwareUpdateProvidersModule module, Provider<FirmwareUpdateEngineImpl> source) {
        return new PageSourceFactory(module, source);
    }

    public static FirmwareUpdateEvents provide(FirmwareUpdateProvidersModule instance, FirmwareUpdateEngineImpl source) {
        // If toEngineView returns null, checkNotNullFromProvides throws a NullPointerException
        // instead of passing null to whatever injects FirmwareUpdateEvents.
        return Preconditions.checkNotNullFromProvides(instance.toEngineView(source));
    }
}
