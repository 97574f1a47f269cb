/*
 * Maps the client's three eligibility outcomes onto a Maybe. An available version succeeds with
 * that version, a negative answer completes empty, and a failure errors with a wrapped exception.
 */
package app.bridarex;

import com.pririrex.bridarex.client.PackageUpdateEligibilityCallback;
import com.pririrex.bridarex.models.PackageVersion;

import io.reactivex.MaybeEmitter;

class EligibilityCallback implements PackageUpdateEligibilityCallback {
    final PackageUpdateServiceImpl service;
    final MaybeEmitter<PackageVersion> emitter;

    EligibilityCallback(PackageUpdateServiceImpl service, MaybeEmitter<PackageVersion> emitter) {
        this.service = service;
        this.emitter = emitter;
    }

    @Override
    public void shouldUpdatePackage(PackageVersion version) {
        // The disposed check stops delivery after the subscriber has gone.
        if (!emitter.isDisposed()) {
            emitter.onSuccess(version);
        }
    }

    @Override
    public void shouldNotUpdatePackage() {
        // Completing without a value lets subscribers tell "no update needed" apart from an error.
        if (!emitter.isDisposed()) {
            emitter.onComplete();
        }
    }

    @Override
    public void failed(Throwable t) {
        if (!emitter.isDisposed()) {
            emitter.onError(PackageUpdateServiceImpl.toBridarexException(service, t, "Failed to check update eligibility"));
        }
    }
}
