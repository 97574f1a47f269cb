/*
 * Groups seven getters for backend, authentication, consent-handling, simulation, secure-session
 * client configuration and metrics objects; AppComponent extends it, so all of them are reachable
 * from the application component.
 */
package app.component2;

import app.metrics.MetricsRecorder;
import app.securesession.config.SecureSessionBridarexClientConfigurator;
import app.simulation.SimulationSettings;
import auth.AuthService;
import com.pririrex.minimed.bl.backend.BackendApi2;
import com.pririrex.minimed.bl.backend.BackendLifecycle;
import com.pririrex.minimed.bl.backend.IncompleteUserConsentHandler;

public interface AppDependencies {

    IncompleteUserConsentHandler getGattService();

    SimulationSettings getAlertPolicy();

    BackendApi2 getConnectionManager();

    SecureSessionBridarexClientConfigurator getLocalStore();

    BackendLifecycle getSyncService();

    AuthService getSettingsStore2();

    MetricsRecorder getTherapyProvider();
}
