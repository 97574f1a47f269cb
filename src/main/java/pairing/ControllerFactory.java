/*
 * Dagger factory that hands out a new PairingInstructionsViewModel on every get, through one
 * shared factory instance.
 */
package pairing;

public final class ControllerFactory implements dagger.internal.Factory<PairingInstructionsViewModel> {
    @Override
    public PairingInstructionsViewModel get() {
        return create();
    }

    public static ControllerFactory getInstance() {
        return InstanceHolder.getInstance();
    }

    public static PairingInstructionsViewModel create() {
        return new PairingInstructionsViewModel();
    }

    /**
     * The holder class is initialised only on the first getInstance call, and the JVM's class
     * initialisation makes INSTANCE a single shared factory without explicit locking.
     */
    private static final class InstanceHolder {
        private static final ControllerFactory INSTANCE = new ControllerFactory();

        static ControllerFactory getInstance() {
            return INSTANCE;
        }
    }
}
