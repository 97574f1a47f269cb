/*
 * Dagger factory that creates a new SimulatedAuthorityService on every get, with one shared
 * factory instance.
 */
package service;

/**
 * Factory class for the simulated authority service.
 *
 */
public final class SimulatedAuthorityServiceFactory implements dagger.internal.Factory<SimulatedAuthorityService> {
    public SimulatedAuthorityServiceFactory() {
    }

    public static SimulatedAuthorityServiceFactory getInstance() {
        return InstanceHolder.getInstance();
    }

    public static SimulatedAuthorityService create() {
        return new SimulatedAuthorityService();
    }

    @Override
    public SimulatedAuthorityService get() {
        return create();
    }

    /**
     * Holder-class idiom: INSTANCE is created on the first getInstance call, and class
     * initialisation guarantees that only one factory exists.
     */
    private static final class InstanceHolder {
        private static final SimulatedAuthorityServiceFactory INSTANCE = new SimulatedAuthorityServiceFactory();

        static SimulatedAuthorityServiceFactory getInstance() {
            return INSTANCE;
        }
    }
}
