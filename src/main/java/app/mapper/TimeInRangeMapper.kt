/*
 * Converts pump time-in-range data into the data-provider TimeInRange model by copying each field
 * unchanged, so it can serve as an RxJava mapping function. The arguments are positional, so their
 * order must match TimeInRange's constructor.
 */
package app.mapper

import com.pririrex.minimed.bl.dataprovider.model.TimeInRange
import com.pririrex.minimed.data.pump.ble.exchange.model.TimeInRangeData
import io.reactivex.functions.Function

class TimeInRangeMapper : Function<TimeInRangeData, TimeInRange> {
    override fun apply(timeInRangeData: TimeInRangeData): TimeInRange {
        return TimeInRange(
            timeInRangeData.notEnoughDataFlag,
            timeInRangeData.above,
            timeInRangeData.below,
            timeInRangeData.inRange,
            timeInRangeData.smartGuard,
            timeInRangeData.isTIRSupported
        )
    }
}
