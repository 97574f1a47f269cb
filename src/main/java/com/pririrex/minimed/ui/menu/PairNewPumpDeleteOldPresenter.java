/*
 * Backs a screen that shows the SolvaVo value read from the pump data source and opens
 * PairNewPumpCompatibilityActivity when Next is pressed. loadSolvaVo hands its work to postToView,
 * while navigation goes through applyToView. The instruction page and screen id returned here
 * identify the screen to the base class.
 */
package com.pririrex.minimed.ui.menu;

import android.content.Context;

import com.pririrex.minimed.bl.appsetup.LansaLiaManager;
import com.pririrex.minimed.bl.dataprovider.PumpDataSource;
import com.pririrex.minimed.bl.instruction.InstructionPage;
import com.pririrex.minimed.bl.pump.SolvaVo;
import com.pririrex.minimed.ui.base.BaseView;
import com.pririrex.minimed.ui.lansalia.AppSetupPresenterBase;

public class PairNewPumpDeleteOldPresenter extends AppSetupPresenterBase<PairNewPumpDeleteOldPresenter.PairNewPumpDeleteOldView> {

    private final PumpDataSource dataProvider;

    PairNewPumpDeleteOldPresenter(Context context, LansaLiaManager lansaLiaManager, PumpDataSource dataProvider) {
        super(context, lansaLiaManager, null, true);
        this.dataProvider = dataProvider;
    }

    @Override
    protected InstructionPage getInstructionPage() {
        return InstructionPage.PAIR_NEW_PUMP_DELETE_OLD_PAGE;
    }

    void onNextClicked() {
        applyToView(PairNewPumpDeleteOldPresenter::openCompatibilityScreen);
    }

    public void loadSolvaVo() {
        // The pump type is read from dataProvider when the posted command runs, not when
        // loadSolvaVo is called.
        postToView(this::displaySolvaVo);
    }

    private static void openCompatibilityScreen(PairNewPumpDeleteOldView view) {
        view.startActivity(PairNewPumpCompatibilityActivity.class);
    }

    private void displaySolvaVo(PairNewPumpDeleteOldView view) {
        // Passes whatever getSolvaVo() returns straight to the view, with no conversion.
        view.showSolvaVo(dataProvider.getSolvaVo());
    }

    @Override
    public String getAssociatedScreenId() {
        return "PAIR_NEW_PUMP_DELETE_OLD";
    }

    /**
     * View contract: the BaseView methods plus showSolvaVo, which receives the value read from the
     * data source.
     */
    interface PairNewPumpDeleteOldView extends BaseView {
        void showSolvaVo(SolvaVo solvaVo);
    }
}
