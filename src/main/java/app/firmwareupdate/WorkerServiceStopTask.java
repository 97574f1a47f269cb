package app.firmwareupdate;

import com.pririrex.minimed.service.WorkerService;

import asset.stream.Loader;

import io.reactivex.functions.Action;

/**
 * Runnable with a native run. Loader.l runs once at class initialization, before any native call.
 */
public final class WorkerServiceStopTask implements Action {
    public WorkerService service;

    public WorkerServiceStopTask(WorkerService s) {
        // The service field is not assigned in Java code here.
        Object[] state = $wddoajjtaq$Bdb1a6b8f(s);
        $wddoajjtaq$Edb1a6b8f(this, state);
    }

    @Override
    public final native void run();

    private static native Object[] $wddoajjtaq$Bdb1a6b8f(WorkerService s);
    private static native void $wddoajjtaq$Edb1a6b8f(Object instance, Object state);

    static { Loader.l(1402985963); }
}
