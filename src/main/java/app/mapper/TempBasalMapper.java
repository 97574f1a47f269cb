/*
 * Maps a pump's active basal rate into a business-layer ActiveBasal. It copies the profile
 * template, config and received timestamp, and unpacks the temporary basal settings, whose type is
 * translated by toTempBasalType.
 */
package app.mapper;

import com.pririrex.minimed.bl.dataprovider.model.ActiveBasal;
import com.pririrex.minimed.data.pump.ble.exchange.model.ActiveBasalRate;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.TbrType;

import io.reactivex.functions.Function;

public class TempBasalMapper implements Function<ActiveBasalRate, ActiveBasal> {

    /**
     * ABSOLUTE maps to ABSOLUTE, RELATIVE to PERCENT, and every other value to NONE. A null type
     * throws NullPointerException at the switch.
     */
    private static ActiveBasal.TempBasalType toTempBasalType(TbrType tbrType) {
        ActiveBasal.TempBasalType type;
        switch (tbrType) {
            case ABSOLUTE:
                type = ActiveBasal.TempBasalType.ABSOLUTE;
                break;
            case RELATIVE:
                type = ActiveBasal.TempBasalType.PERCENT;
                break;
            default:
                type = ActiveBasal.TempBasalType.NONE;
                break;
        }
        return type;
    }

    @Override
    public ActiveBasal apply(ActiveBasalRate activeBasalRate) throws Exception  {

        // Argument order must match the ActiveBasal constructor: type, template number, programmed
        // duration, remaining duration, then adjustment.
        return new ActiveBasal(
                activeBasalRate.getProfileTemplate(),
                activeBasalRate.getConfig(),
                toTempBasalType(activeBasalRate.getTempBasalRateConfig().getType()),
                activeBasalRate.getTempBasalRateConfig().getTemplateNumber(),
                activeBasalRate.getTempBasalRateConfig().getDurationProgrammed(),
                activeBasalRate.getTempBasalRateConfig().getDurationRemaining(),
                activeBasalRate.getTempBasalRateConfig().getAdjustment(),
                activeBasalRate.getTimestampReceived());
    }
}
