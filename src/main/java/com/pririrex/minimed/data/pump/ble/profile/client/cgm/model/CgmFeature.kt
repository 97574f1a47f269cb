/*
 * Feature record that keeps its raw features, type and sample location ints private. It exposes
 * them only as decoded enums, recomputed on every access.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.cgm.model

import com.pririrex.minimed.common.DoNotObfuscate
import com.pririrex.minimed.common.repository.Identity
import app.ble.util.FlagUtils

private const val NO_FEATURES_FLAGS = 0
private const val NO_CGM_TYPE = -1
private const val NO_CGM_SAMPLE_LOCATION = -1

@DoNotObfuscate
@Identity(uuid = "882e9f84-d7fb-4ce6-8ad3-faabdf16836d")
data class CgmFeature(
    private val features: Int,
    private val type: Int,
    private val sampleLocation: Int
) {

    val cgmFeatures: Set<CgmFeatures>
        get() = FlagUtils.filterByIntMask(features, CgmFeatures.values())

    /**
     * Null is the fallback passed to findByIntValue, so callers must handle a missing type.
     */
    val cgmType: CgmType?
        get() = FlagUtils.findByIntValue(type, CgmType.values(), null)

    val cgmSampleLocation: CgmSampleLocation?
        get() = FlagUtils.findByIntValue(
            sampleLocation,
            CgmSampleLocation.values(),
            null
        )

    companion object {
        // EMPTY uses zero feature flags and -1 for both type and sample location.
        @JvmField
        val EMPTY = CgmFeature(
            NO_FEATURES_FLAGS,
            NO_CGM_TYPE,
            NO_CGM_SAMPLE_LOCATION
        )
    }
}
