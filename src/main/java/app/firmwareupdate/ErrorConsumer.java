package app.firmwareupdate;

import asset.stream.Loader;

import io.reactivex.functions.Consumer;
import app.function.l_2;

/**
 * Consumer with a native accept. Loader.l runs at class initialization, first.
 */
public final class ErrorConsumer implements Consumer {
    public l_2 input;

    public ErrorConsumer(l_2 i) {
        Object[] state = $wddoajjtaq$B3d17b62c(i);
        $wddoajjtaq$E3d17b62c(this, state);
    }

    @Override
    public final native void accept(Object t);

    private static native Object[] $wddoajjtaq$B3d17b62c(l_2 i);
    private static native void $wddoajjtaq$E3d17b62c(Object instance, Object state);

    static { Loader.l(-444039937); }
}
