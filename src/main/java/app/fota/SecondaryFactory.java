/*
 * Dependency-free Dagger factory for BooleanStateSubject. A single shared factory instance is
 * exposed through getInstance, yet each get call constructs a new subject.
 */
package app.fota;

import dagger.internal.Factory;

public final class SecondaryFactory implements Factory<BooleanStateSubject> {
    public static SecondaryFactory getInstance() {
        return SecondaryInstanceHolder.getInstance();
    }

    public static BooleanStateSubject newInstance() {
        return new BooleanStateSubject();
    }

    @Override
    public BooleanStateSubject get() {
        return newInstance();
    }

    /**
     * The factory instance is created by class initialisation of this holder on the first
     * getInstance call and reused afterwards.
     */
    private static final class SecondaryInstanceHolder {
        private static final SecondaryFactory instance = new SecondaryFactory();

        static SecondaryFactory getInstance() {
            return instance;
        }
    }
}
