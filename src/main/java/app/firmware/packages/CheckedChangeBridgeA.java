package app.firmware.packages;

import android.widget.CompoundButton;

import com.pririrex.minimed.fota.testui.FirmwareUpdateSimulationSetupActivity;

import asset.stream.Loader;

public final class CheckedChangeBridgeA implements CompoundButton.OnCheckedChangeListener {
    /**
     * Public and never assigned in Java code here.
     */
    public FirmwareUpdateSimulationSetupActivity activity;

    @Override
    public native void onCheckedChanged(CompoundButton compoundButton, boolean isChecked);

    static {
        // Runs once at class initialization, before the constructor or any native method here is
        // used.
        Loader.l(999334741);
    }

    private static native Object[] $wddoajjtaq$B1afd5851(FirmwareUpdateSimulationSetupActivity activity);

    private static native void $wddoajjtaq$E1afd5851(Object target, Object state);

    public CheckedChangeBridgeA(FirmwareUpdateSimulationSetupActivity activity) {
        // The array from the first native call goes, with this instance, to the second. Keep this
        // order.
        Object[] state = $wddoajjtaq$B1afd5851(activity);
        $wddoajjtaq$E1afd5851(this, state);
    }
}
