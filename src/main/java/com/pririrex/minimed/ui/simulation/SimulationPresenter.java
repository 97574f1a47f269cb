/*
 * Loads the simulated backend settings into SimulationView and saves the user's edits back.
 * initialize pairs the enabled flag with the stored configuration and renders both in one posted
 * view update; if loading fails, it finishes the screen. On apply with simulation enabled, every
 * field is stored, simulation is turned on and the app restarts one second later. With simulation
 * disabled, apply only turns simulation off and closes the screen. All subscriptions share one
 * CompositeDisposable, which is cleared on initialize and on destroy.
 */
package com.pririrex.minimed.ui.simulation;

import android.content.Context;
import android.util.Pair;

import app.simulation.SimulationSettings;
import com.pririrex.minimed.bl.backend.simulation.SimulatedBackendConfiguration;
import com.pririrex.minimed.bl.backend.simulation.SimulatedBackendConfigurationEditor;
import com.pririrex.minimed.ui.base.BasePresenter;
import com.pririrex.minimed.ui.base.BaseView;

import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.CompositeDisposable;
import rx.RxTransformers;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SimulationPresenter
        extends BasePresenter<SimulationPresenter.SimulationView> {

    /**
     * Each setter has a matching getter: the setters are used for rendering and the getters for
     * reading edits back.
     */
    public interface SimulationView extends BaseView {
        void setSimulationEnabled(boolean enabled);

        boolean isSimulationEnabled();

        void setInternetConnectionAvailable(boolean availability);

        boolean isInternetConnectionAvailable();

        void setServerReachable(boolean reachable);

        boolean isServerReachable();

        void setServerError(boolean shouldError);

        boolean isServerError();

        void setAuthenticationError(boolean authenticationError);

        boolean isAuthenticationError();

        void setDisableAuthorization(boolean disableAuthorization);

        boolean isDisableAuthorization();

        void setEulaDisabled(boolean disabled);

        boolean isEulaDisabled();

        void setIfuDisabled(boolean disabled);

        boolean isIfuDisabled();

        void setRequestDelay(long delay);

        long getRequestDelay();

        void setEulaCountryCode(String eulaCountryCode);

        String getEulaCountryCode();

        void setIfuCountryCode(String ifuCountryCode);

        String getIfuCountryCode();
    }

    private static final Logger logger = LoggerFactory.getLogger("SimulationPresenter");

    private final CompositeDisposable disposables = new CompositeDisposable();
    private final SimulationSettings simulationSettings;

    @Override
    public String getAssociatedScreenId() {
        return null;
    }

    SimulationPresenter(Context context, SimulationSettings simulationSettings) {
        // Passes false as the second BasePresenter argument, which AppSetupPresenterBase fills
        // from its displayConfigurationStatus parameter.
        super(context, false);
        this.simulationSettings = simulationSettings;
    }

    @Override
    public void destroy() {
        super.destroy();
        disposables.clear();
    }

    void initialize() {
        // Clearing first drops any earlier load, so calling initialize twice leaves only one
        // subscription.
        disposables.clear();
        disposables.add(simulationSettings.observeEnabled()
                .compose(RxTransformers.singleTransformer())
                .zipWith(simulationSettings.getConfiguration(), Pair::create)
                .compose(RxTransformers.singleTransformer())
                .subscribe(this::onConfigurationLoaded, this::onConfigurationLoadFailed));
    }

    private void onConfigurationLoaded(Pair<Boolean, SimulatedBackendConfiguration> configuration) throws Exception {
        postToView(view -> showLoadedConfiguration(configuration, view));
    }

    private void onConfigurationLoadFailed(Throwable throwable) throws Exception {
        logger.warn("Can't load simulationEnabled configuration", throwable);
        // A failed load closes the screen instead of showing empty fields.
        postToView(BaseView::finishCurrentActivity);
    }

    private static void showLoadedConfiguration(Pair<Boolean, SimulatedBackendConfiguration> configuration,
                                                SimulationView view) {
        renderConfiguration(view, configuration.first, configuration.second);
    }

    private void saveConfiguration(SimulationPresenter.SimulationView view) {
        // A fresh editor is filled from every view field before either branch runs, but it is
        // saved only in the enabled branch.
        SimulatedBackendConfigurationEditor simulator = simulationSettings.createSimulator();

        simulator.setRequestDelay(view.getRequestDelay());
        simulator.setInternetConnectionAvailable(view.isInternetConnectionAvailable());
        simulator.setRemoteServerIsReachable(view.isServerReachable());
        simulator.setServerError(view.isServerError());
        simulator.setAuthorizationError(view.isAuthenticationError());
        simulator.setDisableAuthorization(view.isDisableAuthorization());
        simulator.setDisableEula(view.isEulaDisabled());
        simulator.setEulaCountryCode(view.getEulaCountryCode());
        simulator.setDisableUserInstructions(view.isIfuDisabled());
        simulator.setUserInstructionCountryCode(view.getIfuCountryCode());

        if (view.isSimulationEnabled()) {

            disposables.add(
                    simulator.save()
                            .andThen(simulationSettings.setEnabled(true))
                            .delay(1, TimeUnit.SECONDS)
                            .subscribe(() -> postToView(BaseView::restartApp),
                                    throwable -> logger.warn("Can't save simulation configuration", throwable)));
        } else {
            disposables.add(
                    simulationSettings.setEnabled(false)
                            .subscribe(() -> view.finishCurrentActivity(),
                                    throwable -> logger.warn("Can't save simulation configuration", throwable)));
        }
    }

    private static void renderConfiguration(SimulationView view,
                                            boolean enabled,
                                            SimulatedBackendConfiguration configuration) {

        view.setSimulationEnabled(enabled);
        // The delay goes to the view as a number and comes back through the text field, so an
        // edited value that is not a number is saved as 0.
        view.setRequestDelay(configuration.requestDelay);
        view.setInternetConnectionAvailable(configuration.internetConnectionAvailable);
        view.setServerReachable(configuration.remoteServerIsReachable);
        view.setServerError(configuration.serverError);
        view.setAuthenticationError(configuration.authorizationError);
        view.setDisableAuthorization(configuration.disableAuthorization);
        view.setEulaDisabled(configuration.disableEula);
        view.setEulaCountryCode(configuration.eulaCountryCode);
        view.setIfuDisabled(configuration.disableUserInstructions);
        view.setIfuCountryCode(configuration.userInstructionCountryCode);
    }

    void onApply() {
        // Saving reads its values from the bound view.
        applyToView(view -> saveConfiguration(view));
    }
}
