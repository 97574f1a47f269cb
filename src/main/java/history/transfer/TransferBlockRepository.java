package history.transfer;

import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.TransferBlockData;
import com.pririrex.minimed.data.repository.SeriesRepository;

/**
 * Repository that holds information about block transfer communication
 */
public interface TransferBlockRepository extends SeriesRepository<TransferBlockData> {
}
