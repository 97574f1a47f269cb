/*
 * Returns a newly allocated seven-byte array on every read, whatever the client address.
 */
package app.deviceinfo

class PnpIdCharacteristic : AbstractGattCallback<ByteArray>() {
    override fun getValue(clientAddress: String): ByteArray? = ByteArray(7)

    companion object
}
