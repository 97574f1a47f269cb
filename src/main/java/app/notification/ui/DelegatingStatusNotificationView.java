/*
 * Forwards each NotificationViews call except setTimeRange and setIobVisible, which do nothing, to
 * whichever implementation the shared AtomicReference holds when the call is made. The reference
 * is read again on every call, so replacing its content elsewhere redirects all later calls
 * without recreating this object.
 */
package app.notification.ui;

import android.widget.RemoteViews;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.pririrex.minimed.bl.dataprovider.model.SystemStatus;
import com.pririrex.minimed.bl.notification.NotificationViews;
import com.pririrex.minimed.bl.pump.SolvaVo;

import io.reactivex.Single;
import io.reactivex.Flowable;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import app.format.DataVisibility;
import app.format.HomePanelIndicator;

public class DelegatingStatusNotificationView implements NotificationViews {

    /**
     * Shared with whatever code fills it. It must hold a non-null view whenever any forwarding
     * method runs.
     */
    private final AtomicReference<NotificationViews> delegate;

    public DelegatingStatusNotificationView(AtomicReference<NotificationViews> delegate) {
        this.delegate = delegate;
    }

    @Override
    public void setTimeRange(String currentTime,String message) {

    }

    @Override
    public void setIndicatorVisible(boolean isVisible) {
        currentDelegate().setIndicatorVisible(isVisible);
    }

    @Override
    public void update() {
        currentDelegate().update();
    }

    @Override
    public void setWarningVisible(boolean warningVisible) {
        currentDelegate().setWarningVisible(warningVisible);
    }

    @Override
    public Flowable<RemoteViews> getRemoteViews() {
        // The stream returned belongs to the delegate current at this moment. Swapping the
        // reference later does not change a stream already handed out.
        return currentDelegate().getRemoteViews();
    }

    @Override
    public void setAlertVisible(boolean alertVisible) {
        currentDelegate().setAlertVisible(alertVisible);
    }

    @Override
    public void setStatusText(String message, int alertColor, HomePanelIndicator homePanelIndicator,
        boolean suspendedCapability) {
        currentDelegate().setStatusText(message, alertColor, homePanelIndicator, suspendedCapability);
    }

    @Override
    public void setStatusIcon(@DrawableRes int alertResource, @NonNull DataVisibility dataVisibility) {
        currentDelegate().setStatusIcon(alertResource, dataVisibility);
    }

    @Override
    public void setIobVisible(boolean isVisible, boolean invalidPumpData) {

    }

    @Override
    public void setActiveInsulinText(boolean deviceSessionAbsent, String activeInsulin) {
        currentDelegate().setActiveInsulinText(deviceSessionAbsent, activeInsulin);
    }

    @Override
    public Single<RemoteViews> getRemoteViewsSingle() {
        // Like getRemoteViews(), this is resolved against the delegate held at call time, not at
        // subscription time.
        return currentDelegate().getRemoteViewsSingle();
    }

    @Override
    public void setIndicatorIcon(@DrawableRes int stateSymbol,
        @NonNull DataVisibility dataVisibility) {
        currentDelegate().setIndicatorIcon(stateSymbol, dataVisibility);
    }

    @Override
    public void setGlucoseValue(boolean sgValueAvailable, boolean sgMmolUnit, float glucoseValue,
        SystemStatus systemStatus,
        @StringRes int sgUnitId, @DrawableRes int sgTrend, int gcmAlertIcon,
        @Nullable SolvaVo solvaVo, @NonNull DataVisibility dataVisibility) {
        currentDelegate().setGlucoseValue(sgValueAvailable, sgMmolUnit, glucoseValue, systemStatus, sgUnitId, sgTrend, gcmAlertIcon, solvaVo, dataVisibility);
    }

    /**
     * Reads the reference on every call, so no delegate is cached here. An empty reference makes
     * requireNonNull throw NullPointerException before anything is forwarded.
     */
    private NotificationViews currentDelegate() {
        return Objects.requireNonNull(delegate.get());
    }
}
