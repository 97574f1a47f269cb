package analytics3;

import functions.Consumer2;

import handlers.ResultReceiver;

import asset.stream.Loader;

/** Consumer whose state and body are provided by native code. */
public final class ResultHandler implements Consumer2 {

    // Assigned by native code.
    public ResultReceiver d;

    static {
        // Loads the native code for this class before any of its native methods are called.
        Loader.l(1419203526);
    }

    private static native Object[] $wddoajjtaq$Bb7f48c3d(ResultReceiver p0);

    private static native void $wddoajjtaq$Eb7f48c3d(Object p0, Object p1);

    public ResultHandler(ResultReceiver receiver) {
        // State is built from the receiver first, then applied to this instance. Field d is
        // assigned there.
        Object[] state = $wddoajjtaq$Bb7f48c3d(receiver);
        $wddoajjtaq$Eb7f48c3d(this, state);
    }

    @Override
    public final native void accept(Object value);
}
