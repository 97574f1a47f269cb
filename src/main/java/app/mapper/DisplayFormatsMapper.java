/*
 * Builds DisplayFormats from the pump's display format, mapping the active insulin resolution and
 * reading the 24-hour time flag. Unlike the other enum mappers, a resolution it does not recognise
 * ends in an exception, not a fallback value.
 */
package app.mapper;

import com.pririrex.minimed.bl.dataprovider.model.DisplayFormats;
import com.pririrex.minimed.data.pump.ble.exchange.model.DisplayFormat;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.ActiveInsulinResolution;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.DisplayFormatFlags;
import io.reactivex.functions.Function;

public class DisplayFormatsMapper implements Function<DisplayFormat, DisplayFormats> {

    /**
     * Each of the three known resolutions returns straight from its case; THOUSANDTHS maps to the
     * model's THOUSANDS constant.
     */
    private static DisplayFormats.ActiveInsulinResolution mapInsulinResolution(ActiveInsulinResolution resolution) {
        switch (resolution) {
            case THOUSANDTHS:
                return DisplayFormats.ActiveInsulinResolution.THOUSANDS;
            case HUNDREDTHS:
                return DisplayFormats.ActiveInsulinResolution.HUNDREDTHS;
            case TENTHS:
                return DisplayFormats.ActiveInsulinResolution.TENTHS;
        }
        // Reached only when no case returned, so an unlisted resolution makes apply throw
        // IllegalArgumentException and no DisplayFormats is built.
        throw new IllegalArgumentException("Resolution of " + resolution + " is not supported.");
    }

    @Override
    public DisplayFormats apply(DisplayFormat displayFormat) throws Exception {
        return new DisplayFormats(mapInsulinResolution(displayFormat.getActiveInsulinResolution()),
                displayFormat.getFlags().contains(DisplayFormatFlags.TIME_FORMAT_24_HOURS));
    }
}
