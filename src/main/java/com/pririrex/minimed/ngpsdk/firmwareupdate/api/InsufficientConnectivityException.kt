package com.pririrex.minimed.ngpsdk.firmwareupdate.api

/**
 * The phone's connection does not allow the package work to start now.
 */
class InsufficientConnectivityException : Exception("Insufficient connectivity for the firmware update")
