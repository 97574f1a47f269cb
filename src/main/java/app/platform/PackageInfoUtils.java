package app.platform;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** The app's own version, read from the package manager. */
public final class PackageInfoUtils {
    private PackageInfoUtils() {}

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /** The version name up to its first '-' (a build suffix such as "-debug" is dropped). */
    public static String getVersionNameWithoutSuffix(Context context) {
        String name = getVersionName(context);
        int dash = name.indexOf('-');
        return dash < 0 ? name : name.substring(0, dash);
    }

    public static long getLongVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0L : info.getLongVersionCode();
    }
}
