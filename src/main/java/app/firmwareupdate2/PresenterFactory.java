/*
 * Dagger Factory that assembles a HandleConfirmUpdateUseCase from the use cases that store the
 * confirmation status and the update stage, plus an ErrorTypeClassifier. Providers are captured at
 * construction and resolved only in get(), which hands their instances to newInstance in
 * constructor order.
 */
package app.firmwareupdate2;

import app.devices.ErrorTypeClassifier;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PresenterFactory implements Factory<HandleConfirmUpdateUseCase> {
    private final Provider<StoreUpdateConfirmationStatusUseCase> stateProvider;

    private final Provider<StoreUpdateStageUseCase> managerProvider;

    private final Provider<ErrorTypeClassifier> gatewayProvider;

    public PresenterFactory(Provider<StoreUpdateConfirmationStatusUseCase> stateProvider,
            Provider<StoreUpdateStageUseCase> managerProvider,
            Provider<ErrorTypeClassifier> gatewayProvider) {
        this.stateProvider = stateProvider;
        this.managerProvider = managerProvider;
        this.gatewayProvider = gatewayProvider;
    }

    public static PresenterFactory create(
            Provider<StoreUpdateConfirmationStatusUseCase> stateProvider,
            Provider<StoreUpdateStageUseCase> managerProvider,
            Provider<ErrorTypeClassifier> gatewayProvider) {
        return new PresenterFactory(stateProvider, managerProvider, gatewayProvider);
    }

    /**
     * Argument order matters: the confirmation status store comes first, the stage store second
     * and the classifier last, matching the use case constructor.
     */
    public static HandleConfirmUpdateUseCase newInstance(
            StoreUpdateConfirmationStatusUseCase storeUpdateConfirmationStatusUseCase,
            StoreUpdateStageUseCase storeUpdateStageUseCase,
            ErrorTypeClassifier errorTypeClassifier) {
        return new HandleConfirmUpdateUseCase(storeUpdateConfirmationStatusUseCase, storeUpdateStageUseCase, errorTypeClassifier);
    }

    /**
     * Asks the providers in field order state, manager, gateway, which map to the status store,
     * the stage store and the classifier.
     */
    @Override
    public HandleConfirmUpdateUseCase get() {
        return newInstance(stateProvider.get(), managerProvider.get(),
                gatewayProvider.get());
    }
}
