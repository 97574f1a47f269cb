/*
 * Android screen for editing the simulated backend. It inflates the form, then acts as a passive
 * view: its setters let SimulationPresenter fill each switch and field, and its getters let the
 * presenter read them back when Apply is pressed. The details section is shown only while
 * simulation is enabled, both when the presenter renders a configuration and when the user toggles
 * the main switch. The delay field is parsed leniently and falls back to zero. Restarting the app
 * first stops screen analytics tracking.
 */
package com.pririrex.minimed.ui.simulation;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.pririrex.diabetes.minimedmobile.us.R;
import com.pririrex.minimed.ui.base.PresentableActivity;
import com.pririrex.minimed.ui.widget.SwitchEx;

import fota.di2.ActivityComponent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Lets the user configure the simulated backend.
 */
public class SimulationConfigurationActivity
        extends PresentableActivity<SimulationPresenter>
        implements SimulationPresenter.SimulationView {

    private static final Logger logger = LoggerFactory.getLogger("SimulationConfigurationActivity");
    /**
     * Container for all settings below the main switch; it is hidden whenever simulation is off.
     */
    private View configurationDetailsSection;
    private SwitchEx simulationSwitch;
    private SwitchEx internetConnectionSwitch;
    private SwitchEx serverReachableSwitch;
    private SwitchEx serverErrorSwitch;
    private SwitchEx authenticationErrorSwitch;
    private SwitchEx disableAuthorizationSwitch;
    private SwitchEx eulaDisableSwitch;
    private EditText eulaCountryCodeField;
    private SwitchEx ifuDisableSwitch;
    private EditText ifuCountryCodeField;
    private EditText delayField;

    @Override
    protected void configureViewElements(Bundle savedInstanceState) {
        // Every view lookup below depends on this layout being set first.
        setContentView(R.layout.activity_simulation);

        configurationDetailsSection = findViewById(R.id.syvador_simulated_configuration_details_section);
        simulationSwitch = findViewById(R.id.syvador_simulation_switch);
        simulationSwitch.setOnCheckedChangeListener((v, isChecked) -> onSimulationSwitchChanged(v, isChecked));
        internetConnectionSwitch = findViewById(R.id.syvador_simulation_internet_connection);
        serverReachableSwitch = findViewById(R.id.syvador_simulation_server_reachable);
        serverErrorSwitch = findViewById(R.id.syvador_simulation_server_error);
        authenticationErrorSwitch = findViewById(R.id.syvador_simulation_authentication_error);
        disableAuthorizationSwitch = findViewById(R.id.syvador_simulation_disable_authorization);
        delayField = findViewById(R.id.syvador_simulation_delay);
        eulaCountryCodeField = findViewById(R.id.syvador_simulation_eula_country_code);
        eulaDisableSwitch = findViewById(R.id.syvador_simulation_eula_disable);
        ifuCountryCodeField = findViewById(R.id.syvador_simulation_ifu_country_code);
        ifuDisableSwitch = findViewById(R.id.syvador_simulation_ifu_disable);

        // Apply is the only path that hands the edited values to the presenter.
        View applyButton = findViewById(R.id.syvador_simulation_apply_button);
        applyButton.setOnClickListener(v -> onApplyClicked());
    }

    @Override
    protected void injectDependencies(ActivityComponent component) {
        component.injectSimulationConfigurationActivity(this);
    }

    private void onSimulationSwitchChanged(CompoundButton v, boolean isChecked) {
        // Reacts only while the switch is pressed, so a programmatic setChecked does not change
        // visibility here. setSimulationEnabled sets the visibility directly instead.
        if (v.isPressed()) {
            configurationDetailsSection.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        }
    }

    private void onApplyClicked() {
        // The keyboard is hidden before the presenter reads the field values.
        hideVirtualKeyboard();
        presenter.onApply();
    }

    /**
     * Any text that Long.parseLong rejects becomes 0, with a warning. For example, "250" gives
     * 250, while "", "1.5" or a value beyond the long range gives 0.
     */
    private static long parseDelay(String value) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException exc) {
            logger.warn("Incorrect input number for delay field", exc);
            return 0;
        }
    }

    @Override
    public void setSimulationEnabled(boolean enabled) {
        simulationSwitch.setChecked(enabled);
        // Visibility is set here as well, because the switch listener ignores changes that are not
        // presses.
        configurationDetailsSection.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setInternetConnectionAvailable(boolean availability) {
        internetConnectionSwitch.setChecked(availability);
    }

    @Override
    public void setServerReachable(boolean reachable) {
        serverReachableSwitch.setChecked(reachable);
    }

    @Override
    public void setServerError(boolean shouldError) {
        serverErrorSwitch.setChecked(shouldError);
    }

    @Override
    public void setAuthenticationError(boolean authenticationError) {
        authenticationErrorSwitch.setChecked(authenticationError);
    }

    @Override
    public void setDisableAuthorization(boolean disableAuthorization) {
        disableAuthorizationSwitch.setChecked(disableAuthorization);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void setRequestDelay(long delay) {
        // Written as a plain decimal number so that parseDelay reads it back unchanged.
        delayField.setText(Long.toString(delay));
    }

    @Override
    public void setEulaCountryCode(String eulaCountryCode) {
        eulaCountryCodeField.setText(eulaCountryCode);
    }

    @Override
    public void setIfuCountryCode(String userInstructionCountryCode) {
        ifuCountryCodeField.setText(userInstructionCountryCode);
    }

    @Override
    public void setEulaDisabled(boolean disabled) {
        eulaDisableSwitch.setChecked(disabled);
    }

    @Override
    public void setIfuDisabled(boolean disabled) {
        ifuDisableSwitch.setChecked(disabled);
    }

    @Override
    public boolean isSimulationEnabled() {
        return simulationSwitch.isChecked();
    }

    @Override
    public boolean isInternetConnectionAvailable() {
        return internetConnectionSwitch.isChecked();
    }

    @Override
    public boolean isServerReachable() {
        return serverReachableSwitch.isChecked();
    }

    @Override
    public boolean isServerError() {
        return serverErrorSwitch.isChecked();
    }

    @Override
    public boolean isAuthenticationError() {
        return authenticationErrorSwitch.isChecked();
    }

    @Override
    public boolean isDisableAuthorization() {
        return disableAuthorizationSwitch.isChecked();
    }

    @Override
    public long getRequestDelay() {
        // Read at apply time; an entry that cannot be parsed is saved as a delay of 0.
        return parseDelay(delayField.getText().toString());
    }

    @Override
    public String getEulaCountryCode() {
        // Returned exactly as typed, including an empty string; nothing is trimmed or validated
        // here.
        return eulaCountryCodeField.getText().toString();
    }

    @Override
    public boolean isEulaDisabled() {
        return eulaDisableSwitch.isChecked();
    }

    @Override
    public String getIfuCountryCode() {
        return ifuCountryCodeField.getText().toString();
    }

    @Override
    public boolean isIfuDisabled() {
        return ifuDisableSwitch.isChecked();
    }

    @Override
    public void restartApp() {
        // Analytics tracking for this screen stops before the base restart runs.
        stopTrackingScreenAnalytics();
        super.restartApp();
    }

}
