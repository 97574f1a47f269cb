package com.pririrex.minimed.bl.pump.hat;

import io.reactivex.Completable;

/**
 * Runs one History and Trace transfer from the pump: the requested records are read from the
 * pump and stored, the progress kept as ArdatTransferState.
 */
public interface HatTransferManager {

    /**
     * @return a Completable that completes when the transfer is done.
     */
    Completable startTransfer();
}
