package app.controlpoint;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PublicKeyExchangerFactory implements Factory<PublicKeyExchanger> {
    private final Provider<SecureControlPoint> secureControlPoint;

    public PublicKeyExchangerFactory(Provider<SecureControlPoint> secureControlPoint) {
        this.secureControlPoint = secureControlPoint;
    }

    @Override
    public PublicKeyExchanger get() {
        return new PublicKeyExchanger(secureControlPoint.get());
    }

    public static PublicKeyExchangerFactory create(Provider<SecureControlPoint> secureControlPoint) {
        return new PublicKeyExchangerFactory(secureControlPoint);
    }
}
