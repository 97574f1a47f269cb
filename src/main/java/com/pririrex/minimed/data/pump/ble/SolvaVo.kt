/*
 * Maps a pump's integer product version to a known interface generation by decoding its bit fields
 * and matching only the major and minor parts. The subMinor part is decoded but ignored, and any
 * unmatched pair falls back to UNKNOWN.
 */
package com.pririrex.minimed.data.pump.ble

enum class SolvaVo(val majorInterfaceVersion: Int, val minorInterfaceVersion: Int) {
    /**
     * The -1 values can never equal a decoded field, because the masks always yield zero or more.
     */
    UNKNOWN(-1, -1),
    PRE_AHCL(1,0),
    AHCL(1,1),
    SYNERGY(1,2);

    /** Interface version decoded from a product version: major in bits 8-15, minor in bits 4-7
     * and subMinor in bits 0-3. */
    private data class InterfaceVersion(val major: Int,
                                        val minor: Int,
                                        val subMinor: Int)

    companion object {
        private fun productVersionToInterfaceVersion(productVersionInt: Int): InterfaceVersion {
            // Example: 0x0112 gives major 1, minor 1 and subMinor 2, which fromProductVersion maps
            // to AHCL.
            return InterfaceVersion((productVersionInt shr 8) and 0xFF, (productVersionInt shr 4) and 0xF, (productVersionInt) and 0xF)
        }

        @JvmStatic
        fun fromProductVersion(productVersionInt: Int): SolvaVo {
            val receivedInterfaceVersion = productVersionToInterfaceVersion(productVersionInt)
            return when {
                receivedInterfaceVersion.major == PRE_AHCL.majorInterfaceVersion &&
                        receivedInterfaceVersion.minor == PRE_AHCL.minorInterfaceVersion -> PRE_AHCL
                receivedInterfaceVersion.major == AHCL.majorInterfaceVersion &&
                        receivedInterfaceVersion.minor == AHCL.minorInterfaceVersion -> AHCL
                receivedInterfaceVersion.major == SYNERGY.majorInterfaceVersion &&
                        receivedInterfaceVersion.minor == SYNERGY.minorInterfaceVersion -> SYNERGY
                else -> UNKNOWN
            }
        }

        @JvmStatic
        fun isAhclOrNewer(solvaVo: SolvaVo?): Boolean {
            // Null, UNKNOWN and PRE_AHCL all give false.
            return solvaVo != null && (solvaVo == AHCL || solvaVo == SYNERGY)
        }
    }
}
