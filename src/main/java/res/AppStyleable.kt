package res

import com.pririrex.diabetes.minimedmobile.us.R

/**
 * The attribute sets the update screens' widgets read in their constructors. The index each widget
 * reads follows the attribute order of its declare-styleable in res/values/attrs_fota.xml.
 */
object AppStyleable {
    @JvmField
    val TextWithIconView: IntArray = R.styleable.TextWithIconView

    @JvmField
    val StatefulContainer: IntArray = R.styleable.StatefulContainer

    @JvmField
    val PumpScreenView: IntArray = R.styleable.PumpScreenView

    @JvmField
    val OptionVirtualLayout: IntArray = R.styleable.OptionVirtualLayout
}
