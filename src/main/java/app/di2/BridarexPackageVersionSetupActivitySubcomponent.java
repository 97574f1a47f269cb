package app.di2;

import com.pririrex.minimed.fota.testui.BridarexPackageVersionSetupActivity;

/**
 * Injects BridarexPackageVersionSetupActivity. Builder is the dagger.android factory that creates
 * this injector for an activity.
 */
public interface BridarexPackageVersionSetupActivitySubcomponent extends dagger.android.AndroidInjector<BridarexPackageVersionSetupActivity> {
    public interface Builder extends dagger.android.AndroidInjector.Factory<BridarexPackageVersionSetupActivity> {}
}
