/*
 * Runs the cloud sync settings screen. On bind it pushes authentication state, sign-in state,
 * sync-enabled state, internet recovery and snapshot upload status from their streams to the view.
 * User actions start one-shot operations: sign out, care-partners URL, sync toggle and manual
 * upload. Their results show dialogs, open screens or update the view. Most subscriptions go
 * through addDisposable into the base lifecycleDisposable, while startSync keeps its own
 * composite. Each sign-in state emission reloads the shown username through initialize.
 */
package com.pririrex.minimed.ui.menu;

import android.content.Context;
import android.text.format.DateFormat;

import com.pririrex.diabetes.minimedmobile.us.R;
import com.pririrex.minimed.bl.appsetup.LansaLiaManager;
import com.pririrex.minimed.bl.backend.BackendApi2;
import com.pririrex.minimed.bl.backend.IncompleteUserConsentHandler;
import com.pririrex.minimed.bl.backend.BackendApi;
import com.pririrex.minimed.bl.backend.exception.AbsentUserProfileDataException;
import com.pririrex.minimed.bl.backend.model.LastSnapshotUploadInfo;
import com.pririrex.minimed.bl.backend.model.SnapshotUploadStatus;
import com.pririrex.minimed.bl.instruction.InstructionPage;
import com.pririrex.minimed.bl.pump.AssociatedPumpInfo;
import com.pririrex.minimed.data.syvador.exception.SyvaDorAuthenticationException;
import com.pririrex.minimed.data.syvador.exception.SyvaDorDeviceSecurityException;
import com.pririrex.minimed.data.syvador.model.User;
import com.pririrex.minimed.ui.base.BaseView;
import com.pririrex.minimed.ui.base.BleConnectDialogModel;
import com.pririrex.minimed.ui.base.PopupType;
import com.pririrex.minimed.ui.lansalia.AppSetupPresenterBase;
import com.pririrex.minimed.ui.util.ErrorMessage;

import app.syvador.periodic.InternetConnectionChecker;
import app.firmwareupdate.ServiceLifecycle;
import auth.AuthService;
import gdpr.GdprFacade;
import io.reactivex.Single;
import rx.RxTransformers;

import java.util.Date;

/**
 * Sync to SyvaDor (i.e., configuration to sync with Syvador cloud and information about such settings)
 */
public class SyncToSyvaDorPresenter extends AppSetupPresenterBase<SyncToSyvaDorPresenter.SyncToSyvaDorView> {

    private static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger("SyncToSyvaDorPresenter");

    /**
     * Provides sign-in state, the current user and sign-out.
     */
    private final AuthService authenticator;
    /**
     * checkAuthenticated and observeAuthenticated drive the switches. getCredentials gives the
     * editor that startSync saves.
     */
    private final BackendApi2 backendApi;
    /**
     * Used only by onSyncClick to schedule a manual snapshot upload.
     */
    private final ServiceLifecycle syncManager;
    private final InternetConnectionChecker connectivity;
    /**
     * validateUserConsent must complete before the user is read in initialize.
     */
    private final IncompleteUserConsentHandler userConsentHandler;
    /**
     * Supplies the data-sharing URL for onCarePartnersClick.
     */
    private final GdprFacade carePartnersProvider;

    /**
     * Holds only startSync's subscription. It is disposed in destroy after super.destroy.
     */
    private final io.reactivex.disposables.CompositeDisposable viewDisposables = new io.reactivex.disposables.CompositeDisposable();

    /**
     * Package-private, so it is built through SyncToSyvaDorPresenterFactory.create, which passes
     * the same arguments in the same order.
     */
    SyncToSyvaDorPresenter(Context context,
                            AuthService authenticator,
                            LansaLiaManager lansaLiaManager,
                            BackendApi2 backendApi,
                            ServiceLifecycle syncManager,
                            InternetConnectionChecker connectivity,
                            IncompleteUserConsentHandler userConsentHandler, 
                            GdprFacade carePartnersProvider) {
        super(context, lansaLiaManager, null, true);
        this.backendApi = backendApi;
        this.syncManager = syncManager;
        this.authenticator = authenticator;
        this.connectivity = connectivity;
        this.userConsentHandler = userConsentHandler;
        this.carePartnersProvider = carePartnersProvider;
    }

    @Override
    public boolean performCustomBackAction() {
        // Back reopens MainMenuActivity, finishes this screen and reports the action as handled.
        applyToView(v -> {
            v.startActivity(MainMenuActivity.class);
            v.finishCurrentActivity();
        });

        return true;
    }

    @Override
    public void destroy() {
        super.destroy();
        viewDisposables.dispose();
    }

    @Override
    public String getAssociatedScreenId(){
        return "SYNC_TO_SYVADOR";
    }

    @Override
    protected InstructionPage getInstructionPage() {
        return InstructionPage.SYNC_TO_SYVADOR;
    }

    @Override
    public void bind(SyncToSyvaDorView view) {
        super.bind(view);

        // The current authenticated value sets the auto-sync switch through onManualSyncChanged.
        addDisposable(backendApi.checkAuthenticated()
                .subscribe(this::onManualSyncChanged, SyncToSyvaDorPresenter::logError));

        // Only true values pass, so going online removes the internet dialog while going offline
        // does nothing.
        addDisposable(connectivity.observeInternetConnection()
                .filter(b -> b)
                .subscribe(this::dismissInternetDialog));

        // Observed on the Android main thread. Each emission updates the switches and reloads the
        // username.
        addDisposable(authenticator.authenticatedState()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onConnectionChanged));

        observeSyncEnabled();
        observeUploadInfo();
    }

    // Loads the SyvaDor user name shown on the screen
    private void initialize() {
        if (authenticator.isAuthenticated()) {
            // Consent is validated first, then the user's preferred username is read. toSingle("")
            // gives an empty name when no user is emitted, and errors clear the name.
            addDisposable(userConsentHandler.validateUserConsent()
                    .andThen(authenticator.observeUser())
                    .map(User::getPreferredUsername)
                    .toSingle("")
                    .compose(RxTransformers.singleTransformer())
                    .subscribe(this::showUsername, this::onUserProfileError));
        } else {
            applyToView(SyncToSyvaDorPresenter::showNoUsername);
        }
    }

    // PUBLIC

    void onChangeSignInClick() {
        postToView(v -> v.startActivity(ChangeSignInActivity.class));
    }

    public void onDeleteUserClick(){
        postToView(v -> v.startActivity(DeleteCurrentUserActivity.class));
    }

    public void onSignOutClick() {
        // The progress dialog is hidden in showLoginRequiredAfterLogout, which runs on both
        // success and failure.
        postToView(v -> v.showProgressDialogIndeterminate(PopupType.LOGGING_OUT));
        addDisposable(authenticator.signOut()
                .compose(RxTransformers.completableTransformer())
                .subscribe(this::onLogoutSuccess, this::onLogoutError));
    }

    void onCarePartnersClick() {
        // The progress dialog is hidden by both the success and the error handler.
        postToView(v -> v.showProgressDialogIndeterminate(PopupType.PROCESSING));

        addDisposable(carePartnersProvider.getDataSharingUrl()
                .compose(RxTransformers.singleTransformer())
                .subscribe(this::onCarePartnersUrlReceived, this::onCarePartnersUrlError));
    }

    // ACTION HANDLERS

    void startSync(boolean isEnable) {
        // Clearing first drops a save still pending from an earlier toggle, so only the latest
        // request runs.
        viewDisposables.clear();
        // checkAuthenticated supplies the stored value, and saveSyncSettings writes only when it
        // differs. Example: isEnable true with stored true completes at once with no save.
        viewDisposables.add(backendApi.checkAuthenticated()
                .flatMapCompletable(b -> saveSyncSettings(isEnable, b))
                .compose(RxTransformers.completableTransformer())
                .subscribe(() -> { }, SyncToSyvaDorPresenter::logError));
    }

    /**
     * Checks run in order: pump pairing, then internet, then sign-in. The first failing check
     * shows its dialog and ends the click; the manual snapshot upload is asked for only when all
     * three pass.
     */
    void onSyncClick() {
        if (!isPumpPaired()) {
            queueDialog(BleConnectDialogModel.forType(PopupType.PUMP_NOT_PAIRED), null, null);
        } else if (!isInternetConnected()) {
            queueDialog(BleConnectDialogModel.forType(PopupType.CHECK_INTERNET_CONNECTION), null, null);
        } else if (!authenticator.isAuthenticated()) {
            showSyvaDorLoginRequiredDialog();
        } else {
            // Reached only when the pump is paired, the device is online and the user is signed
            // in.
            syncManager.scheduleManualSnapshotUpload();
        }
    }

    // HANDLERS: SIGN OUT

    private void onLogoutSuccess() {
        logger.debug("Log out account is succeed");
        // Success and failure end the same way, with the progress hidden and sign-in requested.
        showLoginRequiredAfterLogout();
    }

    private void onLogoutError(Throwable throwable) {
        logger.error("Log out account is failed", throwable);
        showLoginRequiredAfterLogout();
    }

    // HANDLERS: CARE PARTNERS

    private void onCarePartnersUrlReceived(String url) {
        logger.debug("Received manage care partners URL {}.", url);

        postToView(BaseView::hideProgressDialog);
        // The URL goes to the view, which decides how to show it.
        applyToView(v -> v.showCarePartnersUrl(url));
    }

    private void onCarePartnersUrlError(Throwable error) {
        logger.error("Can't load manage care partners URL.", error);

        postToView(BaseView::hideProgressDialog);
        logger.debug("Showing Login required dialog");
        // handleError chooses between a sign-in dialog, nothing, or a care-partners error message.
        handleError(error);
    }

    // HANDLERS: USER PROFILE

    private void onUserProfileError(Throwable error) {
        logger.debug("Cannot obtain the user profile data: ", error);

        applyToView(SyncToSyvaDorPresenter::clearUsername);
    }

    // HANDLERS

    private void onConnectionChanged(Boolean isConnected) {
        applyToView(v -> {
            // The same sign-in flag sets both setSyncSwitchEnabled and setSyncInProgress.
            v.setSyncSwitchEnabled(isConnected);
            // The view shows the delete-user row and its message here, only while signed in.
            v.setSyncInProgress(isConnected);

            // Called on each sign-in state emission, so the username follows sign-in and sign-out.
            initialize();
        });
    }

    private void onSyncEnabledChanged(Boolean enabled) {
        postToView(v -> {
            // One observed value sets both the on state and the allowed state.
            v.setSyncOn(enabled);
            v.setSyncAllowed(enabled);
        });
    }

    private void onManualSyncChanged(Boolean manual) {
        applyToView(v -> v.setAutoSyncEnabled(manual));
    }

    private void onUploadStatus(SnapshotUploadStatus uploadStatus) {
        postToView(v -> updateUploadViews(v, uploadStatus));
    }

    private void onLastUpload(LastSnapshotUploadInfo uploadInfo) {
        postToView(v -> v.setLastUploadText(formatUploadInfo(uploadInfo)));
    }

    private void dismissInternetDialog(Boolean b) {
        // The Boolean is ignored; only true values reach here because of the filter in bind.
        removeDialog(BleConnectDialogModel.forType(PopupType.CHECK_INTERNET_CONNECTION));
    }

    // HELPERS

    private void showLoginRequiredAfterLogout() {
        postToView(BaseView::hideProgressDialog);
        showSyvaDorLoginRequiredDialog();
    }

    private void showUsername(String userName) {
        applyToView(v -> v.setUsername(userName));
    }

    private static void clearUsername(SyncToSyvaDorView view) {
        view.setUsername("");
    }

    private static void showNoUsername(SyncToSyvaDorView view) {
        view.setUsername("");
    }

    private void addDisposable(io.reactivex.disposables.Disposable subscription) {
        // lifecycleDisposable is inherited from the base presenter. This class does not clear it
        // in destroy.
        lifecycleDisposable.add(subscription);
    }

    private void observeSyncEnabled() {
        // distinctUntilChanged stops repeated equal values from reposting to the view.
        addDisposable(backendApi.observeAuthenticated()
                .distinctUntilChanged()
                .compose(RxTransformers.observableTransformer())
                .subscribe(this::onSyncEnabledChanged, SyncToSyvaDorPresenter::logError));
    }

    private void observeUploadInfo() {
        // dataModel is inherited from the base presenter. Upload status and last-upload info are
        // observed separately, each logging its own errors.
        addDisposable(dataModel.observeSnapshotUploadStatus()
                .compose(RxTransformers.observableTransformer())
                .subscribe(this::onUploadStatus, SyncToSyvaDorPresenter::logError));

        addDisposable(dataModel.observeLastSnapshotUploadInfo()
                .compose(RxTransformers.observableTransformer())
                .subscribe(this::onLastUpload, SyncToSyvaDorPresenter::logError));
    }

    private BackendApi.SyncSettingsEditor buildSyncSettings(boolean enabled) throws Exception {
        // The editor comes from getCredentials, and only its sync flag is changed before
        // saveSyncSettings saves it.
        BackendApi.SyncSettingsEditor credentials = backendApi.getCredentials();
        credentials.setSyncEnabled(enabled);
        return credentials;
    }

    private io.reactivex.CompletableSource saveSyncSettings(boolean enabled, Boolean recentEnabled) throws Exception {
        // recentEnabled is unboxed for the comparison. Because buildSyncSettings runs inside
        // fromCallable, an exception it throws becomes a Completable error and reaches logError.
        return recentEnabled == enabled ? io.reactivex.Completable.complete() : Single
                .fromCallable(() -> buildSyncSettings(enabled))
                .flatMapCompletable(BackendApi.SyncSettingsEditor::save);
    }

    private boolean isInternetConnected() {
        return connectivity.isInternetConnected();
    }

    private boolean isPumpPaired() {
        // blockingGet waits for the stored AssociatedPumpInfo on the calling thread. When nothing
        // is stored it returns FALSE, which counts as not paired.
        return identityRepository.get(AssociatedPumpInfo.class)
                .map(SyncToSyvaDorPresenter::isPumpAssociated)
                .blockingGet(Boolean.FALSE);
    }

    private static Boolean isPumpAssociated(AssociatedPumpInfo info) {
        // Paired means anything not equal to AssociatedPumpInfo.empty().
        return !info.equals(AssociatedPumpInfo.empty());
    }

    /**
     * Authentication and missing-profile errors ask for sign-in. SyvaDorDeviceSecurityException
     * shows nothing here. Any other error shows a care-partners message with onCarePartnersClick
     * as its callback.
     */
    private void handleError(Throwable error) {
        if (isLoginRequiredError(error)) {
            showSyvaDorLoginRequiredDialog();
        } else if (!(error instanceof SyvaDorDeviceSecurityException)) {
            ErrorMessage errorMessage = new ErrorMessage.ErrorMessageBuilder()
                    .setErrorType(ErrorMessage.ErrorType.CANNOT_OPEN_CARE_PARTNERS_PAGE)
                    .setCause(error)
                    .build();
            showSyvaDorErrorMessage(null, this::onCarePartnersClick, errorMessage);
        }
    }

    private boolean isLoginRequiredError(Throwable error) {
        // Only these two exception types lead to the sign-in dialog.
        return error instanceof SyvaDorAuthenticationException || error instanceof AbsentUserProfileDataException;
    }

    private static boolean isUploadInProgress(SnapshotUploadStatus status) {
        // MANUAL_INITIATED and AUTO_INITIATED count as in progress; any other state counts as
        // idle.
        return status.getState() == SnapshotUploadStatus.State.MANUAL_INITIATED
                || status.getState() == SnapshotUploadStatus.State.AUTO_INITIATED;
    }

    private static void updateUploadViews(SyncToSyvaDorView view, SnapshotUploadStatus status) {
        boolean isUploadInProgress = isUploadInProgress(status);
        // Example: AUTO_INITIATED shows progress and disables both manual sync and the upload
        // button; any other state reverses all three.
        view.setUploadInProgress(isUploadInProgress);
        view.setManualSyncEnabled(!isUploadInProgress);
        view.setUploadButtonEnabled(!isUploadInProgress);
    }

    private String formatUploadInfo(LastSnapshotUploadInfo lastSnapshotUploadInfo) {
        // A never-uploaded status shows a fixed string; otherwise the stored millis are formatted
        // as a date and time.
        return lastSnapshotUploadInfo.getNeverUploaded()
                ? getString(R.string.BC_STATUS_NEVER_UPLOADED)
                : formatLastUpload(new Date(lastSnapshotUploadInfo.getTimeMillis()));
    }

    private String formatLastUpload(Date lastUpload) {
        long lastUploadTime = lastUpload.getTime();
        // android.text.format.DateFormat formats the date for the device locale, and the time
        // following the device's 12 or 24 hour setting.
        String dateFormat = DateFormat.getDateFormat(context).format(lastUploadTime);
        String timeFormat = DateFormat.getTimeFormat(context).format(lastUploadTime);
        // The date and time are joined by one space, then inserted into the BC_LABEL_LAST_UPLOAD
        // string.
        String text = dateFormat + " " + timeFormat;

        return getString(R.string.BC_LABEL_LAST_UPLOAD, text);
    }

    private static void logError(Throwable throwable) {
        logger.error("Sync to the cloud failed.", throwable);
    }

    // VIEW

    interface SyncToSyvaDorView extends BaseView {

        /**
         * Receives the inverse of the upload-in-progress flag.
         */
        void setManualSyncEnabled(boolean isManual);

        void setUploadButtonEnabled(boolean enableUpload);

        /**
         * Set from the checkAuthenticated result on bind.
         */
        void setAutoSyncEnabled(boolean isEnabled);

        void setSyncSwitchEnabled(boolean isEnabled);

        void setSyncInProgress(boolean inProgress);

        void setUploadInProgress(boolean inProgress);

        void setLastUploadText(String text);

        void setUsername(String userName);

        void showCarePartnersUrl(String url);

        /**
         * setSyncAllowed and setSyncOn both receive each distinct value from observeAuthenticated.
         */
        void setSyncAllowed(boolean value);

        void setSyncOn(boolean value);

    }

}
