/*
 * Carries time-in-range percentages and an average SG value across Android boundaries as a
 * Parcelable. writeToParcel and the Parcel constructor must keep the same field order, three ints
 * then one float, or the values read back shift.
 */
package com.pririrex.minimed.bl.dataprovider.model

import android.os.Parcel
import android.os.Parcelable

data class TimeInRangeStatistics(
    val sgInRangePercent: Int = 0,
    val sgAbovePercent: Int = 0,
    val sgBelowPercent: Int = 0,
    val averageSgValue: Float = 0f
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readFloat()
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Uses structural equality, so this is true whenever all four fields are zero, not only for
     * the EMPTY instance itself.
     */
    fun isEmpty(): Boolean {
        return this == EMPTY
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeInt(sgInRangePercent)
            writeInt(sgAbovePercent)
            writeInt(sgBelowPercent)
            writeFloat(averageSgValue)
        }
    }

    companion object {
        @JvmField
        val EMPTY = TimeInRangeStatistics()

        @JvmField
        val CREATOR = object : Parcelable.Creator<TimeInRangeStatistics> {
            override fun createFromParcel(parcel: Parcel) = TimeInRangeStatistics(parcel)

            override fun newArray(size: Int) = arrayOfNulls<TimeInRangeStatistics>(size)
        }
    }

}
