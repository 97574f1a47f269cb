package com.pririrex.minimed.ngpsdk.firmwareupdate.api.model

import com.pririrex.minimed.common.repository.Identity
import com.pririrex.minimed.ngpsdk.firmwareupdate.data.api.UpdateConfirmationStatus

/**
 * Provides a stage within the procedure and a [status].
 *
 * @property stage the stage within the procedure
 * @property status the update confirmation status, can be absent
 */
data class ConfirmUpdateEvent(val stage: Stage, val status: UpdateConfirmationStatus? = null) {

  /**
   * A stage can be reported on its own, because the event's status defaults to null when none is
   * given.
   */
  @Identity(uuid = "43dbc2a1-edce-4463-8590-d9b1865122f4")
  enum class Stage {
    PUMP_INTERNAL_CHECK,
    USER_CONFIRMATION,
    COMPLETED
  }
}
