package app.firmwareupdate;

import com.pririrex.minimed.service.DiagnosticLogsService;

import asset.stream.Loader;

import io.reactivex.functions.Action;

/**
 * Runnable with a native run. Loader.l runs once at class initialization, before any native call.
 */
public final class DiagnosticLogsStopTask implements Action {
    public DiagnosticLogsService service;

    public DiagnosticLogsStopTask(DiagnosticLogsService s) {
        // The service field is not assigned in Java code here.
        Object[] state = $wddoajjtaq$B4fa6401c(s);
        $wddoajjtaq$E4fa6401c(this, state);
    }

    @Override
    public final native void run();

    private static native Object[] $wddoajjtaq$B4fa6401c(DiagnosticLogsService s);
    private static native void $wddoajjtaq$E4fa6401c(Object instance, Object state);

    static { Loader.l(-1631675954); }
}
