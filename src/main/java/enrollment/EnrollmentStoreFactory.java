/*
 * Dagger factory for EnrollmentStore: one shared factory whose create and get return a new, empty
 * store on every call.
 */
package enrollment;

import dagger.internal.Factory;

public final class EnrollmentStoreFactory implements Factory<EnrollmentStore> {

    /**
     * The holder class is initialized on first access, so the factory instance is built lazily and
     * only once.
     */
    private static final class SingletonHolder {
        private static final EnrollmentStoreFactory instance = new EnrollmentStoreFactory();

        static EnrollmentStoreFactory getInstance() {
            return instance;
        }
    }

    public static EnrollmentStoreFactory getInstance() {
        return EnrollmentStoreFactory.SingletonHolder.getInstance();
    }

    public static EnrollmentStore create() {
        return new EnrollmentStore();
    }

    @Override
    public EnrollmentStore get() {
        return create();
    }
}
