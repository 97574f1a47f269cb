/*
 * The Action wrapped by WorkerService.startBackend. Its run() calls initializeBackendOnStart,
 * which logs and then initializes the service's BackendLifecycle.
 */
package com.pririrex.minimed.service;

import io.reactivex.functions.Action;

import asset.stream.Loader;

public final class WorkerServiceRunnable implements Action {

    public WorkerService service;

    static {
        Loader.l(389054697);
    }
    /**
     * A one-element array whose index 0 is read back as the service by $wddoajjtaq$E3180e4e9.
     */
    private static Object[] $wddoajjtaq$B3180e4e9(WorkerService service) {
        return new Object[]{service};
    }

    private static void $wddoajjtaq$E3180e4e9(Object target, Object state) {
        ((WorkerServiceRunnable) target).service = (WorkerService) ((Object[]) state)[0];
    }

    /**
     * The service is kept; run() starts its backend.
     */
    public WorkerServiceRunnable(WorkerService service) {
        Object[] state = $wddoajjtaq$B3180e4e9(service);
        $wddoajjtaq$E3180e4e9(this, state);
    }

    @Override
    public final void run() {
        // Every run initializes the backend again; onCreate has already initialized it once when
        // the service was created.
        WorkerService.initializeBackendOnStart(service);
    }

}
