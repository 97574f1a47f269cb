package app.firmware.packages;

import com.pririrex.minimed.fota.testui.BridarexPackageVersionSetupActivity;

import dagger.android.DispatchingAndroidInjector;

import config.ConfigHolder;
import device.LeConnectionManager;
import device.LiveDataDeviceInfo;

/**
 * Each static method sets one field on the given activity. A null instance throws
 * NullPointerException before anything is stored.
 */
public final class BridarexPackageVersionSetupActivityInjector implements dagger.MembersInjector<BridarexPackageVersionSetupActivity> {
    public static void injectDispatchingInjector(final BridarexPackageVersionSetupActivity instance, final DispatchingAndroidInjector<Object> androidInjector) {
        instance.androidInjector = androidInjector;
    }

    public static void injectSecondaryField(final BridarexPackageVersionSetupActivity instance, final LeConnectionManager connectionManager) {
        // The connection manager is stored in configRepository, not in a field named after its own
        // type.
        instance.configRepository = connectionManager;
    }

    public static void injectTertiaryField(final BridarexPackageVersionSetupActivity instance, final LiveDataDeviceInfo deviceInfo) {
        instance.stateStore = deviceInfo;
    }

    public static void injectQuaternaryField(final BridarexPackageVersionSetupActivity instance, final ConfigHolder configHolder) {
        instance.packageVersionStore = configHolder;
    }
}
