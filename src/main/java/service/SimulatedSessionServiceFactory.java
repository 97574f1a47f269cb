/*
 * Dagger factory that creates a new SimulatedSessionService on every get, and exposes one shared
 * factory through getInstance.
 */
package service;

/**
 * Factory class for the simulated session service.
 *
 */
public final class SimulatedSessionServiceFactory implements dagger.internal.Factory<SimulatedSessionService> {
    public SimulatedSessionServiceFactory() {
    }

    public static SimulatedSessionServiceFactory getInstance() {
        return InstanceHolder.getInstance();
    }

    public static SimulatedSessionService create() {
        return new SimulatedSessionService();
    }

    @Override
    public SimulatedSessionService get() {
        return create();
    }

    /**
     * INSTANCE is initialised on the first getInstance call, and the JVM's class initialisation
     * makes it a single shared factory.
     */
    private static final class InstanceHolder {
        private static final SimulatedSessionServiceFactory INSTANCE = new SimulatedSessionServiceFactory();

        static SimulatedSessionServiceFactory getInstance() {
            return INSTANCE;
        }
    }
}
