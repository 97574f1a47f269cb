/*
 * Holds a passkey and a public key byte array, with EMPTY standing for unset values. Equality and
 * hashing compare the array's contents rather than its identity, so two instances with the same
 * passkey and equal bytes match.
 */
package authentication

import java.util.Arrays

class AuthenticationParameters(
    /**
     * Passkey needed to verify the connection, or -1 when not set.
     */
    val passkey: Long,
    val publicKey: ByteArray
) {

    /**
     * True only when both values are unset: the passkey is -1 and the array has zero length, as in
     * EMPTY.
     */
    fun isEmpty(): Boolean {
        return passkey == -1L && publicKey.isEmpty()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AuthenticationParameters) return false
        if (passkey != other.passkey) return false
        if (!publicKey.contentEquals(other.publicKey)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = passkey.hashCode()
        result = 31 * result + publicKey.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "AuthenticationParameters(passkey=$passkey, publicKey=${Arrays.toString(publicKey)})"
    }

    companion object {
        @JvmField
        val EMPTY = AuthenticationParameters(-1, ByteArray(0))
    }

}
