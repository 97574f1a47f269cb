/*
 * Bridges one client status check to a single RxJava subscriber. A completed command becomes
 * onSuccess, and any failure is converted through PackageUpdateServiceImpl.toBridarexException
 * before onError.
 */
package app.bridarex;

import com.pririrex.bridarex.client.PackageCommandCallback;
import com.pririrex.bridarex.models.PackageCommand;

import io.reactivex.SingleEmitter;

class CommandCallback implements PackageCommandCallback {
    final PackageUpdateServiceImpl service;
    final SingleEmitter<PackageCommand> emitter;

    CommandCallback(PackageUpdateServiceImpl service, SingleEmitter<PackageCommand> emitter) {
        this.service = service;
        this.emitter = emitter;
    }

    @Override
    public void onComplete(PackageCommand command) {
        // Once the subscriber has disposed, the result is dropped instead of being sent.
        if (!emitter.isDisposed()) {
            emitter.onSuccess(command);
        }
    }

    @Override
    public void onFailure(Throwable t) {
        if (!emitter.isDisposed()) {
            emitter.onError(PackageUpdateServiceImpl.toBridarexException(service, t, "Failed to check firmware status"));
        }
    }
}
