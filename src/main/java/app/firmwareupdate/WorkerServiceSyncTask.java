package app.firmwareupdate;

import com.pririrex.minimed.service.WorkerService;

import asset.stream.Loader;

import io.reactivex.functions.Action;

/**
 * Runnable with a native run. Loader.l runs once at class initialization, before any native call.
 */
public final class WorkerServiceSyncTask implements Action {
    public WorkerService service;

    public WorkerServiceSyncTask(WorkerService s) {
        // The service field is not assigned in Java code here.
        Object[] state = $wddoajjtaq$Bd7b0ba51(s);
        $wddoajjtaq$Ed7b0ba51(this, state);
    }

    @Override
    public final native void run();

    private static native Object[] $wddoajjtaq$Bd7b0ba51(WorkerService s);
    private static native void $wddoajjtaq$Ed7b0ba51(Object instance, Object state);

    static { Loader.l(-698136299); }
}
