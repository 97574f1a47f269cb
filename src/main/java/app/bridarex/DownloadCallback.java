/*
 * Forwards the outcome of one package download to a Single. The downloaded bytes go to onSuccess,
 * and failures go to onError as exceptions wrapped by the service.
 */
package app.bridarex;

import com.pririrex.bridarex.client.PackageDownloadCallback;

import io.reactivex.SingleEmitter;

class DownloadCallback implements PackageDownloadCallback {
    final PackageUpdateServiceImpl service;
    final SingleEmitter<byte[]> emitter;

    DownloadCallback(PackageUpdateServiceImpl service, SingleEmitter<byte[]> emitter) {
        this.service = service;
        this.emitter = emitter;
    }

    @Override
    public void onComplete(byte[] data) {
        if (!emitter.isDisposed()) {
            emitter.onSuccess(data);
        }
    }

    @Override
    public void onFailure(Throwable t) {
        // Skipping disposed emitters keeps a late failure from reaching RxJava's global error
        // handler.
        if (!emitter.isDisposed()) {
            emitter.onError(PackageUpdateServiceImpl.toBridarexException(service, t,"Failed to download package"));
        }
    }
}
