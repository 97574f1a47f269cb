/*
 * Shows a pump communication error while also watching the communication status. When a bind
 * happens, the texts and a Continue button are applied and a status subscription is started. If
 * the status becomes STARTED, the screen closes by itself. Continue resets the communication
 * manager and closes the screen, and moveToBackground hides the task instead. The status
 * subscription is cleared on unbind and set up again on the next bind, and destroy disposes the
 * container.
 */
package com.pririrex.minimed.ui.misc;

import android.content.Context;

import com.pririrex.diabetes.minimedmobile.us.R;
import com.pririrex.minimed.bl.dataprovider.CommunicationStatusProvider;
import com.pririrex.minimed.ngpsdk.connect.pump.connectionmanager.model.CommunicationStatus;
import com.pririrex.minimed.ui.base.BaseView;

import app.firmwareupdate.DiagnosticLogsController;

import io.reactivex.disposables.CompositeDisposable;

import errors.RxErrorLogger;

import rx.RxTransformers;

public class PumpCommunicationErrorPresenter extends BaseAppNotificationPresenter<BaseAppNotificationPresenter.AppNotificationView> {

    /**
     * clear on unbind allows the container to be reused on the next bind; dispose on destroy ends
     * it for good.
     */
    private final CompositeDisposable subscriptions = new CompositeDisposable();
    private final DiagnosticLogsController communicationManager;
    private final CommunicationStatusProvider statusProvider;

    PumpCommunicationErrorPresenter(
            Context context,
            DiagnosticLogsController communicationManager,
            CommunicationStatusProvider statusProvider) {

        super(context);
        this.communicationManager = communicationManager;
        this.statusProvider = statusProvider;
    }

    @Override
    public boolean hasCustomBackAction() {
        return true;
    }

    @Override
    public String getAssociatedScreenId() {
        return "PUMP_COMMUNICATION_ERROR";
    }

    @Override
    public void bind(BaseAppNotificationPresenter.AppNotificationView view) {
        super.bind(view);
        final String headerText = getString(R.string.BC_LABEL_PUMP_COMM_ERROR);
        final String messageText = getString(R.string.BC_LABEL_PUMP_COMM_ERROR_EXPLANATION);
        final String buttonText = getString(R.string.BC_BUTTON_CONTINUE);

        applyToView(v -> showErrorScreen(headerText, messageText, buttonText, v));

        // Subscribed after the screen is filled in, so a STARTED status arriving at once can close
        // an already-built screen.
        subscribeToStatus();
    }

    @Override
    public void unbind() {
        super.unbind();
        // clear keeps the container usable, so a later bind can subscribe again without leaking
        // the old subscription.
        subscriptions.clear();
    }

    @Override
    public void destroy() {
        super.destroy();
        subscriptions.dispose();
    }

    /**
     * Stream errors are only logged; the screen then stays open until the user acts.
     */
    private void subscribeToStatus() {
        subscriptions.add(
                statusProvider.observeCommunicationStatus()
                        .compose(RxTransformers.observableTransformer())
                        .subscribe(
                                this::onStatusChanged,
                                RxErrorLogger::logError
                        )
        );
    }

    private void showErrorScreen(
            String headerMessage,
            String message,
            String buttonLabel,
            BaseAppNotificationPresenter.AppNotificationView view
    ) {
        view.setMessage(headerMessage, message);
        view.setControlEnabled(true, buttonLabel);
        view.setOnButtonClickListener(this::onContinue);
    }

    private void onStatusChanged(CommunicationStatus status) throws Exception {
        // Only STARTED closes the screen; every other status value is ignored.
        if (status == CommunicationStatus.STARTED) {
            postToView(BaseView::finishCurrentActivity);
        }
    }

    /**
     * The reset runs before finishing, so the manager is cleared even though the screen goes away.
     */
    void onContinue() {
        communicationManager.reset();
        applyToView(BaseView::finishCurrentActivity);
    }

    /**
     * Moves the whole task to the background rather than finishing this activity.
     */
    public void moveToBackground() {
        applyToView(view -> sendToBackground(view));
    }

    private static void sendToBackground(BaseAppNotificationPresenter.AppNotificationView view) {
        view.moveTaskToBack(true);
    }
}
