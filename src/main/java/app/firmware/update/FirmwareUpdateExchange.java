/*
 * Pump firmware update contract: read status, stream a package with progress, confirm, cancel, and
 * initialize the link.
 */
package app.firmware.update;

import io.reactivex.Completable;
import io.reactivex.Flowable;

public interface FirmwareUpdateExchange {

    io.reactivex.Single<byte[]> getStatus();

    Flowable<RequestState> confirmUpdate();

    Flowable<ProgressEvent> downloadPackage(byte[] firmwarePackage);

    Completable cancel();

    Completable initialize();

}
