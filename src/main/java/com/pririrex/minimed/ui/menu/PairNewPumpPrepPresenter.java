/*
 * Presents the preparation step before pairing a new pump and has no data streams of its own. Next
 * opens CheckOldPumpActivity through applyToView. The Bluetooth action asks the view, through
 * postToView, to show Bluetooth settings. Its view interface adds no methods, so
 * showBluetoothSettings comes from BaseView.
 */
package com.pririrex.minimed.ui.menu;

import android.content.Context;

import com.pririrex.minimed.bl.appsetup.LansaLiaManager;
import com.pririrex.minimed.bl.instruction.InstructionPage;
import com.pririrex.minimed.ui.base.BaseView;
import com.pririrex.minimed.ui.lansalia.AppSetupPresenterBase;

public class PairNewPumpPrepPresenter extends AppSetupPresenterBase<PairNewPumpPrepPresenter.PairNewPumpPrepView> {
    @Override
    public String getAssociatedScreenId() {
        return "PAIR_NEW_PUMP_PREP";
    }

    @Override
    protected InstructionPage getInstructionPage() {
        return InstructionPage.TOPICA_11540133274_PAGE;
    }

    interface PairNewPumpPrepView extends BaseView {
    }

    PairNewPumpPrepPresenter(Context context, LansaLiaManager lansaLiaManager) {
        super(context, lansaLiaManager, null, true);
    }

    void onNextClicked() {
        applyToView(PairNewPumpPrepPresenter::navigateToCheckOldPump);
    }

    private static void navigateToCheckOldPump(final PairNewPumpPrepView view) {
        view.startActivity(CheckOldPumpActivity.class);
    }

    void openBluetoothSettings() {
        postToView(PairNewPumpPrepView::showBluetoothSettings);
    }
}
