/*
 * Drives the home status screen by subscribing to many RxJava streams: pump and sensor data,
 * system status, banners, Bluetooth state, user consent and power-save dialog state. It keeps the
 * latest value of each in a field and renders them all into the View in one pass through
 * renderView. Most setters store their value and call refreshIfChanged. That method either posts a
 * render at once or, after the first render with ready data, feeds publishUiSubject, which is
 * sampled every 500 ms. Subscriptions are grouped by lifetime: lifecycleDisposable from bind,
 * therapyDisposables from worker-service creation until unbind or reset, and
 * registrationDisposables while the window has focus. Separate tickers rotate banners, count their
 * remaining time down locally and redraw the safe basal countdown every 5 seconds.
 */
package com.pririrex.minimed.ui.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.core.content.res.ResourcesCompat;

import com.pririrex.diabetes.minimedmobile.us.R;
import com.pririrex.minimed.bl.appsetup.PumpNotificationOptions;
import com.pririrex.minimed.bl.appsetup.LansaLiaManager;
import com.pririrex.minimed.bl.appstatus.PumpDataState;
import com.pririrex.minimed.bl.dataprovider.PumpDataSource;
import com.pririrex.minimed.bl.dataprovider.PumpTimeSource;
import com.pririrex.minimed.bl.dataprovider.SystemStatusDataProvider;
import com.pririrex.minimed.bl.dataprovider.model.ActiveBasal;
import com.pririrex.minimed.bl.dataprovider.model.ActiveInsulin;
import com.pririrex.minimed.bl.dataprovider.model.Banner;
import com.pririrex.minimed.bl.dataprovider.model.BannerType;
import com.pririrex.minimed.bl.dataprovider.model.CgmWarmUpTimeRemaining;
import com.pririrex.minimed.bl.dataprovider.model.DeliveryFeatures;
import com.pririrex.minimed.bl.dataprovider.model.DeliveryState;
import com.pririrex.minimed.bl.dataprovider.model.DisplayFormats;
import com.pririrex.minimed.bl.dataprovider.model.EarlyCalibrationTime;
import com.pririrex.minimed.bl.dataprovider.model.Glucose;
import com.pririrex.minimed.bl.dataprovider.model.PumpBattery;
import com.pririrex.minimed.bl.dataprovider.model.PumpConnectionState;
import com.pririrex.minimed.bl.dataprovider.model.PumpTimeStatus;
import com.pririrex.minimed.bl.dataprovider.model.SensorBattery;
import com.pririrex.minimed.bl.dataprovider.model.SensorCalibration;
import com.pririrex.minimed.bl.dataprovider.model.SensorCalibrationIcon;
import com.pririrex.minimed.bl.dataprovider.model.SensorLife;
import com.pririrex.minimed.bl.dataprovider.model.SystemStatus;
import com.pririrex.minimed.bl.dataprovider.model.TherapyAlgorithmsState;
import com.pririrex.minimed.bl.dataprovider.model.event.Annunciation;
import com.pririrex.minimed.bl.notification.FeatureFlags;
import com.pririrex.minimed.ngpsdk.connect.pump.connectionmanager.model.CommunicationStatus;
import com.pririrex.minimed.bl.pump.SolvaVo;
import com.pririrex.minimed.data.ParametersForTesting;
import com.pririrex.minimed.data.syvador.mas.MasRequestBuilderImpl;
import com.pririrex.minimed.data.syvador.model.UserConsentStatus;
import com.pririrex.minimed.data.pump.ble.exchange.model.HighLowSgLimits;
import com.pririrex.minimed.data.pump.ble.exchange.model.PumpTime;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.IsDisposable;
import com.pririrex.minimed.data.repository.RepositoryEvent;
import com.pririrex.minimed.data.utilities.AppForegroundStateProvider;
import com.pririrex.minimed.data.utilities.PowerSaveModeDialogShownStatus;
import com.pririrex.minimed.data.utilities.parsing.DateTimeUtils;
import com.pririrex.minimed.service.ServiceLifeState;
import com.pririrex.minimed.ui.base.BasePresenter;
import com.pririrex.minimed.ui.base.BaseView;
import com.pririrex.minimed.ui.base.BleConnectDialogModel;
import com.pririrex.minimed.ui.base.PopupType;
import com.pririrex.minimed.ui.menu.MainMenuActivity;
import com.pririrex.minimed.ui.misc.UserConsentErrorActivity;
import com.pririrex.minimed.ui.util.CarbConverter;
import com.pririrex.minimed.ui.util.PumpStatusInfo;
import com.pririrex.minimed.ui.util.StatusIconMapper;
import com.pririrex.minimed.ui.util.TimeFormatter;

import auth.AuthService;

import app.ble.BleStatusProvider;

import app.chart2.DataPoint;

import consent.ValidationPhase;

import focus.WindowFocusListener;

import app.format.DataVisibility;
import app.format.NumberRounding;
import app.format.PercentRounding;
import app.format.StatusDisplayPresenter;
import app.format.StatusView;

import gdpr.GdprFacade;

import io.reactivex.CompletableSource;
import io.reactivex.Flowable;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.functions.BiFunction;

import notification.NotificationSettingsTarget;

import pump.parameter.ParameterId;

import app.platform.Clock;
import app.platform.Optional2;

import rangefilter.RecordFilter;

import rx.RxTransformers;

import errors.RxErrorLogger;

/**
 * Presenter for the home View. Window focus attaches and detaches the consent, feature-flag and
 * registration streams. The foreground callback only resets a request header and does not touch
 * the screen.
 */
public class HomePagePresenter extends BasePresenter<HomePagePresenter.View> implements WindowFocusListener, AppForegroundStateProvider.ForegroundStateListener {

    private static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger("HomePage1Presenter");
    /**
     * Used only as the item pushed into publishUiSubject. onRegisterTick ignores the value, so any
     * non-null object would serve.
     */
    private static final Object USER_CONSENT_LOCK = new Object();
    /**
     * Bundle keys written by saveState and read back by getCurrentPageIndex and getTotalPages.
     */
    private static final String CURRENT_PAGE_INDEX_POSITION_KEY = "CURRENT_PAGE_INDEX_POSITION_KEY";
    private static final String TOTAL_PAGES_KEY = "TOTAL_PAGES_KEY";
    /**
     * Milliseconds used by getBalloonAutoCloseDelay when the test parameter is zero or negative.
     */
    private static final int BALLOON_DEFAULT_AUTO_CLOSE_DELAY = 7000;
    /**
     * Request code passed to startActivityForResult in openMainMenu. onActivityResult matches it
     * to show the balloon again.
     */
    private static final int REQUEST_MAIN_MENU = 1;

    private final Resources resources;
    private final PumpDataSource pumpDataSource;
    private final BleStatusProvider bleStatusProvider;
    private final FeatureFlags featureFlags;
    private final TimeFormatter timeFormatter;
    private final StatusIconMapper statusIconMapper;
    private final StatusDisplayPresenter statusDisplayPresenter;
    private final SystemStatusDataProvider systemStatusDataProvider;
    private final GdprFacade gdprFacade;

    private final AuthService authService;
    private final LansaLiaManager lansaLiaManager;

    private final Clock clock;
    private final RecordFilter recordFilter;

    private final TickerSource tickerSource;

    /**
     * Throttled refresh channel. registerForDataUpdates samples it every 500 ms, so a burst of
     * setter calls inside one window produces one render at the end of that window.
     */
    private final io.reactivex.subjects.PublishSubject<Object> publishUiSubject;

    /**
     * Latest banner list from the banner stream. After the first delivery it is a LinkedList, so
     * updateBannerTimeRemaining can replace entries in place through ListIterator.set.
     */
    private List<Banner> banners;
    /**
     * The copy that rotateBanner cycles through. applyBanners rebuilds it on every render and
     * empties it when the data visibility dashes out basal and active insulin.
     */
    private List<Banner> safeBasalBanners;
    private DisplayFormats displayFormats;
    private DeliveryFeatures deliveryFeatures;
    private DeliveryState deliveryState;
    private ActiveInsulin activeInsulin;
    private ActiveBasal activeBasal;
    private SensorLife sensorLife;
    private SensorCalibration sensorCalibration;
    private PumpTimeStatus pumpTimeStatus;
    private PumpConnectionState pumpConnectionState;
    private Glucose glucose;
    private SensorBattery sensorBattery;
    private PumpBattery pumpBattery;
    private PumpNotificationOptions pumpNotificationOptions;
    private TherapyAlgorithmsState therapyAlgorithmsState;
    private SystemStatus systemStatus;
    private PumpDataState pumpDataState;
    private CgmWarmUpTimeRemaining cgmWarmUpTimeRemaining;
    private SensorCalibrationIcon sensorCalibrationIcon;
    private EarlyCalibrationTime earlyCalibrationTime;
    private PumpTime pumpTime;

    /**
     * Null until getFlagUpdates first emits. It is one of the inputs that
     * statusDisplayPresenter.isDataReady checks.
     */
    private Boolean pumpDataAvailable;

    /**
     * Holds the AND of the Bluetooth-enabled and permissions-granted streams, which setUserConsent
     * receives. It stays null until both streams have emitted.
     */
    private Boolean userConsentAccepted;

    /**
     * Value of the PUMP_NOTIFICATION feature flag from subscribeToStatus. It is handed to the
     * notification status mapping.
     */
    private Boolean pumpNotificationEnabled;

    /**
     * Set from authService.authenticatedState through onAppForegroundChanged and passed to the
     * mapper whose result goes to setPumpHeader.
     */
    private Boolean pumpHasReservoirWarning;

    private io.reactivex.disposables.Disposable unusedSubscription;
    private io.reactivex.disposables.Disposable statusSubscription;
    /**
     * Holds the authentication check that may move consent validation to the INTERRUPTED phase.
     * subscribeToUserConsent and unbind dispose it.
     */
    private io.reactivex.disposables.Disposable glucoseLimitsSubscription;
    /**
     * Holds the authenticatedState subscription created in subscribeToUserConsent, which feeds
     * onAppForegroundChanged.
     */
    private io.reactivex.disposables.Disposable powerSaveSubscription;
    /**
     * Refresh-tick subscription that drives rotateBanner. showBannersWithRotation creates a new
     * one only when this is null or disposed.
     */
    private io.reactivex.disposables.Disposable bannerRotationSubscription;
    /**
     * Non-null exactly while the 5-second safe basal timer runs. cancelSafeBasalTimer sets it back
     * to null so updateSafeBasalTimer can start it again.
     */
    private io.reactivex.disposables.Disposable safeBasalTimerSubscription;
    /**
     * Poll-tick subscription that counts banner time down. It is disposed and nulled once every
     * banner reaches zero, so onBannersReceived can restart it.
     */
    private io.reactivex.disposables.Disposable bannerExpiryCheckSubscription;
    private io.reactivex.disposables.Disposable userConsentSubscription;
    private final Set<Annunciation> annunciations = new HashSet<>();
    /**
     * Starts true. openMainMenu clears it and onActivityResult sets it again.
     */
    private boolean showingBalloon = true;
    /**
     * Set after the first refresh that follows isDataReady returning true. From then on
     * refreshIfChanged routes through the throttled subject. Once set, nothing in this class
     * clears it.
     */
    private boolean warmUpDialogShown;

    /**
     * Passed by reference to two statusIconMapper calls on each render. onUserConsentChanged
     * updates it only when an IsDisposable value is present.
     */
    private AtomicBoolean disposableFlag;

    private final ParametersForTesting testParameters;

    private final CarbConverter sgFormatter;

    /**
     * Cleared, not disposed, on unbind and reset so the same container can take new therapy
     * subscriptions. destroy disposes it for good.
     */
    private final io.reactivex.disposables.CompositeDisposable therapyDisposables;
    /**
     * Holds subscriptions that last only while the window has focus. Losing focus clears it so
     * they can be added again later.
     */
    private final io.reactivex.disposables.CompositeDisposable registrationDisposables;
    private final PumpTimeSource pumpTimeSource;

    HomePagePresenter(Context context,
                      PumpDataSource pumpDataSource,
                      BleStatusProvider bleStatusProvider,
                      FeatureFlags featureFlags,
                      TimeFormatter timeFormatter,
                      StatusIconMapper statusIconMapper,
                      StatusDisplayPresenter statusDisplayPresenter,
                      SystemStatusDataProvider systemStatusDataProvider,
                      GdprFacade gdprFacade,
                      AuthService authService,
                      LansaLiaManager lansaLiaManager,
                      Clock clock,
                      RecordFilter recordFilter,
                      CarbConverter carbConverter,
                      TickerSource tickerSource,
                      ParametersForTesting testParameters,
                      PumpTimeSource pumpTimeSource) {
        super(context, false);
        this.context = context;
        // Cached for statusIconMapper calls and getColor lookups on every render.
        this.resources = context.getResources();
        this.pumpDataSource = pumpDataSource;
        this.bleStatusProvider = bleStatusProvider;
        this.featureFlags = featureFlags;
        this.timeFormatter = timeFormatter;
        this.statusIconMapper = statusIconMapper;
        this.statusDisplayPresenter = statusDisplayPresenter;
        this.systemStatusDataProvider = systemStatusDataProvider;
        this.gdprFacade = gdprFacade;
        this.authService = authService;
        this.lansaLiaManager = lansaLiaManager;
        this.clock = clock;

        this.recordFilter = recordFilter;
        this.tickerSource = tickerSource;
        this.testParameters = testParameters;
        this.sgFormatter = carbConverter;

        publishUiSubject = io.reactivex.subjects.PublishSubject.create();
        // Both lists start empty so hasCriticalBanner and applyBanners can run before any banner
        // data arrives.
        banners = Collections.emptyList();
        safeBasalBanners = Collections.emptyList();
        // The same default replaces an empty display-format value in setDisplayFormats.
        displayFormats = DisplayFormats.DEFAULT_WITH_THOUSANDS;

        this.therapyDisposables = new io.reactivex.disposables.CompositeDisposable();
        this.registrationDisposables = new io.reactivex.disposables.CompositeDisposable();
        // Starts false, so sensor status mapping sees false until the disposable stream delivers a
        // value.
        this.disposableFlag = new AtomicBoolean(false);
        this.pumpTimeSource = pumpTimeSource;
    }

    /**
     * Bundle.getInt returns 0 when the key is absent. The bundle itself must be non-null.
     */
    int getCurrentPageIndex(Bundle savedInstanceState) {
        return savedInstanceState.getInt(CURRENT_PAGE_INDEX_POSITION_KEY);
    }

    int getTotalPages(Bundle savedInstanceState) {
        return savedInstanceState.getInt(TOTAL_PAGES_KEY);
    }

    /**
     * Stores the pager position and page count under the keys that the two getters above read
     * back.
     */
    void saveState(Bundle outState, int position, int totalPages) {
        outState.putInt(CURRENT_PAGE_INDEX_POSITION_KEY, position);
        outState.putInt(TOTAL_PAGES_KEY, totalPages);
    }

    /**
     * low selects the value path and formatSG selects the variant with a line break. Newer pump
     * types (isAhclOrNewer) with an sgValue under 50 get the below-limit text. Every other low
     * reading is formatted with the placeholder unit. For example, low=true on an older pump with
     * sgValue 45 shows the formatted 45, not the below-limit text. When low is false, sgValue is
     * ignored and the empty-value label is returned.
     */
    String getSgText(boolean low, boolean highlighted, boolean formatSG, float sgValue) {
        if (low) {
            // getBelowLimitText checks the pump type again, so when reached from here it always
            // takes its newer-pump branch.
            return SolvaVo.isAhclOrNewer(pumpDataSource.getSolvaVo()) && sgValue < 50.0F
                    ? getBelowLimitText(highlighted, formatSG)
                    : formatSG
                    ? getString(R.string.BC_LABEL_SG_VALUE_WITH_UNITS_ON_NEW_LINE, sgFormatter.formatSgValue(sgValue, highlighted),
                            getString(R.string.string_placeholder))
                    : getString(R.string.BC_LABEL_SG_VALUE_AND_UNITS, sgFormatter.formatSgValue(sgValue, highlighted),
                            getString(R.string.string_placeholder));
        } else {
            return formatSG
                    ? getString(R.string.BC_LABEL_SG_EMPTY_VALUE_WITH_UNITS_ON_NEW_LINE)
                    : getString(R.string.BC_LABEL_SG_EMPTY_VALUE_WITH_UNITS);
        }
    }

    /**
     * Picks one of eight strings by pump generation, then highlighted, then formatSG. Going by the
     * resource names, highlighted picks the mmol/L wording and the others pick mg/dL. The
     * newer-pump pair and the older pair carry different limits.
     */
    private String getBelowLimitText(boolean highlighted, boolean formatSG) {
        return SolvaVo.isAhclOrNewer(pumpDataSource.getSolvaVo())
                ? (highlighted
                    ? (formatSG
                        ? getString(R.string.BC_STATUS_BELOW_2_8_MMOL_L_NU)
                        : getString(R.string.BC_STATUS_BELOW_2_8_MMOL_L_NO_LINE_BREAK))
                    : (formatSG
                        ? getString(R.string.BC_STATUS_BELOW_50_MG_DL_NU)
                        : getString(R.string.BC_STATUS_BELOW_50_MG_DL_NO_LINE_BREAK)))
                : (highlighted
                    ? (formatSG
                        ? getString(R.string.BC_STATUS_BELOW_2_2_MMOL_L_NU)
                        : getString(R.string.BC_STATUS_BELOW_2_2_MMOL_L_NO_LINE_BREAK))
                    : (formatSG
                        ? getString(R.string.BC_STATUS_BELOW_40_MG_DL_NU)
                        : getString(R.string.BC_STATUS_BELOW_40_MG_DL_NO_LINE_BREAK)));
    }

    /**
     * Unlike the below-limit text, the above-limit text does not depend on pump generation.
     */
    private String getAboveLimitText(boolean highlighted, boolean formatSG) {
        return highlighted
                ? (formatSG
                    ? getString(R.string.BC_STATUS_ABOVE_22_2_MMOL_L_NU)
                    : getString(R.string.BC_STATUS_ABOVE_22_2_MMOL_L_NO_LINE_BREAK))
                : (formatSG
                    ? getString(R.string.BC_STATUS_ABOVE_400_MG_DL_NU)
                    : getString(R.string.BC_STATUS_ABOVE_400_MG_DL_NO_LINE_BREAK));
    }

    /**
     * Only the two out-of-range statuses produce a limit text. Any other status, including null,
     * falls back to the empty-value label.
     */
    String getSgStatusText(SystemStatus systemStatus, boolean highlighted, boolean formatSG) {
        if (systemStatus == SystemStatus.SG_ABOVE_UPPER_LIMIT) {
            return getAboveLimitText(highlighted, formatSG);
        }
        if (systemStatus == SystemStatus.SG_BELOW_LOWER_LIMIT) {
            return getBelowLimitText(highlighted, formatSG);
        }
        return formatSG
                ? getString(R.string.BC_LABEL_SG_EMPTY_VALUE_WITH_UNITS_ON_NEW_LINE)
                : getString(R.string.BC_LABEL_SG_EMPTY_VALUE_WITH_UNITS);
    }

    /**
     * A test parameter of 0 or -5 yields 7000, while 3000 is returned unchanged.
     */
    int getBalloonAutoCloseDelay() {
        int delay = testParameters.getBalloonAutoCloseDelay();
        if (delay <= 0) {
            delay = BALLOON_DEFAULT_AUTO_CLOSE_DELAY;
        }
        return delay;
    }

    /**
     * Gaining focus rebuilds the status and consent subscriptions, and each disposes its
     * predecessor first, then adds the registrations. Losing focus only clears
     * registrationDisposables, so the status and consent subscriptions live until the next focus
     * gain or unbind.
     */
    @Override
    public void onWindowFocusChanged(boolean homeVisible) {
        if (homeVisible) {
            subscribeToStatus();
            subscribeToUserConsent();

            registerForUpdates();
        } else {
            unregisterUpdates();
        }
    }

    private void subscribeToUserConsent() {
        if (glucoseLimitsSubscription != null) {
            glucoseLimitsSubscription.dispose();
        }
        // The authentication check runs on the io scheduler. Only an authenticated user triggers
        // the INTERRUPTED validation phase. Errors are logged and go no further.
        this.glucoseLimitsSubscription = io.reactivex.Single
                .fromCallable(authService::isAuthenticated)
                .flatMapCompletable(this::fetchUserConsentInterrupt)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(HomePagePresenter::logLoginCheck, HomePagePresenter::logLoginCheckError);

        if (userConsentSubscription != null) {
            userConsentSubscription.dispose();
        }
        // Each resubscription replays the current stored consent through startWith. A status that
        // is still not ACCEPTED therefore opens the error screen again on every focus gain.
        this.userConsentSubscription = observeUserConsent()
                .compose(RxTransformers.flowableTransformer())
                .subscribe(this::onUserConsentStatus);

        if (powerSaveSubscription != null) {
            powerSaveSubscription.dispose();
        }
        // Each authenticated-state change re-renders the screen through onAppForegroundChanged.
        powerSaveSubscription = authService.authenticatedState()
                .compose(RxTransformers.flowableTransformer())
                .subscribe(state -> onAppForegroundChanged((boolean) state));
    }

    /**
     * Because observeUserConsent applies distinctUntilChanged, a run of identical non-ACCEPTED
     * values opens the error activity only once per subscription.
     */
    private void onUserConsentStatus(UserConsentStatus consentStatus) {
        if (consentStatus != UserConsentStatus.ACCEPTED) {
            applyToView(HomePagePresenter::showUserConsentError);
        }
    }

    /**
     * Unauthenticated users get an already-completed Completable, so the subscriber's success log
     * runs without contacting gdprFacade.
     */
    private CompletableSource fetchUserConsentInterrupt(Boolean isAuthenticated) throws Exception {
        if (isAuthenticated) {
            return gdprFacade
                    .onValidationPhase(ValidationPhase.INTERRUPTED)
                    .doOnComplete(HomePagePresenter::logUserConsentInterrupted);
        }
        return io.reactivex.Completable.complete();
    }

    private static void logUserConsentInterrupted() throws Exception {
        LOG.debug("User consents validation was interrupted.");
    }

    private static void logLoginCheckError(Throwable e) throws Exception {
        LOG.error("Cannot check if login was logically completed: ", e);
    }

    private static void logLoginCheck() throws Exception {
        LOG.debug("Checked if login was logically completed.");
    }


    /**
     * Responsible for subscribing to USER_CONSENT repository updates
     */
    private Flowable<UserConsentStatus> observeUserConsent() {
        // Listen to identity repository updates - we want to filter the user consent for updates.
        return identityRepository.listen(UserConsentStatus.class)
                .filter(HomePagePresenter::isNotDeleted)
                .map(HomePagePresenter::extractUserConsent)
                .startWith(identityRepository.get(UserConsentStatus.class)
                        .defaultIfEmpty(UserConsentStatus.ACCEPTED)
                        .toFlowable())
                .distinctUntilChanged();
    }

    /**
     * clear, unlike dispose, leaves the container usable for the next registerForUpdates call.
     */
    private void unregisterUpdates() {
        registrationDisposables.clear();
    }

    /**
     * All five subscriptions share registrationDisposables, so losing focus removes them together,
     * including the power-save dialog listener.
     */
    private void registerForUpdates() {
        registerForCommunicationStatusUpdates(lansaLiaManager, registrationDisposables);
        registerForSnapshotUploadUpdates(lansaLiaManager, registrationDisposables);
        registerForPeriodicUploadUpdates(lansaLiaManager, registrationDisposables);
        registerForBatteryOptimizationStatusUpdates(lansaLiaManager, registrationDisposables);
        subscribeToPowerSave(lansaLiaManager, registrationDisposables);
    }

    /**
     * Replaces any earlier feature-flag subscription so repeated focus gains keep a single one.
     */
    private void subscribeToStatus() {
        if (statusSubscription != null) {
            statusSubscription.dispose();
        }
        this.statusSubscription = featureFlags.observeFeature(com.pririrex.minimed.bl.notification.NotificationChannelType.PUMP_NOTIFICATION)
                .compose(RxTransformers.flowableTransformer())
                .subscribe(this::setSafeBasalFlag);
    }

    /**
     * Stores the PUMP_NOTIFICATION flag value rather than any basal state, then goes through the
     * usual refresh path.
     */
    private void setSafeBasalFlag(Boolean flag) {
        this.pumpNotificationEnabled = flag;
        refreshIfChanged();
    }

    /**
     * super.bind must come first so applyToView and postToView have a view to act on. The
     * ServiceLifeState lookup registers therapy streams at once when nothing is stored
     * (defaultIfEmpty gives CREATED) or when the stored state is CREATED. Any other stored state
     * waits for onWorkerServiceCreated. The closing refreshView renders the default state before
     * any stream has emitted.
     */
    @Override
    @SuppressLint("CheckResult")
    public void bind(View view) {
        super.bind(view);

        showInitialBanners();
        registerForDataUpdates();
        therapyDisposables.add(pumpDataSource.getDisposableUpdates()
                .compose(RxTransformers.flowableTransformer())
                .subscribe(this::onUserConsentChanged));
        therapyDisposables.add(identityRepository.get(ServiceLifeState.class)
                .compose(RxTransformers.valueTransformer())
                .defaultIfEmpty(ServiceLifeState.CREATED)
                .filter(HomePagePresenter::isServiceCreated)
                .subscribe(this::onServiceLifeChanged,
                        HomePagePresenter::onServiceLifeError));
        refreshView();
        applyBannerVisibility();
    }

    private static boolean isServiceCreated(ServiceLifeState serviceLifeState) {
        return serviceLifeState == ServiceLifeState.CREATED;
    }

    /**
     * The state value is already filtered to CREATED, so only the registration matters.
     */
    private void onServiceLifeChanged(ServiceLifeState serviceLifeState) throws Exception {
        registerForTherapyUpdates();
    }

    private static void onServiceLifeError(Throwable throwable) throws Exception {
        LOG.debug("Getting current WorkerService life state failed.", throwable);
    }

    /**
     * An empty Optional2 leaves the previous flag value in place rather than resetting it to
     * false.
     */
    private void onUserConsentChanged(Optional2<IsDisposable> isDisposable) throws Exception {
        if (isDisposable.isPresent()) {
            boolean isDisposable2 = isDisposable.get().isDisposable();
            disposableFlag.set(isDisposable2);
        }
    }

    /**
     * Receives the combined Bluetooth and permission result from createUserConsentCombiner, not a
     * repository consent value.
     */
    private void setUserConsent(Boolean isUserConsentAccepted) {
        userConsentAccepted = isUserConsentAccepted;
        refreshIfChanged();
    }

    private static boolean isPresent(Optional2<?> optional) throws Exception {
        return optional.isPresent();
    }

    /**
     * Everything here goes into lifecycleDisposable, so it lasts from bind until the base class
     * disposes that container, independent of focus and the worker service.
     */
    private void registerForDataUpdates() {
        LOG.debug("Registering for data updates");
        // sample emits the latest item at the end of each 500 ms period and nothing in a quiet
        // period. For example, pushes at 10, 120 and 480 ms give one render near 500 ms.
        lifecycleDisposable.add(publishUiSubject
                .sample(500L, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onRegisterTick,
                        HomePagePresenter::onPublishUiSubjectError,
                        HomePagePresenter::onPublishUiSubjectComplete));
        // combineLatest waits until both streams have emitted once, so userConsentAccepted stays
        // null until then.
        lifecycleDisposable.add(Flowable
                .combineLatest(bleStatusProvider.observeBluetoothState(),
                        bleStatusProvider.observePermissionsGranted(),
                        createUserConsentCombiner())
                .compose(RxTransformers.flowableTransformer())
                .subscribe(this::setUserConsent,
                        HomePagePresenter::onBluetoothStateError,
                        HomePagePresenter::onBluetoothStateComplete));
        lifecycleDisposable.add(pumpDataSource.getPumpTimeStatuses()
                .compose(RxTransformers.flowableTransformer())
                .subscribe(this::setPumpTimeStatus,
                        HomePagePresenter::onPumpTimeStatusError,
                        HomePagePresenter::onPumpTimeStatusComplete));
        lifecycleDisposable.add(pumpDataSource.getPumpDataStates()
                .compose(RxTransformers.flowableTransformer())
                .subscribe(this::setPumpDataState,
                        HomePagePresenter::onPumpDataStateError,
                        HomePagePresenter::onPumpDataStateComplete));
        lifecycleDisposable.add(lansaLiaManager.observeNotificationOptions()
                .compose(RxTransformers.flowableTransformer())
                .subscribe(this::setPumpNotificationOptions,
                        HomePagePresenter::onPumpNotificationsError,
                        HomePagePresenter::onPumpNotificationsComplete));
        // Only FAILURE values pass the filter, so recovery is left to the system status stream.
        lifecycleDisposable.add(lansaLiaManager.observeCommunicationStatus()
                .filter(HomePagePresenter::isCommunicationFailure)
                .compose(RxTransformers.flowableTransformer())
                .subscribe(this::onCommunicationFailure,
                        HomePagePresenter::logCommunicationError,
                        HomePagePresenter::logCommunicationComplete));
    }

    private void onRegisterTick(Object lastUpdateTickTimestamp) throws Exception {
        refreshView();
    }

    /**
     * Both arguments are unboxed, so each source stream must emit non-null Booleans.
     */
    private static Boolean bothTrue(Boolean a, Boolean b) throws Exception {
        return a && b;
    }

    private BiFunction<Boolean, Boolean, Boolean> createUserConsentCombiner() {
        return (bleEnabled, userConsent) -> bothTrue(bleEnabled, userConsent);
    }

    private void setPumpDataState(PumpDataState pumpDataState) {
        this.pumpDataState = pumpDataState;
        refreshIfChanged();
    }

    private void setPumpNotificationOptions(PumpNotificationOptions pumpNotificationOptions) {
        this.pumpNotificationOptions = pumpNotificationOptions;
        refreshIfChanged();
    }

    private static boolean isCommunicationFailure(CommunicationStatus communicationStatus) throws Exception {
        return communicationStatus == CommunicationStatus.FAILURE;
    }

    private void onCommunicationFailure(CommunicationStatus communicationStatus) throws Exception {
        showReconnectingToPump();
    }

    private void showReconnectingToPump() {
        // A communication FAILURE overrides systemStatus locally with RECONNECTING_TO_PUMP. It
        // stays until the system status stream delivers a value again. It renders through
        // applyToView rather than the posted path that refreshView uses.
        systemStatus = SystemStatus.RECONNECTING_TO_PUMP;
        renderViewNow();
    }

    /**
     * Each call adds a full new set of subscriptions to therapyDisposables. They are removed
     * together by unregisterTherapyUpdates.
     */
    private void registerForTherapyUpdates() {
        LOG.debug("Registering for therapy data updates");

        therapyDisposables.add(pumpDataSource.getGlucoseUpdates()
                .compose(RxTransformers.flowableTransformer())
                .subscribe(this::setGlucose,
                        HomePagePresenter::onGlucoseError,
                        HomePagePresenter::onGlucoseComplete));

        // Every delivery-features value is stored, including empty ones. Only present values are
        // reduced to the expiration-support flag. distinctUntilChanged and switchMap then
        // resubscribe the sensor-life source only when that flag flips, dropping the stream built
        // for the old flag.
        therapyDisposables.add(pumpDataSource.getDeliveryFeaturesUpdates()
                .compose(RxTransformers.flowableTransformer())
                .doOnNext(this::setDeliveryFeatures)
                .filter(HomePagePresenter::isPresent)
                .map(o -> o.get().isTimeOfSensorExpirationSupported())
                .distinctUntilChanged()
                .switchMap(this::observePumpStatus)
                .compose(RxTransformers.flowableTransformer())
                .subscribe(this::setSensorLife,
                        HomePagePresenter::onSensorLifeError,
                        HomePagePresenter::onSensorLifeComplete));

        // startWith(empty) sets deliveryState to null and runs updateSafeBasalTimer once before
        // the pump reports anything.
        therapyDisposables.add(pumpDataSource.getDeliveryStates()
                .startWith(Optional2.empty())
                .compose(RxTransformers.flowableTransformer())
                .subscribe(this::setDeliveryState,
                        HomePagePresenter::onDeliveryStateError,
                        HomePagePresenter::onDeliveryStateComplete));
        therapyDisposables.add(pumpDataSource.getActiveBasalUpdates()
                .compose(RxTransformers.flowableTransformer())
                .subscribe(this::setActiveBasal,
                        HomePagePresenter::onActiveBasalError,
                        HomePagePresenter::onActiveBasalComplete));
        therapyDisposables.add(pumpDataSource.getActiveInsulinUpdates()
                .compose(RxTransformers.flowableTransformer())
                .subscribe(this::setActiveInsulin,
                        HomePagePresenter::onActiveInsulinError,
                        HomePagePresenter::onActiveInsulinComplete));
        therapyDisposables.add(pumpDataSource.getTherapyAlgorithmsStates()
                .compose(RxTransformers.flowableTransformer())
                .subscribe(this::setTherapyAlgorithmsState,
                        HomePagePresenter::onTherapyAlgorithmsError,
                        HomePagePresenter::onTherapyAlgorithmsComplete));
        therapyDisposables.add(pumpDataSource.getFlagUpdates()
                .compose(RxTransformers.flowableTransformer())
                .subscribe(this::setTimeOfSensorExpiration,
                        HomePagePresenter::onPumpConnectedError,
                        HomePagePresenter::onPumpConnectedComplete));
        therapyDisposables.add(pumpDataSource.getPumpConnectionStates()
                .compose(RxTransformers.flowableTransformer())
                .subscribe(this::setPumpConnectionState,
                        HomePagePresenter::onPumpConnectionStateError,
                        HomePagePresenter::onPumpConnectionComplete));
        // Each calibration value is combined with the latest system status through
        // composeBasedOnSystemStatus, so a status change alone re-emits the calibration.
        therapyDisposables.add(Flowable
                .combineLatest(pumpDataSource.getSensorCalibrationStates(), systemStatusDataProvider.getSystemStatusStream(),
                        HomePagePresenter::composeWithSystemStatusCombined)
                .compose(RxTransformers.flowableTransformer())
                .subscribe(this::setSensorCalibration,
                        HomePagePresenter::onSensorCalibrationError,
                        HomePagePresenter::onSensorCalibrationComplete));
        therapyDisposables.add(pumpDataSource.getPumpBatteryUpdates()
                .compose(RxTransformers.flowableTransformer())
                .subscribe(this::setPumpBattery,
                        HomePagePresenter::onPumpBatteryError,
                        HomePagePresenter::onPumpBatteryComplete));
        therapyDisposables.add(pumpDataSource.getSensorBatteryUpdates()
                .compose(RxTransformers.flowableTransformer())
                .subscribe(this::setSensorBattery,
                        HomePagePresenter::onSensorBatteryError,
                        HomePagePresenter::logSensorBatteryComplete));
        therapyDisposables.add(pumpDataSource.getDisplayFormatUpdates()
                .compose(RxTransformers.flowableTransformer())
                .subscribe(this::setDisplayFormats,
                        HomePagePresenter::onDisplayFormatsError,
                        HomePagePresenter::onDisplayFormatsComplete));
        therapyDisposables.add(systemStatusDataProvider.getBannersStream()
                .compose(RxTransformers.flowableTransformer())
                .subscribe(this::onBannersReceived,
                        HomePagePresenter::onPumpBannersError,
                        HomePagePresenter::onPumpBannersComplete));
        // Two equal values are treated as a repeat only if they also equal the stored systemStatus
        // field. Suppose the stream shows X and showReconnectingToPump overwrites the field with
        // RECONNECTING_TO_PUMP. The next X from the stream passes and restores the field.
        therapyDisposables.add(systemStatusDataProvider.getSystemStatusStream()
                .compose(RxTransformers.flowableTransformer())
                .distinctUntilChanged((previous, current) -> previous == current && current == systemStatus)
                .subscribe(this::onSystemStatusChanged,
                        HomePagePresenter::onSystemStatusError,
                        HomePagePresenter::onSystemStatusComplete));
        therapyDisposables.add(pumpDataSource.getCgmWarmUpTimeRemainingUpdates()
                .compose(RxTransformers.flowableTransformer())
                .subscribe(this::setCgmWarmUpTimeRemaining,
                        HomePagePresenter::onCgmWarmUpError,
                        HomePagePresenter::onCgmWarmUpComplete));
        therapyDisposables.add(pumpDataSource.getSensorCalibrationIconUpdates()
                .compose(RxTransformers.flowableTransformer())
                .subscribe(this::setSensorCalibrationIcon,
                        HomePagePresenter::onSensorCalibrationIconError,
                        HomePagePresenter::onSensorCalibrationIconComplete));
        therapyDisposables.add(pumpDataSource.getEarlyCalibrationTimes()
                .compose(RxTransformers.flowableTransformer())
                .subscribe(this::setEarlyCalibrationTime,
                        HomePagePresenter::onEarlyCalibrationError,
                        HomePagePresenter::onEarlyCalibrationComplete));
        // Requested with a 30-second period. Errors are logged and end this subscription.
        therapyDisposables.add(pumpTimeSource.getPumpTimeUpdates(30L, TimeUnit.SECONDS)
                .compose(RxTransformers.flowableTransformer())
                .subscribe(this::setPumpTime, HomePagePresenter::onPumpTimeError)
        );
    }

    private static void onPumpTimeError(Throwable throwable) throws Exception {
        LOG.error("An error occurred on the pumpTime single", throwable);
    }

    /**
     * pumpTime reaches statusDisplayPresenter.refreshStatus on the next render.
     */
    private void setPumpTime(PumpTime pumpTime) {
        this.pumpTime = pumpTime;
        refreshIfChanged();
    }

    private void unregisterTherapyUpdates() {
        LOG.debug("Unregistering from therapy data updates");
        therapyDisposables.clear();
    }

    private void setGlucose(Optional2<Glucose> glucose) {
        this.glucose = glucose.orElse(null);
        refreshIfChanged();
    }

    /**
     * Runs in lifecycleDisposable, so the delete survives the clearing of therapyDisposables that
     * resetState does first.
     */
    private void removeGlucoseLimits() {
        LOG.debug("Removing glucose limits from repository.");
        lifecycleDisposable.add(identityRepository.delete(HighLowSgLimits.class)
                .subscribe(HomePagePresenter::onGlucoseLimitsRemoved,
                        HomePagePresenter::onRemoveGlucoseLimitsError));
    }

    private static void onRemoveGlucoseLimitsError(Throwable throwable) throws Exception {
        LOG.warn("An error has occurred while removing glucose limits from the repository.", throwable);
    }

    private static void onGlucoseLimitsRemoved() throws Exception {
        //no-op
    }

    /**
     * Stores the flag stream's value as pumpDataAvailable, one of the readiness inputs in
     * refreshIfChanged.
     */
    private void setTimeOfSensorExpiration(Boolean timeOfSensorExpiration) {
        this.pumpDataAvailable = timeOfSensorExpiration;
        refreshIfChanged();
    }

    private void subscribeToPowerSave(LansaLiaManager lansaLiaManager, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        compositeDisposable.add(lansaLiaManager.observePowerSaveDialogStatus()
                .compose(RxTransformers.flowableTransformer())
                .subscribe(this::onPowerSaveStatus, RxErrorLogger::log));
    }

    /**
     * Any status other than DIALOG_NEED_TO_SHOW removes a queued power-save dialog, so a status
     * change elsewhere withdraws it.
     */
    private void onPowerSaveStatus(PowerSaveModeDialogShownStatus status) {
        if (status == PowerSaveModeDialogShownStatus.DIALOG_NEED_TO_SHOW) {
            queueDialog(BleConnectDialogModel.forType(PopupType.POWER_SAVE_MODE),
                    this::onPowerSaveAccepted, this::onPowerSaveDeclined);
        } else {
            removeDialog(BleConnectDialogModel.forType(PopupType.POWER_SAVE_MODE));
        }
    }

    /**
     * Accepting resets the dialog state through lansaLiaManager. Declining sets the
     * do-not-show-again choice.
     */
    private void onPowerSaveAccepted() {
        lansaLiaManager.resetPowerSaveDialog();
    }

    private void onPowerSaveDeclined() {
        lansaLiaManager.setPowerSaveDialogDoNotShowAgain();
    }

    /**
     * Package-level hook so the view can request a refresh after a user action. It goes through
     * the same throttle as stream updates.
     */
    void refreshAfterAction() {
        refreshIfChanged();
    }

    private void setDisplayFormats(Optional2<DisplayFormats> disp) {
        displayFormats = disp.orElse(DisplayFormats.DEFAULT_WITH_THOUSANDS);
        refreshIfChanged();
    }

    /**
     * The timer check runs after the field update because isSafeBasalRunning reads deliveryState.
     */
    private void setDeliveryState(Optional2<DeliveryState> state) {
        deliveryState = state.orElse(null);
        refreshIfChanged();
        updateSafeBasalTimer();
    }

    /**
     * True for the AUTO_BASAL or SAFE_BASAL shield states. updateBasalBanner uses it to blank the
     * basal banner.
     */
    private boolean isSafeBasalActive() {
        return therapyAlgorithmsState != null
                && (therapyAlgorithmsState.getAutoModeShieldState() == TherapyAlgorithmsState.AutoModeShieldState.AUTO_BASAL
                || therapyAlgorithmsState.getAutoModeShieldState() == TherapyAlgorithmsState.AutoModeShieldState.SAFE_BASAL);
    }

    /**
     * Needs a positive safe basal duration and a known, non-suspended delivery state. A null
     * deliveryState counts as not running.
     */
    private boolean isSafeBasalRunning() {
        return therapyAlgorithmsState != null
                && therapyAlgorithmsState.getSafeBasalDuration() > 0
                && deliveryState != null && deliveryState.isNotSuspended();
    }

    /**
     * Reads systemStatus into a local once, so the null check and the status test see the same
     * value.
     */
    private boolean isSafeBasalBlocking() {
        SystemStatus status = systemStatus;
        return status != null && isBlockingSystemStatus(status);
    }

    // Statuses in which the pump data cannot be trusted as current.
    private static boolean isBlockingSystemStatus(SystemStatus status) {
        return status.equals(SystemStatus.BLUETOOTH_OFF)
                || status.equals(SystemStatus.BLUETOOTH_PERMISSIONS_REQUIRED)
                || status.equals(SystemStatus.PUMP_PAIRING_LOST)
                || status.equals(SystemStatus.RECONNECTING_TO_PUMP)
                || status.equals(SystemStatus.UPDATING);
    }

    /**
     * A positive wait-to-calibrate duration also keeps the 5-second timer alive in
     * updateSafeBasalTimer.
     */
    private boolean isWaitingToCalibrate() {
        return therapyAlgorithmsState != null && therapyAlgorithmsState.getWaitToCalibrateDuration() > 0;
    }


    /**
     * Unknown features (null) count as closed-loop supported for the calibration status mapping.
     */
    private boolean isClosedLoopSupported() {
        return deliveryFeatures == null || deliveryFeatures.getClosedLoopSupported();
    }

    /**
     * Starts the timer only when none is running, so repeated state updates do not stack timers.
     * It stops once neither condition holds.
     */
    private void updateSafeBasalTimer() {
        if (isSafeBasalRunning() || isWaitingToCalibrate()) {
            if (safeBasalTimerSubscription == null) {
                startSafeBasalTimer();
            }
        } else {
            cancelSafeBasalTimer();
        }
    }

    private void cancelSafeBasalTimer() {
        if (safeBasalTimerSubscription != null) {
            safeBasalTimerSubscription.dispose();
            safeBasalTimerSubscription = null;
        }
    }

    /**
     * The timer is not in any composite container. Only cancelSafeBasalTimer ends it, whether from
     * unbind, updateSafeBasalTimer or checkSafeBasalExpiry.
     */
    private void startSafeBasalTimer() {
        safeBasalTimerSubscription = Flowable.interval(5L, TimeUnit.SECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onSafeBasalTick,
                        HomePagePresenter::logSafeBasalError);
    }

    private void onSafeBasalTick(Long aLong) throws Exception {
        checkSafeBasalExpiry();

    }

    /**
     * Elapsed minutes are measured on clock.getElapsedRealtime, so timestampReceived must come
     * from the same clock. Example: received at 1,000,000 ms, now 1,420,000 ms, giving 7 minutes.
     * With a safe basal duration of 5 and a wait of 10, only the first has ended, so the timer
     * keeps running.
     */
    private void checkSafeBasalExpiry() {
        long minutesSinceLastUpdate = TimeUnit.MILLISECONDS.toMinutes(
                clock.getElapsedRealtime() - therapyAlgorithmsState.getTimestampReceived());
        boolean finishedSafeBasal = minutesSinceLastUpdate >= therapyAlgorithmsState.getSafeBasalDuration();
        boolean waitToCalibrateOver = minutesSinceLastUpdate >= therapyAlgorithmsState.getWaitToCalibrateDuration();
        if (finishedSafeBasal && waitToCalibrateOver) {
            cancelSafeBasalTimer();
        }
        // Rendering on every tick keeps the remaining-minutes text in updateBasalBanner current
        // even when no stream emits.
        refreshView();
    }

    private static void logSafeBasalError(Throwable error) throws Exception {
        LOG.warn("An exception has occurred on the safe basal time remaining update observable.", error);
    }

    private void setActiveBasal(Optional2<ActiveBasal> activeBasal) {
        this.activeBasal = activeBasal.orElse(null);
        refreshIfChanged();
    }

    private void setActiveInsulin(Optional2<ActiveInsulin> activeInsulin) {
        this.activeInsulin = activeInsulin.orElse(null);
        refreshIfChanged();
    }

    private void setSensorLife(Optional2<SensorLife> sensorLife) {
        this.sensorLife = sensorLife.orElse(null);
        refreshIfChanged();
    }

    private void setSensorCalibration(Optional2<SensorCalibration> sensorCalibration) {
        this.sensorCalibration = sensorCalibration.orElse(null);
        refreshIfChanged();
    }

    private void setSensorCalibrationIcon(Optional2<SensorCalibrationIcon> sensorCalibrationIcon) {
        this.sensorCalibrationIcon = sensorCalibrationIcon.orElse(null);
        refreshIfChanged();
    }

    private void setPumpBattery(Optional2<PumpBattery> pumpBattery) {
        this.pumpBattery = pumpBattery.orElse(null);
        refreshIfChanged();
    }

    private void setSensorBattery(Optional2<SensorBattery> sensorBattery) {
        this.sensorBattery = sensorBattery.orElse(null);
        refreshIfChanged();
    }

    /**
     * The timer is re-evaluated after the store. A null state makes both timer conditions false
     * and cancels the timer.
     */
    private void setTherapyAlgorithmsState(Optional2<TherapyAlgorithmsState> state) {
        therapyAlgorithmsState = state.orElse(null);
        refreshIfChanged();
        updateSafeBasalTimer();
    }

    private void setCgmWarmUpTimeRemaining(Optional2<CgmWarmUpTimeRemaining> cgmTimeRemaining) {
        this.cgmWarmUpTimeRemaining = cgmTimeRemaining.orElse(null);
        refreshIfChanged();
    }

    private void setEarlyCalibrationTime(Optional2<EarlyCalibrationTime> earlyCalibrationTime) {
        this.earlyCalibrationTime = earlyCalibrationTime.orElse(null);
        refreshIfChanged();
    }

    /**
     * The flag picks which sensor-life source pumpDataSource returns. Combining it with system
     * status re-emits on status changes, as for calibration.
     */
    private org.reactivestreams.Publisher<Optional2<SensorLife>> observePumpStatus(Boolean timeOfSensorExpirationSupported) throws Exception {
        return Flowable.combineLatest(pumpDataSource.getSensorLives(timeOfSensorExpirationSupported.booleanValue()),
                systemStatusDataProvider.getSystemStatusStream(),
                HomePagePresenter::composeWithSystemStatusCombined);
    }

    private void setPumpConnectionState(PumpConnectionState pumpConnectionState) {
        this.pumpConnectionState = pumpConnectionState;
        refreshIfChanged();
    }

    private void setDeliveryFeatures(Optional2<DeliveryFeatures> deliveryFeatures) {
        this.deliveryFeatures = deliveryFeatures.orElse(null);
        refreshIfChanged();
    }

    /**
     * UPDATING forces pumpConnectionState to CONNECTED, and both UPDATING and RECONNECTING_TO_PUMP
     * post a render directly, skipping the 500 ms throttle. Other statuses use refreshIfChanged.
     */
    private void onSystemStatusChanged(SystemStatus systemStatus) {
        this.systemStatus = systemStatus;
        if (systemStatus == SystemStatus.UPDATING) {
            this.pumpConnectionState = PumpConnectionState.CONNECTED;
            refreshView();
        } else if (systemStatus == SystemStatus.RECONNECTING_TO_PUMP) {
            refreshView();
        } else {
            refreshIfChanged();
        }
    }

    /**
     * Receives authenticatedState values. The stored flag feeds the status given to setPumpHeader,
     * and the screen re-renders without throttling.
     */
    private void onAppForegroundChanged(boolean isForeground) {
        this.pumpHasReservoirWarning = isForeground;
        refreshView();
    }

    private void setPumpTimeStatus(PumpTimeStatus pumpTimeStatus) {
        this.pumpTimeStatus = pumpTimeStatus;
        refreshIfChanged();
    }

    /**
     * Only the flag and the balloon visibility change here. The banner's own visibility is handled
     * by showBalloon and hideBalloon.
     */
    private void setBalloonShown(boolean show) {
        showingBalloon = show;
        applyToView(this::applyBannerVisibilityUpdate);
    }

    private void applyBannerVisibility() {
        applyToView(this::applyBannerVisibilityState);
    }

    /**
     * used when starting activity {@link #onMainMenuRequested()}
     */
    private void resetBannerView() {
        // Pairs with showInitialBanners, which onActivityResult calls when the main menu returns.
        applyToView(HomePagePresenter::hideBalloon);
    }

    /**
     * Therapy streams are cleared first so that no late emission repopulates the fields that
     * clearState resets. The final render then shows the cleared state and rebuilds
     * safeBasalBanners from the emptied banner list, which stops rotation.
     */
    private void resetState() {
        unregisterTherapyUpdates();
        clearState();
        removeGlucoseLimits();
        refreshView();
    }

    /**
     * Fields not listed here, such as pumpBattery, pumpTime, displayFormats and the calibration
     * icon, keep their last values. systemStatus gets NO_SENSOR_MESSAGE rather than null.
     */
    private void clearState() {
        glucose = null;
        banners.clear();
        activeBasal = null;
        activeInsulin = null;
        sensorBattery = null;
        sensorCalibration = null;
        pumpConnectionState = null;
        sensorLife = null;
        deliveryState = null;
        therapyAlgorithmsState = null;
        deliveryFeatures = null;
        systemStatus = SystemStatus.NO_SENSOR_MESSAGE;
    }

    /**
     * The foreground change only resets header info and does not refresh the screen.
     */
    @Override
    public void onForeground(boolean isForeground) {
        MasRequestBuilderImpl.resetMdtInfoHeaderInfo();
    }

    @Override
    public String getAssociatedScreenId() {
        return "THERAPY_STATUS";
    }

    @Override
    protected void onWorkerServiceCreated() {
        super.onWorkerServiceCreated();
        registerForTherapyUpdates();
    }

    /**
     * On destroy the base class runs first and the reset follows. When the service is not
     * restarted, the reset runs before the base call.
     */
    @Override
    protected void onWorkerServiceDestroyed() {
        super.onWorkerServiceDestroyed();
        resetState();
    }

    @Override
    protected void onWorkerServiceNotRestarted() {
        resetState();
        super.onWorkerServiceNotRestarted();
    }

    /**
     * Each subscription held in a field is disposed one by one, the safe basal timer is cancelled
     * and therapy streams are cleared before the base unbind. The fields are left non-null, and
     * their recreation paths check isDisposed or dispose again.
     */
    @Override
    public void unbind() {
        LOG.debug("Clearing compositeDisposable");
        if (bannerRotationSubscription != null) {
            bannerRotationSubscription.dispose();
        }

        if (statusSubscription != null) {
            statusSubscription.dispose();
        }
        if (powerSaveSubscription != null) {
            powerSaveSubscription.dispose();
        }

        if (glucoseLimitsSubscription != null) {
            glucoseLimitsSubscription.dispose();
        }
        if (bannerExpiryCheckSubscription != null) {
            bannerExpiryCheckSubscription.dispose();
        }
        if (unusedSubscription != null) {
            unusedSubscription.dispose();
        }
        if (userConsentSubscription != null) {
            userConsentSubscription.dispose();
        }
        // Also nulls the field, so the next state update after rebinding can start a fresh timer.
        cancelSafeBasalTimer();
        // The flashing status icon holds this view; the next bind renders the status and
        // flashes again.
        statusDisplayPresenter.cancelPendingRefresh();
        unregisterTherapyUpdates();
        super.unbind();
    }

    /**
     * dispose makes both containers unusable, so the presenter cannot be bound again after this.
     */
    @Override
    public void destroy() {
        LOG.debug("Disposing " + "compositeDisposable");
        therapyDisposables.dispose();
        registrationDisposables.dispose();
        super.destroy();
    }

    /**
     * Pump time changes are shown through showNotification, and every other type through
     * showAnnunciationView. Both use the non-throwing view accessor.
     */
    void onAnnunciation(DataPoint annunciation) {
        switch (annunciation.getType()) {
            case PUMP_TIME_CHANGE:
                applyToViewNonThrowing(view -> showPumpTimeChange(annunciation, view));
                break;
            default:
                applyToViewNonThrowing(view -> showAnnunciation(annunciation, view));
                break;
        }
    }

    private void showInitialBanners() {
        applyToView(HomePagePresenter::showBalloon);
    }

    /**
     * postToView defers the render. renderViewNow below runs it through applyToView instead.
     */
    private void refreshView() {
        postToView(this::renderView);
    }

    private void renderViewNow() {
        applyToView(this::renderView);
    }

    // Once the data is ready, later refreshes go through the throttled publishUiSubject.
    private void refreshIfChanged() {
        // Before the data is ready, every call posts a render at once. The first call after
        // readiness also posts at once and sets warmUpDialogShown. Later calls only push into
        // publishUiSubject, so they render at most once per 500 ms sample window.
        if (statusDisplayPresenter.isDataReady(pumpDataAvailable, userConsentAccepted, pumpConnectionState, deliveryState, activeInsulin, pumpDataState, displayFormats)) {
            if (warmUpDialogShown) {
                publishUiSubject.onNext(USER_CONSENT_LOCK);
            } else {
                refreshView();
                warmUpDialogShown = true;
            }
        } else {
            refreshView();
        }
    }

    /**
     * Updates the home UI with the current state.
     */
    private void renderView(View view) {
        // The visibility returned here controls the banner and basal sections below, so
        // refreshStatus must run first.
        DataVisibility visibility = statusDisplayPresenter.refreshStatus(
                view, systemStatus, deliveryState, activeInsulin, displayFormats,
                deliveryFeatures, therapyAlgorithmsState, glucose, false,
                pumpDataSource.getSolvaVo(), cgmWarmUpTimeRemaining, pumpTime);
        applyBanners(view, visibility, banners);
        updateHomeValues(view);
        updateTimeDriftWarning(view);
        updateBasalBanner(view, visibility);
    }

    /**
     * The rotated list is a fresh copy of banners rather than the same object, or empty when basal
     * and active insulin are dashed out.
     */
    private void applyBanners(View view, DataVisibility visibility, List<Banner> banners) {
        if (visibility == DataVisibility.EVERYTHING_BUT_DASHED_OUT_BASAL_AND_ACTIVE_INSULIN) {
            safeBasalBanners = Collections.emptyList();
        } else {
            safeBasalBanners = new LinkedList<>(banners);
        }

        showBannersWithRotation(view);
    }

    /**
     * The drift warning needs all three: a connected pump, available data and a HAS_DRIFT status.
     * Any null field hides it.
     */
    private void updateTimeDriftWarning(View view) {
        boolean connected = pumpConnectionState == PumpConnectionState.CONNECTED;
        boolean dataAvailable = pumpDataState == PumpDataState.AVAILABLE;
        boolean timeDriftAvailable = pumpTimeStatus == PumpTimeStatus.HAS_DRIFT;
        view.setTimeDriftVisible(connected && dataAvailable && timeDriftAvailable);
    }

    /**
     * Each mapper result is passed to one view setter, and the pairs below fix which slot each
     * status lands in. The same boolean is passed to every read-status call.
     */
    private void updateHomeValues(View view) {
        boolean isToBeRead = true;
        PumpStatusInfo sensorLifeStatus = statusIconMapper.getSensorLifeStatus(isToBeRead, resources, pumpConnectionState, deliveryState, sensorLife);
        view.setBatteryCard(sensorLifeStatus);
        PumpStatusInfo reservoirStatus = statusIconMapper.getReservoirStatus(isToBeRead, resources, pumpConnectionState, deliveryState, deliveryFeatures);
        view.setPumpCard(reservoirStatus);
        PumpStatusInfo pumpBatteryStatus = statusIconMapper.getPumpBatteryStatus(isToBeRead, resources, pumpConnectionState, pumpBattery);
        view.setInsulinCard(pumpBatteryStatus);
        PumpStatusInfo sensorBatteryStatus = statusIconMapper.getSensorBatteryStatus(isToBeRead, resources, pumpConnectionState, deliveryState, sensorBattery, disposableFlag);
        view.setSensorCard(sensorBatteryStatus);
        PumpStatusInfo pumpConnectionStatus = statusIconMapper.getPumpConnectionStatus(isToBeRead, resources, pumpConnectionState);
        view.setGlucoseCard(pumpConnectionStatus);
        PumpStatusInfo sensorConnectionStatus = statusIconMapper.getSensorConnectionStatus(isToBeRead, resources, pumpConnectionState, deliveryState, disposableFlag);
        view.setStatusCard(sensorConnectionStatus);
        PumpStatusInfo calibrationStatus = statusIconMapper.getCalibrationStatus(isClosedLoopSupported(), resources, timeFormatter, pumpConnectionState, deliveryState,
                therapyAlgorithmsState, sensorCalibration, pumpDataSource.isCgmActive(), pumpDataSource.isPumpActive(),
                displayFormats, deliveryFeatures, sensorCalibrationIcon, earlyCalibrationTime, systemStatus);
        view.setHomeFooter(calibrationStatus);
        // notificationEnabled stays null until the pump notification options have arrived. The
        // mapper then sees both that and the feature-flag value, either of which may be null.
        Boolean notificationEnabled = null;
        if (pumpNotificationOptions != null) {
            notificationEnabled = pumpNotificationOptions.isPumpNotificationEnabled();
        }
        PumpStatusInfo notificationsStatus = statusIconMapper.getNotificationsStatus(resources, notificationEnabled, pumpNotificationEnabled);
        NotificationSettingsTarget enableNotificationsButtonStatus = statusIconMapper.getNotificationSettingsAction(notificationEnabled, pumpNotificationEnabled);
        view.setBasalCard(notificationsStatus, enableNotificationsButtonStatus);
        PumpStatusInfo syvadorLoggedOutStatus = statusIconMapper.getSyvadorLoggedOutStatus(resources, pumpHasReservoirWarning);
        view.setPumpHeader(syvadorLoggedOutStatus);
    }

    /**
     * A blocking system status skips the first two branches and always shows the active or temp
     * basal. When safe basal is running, the remaining minutes are duration minus elapsed, floored
     * at 0. Example: a duration of 30 with data 12 minutes old shows 18, and 35 minutes old shows
     * 0. An active shield state or a critical banner blanks the basal banner.
     */
    private void updateBasalBanner(View view, DataVisibility homePageVisibility) {
        if (isSafeBasalRunning() && !isSafeBasalBlocking()) {
            long msSinceLastUpdate = clock.getElapsedRealtime() - therapyAlgorithmsState.getTimestampReceived();
            long minutesSinceLastUpdate = TimeUnit.MILLISECONDS.toMinutes(msSinceLastUpdate);
            long minutesRemaining;
            if (minutesSinceLastUpdate >= therapyAlgorithmsState.getSafeBasalDuration()) {
                minutesRemaining = 0;
            } else {
                minutesRemaining = therapyAlgorithmsState.getSafeBasalDuration() - minutesSinceLastUpdate;
            }

            view.setBasalBanner(getString(R.string.BC_LABEL_SAFE_BASAL_EXIT_IN),
                    getBolusDurationText((int) minutesRemaining),
                    getColor(R.color.safe_basal), false);
        } else if ((isSafeBasalActive() || hasCriticalBanner()) && !isSafeBasalBlocking()) {
            view.setBasalBanner(null, null, 0, false);
        } else {
            updateActiveTempBasal(view, homePageVisibility);
        }
    }

    /**
     * With no active basal, or dashed-out visibility, the no-value text appears in the units
     * format with the active-basal color.
     */
    private void updateActiveTempBasal(View view, DataVisibility homePageVisibility) {
        if (activeBasal == null || homePageVisibility == DataVisibility.EVERYTHING_BUT_DASHED_OUT_BASAL_AND_ACTIVE_INSULIN) {
            view.setBasalBanner(formatBasalUnits(getString(R.string.no_value_three_digit_value)), null,
                    getColor(R.color.active_basal), true);
        } else {
            if (activeBasal.getTempBasalType() != ActiveBasal.TempBasalType.NONE) {
                // A null preset number leaves the label null. A number that fails validation gives
                // the no-value text from getPresetTempBasalLabel.
                String presetTempBasalLabel = Optional2.ofNullable(activeBasal.getPresetTempBasalNumber())
                        .map(number -> getPresetTempBasalLabel((int) number))
                        .orElse(null);
                view.setBasalBanner(getTempBasalText(), presetTempBasalLabel, getColor(R.color.banner_green), true);
            } else {
                // A rate outside the BASAL_RATE range shows the out-of-range text inside the units
                // format.
                String rateStr = formatBasalUnits(formatBasalRate(context, recordFilter, activeBasal.getRate()));
                String label = getBasalLabel(activeBasal.getPatternNumber());
                view.setBasalBanner(rateStr, label, getColor(R.color.active_basal), true);
            }
        }
    }

    private String formatBasalUnits(String baseRate) {
        return String.format(Locale.getDefault(), getString(R.string.BC_LABEL_BASAL_U_PER_HOUR), baseRate);
    }

    /**
     * The adjustment is validated together with the temp basal type id. For the ABSOLUTE type the
     * adjustment is itself the rate. For the percent type both the adjustment and the base rate
     * must be valid. If either is invalid, both the rate and the percentage show the out-of-range
     * text.
     */
    private String getTempBasalText() {
        String textToDisplay;

        String adjustment;

        String rate;

        boolean adjustmentInRange = recordFilter.isValidParameterPair(
                ParameterId.IDS_TEMP_BASAL_ADJUSTMENT,
                activeBasal.getTempBasalAdjustment(),
                ParameterId.IDS_TEMP_BASAL_TYPE,
                (double) activeBasal.getTempBasalType().getTypeId()
        );

        if (activeBasal.getTempBasalType() == ActiveBasal.TempBasalType.ABSOLUTE) {


            // Decimal places follow the value's size via getDecimalPlaces. For example, 0.5 gets 3
            // places and 1.25 gets 2.
            rate = adjustmentInRange ?
                    NumberRounding.formatRounded(activeBasal.getTempBasalAdjustment(),
                            getDecimalPlaces(activeBasal.getTempBasalAdjustment()))
                    : getString(R.string.label_value_out_of_range_indication);

            textToDisplay = String.format(Locale.getDefault(),
                    getString(R.string.BC_LABEL_BASAL_U_PER_HOUR),
                    rate);

        } else {
            boolean baseRateInRange = recordFilter.isValidParameter(ParameterId.BASAL_RATE, activeBasal.getRate());

            if (adjustmentInRange && baseRateInRange) {
                float tempBasalAdjustment = activeBasal.getTempBasalAdjustment();

                // PercentRounding combines the base rate with the percentage. The result is
                // formatted by its own size, while the percentage is rounded to whole numbers.
                float totalRate = PercentRounding.roundPercent(
                        activeBasal.getRate(),
                        tempBasalAdjustment
                );

                rate = NumberRounding.formatRounded(
                        totalRate,
                        getDecimalPlaces(totalRate)
                );

                adjustment = NumberRounding.formatRounded(tempBasalAdjustment, 0);
            } else {
                rate = adjustment = getString(R.string.label_value_out_of_range_indication);
            }

            String basalRate = String.format(Locale.getDefault(),
                    getString(R.string.BC_LABEL_BASAL_U_PER_HOUR),
                    rate);

            String basalAdjustment = String.format(Locale.getDefault(),
                    getString(R.string.BC_LABEL_VALUE_AND_UNITS),
                    adjustment,
                    getString(R.string.BC_PERCENT));

            textToDisplay = String.format(Locale.getDefault(),
                    getString(R.string.BC_LABEL_BASAL_RATE_PERCENT),
                    basalAdjustment,
                    basalRate);
        }

        return textToDisplay;
    }

    /**
     * Checks the full banners list, not safeBasalBanners, so a critical banner still blanks the
     * basal banner when rotation is suppressed.
     */
    private boolean hasCriticalBanner() {
        return banners.stream().anyMatch(HomePagePresenter::isCriticalBanner);
    }

    private static boolean isCriticalBanner(Banner banner) {
        return banner.getType() == BannerType.DELIVERY_SUSPEND
                || banner.getType() == BannerType.LOAD_RESERVOIR
                || banner.getType() == BannerType.NO_DELIVERY
                || banner.getType() == BannerType.SUSPENDED_BEFORE_LOW
                || banner.getType() == BannerType.SUSPENDED_ON_LOW;
    }

    /**
     * For an empty list, the banner is cleared on the view's queue and rotation is disposed
     * without nulling the field. The isDisposed check lets a later non-empty list restart it. A
     * running rotation reads safeBasalBanners on each tick, so new lists take effect without
     * resubscribing, but it keeps the view captured when it started.
     */
    private void showBannersWithRotation(View view) {

        if (safeBasalBanners.isEmpty()) {
            view.post(() -> clearBanner(view));
            if (bannerRotationSubscription != null) {
                bannerRotationSubscription.dispose();
            }
        } else if (bannerRotationSubscription == null || bannerRotationSubscription.isDisposed()) {
            bannerRotationSubscription = tickerSource.getRefreshTicks()
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(tick -> rotateBanner(view, tick));
        }
    }

    /**
     * Ticks cycle through the current list by modulo. With 3 banners, tick 7 shows index 1. If the
     * list changes size between ticks, the index is taken against the new size.
     */
    private void rotateBanner(View view, Long tick) throws Exception {

        int bannerIndex = (int) (tick % safeBasalBanners.size());
        Banner banner = safeBasalBanners.get(bannerIndex);
        PageLabel bannerViewModel = createBannerViewModel(banner);
        view.post(() -> showBanner(view, bannerViewModel, banner));
    }

    private static void clearBanner(View view) {
        view.showBannerContent(null, null, 0, 0);
    }

    /**
     * Types without a case leave the result null. The two color ids land in PageLabel's minValue
     * and maxValue, and showBanner passes them to showBannerContent in that order.
     */
    private PageLabel createBannerViewModel(Banner banner) {
        PageLabel viewModel = null;

        switch (banner.getType()) {
            case TEMP_BASAL:
                String label = getString(R.string.BC_LABEL_TEMP_BASAL);
                // isTickerEffectEnabled returns false, so the ticker suffix is never appended here
                // or in the suspend case.
                if (isTickerEffectEnabled()) {
                    label += getString(R.string.banner_text_addition_for_ticker_effect);
                }
                viewModel = new PageLabel(label,
                        R.color.banner_green, R.color.banner_text_dark);
                break;
            case DELIVERY_SUSPEND:
                String suspendedBannerLabel = getString(R.string.BC_STATUS_DELIVERY_SUSPEND);
                if (isTickerEffectEnabled()) {
                    suspendedBannerLabel += getString(R.string.banner_text_addition_for_ticker_effect);
                }
                viewModel = new PageLabel(suspendedBannerLabel,
                        R.color.banner_red, R.color.banner_text_bright);
                break;
            case NO_DELIVERY:
                viewModel = new PageLabel(getString(R.string.BC_STATUS_NO_DELIVERY),
                        R.color.banner_red, R.color.banner_text_bright);
                break;
            case LOAD_RESERVOIR:
                viewModel = new PageLabel(getString(R.string.BC_STATUS_LOAD_RESERVOIR_AHCL),
                        R.color.banner_red, R.color.banner_text_bright);
                break;
            case SUSPENDED_BEFORE_LOW:
                viewModel = new PageLabel(getString(R.string.BC_STATUS_SUSPENDED_BEFORE_LOW),
                        R.color.banner_red, R.color.banner_text_bright);
                break;
            case SUSPENDED_ON_LOW:
                viewModel = new PageLabel(getString(R.string.BC_STATUS_SUSPENDED_ON_LOW),
                        R.color.banner_red, R.color.banner_text_bright);
                break;
            case BG_REQUIRED:
                viewModel = new PageLabel(getString(R.string.BC_MESSAGE_ENTER_BG),
                        R.color.banner_cyan, R.color.banner_text_dark);
                break;
            case CALIBRATION_REQUIRED:
                viewModel = new PageLabel(getString(R.string.BC_MESSAGE_CALIBRATION_REQUIRED),
                        R.color.banner_gray, R.color.banner_text_bright);
                break;
            case DUAL_BOLUS:
                viewModel = new PageLabel(getString(R.string.BC_STATUS_DUAL_BOLUS),
                        R.color.banner_cyan, R.color.banner_text_dark);
                break;
            case SQUARE_BOLUS:
                viewModel = new PageLabel(getString(R.string.BC_STATUS_SQUARE_BOLUS),
                        R.color.banner_cyan, R.color.banner_text_dark);
                break;
            case WAIT_TO_ENTER_BG:
                viewModel = new PageLabel(getString(R.string.BC_MESSAGE_WAIT_TO_ENTER_BG),
                        R.color.banner_gray, R.color.banner_text_bright);
                break;
            case PROCESSING_BG:
                viewModel = new PageLabel(getString(R.string.BC_STATUS_PROCESSING_BG),
                        R.color.banner_gray, R.color.banner_text_bright);
                break;
            case TEMP_TARGET:
                viewModel = new PageLabel(getString(R.string.BC_STATUS_TEMP_TARGET),
                        R.color.banner_green, R.color.banner_text_dark);
                break;
        }

        return viewModel;
    }

    private boolean isTickerEffectEnabled() {
        return false;
    }

    private void showBanner(View view, PageLabel viewModel, Banner banner) {
        String bannerDurationText = getBannerDurationText(banner);

        view.showBannerContent(viewModel.label,
                bannerDurationText,
                getColor(viewModel.minValue),
                getColor(viewModel.maxValue));
    }

    /**
     * Temp basal and bolus banners validate their remaining time against their own parameter range
     * and show the unknown-duration text when invalid. Other types skip validation and return null
     * when infinite.
     */
    private String getBannerDurationText(Banner banner) {
        String result;
        switch (banner.getType()) {
            case TEMP_BASAL:
                if (recordFilter.isValidParameter(ParameterId.TEMP_BASAL_DURATION_REMAINING, banner.getTimeRemaining())) {
                    result = getBolusDurationText(banner.getTimeRemaining());
                } else {
                    result = getString(R.string.BC_LABEL_DURATION_UNKNOWN);
                }
                break;
            case SQUARE_BOLUS:
            case DUAL_BOLUS:
                if (recordFilter.isValidParameter(ParameterId.BOLUS_DURATION, banner.getTimeRemaining())) {
                    result = getBolusDurationText(banner.getTimeRemaining());
                } else {
                    result = getString(R.string.BC_LABEL_DURATION_UNKNOWN);
                }
                break;
            default:
                result = !banner.getInfinite() ? getBolusDurationText(banner.getTimeRemaining()) : null;
                break;
        }

        return result;
    }

    /**
     * Counts banner time down locally between pump updates. Example: a 30-minute banner received
     * 12 minutes ago becomes 18, and its timestamp moves forward by exactly 12 minutes. The next
     * tick then measures only from there, and any partial minute that toMinutes truncated carries
     * over instead of being lost.
     */
    private void updateBannerTimeRemaining() {
        if (banners.isEmpty()) {
            return;
        }

        ListIterator<Banner> bi = banners.listIterator();
        boolean allExpired = true;
        while (bi.hasNext()) {
            Banner banner = bi.next();

            int minutesSinceLastUpdate = getElapsedMinutes(banner);

            // Get remaining time maximum of 0
            int timeRemaining = Math.max(0, banner.getTimeRemaining() - minutesSinceLastUpdate);

            // Unchanged banners are kept as they are, so a banner whose timestamp is 0 is never
            // rebuilt.
            if (timeRemaining != banner.getTimeRemaining()) {
                // this is how new time remaining is recalculated from previous timestamp
                long timestamp = banner.getTimestampReceived()
                        + TimeUnit.MINUTES.toMillis(minutesSinceLastUpdate);
                banner = new Banner(banner.getType(), timeRemaining, timestamp);
                bi.set(banner);

                LOG.debug("Time remaining for banner {} updated to {} minutes",
                        banner.getType(), banner.getTimeRemaining());
            }

            // Checks the banner after any replacement, so a banner just counted down to 0 counts
            // as expired.
            if (banner.getTimeRemaining() > 0) {
                allExpired = false;
            }
        }

        // Nulling the field lets onBannersReceived start a new poll loop when fresh banners
        // arrive.
        if (allExpired && bannerExpiryCheckSubscription != null && !bannerExpiryCheckSubscription.isDisposed()) {
            LOG.debug("All banners expired locally. Cancelling check loop");
            bannerExpiryCheckSubscription.dispose();
            bannerExpiryCheckSubscription = null;
        }

        // Runs on every non-empty pass, whether or not any remaining time changed.
        refreshView();
    }

    /**
     * A timestamp of 0 counts as no reference time, giving 0 elapsed minutes. Otherwise the
     * elapsed milliseconds are truncated to whole minutes, so 90,000 ms gives 1.
     */
    private int getElapsedMinutes(Banner banner) {
        LOG.debug("Time remaining for banner {} = {}", banner.getType(), banner.getTimeRemaining());
        int minutesSinceLastUpdate = 0;
        if (banner.getTimestampReceived() != 0) {
            long msSinceLastUpdate = clock.getElapsedRealtime() - banner.getTimestampReceived();
            LOG.debug("Millis since last update of banner {} = {}", banner.getType(), msSinceLastUpdate);
            minutesSinceLastUpdate = (int) TimeUnit.MILLISECONDS.toMinutes(msSinceLastUpdate);
        }
        return minutesSinceLastUpdate;
    }

    private String getBolusDurationText(int timeRemaining) {
        return DateTimeUtils.formatDuration(timeRemaining, getString(R.string.BC_LABEL_BOLUS_DURATION));
    }

    /**
     * Valid numbers 1 to 8 map to labels. A number that passes validation but has no case returns
     * null. An invalid number returns the out-of-range text.
     */
    private String getBasalLabel(int baseRateId) {
        String label = null;
        if (recordFilter.isValidParameter(ParameterId.BASAL_TEMPLATE_NUMBER, baseRateId)) {
            switch (baseRateId) {
                case 1:
                    label = getString(R.string.BC_LABEL_BASAL1);
                    break;
                case 2:
                    label = getString(R.string.BC_LABEL_BASAL2);
                    break;
                case 3:
                    label = getString(R.string.BC_LABEL_BASAL3);
                    break;
                case 4:
                    label = getString(R.string.BC_LABEL_BASAL4);
                    break;
                case 5:
                    label = getString(R.string.BC_LABEL_BASAL5);
                    break;
                case 6:
                    label = getString(R.string.BC_LABEL_BASAL_WORKDAY);
                    break;
                case 7:
                    label = getString(R.string.BC_LABEL_BASAL_DAY_OFF);
                    break;
                case 8:
                    label = getString(R.string.BC_LABEL_BASAL_SICK_DAY);
                    break;
            }
        } else {
            label = getString(R.string.label_value_out_of_range_indication);
        }
        return label;
    }

    /**
     * Starts from the no-value text, so an invalid number or one without a case keeps it.
     */
    private String getPresetTempBasalLabel(int basalTemplateNumber) {
        String label = getString(R.string.no_value_three_digit_value);

        if (recordFilter.isValidParameter(ParameterId.TEMP_BASAL_TEMPLATE_NUMBER, basalTemplateNumber)) {
            switch (basalTemplateNumber) {
                case 1:
                    label = getString(R.string.BC_LABEL_PRESET_TEMP_BASAL1);
                    break;
                case 2:
                    label = getString(R.string.BC_LABEL_PRESET_TEMP_BASAL2);
                    break;
                case 3:
                    label = getString(R.string.BC_LABEL_PRESET_TEMP_BASAL3);
                    break;
                case 4:
                    label = getString(R.string.BC_LABEL_PRESET_TEMP_BASAL4);
                    break;
                case 5:
                    label = getString(R.string.BC_LABEL_PRESET_TEMP_BASAL_HIGH_ACTIVITY);
                    break;
                case 6:
                    label = getString(R.string.BC_LABEL_PRESET_TEMP_BASAL_MODERATE_ACTIVITY);
                    break;
                case 7:
                    label = getString(R.string.BC_LABEL_PRESET_TEMP_BASAL_LOW_ACTIVITY);
                    break;
                case 8:
                    label = getString(R.string.BC_LABEL_BASAL_SICK);
                    break;
                default:
                    //no-op
            }
        }
        return label;
    }

    /**
     * Static and takes its context and filter as arguments, so it uses no presenter state.
     */
    private static String formatBasalRate(Context context, RecordFilter filter, float basalRate) {
        double rate = basalRate;
        return filter.isValidParameter(ParameterId.BASAL_RATE, rate)
                ? NumberRounding.formatRounded(basalRate, getDecimalPlaces(rate))
                : context.getString(R.string.label_value_out_of_range_indication);
    }

    /**
     * Values under 1 get 3 places, under 10 get 2, and the rest get 1. For example, 0.525 gets 3,
     * 2.35 gets 2 and 12.5 gets 1. Negative values also get 3.
     */
    private static int getDecimalPlaces(double value) {
        return (value < 1) ? 3 : (value < 10) ? 2 : 1;
    }

    /**
     * Coming from no banners, the render is posted at once so new banners appear without the
     * throttle. Otherwise it uses refreshIfChanged. The poll loop starts only for a non-empty list
     * when none is running.
     */
    private void onBannersReceived(List<Banner> receivedBanners) {
        boolean previouslyHadBanners = !banners.isEmpty();
        // Copying into a LinkedList gives updateBannerTimeRemaining a list that supports
        // ListIterator.set, whatever the stream delivered.
        banners = new LinkedList<>(receivedBanners);
        LOG.debug("Received banners from the pump");
        for (Banner banner : banners) {
            LOG.debug("Banner {} time remaining = {}", banner.getType(), banner.getTimeRemaining());
        }
        updateBannerTimeRemaining();
        if (!banners.isEmpty() && (bannerExpiryCheckSubscription == null
                || bannerExpiryCheckSubscription.isDisposed())) {
            bannerExpiryCheckSubscription = tickerSource.getPollTicks()
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(this::onBannerTick,
                            HomePagePresenter::onBannerTimeRemainingError);
        }
        if (previouslyHadBanners) {
            refreshIfChanged();
        } else {
            refreshView();
        }
    }

    private void onBannerTick(Long tick) throws Exception {
        updateBannerTimeRemaining();
    }

    private static void onBannerTimeRemainingError(Throwable error) throws Exception {
        LOG.warn("An exception has occurred on the banners time remaining update observable", error);
    }

    /**
     * Read straight from the test parameters on each call, so it is not cached.
     */
    boolean isBalloonContrastEnabled() {
        return testParameters.isBalloonContrastEnabled();
    }

    private static void showBalloon(View view) {
        view.setBannerVisible(true);
    }

    private static void hideBalloon(View view) {
        view.setBannerVisible(false);
    }

    /**
     * Colors are resolved without a theme.
     */
    private int getColor(int colorId) {
        return ResourcesCompat.getColor(resources, colorId, null);
    }

    private static void showAnnunciation(DataPoint annunciation, View view) {
        view.showAnnunciationView(annunciation);
    }

    private static void showPumpTimeChange(DataPoint annunciation, View view) {
        view.showNotification(annunciation);
    }

    private static void showUserConsentError(View view) {
        view.startActivity(UserConsentErrorActivity.class);
    }

    /**
     * Both this and applyBannerVisibilityUpdate push the current showingBalloon flag to
     * setBalloonVisible.
     */
    private void applyBannerVisibilityState(View view) {
        view.setBalloonVisible(showingBalloon);
    }

    private void applyBannerVisibilityUpdate(View view) {
        view.setBalloonVisible(showingBalloon);
    }

    /**
     * Both balloon and banner are hidden before the menu starts, and onActivityResult restores
     * both when REQUEST_MAIN_MENU returns.
     */
    private void openMainMenu(View view) {
        setBalloonShown(false);
        resetBannerView();
        view.startActivityForResult(MainMenuActivity.class, REQUEST_MAIN_MENU, true);
    }

    void onMainMenuRequested() {
        applyToView(this::openMainMenu);
    }

    @Override
    public void onActivityResult(int requestCode) {
        super.onActivityResult(requestCode);
        if (requestCode == REQUEST_MAIN_MENU) {
            showInitialBanners();
            setBalloonShown(true);
        }
    }

    /**
     * Each stream subscription has a static error and completion logger. RxJava ends a
     * subscription after either signal, so the field it fed keeps its last value until that stream
     * is registered again.
     */
    private static void onPublishUiSubjectError(Throwable throwable) throws Exception {
        LOG.error("An error occurred on the publishUiSubject", throwable);
    }

    private static void onPublishUiSubjectComplete() throws Exception {
        LOG.error("onComplete on the publishUiSubject stream");
    }

    private static void onBluetoothStateError(Throwable throwable) throws Exception {
        LOG.error("An error occurred on the bluetoothEnabledStateStartingWithCurrent flowable", throwable);
    }

    private static void onBluetoothStateComplete() throws Exception {
        LOG.error("onComplete on the bluetoothEnabledStateStartingWithCurrent stream");
    }

    private static void onPumpTimeStatusError(Throwable throwable) throws Exception {
        LOG.error("An error occurred on the pumpTimeStatus flowable", throwable);
    }

    private static void onPumpTimeStatusComplete() throws Exception {
        LOG.error("onComplete on the pumpTimeStatus stream");
    }

    private static void onPumpDataStateError(Throwable throwable) throws Exception {
        LOG.error("An error occurred on the pumpDataState flowable", throwable);
    }

    private static void onPumpDataStateComplete() throws Exception {
        LOG.error("onComplete on the pumpDataState stream");
    }

    private static void onPumpNotificationsError(Throwable throwable) throws Exception {
        LOG.error("An error occurred on the pumpNotificationsOptions flowable", throwable);
    }

    private static void onPumpNotificationsComplete() throws Exception {
        LOG.error("onComplete on the pumpNotificationsOptions stream");
    }

    private static void logCommunicationError(Throwable throwable) throws Exception {
        LOG.error("An error occurred on the communicationStatus flowable", throwable);
    }

    private static void logCommunicationComplete() throws Exception {
        LOG.error("onComplete on the communicationStatus stream");
    }

    private static void onGlucoseError(Throwable throwable) throws Exception {
        LOG.error("An error occurred on the lastSg flowable", throwable);
    }

    private static void onGlucoseComplete() throws Exception {
        LOG.error("onComplete on the lastSg stream");
    }

    private static void onSensorLifeError(Throwable throwable) throws Exception {
        LOG.error("An error occurred on the sensorLife flowable", throwable);
    }

    private static void onSensorLifeComplete() throws Exception {
        LOG.error("onComplete on the sensorLife stream");
    }

    private static void onDeliveryStateError(Throwable throwable) throws Exception {
        LOG.error("An error occurred on the deliveryState flowable", throwable);
    }

    private static void onDeliveryStateComplete() throws Exception {
        LOG.error("onComplete on the deliveryState stream");
    }

    private static void onActiveBasalError(Throwable throwable) throws Exception {
        LOG.error("An error occurred on the activeBasal flowable", throwable);
    }

    private static void onActiveBasalComplete() throws Exception {
        LOG.error("onComplete on the activeBasal stream");
    }

    private static void onActiveInsulinError(Throwable throwable) throws Exception {
        LOG.error("An error occurred on the activeInsulin flowable", throwable);
    }

    private static void onActiveInsulinComplete() throws Exception {
        LOG.error("onComplete on the activeInsulin stream");
    }

    private static void onTherapyAlgorithmsError(Throwable throwable) throws Exception {
        LOG.error("An error occurred on the therapyAlgorithmsState flowable", throwable);
    }

    private static void onTherapyAlgorithmsComplete() throws Exception {
        LOG.error("onComplete on the therapyAlgorithmsState stream");
    }

    private static void onPumpConnectedError(Throwable throwable) throws Exception {
        LOG.error("An error occurred on the pumpPaired flowable", throwable);
    }

    private static void onPumpConnectedComplete() throws Exception {
        LOG.error("onComplete on the pumpPaired stream");
    }

    private static void onPumpConnectionStateError(Throwable throwable) throws Exception {
        LOG.error("An error occurred on the pumpConnectionState flowable", throwable);
    }

    private static void onPumpConnectionComplete() throws Exception {
        LOG.error("onComplete on the pumpConnectionState stream");
    }

    private static void onPumpBatteryError(Throwable throwable) throws Exception {
        LOG.error("An error occurred on the pumpBattery flowable", throwable);
    }

    private static void onPumpBatteryComplete() throws Exception {
        LOG.error("onComplete on the pumpBattery stream");
    }

    private static void onSensorBatteryError(Throwable throwable) throws Exception {
        LOG.error("An error occurred on the sensorBattery flowable", throwable);
    }

    private static void logSensorBatteryComplete() throws Exception {
        LOG.error("onComplete on the sensorBattery stream");
    }

    private static void onSensorCalibrationError(Throwable throwable) throws Exception {
        LOG.error("An error occurred on the sensorCalibration flowable", throwable);
    }

    private static void onSensorCalibrationComplete() throws Exception {
        LOG.error("onComplete on the sensorCalibration stream");
    }

    private static void onPumpBannersError(Throwable throwable) throws Exception {
        LOG.error("An error occurred on the pumpBanners flowable", throwable);
    }

    private static void onPumpBannersComplete() throws Exception {
        LOG.error("onComplete on the pumpBanners stream");
    }

    private static void onSystemStatusError(Throwable throwable) throws Exception {
        LOG.error("An error occurred on the systemStatus flowable", throwable);
    }

    private static void onSystemStatusComplete() throws Exception {
        LOG.error("onComplete on the systemStatus stream");
    }

    private static void onCgmWarmUpError(Throwable throwable) throws Exception {
        LOG.error("An error occurred on the cgmWarmUpTimeRemaining flowable", throwable);
    }

    private static void onCgmWarmUpComplete() throws Exception {
        LOG.error("onComplete on the cgmWarmUpTimeRemaining stream");
    }

    private static void onSensorCalibrationIconError(Throwable throwable) throws Exception {
        LOG.error("An error occurred on the sensorCalibrationIcon flowable", throwable);
    }

    private static void onSensorCalibrationIconComplete() throws Exception {
        LOG.error("onComplete on the sensorCalibrationIcon stream");
    }

    private static void onEarlyCalibrationError(Throwable throwable) throws Exception {
        LOG.error("An error occurred on the earlyCalibrationTime flowable", throwable);
    }

    private static void onEarlyCalibrationComplete() throws Exception {
        LOG.error("onComplete on the earlyCalibrationTime stream");
    }

    private static void onDisplayFormatsError(Throwable throwable) throws Exception {
        LOG.error("An error occurred on the displayFormats flowable", throwable);
    }

    private static void onDisplayFormatsComplete() throws Exception {
        LOG.error("onComplete on the displayFormats stream");
    }

    /**
     * A static bridge so combineLatest can use the base class's composition method reference with
     * typed arguments.
     */
    private static <T> Optional2<T> composeWithSystemStatusCombined(Optional2<T> optional, SystemStatus systemStatus) throws Exception {
        return BasePresenter.composeBasedOnSystemStatus(optional, systemStatus);
    }

    /**
     * Deleted events are dropped before the cast, so extractUserConsent only sees events whose
     * value holds a UserConsentStatus.
     */
    private static boolean isNotDeleted(RepositoryEvent o) throws Exception {
        return o.eventType != RepositoryEvent.EventType.DELETED;
    }

    private static UserConsentStatus extractUserConsent(RepositoryEvent repositoryEvent) throws Exception {
        return (UserConsentStatus) repositoryEvent.value;
    }

    /**
     * Besides these setters, the view also serves as the StatusView that
     * statusDisplayPresenter.refreshStatus fills in.
     */
    interface View extends BaseView, StatusView {

        void setBatteryCard(PumpStatusInfo viewModel);

        void setBasalCard(PumpStatusInfo viewModel,
                          NotificationSettingsTarget enableButtonState);

        void setBannerVisible(boolean b);

        void setPumpHeader(PumpStatusInfo viewModel);

        void setHomeFooter(PumpStatusInfo viewModel);

        /**
         * Passing null, null, 0 and 0 is how clearBanner empties the banner. Otherwise the two
         * ints are resolved colors from showBanner.
         */
        void showBannerContent(String str, String str2, int i, int i2);

        void showNotification(DataPoint annunciationPoint);

        void setGlucoseCard(PumpStatusInfo pumpStatusInfo);

        void setBalloonVisible(boolean flag);

        /**
         * updateBasalBanner passes all nulls and 0 to blank the banner. The last flag is false for
         * the safe basal countdown and true for basal displays.
         */
        void setBasalBanner(String string, String duration, int colorId, boolean dualBasalActive);

        void setInsulinCard(PumpStatusInfo viewModel);

        void setSensorCard(PumpStatusInfo viewModel);

        void setPumpCard(PumpStatusInfo viewModel);

        void setTimeDriftVisible(boolean isVisible);

        void showAnnunciationView(DataPoint annunciationPoint);

        void setStatusCard(PumpStatusInfo viewModel);

        @Override
        void startActivityForResult(Class<? extends Activity> activityClass, int requestCode, boolean animate);

    }

}
