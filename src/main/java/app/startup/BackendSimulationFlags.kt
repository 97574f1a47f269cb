package app.startup

import android.app.Application
import app.platform.LocalizedStrings
import com.pririrex.minimed.data.ParametersForTesting
import java.lang.Boolean.parseBoolean

/**
 * Flags deciding whether the backend and the pump communication are simulated.
 */
object BackendSimulationFlags {
    fun isBackendSimulationEnabled(
        provider: LocalizedStrings
    ): Boolean {
        // The setting that the simulation screen (SimulationSettingsStore) writes.
        return parseBoolean(
            provider.translate("backendSimulation", false.toString())
        )
    }

    fun isPumpSimulationEnabled(
        application: Application,
        parametersForTesting: ParametersForTesting
    ): Boolean {
        // Pump communication is simulated only when its flag is set and BLE-over-TCP simulation is
        // off. The TCP simulation takes precedence.
        return !parametersForTesting.useBleOverTcpSimulation()
                && parametersForTesting.simulatePumpCommunication
    }
}
