package app.firmwareupdate;

import com.pririrex.minimed.service.UserInstructionDownloadingService;

import asset.stream.Loader;

import io.reactivex.functions.Consumer;

/**
 * Consumer with a native accept. The static block calls Loader.l once at class initialization,
 * before any native method runs.
 */
public final class UserInstructionDownloadingServiceTask implements Consumer {
    public UserInstructionDownloadingService service;

    public UserInstructionDownloadingServiceTask(UserInstructionDownloadingService s) {
        // The service field is not assigned in Java code here.
        Object[] state = $wddoajjtaq$Bebff0fb0(s);
        $wddoajjtaq$Eebff0fb0(this, state);
    }

    private static native Object[] $wddoajjtaq$Bebff0fb0(UserInstructionDownloadingService s);
    private static native void $wddoajjtaq$Eebff0fb0(Object instance, Object state);

    @Override
    public final native void accept(Object e);

    static { Loader.l(1785804661); }
}
