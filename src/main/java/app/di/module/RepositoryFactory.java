/*
 * Supplies SecureControlPoint instances to Dagger: the SecureControlFactory module combines a
 * UuidServiceCommand and an ExchangeControlPoint into the point.
 */
package app.di.module;

import app.controlpoint.ExchangeControlPoint;
import app.controlpoint.SecureControlPoint;
import app.service.UuidServiceCommand;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RepositoryFactory implements Factory<SecureControlPoint> {
    /**
     * Kept as one instance for the factory's life, while the two dependencies come from providers
     * on each get.
     */
    private final SecureControlFactory module;
    private final Provider<UuidServiceCommand> uuidServiceCommandProvider;
    private final Provider<ExchangeControlPoint> exchangeControlPointProvider;

    public RepositoryFactory(SecureControlFactory module, Provider<UuidServiceCommand> uuidServiceCommandProvider, Provider<ExchangeControlPoint> exchangeControlPointProvider) {
        this.module = module;
        this.uuidServiceCommandProvider = uuidServiceCommandProvider;
        this.exchangeControlPointProvider = exchangeControlPointProvider;
    }

    @Override
    public SecureControlPoint get() {
        return provideRepository(module, uuidServiceCommandProvider.get(), exchangeControlPointProvider.get());
    }

    public static RepositoryFactory create(SecureControlFactory module, Provider<UuidServiceCommand> uuidServiceCommandProvider, Provider<ExchangeControlPoint> exchangeControlPointProvider) {
        return new RepositoryFactory(module, uuidServiceCommandProvider, exchangeControlPointProvider);
    }

    /**
     * The module instance creates the point, and its return value is passed through Preconditions.f.
     */
    public static SecureControlPoint provideRepository(SecureControlFactory instance, UuidServiceCommand uuidServiceCommand, ExchangeControlPoint exchangeControlPoint) {
        // A null from createSecureControlPoint makes checkNotNullFromProvides throw
        // NullPointerException instead of returning null.
        return Preconditions.checkNotNullFromProvides(instance.createSecureControlPoint(uuidServiceCommand, exchangeControlPoint));
    }
}
