/*
 * Request body confirming an update; Gson writes its version under the JSON key "version".
 */
package com.pririrex.minimed.fota.data.backend.model

import com.google.gson.annotations.SerializedName
import com.pririrex.minimed.common.DoNotObfuscate

@DoNotObfuscate
data class UserUpdateConfirmationBody(@SerializedName("version") val version: String)
