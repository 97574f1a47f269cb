/*
 * Reports whether the app runs as an instant app, caching the answer for one application context.
 * On Android O and later it asks the package manager; before that, it checks whether the
 * instant-apps runtime class can be loaded.
 */
package instantapp;

import android.content.Context;

import platform.VersionCheck;

public class InstantAppDetector {
    private static Boolean cachedResult = null;
    private static Context cachedContext = null;

    public static synchronized boolean isInstantApp2(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (cachedContext != null && cachedResult != null && cachedContext == applicationContext) {
            return cachedResult;
        }

        // A different application context clears the cache and recomputes. The method is
        // synchronized, so the stored context and result always form a matching pair when read.
        cachedResult = null;
        if (VersionCheck.isAtLeastO()) {
            cachedResult = applicationContext.getPackageManager().isInstantApp();
        } else {
            try {
                context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                cachedResult = Boolean.TRUE;
            } catch (ClassNotFoundException e) {
                cachedResult = Boolean.FALSE;
            }
        }

        cachedContext = applicationContext;
        return cachedResult;
    }
}
