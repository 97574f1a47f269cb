/*
 * Supplies a DigestProvider by calling the static AppModule.provideEncryptionHelper; it needs no
 * dependencies. create() returns one shared factory, but each get() calls the module method again,
 * so any reuse of the result is up to AppModule.
 */
package app.di4;

import crypto2.DigestProvider;

public final class ConfigFactory implements dagger.internal.Factory<DigestProvider> {
    public ConfigFactory() {
    }

    public static ConfigFactory create() {
        return ConfigFactory.Holder.getInstance();
    }

    public static DigestProvider provideSignatureConfig() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.provideEncryptionHelper());
    }

    @Override
    public DigestProvider get() {
        return provideSignatureConfig();
    }

    /**
     * Holder is initialized on first use, so the shared factory is built lazily, and the JVM's
     * class initialization ensures it is created only once.
     */
    private static final class Holder {
        private static final ConfigFactory instance = new ConfigFactory();

        static ConfigFactory getInstance(){
            return instance;
        }
    }

}
