/*
 * Region and country of the signed-in user, tagged with a fixed Identity uuid.
 */
package com.pririrex.minimed.data.syvador.model

import com.pririrex.minimed.common.repository.Identity

@Identity(uuid = "a4d19008-b296-4f11-bfb6-604cda907969")
data class LoggedInUserRegion(
        val region: String,
        val country: String
)
