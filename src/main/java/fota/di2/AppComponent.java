/*
 * Declares the application-wide injector. It injects BleConnectApplication through
 * AndroidInjector, creates an ActivityComponent from an ActivityModule, and exposes three handler
 * and view objects. AppComponentBuilder collects the app, FOTA and notification modules before
 * build is called.
 */
package fota.di2;

import app.devicestatus.ConfigurationStatusHandler;
import app.di2.ActivityModule;
import app.di2.AppModule;
import app.notification.ui.StatusNotificationView;
import com.pririrex.minimed.BleConnectApplication;
import dagger.android.AndroidInjector;
import fota.di.FotaModule;
import fota.status.FotaStatusHandler;
import com.pririrex.minimed.bl.notification.NotificationModule;

public interface AppComponent extends AndroidInjector<BleConnectApplication> {

    ActivityComponent createActivityComponent(ActivityModule module);

    ConfigurationStatusHandler getDataComponent();
    FotaStatusHandler getNotificationComponent();
    StatusNotificationView getBluetoothComponent();

    public interface AppComponentBuilder {

        /**
         * Setters return the builder so calls can be chained, and build is the final step.
         */
        public AppComponentBuilder setAppModule(AppModule appModule);

        public AppComponentBuilder setFotaModule(FotaModule fota);

        public AppComponentBuilder setNotificationModule(NotificationModule notification);

        public AppComponent build();

    }
}
