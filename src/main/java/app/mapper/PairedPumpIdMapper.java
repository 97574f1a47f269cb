/*
 * Maps associated pump info to a PairedPumpId built from the serial number in that pump's device
 * info.
 */
package app.mapper;

import com.pririrex.minimed.bl.dataprovider.model.PairedPumpId;
import com.pririrex.minimed.bl.pump.AssociatedPumpInfo;

import io.reactivex.functions.Function;

public class PairedPumpIdMapper implements Function<AssociatedPumpInfo, PairedPumpId> {
    @Override
    public PairedPumpId apply(AssociatedPumpInfo associatedPumpInfo) {
        return new PairedPumpId(associatedPumpInfo.getDeviceInfo().serialNumber);
    }
}
