/*
 * Gives CONNECTED only when OTA download has finished and the data exchange status is UNDEFINED or
 * ACTIVE; every other combination gives DISCONNECTED.
 */
package app.mapper;

import app.factory.Pair2;
import com.pririrex.minimed.bl.dataprovider.model.PumpConnectionState;
import com.pririrex.minimed.data.pump.ble.exchange.model.PumpDataExchangeStatus;
import io.reactivex.functions.Function;

/**
 * Mapper calculating {@link PumpConnectionState} based on processed data
 */
public class PumpConnectionStateMapper implements Function<Pair2<PumpDataExchangeStatus, Boolean>, PumpConnectionState> {

    @Override
    public PumpConnectionState apply(Pair2<PumpDataExchangeStatus, Boolean> pair) throws Exception {
        PumpDataExchangeStatus pumpDataExchangeStatus = pair.getFirst();
        Boolean isOtaDownloadCompleted = pair.getSecond();

        // The Boolean is unboxed here, so a null second value throws NullPointerException.
        if (isOtaDownloadCompleted) {
            // UNDEFINED is treated like ACTIVE, so a status that was never set still counts as
            // connected once OTA is done.
            if (pumpDataExchangeStatus == PumpDataExchangeStatus.UNDEFINED || pumpDataExchangeStatus == PumpDataExchangeStatus.ACTIVE) {
                return PumpConnectionState.CONNECTED;
            } else {
                return PumpConnectionState.DISCONNECTED;
            }

        } else {
            return PumpConnectionState.DISCONNECTED;
        }
    }
}
