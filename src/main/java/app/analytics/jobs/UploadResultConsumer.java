package app.analytics.jobs;

import functions.Consumer2;

import asset.stream.Loader;

import app.function.OneArgFunction;

/**
 * Consumer whose owner field is not assigned in Java; both construction and accept are native.
 */
public final class UploadResultConsumer implements Consumer2 {

    public OneArgFunction owner;

    static {
        Loader.l(656989485);
    }

    private static native Object[] $wddoajjtaq$B1fd5b91c(OneArgFunction owner);

    private static native void $wddoajjtaq$E1fd5b91c(Object target, Object state);

    /**
     * The state array from the first native call must be applied to this instance before it is
     * used.
     */
    public UploadResultConsumer(OneArgFunction owner) {
        // initialization is done in native code
        Object[] state = $wddoajjtaq$B1fd5b91c(owner);
        $wddoajjtaq$E1fd5b91c(this, state);
    }

    @Override
    public final native void accept(Object value);
}
