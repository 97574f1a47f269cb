package app.binding;

import currenttime.CurrentTimeCharacteristicApi;
import ej.d_2;
import ik.a_2;
import time.TimestampHolder;

/**
 * Builds a new SessionParameters on every get(); nothing is kept between calls.
 */
public final class SessionParametersFactory implements d_2<SessionParameters> {

    private final a_2<CurrentTimeCharacteristicApi> sessionProvider;
    private final a_2<TimestampHolder> clockProvider;


    public SessionParametersFactory(a_2<CurrentTimeCharacteristicApi> sessionProvider, a_2<TimestampHolder> clockProvider){
        this.sessionProvider = sessionProvider;
        this.clockProvider = clockProvider;
    }

    public static SessionParametersFactory of(a_2<CurrentTimeCharacteristicApi> sessionProvider, a_2<TimestampHolder> clockProvider) {
        return new SessionParametersFactory(sessionProvider, clockProvider);
    }

    /**
     * Static, so a caller that already holds both dependencies can build one without a factory
     * instance.
     */
    public static SessionParameters create(CurrentTimeCharacteristicApi session, TimestampHolder clock) {
        return new SessionParameters(session, clock);
    }

    @Override
    public SessionParameters get() {
        // Both providers are asked again on each call, so each instance uses their values at that
        // moment.
        return create(this.sessionProvider.get(), this.clockProvider.get());
    }

}
