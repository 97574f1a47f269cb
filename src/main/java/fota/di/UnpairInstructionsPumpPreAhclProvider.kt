/*
 * Supplies the unpair instruction texts for pre-AHCL pumps and uses the same step and item view
 * ids as the AHCL provider. Unlike that provider, it has no title entry. It returns five strings,
 * and the last one has the mobile_xxxxxx text filled into the delete-mobile label.
 */
package fota.di

import android.content.Context
import com.pririrex.diabetes.minimedmobile.us.R
import app.instructions.BaseInstructionSequences

class UnpairInstructionsPumpPreAhclProvider(
    private val context: Context
) : BaseInstructionSequences(
    context,
    R.id.text_view_unpair_from_pump_screen_instruction_step,
    R.id.text_view_unpair_from_pump_screen_instruction_item
) {
    override fun buildSequences(): Array<CharSequence> {

        // The three pairing actions come first, followed by the unpair action.
        return arrayOf(
            context.getString(R.string.FOTA_LABEL_PAIRING_ACTION1),
            context.getString(R.string.FOTA_LABEL_PAIRING_ACTION2),
            context.getString(R.string.FOTA_LABEL_PAIRING_ACTION3),
            context.getString(R.string.FOTA_LABEL_UNPAIR_ACTION4),
            context.getString(
                R.string.FOTA_LABEL_PAIRING_SELECT_MOBILE_DELETE,
                context.getString(R.string.mobile_xxxxxx)
            )
        )
    }
}
