/*
 * Shared base for pump-pairing screens. configureViewElements picks the layout from the
 * presenter's SolvaVo, fills icon text when isAhclOrNewer holds, and wires the diagnostic-logs
 * button. Permission requests and results pass through one request code, and setDeviceName fills
 * an instruction line. The presenter must exist before configureViewElements, since the layout
 * choice reads it.
 */
package com.pririrex.minimed.ui.lansalia;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;

import com.pririrex.diabetes.minimedmobile.us.R;
import com.pririrex.minimed.bl.pump.SolvaVo;
import com.pririrex.minimed.ui.widget.ButtonEx;
import com.pririrex.minimed.ui.widget.TextViewEx;

import java.util.List;
import java.util.Objects;

public abstract class PairPumpActivityBase<P extends PairPumpPresenterBase> extends LansaLiaActivityBase<P> implements PairPumpPresenterBase.View {

    /**
     * Tags permission requests made here; results with any other code still reach super but not
     * the presenter.
     */
    private static final int PERMISSIONS_REQ_CODE = 0x297;
    private TextViewEx instructionWithDeviceNameTextView;

    @Override
    protected void configureViewElements(Bundle savedInstanceState) {
        setContentView(getLayoutId());

        // Kept in a field because setDeviceName writes to it later, so setDeviceName needs
        // configureViewElements to have run first.
        instructionWithDeviceNameTextView = findViewById(R.id.pair_pump_screen_pairing_action_select);

        // Same test as getLayoutId, so the extra text view is only looked up when the layout
        // containing it was inflated.
        if (SolvaVo.isAhclOrNewer(getSelectedSolvaVo())) {
            Drawable drawable = Objects.requireNonNull(
                    androidx.core.content.ContextCompat.getDrawable(this, R.drawable.paired_devices_780));
            SpannableString iconFormattedMessage = getTextWithIcon(drawable,  getText(R.string.BC_LABEL_PAIRING_AHCL_ACTION1), "%s");
            TextViewEx textView = findViewById(R.id.pair_pump_ahcl_screen_pairing_action_1);
            textView.setText(iconFormattedMessage);
        }

        ButtonEx diagnosticLogsButton = findViewById(R.id.pair_pump_screen_diagnostic_logs_button);
        diagnosticLogsButton.setOnClickListener(view -> presenter.onDiagnosticLogsClicked());
    }

    protected int getLayoutId(){
        return SolvaVo.isAhclOrNewer(getSelectedSolvaVo()) ?
                R.layout.activity_pair_pump_ahcl : R.layout.activity_pair_pump;
    }

    protected SolvaVo getSelectedSolvaVo() {
        return presenter.getSolvaVo();
    }

    @Override
    public void requestPermissions(List<String> permissions) {
        // An empty list yields an empty array; the fixed code lets onRequestPermissionsResult
        // recognise the reply.
        requestPermissions(permissions.toArray(new String[0]), PERMISSIONS_REQ_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (PERMISSIONS_REQ_CODE == requestCode) {
            presenter.onRequestPermissionResult(grantResults);
        }
    }

    public void changeSolvaVo(SolvaVo type) {
        // Writes the presenter's data model directly; the layout already chosen is not
        // re-evaluated here.
        presenter.dataModel.setSolvaVo(type);
    }

    @Override
    public void setDeviceName(String deviceName) {
        String actionText = getString(R.string.BC_LABEL_PAIRING_ACTION6, deviceName);
        instructionWithDeviceNameTextView.setText(actionText);
    }

    @Override
    protected boolean hasInstructionsForUse() {
        return true;
    }
}
