/*
 * Dagger factory for SingleThreadSchedulerProvider. create() returns one shared factory held
 * through a lazily initialised holder class, while each get() builds a new
 * SingleThreadSchedulerProvider.
 */
package app.rx;

public final class SchedulerProviderFactory implements dagger.internal.Factory<SingleThreadSchedulerProvider> {
    public static SchedulerProviderFactory create() {
        return SingletonHolder.INSTANCE;
    }

    public static SingleThreadSchedulerProvider newInstance() {
        return new SingleThreadSchedulerProvider();
    }

    @Override
    public SingleThreadSchedulerProvider get() {
        return newInstance();
    }

    private static final class SingletonHolder {
        private static final SchedulerProviderFactory INSTANCE = new SchedulerProviderFactory();
    }
}
