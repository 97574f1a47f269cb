/*
 * Shows a single notification screen with a header, a message and one button, which presenters
 * fill in through the AppNotificationView methods. configureViewElements inflates the layout and
 * caches the three views. Every setter here assumes that step has already run, because before it
 * the fields are still null. Subclasses add only dependency injection and, in some cases, their
 * own back handling.
 */
package com.pririrex.minimed.ui.misc;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pririrex.diabetes.minimedmobile.us.R;
import com.pririrex.minimed.ui.base.PresentableActivity;

public abstract class BaseAppNotificationActivity<P extends BaseAppNotificationPresenter>
        extends PresentableActivity<P> implements BaseAppNotificationPresenter.AppNotificationView {

    @SuppressLint("UnknownNullness")
    protected TextView headerTextView;
    @SuppressLint("UnknownNullness")
    protected TextView messageTextView;
    @SuppressLint("UnknownNullness")
    protected Button controlButton;

    @Override
    protected void configureViewElements(Bundle savedInstanceState) {
        // The same layout serves every notification screen, so the three ids below must exist in
        // it.
        setContentView(R.layout.activity_app_notification);

        headerTextView = findViewById(R.id.app_notification_header);
        messageTextView = findViewById(R.id.app_notification_message);
        controlButton = findViewById(R.id.app_notification_button);
    }

    @Override
    public void setControlEnabled(boolean isEnabled, String value) {
        controlButton.setText(value);
        controlButton.setVisibility(isEnabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setMessage(String title, String message) {
        headerTextView.setText(title);
        messageTextView.setText(message);
    }

    @Override
    public void setOnButtonClickListener(Runnable action) {
        controlButton.setOnClickListener(v -> action.run());
    }

    /**
     * Builds an explicit Intent for the given service class from this activity and passes it to
     * the Context overload.
     */
    public void startService(Class<? extends Service> service) {
        this.startService(new Intent(this, service));
    }

    /**
     * Stops the service named by class through the same explicit-Intent form used to start it.
     */
    public void stopService(Class<? extends Service> service) {
        this.stopService(new Intent(this, service));
    }

}
