package app.firmwareupdate;

import com.pririrex.minimed.service.UserInstructionDownloadingService;

import asset.stream.Loader;

import io.reactivex.functions.Action;

/**
 * Runnable with a native run. Loader.l runs once at class initialization, before any native call.
 */
public final class UserInstructionTask implements Action {
    public UserInstructionDownloadingService service;

    private static native Object[] $wddoajjtaq$B169a1fb6(UserInstructionDownloadingService s);
    private static native void $wddoajjtaq$E169a1fb6(Object instance, Object state);

    @Override
    public final native void run();

    public UserInstructionTask(UserInstructionDownloadingService service) {
        // The service field is not assigned in Java code here.
        Object[] state = $wddoajjtaq$B169a1fb6(service);
        $wddoajjtaq$E169a1fb6(this, state);
    }

    static { Loader.l(955270682); }
}
