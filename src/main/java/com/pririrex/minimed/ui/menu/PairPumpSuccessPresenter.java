/*
 * Presents the screen shown after a pump is paired. On bind it reads the associated pump id from
 * the base class's dataModel and shows its serial number; next then opens ConnectDevicesActivity.
 * The single subscription is held in a CompositeDisposable that unbind clears and destroy
 * disposes.
 */
package com.pririrex.minimed.ui.menu;

import android.content.Context;

import com.pririrex.minimed.bl.appsetup.LansaLiaManager;
import com.pririrex.minimed.bl.dataprovider.model.PairedPumpId;
import com.pririrex.minimed.bl.instruction.InstructionPage;
import com.pririrex.minimed.ui.base.BaseView;
import com.pririrex.minimed.ui.lansalia.AppSetupPresenterBase;

import io.reactivex.disposables.CompositeDisposable;

public class PairPumpSuccessPresenter extends AppSetupPresenterBase<PairPumpSuccessPresenter.PairPumpSuccessView> {
    @Override
    public String getAssociatedScreenId() {
        return "PAIR_PUMP_SUCCESS";
    }

    @Override
    protected InstructionPage getInstructionPage() {
        return InstructionPage.TOPICA_115614013730_PAGE;
    }

    interface PairPumpSuccessView extends BaseView {
        void setPumpSerialNumber(String serialNumber);
    }

    private final CompositeDisposable disposables = new CompositeDisposable();

    PairPumpSuccessPresenter(Context context, LansaLiaManager lansaLiaManager) {
        // Unlike the other pairing screens in this package, passes false as the last
        // base-constructor argument.
        super(context, lansaLiaManager, null, false);
    }

    @Override
    public void bind(final PairPumpSuccessView view) {
        super.bind(view);

        // If getAssociatedPumpId completes without a value, defaultIfEmpty emits an empty string,
        // so setPumpSerialNumber is still called. The subscriber is the view passed to this bind,
        // not one reached through applyToView.
        disposables.add(dataModel.getAssociatedPumpId()
                .map(PairedPumpId::getSerialNumber)
                .defaultIfEmpty("")
                .subscribe(view::setPumpSerialNumber));
    }

    void onNextClicked() {
        applyToView(PairPumpSuccessPresenter::navigateToConnectDevices);
    }

    private static void navigateToConnectDevices(final PairPumpSuccessView view) {
        view.startActivity(ConnectDevicesActivity.class, true);
    }

    @Override
    public void destroy() {
        super.destroy();
        disposables.dispose();
    }

    @Override
    public void unbind() {
        super.unbind();
        disposables.clear();
    }
}
