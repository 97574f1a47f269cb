/*
 * Dagger factory returning a new FirmwareResponseUnpacker on every get(); it can reach the
 * package-private constructor because it sits in the same package, and one factory instance is
 * shared through the lazy holder.
 */
package app.firmware2;

import dagger.internal.Factory;

public final class UnpackerFactory implements Factory<FirmwareResponseUnpacker> {
    public static UnpackerFactory getInstance() {
        return UnpackerFactoryHolder.getInstance();
    }

    public static FirmwareResponseUnpacker newUnpacker() {
        return new FirmwareResponseUnpacker();
    }

    @Override
    public FirmwareResponseUnpacker get() {
        return newUnpacker();
    }

    private static final class UnpackerFactoryHolder {
        private static final UnpackerFactory instance = new UnpackerFactory();

        static UnpackerFactory getInstance() {
            return instance;
        }
    }
}
