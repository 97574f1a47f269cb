/*
 * Narrows SeriesRepository.QueryFactory to BinaryPackage items and declares nothing else.
 */
package pump.binary;

import com.pririrex.minimed.data.pump.ble.exchange.model.BinaryPackage;
import com.pririrex.minimed.data.repository.SeriesRepository;

public interface BinaryPackageListener extends SeriesRepository.QueryFactory<BinaryPackage> {
}
