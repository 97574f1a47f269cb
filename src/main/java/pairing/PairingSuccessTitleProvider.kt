/*
 * Builds the pairing success title by inserting the pump serial number into a localized resource
 * string.
 */
package pairing

import android.content.Context
import com.pririrex.diabetes.minimedmobile.us.R

class PairingSuccessTitleProvider(
    private val context: Context
){
    fun getTitle(pumpSerialNumber: String): CharSequence = context.getString(
        R.string.FOTA_LABEL_PUMP_PAIRED_SUCCESSFULLY_ANDROID,
        pumpSerialNumber
    )
}
