package app.firmware.packages;

import android.widget.CompoundButton;

import com.pririrex.minimed.fota.testui.FirmwareUpdateSimulationSetupActivity;

import asset.stream.Loader;

public final class CheckedChangeBridgeB implements CompoundButton.OnCheckedChangeListener {
    /**
     * Public and never assigned in Java code here.
     */
    public FirmwareUpdateSimulationSetupActivity activity;

    @Override
    public native void onCheckedChanged(CompoundButton compoundButton, boolean isChecked);

    static {
        // Runs once at class initialization, before the constructor or any native method here is
        // used.
        Loader.l(-961890759);
    }

    private static native Object[] $wddoajjtaq$B1b0b6fd2(FirmwareUpdateSimulationSetupActivity activity);

    private static native void $wddoajjtaq$E1b0b6fd2(Object target, Object state);

    public CheckedChangeBridgeB(FirmwareUpdateSimulationSetupActivity activity) {
        // The array from the first native call goes, with this instance, to the second. Keep this
        // order.
        Object[] state = $wddoajjtaq$B1b0b6fd2(activity);
        $wddoajjtaq$E1b0b6fd2(this, state);
    }
}
