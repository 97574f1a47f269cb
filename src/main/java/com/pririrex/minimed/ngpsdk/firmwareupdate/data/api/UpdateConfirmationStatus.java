package com.pririrex.minimed.ngpsdk.firmwareupdate.data.api;

import com.pririrex.minimed.common.repository.Identity;

/**
 * This class describes potential statuses of device update confirmation.
 */
@Identity(uuid = "aa5354c8-6363-4431-a081-521520ff04cd")
public enum UpdateConfirmationStatus {
  /**
   * The only success value; every other constant names a reason the pump did not confirm the
   * update.
   */
  CONFIRMED,

  /**
   * Update was rejected by user.
   */
  USER_CANCELLED,

  /**
   * Pump battery charge is not enough to perform update.
   */
  BATTERY_LEVEL_INSUFFICIENT,

  /**
   * Pump battery backup charge is not enough to perform update.
   */
  BACKUP_BATTERY_LEVEL_INSUFFICIENT,

  /**
   * Update failed because of unacknowledged alarm.
   */
  UNACKNOWLEDGED_ALARM,

  /**
   * Update failed because of bolus is in progress on the device.
   */
  BOLUS_IN_PROGRESS,

  /**
   * P-LGM mode is suspended.
   */
  PLGM_SUSPENDED,

  /**
   * Block Mode is enabled on pump.
   */
  BLOCK_MODE_ENABLED,

  /**
   * FOTA not possible.
   */
  FOTA_NOT_POSSIBLE,

  /**
   * Application confirmation failed with some different error.
   */
  UNDEFINED_ERROR
}
