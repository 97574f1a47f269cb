package instructions

/**
 * One row of an instruction list: its step label and its text.
 */
data class InstructionItem(val step: CharSequence, val text: CharSequence)
