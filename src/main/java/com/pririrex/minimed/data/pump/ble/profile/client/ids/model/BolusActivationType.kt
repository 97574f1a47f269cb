package com.pririrex.minimed.data.pump.ble.profile.client.ids.model

import app.ble.util.ValueEnum
/** Bolus activation type. */
enum class BolusActivationType(override val value: Int) : ValueEnum<Int> {
  /** Undetermined. */
  UNDETERMINED(0x0F),
  /** Manual bolus. */
  MANUAL_BOLUS(0x33),
  /** Recommended bolus. */
  RECOMMENDED_BOLUS(0x3C),
  /** Manually changed recommended bolus. */
  MANUALLY_CHANGED_RECOMMENDED_BOLUS(0x55),
  /** Commanded bolus. */
  COMMANDED_BOLUS(0x5A)
}
