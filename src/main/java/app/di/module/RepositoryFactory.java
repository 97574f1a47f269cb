package app.di.module;

import app.controlpoint.ExchangeControlPoint;
import app.controlpoint.SecureControlPoint;
import app.service.UuidServiceCommand;
import ej.d_2;
import ej.g_2;
import ik.a_2;

/**
 * Supplies the SecureControlPoint that SecureControlFactory builds from a UuidServiceCommand and
 * an ExchangeControlPoint.
 */
public final class RepositoryFactory implements d_2<SecureControlPoint> {
    private final SecureControlFactory module;
    private final a_2<UuidServiceCommand> uuidServiceCommandProvider;
    private final a_2<ExchangeControlPoint> exchangeControlPointProvider;

    public RepositoryFactory(SecureControlFactory module, a_2<UuidServiceCommand> uuidServiceCommandProvider, a_2<ExchangeControlPoint> exchangeControlPointProvider) {
        this.module = module;
        this.uuidServiceCommandProvider = uuidServiceCommandProvider;
        this.exchangeControlPointProvider = exchangeControlPointProvider;
    }

    @Override
    public SecureControlPoint get() {
        // Both dependencies are resolved per call. The command is fetched before the exchange
        // control point.
        return provideRepository(module, uuidServiceCommandProvider.get(), exchangeControlPointProvider.get());
    }

    public static RepositoryFactory create(SecureControlFactory module, a_2<UuidServiceCommand> uuidServiceCommandProvider, a_2<ExchangeControlPoint> exchangeControlPointProvider) {
        return new RepositoryFactory(module, uuidServiceCommandProvider, exchangeControlPointProvider);
    }

    /**
     * The module instance creates the point, and its return value is passed through g_2.f.
     */
    public static SecureControlPoint provideRepository(SecureControlFactory instance, UuidServiceCommand uuidServiceCommand, ExchangeControlPoint exchangeControlPoint) {
        return g_2.f(instance.createSecureControlPoint(uuidServiceCommand, exchangeControlPoint));
    }
}
