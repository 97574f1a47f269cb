/*
 * Holds the food amount of a meal event as a float value.
 */
package com.pririrex.minimed.bl.dataprovider.model.event

data class MealEventParam(
    val foodAmount: Float
)
