/*
 * Supplies the unpair instruction texts for AHCL pumps to BaseInstructionSequences. It passes the
 * step and item view ids of the unpair-from-pump screen to the base class.
 */
package fota.di

import android.content.Context
import com.pririrex.diabetes.minimedmobile.us.R
import app.instructions.BaseInstructionSequences

class UnpairInstructionsPumpAhclProvider(
    private val context: Context
) : BaseInstructionSequences(
    context,
    R.id.text_view_unpair_from_pump_screen_instruction_step,
    R.id.text_view_unpair_from_pump_screen_instruction_item
) {
    /**
     * Four steps: the inherited titleSequence(), action 6 with the mobile_xxxxxx text filled in,
     * then the two unpair actions.
     */
    override fun buildSequences(): Array<CharSequence> {
        // Each call reads the strings from context again rather than caching them. The inner
        // getString result becomes the format argument of the pairing action text.
        return arrayOf(
            titleSequence(),
            context.getString(
                R.string.FOTA_LABEL_PAIRING_ACTION6,
                context.getString(R.string.mobile_xxxxxx)
            ),
            context.getString(R.string.FOTA_LABEL_UNPAIR_780_ACTION3),
            context.getString(R.string.FOTA_LABEL_UNPAIRING_ACTION7)
        )
    }
}
