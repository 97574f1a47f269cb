/*
 * Hands out the testing parameters from the getTestingParameters() method of the AppModule given
 * at construction, and rejects a null result through checkNotNullFromProvides.
 */
package app.di4;

import com.pririrex.minimed.data.ParametersForTesting;

/**
 * SyvaDorModule reads its flags from this object: discovery signature validation, certificate
 * pinning and the entry point override.
 */
public final class ParametersForTestingFactory implements dagger.internal.Factory<ParametersForTesting> {
    /**
     * Held as a plain module instance, not a provider, so each get() returns whatever that module
     * reports at the time of the call.
     */
    private final AppModule appComponent;

    public ParametersForTestingFactory(AppModule appComponent) {
        this.appComponent = appComponent;
    }

    public static ParametersForTestingFactory create(AppModule appComponent) {
        return new ParametersForTestingFactory(appComponent);
    }

    public static ParametersForTesting provideParametersForTesting(AppModule appComponent) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(appComponent.getTestingParameters());
    }

    @Override
    public ParametersForTesting get() {
        return provideParametersForTesting(appComponent);
    }
}
