package app.firmware.update;

import io.reactivex.c_2;
import io.reactivex.j_2;

/**
 * Implemented by both the pump-backed and the simulated exchange; callers need not tell them
 * apart.
 */
public interface FirmwareUpdateExchange {

    io.reactivex.c0_2<byte[]> getStatus();

    j_2<RequestState> confirmUpdate();

    j_2<ProgressEvent> downloadPackage(byte[] firmwarePackage);

    c_2 cancel();

    c_2 initialize();

}
