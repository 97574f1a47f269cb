/*
 * Forwards each checked change of a compound button to
 * FirmwareUpdateSimulationSetupActivity.onPumpExchangeErrorChanged, along with the stored
 * activity, the button and the new checked state.
 */
package app.firmware.packages;

import android.widget.CompoundButton;

import com.pririrex.minimed.fota.testui.FirmwareUpdateSimulationSetupActivity;

import asset.stream.Loader;

public final class PumpExchangeErrorCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public FirmwareUpdateSimulationSetupActivity activity;

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        FirmwareUpdateSimulationSetupActivity.onPumpExchangeErrorChanged(activity, compoundButton, isChecked);
    }

    static {
        Loader.l(999334741);
    }

    /**
     * Wraps the activity in a one-element array. The unpacking helper reads index 0, so both
     * helpers must keep that layout.
     */
    private static Object[] $wddoajjtaq$B1afd5851(FirmwareUpdateSimulationSetupActivity activity) {
        return new Object[]{activity};
    }

    private static void $wddoajjtaq$E1afd5851(Object target, Object state) {
        ((PumpExchangeErrorCheckedListener) target).activity = (FirmwareUpdateSimulationSetupActivity) ((Object[]) state)[0];
    }

    /**
     * A null activity is accepted and passed to the handler unchanged.
     */
    public PumpExchangeErrorCheckedListener(FirmwareUpdateSimulationSetupActivity activity) {
        Object[] state = $wddoajjtaq$B1afd5851(activity);
        $wddoajjtaq$E1afd5851(this, state);
    }
}
