/*
 * Turns the pump's feature report into DeliveryFeatures: insulin concentration is copied, and
 * every other value comes from whether one flag is in the flag set.
 */
package app.mapper;

import com.pririrex.minimed.bl.dataprovider.model.DeliveryFeatures;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddFeatures;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddFlag;
import io.reactivex.functions.Function;

public class DeliveryFeaturesMapper implements Function<IddFeatures, DeliveryFeatures> {

    @Override
    public DeliveryFeatures apply(IddFeatures iddFeatures) {
        // The reservoir size is chosen, not copied: with RESERVOIR_SIZE_300IU_SUPPORTED present
        // the capacity is 300.0f, otherwise it falls back to 180.0f. The glucose-unit argument is
        // the negation of GLUCOSE_UNIT_MG_DL_USED, so it is true when that flag is absent.
        return new DeliveryFeatures(iddFeatures.getInsulinConcentration(),
                iddFeatures.getIddFlags().contains(IddFlag.RESERVOIR_SIZE_300IU_SUPPORTED) ? 300.0f : 180.0f,
                iddFeatures.getIddFlags().contains(IddFlag.LGS_FEATURE_SUPPORTED),
                iddFeatures.getIddFlags().contains(IddFlag.PLGM_FEATURE_SUPPORTED),
                iddFeatures.getIddFlags().contains(IddFlag.HCL_FEATURE_SUPPORTED),
                !iddFeatures.getIddFlags().contains(IddFlag.GLUCOSE_UNIT_MG_DL_USED),
                iddFeatures.getIddFlags().contains(IddFlag.SENSOR_CALIBRATION_STATUS_ICON_SUPPORTED),
                iddFeatures.getIddFlags().contains(IddFlag.TWO_CALIBRATIONS_ONE_DAY_SUPPORTED),
                iddFeatures.getIddFlags().contains(IddFlag.EXTENDED_TIME_OF_SENSOR_EXPIRATION_SUPPORTED),
                iddFeatures.getIddFlags().contains(IddFlag.SENSOR_WARM_UP_TIME_REMAINING_SUPPORTED));
    }
}
