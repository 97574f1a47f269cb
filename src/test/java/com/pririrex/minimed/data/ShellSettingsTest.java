package com.pririrex.minimed.data;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The test parameters come from the settings file that ships with the app: it switches the pump to
 * its simulation, and every parameter the file does not name keeps its default.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // until BleConnectApplication is in the build
public class ShellSettingsTest {

    @Test
    public void shippedSettingsSelectThePumpSimulation() {
        ParametersForTesting parameters = ParametersForTesting.load(RuntimeEnvironment.getApplication());

        assertTrue(parameters.getSimulatePumpCommunication());
        assertFalse(parameters.useBleOverTcpSimulation());
        assertTrue(parameters.isPerformSecurityCheck());
    }
}
