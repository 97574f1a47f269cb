package app.di4;

/**
 * The factory holds no state, so create() hands every caller the same instance.
 */
public final class ReactiveFactory implements ej.d_2<io.reactivex.b0_2> {
    public ReactiveFactory() {
    }

    public static ReactiveFactory create() {
        return ReactiveFactory.Holder.getInstance();
    }

    public static io.reactivex.b0_2 provideReactiveInstance() {
        return ej.g_2.f(PumpServiceBindingsModule.provideExecutorScheduler());
    }

    @Override
    public io.reactivex.b0_2 get() {
        return provideReactiveInstance();
    }

    /**
     * The nested holder class is initialised on first access, which gives a single instance
     * without explicit locking.
     */
    private static final class Holder {
        private static final ReactiveFactory instance = new ReactiveFactory();

        static ReactiveFactory getInstance(){
            return instance;
        }
    }

}
