/*
 * Dagger factory for StubSession. A single shared factory instance comes from a lazily initialized
 * holder class, while each get or create call builds a new StubSession.
 */
package session;

import dagger.internal.Factory;

public final class StubSessionProvider implements Factory<StubSession> {
    public static StubSessionProvider getInstance() {
        return InstanceHolder.getInstance();
    }

    public static StubSession create() {
        return new StubSession();
    }

    @Override
    public StubSession get() {
        return create();
    }

    private static final class InstanceHolder {
        /**
         * The JVM initializes the holder class on the first getInstance call, which creates the
         * shared instance once.
         */
        private static final StubSessionProvider instance = new StubSessionProvider();

        static StubSessionProvider getInstance() {
            return instance;
        }
    }
}
