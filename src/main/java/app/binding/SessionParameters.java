/*
 * Holds a CurrentTimeCharacteristicApi and a TimestampHolder that its package-private constructor
 * receives, as a ConnectionBinder that declares no methods itself.
 */
package app.binding;

import connection.ConnectionBinder;
import currenttime.CurrentTimeCharacteristicApi;
import time.TimestampHolder;

public class SessionParameters implements ConnectionBinder {

    private final CurrentTimeCharacteristicApi session;
    private final TimestampHolder clock;

    SessionParameters(CurrentTimeCharacteristicApi session, TimestampHolder clock) {
        this.session = session;
        this.clock = clock;
    }

}
