package upload;

import com.pririrex.minimed.data.syvador.model.BleNgpSnapshot;

import io.reactivex.Completable;

/**
 * Each operation is returned as a Completable that signals only completion or an error.
 */
public interface SnapshotUploader {

    /**
     * Initialization of the snapshot uploader
     */
    Completable initialize();

    /**
     * Uploads the snapshot.
     */
    Completable upload(String destinationServer, BleNgpSnapshot snapshot);

    /**
     * In case the operation is still in progress, this will cancel it.
     */
    Completable cancel();
}
