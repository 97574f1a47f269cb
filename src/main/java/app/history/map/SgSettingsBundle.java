/*
 * Groups high and low SG limits, the settings type they belong to, a pump time and a TimeInfo into
 * one value. Instances come only from the static of method, which passes its arguments through in
 * the same order. The fields are final and package-private, so code in this package reads them
 * directly without getters.
 */
package app.history.map;

import com.pririrex.minimed.bl.dataprovider.model.TimeInfo;
import com.pririrex.minimed.data.pump.ble.exchange.model.HighLowSgLimits;
import com.pririrex.minimed.data.pump.ble.exchange.model.PumpTime;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddCommandOperandGetHighLowSgSettings;

public final class SgSettingsBundle {

    final HighLowSgLimits limits;

    final IddCommandOperandGetHighLowSgSettings.SgSettingsType sgSettingsType;

    final PumpTime pumpTime;

    final TimeInfo timeInfo;

    private SgSettingsBundle(HighLowSgLimits highLowSgLimits, IddCommandOperandGetHighLowSgSettings.SgSettingsType sgSettingsType, PumpTime pumpTime,
            TimeInfo timeInfo) {
        this.limits = highLowSgLimits;
        this.sgSettingsType = sgSettingsType;
        this.pumpTime = pumpTime;
        this.timeInfo = timeInfo;
    }

    public static SgSettingsBundle of(HighLowSgLimits highLowSgLimits, IddCommandOperandGetHighLowSgSettings.SgSettingsType sgSettingsType,
            PumpTime pumpTime, TimeInfo timeInfo) {
        return new SgSettingsBundle(highLowSgLimits, sgSettingsType, pumpTime, timeInfo);
    }
}
