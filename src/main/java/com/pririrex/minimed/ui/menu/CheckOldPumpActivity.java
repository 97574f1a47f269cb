/*
 * Shows instructions for removing the old pump, using one of two layouts chosen from the SolvaVo
 * the presenter delivers. configureViewElements inflates the base layout, asks the presenter to
 * load the data and wires the next button. showSolvaVo then fills the ViewStub and, for the older
 * layout only, fills in one instruction line.
 */
package com.pririrex.minimed.ui.menu;

import android.os.Bundle;
import android.view.ViewStub;
import android.widget.TextView;

import com.pririrex.diabetes.minimedmobile.us.R;
import com.pririrex.minimed.bl.pump.SolvaVo;
import com.pririrex.minimed.ui.base.PresentableActivity;
import fota.di2.ActivityComponent;

public class CheckOldPumpActivity extends PresentableActivity<PairNewPumpDeleteOldPresenter> implements PairNewPumpDeleteOldPresenter.PairNewPumpDeleteOldView {

    @Override
    public void showSolvaVo(SolvaVo solvaVo) {
        // A ViewStub can be inflated only once because it replaces itself in the hierarchy, so
        // showSolvaVo must run at most once per created layout.
        ViewStub contentStub = findViewById(R.id.layout_stub);
        // isAhclOrNewer picks the layout here, and the same check below decides whether item 5
        // exists to be filled, so both uses must stay in step.
        int mainContentLayout = SolvaVo.isAhclOrNewer(solvaVo) ?
                R.layout.group_remove_ahcl_pump_instruction :
                R.layout.group_remove_pre_ahcl_pump_instruction;
        contentStub.setLayoutResource(mainContentLayout);
        contentStub.inflate();

        if (!SolvaVo.isAhclOrNewer(solvaVo)) {
            // For pre-AHCL pumps, the mobile name is added to the text for item 5.
            TextView mobileName = findViewById(R.id.check_old_pump_screen_removing_mobile_action_5);
            mobileName.setText(getString(R.string.BC_LABEL_MOBILE_REMOVING_ACTION5, getString(R.string.BC_LABEL_GENERALIZED_MOBILE_DEVICE_NAME)));
        }
    }

    @Override
    protected void configureViewElements(Bundle savedInstanceState) {
        setContentView(R.layout.activity_check_old_pump);
        // Must follow setContentView, because the presenter answers through showSolvaVo, which
        // needs the stub in place.
        presenter.loadSolvaVo();
        findViewById(R.id.check_old_pump_screen_next_button).setOnClickListener((view) -> presenter.onNextClicked());
    }

    @Override
    protected boolean hasInstructionsForUse() {
        return true;
    }

    @Override
    protected void injectDependencies(ActivityComponent component) {
        component.injectCheckOldPumpActivity(this);
    }
}
