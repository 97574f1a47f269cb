/*
 * Drives an account-deletion flow shown in a web view. initialize fetches the deletion URL from
 * GdprFacade and loads it into the shared ConsentWebViewClient, while a 60-second timer and the
 * client's page-load callbacks show and hide a progress dialog or a retry error. When the page
 * reports a completed deletion, a chain of Completables stops the worker and backend, signs out,
 * and clears the cache, consents and local data. The app then restarts at Intro1Activity in a
 * fresh task. Listeners are registered on bind and cleared on unbind, and destroy disposes every
 * subscription kept in disposables.
 */
package com.pririrex.minimed.ui.menu

import app.userdelete.SignUpResultUrl
import app.userdelete.UserConsentResultUrl
import app.userdelete.UserDeleteConsent
import analytics2.AppAnalyticsScheduler
import android.content.Context
import android.content.Intent
import auth.AuthService
import com.pririrex.minimed.bl.appsetup.LansaLiaManager
import com.pririrex.minimed.bl.appsetup.LansaLiaStep
import com.pririrex.minimed.bl.backend.BackendApi2
import com.pririrex.minimed.bl.gdpr.navigation.CountrySelectionAction
import com.pririrex.minimed.ui.base.PopupType
import com.pririrex.minimed.ui.base.BaseView
import com.pririrex.minimed.ui.lansalia.AppSetupPresenterBase
import com.pririrex.minimed.ui.lansalia.Intro1Activity
import com.pririrex.minimed.ui.lansalia.router.LansaLiaRouter
import com.pririrex.minimed.ui.util.ConsentWebViewClient
import com.pririrex.minimed.ui.util.ErrorMessage
import consent.UserConsentManager
import gdpr.GdprFacade
import io.reactivex.Completable
import rx.RxTransformers
import java.io.IOException
import java.util.concurrent.TimeUnit

class DeleteCurrentUserPresenter(
    private val gdprManager: GdprFacade,
    private val webClient: ConsentWebViewClient,
    private val authenticator: AuthService,
    private val backendProxy: BackendApi2,
    private val consentManager: UserConsentManager,
    private val screenAnalyticsCollector: AppAnalyticsScheduler,
    dataModel: LansaLiaManager,
    appContext: Context,
    router: LansaLiaRouter?
) : AppSetupPresenterBase<DeleteCurrentUserPresenter.DeleteCurrentUserView>(appContext, dataModel, router, true),
        ConsentWebViewClient.WebPageLoadListener, ConsentWebViewClient.ConsentFlowListener {

    interface DeleteCurrentUserView : BaseView {
        fun setWebClient(webClient: ConsentWebViewClient)
    }

    /**
     * Holds the URL fetch, the timeout timer and the delete chain. Once destroy has disposed it,
     * RxJava disposes any Disposable added later straight away, so late subscriptions do not keep
     * running.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * Both fields start as already-disposed placeholders, so the first disposables.remove call has
     * a non-null value and removes nothing.
     */
    private var urlSubscription: io.reactivex.disposables.Disposable = io.reactivex.disposables.Disposables.disposed()
    private var timeoutSubscription: io.reactivex.disposables.Disposable = io.reactivex.disposables.Disposables.disposed()

    override fun getAssociatedScreenId(): String = "DELETE_ACCOUNT"

    override fun destroy() {
        disposables.dispose()
        super.destroy()
    }

    override fun bind(view: DeleteCurrentUserView) {
        super.bind(view)
        // Listeners are set before updateFromWebState. A view bound while a page is loading,
        // finished or failed then gets the matching progress dialog or error at once, and later
        // callbacks keep arriving.
        webClient.setPageLoadListener(this)
        webClient.setConsentFlowListener(this)
        updateFromWebState()
    }

    override fun unbind() {
        super.unbind()
        // Clearing both listeners stops page-load and delete-result callbacks from reaching the
        // presenter while no view is bound; the next bind catches up on the state again.
        webClient.setPageLoadListener(null)
        webClient.setConsentFlowListener(null)
    }

    /**
     * Initiate presenter and load delete user web view.
     */
    fun initialize() {
        // The URL request and timer start before the view receives the web client, so the
        // 60-second window counts from here.
        loadDeleteUserUrl()
        postToView { it.setWebClient(webClient) }
    }

    /**
     * Only onUserDeletingCompleted matters for this screen; the other three flow callbacks throw
     * IllegalStateException if the page ever triggers them.
     */
    override fun onCountrySelected(action: CountrySelectionAction) {
        throw IllegalStateException("Delete user doesn't support country selection action")
    }

    override fun onSignUpCompleted(action: SignUpResultUrl) {
        throw IllegalStateException("Delete user doesn't support sign up selection action")
    }

    override fun onUserConsentConfirmed(action: UserConsentResultUrl) {
        throw IllegalStateException("Delete user doesn't support user consent action")
    }

    override fun onUserDeletingCompleted(action: UserDeleteConsent) {
        logger.debug("Handle user deleting action: {}", action)
        // DELETE_COMPLETED wipes local data, DELETE_CANCELED closes the screen without deleting,
        // and DELETE_ERROR shows a dialog whose retry reloads the deletion URL; any other value is
        // ignored.
        when (action.action) {
            UserDeleteConsent.DeleteResult.DELETE_COMPLETED -> deleteAppData()
            UserDeleteConsent.DeleteResult.DELETE_CANCELED -> postToView { it.finishCurrentActivity() }
            UserDeleteConsent.DeleteResult.DELETE_ERROR -> showErrorWithRetry(
                    ErrorMessage.ErrorMessageBuilder()
                            .setErrorType(ErrorMessage.ErrorType.DELETE_CURRENT_USER_FAILED)
                            .setMessage("Can't delete current user")
                            .build())
            else -> { /* NOP */
            }
        }
    }

    override fun onLoadingFinished(url: String) {
        logger.debug("Web page loaded successfully '{}'.", url)
        // Cancelling the timeout here keeps a page that has already finished from later raising
        // the timeout error.
        stopTimeoutAndHideProgress()
    }

    override fun onLoadingStarted(url: String) {
        logger.debug("Started loading web page '{}'.", url)
        postToView { it.showProgressDialogIndeterminate(PopupType.PROCESSING) }
    }

    override fun onLoadingFailed(url: String) {
        logger.debug("Can't load web page '{}'.", url)
        stopTimeoutAndHideProgress()
        // The dialog's retry calls loadDeleteUserUrl, so it fetches a fresh deletion URL with a
        // new timer rather than reloading this failed URL.
        postToView { showUrlLoadError(url) }
    }

    /**
     * Back always opens SyncToSyvaDorActivity and closes this screen; returning true tells the
     * caller the back press was handled.
     */
    override fun performCustomBackAction(): Boolean {
        applyToView { openSyncToSyvaDor(it) }
        return true
    }

    private fun updateFromWebState() {
        with(webClient.state) {
            // A null url becomes an empty string in the log and error text; statuses other than
            // STARTED, FINISHED and FAILED leave the view unchanged.
            val url = this.url ?: ""
            when (status) {
                ConsentWebViewClient.LoadingStatus.STARTED -> onLoadingStarted(this.url ?: url)
                ConsentWebViewClient.LoadingStatus.FINISHED -> onLoadingFinished(this.url ?: url)
                ConsentWebViewClient.LoadingStatus.FAILED -> onLoadingFailed(this.url ?: url)
                else -> { /* NOP */
                }
            }
        }
    }

    private fun openSyncToSyvaDor(view: DeleteCurrentUserView) {
        // The next screen is started before this one is finished.
        view.startActivity(SyncToSyvaDorActivity::class.java)
        view.finishCurrentActivity()
    }

    private fun finishView(view: DeleteCurrentUserView) {
        view.finishCurrentActivity()
    }

    private fun loadDeleteUserUrl() {
        // The timer covers both fetching the URL and loading the page. Only onLoadingFinished,
        // onLoadingFailed or the fetch error below stop it, so a page that never reports back
        // within 60 seconds ends in the timeout's retry dialog.
        startTimeoutTimer()
        postToView { it.showProgressDialogIndeterminate(PopupType.PROCESSING) }

        // The previous subscription goes through disposables.remove, the call stopTimeoutTimer also
        // uses, before the field is replaced.
        disposables.remove(urlSubscription)
        // Because remove also disposes, a fetch left over from an earlier attempt can no longer
        // pass its URL to the web client after a retry.
        urlSubscription = gdprManager
            .getAccountDeleteUrl()
            .compose(RxTransformers.applySchedulers())
            .subscribe({ url ->
                logger.debug("Received delete user URL '{}'.", url)
                // The timer keeps running after this call; the page-load callbacks or the timeout
                // stop it.
                webClient.loadUrl(url)
            }, { ex: Throwable ->
                logger.error("Can't load delete user URL: ", ex)
                stopTimeoutAndHideProgress()
                showErrorWithRetry()
            })
            .also { disposables.add(it) }
    }

    private fun deleteAppData() {
        logger.debug("Starting deleting app data")
        postToView { showDeleteProgress(it) }

        // Each step starts only after the previous Completable completes, and the first failure
        // skips the rest and goes to the error handler. doFinally hides the progress dialog after
        // success, error or disposal.
        disposables.add(
            workerServiceWrapper.stopWorkerService()
                .andThen(Completable.fromAction { stopBackendAndLogScreen() })
                .andThen(authenticator.signOut())
                .andThen(backendProxy.clearCache())
                .andThen(consentManager.clearConsents())
                .andThen(Completable.fromAction { deleteUserData() })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally { postToView { it.hideProgressDialog() } }
                .subscribe({ onAppDataRemoved() }, { ex: Throwable ->
                    logger.error("Failed to delete app data", ex)
                    // The Runnable given here reruns deleteAppData from stopWorkerService, so
                    // steps that had already succeeded run again.
                    showSyvaDorErrorMessage(
                        null,
                        Runnable {
                            deleteAppData()
                        },
                        ErrorMessage.ErrorMessageBuilder()
                            .setErrorType(ErrorMessage.ErrorType.DELETE_CURRENT_USER_FAILED)
                            .setMessage("Can't stop communication and delete app data")
                            .build())
                }))
    }

    private fun onAppDataRemoved() {
        logger.debug("App data was removed successful")
        postToView {
            // NEW_TASK combined with CLEAR_TASK removes every existing activity, this one
            // included, so back cannot return to this screen.
            it.startActivity(Intro1Activity::class.java,
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
    }

    @Throws(IOException::class)
    private fun deleteUserData() {
        // This runs inside the chain after consents are cleared; an exception from either call
        // fails the chain and shows the delete error dialog.
        webClient.clearData()
        // The setup step is set to INTRO1, matching the Intro1Activity that onAppDataRemoved
        // opens.
        dataModel.setStep(LansaLiaStep.INTRO1, true)
    }

    private fun stopBackendAndLogScreen() {
        backendServiceWrapper.stop()
        screenAnalyticsCollector.exitScreen(getAssociatedScreenId())
    }

    private fun showDeleteProgress(view: DeleteCurrentUserView) {
        view.showProgressDialogIndeterminate(PopupType.PROCESSING)
    }

    private fun startTimeoutTimer() {
        logger.debug("Start timeout timer")
        // remove disposes the previous timer, so calling this again restarts the window instead of
        // running two timers. For example, a retry 40 seconds in leaves only the new timer, which
        // fires 60 seconds after the retry.
        disposables.remove(timeoutSubscription)
        timeoutSubscription = io.reactivex.Single.timer(URL_ACTION_TIMEOUT_SEC, TimeUnit.SECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe { _ ->
                    logger.debug("Timeout is reached: {} sec", URL_ACTION_TIMEOUT_SEC)
                    webClient.stopLoading()
                    postToView { it.hideProgressDialog() }
                    showErrorWithRetry()
                }.also { disposables.add(it) }
    }

    private fun stopTimeoutAndHideProgress() {
        stopTimeoutTimer()
        postToView { it.hideProgressDialog() }
    }

    private fun stopTimeoutTimer() {
        // The field itself is left in place; the next startTimeoutTimer passes it to disposables.remove
        // again before replacing it.
        disposables.remove(timeoutSubscription)
        logger.debug("Stop timeout timer")
    }

    private fun showUrlLoadError(url: String) {
        showErrorWithRetry(
            ErrorMessage.ErrorMessageBuilder()
                .setErrorType(ErrorMessage.ErrorType.DELETE_CURRENT_USER_FAILED)
                .setMessage("Can't load web page URL: $url")
                .build())
    }

    /** Shows the error with a cancel action that closes the screen and a retry action that reloads the URL. */
    private fun showErrorWithRetry(error: ErrorMessage? = null) {
        // Cancel closes the screen without deleting anything, and retry restarts the URL fetch
        // with a new timer. error defaults to null, as in the timeout and fetch-failure paths.
        showSyvaDorErrorMessage(Runnable {
            postToView { finishView(it) } },
                Runnable {
                    loadDeleteUserUrl()
                },
                error)
    }

    companion object {
        /**
         * This applies to each attempt, and the timer spans the URL request plus the page load.
         */
        private const val URL_ACTION_TIMEOUT_SEC = 60L

        private val logger: org.slf4j.Logger = org.slf4j.LoggerFactory.getLogger("DeleteCurrentUserPresenter")
    }
}
