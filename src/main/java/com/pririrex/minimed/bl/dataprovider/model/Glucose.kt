/*
 * Groups a reading's value and trend with its timestamp and offset.
 */
package com.pririrex.minimed.bl.dataprovider.model

data class Glucose(val timestamp: Long, val value: Float, val trend: Float, val timeOffset: Int)
