/*
 * Supplies the seven steps of the full pump-pairing instruction list to BaseInstructionSequences,
 * together with the step and item text view ids. Steps one to five and step seven are plain
 * strings, while step six goes through stringSequence, as the quick list's ACTION6 entry also
 * does.
 */
package app.pairing2

import android.content.Context
import app.instructions.BaseInstructionSequences
import com.pririrex.diabetes.minimedmobile.us.R

class PumpPairingFullInstructions(
    private val context: Context
) : BaseInstructionSequences(
    context,
    R.id.text_view_pump_pairing_instructions_screen_instruction_step,
    R.id.text_view_pump_pairing_instructions_screen_instruction_item
) {

    override fun buildSequences(): Array<CharSequence> {
        return arrayOf(
            context.getString(R.string.FOTA_LABEL_PAIRING_ACTION1),
            context.getString(R.string.FOTA_LABEL_PAIRING_ACTION2),
            context.getString(R.string.FOTA_LABEL_PAIRING_ACTION3),
            context.getString(R.string.FOTA_LABEL_PAIRING_ACTION4),
            context.getString(R.string.FOTA_LABEL_PAIRING_ACTION5),
            stringSequence(R.string.FOTA_LABEL_PAIRING_ACTION6),
            context.getString(R.string.FOTA_LABEL_PAIRING_ACTION7)
        )
    }

}
