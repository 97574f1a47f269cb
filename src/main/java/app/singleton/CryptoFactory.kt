/*
 * Supplies new SHA-256 digest and SHA256withRSA signature objects; open methods let subclasses
 * substitute others.
 */
package app.singleton

import java.security.MessageDigest
import java.security.Signature

open class CryptoFactory {
    open fun createDigest(): MessageDigest = MessageDigest.getInstance("SHA-256")
    open fun createSignature(): Signature = Signature.getInstance("SHA256withRSA")
}
