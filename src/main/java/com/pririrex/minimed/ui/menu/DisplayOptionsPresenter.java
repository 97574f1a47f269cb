/*
 * Presents the carbohydrate unit display setting. It holds the current CarbUnit and replaces it
 * with the stored one once a view is bound. It pushes the exchanges flag and a sample converted
 * amount to the view. When the switch changes, it writes the unit back through dataModel and
 * queues a popup. Every view update goes through refreshView, which hands updateView to postToView
 * instead of calling the view directly.
 */
package com.pririrex.minimed.ui.menu;

import android.annotation.SuppressLint;
import android.content.Context;

import com.pririrex.minimed.bl.appsetup.LansaLiaManager;
import com.pririrex.minimed.bl.dataprovider.model.CarbUnit;
import com.pririrex.minimed.bl.instruction.InstructionPage;
import com.pririrex.minimed.ui.base.BaseView;
import com.pririrex.minimed.ui.base.BleConnectDialogModel;
import com.pririrex.minimed.ui.base.PopupType;
import com.pririrex.minimed.ui.lansalia.AppSetupPresenterBase;
import com.pririrex.minimed.ui.util.CarbConverter;

public class DisplayOptionsPresenter extends AppSetupPresenterBase<DisplayOptionsPresenter.DisplayOptionsView> {

    /**
     * Starts as CarbUnit.DEFAULT until the load started in bind delivers. setExchangesCarbUnits
     * changes this same object in place before it is saved.
     */
    private CarbUnit carbUnit;
    private final CarbConverter unitConverter;

    /**
     * Sole constructor.
     */
    DisplayOptionsPresenter(Context context,
                            LansaLiaManager lansaLiaManager,
                            CarbConverter carbConverter) {
        super(context, lansaLiaManager, null, true);
        carbUnit = CarbUnit.DEFAULT;
        unitConverter = carbConverter;

        // No view has been passed to bind yet at construction, so the first refresh also goes
        // through postToView.
        refreshView();
    }

    private void setCarbUnit(CarbUnit value) throws Exception {
        carbUnit = value;
        refreshView();
    }

    private void updateView(DisplayOptionsView view) {
        view.setExchangeSwitch(carbUnit.getExchangesCarbUnits());
        // The fixed amount 50 is converted with the current exchanges flag, so the text shows a
        // sample in the chosen unit.
        view.showUnitText(unitConverter.convert(50f, carbUnit.getExchangesCarbUnits()));
    }

    private void saveCarbUnit() {
        this.dataModel.saveCarbUnit(carbUnit).subscribe();
    }

    private void refreshView() {
        postToView(this::updateView);
    }

    @SuppressLint("CheckResult")
    @Override
    public void bind(DisplayOptionsView view) {
        super.bind(view);

        // The returned subscription is not kept, which is why CheckResult is suppressed. The
        // stored unit then replaces the default and refreshes the view.
        this.dataModel.getCarbUnitOnce().subscribe(this::setCarbUnit);
    }

    void setExchangesCarbUnits(boolean exchangesCarbUnits) {
        // An unchanged state returns early, so repeated events with the same value cause no save
        // and no popup.
        if (carbUnit.getExchangesCarbUnits() == exchangesCarbUnits) {
            return;
        }
        // The order is: change the held unit, redraw, persist it, then queue the CARB_UNIT_CHANGED
        // popup.
        carbUnit.setExchangesCarbUnits(exchangesCarbUnits);
        refreshView();
        saveCarbUnit();
        queueDialog(BleConnectDialogModel.forType(PopupType.CARB_UNIT_CHANGED), null, null);
    }

    @Override
    public String getAssociatedScreenId() {
        return "DISPLAY_OPTIONS";
    }

    @Override
    protected InstructionPage getInstructionPage() {
        return InstructionPage.DISPLAY_OPTIONS;
    }

    interface DisplayOptionsView extends BaseView {

        void showUnitText(String text);

        void setExchangeSwitch(boolean active);
    }
}
