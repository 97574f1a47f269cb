package pumpinstructions;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.pririrex.minimed.ui.fota.widget.FotaProgressStage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import fota.ui.FotaNavDirections;

/**
 * Re-pairing after the update: the progress stage the flow's pair-device action sends is the one
 * the pairing instructions screen reads; without it the screen takes the post-update completion.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // until BleConnectApplication is in the build
public class FotaUiRepairArgsTest {

    @Test
    public void pairDeviceActionStageReachesThePairingScreen() {
        Bundle sent = FotaNavDirections.Companion
                .progressStageAction(FotaProgressStage.CHECK_FOR_UPDATE).toBundle();

        assertEquals(FotaProgressStage.CHECK_FOR_UPDATE,
                PairingToPumpInstructionsArgs.fromBundle(sent).getFotaProgressStage());
        assertEquals(FotaProgressStage.POST_UPDATE_COMPLETION,
                PairingToPumpInstructionsArgs.fromBundle(new Bundle()).getFotaProgressStage());
    }
}
