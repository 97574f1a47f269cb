/*
 * Dagger Factory that builds a DeleteConfirmUpdateDataUseCase from two providers, one for
 * DeleteUpdateConfirmationStatusUseCase and one for DeleteUpdateStageUseCase. Each get() call asks
 * both providers for an instance and passes them to the use case constructor. Whether those
 * dependencies are shared across calls therefore depends on the providers' scope.
 */
package app.firmwareupdate2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommandFactory implements Factory<DeleteConfirmUpdateDataUseCase> {
    private final Provider<DeleteUpdateConfirmationStatusUseCase> handlerProvider;

    private final Provider<DeleteUpdateStageUseCase> settingsProvider;

    public CommandFactory(Provider<DeleteUpdateConfirmationStatusUseCase> handlerProvider,
            Provider<DeleteUpdateStageUseCase> settingsProvider) {
        this.handlerProvider = handlerProvider;
        this.settingsProvider = settingsProvider;
    }

    public static CommandFactory create(
            Provider<DeleteUpdateConfirmationStatusUseCase> handlerProvider,
            Provider<DeleteUpdateStageUseCase> settingsProvider) {
        return new CommandFactory(handlerProvider, settingsProvider);
    }

    /**
     * Builds the use case directly from ready instances, without providers. get() routes through
     * here, so both paths construct it the same way.
     */
    public static DeleteConfirmUpdateDataUseCase newInstance(
            DeleteUpdateConfirmationStatusUseCase deleteUpdateConfirmationStatusUseCase,
            DeleteUpdateStageUseCase deleteUpdateStageUseCase) {
        return new DeleteConfirmUpdateDataUseCase(deleteUpdateConfirmationStatusUseCase, deleteUpdateStageUseCase);
    }

    @Override
    public DeleteConfirmUpdateDataUseCase get() {
        return newInstance(handlerProvider.get(), settingsProvider.get());
    }
}
