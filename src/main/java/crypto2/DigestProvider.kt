/*
 * Creates a new SHA-256 digest or SHA-256-with-RSA signature object on each call; the class is
 * open so subclasses can supply others.
 */
package crypto2

import java.security.MessageDigest
import java.security.Signature

open class DigestProvider {

    open fun createSha256Digest(): MessageDigest
    {
        return MessageDigest.getInstance("SHA-256")
    }

    open fun createSha256RsaSignature(): Signature
    {
        return Signature.getInstance("SHA256withRSA")
    }
}
