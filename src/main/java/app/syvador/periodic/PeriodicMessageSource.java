package app.syvador.periodic;

import com.pririrex.minimed.data.syvador.model.BleNgpPeriodic;

import io.reactivex.c0_2;

public interface PeriodicMessageSource {

    /**
     * Builds one periodic message; missing required data ends the stream with an error.
     */
    c0_2<BleNgpPeriodic> build();

}
