package app.analytics.jobs;

import functions.Consumer2;

import asset.stream.Loader;

import app.function.OneArgFunction;

/**
 * Consumer whose owner field is not assigned in Java; both construction and accept are native.
 */
public final class SyncResultConsumer implements Consumer2 {

    public OneArgFunction owner;

    static {
        Loader.l(-449309564);
    }

    private static native Object[] $wddoajjtaq$B1fab7299(OneArgFunction owner);

    private static native void $wddoajjtaq$E1fab7299(Object target, Object state);

    /**
     * The state array from the first native call must be applied to this instance before it is
     * used.
     */
    public SyncResultConsumer(OneArgFunction owner) {
        // initialization is done in native code
        Object[] state = $wddoajjtaq$B1fab7299(owner);
        $wddoajjtaq$E1fab7299(this, state);
    }

    @Override
    public final native void accept(Object value);
}
