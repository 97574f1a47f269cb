/*
 * Forwards each checked change of a compound button to
 * FirmwareUpdateSimulationSetupActivity.onBridarexExchangeErrorChanged, together with the stored
 * activity, the button and the new state.
 */
package app.firmware.packages;

import android.widget.CompoundButton;

import com.pririrex.minimed.fota.testui.FirmwareUpdateSimulationSetupActivity;

import asset.stream.Loader;

public final class BridarexExchangeErrorCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public FirmwareUpdateSimulationSetupActivity activity;

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        FirmwareUpdateSimulationSetupActivity.onBridarexExchangeErrorChanged(activity, compoundButton, isChecked);
    }

    static {
        Loader.l(-961890759);
    }

    /**
     * Packs the activity into a one-element array. The unpacking helper reads index 0, so both
     * helpers must agree on that layout.
     */
    private static Object[] $wddoajjtaq$B1b0b6fd2(FirmwareUpdateSimulationSetupActivity activity) {
        return new Object[]{activity};
    }

    private static void $wddoajjtaq$E1b0b6fd2(Object target, Object state) {
        ((BridarexExchangeErrorCheckedListener) target).activity = (FirmwareUpdateSimulationSetupActivity) ((Object[]) state)[0];
    }

    /**
     * A null activity is stored as is and reaches the handler unchanged.
     */
    public BridarexExchangeErrorCheckedListener(FirmwareUpdateSimulationSetupActivity activity) {
        Object[] state = $wddoajjtaq$B1b0b6fd2(activity);
        $wddoajjtaq$E1b0b6fd2(this, state);
    }
}
