package app.syvador.periodic;

import com.pririrex.minimed.bl.backend.model.TransferBlocks;
import com.pririrex.minimed.data.syvador.model.BleNgpSnapshot;

import io.reactivex.Single;

import enrollment.HatsMetrics;

public interface SnapshotSource {

    /**
     * Returns the snapshot for the given transfer blocks as a Single.
     */
    Single<BleNgpSnapshot> downloadSnapshot(TransferBlocks blocks, HatsMetrics missedForFullSensor);

}
