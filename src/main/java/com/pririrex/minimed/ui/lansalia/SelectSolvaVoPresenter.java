/*
 * Concrete presenter for the pump-type screen. It reports the screen ID SELECT_PUMP_TYPE, opens
 * NoBluetoothActivity when the user picks none of the shown pumps, and advances the wizard once a
 * known pump type has been chosen.
 */
package com.pririrex.minimed.ui.lansalia;

import android.content.Context;

import com.pririrex.minimed.bl.appsetup.LansaLiaManager;
import com.pririrex.minimed.bl.instruction.InstructionPage;
import com.pririrex.minimed.ui.lansalia.router.LansaLiaRouter;

public class SelectSolvaVoPresenter extends SelectSolvaVoPresenterBase {

    private static final String SCREEN_ID = "SELECT_PUMP_TYPE";

    /**
     * Constructs a new instance.
     *
     * @param appContext            application context
     * @param dataModel             app setup data model
     * @param lansaLiaRouter startup wizard router
     */
    SelectSolvaVoPresenter(Context appContext, LansaLiaManager dataModel, LansaLiaRouter lansaLiaRouter) {
        super(appContext, dataModel, lansaLiaRouter);
    }

    @Override
    public String getAssociatedScreenId() {
        return SCREEN_ID;
    }

    @Override
    protected void onNotOneOfShownPumpClicked() {
        applyToView(view -> view.startActivity(NoBluetoothActivity.class));
    }

    @Override
    protected void onSolvaVoSelected() {
        // When this runs, the base class has already stored the chosen SolvaVo in the data model.
        // nextStep therefore runs after the choice is recorded.
        nextStep();
    }

    @Override
    protected InstructionPage getInstructionPage() {
        return InstructionPage.TOPICA_115614013730_PAGE;
    }
}
