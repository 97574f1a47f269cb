/*
 * Dagger factory that wires seven use-case dependencies into an EvreBexGateway. The factory keeps
 * only providers; get() resolves all seven at call time and passes them by position to
 * newInstance, which calls the gateway constructor. Unlike the SAKE module factories, no null
 * check wraps the result, because a constructor call cannot yield null.
 */
package app.session;

import app.di.factories.CheckForUpdateRevisitingUseCase;
import app.di.factories.GetCheckForUpdateCompletedFlagUseCase;
import app.di.factories.IsUpdateCheckInProgressUseCase;

import app.data.GetCheckForUpdateFlowTypeUseCase;

import app.di.repository.IsInstallUpdateCompletedUseCase;

import app.di.factories2.IsDownloadingInProgressUseCase;
import app.di.factories2.IsFirmwareUpdateDownloadedValid;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for EvreBexGateway. Nothing here caches the result, so each get() builds a new
 * gateway from freshly resolved use cases.
 */
public final class PumpSessionFactory implements Factory<EvreBexGateway> {
    /**
     * Go by each field's declared type, not its name: sessionProvider yields
     * IsDownloadingInProgressUseCase, linkProvider yields IsUpdateCheckInProgressUseCase,
     * cipherProvider yields GetCheckForUpdateFlowTypeUseCase, and so on down to schedulerProvider,
     * which yields CheckForUpdateRevisitingUseCase.
     */
    private final Provider<IsDownloadingInProgressUseCase> sessionProvider;
    private final Provider<IsUpdateCheckInProgressUseCase> linkProvider;
    private final Provider<GetCheckForUpdateFlowTypeUseCase> cipherProvider;
    private final Provider<IsFirmwareUpdateDownloadedValid> cipherFactoryProvider;
    private final Provider<GetCheckForUpdateCompletedFlagUseCase> sakeProvider;
    private final Provider<IsInstallUpdateCompletedUseCase> handlerProvider;
    private final Provider<CheckForUpdateRevisitingUseCase> schedulerProvider;

    /**
     * Stores the providers without calling them, so no use case is created until get() runs.
     */
    public PumpSessionFactory(Provider<IsDownloadingInProgressUseCase> sessionProvider, Provider<IsUpdateCheckInProgressUseCase> linkProvider, Provider<GetCheckForUpdateFlowTypeUseCase> cipherProvider, Provider<IsFirmwareUpdateDownloadedValid> cipherFactoryProvider, Provider<GetCheckForUpdateCompletedFlagUseCase> sakeProvider, Provider<IsInstallUpdateCompletedUseCase> handlerProvider, Provider<CheckForUpdateRevisitingUseCase> schedulerProvider) {
        this.sessionProvider = sessionProvider;
        this.linkProvider = linkProvider;
        this.cipherProvider = cipherProvider;
        this.cipherFactoryProvider = cipherFactoryProvider;
        this.sakeProvider = sakeProvider;
        this.handlerProvider = handlerProvider;
        this.schedulerProvider = schedulerProvider;
    }

    /**
     * Equivalent to the constructor; this static entry point does no resolution either.
     */
    public static PumpSessionFactory create(Provider<IsDownloadingInProgressUseCase> sessionProvider, Provider<IsUpdateCheckInProgressUseCase> linkProvider, Provider<GetCheckForUpdateFlowTypeUseCase> cipherProvider, Provider<IsFirmwareUpdateDownloadedValid> cipherFactoryProvider, Provider<GetCheckForUpdateCompletedFlagUseCase> sakeProvider, Provider<IsInstallUpdateCompletedUseCase> handlerProvider, Provider<CheckForUpdateRevisitingUseCase> schedulerProvider) {
        return new PumpSessionFactory(sessionProvider, linkProvider, cipherProvider, cipherFactoryProvider, sakeProvider, handlerProvider, schedulerProvider);
    }

    /**
     * Builds a gateway from already resolved dependencies. The argument order must match the
     * EvreBexGateway constructor, since four of the parameters are distinct types only by name.
     */
    public static EvreBexGateway newInstance(IsDownloadingInProgressUseCase downloadingInProgressUseCase, IsUpdateCheckInProgressUseCase updateCheckInProgressUseCase, GetCheckForUpdateFlowTypeUseCase checkForUpdateFlowTypeUseCase, IsFirmwareUpdateDownloadedValid firmwareUpdateDownloadedValidUseCase, GetCheckForUpdateCompletedFlagUseCase checkForUpdateCompletedFlagUseCase, IsInstallUpdateCompletedUseCase installUpdateCompletedUseCase, CheckForUpdateRevisitingUseCase checkForUpdateRevisitingUseCase) {
        // Each call produces a distinct gateway; the use cases inside it are shared with other
        // gateways only if their providers return shared instances.
        return new EvreBexGateway(downloadingInProgressUseCase, updateCheckInProgressUseCase, checkForUpdateFlowTypeUseCase, firmwareUpdateDownloadedValidUseCase, checkForUpdateCompletedFlagUseCase, installUpdateCompletedUseCase, checkForUpdateRevisitingUseCase);
    }

    @Override
    public EvreBexGateway get() {
        // Providers are called left to right in field order. An exception from any of them leaves
        // get() before the gateway exists, and the use cases already resolved are dropped.
        return newInstance(sessionProvider.get(), linkProvider.get(), cipherProvider.get(), cipherFactoryProvider.get(), sakeProvider.get(), handlerProvider.get(), schedulerProvider.get());
    }
}
