/*
 * Hands out a new SoftwareDownloadMessenger on every get, through one shared factory object that
 * takes no dependencies.
 */
package di.factories;

import dagger.internal.Factory;

public final class SingletonFactory implements Factory<SoftwareDownloadMessenger> {
    public static SingletonFactory getInstance() {
        return SingletonFactory.SingletonHolder.getInstance();
    }

    @Override
    public SoftwareDownloadMessenger get() {
        return newInstance();
    }

    public static SoftwareDownloadMessenger newInstance() {
        return new SoftwareDownloadMessenger();
    }

    /**
     * The holder class is only initialized the first time getInstance reaches it, and JVM class
     * initialization runs once, so INSTANCE is created lazily and just once.
     */
    private static final class SingletonHolder {
        private static final SingletonFactory INSTANCE = new SingletonFactory();

        static SingletonFactory getInstance() {
            return SingletonHolder.INSTANCE;
        }
    }
}
