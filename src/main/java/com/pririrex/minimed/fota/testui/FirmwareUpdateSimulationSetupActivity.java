package com.pririrex.minimed.fota.testui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.CompoundButton;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import app.firmware.model.FirmwareUpdateState;

import injection.HasAndroidInjector;

import asset.stream.Loader;

import ui.fota.binding.FirmwareUpdateSimulationSetupBinding;

/**
 * Android creates this activity through the implicit public no-argument constructor, so any added
 * constructor must keep one available.
 */
public final class FirmwareUpdateSimulationSetupActivity extends Activity implements HasAndroidInjector {

    private FirmwareUpdateSimulationSetupBinding presenter;

    public DispatchingAndroidInjector<Object> androidInjector;
    public FirmwareUpdateState viewModel;

    static {
        // The library is loaded before Loader.l runs, so it is in place before any native method
        // of this class is called.
        System.loadLibrary("wddoajjtaq");
        Loader.l(-817538402);
    }

    public static native void a(FirmwareUpdateSimulationSetupActivity activity, CompoundButton button, boolean isChecked);

    public static native void b(FirmwareUpdateSimulationSetupActivity activity, CompoundButton button, boolean isChecked);

    public final native DispatchingAndroidInjector<Object> f();

    public final native FirmwareUpdateState g();

    @Override
    public native AndroidInjector<Object> m();

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    @Override
    protected native void onStart();
}
