/*
 * Drives the main menu screen: it caches the latest pump and sensor values in fields and redraws
 * every menu section from them through refreshView and renderMenu whenever one changes. Binding
 * subscribes to the worker service life state, and once that state is CREATED, observeMenuData
 * subscribes to the pump data streams. Each data stream is first combined with the system status
 * stream. Two composites split subscription lifetimes: disposables holds the service-life,
 * firmware and HATS subscriptions, and menuDisposables holds the data subscriptions, which are
 * cleared and whose cache is reset when the service is destroyed or not restarted. Navigation
 * methods hide the menu content, start the target activity and queue a delayed refreshMenu on the
 * view.
 */
package com.pririrex.minimed.ui.menu;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;

import com.pririrex.minimed.bl.appsetup.LansaLiaManager;
import com.pririrex.minimed.bl.backend.SnapshotUploadChecker;
import com.pririrex.minimed.bl.dataprovider.model.DeliveryFeatures;
import com.pririrex.minimed.bl.dataprovider.model.DeliveryState;
import com.pririrex.minimed.bl.dataprovider.model.PumpBattery;
import com.pririrex.minimed.bl.dataprovider.model.PumpConnectionState;
import com.pririrex.minimed.bl.dataprovider.model.SensorBattery;
import com.pririrex.minimed.bl.dataprovider.model.SensorLife;
import com.pririrex.minimed.bl.dataprovider.model.SystemStatus;
import com.pririrex.minimed.bl.dataprovider.PumpDataSource;
import com.pririrex.minimed.bl.dataprovider.SystemStatusDataProvider;
import com.pririrex.minimed.data.ParametersForTesting;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.IsDisposable;
import com.pririrex.minimed.service.ServiceLifeState;
import com.pririrex.minimed.ui.base.BasePresenter;
import com.pririrex.minimed.ui.base.BaseView;
import com.pririrex.minimed.ui.base.BleConnectDialogModel;
import com.pririrex.minimed.ui.base.PopupType;
import com.pririrex.minimed.ui.fota.main.MainActivity;
import com.pririrex.minimed.ui.home.HomeActivity;
import com.pririrex.minimed.ui.lansalia.AppSetupPresenterBase;
import com.pririrex.minimed.ui.util.PumpStatusInfo;
import com.pririrex.minimed.ui.util.StatusIconMapper;

import app.firmwareupdate.FirmwareUpdateAvailableUseCase;
import app.platform.Optional2;
import rx.RxTransformers;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The presenter for main menu screen.
 */
public class MainMenuPresenter extends AppSetupPresenterBase<MainMenuPresenter.MainMenuView> {

    private static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger("MainMenuPresenter");

    // Data
    private final PumpDataSource dataProvider;
    /**
     * Builds each section's PumpStatusInfo in renderMenu from the cached fields; every call there
     * passes false as its first argument.
     */
    private final StatusIconMapper menuFactory;
    /**
     * Its system status stream is combined with every data stream, so values pass through
     * BasePresenter.composeBasedOnSystemStatus before they are cached.
     */
    private final SystemStatusDataProvider systemStatusProvider;
    private final SnapshotUploadChecker snapshotUploadChecker;
    /**
     * Read only in initialize, to decide on the translucent background.
     */
    private final ParametersForTesting parameters;
    /**
     * Its availability stream drives the view's setLoading flag.
     */
    private final FirmwareUpdateAvailableUseCase firmwareProvider;

    /**
     * Taken once from the constructor's context and passed to every menuFactory call.
     */
    private final Resources resources;
    /**
     * Bind-level subscriptions: service life, firmware availability and HATS. They are cleared on
     * unbind and disposed on destroy.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * Data subscriptions added by observeMenuData. They are cleared when the worker service goes
     * away, so a later observeMenuData can add fresh ones, and also on unbind.
     */
    private final io.reactivex.disposables.CompositeDisposable menuDisposables;

    // Data holders
    private PumpConnectionState connectionState;
    /**
     * These fields, with connectionState above, start null and return to null in resetState.
     * Handlers store Optional2.orElse(null), so an empty emission clears a value, and renderMenu
     * passes the nulls to menuFactory as they are.
     */
    private DeliveryState deliveryState;
    private DeliveryFeatures deliveryFeatures;
    private PumpBattery pumpBattery;
    private SensorLife sensorLife;
    private SensorBattery sensorBattery;
    /**
     * Final holders, so the same instance can be passed to menuFactory and read in renderMenu.
     * Only their values change. resetState clears both, and bind clears only
     * sensorOnFlag.
     */
    private final AtomicBoolean sensorOnFlag;
    /**
     * Set from IsDisposable updates; when true, renderMenu hides the sensor section. menuFactory
     * also receives the AtomicBoolean itself.
     */
    private final AtomicBoolean disposableFlag;

    /**
     * Both flags start false, the same state that resetState restores.
     */
    MainMenuPresenter(Context context,
                      LansaLiaManager lansaLiaManager,
                      PumpDataSource dataProvider,
                      StatusIconMapper menuFactory,
                      SystemStatusDataProvider systemStatusProvider,
                      SnapshotUploadChecker snapshotUploadChecker,
                      ParametersForTesting parameters,
                      FirmwareUpdateAvailableUseCase firmwareProvider) {
                      
        super(context, lansaLiaManager, null, true);

        this.dataProvider = dataProvider;
        this.menuFactory = menuFactory;
        this.systemStatusProvider = systemStatusProvider;
        this.snapshotUploadChecker = snapshotUploadChecker;
        this.parameters = parameters;
        this.firmwareProvider = firmwareProvider;

        resources = context.getResources();
        disposables = new io.reactivex.disposables.CompositeDisposable();
        menuDisposables = new io.reactivex.disposables.CompositeDisposable();

        sensorOnFlag = new AtomicBoolean(false);
        disposableFlag = new AtomicBoolean(false);
    }

    @Override
    public void bind(MainMenuView view) {
        super.bind(view);

        // Reset on each bind; the next delivery-state emission through composeDeliveryState sets
        // it again.
        sensorOnFlag.set(false);

        // When nothing is stored, defaultIfEmpty treats the service as CREATED, so the data
        // streams start at once. Any other stored state is filtered out, and the handler does not
        // run for it.
        disposables.add(identityRepository.get(ServiceLifeState.class)
                .compose(RxTransformers.flowableTransformer())
                .defaultIfEmpty(ServiceLifeState.CREATED)
                .filter(MainMenuPresenter::isServiceCreated)
                .subscribe(this::onServiceLifeChanged, MainMenuPresenter::logServiceLifeError));

        // The firmware row is hidden first, then follows the availability stream.
        observeFirmwareAvailability();
    }

    @Override
    protected void onWorkerServiceCreated() {
        super.onWorkerServiceCreated();

        // The service is now up, so subscribe to its data streams.
        observeMenuData();
    }

    /**
     * Clears menu data subscriptions, drops cached pump data and redraws, so the menu shows no
     * values from the stopped service.
     */
    @Override
    protected void onWorkerServiceDestroyed() {
        super.onWorkerServiceDestroyed();

        // Clearing before resetState means the old streams can no longer refill the fields that
        // resetState wipes.
        menuDisposables.clear();
        resetState();
        refreshView();
    }

    @Override
    protected void onWorkerServiceNotRestarted() {
        // The same cleanup as onWorkerServiceDestroyed, done here before super rather than after
        // it.
        menuDisposables.clear();
        resetState();
        refreshView();

        super.onWorkerServiceNotRestarted();
    }

    @Override
    public boolean performCustomBackAction() {
        // Back goes to the home screen, and returning true reports the action as handled.
        goToHome();
        return true;
    }

    /**
     * clearSubscriptions clears the service-life, firmware and HATS subscriptions as well as the
     * menu data.
     */
    @Override
    public void unbind() {
        clearSubscriptions();

        super.unbind();
    }

    @Override
    public void destroy() {
        // After dispose, any Disposable later added to these composites is disposed immediately.
        // This differs from the clear in unbind, which leaves them reusable.
        disposables.dispose();
        menuDisposables.dispose();

        super.destroy();
    }

    @Override
    public String getAssociatedScreenId() {
        return "MENU";
    }
    
    // PUBLIC

    void initialize() {
        // The background is translucent only when the option is on and a task rooted at
        // HomeActivity exists. The short-circuit && skips the ActivityManager query when the
        // option is off.
        boolean useTranslucentMenu = parameters.isUseTranslucentBackgroundWhereApplicable() && isHomeTaskInFront(context);
        // The flag is computed here so the posted lambda carries a fixed value.
        postToView(v -> v.setTranslucentBackground(useTranslucentMenu));
    }

    void onBackToHome() {
        goToHome();
    }

    void openConnectDevices() {
        // Every openX method goes through openScreen, so each one hides content and queues a
        // refresh.
        openScreen(ConnectDevicesActivity.class);
    }

    void openDisplayOptions() {
        openScreen(DisplayOptionsActivity.class);
    }

    void openAbout(){
        openScreen(AboutScreenActivity.class);
    }

    void openSyncToSyvaDor() {
        openScreen(SyncToSyvaDorActivity.class);
    }

    void openNotificationOptions() {
        openScreen(PumpNotificationOptionsUpdateActivity.class);
    }

    void observeHats() {
        // Each emission is handled by onHatsStateChanged. Not called from bind; the subscription
        // lives in disposables, so unbind clears it with the others.
        disposables.add(snapshotUploadChecker.observeUploadInitiated()
                .subscribe(this::onHatsStateChanged)
        );
    }

    // HANDLERS

    private void onServiceLifeChanged(ServiceLifeState value) {
        // The value is always CREATED because of the filter in bind. It starts the data streams
        // and redraws immediately from whatever is cached.
        observeMenuData();
        refreshView();
    }

    private static void logServiceLifeError(Throwable throwable) {
        logger.debug("Getting current WorkerService life state failed.", throwable);
    }

    private static boolean isServiceCreated(ServiceLifeState lifeState) {
        return lifeState == ServiceLifeState.CREATED;
    }

    private void onDisposableChanged(Optional2 action) {
        // An empty Optional2 keeps the previous flag, but the menu is still redrawn.
        if (action.isPresent()) {
            disposableFlag.set(((IsDisposable) action.get()).isDisposable());
        }

        refreshView();
    }

    private void onConnectionStateChanged(PumpConnectionState action) {
        connectionState = action;

        refreshView();
    }

    private void onDeliveryStateChanged(Optional2 action) {
        // An empty Optional2 becomes null, and renderMenu then passes null to menuFactory.
        deliveryState = (DeliveryState) action.orElse(null);

        refreshView();
    }

    private void onFeaturesChanged(Optional2 action) {
        deliveryFeatures = (DeliveryFeatures) action.orElse(null);

        refreshView();
    }

    private void onPumpBatteryChanged(Optional2 action) {
        pumpBattery = (PumpBattery) action.orElse(null);

        refreshView();
    }

    private void onSensorBatteryChanged(Optional2 action) {
        sensorBattery = (SensorBattery) action.orElse(null);

        refreshView();
    }

    private void observeFirmwareAvailability() {
        // Hiding first keeps an earlier value from showing until the stream emits.
        postToView(MainMenuPresenter::hideFirmwareUpdate);
        disposables.add(firmwareProvider.observeAvailability()
                .compose(RxTransformers.observableTransformer())
                .subscribe(this::onFirmwareAvailable, this::onFirmwareCheckError));
    }

    private void onFirmwareAvailable(Boolean available) {
        // The availability value goes straight to setLoading: true sets it, false clears it.
        postToView(v -> showFirmwareUpdate(available, v));
    }

    private void onFirmwareCheckError(Throwable error) {
        // After an error, the flag is set to false and the stream emits no more.
        postToView(MainMenuPresenter::hideFirmwareUpdateOnError);
        logger.debug("Checking firmware availability failed.", error);
    }

    private static void hideFirmwareUpdateOnError(MainMenuView view) {
        view.setLoading(false);
    }

    private static void hideFirmwareUpdate(MainMenuView view){
        view.setLoading(false);
    }

    private static void showFirmwareUpdate(Boolean available, MainMenuView view) {
        view.setLoading(available);
    }

    private void onHatsStateChanged(Boolean active) {
        // true queues the HATS_IN_PROGRESS dialog with null callbacks. false opens MainActivity
        // through openScreen, so the menu is hidden and a refresh is queued.
        if (active) {
            queueDialog(BleConnectDialogModel.forType(PopupType.HATS_IN_PROGRESS), null, null);
        } else {
            openScreen(MainActivity.class);
        }
    }

    // INTERNAL DATA UPDATE

    private void observeMenuData() {
        // Each of the six subscriptions goes into menuDisposables. With one exception noted below,
        // each handler caches its value and calls refreshView.
        menuDisposables.add(dataProvider.getDisposableUpdates()
                .compose(RxTransformers.observableTransformer())
                .subscribe(this::onDisposableChanged));

        menuDisposables.add(dataProvider.getPumpConnectionStates()
                .compose(RxTransformers.observableTransformer())
                .subscribe(this::onConnectionStateChanged));

        // doOnNext caches every features value, even empty ones. Only present values go on, mapped
        // to the sensor-expiration flag, and distinctUntilChanged plus switchMap rebuild the
        // sensor life stream only when that flag flips. Example: flags true, true, false give
        // createSensorLifeStream(true) once, then a switch to (false).
        menuDisposables.add(dataProvider.getDeliveryFeaturesUpdates()
                .compose(RxTransformers.observableTransformer())
                .doOnNext(this::onFeaturesChanged)
                .filter(Optional2::isPresent)
                .map(MainMenuPresenter::isSensorExpirationTimeSupported)
                .distinctUntilChanged()
                .switchMap(this::createSensorLifeStream)
                .compose(RxTransformers.observableTransformer())
                .subscribe(this::onSensorLifeChanged, MainMenuPresenter::logSensorLifeError, MainMenuPresenter::logSensorLifeComplete));

        // combineLatest emits only after both sources have emitted once. composeDeliveryState also
        // records the sensor-on flag from the raw value.
        menuDisposables.add(io.reactivex.Flowable.combineLatest(dataProvider.getDeliveryStates(),
                        systemStatusProvider.getSystemStatusStream(), this::composeDeliveryState)
                .compose(RxTransformers.observableTransformer())
                .subscribe(this::onDeliveryStateChanged));

        // startWith(Optional2.empty()) lets this pair emit as soon as system status arrives, which
        // sets pumpBattery to null until a real battery value comes.
        menuDisposables.add(io.reactivex.Flowable.combineLatest(dataProvider.getPumpBatteryUpdates().startWith(Optional2.empty()),
                        systemStatusProvider.getSystemStatusStream(), MainMenuPresenter::composeSystemStatus)
                .compose(RxTransformers.observableTransformer())
                .subscribe(this::onPumpBatteryChanged));

        // Without a startWith, sensor battery stays unset until both this stream and the system
        // status stream have emitted.
        menuDisposables.add(io.reactivex.Flowable.combineLatest(dataProvider.getSensorBatteryUpdates(),
                        systemStatusProvider.getSystemStatusStream(), MainMenuPresenter::composeSystemStatus)
                .compose(RxTransformers.observableTransformer())
                .subscribe(this::onSensorBatteryChanged));
    }

    private org.reactivestreams.Publisher<Optional2<SensorLife>> createSensorLifeStream(Boolean timeOfSensorExpirationSupported) {
        // The supported flag selects which sensor life stream getSensorLives returns. Its values
        // are then composed with system status like the other streams.
        return io.reactivex.Flowable.combineLatest(dataProvider.getSensorLives(timeOfSensorExpirationSupported.booleanValue()),
                systemStatusProvider.getSystemStatusStream(), MainMenuPresenter::composeSystemStatus);
    }

    // Remembers whether the sensor is on before composing the delivery state with the system status
    private Optional2 composeDeliveryState(Optional2 value, SystemStatus systemStatus) {
        // The flag comes from the raw delivery state, before composing. It is true only when a
        // value is present and getSensorOn is true; empty gives false.
        sensorOnFlag.set(value.isPresent() && ((DeliveryState) value.get()).getSensorOn());
        return BasePresenter.composeBasedOnSystemStatus(value, systemStatus);
    }

    private static Boolean isSensorExpirationTimeSupported(Optional2 value) {
        // Called only after filter(Optional2::isPresent), so get() has a value.
        return ((DeliveryFeatures) value.get()).isTimeOfSensorExpirationSupported();
    }

    private void onSensorLifeChanged(Optional2<SensorLife> action) {
        sensorLife = action.orElse(null);

        refreshView();
    }

    private void clearSubscriptions() {
        // clear, unlike dispose, leaves both composites usable for the next bind.
        disposables.clear();
        menuDisposables.clear();
    }

    // HELPERS

    private void refreshView() {
        // renderMenu reads the fields when it runs, not when it is posted, so several quick
        // changes render the latest values.
        postToView(this::renderMenu);
    }

    private void renderMenu(MainMenuView view) {
        // Every section is rebuilt on each call, whichever value changed.
        view.setSensorOn(sensorOnFlag.get());
        view.setStatusItems(menuFactory.getSensorLifeStatus(false, resources, connectionState, deliveryState, sensorLife));
        view.setDeliveryItems(menuFactory.getReservoirStatus(false, resources, connectionState, deliveryState, deliveryFeatures));
        view.setPumpItems(menuFactory.getPumpBatteryStatus(false, resources, connectionState, pumpBattery));
        view.setAlertItems(menuFactory.getSensorConnectionStatus(false, resources, connectionState, deliveryState, disposableFlag));
        // When true, setSensorItems is skipped, so the view keeps whatever sensor items it last
        // had.
        if (disposableFlag.get()) {
            view.setSensorSectionVisible(false);
        } else {
            view.setSensorSectionVisible(true);
            view.setSensorItems(menuFactory.getSensorBatteryStatus(false, resources, connectionState, deliveryState, sensorBattery, disposableFlag));
        }
        view.setSettingsItems(menuFactory.getPumpConnectionStatus(false, resources, connectionState));
    }

    private void showMenuItems() {
        applyToView(v -> scheduleRefresh(v));
    }

    private static void scheduleRefresh(MainMenuView view) {
        // Queues the view's own refreshMenu on its postDelayed with a delay of 1000.
        view.postDelayed(view::refreshMenu, 1000);
    }

    private void hideContent() {
        applyToView(MainMenuView::hideMenuContent);
    }

    private void openScreen(Class<? extends Activity> screen) {
        // Content is hidden before the new activity starts, and refreshMenu is queued after it.
        hideContent();
        applyToView(v -> openActivity(screen, v));
        showMenuItems();
    }

    private static void openActivity(Class activity, MainMenuView view) {
        view.startActivity(activity);
    }

    private boolean isHomeTaskInFront(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getAppTasks lists the tasks belonging to this app.
        List<ActivityManager.AppTask> appTasks = activityManager.getAppTasks();

        for (ActivityManager.AppTask task : appTasks) {
            logger.debug("AppTask description: {}", task.getTaskInfo().toString());

            // Tasks with no base activity are skipped.
            if (task.getTaskInfo().baseActivity != null) {
                String baseActivityName = task.getTaskInfo().baseActivity.getClassName();

                // The first task rooted at HomeActivity returns true; with no tasks, or no match,
                // the result is false.
                if (baseActivityName.equals(HomeActivity.class.getName())) {
                    return true;
                }
            }
        }

        return false;
    }

    private void resetState() {
        connectionState = null;
        pumpBattery = null;
        sensorBattery = null;
        deliveryFeatures = null;
        deliveryState = null;
        sensorLife = null;
        // The flags return to their constructor values; connection, delivery, battery and sensor
        // fields become null.
        sensorOnFlag.set(false);
        disposableFlag.set(false);
    }

    private static Optional2 composeSystemStatus(Optional2 value, SystemStatus rawSystemStatus) {
        // A static wrapper whose signature fits combineLatest's combiner for the battery and
        // sensor life streams.
        return BasePresenter.composeBasedOnSystemStatus(value, rawSystemStatus);
    }

    private void goToHome() {
        applyToView(MainMenuPresenter::goToHomeScreen);
    }

    private static void goToHomeScreen(MainMenuView view) {
        // Starts HomeActivity, then finishes the current one.
        view.startActivity(HomeActivity.class);
        view.finishCurrentActivity();
    }

    private static void logSensorLifeError(Throwable throwable) {
        logger.error("An error occurred on the sensorLife flowable", throwable);
    }

    private static void logSensorLifeComplete() {
        logger.error("onComplete on the sensorLife stream");
    }

    //
    // VIEW
    //

    interface MainMenuView extends BaseView {

        void setPumpItems(PumpStatusInfo status);

        void setAlertItems(PumpStatusInfo items);

        void setSensorItems(PumpStatusInfo items);

        void setSettingsItems(PumpStatusInfo items);

        void hideMenuContent();

        void refreshMenu();

        void setDeliveryItems(PumpStatusInfo items);

        /**
         * Receives the firmware availability value, or false before the first result and after an
         * error.
         */
        void setLoading(boolean isLoadingIndicator);

        void setStatusItems(PumpStatusInfo status);

        void setSensorOn(boolean isOn);

        /**
         * Driven by disposableFlag in renderMenu: hidden when true, shown when false.
         */
        void setSensorSectionVisible(boolean visible);

        /**
         * Set once from initialize.
         */
        void setTranslucentBackground(boolean translucentBackground);
    }
}
