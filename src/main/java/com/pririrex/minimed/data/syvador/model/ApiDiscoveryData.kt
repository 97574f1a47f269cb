package com.pririrex.minimed.data.syvador.model

import com.pririrex.minimed.common.repository.Identity

/**
 * The stored discovery answer.
 */
@Identity(uuid = "5d0f3c62-8a51-4c1e-9b7d-2f6e4a90c3b8")
data class ApiDiscoveryData(
    val apiDiscovery: ApiDiscovery
)
