/*
 * Plain enum of five trigger kinds, with no fields or behaviour.
 */
package com.pririrex.minimed.bl.backend.model

enum class PeriodicTrigger {
    SG_MEASUREMENT,
    ACTIVE_NOTIFICATION,
    NOTIFICATION_CLEAR,
    SYSTEM_STATUS_MESSAGE,
    PERIODIC_UPDATE
}
