/*
 * Supplies a four-entry short pairing list to BaseInstructionSequences, using the same text view
 * ids as the full list. The entries are a titleSequence entry, the pair-new-device step, ACTION6
 * through stringSequence as in the full list, and the confirm step.
 */
package app.pairing2

import android.content.Context
import app.instructions.BaseInstructionSequences
import com.pririrex.diabetes.minimedmobile.us.R

class PumpPairingQuickInstructions(
    private val context: Context
) : BaseInstructionSequences(
    context,
    R.id.text_view_pump_pairing_instructions_screen_instruction_step,
    R.id.text_view_pump_pairing_instructions_screen_instruction_item
) {

    override fun buildSequences(): Array<CharSequence> {
        return arrayOf(
            titleSequence(),
            context.getString(R.string.FOTA_LABEL_SELECT_PAIR_NEW_DEVICE),
            stringSequence(R.string.FOTA_LABEL_PAIRING_ACTION6),
            context.getString(R.string.FOTA_LABEL_PAIRING_SELECT_CONFIRM)
        )
    }

}
