/*
 * Lets a tester view and change the settings of a firmware update simulation held in an injected
 * FirmwareUpdateState. onCreate injects the fields, inflates the layout and fills the spinner with
 * every UpdateConfirmationStatus value. onStart copies the state's current values into two
 * checkboxes, a text field and the spinner, then attaches listeners that write each later change
 * back into that same state object. InputWatcher and ItemSelectedListener each hold the activity
 * and reach its firmwareUpdateState field directly, so they see whatever injection put there.
 */
package com.pririrex.minimed.fota.testui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.CompoundButton;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import app.firmware.model.FirmwareUpdateState;

import dagger.android.AndroidInjection;
import dagger.android.HasAndroidInjector;

import android.widget.ArrayAdapter;

import app.firmware.packages.PumpExchangeErrorCheckedListener;
import app.firmware.packages.BridarexExchangeErrorCheckedListener;

import com.pririrex.minimed.ngpsdk.firmwareupdate.data.api.UpdateConfirmationStatus;

import asset.stream.Loader;

import ui.fota.binding.FirmwareUpdateSimulationSetupBinding;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;

public final class FirmwareUpdateSimulationSetupActivity extends Activity implements HasAndroidInjector {

    private FirmwareUpdateSimulationSetupBinding binding;

    /**
     * Both fields are public so that AndroidInjection.inject in onCreate can set them; they stay
     * null until then, and every listener below reads firmwareUpdateState through the activity.
     */
    public DispatchingAndroidInjector<Object> androidInjector;
    public FirmwareUpdateState firmwareUpdateState;

    static {
        System.loadLibrary("wddoajjtaq");
        Loader.l(-817538402);
    }

    /** The pump's stand-in fails the transfer while this is checked. */
    public static void onPumpExchangeErrorChanged(FirmwareUpdateSimulationSetupActivity activity, CompoundButton button, boolean isChecked) {
        // The checkbox state is stored as the download-pending flag, and onStart reads that same
        // flag back to tick the box.
        activity.firmwareUpdateState.setDownloadPending(isChecked);
    }

    /** The package server's simulation answers with an error while this is checked. */
    public static void onBridarexExchangeErrorChanged(FirmwareUpdateSimulationSetupActivity activity, CompoundButton button, boolean isChecked) {
        // The checked state is stored as the install-pending flag, which onStart reads back into
        // this checkbox.
        activity.firmwareUpdateState.setInstallPending(isChecked);
    }

    public final DispatchingAndroidInjector<Object> getAndroidInjector() {
        return androidInjector;
    }

    public final FirmwareUpdateState getFirmwareUpdateState() {
        return firmwareUpdateState;
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so the injected fields are set before this or any
        // later lifecycle step reads them.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        binding = FirmwareUpdateSimulationSetupBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Rows follow the order of UpdateConfirmationStatus.values(), so a row's position equals
        // its status's ordinal; onStart and ItemSelectedListener both rely on that match.
        binding.updateConfirmationResponseSpinner.setAdapter(new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, UpdateConfirmationStatus.values()));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The views show the simulation's current settings, then each change goes straight to it.
        binding.simulatePumpExchangeErrorCheckBox.setChecked(firmwareUpdateState.isDownloadPending());
        binding.simulateBridarexExchangeErrorCheckBox.setChecked(firmwareUpdateState.isInstallPending());
        binding.availableUpdateVersionEditText.setText(firmwareUpdateState.getFirmwareVersion());
        // A status with ordinal 2 selects row 2, which the adapter built from values()[2].
        binding.updateConfirmationResponseSpinner.setSelection(firmwareUpdateState.getConfirmationStatus().ordinal());
        // The listeners are attached only after the views are filled, so on the first start the
        // filling writes nothing back into the state.
        binding.simulatePumpExchangeErrorCheckBox.setOnCheckedChangeListener(new PumpExchangeErrorCheckedListener(this));
        binding.simulateBridarexExchangeErrorCheckBox.setOnCheckedChangeListener(new BridarexExchangeErrorCheckedListener(this));
        binding.availableUpdateVersionEditText.addTextChangedListener(new InputWatcher(this));
        binding.updateConfirmationResponseSpinner.setOnItemSelectedListener(new ItemSelectedListener(this));
    }

    public static final class InputWatcher implements TextWatcher {

        final FirmwareUpdateSimulationSetupActivity activity;

        static {
            Loader.l(708858343);
        }

        InputWatcher(FirmwareUpdateSimulationSetupActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The version the simulated package server offers next.
            activity.firmwareUpdateState.setFirmwareVersion(editable.toString());
        }
    }

    public static final class ItemSelectedListener implements AdapterView.OnItemSelectedListener {

        final FirmwareUpdateSimulationSetupActivity activity;

        static {
            Loader.l(370223135);
        }

        ItemSelectedListener(FirmwareUpdateSimulationSetupActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
            // The spinner lists the confirmation statuses in declaration order.
            activity.firmwareUpdateState.setConfirmationStatus(UpdateConfirmationStatus.values()[position]);
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
        }
    }
}
