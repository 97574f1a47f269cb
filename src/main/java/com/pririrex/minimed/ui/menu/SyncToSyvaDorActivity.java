/*
 * Settings screen for syncing to SyvaDor. SyncToSyvaDorPresenter drives it through the
 * SyncToSyvaDorView methods, each of which shows, hides, enables or fills a fixed group of views.
 * Row clicks and the sync switch are forwarded back to the presenter. configureViewElements
 * inflates the layout and assigns every field, so the view methods depend on it having run first.
 * Care partner management hands the presenter-supplied address to whatever app handles
 * ACTION_VIEW.
 */
package com.pririrex.minimed.ui.menu;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.pririrex.diabetes.minimedmobile.us.R;
import com.pririrex.minimed.ui.base.PresentableActivity;
import com.pririrex.minimed.ui.widget.ProgressBarEx;
import com.pririrex.minimed.ui.widget.SwitchTextView;
import com.pririrex.minimed.ui.widget.TextViewEx;

import fota.di2.ActivityComponent;

public class SyncToSyvaDorActivity extends PresentableActivity<SyncToSyvaDorPresenter> implements SyncToSyvaDorPresenter.SyncToSyvaDorView {

    private SwitchTextView syncSwitch;
    private TextViewEx signedInUserName;
    private View manageCarePartnersItem;
    private TextViewEx manageCarePartnersMessage;
    private View deleteItem;
    private View deleteMessage;
    private View logoutItem;
    private View logoutMessage;
    private TextViewEx uploadNowLabel;
    private TextViewEx uploadNowMessage;
    private View uploadNowItem;
    private TextViewEx lastUploadTimestamp;
    private ProgressBarEx uploadProgressIndicator;
    /**
     * Shown together with the progress indicator only while an upload runs.
     */
    private TextViewEx uploadingNowLabel;

    private void onDeleteClicked(View view) {
        presenter.onDeleteUserClick();
    }

    private void onUploadNowClicked(View view) {
        presenter.onSyncClick();
    }

    private void onChangeSignInClicked(View view) {
        presenter.onChangeSignInClick();
    }

    private void onSyncToggled(CompoundButton buttonView, boolean isChecked) {
        // The new checked state goes straight to startSync; the button argument is not used.
        presenter.startSync(isChecked);
    }

    @Override
    public void setUsername(String username) {
        signedInUserName.setText(username);
    }

    @Override
    public void setAutoSyncEnabled(boolean enabled) {
        syncSwitch.setChecked(enabled);
    }

    @Override
    public void setLastUploadText(String value) {
        lastUploadTimestamp.setText(value);
    }

    @Override
    public void setSyncSwitchEnabled(boolean syncAllowed) {
        // Shows or removes the sign-out row and its message together. GONE also frees their space.
        int visibility = syncAllowed ? View.VISIBLE : View.GONE;
        logoutItem.setVisibility(visibility);
        logoutMessage.setVisibility(visibility);
    }

    @Override
    public void setUploadButtonEnabled(boolean syncAllowed) {
        // Only the last upload timestamp line is shown or removed here.
        lastUploadTimestamp.setVisibility(syncAllowed ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void configureViewElements(Bundle savedInstanceState) {
        setContentView(R.layout.activity_sync_to_syvador);

        syncSwitch = findViewById(R.id.sync_to_syvador_menu_sync_switch);
        // Switch changes reach the presenter through onSyncToggled from this point on.
        syncSwitch.setOnCheckedChangeListener(this::onSyncToggled);

        manageCarePartnersItem = findViewById(R.id.sync_to_syvador_menu_manage_care_partners);
        manageCarePartnersItem.setOnClickListener(view -> presenter.onCarePartnersClick());

        logoutItem = findViewById(R.id.sync_to_syvador_menu_logout);
        logoutMessage = findViewById(R.id.sync_to_syvador_menu_logout_message);
        // The sign-out message field is kept only so setSyncSwitchEnabled can show or hide it with
        // its row.
        logoutItem.setOnClickListener(view -> presenter.onSignOutClick());

        deleteItem = findViewById(R.id.sync_to_syvador_menu_delete);
        deleteMessage = findViewById(R.id.sync_to_syvador_menu_delete_message);
        deleteItem.setOnClickListener(this::onDeleteClicked);

        manageCarePartnersMessage = findViewById(R.id.sync_to_syvador_menu_manage_care_partners_message);

        uploadNowItem = findViewById(R.id.sync_to_syvador_menu_upload_now);
        uploadNowItem.setOnClickListener(this::onUploadNowClicked);

        uploadNowMessage = findViewById(R.id.sync_to_syvador_menu_upload_now_message);

        lastUploadTimestamp = findViewById(R.id.sync_to_syvador_menu_last_upload_timestamp);
        uploadProgressIndicator = findViewById(R.id.sync_to_syvador_menu_upload_progress_indicator);

        // The change sign-in row has no field; only its click listener is needed.
        findViewById(R.id.sync_to_syvador_menu_change_sign_in).setOnClickListener(this::onChangeSignInClicked);

        signedInUserName = findViewById(R.id.sync_to_syvador_menu_signed_in_user_name);
        uploadNowLabel = findViewById(R.id.sync_to_syvador_menu_upload_now_label);
        uploadingNowLabel = findViewById(R.id.sync_to_syvador_menu_uploading_now_label);
    }

    @Override
    protected boolean hasInstructionsForUse() {
        // Tells the base class that instructions for use exist for this screen.
        return true;
    }

    @Override
    public void setManualSyncEnabled(boolean syncAllowed) {
        // Enables or disables the upload-now row and its label together, so their enabled states
        // never differ.
        uploadNowItem.setEnabled(syncAllowed);
        uploadNowLabel.setEnabled(syncAllowed);
    }

    @Override
    protected void injectDependencies(ActivityComponent activityComponent) {
        activityComponent.injectSyncToSyvaDorActivity(this);
    }

    @Override
    public void setSyncInProgress(boolean syncInProgress) {
        // The delete row and its message are shown while sync is in progress and removed
        // otherwise.
        int visibility = syncInProgress ? View.VISIBLE : View.GONE;

        deleteItem.setVisibility(visibility);
        deleteMessage.setVisibility(visibility);
    }

    @Override
    public void showCarePartnersUrl(String carePartnersUrl) {
        // Uri.parse does not check the address. If no installed app handles the VIEW intent,
        // startActivity throws ActivityNotFoundException.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(carePartnersUrl)));
    }

    @Override
    public void setSyncAllowed(boolean allowed) {
        // The upload-now row and its message appear only when sync is allowed.
        int visibility = allowed ? View.VISIBLE : View.GONE;

        uploadNowItem.setVisibility(visibility);
        uploadNowMessage.setVisibility(visibility);
    }

    @Override
    public void setUploadInProgress(boolean uploadInProgress) {
        // The spinner and the uploading label always share one visibility.
        int visibility = uploadInProgress ? View.VISIBLE : View.GONE;

        uploadProgressIndicator.setVisibility(visibility);
        uploadingNowLabel.setVisibility(visibility);
    }

    @Override
    public void setSyncOn(boolean on) {
        // The care partner row and its message appear only while sync is on.
        int visibility = on ? View.VISIBLE : View.GONE;

        manageCarePartnersItem.setVisibility(visibility);
        manageCarePartnersMessage.setVisibility(visibility);
    }
}
