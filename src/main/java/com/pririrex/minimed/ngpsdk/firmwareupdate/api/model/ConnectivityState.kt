package com.pririrex.minimed.ngpsdk.firmwareupdate.api.model

/**
 * Whether the phone's connection allows the firmware package work to start.
 */
enum class ConnectivityState {
  READY,
  NO_CONNECTIVITY
}
