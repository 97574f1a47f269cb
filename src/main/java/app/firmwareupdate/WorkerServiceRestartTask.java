package app.firmwareupdate;

import com.pririrex.minimed.service.WorkerService;

import asset.stream.Loader;

import io.reactivex.functions.Action;

/**
 * Runnable with a native run. Loader.l runs once at class initialization, before any native call.
 */
public final class WorkerServiceRestartTask implements Action {
    public WorkerService service;

    public WorkerServiceRestartTask(WorkerService s) {
        // The service field is not assigned in Java code here.
        Object[] state = $wddoajjtaq$Bdccf442e(s);
        $wddoajjtaq$Edccf442e(this, state);
    }

    @Override
    public final native void run();

    private static native Object[] $wddoajjtaq$Bdccf442e(WorkerService s);
    private static native void $wddoajjtaq$Edccf442e(Object instance, Object state);

    static { Loader.l(-1166214372); }
}
