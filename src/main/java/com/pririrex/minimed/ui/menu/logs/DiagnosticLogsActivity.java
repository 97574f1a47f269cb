/*
 * Shows a diagnostic logs screen with an upload row, an export row and an auto-upload switch, and
 * acts as the view for DiagnosticLogsPresenter. configureViewElements inflates the layout, looks
 * up every widget and wires row clicks to the presenter. The presenter then drives the screen back
 * through the setters for status labels, progress bars, enabled state and the switch. An
 * export-logs popup gets a confirm action that calls stopDiagnosticLogs.
 */
package com.pririrex.minimed.ui.menu.logs;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.pririrex.diabetes.minimedmobile.us.R;
import com.pririrex.minimed.ui.base.BleConnectDialogModel;
import com.pririrex.minimed.ui.base.PopupType;
import com.pririrex.minimed.ui.base.PresentableActivity;
import com.pririrex.minimed.ui.widget.ProgressBarEx;
import com.pririrex.minimed.ui.widget.SwitchEx;
import com.pririrex.minimed.ui.widget.TextViewEx;

import fota.di2.ActivityComponent;

import result.OperationResult;

public class DiagnosticLogsActivity extends PresentableActivity<DiagnosticLogsPresenter>
        implements DiagnosticLogsPresenter.DiagnosticLogsView {
    private TextViewEx uploadButton;
    private TextViewEx uploadStatusLabel;
    private SwitchEx autoUploadSwitch;

    private View uploadRootView;
    private View exportRootView;

    private ProgressBarEx uploadProgress;

    @Override
    protected void injectDependencies(ActivityComponent component) {
        component.injectDiagnosticLogsActivity(this);
    }

    @Override
    protected void configureViewElements(Bundle savedState) {
        setContentView(R.layout.activity_diagnostic_logs);

        uploadRootView = findViewById(
                R.id.diagnostic_logs_screen_upload_root_view);
        exportRootView = findViewById(
                R.id.diagnostic_logs_screen_export_root_view);

        uploadButton = findViewById(
                R.id.diagnostic_logs_screen_upload_button);
        uploadStatusLabel = findViewById(
                R.id.diagnostic_logs_screen_upload_status_label);
        exportButton = findViewById(
                R.id.diagnostic_logs_screen_export_button);
        exportStatusLabel = findViewById(
                R.id.diagnostic_logs_screen_export_status_label);
        uploadProgress = findViewById(
                R.id.diagnostic_logs_screen_upload_progress);
        exportProgress = findViewById(
                R.id.diagnostic_logs_screen_export_progress);
        autoUploadSwitch = findViewById(
                R.id.diagnostic_logs_screen_auto_upload_switch);

        // Clicks are handled on the root rows, not on the inner buttons, which is why
        // setUploadEnabled and setExportEnabled toggle both.
        uploadRootView.setOnClickListener((v) -> presenter.startDiagnosticLogs());
        exportRootView.setOnClickListener((v) -> presenter.onExportLogsClicked());
    }

    @Override
    public void setUploadStatus(OperationResult exportStatus) {
        // SUCCESS and FAILED show the label with matching text. NONE hides it with INVISIBLE,
        // which keeps its layout space. Any other value leaves the label as it was.
        switch (exportStatus) {
            case SUCCESS:
                uploadStatusLabel.setVisibility(View.VISIBLE);
                uploadStatusLabel.setText(R.string.BC_STATUS_UPLOAD_SUCCESSFUL);
                break;
            case FAILED:
                uploadStatusLabel.setVisibility(View.VISIBLE);
                uploadStatusLabel.setText(R.string.BC_STATUS_UPLOAD_FAILED);
                break;
            case NONE:
                uploadStatusLabel.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    public void setUploadProgressVisible(boolean uploadInProgress) {
        // GONE, unlike the INVISIBLE used for the status label, removes the progress bar from the
        // layout while hidden.
        uploadProgress.setVisibility(uploadInProgress ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setUploadEnabled(boolean enabled) {
        // Disabling the row stops its click listener from firing on touch. The button is toggled
        // as well so both change together.
        uploadRootView.setEnabled(enabled);
        uploadButton.setEnabled(enabled);
    }

    @Override
    public void setExportEnabled(boolean enabled) {
        exportRootView.setEnabled(enabled);
        exportButton.setEnabled(enabled);
    }

    /**
     * Export-row fields, filled in configureViewElements alongside the upload fields.
     */
    private TextViewEx exportButton;
    private TextViewEx exportStatusLabel;
    private ProgressBarEx exportProgress;

    @Override
    public void setExportStatus(OperationResult exportStatus) {
        switch (exportStatus) {
            case SUCCESS:
                exportStatusLabel.setVisibility(View.VISIBLE);
                exportStatusLabel.setText(R.string.BC_STATUS_EXPORT_SUCCESSFUL);
                break;
            case FAILED:
                exportStatusLabel.setVisibility(View.VISIBLE);
                exportStatusLabel.setText(R.string.BC_STATUS_EXPORT_FAILED);
                break;
            case NONE:
                exportStatusLabel.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    public void setExportProgressVisible(boolean exportInProgress) {
        exportProgress.setVisibility(exportInProgress ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setAutoUploadEnabled(boolean enabled) {
        // setChecked runs before the listener is attached, so the first call does not reach the
        // presenter. On later calls the listener is already attached and fires whenever the
        // checked state actually changes.
        autoUploadSwitch.setChecked(enabled);
        autoUploadSwitch.setOnCheckedChangeListener(autoUploadListener);
    }

    /**
     * Held in a field, so every setAutoUploadEnabled call attaches this same instance.
     */
    private final CompoundButton.OnCheckedChangeListener
        autoUploadListener = (button, enabled) -> onAutoUploadToggled(button, enabled);

    private void onAutoUploadToggled(final CompoundButton button, final boolean newState) {
        // Switching on starts an export through exportLogs instead of enabling auto-upload
        // directly. Switching off disables auto-upload at once.
        if (newState) {
            presenter.exportLogs();
        } else {
            presenter.setAutoUploadingEnabled(false);
        }
    }

    @Override
    public void performAction(PopupType dialogType) {
        // A dialog model is built for every popup type. Only EXPORT_LOGS gets a first action set
        // here, and all types are shown the same way.
        BleConnectDialogModel alertDialogModel = BleConnectDialogModel.forType(dialogType);

        if (dialogType == PopupType.EXPORT_LOGS) {
            alertDialogModel.setFirstAction(this::onExportLogsConfirmed);
        }

        showSingleAlertDialog(alertDialogModel);
    }

    /**
     * Confirming the export-logs popup stops diagnostic logging through the presenter.
     */
    private void onExportLogsConfirmed() {
        presenter.stopDiagnosticLogs();
    }

    @Override
    protected boolean hasInstructionsForUse() {
        return false;
    }
}
