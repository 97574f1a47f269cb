/*
 * Holds a three-part interface version unpacked from a single integer, with a range check and a
 * compatibility test.
 */
package app.version2

data class InterfaceVersion(
    @JvmField val major: Int,
    @JvmField val minor: Int,
    @JvmField val subMinor: Int
) {

    /**
     * The packed nibbles can hold up to 15, but this accepts only 0..9 for minor and subMinor and
     * 0..99 for major.
     */
    fun isValid(): Boolean =
        major in 0..99 &&
            minor in 0..9 &&
            subMinor in 0..9

    /**
     * fromInt(0x0123) gives major 1, minor 2, subMinor 3. Bits above 15 are dropped, and major can
     * decode up to 255.
     */
    companion object {
        // Packed layout: major in bits 8-15, minor in bits 4-7, subMinor in bits 0-3
        @JvmStatic
        fun fromInt(value: Int): InterfaceVersion =
            InterfaceVersion(
                major = (value shr 8) and 0xFF,
                minor = (value shr 4) and 0xF,
                subMinor = value and 0xF
            )

        /**
         * subMinor and validity are both ignored, so 1.2.0 and 1.2.9 count as compatible.
         */
        @JvmStatic
        fun isCompatible(first: InterfaceVersion, second: InterfaceVersion) =
            first.major == second.major && first.minor == second.minor
    }
}
