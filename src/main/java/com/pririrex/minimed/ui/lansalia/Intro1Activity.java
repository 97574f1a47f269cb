/*
 * Shows the first intro screen of the LansaLia setup flow, asks for permission to post
 * notifications when it is missing, and forwards taps on the Next button to its Intro1Presenter.
 * The presenter field comes from LansaLiaActivityBase and is filled through the activity component
 * in injectDependencies.
 */
package com.pririrex.minimed.ui.lansalia;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.pririrex.diabetes.minimedmobile.us.R;

import fota.di2.ActivityComponent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Intro1Activity extends LansaLiaActivityBase<Intro1Presenter>
    implements Intro1Presenter.View {
    /**
     * Only the permission callback uses this logger, to record what the user answered.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger("Intro1Activity");

    /**
     * Registers a launcher for the permission request and then launches it only when both checks
     * below pass; the callback just logs the boolean, so nothing on this screen waits for the
     * user's answer.
     */
    private void checkForPushNotificationsPermissions() {
        var pushNotificationPermission = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            isGranted -> LOGGER.debug("Push notification permission is granted by user: " + isGranted)
        );

        // On devices below API level 33 (TIRAMISU), the request is never launched, whatever
        // checkSelfPermission returns.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED &&
            android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            pushNotificationPermission.launch(android.Manifest.permission.POST_NOTIFICATIONS);
        }
    }

    @Override
    protected void configureViewElements(Bundle savedInstanceState) {
        setContentView(R.layout.activity_intro1);
        // Runs after the layout is set and before the Next button is wired, so the prompt can
        // appear while the intro screen is showing.
        checkForPushNotificationsPermissions();
        findViewById(R.id.intro1_screen_next_button).setOnClickListener(v -> presenter.onNextClicked());
    }

    @Override
    protected void injectDependencies(ActivityComponent activityComponent) {
        activityComponent.injectIntro1Activity(this);
    }
}
