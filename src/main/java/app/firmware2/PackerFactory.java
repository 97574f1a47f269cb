/*
 * Dagger factory returning a new FirmwarePacker on every get(); the factory itself is one
 * instance, created on the first getInstance() call through the holder class.
 */
package app.firmware2;

import dagger.internal.Factory;

public final class PackerFactory implements Factory<FirmwarePacker> {
    public static PackerFactory getInstance() {
        return PackerFactoryHolder.getInstance();
    }

    public static FirmwarePacker newPacker() {
        return new FirmwarePacker();
    }

    @Override
    public FirmwarePacker get() {
        return newPacker();
    }

    private static final class PackerFactoryHolder {
        private static final PackerFactory instance = new PackerFactory();

        static PackerFactory getInstance() {
            return instance;
        }
    }
}
