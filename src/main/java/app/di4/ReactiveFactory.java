/*
 * Supplies an RxJava Scheduler from the static PumpServiceBindingsModule.provideExecutorScheduler.
 * create() returns one shared factory held in a lazily loaded Holder, while each get() calls the
 * module method again and null-checks the result.
 */
package app.di4;

public final class ReactiveFactory implements dagger.internal.Factory<io.reactivex.Scheduler> {
    public ReactiveFactory() {
    }

    public static ReactiveFactory create() {
        return ReactiveFactory.Holder.getInstance();
    }

    public static io.reactivex.Scheduler provideReactiveInstance() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(PumpServiceBindingsModule.provideExecutorScheduler());
    }

    @Override
    public io.reactivex.Scheduler get() {
        return provideReactiveInstance();
    }

    private static final class Holder {
        private static final ReactiveFactory instance = new ReactiveFactory();

        static ReactiveFactory getInstance(){
            return instance;
        }
    }

}
