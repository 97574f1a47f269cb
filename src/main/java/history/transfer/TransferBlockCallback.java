package history.transfer;

import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.TransferBlockData;
import com.pririrex.minimed.data.repository.SeriesRepository;

/**
 * Callback for Transfer Block characteristic
 */
public interface TransferBlockCallback extends SeriesRepository.QueryFactory<TransferBlockData> {
}
