/*
 * Base for screen presenters whose view comes and goes: bind and unbind attach and detach a view,
 * and destroy ends the presenter for good, after which most entry points throw
 * IllegalStateException. View work goes through applyToView, which drops it when no view is bound,
 * or postToView, which queues it until the next bind and posts it through the view when called off
 * the UI thread. All dialogs pass through one DialogQueue shown on the current view. While bound,
 * the presenter follows worker service state, device configuration status and the Play Services
 * security provider check; register methods let subclasses add battery, communication and upload
 * listeners.
 */
package com.pririrex.minimed.ui.base;

import android.annotation.SuppressLint;
import android.content.Context;

import app.devicestatus.ConfigurationStatusHandler;
import app.firmwareupdate.DiagnosticLogsController;
import app.firmwareupdate.ServiceLifecycle;
import app.injection2.SecurityProviderUpdater;
import app.platform.BatteryOptimizationState;
import app.platform.LocalClock;
import app.platform.Optional2;
import rx.RxTransformers;

import com.pririrex.minimed.bl.appsetup.LansaLiaManager;
import com.pririrex.minimed.bl.configmonitor.DeviceConfigurationMonitor;
import com.pririrex.minimed.bl.dataprovider.model.SystemStatus;
import com.pririrex.minimed.bl.instruction.InstructionPage;
import com.pririrex.minimed.ngpsdk.connect.pump.connectionmanager.model.CommunicationStatus;
import com.pririrex.minimed.data.pump.ble.exchange.historytrace.DiagnosticCode;
import com.pririrex.minimed.data.repository.TypedRepository;
import com.pririrex.minimed.data.utilities.ScreenLockStateMonitor;
import com.pririrex.minimed.service.ServiceLifeState;
import com.pririrex.minimed.ui.instruction.InstructionActivity;
import com.pririrex.minimed.ui.menu.ChangeSignInActivity;
import com.pririrex.minimed.ui.misc.PumpCommunicationErrorActivity;
import com.pririrex.minimed.ui.lansalia.AppStartupMessageActivity;
import com.pririrex.minimed.ui.util.SnapshotAndPeriodicUploadErrorHandler;

import io.reactivex.Completable;

import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Provides a base presenter functionality. Concrete Fragment, Dialog or Activity presenter should derive from this
 * class.
 *
 * @param <V> the type of the view
 */
public abstract class BasePresenter<V extends BaseView> {
    private static final org.slf4j.Logger LOGGER = org.slf4j.LoggerFactory.getLogger("BasePresenter");

    /**
     * Subscriptions tied to the resumed state: cleared, not disposed, in onPause so it can take
     * new ones, and disposed for good in destroy.
     */
    private final io.reactivex.disposables.CompositeDisposable pauseDisposable;
    /**
     * Actions posted while no view was bound, kept in FIFO order; every access holds this queue's
     * monitor, and bind drains it to the new view.
     */
    private final Queue<ViewAction<V>> deferredActions = new LinkedList<>();
    /**
     * One-way flag set by destroy; once it is true, ensureNonDestroyedState throws and the
     * non-throwing paths drop their actions.
     */
    private final AtomicBoolean destroyed = new AtomicBoolean(false);
    /**
     * Single dialog queue for this presenter; its host, built in the constructor, shows and hides
     * dialogs through applyToView.
     */
    private final DialogQueue bleConnectDialogQueue;
    private final boolean hasCustomBackAction;
    /**
     * Subscriptions for one bind: unbind clears it so the next bind can reuse it, and destroy
     * disposes it, after which RxJava disposes anything added to it at once.
     */
    protected final io.reactivex.disposables.CompositeDisposable lifecycleDisposable;
    /**
     * Created in bind and disposed in unbind, together with configurationStateDisposable.
     */
    private io.reactivex.disposables.Disposable workerServiceLifecycleDisposable;
    private io.reactivex.disposables.Disposable configurationStateDisposable;

    /**
     * These public fields are assigned by BasePresenter_MembersInjector and stay null until then,
     * so methods that use them must not run before injection.
     */
    @SuppressLint("UnknownNullness")
    public LansaLiaManager appSetupDataModel;

    @SuppressLint("UnknownNullness")
    public LocalClock timeProvider;

    @SuppressLint("UnknownNullness")
    public ServiceLifecycle backendServiceWrapper;

    @SuppressLint("UnknownNullness")
    public DiagnosticLogsController workerServiceWrapper;

    @SuppressLint("UnknownNullness")
    public SecurityProviderUpdater googlePlayServicesSecurityProviderUpdater;

    @SuppressLint("UnknownNullness")
    public TypedRepository identityRepository;

    @SuppressLint("UnknownNullness")
    public ScreenLockStateMonitor secureScreenLockEnabledStateProvider;

    @SuppressLint("UnknownNullness")
    public SnapshotAndPeriodicUploadErrorHandler snapshotAndPeriodicUploadErrorHandler;

    /**
     * Supplies the configuration status stream watched while bound and, by default, starts the
     * worker service when it did not restart.
     */
    @SuppressLint("UnknownNullness")
    public ConfigurationStatusHandler forbiddenDeviceConfigStatusPreventer;

    protected Context context;

    /**
     * Volatile because subscription callbacks may read it off the UI thread; null whenever no view
     * is bound.
     */
    private volatile V view;

    /**
     * @param context             context used to get a string resources.
     * @param hasCustomBackAction flag indicating if this presenter can perform specific back action
     */
    protected BasePresenter(Context context, boolean hasCustomBackAction) {
        this.context = context;
        this.hasCustomBackAction = hasCustomBackAction;
        this.pauseDisposable = new io.reactivex.disposables.CompositeDisposable();
        // The dialog host is created here while view is still null; it reads the view only when a
        // dialog is shown or hidden.
        this.bleConnectDialogQueue = new DialogQueue(createDialogPresenter());
        this.lifecycleDisposable = new io.reactivex.disposables.CompositeDisposable();
    }

    /**
     * Runs queued actions in the order they were posted until the queue is empty; the caller holds
     * the queue's monitor, so no new action can be queued mid-drain.
     */
    private void applyDeferredActionsToView(V view) {
        ViewAction<V> viewAction = deferredActions.poll();
        while (viewAction != null) {
            viewAction.accept(view);
            viewAction = deferredActions.poll();
        }
    }

    protected static <T extends BaseView> void applyIfNonNull(T view, ViewAction<T> action) {
        if (view != null) {
            action.accept(view);
        }
    }

    /**
     * Used by the action that postToView posts through the view: by the time it runs, the
     * presenter may be destroyed, which drops it silently, or unbound, in which case the ifEmpty
     * branch queues it for the next bind.
     */
    private void applyToViewOrEnqueueIfNonDestroyed(ViewAction<V> action) {
        if (isInNonDestroyedState()) {
            Optional2.ofNullable(view).ifEmpty(() -> enqueueAction(action)).ifPresent(action::accept);
        }
    }

    private void checkBatteryOptimizationStatusUpdates() {
        // One-shot check added to lifecycleDisposable, so unbind cancels it if it has not
        // finished; its result shows or removes the battery optimization dialog.
        lifecycleDisposable.add(appSetupDataModel.observeSensorStateOnce()
                .compose(RxTransformers.applySchedulers())
                .subscribe(this::onBatteryOptimizationStatusChanged));
    }

    protected static <T> Optional2<T> composeBasedOnSystemStatus(Optional2<T> source, SystemStatus status) {
        // For example, UPDATING turns any source into empty, while every other status returns the
        // source unchanged.
        return status == SystemStatus.UPDATING ? Optional2.<T>empty() : source;
    }

    private DialogQueue.DialogHost createDialogPresenter() {
        return new DialogQueue.DialogHost() {
            @Override
            public void showDialog(BleConnectDialogModel dialog) {
                // applyToView returns false without a view, so a dialog shown while unbound is not
                // displayed here; bind later calls showHeadDialog on the queue once a view is set.
                applyToView(view -> showDialogWithErrorMessageListener(dialog, view));
            }

            private void showDialogWithErrorMessageListener(BleConnectDialogModel dialog, BaseView view) {
                view.showSingleAlertDialog(dialog);
            }

            @Override
            public void hideDialog() {
                applyToView(BaseView::hideSingleAlertDialog);
            }
        };
    }

    private void enqueueAction(ViewAction<V> action) {
        // Same monitor as the drain in bind, so an action is either drained by a bind or stays
        // queued for the next one.
        synchronized (deferredActions) {
            deferredActions.offer(action);
        }
    }

    private void ensureNonDestroyedState() {
        if (destroyed.get()) {
            throw new IllegalStateException(getClass().getName()
                + " is destroyed, we can't reuse destroyed presenter");
        }
    }

    private void handleResolvablePlayServicesProviderUpdateError(SecurityProviderUpdater.CheckResult installError) {
        applyToView(view -> view.showGooglePlayServicesSecurityProviderInstallErrorNotification(installError.getErrorCode()));
    }

    private boolean isInNonDestroyedState() {
        return !destroyed.get();
    }

    private void onBatteryOptimizationStatusChanged(BatteryOptimizationState status) {
        // The enabled state queues the dialog, whose first button opens the
        // ignore-battery-optimizations screen; any other state removes it, which works because a
        // fresh forType model equals the queued one (same type, both diagnostic codes null).
        if (status == BatteryOptimizationState.BATTERY_OPTIMIZATION_ENABLED) {
            BleConnectDialogModel dialogModel = BleConnectDialogModel.forType(PopupType.BATTERY_OPTIMIZATION);
            queueDialog(dialogModel,
                () -> applyToView(BaseView::openIgnoreBatteryOptimizations), null);
        } else {
            removeDialog(BleConnectDialogModel.forType(PopupType.BATTERY_OPTIMIZATION));
        }
    }

    private Completable showPumpCommunicationErrorActivity() {
        // fromAction defers the work until subscription, so flatMapCompletable opens the error
        // screen once per FAILURE status.
        return Completable.fromAction(() -> applyToView(view -> view.startActivity(PumpCommunicationErrorActivity.class)));
    }

    /**
     * Adds a {@link DialogQueue.DialogListener} to the dialog queue of this presenter.
     *
     * @param listener dialog listener
     */
    protected void addDialogQueueStateListener(DialogQueue.DialogListener listener) {
        bleConnectDialogQueue.addListener(listener);
    }

    /**
     * Applies an action to the view if one is bound; throws {@link IllegalStateException} if the presenter is
     * destroyed.
     *
     * @param action action to apply
     * @return true if the action was applied
     */
    protected final boolean applyToView(ViewAction<V> action) {
        // Unlike the non-throwing variants, this fails fast after destroy, so misuse surfaces as
        // IllegalStateException.
        ensureNonDestroyedState();
        // Reads the volatile field once, so the null check and the call use the same view even if
        // unbind runs meanwhile.
        V v = this.view;
        if (v == null) {
            return false;
        }
        action.accept(v);
        return true;
    }

    /**
     * Silent counterpart of applyToView: after destroy or without a view, the action is dropped
     * and nothing is reported.
     */
    protected final void applyToViewNonThrowing(ViewAction<V> action) {
        if (isInNonDestroyedState()) {
            applyIfNonNull(view, action);
        }
    }

    /**
     * Binds this presenter to the {@link BaseView}. This method is called in the {@code onStart} of the view. The
     * view has to be cleared with {@link #unbind()} in the {@code onStop} of the view.
     *
     * @param view view to bind the presenter to and perform required UI operations on
     */
    public void bind(V view) {
        ensureNonDestroyedState();

        // Setting the view and draining the queue under one lock means a concurrent postToView
        // either lands in the queue before the drain or sees the new view.
        synchronized (deferredActions) {
            this.view = view;

            applyDeferredActionsToView(view);
        }

        // Runs after the view is set, so the queue's host can reach it through applyToView.
        bleConnectDialogQueue.showHeadDialog();

        // Subscribed on the io scheduler, so these callbacks may run off the UI thread. For
        // example, CREATED calls onWorkerServiceCreated, DESTROYED calls onWorkerServiceDestroyed,
        // and any other state calls onWorkerServiceNotRestarted, which by default asks for the
        // worker service to start.
        workerServiceLifecycleDisposable = identityRepository
                .listen(ServiceLifeState.class)
                .map(repositoryEvent -> repositoryEvent.value)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(state -> {
                    if (state == ServiceLifeState.DESTROYED) {
                        onWorkerServiceDestroyed();
                    } else if (state == ServiceLifeState.CREATED) {
                        onWorkerServiceCreated();
                    } else {
                        onWorkerServiceNotRestarted();
                    }
                }, e -> LOGGER.error("An error has occurred on the WorkerService life state flowable.", e)
            );

        // Each status reaches onConfigurationStatusChanged until unbind disposes this
        // subscription.
        configurationStateDisposable = forbiddenDeviceConfigStatusPreventer
            .getConfigurationStatusStream()
            .compose(RxTransformers.flowableTransformer())
            .subscribe(this::onConfigurationStatusChanged);

        //check Google Play Services security provider updates and show error only if you can recover
        lifecycleDisposable.add(googlePlayServicesSecurityProviderUpdater.checkInstallation()
            .filter(checkResult -> checkResult.getStatus() == SecurityProviderUpdater.Status.RESOLVABLE_ERROR)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                this::handleResolvablePlayServicesProviderUpdateError,
                e -> LOGGER.error("An error occurred while checking play services security provider for updates:", e)
            )
        );
    }

    /**
     * Destroys the presenter and releases dependencies after the view is destroyed. It's the last call on the presenter, so there's no need to
     * nullify anything here.
     */
    public void destroy() {
        // Throws if called twice. Subscriptions are disposed before the flag is set, and the
        // deferred queue is emptied so queued actions, and any views they capture, are released.
        ensureNonDestroyedState();
        pauseDisposable.dispose();
        lifecycleDisposable.dispose();
        destroyed.set(true);
        synchronized (deferredActions) {
            deferredActions.clear();
        }
    }

    /**
     * Obtain associated screen id used for analytics. If null is returned then this screen will not be tracked. See
     * {@code shouldBeTrackedForAnalytics}.
     *
     * @return associated screen id or null if screen will not be tracked for analytics
     */
    public abstract String getAssociatedScreenId();

    /**
     * Retrieves an instruction page for the current view, override to change page target for the view
     *
     * @return id of the instruction page linked to the page
     */
    protected InstructionPage getInstructionPage() {
        return InstructionPage.INDEX_PAGE;
    }

    protected String getString(int resId, Object... formatArgs) {
        return context.getString(resId, formatArgs);
    }

    /**
     * May return null when no view is bound; throws only after destroy.
     */
    protected final V getView() {
        ensureNonDestroyedState();
        return view;
    }

    public boolean hasCustomBackAction() {
        return hasCustomBackAction;
    }

    /**
     * Called once the members of the presenter are injected.
     */
    public void init() {
        // Must run after snapshotAndPeriodicUploadErrorHandler is injected, since it writes to
        // that object; showSyvaDorLoginRequiredDialog relies on the provider set here.
        snapshotAndPeriodicUploadErrorHandler.errorDialogProvider = new UploadErrorListener();
    }

    final boolean isDestroyed() {
        return destroyed.get();
    }

    public void onActivityResult(int requestCode) {
        // Only the battery optimization request is handled: returning from that screen re-reads
        // the state once, so the dialog is removed if optimization is no longer enabled.
        if (requestCode == ActivityEx.REQ_CODE_IGNORE_BATTERY_OPTIMIZATIONS) {
            checkBatteryOptimizationStatusUpdates();
        }
    }

    /**
     * The configuration has been changed. If not supported, prevent the user from using the application.
     *
     * @param configurationStatus the new {@link DeviceConfigurationMonitor.ConfigurationStatus}
     */
    protected void onConfigurationStatusChanged(DeviceConfigurationMonitor.ConfigurationStatus configurationStatus) {
        // Presenters whose view is not an ActivityEx, such as fragment presenters, do nothing
        // here, and a null view also fails the instanceof check; any status other than SUPPORTED
        // opens the startup message screen.
        if (configurationStatus != DeviceConfigurationMonitor.ConfigurationStatus.SUPPORTED && view instanceof ActivityEx) {
            LOGGER.debug("Configuration status: {}. Showing error screen", configurationStatus);

            applyToView(view -> view.startActivity(AppStartupMessageActivity.class));
        }
    }

    void onPause() {
        ensureNonDestroyedState();
        // clear keeps the composite usable, so subscriptions added after onResume still work.
        pauseDisposable.clear();
    }

    public void onResume() {
        ensureNonDestroyedState();
    }

    /**
     * WorkerService has been created.
     */
    protected void onWorkerServiceCreated() {
    }

    /**
     * WorkerService has been destroyed.
     */
    protected void onWorkerServiceDestroyed() {
    }

    /**
     * WorkerService has not restarted.
     */
    protected void onWorkerServiceNotRestarted() {
        // Subclasses that override this without calling super skip the start request.
        forbiddenDeviceConfigStatusPreventer.startWorkerServiceIfAllowed();
    }

    void openInstructions() {
        // Uses the context rather than the view, so it works while unbound.
        InstructionActivity.start(context, getInstructionPage());
    }

    protected boolean performCustomBackAction() {
        return false;
    }

    /**
     * Unlike applyToView, an action posted without a view is queued for the next bind rather than
     * dropped.
     */
    public final void postToView(ViewAction<V> action) {
        ensureNonDestroyedState();
        synchronized (deferredActions) {
            Optional2.ofNullable(view)
                .ifEmpty(() -> enqueueAction(action))
                .ifPresent(view -> {
                    // An IllegalAccessError from the view is treated as being on the UI thread, so
                    // the action then runs at once.
                    boolean isOnNonUiThread;
                    try {
                        isOnNonUiThread = view.isOnNonUiThread();
                    } catch (IllegalAccessError e) {
                        isOnNonUiThread = false;
                    }
                    if (isOnNonUiThread) {
                        // The posted action re-checks state when it runs, since the view may be
                        // unbound or the presenter destroyed by then.
                        view.post(() -> applyToViewOrEnqueueIfNonDestroyed(action));
                    } else {
                        action.accept(view);
                    }
                });
        }
    }

    /**
     * Either action may be null; the upload and connection dialogs below pass null for both.
     */
    protected final void queueDialog(BleConnectDialogModel dialogModel, Runnable firstAction, Runnable secondAction) {
        bleConnectDialogQueue.enqueue(dialogModel, firstAction, secondAction);
    }

    protected void registerForBatteryOptimizationStatusUpdates(LansaLiaManager lansaLiaManager, io.reactivex.disposables.CompositeDisposable subscriptions) {
        // Errors go to RxJavaPlugins.onError, the global RxJava error handler; the caller owns the
        // composite and decides how long the subscription lives.
        subscriptions.add(
            lansaLiaManager.observeSensorState()
                .compose(RxTransformers.flowableTransformer())
                .subscribe(
                    this::onBatteryOptimizationStatusChanged,
                    io.reactivex.plugins.RxJavaPlugins::onError
                ));
    }

    protected void registerForCommunicationStatusUpdates(LansaLiaManager lansaLiaManager, io.reactivex.disposables.CompositeDisposable subscriptions) {
        // Only FAILURE statuses pass the filter, and each one opens the pump communication error
        // screen.
        subscriptions.add(lansaLiaManager.observeCommunicationStatus()
            .filter(status -> status == CommunicationStatus.FAILURE)
            .compose(RxTransformers.flowableTransformer())
            .flatMapCompletable(status -> showPumpCommunicationErrorActivity())
            .subscribe(() -> {}, io.reactivex.plugins.RxJavaPlugins::onError));
    }

    protected void registerForPeriodicUploadUpdates(LansaLiaManager lansaLiaManager, io.reactivex.disposables.CompositeDisposable subscriptions) {
        // Delegates to the handler, whose dialogs reach this presenter through the provider
        // installed in init.
        snapshotAndPeriodicUploadErrorHandler.subscribePeriodicUploadErrors(lansaLiaManager, subscriptions);
    }

    protected void registerForSnapshotUploadUpdates(LansaLiaManager lansaLiaManager, io.reactivex.disposables.CompositeDisposable subscriptions) {
        snapshotAndPeriodicUploadErrorHandler.subscribeSnapshotUploadErrors(lansaLiaManager, subscriptions);
    }

    public final void removeDialog(BleConnectDialogModel dialogModel) {
        // Matches by equals, that is by popup type and diagnostic code, not by instance.
        bleConnectDialogQueue.removeDialog(dialogModel);
    }

    /**
     * Removes {@link DialogQueue.DialogListener} from this presenter.
     *
     * @param listener dialog listener
     */
    protected void removeDialogQueueStateListener(DialogQueue.DialogListener listener) {
        bleConnectDialogQueue.removeListener(listener);
    }

    protected void showSyvaDorLoginRequiredDialog() {
        // Throws NullPointerException if init has not run, since the provider is set there.
        snapshotAndPeriodicUploadErrorHandler.errorDialogProvider.showLoginRequiredDialog();
    }

    public final String getString(int resId) {
        return context.getString(resId);
    }

    /**
     * Removes the reference to the previously bound view by clearing the local reference and disposing the lifecycle
     * subscriptions to avoid memory leaks.
     */
    public void unbind() {
        ensureNonDestroyedState();
        // clear rather than dispose, so the next bind can add to the same composite.
        lifecycleDisposable.clear();

        final io.reactivex.disposables.Disposable workerDisposable = workerServiceLifecycleDisposable;
        if (workerDisposable != null) {
            workerDisposable.dispose();
        }

        final io.reactivex.disposables.Disposable configurationDisposable = configurationStateDisposable;
        if (configurationDisposable != null) {
            configurationDisposable.dispose();
        }

        // Cleared last; afterwards applyToView returns false and postToView queues actions for the
        // next bind.
        view = null;
    }

    /**
     * Function to be applied to non-null view instance.
     *
     * @param <T> type of view
     */
    public interface ViewAction<T> extends io.reactivex.functions.Consumer<T> {
        /**
         * Redeclaring accept without throws Exception removes the checked exception from Consumer,
         * so lambdas and callers need no try/catch.
         */
        @Override
        void accept(T view);
    }

    /**
     * Installed by init as the handler's dialog provider; each method turns an upload or
     * connection error into a queued dialog.
     */
    private class UploadErrorListener implements SnapshotAndPeriodicUploadErrorHandler.ErrorDialogProvider {
        @Override
        public void showSyvadorUploadFailedDialog(Optional2<DiagnosticCode> diagnosticCode) {
            BleConnectDialogModel dialogModel = BleConnectDialogModel.forType(PopupType.SYVADOR_UPLOAD_FAILED);
            // A missing code becomes null, which getMessage shows as UNKNOWN; the code also takes
            // part in equality, so failures with different codes queue as separate dialogs.
            dialogModel.setDiagnosticCode(diagnosticCode.orElse(null));

            queueDialog(dialogModel, null, null);
        }

        @Override
        public void showNoInternetConnectionDialog() {
            queueDialog(
                BleConnectDialogModel.forType(PopupType.CHECK_INTERNET_CONNECTION),
                null, null
            );
        }

        @Override
        public void showServerUploadFailedDialog(Optional2<DiagnosticCode> diagnosticCode) {
            BleConnectDialogModel dialogModel = BleConnectDialogModel.forType(PopupType.SERVER_UPLOAD_FAILED);
            dialogModel.setDiagnosticCode(diagnosticCode.orElse(null));

            queueDialog(dialogModel, null, null);
        }

        @Override
        public void showLoginRequiredDialog() {
            // The first button opens the sign-in screen through postToView, which posts through
            // the view off the UI thread or queues the screen start when no view is bound.
            queueDialog(
                BleConnectDialogModel.forType(PopupType.SYVADOR_LOGIN_REQUIRED),
                this::openChangeSignIn, null
            );
        }

        @Override
        public void showPumpCommunicationErrorDialog() {
            queueDialog(
                BleConnectDialogModel.forType(PopupType.PUMP_COMMUNICATION_ERROR), null, null
            );
        }

        @Override
        public void showPumpNotPairedDialog() {
            queueDialog(
                BleConnectDialogModel.forType(PopupType.PUMP_NOT_PAIRED), null, null
            );
        }

        @Override
        public void showPumpOutOfRangeDialog() {
            queueDialog(
                BleConnectDialogModel.forType(PopupType.PUMP_OUT_OF_RANGE), null, null
            );
        }

        private void openChangeSignIn() {
            postToView(this::showChangeSignInScreen);
        }

        private void showChangeSignInScreen(BaseView view) {
            view.startActivity(ChangeSignInActivity.class);
        }

    }
}
