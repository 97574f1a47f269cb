package app.pump.status;

import com.pririrex.minimed.bl.pump.AssociatedPumpInfo;
import com.pririrex.minimed.data.pump.PumpTherapyDataApi;
import com.pririrex.minimed.data.pump.ble.SolvaVo;
import com.pririrex.minimed.data.pump.ble.SolvaVoAndFeatures;
import com.pririrex.minimed.data.pump.ble.UnknownSolvaVoException;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmFeature;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddFeatures;
import com.pririrex.minimed.data.repository.TypedRepository;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.Maybe;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Reads and stores IDD and CGM features and reports the pump type to the pump data API.
 */
public class ReadPumpInfoAndFeaturesWorkflow extends BasePumpWorkflow {

    private static final Logger log = LoggerFactory.getLogger("ReadPumpInfoAndFeaturesWorkflow");
    private final PumpTherapyDataApi pumpDataApi;

    ReadPumpInfoAndFeaturesWorkflow(final PumpTherapyDataApi pumpDataApi, final TypedRepository repository) {
        super(repository);
        this.pumpDataApi = pumpDataApi;
    }

    @Override
    Logger getLogger() {
        return log;
    }

    /**
     * Deletes the stored IDD and CGM features.
     */
    io.reactivex.Completable collectIddAndCgmFeatures() {
        return io.reactivex.Completable.concatArray(
                deleteAll(IddFeatures.class),
                deleteAll(CgmFeature.class)
        );
    }

    /**
     * Reads the IDD and CGM features from the database and fetches them from the pump when they are not stored yet.
     * The pump type and IDD flags are then passed to the pump data API.
     * An empty CGM feature is stored when the pump provides none.
     */
    io.reactivex.Completable readPumpInfoAndFeatures() {
        return io.reactivex.Completable.concatArray(
                fetchSolvaVo(),
                fetchCgmFeature()
        );
    }

    private io.reactivex.Completable fetchCgmFeature() {
        return observeCgmFeature()
                .switchIfEmpty(fetchCgmFeatureOrEmpty())
                .ignoreElement();
    }

    private Maybe<IddFeatures> observeIddFeatures() {
        return repository.get(IddFeatures.class)
                .doOnSuccess(this::logIddFeatures);
    }

    /**
     * IDD flags and the pump type are combined into one SolvaVoAndFeatures before
     * updateSolvaVoAndFeatures is called. The pump type comes from the stored AssociatedPumpInfo
     * product version, not from the pump.
     */
    private io.reactivex.Completable fetchSolvaVo() {
        return observeIddFeatures()
                .switchIfEmpty(fetchIddFeatures())
                .map(IddFeatures::getIddFlags)
                .zipWith(repository.get(AssociatedPumpInfo.class)
                        .map(ReadPumpInfoAndFeaturesWorkflow::getProductVersion)
                        .doOnSuccess(ReadPumpInfoAndFeaturesWorkflow::logProductVersion)
                        .map(SolvaVo::fromProductVersion)
                        .doOnComplete(this::logPumpInfoUnavailable)
                        .toSingle(SolvaVo.UNKNOWN)
                        .doOnSuccess(ReadPumpInfoAndFeaturesWorkflow::logSolvaVo)
                        .flatMap(ReadPumpInfoAndFeaturesWorkflow::toSolvaVoResult),
                        SolvaVoAndFeatures::new)
                .flatMapCompletable(pumpDataApi::updateSolvaVoAndFeatures);
    }

    private void logIddFeatures(final IddFeatures features) throws Exception {
        getLogger().info("getIdsFeatures : {}", features);
    }

    /**
     * Reads through getDeviceInfo().pnpId. A null device info or pnpId throws NullPointerException
     * here.
     */
    private static Integer getProductVersion(final AssociatedPumpInfo pumpInfo) throws Exception {
        return pumpInfo.getDeviceInfo().pnpId.productVersion;
    }

    private static void logProductVersion(final Integer productVersion) throws Exception {
        log.debug("AssociatedPumpInfo PnpId.ProductVersion: {}", productVersion);
    }

    private void logPumpInfoUnavailable() throws Exception {
        getLogger().debug("AssociatedPumpInfo not available.");
    }

    private static void logSolvaVo(final SolvaVo solvaVo) throws Exception {
        log.debug("Associated pump type: {}", solvaVo);
    }

    /**
     * UNKNOWN, whether it comes from the product version or from missing pump info, becomes
     * UnknownSolvaVoException rather than being passed on as a value.
     */
    private static SingleSource<SolvaVo> toSolvaVoResult(final SolvaVo solvaVo) throws Exception {
        return solvaVo == SolvaVo.UNKNOWN ?
            Single.error(new UnknownSolvaVoException())
            : Single.just(solvaVo);
    }

    /**
     * Fetched IDD features go through saveAsyncValue, so they are stored and logged before they
     * are used.
     */
    private Single<IddFeatures> fetchIddFeatures() {
        return saveAsyncValue(pumpDataApi.iddFeatures(), IddFeatures.class);
    }

    private Maybe<CgmFeature> observeCgmFeature() {
        return repository.get(CgmFeature.class);
    }

    /**
     * Fetches the CGM feature from the pump and stores it,
     * storing an empty instance when the pump provides none.
     */
    private Single<CgmFeature> fetchCgmFeatureOrEmpty() {
        return saveAsyncValue(pumpDataApi
                        .cgmFeature()
                        .doOnComplete(this::logCgmUnavailable)
                        .doOnSuccess(this::logCgmFeature)
                        .toSingle(CgmFeature.EMPTY), // do not invalidate when not available
                CgmFeature.class);
    }

    private void logCgmUnavailable() throws Exception {
        getLogger().info("CgmFeature not available on the pump.");
    }

    private void logCgmFeature(final CgmFeature cgmFeature) throws Exception {
        getLogger().info("Successfully retrieved CgmFeature from the pump: {}", cgmFeature);
    }
}
