/*
 * Holds app configs keyed by a country string plus a per-region config, both nullable, on a class
 * that carries an Identity annotation with a fixed uuid.
 */
package com.pririrex.minimed.data.syvador.model

import com.pririrex.minimed.common.repository.Identity

@Identity(uuid = "3275092b-d4ff-4507-bb48-5add2963475c")
data class DiscoverySupportedCountries(
    val appConfigPerCountry: Map<String, AppConfigPerCountry>?,
    val appConfigPerRegion: DiscoveryAppConfigPerRegion?
)
