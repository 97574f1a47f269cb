/*
 * Returns a newly allocated zero-length array on every read, whatever the client address.
 */
package app.deviceinfo

class RegulatoryCharacteristic : AbstractGattCallback<ByteArray> () {
    override fun getValue(clientAddress: String): ByteArray? = ByteArray(0)

    companion object
}
