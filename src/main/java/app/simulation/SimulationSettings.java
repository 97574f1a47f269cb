/*
 * Settings for backend simulation: the simulated configuration, an enabled switch read and written
 * through RxJava, and an editor for the configuration.
 */
package app.simulation;

import com.pririrex.minimed.bl.backend.simulation.SimulatedBackendConfiguration;
import com.pririrex.minimed.bl.backend.simulation.SimulatedBackendConfigurationEditor;

import io.reactivex.Single;
import io.reactivex.Completable;

public interface SimulationSettings {
	Single<SimulatedBackendConfiguration> getConfiguration();

	Single<Boolean> observeEnabled();

	Completable setEnabled(boolean enabled);

	SimulatedBackendConfigurationEditor createSimulator();
}
