/*
 * Builds the engine that ClientFactory and PageSourceFactory expose as FotaSession and
 * FirmwareUpdateEvents. When these providers are the shown factories, one get() walks the graph
 * beneath it. The update check pulls in the command-and-cancel use case and the
 * unfinished-transfer discard, the transfer use case pulls in the command reader and status store,
 * and so on down to the Repository-backed use cases. Each of these is requested again on every
 * call.
 */
package firmwareupdate;

import app.di.controller.StateProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * FirmwareUpdateEngineImpl sits at the top of this graph. It takes the check, transfer,
 * transferred-check, confirmation, installed-check and discard use cases, plus a StateProvider.
 */
public final class ResultFactory implements Factory<FirmwareUpdateEngineImpl> {

    /**
     * Field names do not match the types they carry: sessionProvider supplies
     * CheckForUpdateUseCase, modelProvider the transfer use case, and resultProvider the
     * StateProvider.
     */
    private final Provider<CheckForUpdateUseCase> sessionProvider;
    private final Provider<PackageTransferUseCase> modelProvider;
    private final Provider<CheckTransferredPackageUseCase> recordProvider;
    private final Provider<EvreBexConfirmationUseCase> pageProvider;
    private final Provider<CheckInstalledPackageUseCase> componentProvider;
    private final Provider<DiscardStoredDataUseCase> linkProvider;
    private final Provider<StateProvider> resultProvider;

    public ResultFactory(Provider<CheckForUpdateUseCase> sessionProvider, Provider<PackageTransferUseCase> modelProvider, Provider<CheckTransferredPackageUseCase> recordProvider, Provider<EvreBexConfirmationUseCase> pageProvider, Provider<CheckInstalledPackageUseCase> componentProvider, Provider<DiscardStoredDataUseCase> linkProvider, Provider<StateProvider> resultProvider) {
        this.sessionProvider = sessionProvider;
        this.modelProvider = modelProvider;
        this.recordProvider = recordProvider;
        this.pageProvider = pageProvider;
        this.componentProvider = componentProvider;
        this.linkProvider = linkProvider;
        this.resultProvider = resultProvider;
    }

    @Override
    public FirmwareUpdateEngineImpl get() {
        // The seven providers are read left to right, so the update check is resolved first and
        // the StateProvider last.
        return provide(sessionProvider.get(), modelProvider.get(), recordProvider.get(), pageProvider.get(), componentProvider.get(), linkProvider.get(), resultProvider.get());
    }

    public static ResultFactory create(Provider<CheckForUpdateUseCase> sessionProvider, Provider<PackageTransferUseCase> modelProvider, Provider<CheckTransferredPackageUseCase> recordProvider, Provider<EvreBexConfirmationUseCase> pageProvider, Provider<CheckInstalledPackageUseCase> componentProvider, Provider<DiscardStoredDataUseCase> linkProvider, Provider<StateProvider> resultProvider) {
        return new ResultFactory(sessionProvider, modelProvider, recordProvider, pageProvider, componentProvider, linkProvider, resultProvider);
    }

    public static FirmwareUpdateEngineImpl provide(CheckForUpdateUseCase session, PackageTransferUseCase model, CheckTransferredPackageUseCase record, EvreBexConfirmationUseCase page, CheckInstalledPackageUseCase component, DiscardStoredDataUseCase link, StateProvider result) {
        // Returns a new engine per call. Among the shown factories, only the three module-based
        // ones apply a null check.
        return new FirmwareUpdateEngineImpl(session, model, record, page, component, link, result);
    }
}
