/*
 * Carries an hours and minutes pair; neither value is range-checked.
 */
package com.pririrex.minimed.bl.dataprovider.model

data class EarlyCalibrationTime(val hours: Int, val minutes: Int)
