/*
 * Keeps the simulation switch as a string override under the key backendSimulation in
 * LocalizedStrings. The configuration itself is kept in the TypedRepository, which the editor also
 * receives. Reads and writes of the switch run only when the returned Single or Completable is
 * subscribed.
 */
package app.simulation;

import com.pririrex.minimed.bl.backend.simulation.SimulatedBackendConfiguration;
import com.pririrex.minimed.bl.backend.simulation.SimulatedBackendConfigurationEditor;
import com.pririrex.minimed.data.repository.TypedRepository;

import app.platform.LocalizedStrings;

import io.reactivex.Single;
import io.reactivex.Completable;

public class SimulationSettingsStore implements SimulationSettings {
	/**
	 * Holds the string "false", so an unset switch reads as disabled.
	 */
	private static final String defaultValue = Boolean.toString(false);

	private final LocalizedStrings preferences;
	private final TypedRepository repository;

	public SimulationSettingsStore(LocalizedStrings preferences, TypedRepository repository) {
		this.preferences = preferences;
		this.repository = repository;
	}

	@Override
	public Single<SimulatedBackendConfiguration> getConfiguration() {
		// toSingle supplies SimulatedBackendConfiguration.DEFAULT as the fallback value.
		return repository.get(SimulatedBackendConfiguration.class).toSingle(SimulatedBackendConfiguration.DEFAULT);
	}

	@Override
	public Single<Boolean> observeEnabled() {
		// The value is read again on each subscription and emitted once, not tracked over time.
		return Single.fromCallable(() -> loadEnabled());
	}

	@Override
	public SimulatedBackendConfigurationEditor createSimulator() {
		return new SimulatedBackendConfigurationEditor(repository);
	}

	@Override
	public Completable setEnabled(boolean enabled) {
		// Nothing is stored until the Completable is subscribed.
		return Completable.fromAction(() -> persistEnabled(enabled));
	}

	private Boolean loadEnabled() throws Exception {
		// parseBoolean accepts only "true", ignoring case. For example, "TRUE" gives true, while
		// "yes" or null give false.
		return Boolean.parseBoolean(preferences.translate("backendSimulation", defaultValue));
	}

	private void persistEnabled(boolean enabled) throws Exception {
		preferences.setOverride("backendSimulation", Boolean.toString(enabled));
	}
}
