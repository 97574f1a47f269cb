/*
 * Builds PackageTransferUseCase from seven dependencies: the command reader, the transfer-status
 * store, a TransferPackageProcedure, an UploadSpeedTransformer, RxTransformers, a FotaRetryHandler
 * and the use case that discards an unfinished transfer. ResultFactory passes the result into
 * FirmwareUpdateEngineImpl.
 */
package firmwareupdate;

import app.di.controller.RxTransformers;
import app.firmware.discard.TransferPackageProcedure;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ModelFactory implements Factory<PackageTransferUseCase> {

    /**
     * Field names do not follow the types they carry; descriptorProvider, for example, supplies
     * GetLastFirmwareUpdateCommandUseCase, which DescriptorFactory builds.
     */
    private final Provider<GetLastFirmwareUpdateCommandUseCase> descriptorProvider;
    private final Provider<StoreLastPackageTransferStatusUseCase> optionsProvider;
    private final Provider<TransferPackageProcedure> pointProvider;
    private final Provider<UploadSpeedTransformer> extraProvider;
    private final Provider<RxTransformers> clientProvider;
    private final Provider<FotaRetryHandler> resolverProvider;
    /**
     * stateProvider holds DiscardNotFinishedTransferUseCase, built by StateFactory and also
     * requested by SessionFactory.
     */
    private final Provider<DiscardNotFinishedTransferUseCase> stateProvider;

    public ModelFactory(Provider<GetLastFirmwareUpdateCommandUseCase> descriptorProvider, Provider<StoreLastPackageTransferStatusUseCase> optionsProvider, Provider<TransferPackageProcedure> pointProvider, Provider<UploadSpeedTransformer> extraProvider, Provider<RxTransformers> clientProvider, Provider<FotaRetryHandler> resolverProvider, Provider<DiscardNotFinishedTransferUseCase> stateProvider) {
        this.descriptorProvider = descriptorProvider;
        this.optionsProvider = optionsProvider;
        this.pointProvider = pointProvider;
        this.extraProvider = extraProvider;
        this.clientProvider = clientProvider;
        this.resolverProvider = resolverProvider;
        this.stateProvider = stateProvider;
    }

    @Override
    public PackageTransferUseCase get() {
        // The providers are queried left to right on every call. All seven parameter types differ,
        // so swapping two arguments fails to compile.
        return provide(descriptorProvider.get(), optionsProvider.get(), pointProvider.get(), extraProvider.get(), clientProvider.get(), resolverProvider.get(), stateProvider.get());
    }

    public static ModelFactory create(Provider<GetLastFirmwareUpdateCommandUseCase> descriptorProvider, Provider<StoreLastPackageTransferStatusUseCase> optionsProvider, Provider<TransferPackageProcedure> pointProvider, Provider<UploadSpeedTransformer> extraProvider, Provider<RxTransformers> clientProvider, Provider<FotaRetryHandler> resolverProvider, Provider<DiscardNotFinishedTransferUseCase> stateProvider) {
        return new ModelFactory(descriptorProvider, optionsProvider, pointProvider, extraProvider, clientProvider, resolverProvider, stateProvider);
    }

    public static PackageTransferUseCase provide(GetLastFirmwareUpdateCommandUseCase descriptor, StoreLastPackageTransferStatusUseCase options, TransferPackageProcedure point, UploadSpeedTransformer extra, RxTransformers client, FotaRetryHandler resolver, DiscardNotFinishedTransferUseCase state) {
        // Returns a new PackageTransferUseCase on each call. No null check is needed because a
        // constructor result cannot be null.
        return new PackageTransferUseCase(descriptor, options, point, extra, client, resolver, state);
    }
}
