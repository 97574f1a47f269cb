/*
 * Title and body text of one notification, kept as plain strings.
 */
package com.pririrex.minimed.fota.data.notification

data class NotificationContent(
    val title: String,
    val body: String
)
