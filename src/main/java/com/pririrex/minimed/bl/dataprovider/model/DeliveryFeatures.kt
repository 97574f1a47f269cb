/*
 * Describes a pump's delivery capabilities: insulin concentration, reservoir size, glucose display
 * unit and flags for loop and sensor features.
 */
package com.pririrex.minimed.bl.dataprovider.model

data class DeliveryFeatures(
    val insulinConcentration: Float = 0f,
    val reservoirSize: Float = 0f,
    val lgsSupported: Boolean = false,
    val plgmSupported: Boolean = false,
    val closedLoopSupported: Boolean = false,
    val isShowingGlucoseInMmolPerLiter: Boolean = false,
    val isSensorCalibrationStatusIconSupported: Boolean = false,
    val isTwoCalibrationsOneDaySupported: Boolean = false,
    val isTimeOfSensorExpirationSupported: Boolean = false,
    val isSensorWarmUpTimeRemainingSupported: Boolean = false
) {

    companion object {

        /**
         * Every field has a default of zero or false, so DEFAULT has zero sizes and every feature
         * flag off.
         */
        @JvmField
        val DEFAULT = DeliveryFeatures()
    }
}
