package app.controlpoint;

import dagger.internal.Factory;

public final class KeyExchangeConverterFactory implements Factory<ExchangeControlPoint> {

    public KeyExchangeConverterFactory() {
    }

    @Override
    public ExchangeControlPoint get() {
        return new ExchangeControlPoint();
    }

    public static KeyExchangeConverterFactory create() {
        return new KeyExchangeConverterFactory();
    }
}
