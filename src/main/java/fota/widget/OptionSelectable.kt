/*
 * Contract for setting the selected state of a view that also implements FotaOptionCheckable.
 */
package fota.widget

import android.view.View
import com.pririrex.minimed.ui.fota.widget.option.FotaOptionCheckable

interface OptionSelectable {
    fun <T> setSelected(view: T, selected: Boolean)
        where T : View, T : FotaOptionCheckable
}
