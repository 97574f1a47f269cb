package option

import com.pririrex.minimed.ui.fota.widget.option.OptionButton

/**
 * Keeps at most one of its option buttons checked: checking one unchecks the others. A button is
 * added once, however often it is passed in.
 */
class OptionSelector {

    private val buttons = LinkedHashSet<OptionButton>()

    fun addButton(button: OptionButton) {
        if (buttons.add(button)) {
            button.setOnCheckedChangeListener { checkedButton, isChecked ->
                if (isChecked) {
                    buttons.filter { it !== checkedButton && it.isChecked }.forEach { it.isChecked = false }
                }
            }
        }
    }
}
