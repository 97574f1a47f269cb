/*
 * Holds a paired pump's serial number; both empty() and the default constructor give an empty
 * serial, which isEmpty() reports.
 */
package com.pririrex.minimed.bl.dataprovider.model

import app.text.TextUtils2

data class PairedPumpId(
        val serialNumber: String = "",
) {
    companion object {
        @JvmStatic
        fun empty(): PairedPumpId {
            return PairedPumpId("")
        }
    }

    fun isEmpty(): Boolean = TextUtils2.isNullOrEmpty(serialNumber)
}
