package com.pririrex.minimed.ui.home.status

import android.os.Parcel
import android.os.Parcelable
import com.pririrex.minimed.bl.dataprovider.model.TimeInRangeStatistics

/**
 * Wrapper class for data belonging to Time in Range statistics.
 */
data class TimeInRangeData(
    val detailMessage: String?,
    val timeRangeLabelText: String?,
    val statisticPrimaryLabel: String?,
    val valuesDistribution: TimeInRangeStatistics?,
    var isShowingGlucoseInMmolPerLiter: Boolean,
    @get:JvmName("isDataAvailable") val dataAvailable: Boolean
) : Parcelable {

    /**
     * Class constructor specifying details when no statistics data is available.
     *
     * @param detailMessage detail label text.
     */
    constructor(detailMessage: String?) : this(detailMessage, null, null, null, false, false)

    /**
     * Class constructor specifying details when TIR data is present.
     *
     * @param timeRangeLabelText target range.
     * @param statisticPrimaryLabel statistic primary label text.
     * @param valuesDistribution TIR values distribution.
     * @param isShowingGlucoseInMmolPerLiter true if glucose values are shown in mmol/L. Otherwise mg/dL.
     */
    constructor(
        timeRangeLabelText: String,
        statisticPrimaryLabel: String,
        valuesDistribution: TimeInRangeStatistics,
        isShowingGlucoseInMmolPerLiter: Boolean
    ) : this(
        null,
        timeRangeLabelText,
        statisticPrimaryLabel,
        valuesDistribution,
        isShowingGlucoseInMmolPerLiter,
        true
    )

    /**
     * Holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Field order must match the Parcel constructor's read order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(detailMessage)
        parcel.writeString(timeRangeLabelText)
        parcel.writeString(statisticPrimaryLabel)
        // A null distribution is written as a null marker and read back as null.
        parcel.writeParcelable(valuesDistribution, flags)
        // Booleans go as a byte, 1 for true and 0 for false.
        parcel.writeByte(if (isShowingGlucoseInMmolPerLiter) 1 else 0)
        parcel.writeByte(if (dataAvailable) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TimeInRangeData> = object : Parcelable.Creator<TimeInRangeData> {
            override fun createFromParcel(parcel: Parcel): TimeInRangeData {
                return TimeInRangeData(parcel)
            }

            override fun newArray(size: Int): Array<TimeInRangeData?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun empty() =
            TimeInRangeData(null as String?)

        @JvmStatic
        fun ofDetailMessage(detailMessage: String?) =
            TimeInRangeData(detailMessage)

        @JvmStatic
        fun of(
            timeRangeLabelText: String,
            statisticPrimaryLabel: String,
            valuesDistribution: TimeInRangeStatistics,
            isShowingGlucoseInMmolPerLiter: Boolean
        ) = TimeInRangeData(
            timeRangeLabelText,
            statisticPrimaryLabel,
            valuesDistribution,
            isShowingGlucoseInMmolPerLiter
        )
    }


    /**
     * Parcelable constructor.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(TimeInRangeStatistics::class.java.classLoader),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte()
    )
}
