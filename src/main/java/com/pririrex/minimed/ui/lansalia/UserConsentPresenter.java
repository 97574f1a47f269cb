/*
 * Drives the consent check during setup. initialize() shows a processing dialog and loads the
 * consent status, which is stored through identityRepository before being checked. ACCEPTED leads
 * to refreshing the consents, marking the validation phase COMPLETED, and then nextStep(). Any
 * other status opens UserConsentErrorActivity and closes this screen. A failure in either load
 * shows an error with two ways out: signing out, which returns to Intro3Activity either way, or
 * starting over from the status load.
 */
package com.pririrex.minimed.ui.lansalia;

import android.content.Context;

import com.pririrex.minimed.bl.appsetup.LansaLiaManager;
import com.pririrex.minimed.data.syvador.model.UserConsentStatus;
import com.pririrex.minimed.ui.base.PopupType;
import com.pririrex.minimed.ui.base.BaseView;
import com.pririrex.minimed.ui.misc.UserConsentErrorActivity;
import com.pririrex.minimed.ui.lansalia.router.LansaLiaRouter;
import com.pririrex.minimed.ui.util.ErrorMessage;

import consent.ValidationPhase;

import gdpr.GdprFacade;

import auth.AuthService;

import io.reactivex.disposables.CompositeDisposable;

import rx.RxTransformers;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UserConsentPresenter extends AppSetupPresenterBase<BaseView> {

  private static final Logger LOGGER = LoggerFactory.getLogger("UserConsentPresenter");

  /**
   * All subscriptions share this container. After destroy() disposes it, RxJava disposes anything
   * added later straight away, so a retry or sign-out started after that does no work.
   */
  private final CompositeDisposable disposables = new CompositeDisposable();

  private final GdprFacade gdprManager;

  private final AuthService authenticator;

  public UserConsentPresenter(
      Context appContext,
      LansaLiaManager dataModel,
      LansaLiaRouter lansaLiaRouter,
      GdprFacade gdprManager,
      AuthService authenticator
  ) {
    super(appContext, dataModel, lansaLiaRouter, false);
    this.gdprManager = gdprManager;
    this.authenticator = authenticator;
  }

  @Override
  public String getAssociatedScreenId() {
    return null;
  }

  public void initialize() {
    loadUserConsentStatus();
  }

  @Override
  public void destroy() {
    // Disposed first, so pending loads and sign-out stop delivering callbacks before the base
    // class runs its own teardown.
    disposables.dispose();
    super.destroy();
  }

  protected void onUserConsentCanceled() {
    stepToActivity(Intro3Activity.class, true);
  }

  protected void onUserConsentRejected() {
    postToView(uiCommands -> {
      uiCommands.hideProgressDialog();
      uiCommands.startActivity(UserConsentErrorActivity.class);
      uiCommands.finishCurrentActivity();
    });
  }

  protected void onUserConsentConfirmed() {
    nextStep();
  }

  private void checkUserConsentStatus(UserConsentStatus status) {
    // This is an equality check against ACCEPTED, so null or any other status, not only an
    // explicit rejection, takes the rejected path.
    if (status == UserConsentStatus.ACCEPTED) {
      loadUserConsents();
    } else {
      onUserConsentRejected();
    }
  }

  private void loadUserConsentStatus() {
    postToView(it -> it.showProgressDialogIndeterminate(PopupType.PROCESSING));
    // doOnError sits before flatMap, so it logs only failures of the status fetch; a failure in
    // identityRepository.add skips that log but still reaches onUserConsentLoadFailed. The value
    // checked afterwards is the one emitted by add, not the raw fetched status.
    disposables.add(gdprManager.getUserConsentStatus()
        .doOnSubscribe(it -> LOGGER.debug("Started loading user consent status."))
        .doOnError(t -> LOGGER.error("Can't load user consent status: ", t))
        .flatMap(consentStatus -> identityRepository.add(consentStatus))
        .compose(RxTransformers.singleTransformer())
        .subscribe(consentStatus -> {
          LOGGER.debug("Received user consent status: {}.", consentStatus);
          checkUserConsentStatus(consentStatus);
        }, this::onUserConsentLoadFailed)
    );
  }

  private void onUserConsentLoadFailed(Throwable throwable) {
    postToView(BaseView::hideProgressDialog);
    ErrorMessage errorMessage = new ErrorMessage.ErrorMessageBuilder()
        .setErrorType(ErrorMessage.ErrorType.USER_CONSENT_STATUS_LOAD_FAILED)
        .setCause(throwable)
        .build();
    // Both load paths end here with the same USER_CONSENT_STATUS_LOAD_FAILED type. The retry
    // callback reruns the whole status load, so a failed consent update is also retried starting
    // from the status fetch.
    showSyvaDorErrorMessage(this::logOutAuthenticatedUser, this::loadUserConsentStatus,
        errorMessage, throwable);
  }

  private void loadUserConsents() {
    // The validation phase is reached only if the consent update completes; an error there skips
    // it and goes straight to the error handler below.
    disposables.add(gdprManager.updateUserConsents()
        .doOnSubscribe(it -> LOGGER.debug("User consents loading started."))
        .doOnComplete(() -> LOGGER.debug("User consents loading finished."))
        .andThen(gdprManager.onValidationPhase(ValidationPhase.COMPLETED))
        .doOnComplete(() -> {
          LOGGER.info("<USER_LOGIN>");
          LOGGER.debug("User consents validation completed.");
        })
        .compose(RxTransformers.completableTransformer())
        .subscribe(() -> {
          postToView(BaseView::hideProgressDialog);
          onUserConsentConfirmed();
        }, throwable -> {
          LOGGER.error("Can't load user consents: ", throwable);
          onUserConsentLoadFailed(throwable);
        })
    );
  }

  private void logOutAuthenticatedUser() {
    // Success and failure both end at the intro screen, so a failed sign-out still leaves the
    // consent flow.
    disposables.add(authenticator.signOut()
        .compose(RxTransformers.completableTransformer())
        .subscribe(() -> {
          LOGGER.debug("Logged out a authenticated user due to unfinished consents flow.");
          onUserConsentCanceled();
        }, throwable -> {
          LOGGER.error("Cannot log out a currently-authenticated user: ", throwable);
          onUserConsentCanceled();
        })
    );
  }
}
