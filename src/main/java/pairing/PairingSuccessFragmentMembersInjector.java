/*
 * Dagger members injector that fills the presenter dependency of a PairingSuccessFragment after
 * the fragment exists. injectMembers takes the value from the provider and hands it to the static
 * injectPresenter, which assigns the field.
 */
package pairing;

import dagger.MembersInjector;

import app.fota2.FotaStageTitle;

import javax.inject.Provider;

import com.pririrex.minimed.ui.fota.pairdevice.pairingsuccess.PairingSuccessFragment;

public final class PairingSuccessFragmentMembersInjector implements MembersInjector<PairingSuccessFragment> {
    private final Provider<FotaStageTitle> presenterProvider;

    public PairingSuccessFragmentMembersInjector(Provider<FotaStageTitle> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    /**
     * Returns the interface type, so callers depend only on MembersInjector and not on this class.
     */
    public static MembersInjector<PairingSuccessFragment> create(Provider<FotaStageTitle> presenterProvider) {
        return new PairingSuccessFragmentMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(PairingSuccessFragment instance) {
        // The provider is queried on each call, so injecting the same fragment twice can replace
        // the field with a different instance.
        injectPresenter(instance, presenterProvider.get());
    }

    /**
     * Writes straight into the fragment's pairDeviceFlowStateProvider field. That field is in another package, so
     * it must stay public.
     */
    public static void injectPresenter(PairingSuccessFragment instance, FotaStageTitle presenter) {
        instance.pairDeviceFlowStateProvider = presenter;
    }
}
