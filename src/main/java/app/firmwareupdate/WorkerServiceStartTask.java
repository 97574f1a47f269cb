package app.firmwareupdate;

import com.pririrex.minimed.service.WorkerService;

import asset.stream.Loader;

import io.reactivex.functions.Action;

/**
 * Runnable with a native run. Loader.l runs once at class initialization, before any native call.
 */
public final class WorkerServiceStartTask implements Action {
    public WorkerService service;

    public WorkerServiceStartTask(WorkerService s) {
        // The service field is not assigned in Java code here.
        Object[] state = $wddoajjtaq$Bd96592f0(s);
        $wddoajjtaq$Ed96592f0(this, state);
    }

    @Override
    public final native void run();

    private static native Object[] $wddoajjtaq$Bd96592f0(WorkerService s);
    private static native void $wddoajjtaq$Ed96592f0(Object instance, Object state);

    static { Loader.l(10918820); }
}
