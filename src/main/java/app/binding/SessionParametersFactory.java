/*
 * Dagger factory for SessionParameters. It keeps two providers, and on each get() it pulls one
 * value from each and passes them through create to the package-private SessionParameters
 * constructor.
 */
package app.binding;

import currenttime.CurrentTimeCharacteristicApi;
import dagger.internal.Factory;
import javax.inject.Provider;
import time.TimestampHolder;

public final class SessionParametersFactory implements Factory<SessionParameters> {

    private final Provider<CurrentTimeCharacteristicApi> sessionProvider;
    private final Provider<TimestampHolder> clockProvider;


    public SessionParametersFactory(Provider<CurrentTimeCharacteristicApi> sessionProvider, Provider<TimestampHolder> clockProvider){
        this.sessionProvider = sessionProvider;
        this.clockProvider = clockProvider;
    }

    /**
     * A static alternative to the constructor that stores both providers unchanged.
     */
    public static SessionParametersFactory of(Provider<CurrentTimeCharacteristicApi> sessionProvider, Provider<TimestampHolder> clockProvider) {
        return new SessionParametersFactory(sessionProvider, clockProvider);
    }

    public static SessionParameters create(CurrentTimeCharacteristicApi session, TimestampHolder clock) {
        return new SessionParameters(session, clock);
    }

    /**
     * Nothing is cached here, so two get() calls ask both providers again and return two separate
     * SessionParameters objects.
     */
    @Override
    public SessionParameters get() {
        return create(this.sessionProvider.get(), this.clockProvider.get());
    }

}
