/*
 * Binds one instruction row. bind finds the instruction TextView and its step TextView beneath the
 * given LinearLayout and throws, naming the id, if either is missing.
 */
package ui.fota.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pririrex.diabetes.minimedmobile.us.R;

public final class PumpPairingInstructionItemBinding implements ViewBinding {
    private final LinearLayout root;

    public final TextView instructionText;
    public final TextView instructionStepText;

    private PumpPairingInstructionItemBinding(LinearLayout root, TextView instructionText,
            TextView instructionStepText) {
        this.root = root;
        this.instructionText = instructionText;
        this.instructionStepText = instructionStepText;
    }

    public static PumpPairingInstructionItemBinding bind(View view) {
        // The instruction text is looked up before the step text, so when both are missing the
        // message names only the instruction id.
        int i = R.id.text_view_pump_pairing_instructions_screen_instruction_item;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            i = R.id.text_view_pump_pairing_instructions_screen_instruction_item_step;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView2 != null) {
                // The first argument fills instructionText and the second fills
                // instructionStepText. Both are TextView, so order alone keeps them apart.
                return new PumpPairingInstructionItemBinding((LinearLayout) view, textView, textView2);
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
