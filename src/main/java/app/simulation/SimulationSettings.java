package app.simulation;

import com.pririrex.minimed.bl.backend.simulation.SimulatedBackendConfiguration;
import com.pririrex.minimed.bl.backend.simulation.SimulatedBackendConfigurationEditor;

import io.reactivex.c0_2;
import io.reactivex.c_2;

/**
 * Reads and toggles backend simulation; the enabled flag and the configuration are stored in
 * separate places.
 */
public interface SimulationSettings {
	c0_2<SimulatedBackendConfiguration> getConfiguration();

	c0_2<Boolean> observeEnabled();

	c_2 setEnabled(boolean enabled);

	SimulatedBackendConfigurationEditor createSimulator();
}
