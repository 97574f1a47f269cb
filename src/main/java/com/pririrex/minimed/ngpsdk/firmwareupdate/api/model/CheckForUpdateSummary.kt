package com.pririrex.minimed.ngpsdk.firmwareupdate.api.model

import com.pririrex.minimed.common.repository.Identity

/**
 * Enumeration for check for update summary result
 */
@Identity(uuid = "a2281064-ceb4-4cb1-9269-660ba32ec6b3")
enum class CheckForUpdateSummary {
  /**
   * No update is available
   */
  NOT_AVAILABLE,

  /**
   * Pump doesn't have prerequisites needed to install the update
   */
  AVAILABLE_PREREQS_NEEDED,

  /**
   * Pump can download update
   */
  AVAILABLE_FOR_DOWNLOAD,

  /**
   * Pump can apply downloaded update
   */
  AVAILABLE_FOR_INSTALLATION,

  /**
   * Update is already installed
   */
  AVAILABLE_ALREADY_INSTALLED;

  /**
   * Checks if we can proceed with the update at the current status, either downloading, or installing
   *
   * @return true if we can proceed with the update process for this per-pump status
   */
  fun canProceedWithUpdate(): Boolean =
    this in listOf(
      AVAILABLE_FOR_DOWNLOAD,
      AVAILABLE_FOR_INSTALLATION,
      AVAILABLE_ALREADY_INSTALLED
    )

  /**
   * Checks if the firmware package is already downloaded at the current status
   *
   * @return true if the pump already has the firmware package downloaded
   */
  val isAlreadyDownloaded: Boolean
    get() = this in listOf(AVAILABLE_FOR_INSTALLATION, AVAILABLE_ALREADY_INSTALLED)

  /**
   * Checks if the firmware update is already installed at the current status
   *
   * @return true if the firmware update is already installed
   */
  val isAlreadyInstalled: Boolean
    get() = this == AVAILABLE_ALREADY_INSTALLED

  /**
   * Checks if the pump is already updated at the current status
   *
   * @return true if the pump doesn't have any updates to be installed
   */
  val isPumpUpToDate: Boolean
    get() = this in listOf(NOT_AVAILABLE, AVAILABLE_PREREQS_NEEDED)
}
