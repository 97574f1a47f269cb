/*
 * Dagger factory for BooleanFlag that has no dependencies, so one shared factory instance serves
 * every caller, while get still returns a new flag each time.
 */
package app.fota;

import dagger.internal.Factory;

public final class PrimaryFactory implements Factory<BooleanFlag> {
    public static PrimaryFactory getInstance() {
        return PrimaryInstanceHolder.getInstance();
    }

    public static BooleanFlag newInstance() {
        return new BooleanFlag();
    }

    @Override
    public BooleanFlag get() {
        return newInstance();
    }

    /**
     * The holder class is initialised, creating the single factory, only when getInstance is first
     * called.
     */
    private static final class PrimaryInstanceHolder {
        private static final PrimaryFactory instance = new PrimaryFactory();

        static PrimaryFactory getInstance() {
            return instance;
        }
    }
}
