/*
 * Decides where the app goes after the splash screen. A cold start waits for a one-second timer
 * and, unless the database is corrupted, for the delayed configuration check, then shows either
 * the startup error screen or, for a supported configuration, starts the user instruction download
 * and routes on the EULA and update-flow state. A warm start from a notification checks
 * configuration validity synchronously and opens the current setup step's activity; one without a
 * notification just finishes the splash. isCheckPerformed lets bind replay an outcome for a new
 * view. All subscriptions share one CompositeDisposable, which destroy disposes.
 */
package com.pririrex.minimed.ui.lansalia;

import app.fota.BooleanFlag;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.pririrex.minimed.bl.appsetup.LansaLiaManager;
import com.pririrex.minimed.bl.appsetup.LansaLiaStep;
import com.pririrex.minimed.bl.backend.SnapshotUploadChecker;
import com.pririrex.minimed.bl.configmonitor.DeviceConfigurationMonitor;
import com.pririrex.minimed.bl.notification.NotificationChannelType;
import com.pririrex.minimed.data.repository.DataStorageHandler;
import com.pririrex.minimed.service.UserInstructionDownloadingService;
import com.pririrex.minimed.ui.base.BleConnectDialogModel;
import com.pririrex.minimed.ui.base.PopupType;
import com.pririrex.minimed.ui.base.BaseView;
import com.pririrex.minimed.ui.fota.main.MainActivity;
import com.pririrex.minimed.ui.menu.ChangeSignInEulaActivity;
import com.pririrex.minimed.ui.lansalia.router.LansaLiaRouter;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.Flowable;

import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.functions.Consumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SplashScreenPresenter extends AppSetupPresenterBase<SplashScreenPresenter.View> {

  private static final Logger LOGGER = LoggerFactory.getLogger("SplashScreenPresenter");
  /**
   * Minimum splash time once combined with the configuration check. A check that answers at 300 ms
   * is still handled at 1000 ms; one that answers at 1500 ms is handled at 1500 ms.
   */
  private static final int INITIALIZATION_DELAY_MS = 1000;
  private static final String SCREEN_ID = "SPLASH";

  final SnapshotUploadChecker isSnapshotUploadInProgressUseCase;

  private final CompositeDisposable compositeDisposable;
  private final DataStorageHandler dataStorageHandler;
  private final DeviceConfigurationMonitor deviceConfigurationMonitor;
  /**
   * Set by both outcome handlers and never cleared. bind only replays an outcome once this is
   * true, so a view bound before the timer fires gets nothing from bind.
   */
  private final AtomicBoolean isCheckPerformed = new AtomicBoolean(false);
  private final BooleanFlag fotaUiFlowActiveStateProvider;
  /**
   * Written in onActivityCreate and read in handleFotaIsActive; it stays false until
   * onActivityCreate runs.
   */
  private boolean isNavigationToFotaAllowed;

  SplashScreenPresenter(Context context, LansaLiaManager dataModel,
                        LansaLiaRouter lansaLiaRouter,
                        DataStorageHandler dataStorageHandler,
                        DeviceConfigurationMonitor deviceConfigurationMonitor,
                        BooleanFlag fotaUiFlowActiveStateProvider,
                        SnapshotUploadChecker isSnapshotUploadInProgressUseCase) {
    super(context, dataModel, lansaLiaRouter, false);
    this.dataStorageHandler = dataStorageHandler;
    this.compositeDisposable = new CompositeDisposable();
    this.deviceConfigurationMonitor = deviceConfigurationMonitor;
    this.fotaUiFlowActiveStateProvider = fotaUiFlowActiveStateProvider;
    this.isSnapshotUploadInProgressUseCase = isSnapshotUploadInProgressUseCase;
  }

  @Override
  protected void registerForUpdates() {
    // nothing
  }

  @Override
  protected void onConfigurationStatusChanged(DeviceConfigurationMonitor.ConfigurationStatus status) {

  }

  @Override
  public void bind(View view) {
    super.bind(view);
    // On rebinding after a check, the outcome is computed again from the current storage and
    // configuration state rather than a stored result. For SUPPORTED this starts downloading and
    // the EULA subscription again, and requireNonNull throws if the preventer has no status.
    if (isCheckPerformed.get()) {
      if (dataStorageHandler.getStatus() == DataStorageHandler.DataStorageStatus.DATABASE_CORRUPTION_DETECTED) {
        handleDataBaseCorruption();
      } else {
        DeviceConfigurationMonitor.ConfigurationStatus status = forbiddenDeviceConfigStatusPreventer.getConfigurationStatus();
        handleConfigurationStatus(Objects.requireNonNull(status));
      }
    }
  }

  public void onActivityCreate(boolean isColdStart, NotificationChannelType notificationType) {
    // Only no notification, or a STATUS, FOTA_PROCESS or FOTA_ACTION_NEEDED one, allows a jump to
    // MainActivity. Any other channel type gives false, so handleFotaIsActive then always runs its
    // fallback.
    isNavigationToFotaAllowed = notificationType == null
            || notificationType == NotificationChannelType.STATUS
            || notificationType == NotificationChannelType.FOTA_PROCESS
            || notificationType == NotificationChannelType.FOTA_ACTION_NEEDED;

    // isColdStart is the activity's isTaskRoot(), so a splash at the root of its task takes the
    // timed path.
    if (isColdStart) {
      startTimer();
    } else {
      // The validity check is read with blockingGet, so this call waits on the calling thread
      // before routing.
      if (notificationType != null) {
        // The Boolean value is unboxed, so a null value here throws.
        handleHomeScreenAccessAction(deviceConfigurationMonitor.observeConfigurationValid().blockingGet());
      } else {
        // A warm start not caused by a notification has nothing to route, so the splash only
        // closes itself.
        postToView(View::finishCurrentActivity);
      }
    }
  }

  @Override
  public String getAssociatedScreenId() {
    return SCREEN_ID;
  }

  @Override
  public void destroy() {
    super.destroy();
    // Disposing after super.destroy cancels a pending timer and any open subscriptions, so no
    // navigation is posted once the presenter is torn down.
    compositeDisposable.dispose();
  }

  private void startTimer() {
    LOGGER.debug("Start timer.");
    // The timer emits a single value after the delay; that value is ignored and only its timing
    // matters.
    Flowable<Long> delay = Flowable.timer(INITIALIZATION_DELAY_MS, TimeUnit.MILLISECONDS);
    // The corruption state is read once, here; when it is set, the configuration check is never
    // started.
    if (dataStorageHandler.getStatus() == DataStorageHandler.DataStorageStatus.DATABASE_CORRUPTION_DETECTED) {
      compositeDisposable.add(
          delay.subscribe((Consumer<Long>) ignored -> handleDataBaseCorruption())
      );
    } else {
      // combineLatest emits only after both sources have emitted, and firstOrError keeps that
      // first status. If the check ends with no value, the error branch only logs, and the splash
      // stays on screen.
      compositeDisposable.add(
          Flowable.combineLatest(forbiddenDeviceConfigStatusPreventer.delayedConfigurationCheck(),
              delay,
              (status, timer) -> status)
              .firstOrError()
              .subscribeOn(io.reactivex.schedulers.Schedulers.io())
              .subscribe(this::handleConfigurationStatus,
                  throwable -> LOGGER.error("An error occurred:", throwable))
      );
    }
  }

  private void startUserInstructionDownloading() {
    LOGGER.debug("Start user instruction downloading.");
    // The download service starts before the EULA state is observed, so it runs whichever branch
    // follows.
    UserInstructionDownloadingService.startService(context);

    compositeDisposable.add(
        dataModel.observeEulaChangeStartedOnce()
            .subscribe(isEulaChangeStarted -> {
                      // A started EULA change takes precedence. Otherwise an active update flow
                      // may divert to MainActivity, and step(0, false) is the fallback in every
                      // other case.
                      if (isEulaChangeStarted) {
                        startActivityAndFinishCurrent(ChangeSignInEulaActivity.class, false);
                      } else if (fotaUiFlowActiveStateProvider.getEnabled()) {
                        handleFotaIsActive(() -> step(0, false));
                      } else {
                        step(0, false);
                      }
                    },
                throwable -> LOGGER.warn(
                    "Check if Change sign in EULA started failed: {}",
                    throwable.getMessage()))
    );
  }

  private void handleConfigurationStatus(DeviceConfigurationMonitor.ConfigurationStatus status) {
    isCheckPerformed.set(true);
    // Every status other than SUPPORTED is logged and leads to the same error screen.
    if (status == DeviceConfigurationMonitor.ConfigurationStatus.SUPPORTED) {
      // The start has set the app up: the update screens no longer send a launch through it.
      com.pririrex.minimed.ui.fota.base.BaseActivity.setAppInitialized(true);
      startUserInstructionDownloading();
    } else {
      LOGGER.debug("Configuration status: {}. Showing error screen", status);
      showErrorScreen();
    }
  }

  private void handleDataBaseCorruption() {
    // Also marked as performed, so a later bind reruns the corruption branch.
    isCheckPerformed.set(true);
    LOGGER.debug("Database is corrupted. Showing error screen.");
    showErrorScreen();
  }

  private void handleHomeScreenAccessAction(boolean canNavigateToHome) {
    // The routing target is resolved from the current step before branching, even though the
    // not-allowed branch does not use it.
    LansaLiaStep step = dataModel.getStep();

    Class<? extends Activity> routingClass =
        lansaLiaRouter.getActivityClass(step);

    // When home access is not allowed, the splash is started again with a cleared task instead of
    // routing, and the current activity is not finished here.
    if (!canNavigateToHome) {
      postToView(view -> view.startActivity(SplashScreenActivity.class, true));
    } else if (fotaUiFlowActiveStateProvider.getEnabled()) {
      handleFotaIsActive(() -> startActivityAndFinishCurrent(routingClass, true));
    } else {
      startActivityAndFinishCurrent(routingClass, true);
    }
  }

  private void handleFotaIsActive(Runnable runnable) {
    compositeDisposable.add(
        isSnapshotUploadInProgressUseCase
            .observeUploadInitiated()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe(isActive -> {
                  // MainActivity is chosen only when no snapshot upload has been initiated and
                  // navigation to it is allowed. An initiated upload, or a notification from
                  // another channel, runs the given fallback instead.
                  if (!isActive && isNavigationToFotaAllowed) {
                    startActivityAndFinishCurrent(MainActivity.class, true);
                  } else {
                    runnable.run();
                  }
                }
            )
    );
  }

  private void showErrorScreen() {
    applyToView(view -> view.startActivity(AppStartupMessageActivity.class));
  }

  private void startActivityAndFinishCurrent(Class<? extends Activity> nextActivityClass,
                                             boolean clear) {
    // Starting the next screen and finishing the splash happen in one posted action, so the splash
    // is not left behind the new activity.
    postToView(view -> {
          view.startActivity(nextActivityClass, clear);
          view.finishCurrentActivity();
        }
    );
  }

  /**
   * Contract the splash activity implements for this presenter. Most methods restate BaseView
   * ones, plus additions such as keyboard and keep-screen-on control.
   */
  public interface View extends BaseView {
    /**
     * Called to start the screen activity
     */
    @Override
    void startActivity(Class<? extends Activity> nextActivityClass, boolean clearTask);

    void startActivity(Class<? extends Activity> nextActivityClass, Bundle pendingActivityExtras);

    void keepScreenOn(boolean keepOn);

    @Override
    void finishCurrentActivity();

    String getLanguageCode();

    void hideVirtualKeyboard();

    void showVirtualKeyboard();

    boolean shouldBeTrackedForAnalytics();

    @Override
    void cancelPosted(Runnable runnable);

    @Override
    void hideProgressDialog();

    @Override
    void hideSingleAlertDialog();

    @Override
    boolean isRunningInUiTests();

    @Override
    boolean isTaskRoot();

    @Override
    boolean moveTaskToBack(boolean nonRoot);

    @Override
    void navigateToAndroidHomeScreen();

    @Override
    void openIgnoreBatteryOptimizations();

    @Override
    void openPermissionSettings();

    @Override
    void openScreenLockSettings();

    @Override
    void openSettings();

    @Override
    void post(Runnable runnable);

    @Override
    void postDelayed(Runnable runnable, int delayMs);

    @Override
    void quitApp();

    @Override
    void restartApp();

    @Override
    void showBluetoothSettings();

    @Override
    void showGooglePlayServicesSecurityProviderInstallErrorNotification(int errorCode);

    @Override
    void showProgressDialogIndeterminate(PopupType popupType);

    @Override
    void showSingleAlertDialog(BleConnectDialogModel alertDialogRequest);

    @Override
    void showToast(CharSequence text, int duration);

    @Override
    void startActivity(Class<? extends Activity> nextActivityClass);

    @Override
    void startActivity(Class<? extends Activity> nextActivityClass, int flags);

    @Override
    void startActivityForResult(Class<? extends Activity> nextActivityClass, int requestCode,
                                boolean clearTask);
  }
}
