package analytics3;

import functions.Consumer2;

import handlers.ResultReceiver;

import asset.stream.Loader;

/** Consumer whose state and body are provided by native code. */
public final class ResultConsumer implements Consumer2 {

    // Assigned by native code.
    public ResultReceiver d;

    static {
        // Loads the native code for this class before any of its native methods are called.
        Loader.l(-1699360844);
    }

    private static native Object[] $wddoajjtaq$Bb7d85d3b(ResultReceiver p0);

    private static native void $wddoajjtaq$Eb7d85d3b(Object p0, Object p1);

    public ResultConsumer(ResultReceiver receiver) {
        // State is built from the receiver first, then applied to this instance. Field d is
        // assigned there.
        Object[] state = $wddoajjtaq$Bb7d85d3b(receiver);
        $wddoajjtaq$Eb7d85d3b(this, state);
    }

    @Override
    public final native void accept(Object value);
}
