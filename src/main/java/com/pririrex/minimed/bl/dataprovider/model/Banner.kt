/*
 * Holds a banner and orders banners by the declaration order of their BannerType.
 */
package com.pririrex.minimed.bl.dataprovider.model

data class Banner @JvmOverloads constructor(
    val type: BannerType,
    val timeRemaining: Int,
    val timestampReceived: Long,
    val infinite: Boolean = false
) : Comparable<Banner> {

    constructor(type: BannerType) : this(type, 0, 0, true)

    /**
     * Only the type is compared, so two banners with the same type compare as 0 even when equals
     * finds them different.
     */
    override fun compareTo(other: Banner): Int {
        return this.type.ordinal - other.type.ordinal
    }
}
