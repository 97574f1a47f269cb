package app.syvador.periodic;

import com.pririrex.minimed.bl.backend.model.TransferBlocks;
import com.pririrex.minimed.data.syvador.model.BleNgpSnapshot;

import io.reactivex.c0_2;

import enrollment.HatsMetrics;

public interface SnapshotSource {

    /**
     * Returns the snapshot for the given transfer blocks as a c0_2.
     */
    c0_2<BleNgpSnapshot> downloadSnapshot(TransferBlocks blocks, HatsMetrics missedForFullSensor);

}
