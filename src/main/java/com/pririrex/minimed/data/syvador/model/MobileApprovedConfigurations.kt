/*
 * List of app-version configurations plus the Date they were loaded, tagged with its own fixed
 * Identity uuid.
 */
package com.pririrex.minimed.data.syvador.model

import com.pririrex.minimed.common.repository.Identity
import java.util.Date

@Identity(uuid = "7cd0a5e9-4d5a-47c6-ac01-3ad6384b42ae")
data class MobileApprovedConfigurations(
    val appVersionConfigurations: List<AppVersionConfigurations>,
    val dateLoaded: Date
)
