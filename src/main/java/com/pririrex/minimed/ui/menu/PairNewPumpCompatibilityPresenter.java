/*
 * Presents the compatibility step of pairing a new pump. It reports its screen id and instruction
 * page to the base class and declares a custom back action. When next is clicked, it asks the
 * view, through postToView, to open SelectNewSolvaVoActivity.
 */
package com.pririrex.minimed.ui.menu;

import android.content.Context;

import com.pririrex.minimed.bl.appsetup.LansaLiaManager;
import com.pririrex.minimed.bl.instruction.InstructionPage;
import com.pririrex.minimed.ui.base.BaseView;
import com.pririrex.minimed.ui.lansalia.AppSetupPresenterBase;

public class PairNewPumpCompatibilityPresenter extends AppSetupPresenterBase<BaseView> {
    PairNewPumpCompatibilityPresenter(Context context, LansaLiaManager lansaLiaManager) {
        super(context, lansaLiaManager, null, true);
    }

    @Override
    public String getAssociatedScreenId() {
        return "PAIR_NEW_PUMP_COMPATIBILITY";
    }

    @Override
    protected InstructionPage getInstructionPage() {
        // Same instruction page as the pair-device and prep screens.
        return InstructionPage.TOPICA_11540133274_PAGE;
    }

    void onNextClicked() {
        postToView(PairNewPumpCompatibilityPresenter::navigateToSelectNewSolvaVo);
    }

    private static void navigateToSelectNewSolvaVo(BaseView view) {
        view.startActivity(SelectNewSolvaVoActivity.class);
    }

    @Override
    public boolean hasCustomBackAction() {
        return true;
    }
}
