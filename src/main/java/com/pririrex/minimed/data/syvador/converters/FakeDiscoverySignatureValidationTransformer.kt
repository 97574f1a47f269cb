/*
 * Subclass whose apply returns the response untouched. It skips the header lookup, key parsing and
 * logging, so the key passed to the parent is never read.
 */
package com.pririrex.minimed.data.syvador.converters

import com.ca.mas.foundation.MASResponse

import crypto2.DigestProvider
import crypto2.KeyManager

import java.util.Base64

/**
 * Signature validation that accepts every response without checking it.
 */
internal class FakeDiscoverySignatureValidationTransformer(
    base64Decoder: Base64.Decoder,
    keyFactory: KeyManager,
    signatureFactory: DigestProvider,
) : DiscoverySignatureValidationTransformer("", base64Decoder, keyFactory, signatureFactory) {

    /**
     * Never throws, so downstream steps always see the original response.
     */
    override fun apply(response: MASResponse<*>): MASResponse<*> {
        return response
    }
}
