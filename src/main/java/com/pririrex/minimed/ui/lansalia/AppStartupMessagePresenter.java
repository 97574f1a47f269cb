/*
 * Shows a message screen at app start that explains either the device configuration status or a
 * detected database corruption, and decides what its single button does. Corruption takes
 * precedence: bind shows the reset message when the storage handler reports it, and configuration
 * status changes are ignored while that status holds. For each configuration status, the presenter
 * either finishes the screen at once or shows the header, message and button text from the text
 * provider with a matching action. The reset action stores a no-error status and then restarts the
 * app.
 */
package com.pririrex.minimed.ui.lansalia;

import android.content.Context;

import app.devicestatus.ConfigurationStatusTextProvider;
import com.pririrex.diabetes.minimedmobile.us.R;
import com.pririrex.minimed.bl.configmonitor.DeviceConfigurationMonitor.ConfigurationStatus;
import com.pririrex.minimed.data.repository.DataStorageHandler;
import com.pririrex.minimed.ui.base.BaseView;
import com.pririrex.minimed.ui.misc.BaseAppNotificationPresenter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AppStartupMessagePresenter extends BaseAppNotificationPresenter<BaseAppNotificationPresenter.AppNotificationView> {

    private static final Logger LOGGER = LoggerFactory.getLogger("AppStartupMessagePresenter");
    private static final String SCREEN_ID = "APP_USAGE_ERROR";

    private final DataStorageHandler dataStorageHandler;
    private final ConfigurationStatusTextProvider configurationStatusTextsProvider;
    private final io.reactivex.disposables.CompositeDisposable compositeDisposable = new io.reactivex.disposables.CompositeDisposable();

    AppStartupMessagePresenter(
            Context context,
            DataStorageHandler dataStorageHandler,
            ConfigurationStatusTextProvider configurationStatusTextsProvider) {
        super(context);
        this.dataStorageHandler = dataStorageHandler;
        this.configurationStatusTextsProvider = configurationStatusTextsProvider;
    }

    @Override
    protected void onConfigurationStatusChanged(ConfigurationStatus configurationStatus) {
        if (dataStorageHandler.getStatus() != DataStorageHandler.DataStorageStatus.DATABASE_CORRUPTION_DETECTED) {
            handleConfigurationStatus(configurationStatus);
        }
    }

    @Override
    public String getAssociatedScreenId() {
        return SCREEN_ID;
    }

    @Override
    public void unbind() {
        super.unbind();
        compositeDisposable.dispose();
    }

    /**
     * Shows the app reset message if database corruption was detected.
     */
    @Override
    public void bind(AppNotificationView view) {
        super.bind(view);
        if (dataStorageHandler.getStatus() == DataStorageHandler.DataStorageStatus.DATABASE_CORRUPTION_DETECTED) {
            handleDataBaseCorruption();
        }
    }

    private void handleConfigurationStatus(ConfigurationStatus status) {
        Runnable buttonClickListener = null;

        // SUPPORTED finishes the screen without any message. Every other handled status falls
        // through to showing its texts.
        switch (status) {
            case SUPPORTED:
                onContinue();
                return;
            case UNTESTED_SOFTWARE:
                // Untested software is accepted and the screen closes. An untested device is only
                // accepted, so the screen stays open.
                buttonClickListener = () -> {
                    forbiddenDeviceConfigStatusPreventer.acceptUserConfigurationStatus(status);
                    onContinue();
                };
                break;
            case UNTESTED_DEVICE:
                buttonClickListener = () -> forbiddenDeviceConfigStatusPreventer.acceptUserConfigurationStatus(status);
                break;
            case UNSUPPORTED_OS:
            case UNSUPPORTED_DEVICE:
            // These statuses keep a null listener, so no click action is attached even if the
            // provider supplies button text.
            case CONNECTION_ERROR:
                break;
            case SECURE_SCREEN_LOCK_DISABLED:
                buttonClickListener = this::onScreenLockSettings;
                break;
            case DEVELOPER_OPTIONS_ENABLED:
                buttonClickListener = this::onSettings;
                break;
            case ROOTED:
                buttonClickListener = this::onAppExit;
                break;
            default:
                // Reached only by a status value not listed above.
                throw new IllegalArgumentException("Unexpected configuration status: " + status);
        }

        ConfigurationStatusTextProvider.ConfigurationStatusTexts statusText =
                configurationStatusTextsProvider.getStatusTexts(context, status);

        // Texts are looked up only after the switch, so SUPPORTED never reaches the provider.
        showMessage(statusText.getHeader(), statusText.getMessage(), statusText.getControl(), buttonClickListener);
    }

    private void handleDataBaseCorruption() {
        String title = getString(R.string.BC_LABEL_APP_RESET_REQUIRED);
        String text = getString(R.string.BC_LABEL_APP_RESET_REQUIRED_EXPLANATION);
        String button = getString(R.string.BC_BUTTON_OK);
        showMessage(title, text, button, this::onAppReset);

    }

    private void onAppExit() {
        applyToView(BaseView::quitApp);
    }

    private void onAppReset() {
        // The no-error status is written on the IO scheduler. Only on success is the app
        // restarted; a failure is just logged and the message stays on screen.
        lifecycleDisposable.add(
                identityRepository.add(DataStorageHandler.DataStorageStatus.NO_ERROR)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .subscribe(
                                val -> applyToView(BaseView::restartApp),
                                thr -> LOGGER.warn("Failed handling app reset action", thr)));
    }

    private void onContinue() {
        applyToView(BaseView::finishCurrentActivity);
    }

    private void onScreenLockSettings() {
        applyToView(BaseView::openScreenLockSettings);
    }

    private void onSettings() {
        applyToView(BaseView::openSettings);
    }

    private void showMessage(String header, String message, String buttonText, Runnable action) {
        applyToView(view -> {
            view.setMessage(header, message);
            // The button is enabled only when it has text. A listener is attached only when both
            // the text and the action are non-null.
            view.setControlEnabled(buttonText != null, buttonText);
            if (buttonText != null && action != null) {
                view.setOnButtonClickListener(action);
            }
        });
    }

}
