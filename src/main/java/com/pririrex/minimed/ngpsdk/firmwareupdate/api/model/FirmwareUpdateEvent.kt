package com.pririrex.minimed.ngpsdk.firmwareupdate.api.model

/**
 * One step of the check for update: the stages while it runs, then COMPLETED with its result.
 */
data class FirmwareUpdateEvent(
  val checkForUpdateResult: UpdateCheckResult?,
  val eventType: EventType
) {

  enum class EventType {
    CHECKING_AVAILABILITY,
    CHECKING_UPDATE_STATUS,
    VERIFYING,
    COMPLETED
  }

  fun getDescription(): String = "$eventType: ${checkForUpdateResult?.checkForUpdateSummary}"
}

/**
 * The result of a finished check for update.
 */
data class UpdateCheckResult(
  val checkForUpdateSummary: CheckForUpdateSummary,
  val timeOfFinishedCheck: Long,
  val deviceTokenUpdateInfo: FirmwareUpdateInfo? = null
)
