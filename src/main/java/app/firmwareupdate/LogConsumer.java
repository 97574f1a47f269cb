package app.firmwareupdate;

import asset.stream.Loader;

import io.reactivex.functions.Consumer;
import app.function.l_2;

/**
 * Consumer with a native accept. Loader.l runs at class initialization, first.
 */
public final class LogConsumer implements Consumer {
    public l_2 input;

    public LogConsumer(l_2 i) {
        Object[] state = $wddoajjtaq$B96be04e3(i);
        $wddoajjtaq$E96be04e3(this, state);
    }

    @Override
    public final native void accept(Object t1);

    private static native Object[] $wddoajjtaq$B96be04e3(l_2 i);
    private static native void $wddoajjtaq$E96be04e3(Object instance, Object state);

    static { Loader.l(-2000668728); }
}
