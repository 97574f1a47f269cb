/*
 * Radio button that reports each real change of its checked state to an OptionSelectable listener,
 * which a parent group registers to coordinate its options.
 */
package com.pririrex.minimed.ui.fota.widget.option

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton
import fota.widget.OptionSelectable

class OptionButton : AppCompatRadioButton, FotaOptionCheckable {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    private var optionListener: OptionSelectable? = null

    override fun setChecked(checked: Boolean) {
        // The equality guard means the listener only hears actual transitions, so a group
        // unchecking an already unchecked button causes no callback.
        if (isChecked != checked) {
            super.setChecked(checked)
            optionListener?.setSelected(this, checked)
        }
    }

    override fun setOnOptionCheckedChangeListener(listener: OptionSelectable?) {
        optionListener = listener
    }
}
