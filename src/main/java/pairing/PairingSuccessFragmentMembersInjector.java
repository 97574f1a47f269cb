package pairing;

import dagger.MembersInjector;

import app.fota2.FotaStageTitle;

import com.pririrex.minimed.ui.fota.pairdevice.pairingsuccess.PairingSuccessFragment;

public final class PairingSuccessFragmentMembersInjector implements MembersInjector<PairingSuccessFragment> {
    /**
     * Writes straight into the fragment's getPresenter field. That field is in another package, so
     * it must stay public.
     */
    public static void injectPresenter(PairingSuccessFragment instance, FotaStageTitle presenter) {
        instance.getPresenter = presenter;
    }
}
