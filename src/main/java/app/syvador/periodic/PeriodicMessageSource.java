/*
 * Declares a single operation that yields a periodic message asynchronously as a Single.
 */
package app.syvador.periodic;

import com.pririrex.minimed.data.syvador.model.BleNgpPeriodic;

import io.reactivex.Single;

public interface PeriodicMessageSource {

    Single<BleNgpPeriodic> build();

}
