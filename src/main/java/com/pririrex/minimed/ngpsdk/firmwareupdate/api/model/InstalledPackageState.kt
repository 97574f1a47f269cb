package com.pririrex.minimed.ngpsdk.firmwareupdate.api.model

/**
 * Progress of the package transfer to the pump.
 */
data class InstalledPackageState(
  val stage: Stage,
  val bytesTransferred: Long = 0,
  val totalBytes: Long = 0,
  /** Bytes per second, null while unknown. */
  val speed: Int? = null
) {

  enum class Stage {
    PREPARING,
    UPLOADING
  }

  /** Percent of the package transferred, 0 while the size is unknown. */
  fun percent(): Float = if (totalBytes > 0) bytesTransferred * 100f / totalBytes else 0f

  /** Seconds left at the current speed, null while the speed is unknown or zero. */
  fun remainingSeconds(): Int? =
    speed?.takeIf { it > 0 }?.let { ((totalBytes - bytesTransferred).coerceAtLeast(0) / it).toInt() }
}
