/*
 * Combines pump, Bluetooth, connection and therapy streams into two shared Rx streams: one overall
 * system status and one list of on-screen banners. Each incoming value is first stored in a field
 * by an update method. The merged pipeline then re-evaluates its result from all stored fields:
 * computeAndLogSystemStatus for the status, updateBanners for the banners. The banners pipeline
 * also merges the status stream, so subscribing to banners subscribes to status too, and the
 * banner rules read the systemStatus field that the status pipeline writes. Both streams use
 * replay(1).refCount(), so a new subscriber gets the latest value, and the upstream sources stay
 * subscribed only while someone listens.
 */
package com.pririrex.minimed.bl.dataprovider;

import android.annotation.SuppressLint;

import com.pririrex.minimed.bl.appstatus.PumpDataState;
import com.pririrex.minimed.bl.dataprovider.model.ActiveBasal;
import com.pririrex.minimed.bl.dataprovider.model.ActiveInsulin;
import com.pririrex.minimed.bl.dataprovider.model.Banner;
import com.pririrex.minimed.bl.dataprovider.model.BannerType;
import com.pririrex.minimed.bl.dataprovider.model.BolusStatus;
import com.pririrex.minimed.bl.dataprovider.model.DeliveryFeatures;
import com.pririrex.minimed.bl.dataprovider.model.DeliveryState;
import com.pririrex.minimed.bl.dataprovider.model.DisplayFormats;
import com.pririrex.minimed.bl.dataprovider.model.PumpConnectionState;
import com.pririrex.minimed.bl.dataprovider.model.SystemStatus;
import com.pririrex.minimed.bl.dataprovider.model.TherapyAlgorithmsState;
import com.pririrex.minimed.bl.dataprovider.model.TimeInRange;
import com.pririrex.minimed.bl.dataprovider.model.event.Annunciation;
import com.pririrex.minimed.bl.notification.AnnunciationMetadata;
import com.pririrex.minimed.bl.notification.AnnunciationMetadataProvider;
import com.pririrex.minimed.bl.notification.AnnunciationType;
import com.pririrex.minimed.ngpsdk.connect.pump.connectionmanager.model.CommunicationStatus;
import com.pririrex.minimed.bl.pump.SolvaVo;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.ActiveBolusDeliveryResponseOperand;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.BolusType;

import app.pump.callback.PumpListener;

import app.ble.BleStatusProvider;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.platform.Optional2;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SystemStateProviderImpl implements SystemStatusDataProvider  {
    private static final Logger LOG = LoggerFactory.getLogger("SystemStateProviderImpl");

    private final PumpDataSource pumpDataSource;
    private final BleStatusProvider bluetoothDataSource;
    private final AnnunciationMetadataProvider annunciationMetadataProvider;
    private final CommunicationStatusProvider pumpConnectionSource;

    private final PumpListener pumpCommandGate;

    /**
     * Shared with publish().refCount() because both pipelines map the same delivery values. A
     * subscriber joining later gets no earlier value, because nothing is replayed here.
     */
    private final Flowable<Optional2<DeliveryState>> deliveryStateStream;
    private final Flowable<Optional2<DeliveryFeatures>> deliveryFeaturesStream;

    private final Flowable<SystemStatus> systemStatusStream;
    private final Flowable<List<Banner>> bannersStream;

    /**
     * Holds at most one banner per type, because a put replaces any existing entry. EnumMap
     * iterates in enum declaration order, so getBanners always lists banners in that fixed order,
     * whatever order they were added in.
     */
    private final Map<BannerType, Banner> banners = new EnumMap<>(BannerType.class);

    /**
     * Null means nothing was received yet, or the source emitted an empty Optional2. The banner
     * and status checks test for null before they use these fields.
     */
    private DeliveryState deliveryState;
    private ActiveBasal activeBasal;
    private ActiveInsulin activeInsulin;
    private Annunciation annunciation;
    private DeliveryFeatures deliveryFeatures;
    private DisplayFormats displayFormats;
    private TherapyAlgorithmsState therapyAlgorithmsState;
    private List<BolusStatus> activeBoluses;
    private TimeInRange timeInRange;
    private CommunicationStatus communicationStatus;

    private SolvaVo solvaVo;
    /**
     * Boxed so that null can mean "not yet received"; isPumpStateKnown requires all five of these
     * to be non-null before the status logic unboxes them.
     */
    private Boolean pumpPaired;
    private Boolean bluetoothReady;
    private Boolean bluetoothPermissions;
    private PumpConnectionState pumpConnectionState;
    private PumpDataState pumpDataState;

    /**
     * This starting value matters: computeAndLogSystemStatus moves from RECONNECTING_TO_PUMP to
     * UPDATING once the pump is reachable, so the first good state after startup is always
     * UPDATING.
     */
    private SystemStatus systemStatus = SystemStatus.RECONNECTING_TO_PUMP;

    @SuppressLint("CheckResult")
    SystemStateProviderImpl(PumpDataSource pumpDataSource, BleStatusProvider bluetoothDataSource, AnnunciationMetadataProvider annunciationMetadataProvider, CommunicationStatusProvider pumpConnectionSource, PumpListener pumpCommandGate) {
        this.pumpDataSource = pumpDataSource;
        this.bluetoothDataSource = bluetoothDataSource;
        this.annunciationMetadataProvider = annunciationMetadataProvider;
        this.pumpConnectionSource = pumpConnectionSource;
        this.pumpCommandGate = pumpCommandGate;

        // Same sharing as deliveryFeaturesStream: each emission reaches both updateDeliveryState
        // mappings, and both write the same field.
        deliveryStateStream = pumpDataSource.getDeliveryStates()
                .publish()
                .refCount();

        deliveryFeaturesStream = pumpDataSource.getDeliveryFeaturesUpdates()
                .publish()
                .refCount();

        // the banners stream also listens to the system status stream
        systemStatusStream = createSystemStatusStream()
                .startWith(Flowable.fromCallable(this::getInitialSystemStatus))
                .replay(1)
                .refCount();

        // startWith reads the current banner map at subscribe time, through fromCallable rather
        // than in the constructor. After that, items come only from updateBanners when something
        // changed. Subscribing here also subscribes systemStatusStream through the merge, which
        // keeps the status pipeline's refCount above zero.
        bannersStream = createBannersStream(systemStatusStream)
                .startWith(Flowable.fromCallable(this::getBanners))
                .replay(1)
                .refCount();
    }

    @Override
    public Single<SystemStatus> getSystemStatusSingle() {
        // Within a 3 second window, debounce passes a status only after 50 ms with no newer one,
        // so a burst of updates settles to its last value. Example: the replayed cached status
        // arrives at once and nothing follows for 50 ms, so the Single yields it. If the window
        // closes while a value is still pending, debounce emits that pending value on completion.
        // NO_SENSOR_MESSAGE is returned only when nothing at all was emitted in the window.
        return systemStatusStream
                .take(3000L, TimeUnit.MILLISECONDS)
                .debounce(50L, TimeUnit.MILLISECONDS)
                .first(SystemStatus.NO_SENSOR_MESSAGE);
    }

    @Override
    public Flowable<SystemStatus> getSystemStatusStream() {
        return systemStatusStream;
    }

    @Override
    public Flowable<List<Banner>> getBannersStream() {
        return bannersStream;
    }

    @Override
    public Single<List<Banner>> getBannersSingle() {
        // Same settling as getSystemStatusSingle: up to 3 seconds, 50 ms of quiet, and an empty
        // list only if the banners stream emitted nothing in that time.
        return bannersStream
                .take(3000L, TimeUnit.MILLISECONDS)
                .debounce(50L, TimeUnit.MILLISECONDS)
                .first(Collections.emptyList());
    }

    /**
     * Called through fromCallable, so it returns the status cached when the stream is subscribed,
     * not the value from construction time.
     */
    private SystemStatus getInitialSystemStatus() {
        return systemStatus;
    }

    private Flowable<SystemStatus> createSystemStatusStream() {
        // Eleven sources are merged. Each map stores its value and passes it on, but the value
        // itself is ignored; every emission from any source triggers a full recomputation.
        // serialize makes the downstream calls sequential even when sources emit on different
        // threads. A status is emitted after every upstream item, even when it is unchanged.
        return Flowable.mergeArray(
                pumpDataSource.isPumpConnected().map(this::updatePumpPaired),
                bluetoothDataSource.observeBluetoothState().map(this::updateBluetoothReady),
                bluetoothDataSource.observePermissionsGranted().map(this::updateBluetoothPermissions),
                pumpDataSource.getPumpConnectionStates().map(this::updatePumpConnectionState),
                deliveryStateStream.map(this::updateDeliveryState),
                pumpDataSource.getActiveInsulinUpdates().map(this::updateActiveInsulin),
                pumpDataSource.getPumpDataStates().map(this::updatePumpDataState),
                pumpDataSource.getDisplayFormatUpdates().map(this::updateDisplayFormats),
                pumpDataSource.timeInRange().map(this::updateTimeInRange),
                deliveryFeaturesStream.map(this::updateDeliveryFeatures),
                pumpConnectionSource.observeCommunicationStatus().map(this::updateCommunicationStatus))
                .serialize()
                .map(ignored -> computeAndLogSystemStatus())
                .doOnSubscribe(s -> logStatusSubscribed())
                .doOnCancel(SystemStateProviderImpl::logStatusUnsubscribed);
    }

    private Flowable<List<Banner>> createBannersStream(Flowable<SystemStatus> systemStatus) {
        // The systemStatus input is merged only as a trigger, so banners are re-evaluated whenever
        // the status changes; the readiness banners read the systemStatus field. flatMap turns
        // each updateBanners result into one list or nothing, so only actual banner changes reach
        // subscribers.
        return Flowable.mergeArray(
                pumpDataSource.getSolvaVoUpdates().map(this::updateSolvaVo),
                systemStatus,
                deliveryStateStream.map(this::updateDeliveryState),
                pumpDataSource.getBolusStatuses().map(this::updateActiveBoluses),
                pumpDataSource.getTherapyAlgorithmsStates().map(this::updateTherapyAlgorithmsState),
                pumpDataSource.getActiveBasalUpdates().map(this::updateActiveBasal),
                pumpDataSource.getAnnunciationUpdates().map(this::updateAnnunciation),
                deliveryFeaturesStream.map(this::updateDeliveryFeatures)
                )
                .serialize()
                .flatMap(ignored -> updateBanners())
                .doOnSubscribe(s -> logBannersSubscribed())
                .doOnCancel(SystemStateProviderImpl::logBannersUnsubscribed);
    }

    /**
     * Evaluation order matters. The delivery banners come first because each may clear the whole
     * map, and every later rule reads the map through isNotSuspended or containsAnyBanner.
     * Example: therapy not RUN and no reservoir inserted leaves only LOAD_RESERVOIR, which then
     * blocks the low-suspend banners and removes the temp and bolus banners. The |= operator does
     * not short-circuit, so every helper runs even after a change is found.
     */
    private Flowable<List<Banner>> updateBanners() {

        boolean bannersUpdated = false;

        if (deliveryState != null) {
            // With annunciation still null, updateNoDeliveryBanner is not called at all, so an
            // existing NO_DELIVERY banner is kept rather than removed.
            bannersUpdated |= annunciation != null && updateNoDeliveryBanner();
            bannersUpdated |= updateDeliverySuspendBanner();
            bannersUpdated |= updateLoadReservoirBanner();
        }

        LOG.debug("Updating banners: therapyAlgorithmsState {}", therapyAlgorithmsState);

        if (therapyAlgorithmsState != null) {
            if (therapyAlgorithmsState.getPlgmSuspendState() != null) {
                bannersUpdated |= updatePlgmSuspendBanner(therapyAlgorithmsState.getPlgmSuspendState());
            }
            if (therapyAlgorithmsState.getLgsSuspendState() != null) {
                bannersUpdated |= updateLgsSuspendBanner(therapyAlgorithmsState.getLgsSuspendState());
            }

            // This also covers a null suspend state, where the matching update method above was
            // skipped. Example: a null PLGM state with the LGS state not fired removes both
            // suspend banners here.
            if (therapyAlgorithmsState.getPlgmSuspendState() != TherapyAlgorithmsState.PlgmSuspendState.SUSPEND_FIRED &&
                    therapyAlgorithmsState.getLgsSuspendState() != TherapyAlgorithmsState.LgsSuspendState.SUSPEND_FIRED) {
                bannersUpdated |= removeBanner(BannerType.SUSPENDED_ON_LOW);
                bannersUpdated |= removeBanner(BannerType.SUSPENDED_BEFORE_LOW);
            }

            bannersUpdated |= updateAutoModeReadinessBanners();
            bannersUpdated |= isTempTargetBannerNeeded();
        }

        // A null bolus list leaves the SQUARE_BOLUS and DUAL_BOLUS banners exactly as they were.
        if (activeBoluses != null) {
            bannersUpdated |= updateBolusBanners();
        }

        if (activeBasal != null) {
            bannersUpdated |= isTempBasalBannerNeeded();
        }

        return bannersUpdated ? Flowable.just(getBanners()) : Flowable.empty();
    }

    /**
     * Used to hide the temp target banner while a BG_REQUIRED banner is shown on a pump for which
     * SolvaVo.isAhclOrNewer is true.
     */
    private boolean isBgBannerRequiredForPump() {
        return SolvaVo.isAhclOrNewer(solvaVo) && containsAnyBanner(BannerType.BG_REQUIRED);
    }

    /**
     * Keeps at most one of BG_REQUIRED, CALIBRATION_REQUIRED, PROCESSING_BG and WAIT_TO_ENTER_BG
     * and removes the others. When actionNeeded is false or no target was chosen, all four are
     * removed. Example: a pump that is not AHCL-or-newer, status NO_SENSOR_MESSAGE and readiness
     * BG_RECOMMENDED give the target BG_REQUIRED and remove the other three. The same pump with
     * status SENSOR_CONNECTED fails the visibility test, so all four are removed.
     */
    private boolean updateAutoModeReadinessBanners() {
        TherapyAlgorithmsState.AutoModeReadinessState readinessState = therapyAlgorithmsState.getAutoModeReadinessState();

        if (readinessState != null) {
            boolean actionNeeded = false;
            BannerType targetBanner = null;
            List<BannerType> bannerTypesToRemove = new LinkedList<>();

            // Visible only with no suspend-type banner, a sensor that is not off, and either an
            // AHCL-or-newer pump or the NO_SENSOR_MESSAGE status. isNotSuspended reads the map, so
            // the delivery and suspend rules must already have run in this pass.
            final boolean autoModeReadinessShouldBeVisible = isNotSuspended()
                    && systemStatus != SystemStatus.SENSOR_OFF
                    && (SolvaVo.isAhclOrNewer(solvaVo) || systemStatus == SystemStatus.NO_SENSOR_MESSAGE);

            if (autoModeReadinessShouldBeVisible) {
                actionNeeded = true;

                switch (therapyAlgorithmsState.getAutoModeReadinessState()) {
                    case BG_REQUIRED:
                    case BG_RECOMMENDED:
                        // special handling for NO_SENSOR
                        if (systemStatus == SystemStatus.NO_SENSOR_MESSAGE ||
                                (systemStatus == SystemStatus.CALIBRATION_REQUIRED && SolvaVo.isAhclOrNewer(solvaVo))) {
                            targetBanner = BannerType.BG_REQUIRED;
                        } else {
                            bannerTypesToRemove.add(BannerType.BG_REQUIRED);
                        }

                        bannerTypesToRemove.add(BannerType.CALIBRATION_REQUIRED);
                        bannerTypesToRemove.add(BannerType.PROCESSING_BG);
                        bannerTypesToRemove.add(BannerType.WAIT_TO_ENTER_BG);
                        break;
                    case CALIBRATION_REQUIRED:
                        // special handling for NO_SENSOR
                        if (systemStatus == SystemStatus.NO_SENSOR_MESSAGE) {
                            targetBanner = BannerType.CALIBRATION_REQUIRED;
                        } else {
                            bannerTypesToRemove.add(BannerType.CALIBRATION_REQUIRED);
                        }

                        bannerTypesToRemove.add(BannerType.BG_REQUIRED);
                        bannerTypesToRemove.add(BannerType.PROCESSING_BG);
                        bannerTypesToRemove.add(BannerType.WAIT_TO_ENTER_BG);
                        break;
                    case PROCESSING_BG:
                        targetBanner = BannerType.PROCESSING_BG;
                        // On AHCL-or-newer pumps the target is dropped by clearing actionNeeded,
                        // so the else branch below removes all four readiness banners, including
                        // PROCESSING_BG.
                        if (SolvaVo.isAhclOrNewer(solvaVo)) {
                            actionNeeded = false;
                        } else {
                            bannerTypesToRemove.add(BannerType.BG_REQUIRED);
                            bannerTypesToRemove.add(BannerType.CALIBRATION_REQUIRED);
                            bannerTypesToRemove.add(BannerType.WAIT_TO_ENTER_BG);
                        }

                        break;
                    case WAIT_TO_ENTER_BG:
                        targetBanner = BannerType.WAIT_TO_ENTER_BG;
                        if (SolvaVo.isAhclOrNewer(solvaVo)) {
                            actionNeeded = false;
                        } else {
                            bannerTypesToRemove.add(BannerType.BG_REQUIRED);
                            bannerTypesToRemove.add(BannerType.CALIBRATION_REQUIRED);
                            bannerTypesToRemove.add(BannerType.PROCESSING_BG);
                        }

                        break;
                    default:
                        actionNeeded = false;
                }
            }

            boolean bannersUpdated = false;
            if (actionNeeded && targetBanner != null) {
                // addBanner can report no change when an infinite banner of this type is already
                // present. The removal loop still runs, and the target type is never in the
                // removal list here.
                bannersUpdated = addBanner(new Banner(targetBanner));
            } else {
                bannerTypesToRemove.add(BannerType.BG_REQUIRED);
                bannerTypesToRemove.add(BannerType.CALIBRATION_REQUIRED);
                bannerTypesToRemove.add(BannerType.PROCESSING_BG);
                bannerTypesToRemove.add(BannerType.WAIT_TO_ENTER_BG);
            }
            for (BannerType bannerType : bannerTypesToRemove) {
                bannersUpdated |= removeBanner(bannerType);
            }
            return bannersUpdated;
        } else if (!banners.isEmpty()) {
            return removeBanner(BannerType.BG_REQUIRED);
        }

        return false;
    }

    /**
     * A new banner is built on each pass with the current duration and timestamp. Unless the
     * banner reports itself infinite, addBanner replaces the stored one and reports a change, so
     * the list is re-emitted with the fresh values.
     */
    private boolean isTempTargetBannerNeeded() {
        final Banner tempTargetBanner = new Banner(BannerType.TEMP_TARGET,
                therapyAlgorithmsState.getTempTargetDuration(),
                therapyAlgorithmsState.getTimestampReceived());

        return isAutoModeTempTargetActive() && !isBgBannerRequiredForPump() ?
                addBanner(tempTargetBanner) :
                removeBanner(tempTargetBanner.getType());
    }

    /**
     * Shown while any temporary basal type other than NONE is active and no suspend-type banner
     * exists. Otherwise it is removed, which reports a change only if it was present.
     */
    private boolean isTempBasalBannerNeeded() {
        final Banner tempBasalBanner = new Banner(BannerType.TEMP_BASAL,
                activeBasal.getTempBasalDurationRemaining(),
                activeBasal.getTimestampReceived());

        return activeBasal.getTempBasalType() != ActiveBasal.TempBasalType.NONE && isNotSuspended() ?
                addBanner(tempBasalBanner) :
                removeBanner(tempBasalBanner.getType());
    }

    /**
     * Both bolus banner types are removed first and then rebuilt from the current list, so a
     * banner for a finished bolus disappears. Because the map holds one banner per type, two
     * extended boluses leave only the last one's banner. Example: a MULTIWAVE bolus with 0
     * extended amount programmed adds no DUAL_BOLUS. A bolus of any other type adds nothing.
     */
    private boolean updateBolusBanners() {
        boolean bannersUpdated = false;
        bannersUpdated |= removeBanner(BannerType.SQUARE_BOLUS);
        bannersUpdated |= removeBanner(BannerType.DUAL_BOLUS);

        for (final BolusStatus bolusStatus : activeBoluses) {
            if (bolusStatus.getBolusType() == BolusType.EXTENDED && isNotSuspended()) {
                Banner squareBolusBanner = new Banner(BannerType.SQUARE_BOLUS, bolusStatus.getDuration(), bolusStatus.getTimestampReceived());
                bannersUpdated |= addBanner(squareBolusBanner);
            } else if (bolusStatus.getBolusType() == BolusType.MULTIWAVE
                    && bolusStatus.getBolusExtendedAmountProgrammed() != 0 && isNotSuspended()) {
                Banner dualBolusBanner = new Banner(BannerType.DUAL_BOLUS, bolusStatus.getDuration(), bolusStatus.getTimestampReceived());
                bannersUpdated |= addBanner(dualBolusBanner);
            }
        }

        return bannersUpdated;
    }


    /**
     * Requires the temp target to be available, auto mode to be on, no meal-flagged bolus and no
     * suspend-type banner. therapyAlgorithmsState must be non-null; the only caller checks this.
     */
    private boolean isAutoModeTempTargetActive() {
        return therapyAlgorithmsState.getTempTargetAvailable() &&
                TherapyAlgorithmsState.isAutoMode(therapyAlgorithmsState) &&
                !hasMealBolus() && isNotSuspended();
    }

    /**
     * Returns true only when a banner of that type was actually present, so callers can tell
     * whether the list changed.
     */
    private boolean removeBanner(BannerType bannerType) {
        if (containsAnyBanner(bannerType)) {
            banners.remove(bannerType);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Scans every active bolus for the meal delivery-reason flag; a null bolus list counts as no
     * meal bolus.
     */
    private boolean hasMealBolus() {
        boolean result = false;

        if (activeBoluses != null) {
            for (BolusStatus status : activeBoluses) {
                if (status.getFlags().contains(ActiveBolusDeliveryResponseOperand.Flag.BOLUS_DELIVERY_REASON_MEAL)) {
                    result = true;
                }
            }
        }

        return result;
    }

    /**
     * Shown when therapy is not RUN and there is an unsilenced non-SG-limit alarm, no
     * annunciation, or a non-alarm annunciation. So a silent alarm, an SG-limit alarm, or an
     * annunciation without metadata does not show it. Clearing first makes it the only banner at
     * that point.
     */
    private boolean updateDeliverySuspendBanner() {
        final Banner deliverySuspendBanner = new Banner(BannerType.DELIVERY_SUSPEND);

        if (deliveryState.getTherapyState() != DeliveryState.TherapyState.RUN &&
                (isAlarmAnnunciationActive() || !hasAnnunciation() || isNonAlarmAnnunciationActive())) {
            banners.clear();
            return addBanner(deliverySuspendBanner);
        } else {
            return removeBanner(deliverySuspendBanner.getType());
        }
    }

    /**
     * annunciation is non-null here because updateBanners checks it before the call. The metadata
     * lookup uses the current delivery state, features and SolvaVo, so the same annunciation can
     * classify differently when those change.
     */
    private boolean updateNoDeliveryBanner() {
        final AnnunciationMetadata annunciationMetadata = annunciationMetadataProvider.findMetadata(annunciation, deliveryState, deliveryFeatures, solvaVo);
        final Banner noDeliveryBanner = new Banner(BannerType.NO_DELIVERY);

        // a silent alarm while therapy is not running means no delivery
        if (!annunciation.equals(Annunciation.EMPTY) && annunciation.silent && annunciationMetadata != null &&
                annunciationMetadata.getType() == AnnunciationType.ALARM &&
                deliveryState.getTherapyState() != DeliveryState.TherapyState.RUN) {
            banners.clear();
            return addBanner(noDeliveryBanner);
        } else {
            return removeBanner(noDeliveryBanner.getType());
        }
    }


    /**
     * A missing reservoir clears every other banner, and because this runs last among the delivery
     * rules, LOAD_RESERVOIR alone survives that stage of the pass.
     */
    private boolean updateLoadReservoirBanner() {
        final Banner loadReservoirBanner = new Banner(BannerType.LOAD_RESERVOIR);

        if (deliveryState.getReservoirInserted()) {
            return removeBanner(loadReservoirBanner.getType());
        } else {
            banners.clear();
            return addBanner(loadReservoirBanner);
        }
    }

    /**
     * LOAD_RESERVOIR was settled earlier in the same pass, so a missing reservoir always blocks
     * this banner. An active SG-limit alert, no annunciation, or a non-alarm annunciation each
     * allows it once the suspend has fired.
     */
    private boolean updatePlgmSuspendBanner(TherapyAlgorithmsState.PlgmSuspendState plgmSuspendState) {
        final Banner suspendedBeforeLowBanner = new Banner(BannerType.SUSPENDED_BEFORE_LOW);

        if (plgmSuspendState == TherapyAlgorithmsState.PlgmSuspendState.SUSPEND_FIRED && !containsAnyBanner(BannerType.LOAD_RESERVOIR) &&
                (isSgLimitAlertActive() || !hasAnnunciation() || isNonAlarmAnnunciationActive())) {
            banners.clear();
            return addBanner(suspendedBeforeLowBanner);
        } else {
            return removeBanner(suspendedBeforeLowBanner.getType());
        }
    }

    /**
     * Mirrors updatePlgmSuspendBanner for the LGS suspend state and the SUSPENDED_ON_LOW banner,
     * with the same reservoir and annunciation conditions.
     */
    private boolean updateLgsSuspendBanner(TherapyAlgorithmsState.LgsSuspendState lgsSuspendState) {
        final Banner suspendedOnLowBanner = new Banner(BannerType.SUSPENDED_ON_LOW);

        if (lgsSuspendState == TherapyAlgorithmsState.LgsSuspendState.SUSPEND_FIRED &&
                !containsAnyBanner(BannerType.LOAD_RESERVOIR) &&
                (isSgLimitAlertActive() || !hasAnnunciation() || isNonAlarmAnnunciationActive())) {
            banners.clear();
            return addBanner(suspendedOnLowBanner);
        } else {
            return removeBanner(suspendedOnLowBanner.getType());
        }
    }

    /**
     * Derived from the banner map rather than the delivery state, so its answer depends on which
     * rules have already run in the current pass.
     */
    private boolean isNotSuspended() {
        return !containsAnyBanner(
                BannerType.DELIVERY_SUSPEND,
                BannerType.SUSPENDED_ON_LOW,
                BannerType.SUSPENDED_BEFORE_LOW,
                BannerType.LOAD_RESERVOIR,
                BannerType.NO_DELIVERY);
    }

    /**
     * Stops at the first type found. With no types passed, the result is false.
     */
    private boolean containsAnyBanner(BannerType... banner) {
        boolean result = false;

        for (BannerType type : banner) {
            result = banners.containsKey(type);

            if (result) break;
        }

        return result;
    }

    /**
     * A snapshot copy, so later map changes do not alter a list that has already been emitted, and
     * subscribers cannot modify it.
     */
    private List<Banner> getBanners() {
        return Collections.unmodifiableList(new ArrayList<>(banners.values()));
    }

    /**
     * An infinite banner already present is left untouched and reports no change. Any other banner
     * is put, replacing one of the same type, and always reports a change.
     */
    private boolean addBanner(Banner banner) {
        if (banner.getInfinite() && containsAnyBanner(banner.getType())) {
            return false;
        } else {
            banners.put(banner.getType(), banner);

            return true;
        }
    }

    /**
     * True only for a non-silent annunciation that is not an SG-limit one and whose metadata type
     * is ALARM. Missing metadata gives false.
     */
    private boolean isAlarmAnnunciationActive() {
        boolean isAlarm = false;

        if (hasAnnunciation()) {

            final AnnunciationMetadata annunciationMetadata = annunciationMetadataProvider.findMetadata(annunciation, deliveryState, deliveryFeatures, solvaVo);

            isAlarm = !annunciation.silent &&
                    !annunciation.isSgLimitAnnunciation() &&
                    annunciationMetadata != null &&
                    annunciationMetadata.getType() == AnnunciationType.ALARM &&
                    !annunciation.silent;
        }

        return isAlarm;
    }

    /**
     * An SG-limit annunciation counts when its metadata is an ALERT, silent or not, or an ALARM
     * that is not silent.
     */
    private boolean isSgLimitAlertActive() {
        boolean isSgLimitAlertActive = false;

        if (hasAnnunciation()) {

            final AnnunciationMetadata annunciationMetadata = annunciationMetadataProvider.findMetadata(annunciation, deliveryState, deliveryFeatures, solvaVo);

            isSgLimitAlertActive = annunciation.isSgLimitAnnunciation() &&
                    annunciationMetadata != null &&
                    ((annunciationMetadata.getType() == AnnunciationType.ALARM && !annunciation.silent) ||
                            annunciationMetadata.getType() == AnnunciationType.ALERT);
        }

        return isSgLimitAlertActive;
    }

    /**
     * Any annunciation with metadata whose type is not ALARM. Missing metadata gives false, as
     * with the alarm check.
     */
    private boolean isNonAlarmAnnunciationActive() {
        boolean isNonAlarm = false;

        if (hasAnnunciation()) {
            final AnnunciationMetadata annunciationMetadata = annunciationMetadataProvider.findMetadata(annunciation, deliveryState, deliveryFeatures, solvaVo);

            isNonAlarm = annunciationMetadata != null &&
                    annunciationMetadata.getType() != AnnunciationType.ALARM;
        }

        return isNonAlarm;
    }

    /**
     * Annunciation.EMPTY is treated the same as no annunciation at all.
     */
    private boolean hasAnnunciation() {
        return annunciation != null && !annunciation.equals(Annunciation.EMPTY);
    }


    /**
     * Each of these update methods stores the new value and returns it unchanged, so the merged
     * pipeline can use it as a trigger.
     */
    private Boolean updateBluetoothPermissions(Boolean ready) {
        LOG.debug("Received new bluetooth permissions state: {}", ready);
        bluetoothPermissions = ready;
        return ready;
    }

    private Boolean updateBluetoothReady(Boolean ready) {
        LOG.debug("Received new bluetooth ready state: {}", ready);
        bluetoothReady = ready;
        return ready;
    }

    private Boolean updatePumpPaired(Boolean paired) {
        LOG.debug("Received new pump paired state: {}", paired);
        pumpPaired = paired;
        return paired;
    }

    /**
     * On DISCONNECTED the command gate is told the connection is gone, and pumpDataState is forced
     * to UNAVAILABLE. After reconnecting, the status therefore stays UPDATING until a fresh
     * AVAILABLE pump data state arrives, not a stale one.
     */
    private PumpConnectionState updatePumpConnectionState(PumpConnectionState state) {
        LOG.debug("Received new pump connection state: {}", state);
        pumpConnectionState = state;
        if (state == PumpConnectionState.DISCONNECTED) {
            pumpCommandGate.onConnectionChanged(false);
            pumpDataState = PumpDataState.UNAVAILABLE;
        }
        return state;
    }

    /**
     * An empty Optional2 stores null; the original Optional2 is returned so the merge only sees a
     * trigger.
     */
    private Optional2<DeliveryState> updateDeliveryState(Optional2<DeliveryState> state) {
        deliveryState = state.orElse(null);
        LOG.debug("Received new delivery state: {}", deliveryState);
        return state;
    }

    private PumpDataState updatePumpDataState(PumpDataState state) {
        LOG.debug("Received new pump data state: {}", state);
        pumpDataState = state;
        return state;
    }

    private Optional2<DisplayFormats> updateDisplayFormats(Optional2<DisplayFormats> formats) {
        this.displayFormats = formats.orElse(null);
        return formats;
    }

    private Optional2<TimeInRange> updateTimeInRange(Optional2<TimeInRange> timeInRange) {
        this.timeInRange = timeInRange.orElse(null);
        LOG.debug("Received new time in range: {}", this.timeInRange);
        return timeInRange;
    }

    private SolvaVo updateSolvaVo(SolvaVo solvaVo) {
        LOG.debug("Received new pump type: {}", solvaVo);
        // solvaVo is written only by the banners pipeline, yet the status computation reads it
        // through isSensorStateKnown and the readiness checks.
        this.solvaVo = solvaVo;
        return solvaVo;
    }

    private Optional2<TherapyAlgorithmsState> updateTherapyAlgorithmsState(Optional2<TherapyAlgorithmsState> therapyAlgorithmState) {
        this.therapyAlgorithmsState = therapyAlgorithmState.orElse(null);
        LOG.debug("Received new therapy algorithm state: {}", this.therapyAlgorithmsState);
        return therapyAlgorithmState;
    }

    /**
     * The emitted list is copied into a new list, so the field does not share that list object. An
     * empty Optional2 stores null, which makes updateBanners skip the bolus banners.
     */
    private Optional2<List<BolusStatus>> updateActiveBoluses(Optional2<List<BolusStatus>> boluses) {
        List<BolusStatus> bolusStatuses = null;
        if (boluses.isPresent()) {
            bolusStatuses = new LinkedList<>(boluses.get());
        }
        this.activeBoluses = bolusStatuses;
        LOG.debug("Received new active boluses state: {}", this.activeBoluses);
        return boluses;
    }

    private Optional2<ActiveBasal> updateActiveBasal(Optional2<ActiveBasal> activeBasal) {
        this.activeBasal = activeBasal.orElse(null);
        LOG.debug("Received new active basal state: {}", this.activeBasal);
        return activeBasal;
    }

    private Optional2<ActiveInsulin> updateActiveInsulin(Optional2<ActiveInsulin> activeInsulin) {
        this.activeInsulin = activeInsulin.orElse(null);
        LOG.debug("Received new active insulin state: {}", this.activeInsulin);
        return activeInsulin;
    }

    private Optional2<Annunciation> updateAnnunciation(Optional2<Annunciation> annunciation) {
        this.annunciation = annunciation.orElse(null);
        LOG.debug("Received new annunciation state: {}", this.annunciation);
        return annunciation;
    }

    private CommunicationStatus updateCommunicationStatus(CommunicationStatus communicationStatus) {
        LOG.debug("Received new communication status: {}", communicationStatus);
        this.communicationStatus = communicationStatus;
        return communicationStatus;
    }

    private Optional2<DeliveryFeatures> updateDeliveryFeatures(Optional2<DeliveryFeatures> deliveryFeatures) {
        this.deliveryFeatures = deliveryFeatures.orElse(null);
        LOG.debug("Received new features information obtained from the Pump: {}", this.deliveryFeatures);
        return deliveryFeatures;
    }

    /**
     * Guards the unboxing in computeAndLogSystemStatus: until all five values have arrived at
     * least once, the status stays RECONNECTING_TO_PUMP.
     */
    private boolean isPumpStateKnown() {
        return pumpPaired != null &&
                bluetoothReady != null &&
                bluetoothPermissions != null &&
                pumpConnectionState != null &&
                pumpDataState != null;
    }

    /**
     * Time in range is required only when TimeInRange says it applies to the current SolvaVo;
     * otherwise a null timeInRange is accepted.
     */
    private boolean isSensorStateKnown() {
        return deliveryState != null &&
                activeInsulin != null &&
                displayFormats != null &&
                (!TimeInRange.Companion.isApplicableForSolvaVo(solvaVo) || timeInRange != null);
    }

    /**
     * The checks run in priority order: communication failure, Bluetooth off, missing permissions,
     * lost pairing, disconnection, then the reconnect phase. Example: status RECONNECTING_TO_PUMP
     * with everything reachable gives UPDATING. On a later emission, with sensor state known and
     * AVAILABLE, computeSensorSystemStatus gives e.g. SENSOR_CONNECTED. If sensor data later
     * becomes unknown outside the reconnect phase, the status falls back to RECONNECTING_TO_PUMP,
     * and the next emission moves it to UPDATING again.
     */
    private SystemStatus computeAndLogSystemStatus() {
        SystemStatus newSystemStatus;

        if (isPumpStateKnown()) {
            if (communicationStatus == CommunicationStatus.FAILURE) {
                newSystemStatus = SystemStatus.RECONNECTING_TO_PUMP;
            } else if (!bluetoothReady) {
                newSystemStatus = SystemStatus.BLUETOOTH_OFF;
            } else if (!bluetoothPermissions) {
                newSystemStatus = SystemStatus.BLUETOOTH_PERMISSIONS_REQUIRED;
            } else if (!pumpPaired) {
                newSystemStatus = SystemStatus.PUMP_PAIRING_LOST;
            } else if (pumpConnectionState == PumpConnectionState.DISCONNECTED) {
                newSystemStatus = SystemStatus.RECONNECTING_TO_PUMP;
            } else if (systemStatus == SystemStatus.RECONNECTING_TO_PUMP ||
                    (systemStatus == SystemStatus.UPDATING && !(isSensorStateKnown() && pumpDataState == PumpDataState.AVAILABLE))) {
                // after a reconnect the status stays UPDATING until all data is available
                newSystemStatus = SystemStatus.UPDATING;
            } else if (isSensorStateKnown()) {
                newSystemStatus = computeSensorSystemStatus();
            } else {
                newSystemStatus = SystemStatus.RECONNECTING_TO_PUMP;
            }
        } else {
            newSystemStatus = SystemStatus.RECONNECTING_TO_PUMP;
        }

        // Logging happens only on a change. The info markers fire on entering PUMP_PAIRING_LOST or
        // UPDATING.
        if (this.systemStatus != newSystemStatus) {
            LOG.debug("New system status: {}", newSystemStatus);

            if (newSystemStatus == SystemStatus.PUMP_PAIRING_LOST) {
                LOG.info("<PUMP_CONNECTION_LOST>");
            } else if (newSystemStatus == SystemStatus.UPDATING) {
                LOG.info("<PUMP_CONNECTION_RESTORED>");
            }
        }

        // Stored even when unchanged, because the next computation and the readiness banner rules
        // read this field.
        this.systemStatus = newSystemStatus;
        return newSystemStatus;
    }

    /**
     * A sensor that is switched off wins over all else. A paired sensor, or the NO_PAIRED_SENSOR
     * message, is described by its message, unless the transmitter is detached with its signal not
     * lost and no error message; that case gives SENSOR_DISCONNECTED. Anything else gives
     * NO_SENSOR_MESSAGE.
     */
    private SystemStatus computeSensorSystemStatus() {
        if (!deliveryState.getSensorOn()) {
            return SystemStatus.SENSOR_OFF;
        } else if (deliveryState.getSensorPaired() ||
                deliveryState.getSensorMessage() == DeliveryState.SensorMessage.NO_PAIRED_SENSOR) {
            if (!deliveryState.getGstSignalLost() && deliveryState.getSensorGstDetached() &&
                    deliveryState.getSensorMessage() == DeliveryState.SensorMessage.NO_ERROR_MESSAGE) {
                return SystemStatus.SENSOR_DISCONNECTED;
            } else {
                return mapSensorMessage(deliveryState.getSensorMessage());
            }
        } else {
            return SystemStatus.NO_SENSOR_MESSAGE;
        }
    }


    /**
     * Maps each listed message to the status of the same meaning; NO_PAIRED_SENSOR becomes
     * NO_SENSOR_PAIRED. Every unlisted message, including NO_ERROR_MESSAGE, gives
     * NO_SENSOR_MESSAGE. A null message would throw NullPointerException from the switch.
     */
    private static SystemStatus mapSensorMessage(DeliveryState.SensorMessage sensorMessage) {
        switch (sensorMessage) {
            case SENSOR_CONNECTED:
                return SystemStatus.SENSOR_CONNECTED;
            case WAIT_TO_CALIBRATE:
                return SystemStatus.WAIT_TO_CALIBRATE;
            case DO_NOT_CALIBRATE:
                return SystemStatus.DO_NOT_CALIBRATE;
            case CALIBRATION_REQUIRED:
                return SystemStatus.CALIBRATION_REQUIRED;
            case CALIBRATING:
                return SystemStatus.CALIBRATING;
            case SEARCHING_FOR_SENSOR_SIGNAL:
                return SystemStatus.SEARCHING_FOR_SENSOR_SIGNAL;
            case NO_SENSOR_SIGNAL:
                return SystemStatus.NO_SENSOR_SIGNAL;
            case NO_PAIRED_SENSOR:
                return SystemStatus.NO_SENSOR_PAIRED;
            case CHANGE_SENSOR:
                return SystemStatus.CHANGE_SENSOR;
            case WARM_UP:
                return SystemStatus.WARM_UP;
            case WAITING_WARM_UP:
                return SystemStatus.WAITING_WARM_UP;
            case SG_BELOW_LOWER_LIMIT:
                return SystemStatus.SG_BELOW_LOWER_LIMIT;
            case SG_ABOVE_UPPER_LIMIT:
                return SystemStatus.SG_ABOVE_UPPER_LIMIT;
            case GST_BATTERY_DEPLETED:
                return SystemStatus.GST_BATTERY_DEPLETED;
            default:
                return SystemStatus.NO_SENSOR_MESSAGE;
        }
    }


    /**
     * These log hooks sit upstream of replay(1).refCount(), so they fire once when the first
     * subscriber connects and once on cancel when the last subscriber leaves, not once per
     * subscriber.
     */
    private static void logStatusSubscribed() {
        LOG.debug("Subscribed to system status stream.");
    }

    private static void logStatusUnsubscribed() {
        LOG.debug("Unsubscribed from system status stream.");
    }


    private static void logBannersSubscribed() {
        LOG.debug("Subscribed to active banners stream.");
    }

    private static void logBannersUnsubscribed() {
        LOG.debug("Unsubscribed from active banners stream.");
    }

}
