/*
 * Mutable holder pairing the pump's flag set with its interface generation, both starting empty or
 * UNKNOWN until they are assigned.
 */
package com.pririrex.minimed.data.pump.ble

import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddFlag

class SolvaVoAndFeatures(
    var iddFlags: Set<IddFlag> = setOf(),
    var solvaVo: SolvaVo = SolvaVo.UNKNOWN,
) {
    fun getSolvaVoOrThrowIfUnknown(): SolvaVo {
        val result = solvaVo
        if (result == SolvaVo.UNKNOWN) {
            // Callers that need a real generation fail fast here.
            throw UnknownSolvaVoException()
        }
        return result
    }
}
