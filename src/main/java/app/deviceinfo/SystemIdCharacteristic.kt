/*
 * Returns a newly allocated eight-byte array on every read, whatever the client address.
 */
package app.deviceinfo

class SystemIdCharacteristic : AbstractGattCallback<ByteArray> () {
    override fun getValue(clientAddress: String): ByteArray? = ByteArray(8)

    companion object
}
