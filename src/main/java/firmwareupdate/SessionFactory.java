/*
 * Assembles CheckForUpdateUseCase, which has the most dependencies of any type built in this
 * package: eligibility checking, the command-and-cancel use case, the summary mapper, a
 * FirmwareUpdateInstaller, RxTransformers, the retry handler, the realtime clock and the
 * unfinished-transfer discard. ResultFactory hands the result to FirmwareUpdateEngineImpl as its
 * first argument. The discard use case and the command-and-cancel use case each depend on
 * DiscardTransferredPackageUseCase, so one get() may ask that type's binding twice.
 */
package firmwareupdate;

import app.di.controller.FirmwareUpdateInstaller;
import app.di.controller.RxTransformers;
import app.firmware.discard.CheckEligibilityProcedure;
import app.platform2.ElapsedRealtimeClock;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SessionFactory implements Factory<CheckForUpdateUseCase> {

    /**
     * componentProvider supplies CheckEligibilityProcedure, and holderProvider supplies the mapper
     * that ConfigFactory creates.
     */
    private final Provider<CheckEligibilityProcedure> componentProvider;
    private final Provider<ObtainCommandAndHandleCancelUseCase> handleProvider;
    private final Provider<CheckForUpdateSummaryMapper> holderProvider;
    private final Provider<FirmwareUpdateInstaller> settingsProvider;
    private final Provider<RxTransformers> clientProvider;
    private final Provider<FotaRetryHandler> resolverProvider;
    /**
     * The same ElapsedRealtimeClock type is also passed to the use cases that NodeFactory and
     * RecordFactory build.
     */
    private final Provider<ElapsedRealtimeClock> storeProvider;
    private final Provider<DiscardNotFinishedTransferUseCase> stateProvider;

    public SessionFactory(Provider<CheckEligibilityProcedure> componentProvider, Provider<ObtainCommandAndHandleCancelUseCase> handleProvider, Provider<CheckForUpdateSummaryMapper> holderProvider, Provider<FirmwareUpdateInstaller> settingsProvider, Provider<RxTransformers> clientProvider, Provider<FotaRetryHandler> resolverProvider, Provider<ElapsedRealtimeClock> storeProvider, Provider<DiscardNotFinishedTransferUseCase> stateProvider) {
        this.componentProvider = componentProvider;
        this.handleProvider = handleProvider;
        this.holderProvider = holderProvider;
        this.settingsProvider = settingsProvider;
        this.clientProvider = clientProvider;
        this.resolverProvider = resolverProvider;
        this.storeProvider = storeProvider;
        this.stateProvider = stateProvider;
    }

    @Override
    public CheckForUpdateUseCase get() {
        // Eight providers are queried in constructor order. Every parameter type is distinct, so a
        // misordered argument is a compile error rather than a silent swap.
        return provide(componentProvider.get(), handleProvider.get(), holderProvider.get(), settingsProvider.get(), clientProvider.get(), resolverProvider.get(), storeProvider.get(), stateProvider.get());
    }

    public static SessionFactory create(Provider<CheckEligibilityProcedure> componentProvider, Provider<ObtainCommandAndHandleCancelUseCase> handleProvider, Provider<CheckForUpdateSummaryMapper> holderProvider, Provider<FirmwareUpdateInstaller> settingsProvider, Provider<RxTransformers> clientProvider, Provider<FotaRetryHandler> resolverProvider, Provider<ElapsedRealtimeClock> storeProvider, Provider<DiscardNotFinishedTransferUseCase> stateProvider) {
        return new SessionFactory(componentProvider, handleProvider, holderProvider, settingsProvider, clientProvider, resolverProvider, storeProvider, stateProvider);
    }

    public static CheckForUpdateUseCase provide(CheckEligibilityProcedure component, ObtainCommandAndHandleCancelUseCase handle, CheckForUpdateSummaryMapper holder, FirmwareUpdateInstaller settings, RxTransformers client, FotaRetryHandler resolver, ElapsedRealtimeClock store, DiscardNotFinishedTransferUseCase state) {
        // Constructs a new CheckForUpdateUseCase on every call, without a null check.
        return new CheckForUpdateUseCase(component, handle, holder, settings, client, resolver, store, state);
    }
}
