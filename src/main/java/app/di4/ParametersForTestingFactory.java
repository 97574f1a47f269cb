package app.di4;

import com.pririrex.minimed.data.ParametersForTesting;

/**
 * SyvaDorModule reads its flags from this object: discovery signature validation, certificate
 * pinning and the entry point override.
 */
public final class ParametersForTestingFactory implements ej.d_2<ParametersForTesting> {
    private final AppModule appComponent;

    public ParametersForTestingFactory(AppModule appComponent) {
        this.appComponent = appComponent;
    }

    public static ParametersForTestingFactory create(AppModule appComponent) {
        return new ParametersForTestingFactory(appComponent);
    }

    public static ParametersForTesting provideParametersForTesting(AppModule appComponent) {
        return ej.g_2.f(appComponent.getTestingParameters());
    }

    @Override
    public ParametersForTesting get() {
        return provideParametersForTesting(appComponent);
    }
}
