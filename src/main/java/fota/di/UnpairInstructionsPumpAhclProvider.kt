package fota.di

import android.content.Context
import com.pririrex.diabetes.minimedmobile.us.R
import instruction.InstructionProvider

class UnpairInstructionsPumpAhclProvider(
    private val context: Context
) : InstructionProvider(
    context,
    R.array.text_view_unpair_from_pump_screen_instruction_step,
    R.array.text_view_unpair_from_pump_screen_instruction_item
) {
    /**
     * Four steps: the inherited instructionHeader, action 6 with the mobile_xxxxxx text filled in,
     * then the two unpair actions.
     */
    override fun getInstructionSteps(): Array<CharSequence> {
        return arrayOf(
            instructionHeader,
            context.getString(
                R.string.FOTA_LABEL_PAIRING_ACTION6,
                context.getString(R.string.mobile_xxxxxx)
            ),
            context.getString(R.string.FOTA_LABEL_UNPAIR_780_ACTION3),
            context.getString(R.string.FOTA_LABEL_UNPAIRING_ACTION7)
        )
    }
}
