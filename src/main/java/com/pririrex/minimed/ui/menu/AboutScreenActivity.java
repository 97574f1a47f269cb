/*
 * Shows the About menu: the app version, the pump software version and package ID, and rows whose
 * clicks go to AboutScreenPresenter. configureViewElements inflates the layout, caches the text
 * views and wires every listener. The presenter then pushes data back through the AboutScreenView
 * callbacks, which write into the cached fields, so those callbacks need configureViewElements to
 * have run first.
 */
package com.pririrex.minimed.ui.menu;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.pririrex.diabetes.minimedmobile.us.R;
import com.pririrex.minimed.ui.base.PresentableActivity;
import com.pririrex.minimed.ui.widget.TextViewEx;
import fota.di2.ActivityComponent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AboutScreenActivity extends PresentableActivity<AboutScreenPresenter> implements AboutScreenPresenter.AboutScreenView {

    private static final Logger LOG = LoggerFactory.getLogger("AboutScreenActivity");

    /**
     * The four view fields below are set only in configureViewElements and stay null before it
     * runs.
     */
    private TextViewEx versionText;

    private TextViewEx pumpSwVersionLabel;

    private TextViewEx pumpSwPackageId;

    private LinearLayout pumpSwLayout;

    /**
     * Long-press handler for the version row. Returning the presenter's boolean tells Android
     * whether the long click was consumed, so false lets the event go on to other handlers.
     */
    private boolean onVersionLongClick(View view) {
        return presenter.onBuildIdClicked();
    }

    private void onLicenseClicked(View view) {
        presenter.onLicenseClicked();
    }

    private void onAcknowledgementsClicked(View view) {
        presenter.onAcknowledgementsClicked();
    }

    private void onDiagnosticLogsClicked(View view) {
        presenter.onDiagnosticLogsClicked();
    }

    /**
     * Reads the versionName of this app's own package, with flag 0 asking for no extra package
     * info. A NameNotFoundException is not caught here and passes out through showAppVersion to
     * its caller.
     */
    private String getAppVersionName() throws PackageManager.NameNotFoundException {
        return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
    }

    @Override
    public void showVersionError() {
        // Blanks the version value; the row itself stays visible.
        versionText.setText("");
    }

    @Override
    public void showAppVersion() throws PackageManager.NameNotFoundException {
        versionText.setText(getAppVersionName());
    }

    @Override
    protected void configureViewElements(Bundle savedInstanceState) {
        setContentView(R.layout.activity_about_screen);
        versionText = findViewById(R.id.about_screen_menu_version_value);
        pumpSwVersionLabel = findViewById(R.id.about_screen_menu_pump_SW_version_label);
        pumpSwPackageId = findViewById(R.id.about_screen_menu_pump_SW_package_ID);
        pumpSwLayout = findViewById(R.id.about_screen_pump_SW);
        // Only the version row has a long-click listener, and it is the one way this screen
        // reaches the presenter's build-ID action.
        findViewById(R.id.about_screen_menu_version).setOnLongClickListener(this::onVersionLongClick);
        // The user guide row calls the presenter's second instruction handler and the safety row
        // calls the first; keep this pairing if either row is moved.
        findViewById(R.id.about_screen_menu_user_guide).setOnClickListener(view -> presenter.onSecondInstructionClicked());
        findViewById(R.id.about_screen_menu_safety).setOnClickListener(view -> presenter.onFirstInstructionClicked());
        findViewById(R.id.about_screen_menu_license).setOnClickListener(this::onLicenseClicked);
        findViewById(R.id.about_screen_menu_acknowledgements).setOnClickListener(this::onAcknowledgementsClicked);
        findViewById(R.id.about_screen_menu_diagnostic_logs).setOnClickListener(this::onDiagnosticLogsClicked);
    }

    @Override
    protected boolean hasInstructionsForUse() {
        return true;
    }

    @Override
    protected void injectDependencies(ActivityComponent component) {
        component.injectAboutScreenActivity(this);
    }

    @Override
    public void showToast(CharSequence message, int duration) {
        // The toast is created with Toast.LENGTH_LONG and anchored to the top edge. It is pushed
        // down by the vertical_padding_build_details_toast dimension, whose float pixel value is
        // truncated to an int.
        Toast toast = Toast.makeText(this, message, Toast.LENGTH_LONG);
        int yOffset = (int) getResources().getDimension(R.dimen.vertical_padding_build_details_toast);
        toast.setGravity(Gravity.TOP, 0, yOffset);
        toast.show();
    }

    @Override
    public void showFirmwareRevision(String pumpFwRevision) {
        // Null and empty both fall back to the default package-ID string resource. For example, ""
        // shows the default, while any other text, even a single space, is shown as is.
        if ((pumpFwRevision == null) || (pumpFwRevision.equals(""))) {
            pumpSwPackageId.setText(R.string.BC_VALUE_PUMP_SW_PACKAGE_ID_DEFAULT);
        } else {
            pumpSwPackageId.setText(pumpFwRevision);
        }
    }

    @Override
    public void showSoftwareRevision(String pumpSwRevision) {
        // This follows the same fallback rule as the package ID, but the software revision goes
        // into pumpSwVersionLabel with its own default string.
        if ((pumpSwRevision == null) || (pumpSwRevision.equals(""))) {
            pumpSwVersionLabel.setText(R.string.BC_VALUE_PUMP_SW_VERSION_LABEL_DEFAULT);
        } else {
            pumpSwVersionLabel.setText(pumpSwRevision);
        }
    }

}
