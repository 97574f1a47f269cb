/*
 * Dagger Factory for StartConfirmUpdateUseCase, which takes no dependencies. One shared factory
 * instance serves all callers, while get() still creates a new use case each time.
 */
package app.firmwareupdate2;

import dagger.internal.Factory;

public final class ServiceFactory implements Factory<StartConfirmUpdateUseCase> {
    public static ServiceFactory getInstance() {
        return InstanceHolder.getInstance();
    }

    public static StartConfirmUpdateUseCase newInstance() {
        return new StartConfirmUpdateUseCase();
    }

    @Override
    public StartConfirmUpdateUseCase get() {
        return newInstance();
    }

    /**
     * JVM class initialization creates the single factory lazily, on the first getInstance() call.
     */
    private static final class InstanceHolder {
        private static final ServiceFactory instance = new ServiceFactory();

        static ServiceFactory getInstance(
                ) {
            return instance;
        }
    }
}
