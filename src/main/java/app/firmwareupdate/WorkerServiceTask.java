package app.firmwareupdate;

import com.pririrex.minimed.service.WorkerService;

import asset.stream.Loader;

import io.reactivex.functions.Action;

/**
 * Runnable with a native run. Loader.l runs once at class initialization, before any native call.
 */
public final class WorkerServiceTask implements Action {
    public WorkerService service;

    public WorkerServiceTask(WorkerService s) {
        // The service field is not assigned in Java code here.
        Object[] state = $wddoajjtaq$Bd0dd57d5(s);
        $wddoajjtaq$Ed0dd57d5(this, state);
    }

    @Override
    public final native void run();

    private static native Object[] $wddoajjtaq$Bd0dd57d5(WorkerService s);
    private static native void $wddoajjtaq$Ed0dd57d5(Object instance, Object state);

    static { Loader.l(-906895661); }
}
