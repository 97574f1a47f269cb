package app.firmwareupdate;

import com.pririrex.minimed.service.DiagnosticLogsService;

import asset.stream.Loader;

import io.reactivex.functions.Action;

/**
 * Runnable with a native run. Loader.l runs once at class initialization, before any native call.
 */
public final class DiagnosticLogsRunTask implements Action {
    public DiagnosticLogsService service;

    public DiagnosticLogsRunTask(DiagnosticLogsService s) {
        // The service field is not assigned in Java code here.
        Object[] state = $wddoajjtaq$B4f8a111a(s);
        $wddoajjtaq$E4f8a111a(this, state);
    }

    @Override
    public final native void run();

    private static native Object[] $wddoajjtaq$B4f8a111a(DiagnosticLogsService s);
    private static native void $wddoajjtaq$E4f8a111a(Object instance, Object state);

    static { Loader.l(859573508); }
}
