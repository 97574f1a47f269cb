/*
 * Subcomponent that injects NgpSdkTestActivity and is created through its nested
 * AndroidInjector.Factory Builder.
 */
package app.di2;

import com.pririrex.minimed.fota.testui.NgpSdkTestActivity;

public interface NgpSdkTestActivitySubcomponent extends dagger.android.AndroidInjector<NgpSdkTestActivity> {
    public interface Builder extends dagger.android.AndroidInjector.Factory<NgpSdkTestActivity> {}
}
