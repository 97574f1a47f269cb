package app.platform;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.Build;

import java.util.Locale;
import java.util.UUID;

/** {@link EnvironmentInfoProvider} read from Android: build, locale, battery, package version. */
public class AndroidEnvironmentInfo implements EnvironmentInfoProvider {
    private static final String PREFS = "environment_info";
    private static final String KEY_CLIENT_UID = "client_uid";

    private final Context context;

    public AndroidEnvironmentInfo(Context context) {
        this.context = context;
    }

    @Override
    public String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    @Override
    public String getOsVersion() {
        // The user-visible release, e.g. "13".
        return Build.VERSION.RELEASE;
    }

    @Override
    public String getOsReleaseVersion() {
        return Build.VERSION.RELEASE;
    }

    @Override
    public String getDeviceModel() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    @Override
    public synchronized String getClientUid() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String uid = prefs.getString(KEY_CLIENT_UID, null);
        if (uid == null) {
            uid = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_CLIENT_UID, uid).apply();
        }
        return uid;
    }

    @Override
    public String getClientVersion() {
        return getAppVersion();
    }

    @Override
    public String getAppVersion() {
        return PackageInfoUtils.getVersionNameWithoutSuffix(context);
    }

    public String getAppVersionString() {
        return PackageInfoUtils.getVersionName(context);
    }

    @Override
    public Integer getBatteryLevel() {
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return null;
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        return level < 0 || scale <= 0 ? null : level * 100 / scale;
    }
}
