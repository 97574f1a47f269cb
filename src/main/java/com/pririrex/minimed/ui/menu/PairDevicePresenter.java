/*
 * Drives the pairing screen, which shows which pump is paired and a device serial number. On bind
 * it subscribes to two streams: paired-pump-id updates and the serial source. Each emission is
 * passed to the bound view through applyToView. Both subscriptions live in one
 * CompositeDisposable. Unbind clears it so a later bind can add fresh ones, while destroy disposes
 * it for good. A delete-pump click opens DeleteCurrentPumpActivity.
 */
package com.pririrex.minimed.ui.menu;

import android.content.Context;

import com.pririrex.diabetes.minimedmobile.us.R;
import com.pririrex.minimed.bl.appsetup.LansaLiaManager;
import com.pririrex.minimed.bl.dataprovider.PumpDataSource;
import com.pririrex.minimed.bl.dataprovider.model.PairedPumpId;
import com.pririrex.minimed.bl.instruction.InstructionPage;
import com.pririrex.minimed.ui.base.BaseView;
import com.pririrex.minimed.ui.lansalia.AppSetupPresenterBase;

import app.device.DeviceIdSource;

import io.reactivex.disposables.CompositeDisposable;

import rx.RxTransformers;

public class PairDevicePresenter extends AppSetupPresenterBase<PairDevicePresenter.PairDeviceView> {
    private final PumpDataSource dataProvider;
    private final DeviceIdSource pumpSerialSource;

    /**
     * Shared by both subscriptions. clear() in unbind leaves the container reusable for the next
     * bind. After dispose() in destroy, any later add disposes its argument at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    PairDevicePresenter(
            Context context,
            LansaLiaManager lansaLiaManager,
            DeviceIdSource pumpSerialSource,
            PumpDataSource dataProvider) {
        super(context, lansaLiaManager, null, true);
        this.pumpSerialSource = pumpSerialSource;
        this.dataProvider = dataProvider;
    }

    @Override
    public void bind(final PairDeviceView view) {
        super.bind(view);
        // Each bind adds two new subscriptions. The clear in unbind is what keeps repeated bind
        // calls from stacking duplicate subscribers.
        disposables.add(
                dataProvider.getPairedPumpIdUpdates()
                        .compose(RxTransformers.streamTransformer())
                        .subscribe(this::onPumpIdReceived));

        disposables.add(pumpSerialSource.observeValue()
                .compose(RxTransformers.valueTransformer())
                .subscribe(this::onSerialNumberReceived));
    }

    @Override
    public String getAssociatedScreenId() {
        return "PAIR_DEVICE";
    }

    @Override
    protected InstructionPage getInstructionPage() {
        return InstructionPage.TOPICA_11540133274_PAGE;
    }

    private void showPairedPump(final PairedPumpId pairedPump, final PairDeviceView view) {
        showPairedPumpLabel(view, pairedPump);
    }

    /**
     * Declared with throws Exception to match the RxJava Consumer signature, so it can be passed
     * as a method reference to subscribe.
     */
    private void onPumpIdReceived(final PairedPumpId pairedPump) throws Exception {
        applyToView(view -> showPairedPump(pairedPump, view));
    }

    private void onSerialNumberReceived(final String serialNumber) throws Exception {
        applyToView(view -> displaySerialNumber(serialNumber, view));
    }

    void onDeleteCurrentPumpClicked() {
        applyToView(PairDevicePresenter::navigateToDeleteCurrentPump);
    }

    private static void navigateToDeleteCurrentPump(final PairDeviceView view) {
        view.startActivity(DeleteCurrentPumpActivity.class);
    }

    private static void displaySerialNumber(final String serialNumber, final PairDeviceView view) {
        view.setSerialNumberText(serialNumber);
    }

    private void showPairedPumpLabel(PairDeviceView view, PairedPumpId pairedPump) {
        // An empty PairedPumpId shows the not-paired text with the label inactive. Otherwise the
        // pump's serial number is formatted into the paired-pump string and the label is marked
        // active.
        if (pairedPump.isEmpty()) {
            view.setPumpLabel(getString(R.string.BC_LABEL_PUMP_NOT_PAIRED), false);
        } else {
            view.setPumpLabel(getString(R.string.BC_LABEL_PAIRED_PUMP, pairedPump.getSerialNumber()), true);
        }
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

    /**
     * Implemented by the screen. In setPumpLabel, the active flag is true only when a pump is
     * paired.
     */
    interface PairDeviceView extends BaseView {
        void setPumpLabel(String label, boolean active);

        void setSerialNumberText(String serialNumber);
    }
}
