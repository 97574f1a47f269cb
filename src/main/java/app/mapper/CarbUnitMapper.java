/*
 * Builds a CarbUnit whose flag is true only when the display format flags include
 * EXCHANGE_CARB_UNIT.
 */
package app.mapper;

import com.pririrex.minimed.bl.dataprovider.model.CarbUnit;
import com.pririrex.minimed.data.pump.ble.exchange.model.DisplayFormat;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.DisplayFormatFlags;
import io.reactivex.functions.Function;

public class CarbUnitMapper implements Function<DisplayFormat, CarbUnit> {

    @Override
    public CarbUnit apply(DisplayFormat displayFormat) throws Exception {
        return new CarbUnit(displayFormat.getFlags().contains(DisplayFormatFlags.EXCHANGE_CARB_UNIT));
    }

}
