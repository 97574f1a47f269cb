/*
 * Drives the EULA screen. initialize() first calls the GDPR facade's acceptEula and then fetches
 * the EULA text, showing a loading dialog meanwhile. On success the text goes to the view; on
 * failure the user is offered retry or cancel. Agreeing queues a confirmation dialog that leads to
 * the next setup step, but only when the battery optimization state reads as disabled. Every
 * subscription goes into one CompositeDisposable, which destroy() disposes.
 */
package com.pririrex.minimed.ui.lansalia;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import app.platform.BatteryOptimizationState;

import com.pririrex.minimed.bl.appsetup.LansaLiaManager;
import com.pririrex.minimed.bl.instruction.InstructionPage;
import com.pririrex.minimed.ui.base.BleConnectDialogModel;
import com.pririrex.minimed.ui.base.PopupType;
import com.pririrex.minimed.ui.base.BaseView;
import com.pririrex.minimed.ui.lansalia.router.LansaLiaRouter;
import com.pririrex.minimed.ui.util.ErrorMessage;

import gdpr.GdprFacade;

import io.reactivex.disposables.CompositeDisposable;

import rx.RxTransformers;

import org.slf4j.LoggerFactory;

public class EulaPresenter extends AppSetupPresenterBase<EulaPresenter.View> {

  private static final org.slf4j.Logger LOGGER = LoggerFactory.getLogger("EulaPresenter");
  static final String SCREEN_ID = "EULA";

  /**
   * Holds the load, retry and agree subscriptions; once this set is disposed, RxJava disposes
   * anything added later immediately.
   */
  protected final CompositeDisposable compositeDisposable = new CompositeDisposable();

  private final GdprFacade gdprManager;

  /**
   * This constructor takes a router and passes false as the base class flag, while the protected
   * constructor passes a null router and true.
   */
  EulaPresenter(
      Context context,
      LansaLiaManager appSetupDataModel,
      LansaLiaRouter lansaLiaRouter,
      GdprFacade gdprManager) {
    super(context, appSetupDataModel, lansaLiaRouter, false);
    this.gdprManager = gdprManager;
  }

  protected EulaPresenter(Context context, LansaLiaManager appSetupDataModel, GdprFacade gdprManager) {
    super(context, appSetupDataModel, null, true);
    this.gdprManager = gdprManager;
  }

  public void initialize() {
    loadEula();
  }

  private void loadEula() {
    postToView(view -> view.showProgressDialogIndeterminate(PopupType.EULA_LOADING));

    // Because of andThen, getEula is subscribed only after acceptEula completes; if acceptEula
    // fails, the text is never requested and showErrorLoadingEulaMsg runs instead.
    compositeDisposable.add(
        gdprManager
            .acceptEula()
            .doOnSubscribe(disposable -> LOGGER.debug("Started EULA loading."))
            .doOnComplete(() -> LOGGER.debug("EULA loaded successfully."))
            .andThen(gdprManager.getEula())
            .compose(RxTransformers.singleTransformer())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe(this::showEula, this::showErrorLoadingEulaMsg));
  }

  private void showErrorLoadingEulaMsg(Throwable error) {
    LOGGER.error("Can't load EULA: ", error);
    postToView(BaseView::hideProgressDialog);

    ErrorMessage errorMessage =
        new ErrorMessage.ErrorMessageBuilder()
            .setErrorType(ErrorMessage.ErrorType.EULA_DOWNLOADING_ERROR)
            .setThrowable(error)
            .build();

    // Retry calls loadEula again, which reshows the loading dialog and adds a fresh subscription
    // to the same set; cancel runs onEulaCanceled.
    showSyvaDorErrorMessage(this::onEulaCanceled, this::loadEula, errorMessage, error);
  }

  private void showEula(String eulaContent) {
    postToView(
        (view) -> {
          view.hideProgressDialog();
          view.showEula(eulaContent);
          // Registration happens only after a successful load, and each repeated success registers
          // again with the same disposable set.
          registerForBatteryOptimizationStatusUpdates(appSetupDataModel, compositeDisposable);
        });
  }

  @Override
  public void destroy() {
    // Disposing first cancels any pending load or agree subscription before the base class runs
    // its own teardown.
    compositeDisposable.dispose();
    super.destroy();
  }

  @Override
  protected InstructionPage getInstructionPage() {
    return InstructionPage.EULA;
  }

  @Override
  public String getAssociatedScreenId() {
    return SCREEN_ID;
  }

  protected void onAgreeClicked() {

    // filter turns the one-shot state into an empty result for any state other than
    // BATTERY_OPTIMIZATION_DISABLED, so a tap then shows nothing; with that state, the
    // EULA_CONFIRMATION dialog is queued and its positive action calls nextStep.
    compositeDisposable.add(
        appSetupDataModel
            .observeSensorStateOnce()
            .compose(RxTransformers.singleTransformer())
            .filter(state -> state == BatteryOptimizationState.BATTERY_OPTIMIZATION_DISABLED)
            .subscribe(
                state ->
                    queueDialog(
                        BleConnectDialogModel.forType(PopupType.EULA_CONFIRMATION), this::nextStep, null)));
  }

  protected void onEulaCanceled() {
    // Used as the cancel action of the load error dialog, so giving up on loading returns to
    // Intro3Activity.
    stepToActivity(Intro3Activity.class, true);
  }

  public interface View extends BaseView {

    @Override
    void showProgressDialogIndeterminate(PopupType popupType);

    void showEula(String content);

    String getLanguageCode();

    void hideVirtualKeyboard();

    void showVirtualKeyboard();

    boolean shouldBeTrackedForAnalytics();

    void keepScreenOn(boolean keepOn);

    void startActivity(Class<? extends Activity> activityClass, Bundle extras);
  }
}
