package ui;

import app.di2.AppModule;
import di.component.FotaComponent;

/**
 * The UI component: it injects the application and creates the activity component every screen
 * injects from. It is built last in AppComponents.init, from the service component, AppModule and
 * the FOTA component.
 */
public interface DataModulesBLAppComponent extends fota.di2.AppComponent {

    interface Builder {

        Builder diComponent(app.injection3.AppComponent diComponent);

        Builder appModule(AppModule appModule);

        Builder fotaBlComponent(FotaComponent fotaBlComponent);

        DataModulesBLAppComponent build();
    }
}
