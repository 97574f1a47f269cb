/*
 * Supplies the Android NotificationManager by calling the instance method
 * provideNotificationManager on the AppModule held since construction. Nothing is cached here:
 * each get() calls the module again, and a null return raises a NullPointerException.
 */
package app.di4;

import android.app.NotificationManager;

public final class NotificationManagerFactory implements dagger.internal.Factory<NotificationManager> {
    private final AppModule appComponent;

    public NotificationManagerFactory(AppModule appComponent) {
        this.appComponent = appComponent;
    }

    public static NotificationManagerFactory create(AppModule appComponent) {
        return new NotificationManagerFactory(appComponent);
    }

    public static NotificationManager provideNotificationManager(AppModule appComponent) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(appComponent.provideNotificationManager());
    }

    @Override
    public NotificationManager get() {
        return provideNotificationManager(appComponent);
    }
}
