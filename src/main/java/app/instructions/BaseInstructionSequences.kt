package app.instructions

import android.content.Context
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import instructions.InstructionItem
import pairinginstructions.PairingInstructionsProvider

/**
 * Numbers the texts a subclass builds, one step per text, starting at 1. Texts built with
 * [stringSequence] or [titleSequence] carry the phone's device id.
 *
 * @param stepViewId the row view that shows the step label
 * @param itemViewId the row view that shows the step text
 */
abstract class BaseInstructionSequences(
    private val context: Context,
    @IdRes val stepViewId: Int,
    @IdRes val itemViewId: Int
) : PairingInstructionsProvider {

    private var deviceId: String = ""

    protected abstract fun buildSequences(): Array<CharSequence>

    /**
     * The string resource formatted with the device id.
     */
    protected fun stringSequence(@StringRes resId: Int): CharSequence = context.getString(resId, deviceId)

    /**
     * The device id itself, the name under which this phone shows on the pump.
     */
    protected fun titleSequence(): CharSequence = deviceId

    @Synchronized
    override fun getInstructions(deviceId: String?): List<InstructionItem> {
        this.deviceId = deviceId.orEmpty()
        return buildSequences().mapIndexed { index, text -> InstructionItem((index + 1).toString(), text) }
    }
}
