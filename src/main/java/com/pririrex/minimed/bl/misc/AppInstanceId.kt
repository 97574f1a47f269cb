package com.pririrex.minimed.bl.misc

import com.pririrex.minimed.common.repository.Identity

/**
 * Identifies the application instance.
 *
 * This class is immutable.
 */
@Identity(uuid = "f7273f73-d47a-4329-bc45-36d5a02e677c")
data class AppInstanceId(val data: String)
