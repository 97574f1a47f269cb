package instructions

/**
 * One row of the pump's pairing or unpairing instructions: its step label and its text.
 */
data class InstructionItem(val step: CharSequence, val text: CharSequence)
