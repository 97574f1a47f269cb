package app.association

/**
 * Bluetooth address type. It is used to store the pump address and to extract the OUI part of it.
 *
 * @param address Bluetooth address as a Long
 */
internal data class BluetoothAddress(val address: Long) {
    /**
     * Unique part of bluetooth address which is OUI.
     */
    val oui: Int
        get() = (address ushr 24 and 0xFFFFFF).toInt()

    /**
     * Expects six colon-separated hex parts, most significant first; null, empty or non-hex parts
     * all end as IllegalArgumentException.
     */
    companion object Factory {
        /**
         * Parse a string address into [BluetoothAddress] object.
         *
         * @param address string BT address, e.g. 00:11:22:33:44:55
         * @return [BluetoothAddress] object
         */
        @Throws(IllegalArgumentException::class)
        internal fun parseAddress(address: String?): BluetoothAddress {
            if (address == null) throw IllegalArgumentException("Address string can't be null")
            var result: Long = 0
            val addressSplit = address.split(":")
            require(addressSplit.size == 6) { "Address string is not valid: $address" }
            var shift = 48
            for (addressPart in addressSplit) {
                // Shift drops before use, so parts land at bits 40 down to 0: "00:11:22:33:44:55"
                // gives 0x001122334455, whose oui is 0x001122.
                shift -= 8
                try {
                    result = result or (((addressPart.toLong(16) and 0xFF).toLong()) shl shift)
                } catch (e: NumberFormatException) {
                    throw IllegalArgumentException("Address string is not valid: $address")
                }
            }
            return BluetoothAddress(result)
        }
    }
}
