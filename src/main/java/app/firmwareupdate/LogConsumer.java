package app.firmwareupdate;

import asset.stream.Loader;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

/**
 * Consumer with a native accept. Loader.l runs at class initialization, first.
 */
public final class LogConsumer implements Consumer {
    public Function1 input;

    public LogConsumer(Function1 i) {
        Object[] state = $wddoajjtaq$B96be04e3(i);
        $wddoajjtaq$E96be04e3(this, state);
    }

    @Override
    public final native void accept(Object t1);

    private static native Object[] $wddoajjtaq$B96be04e3(Function1 i);
    private static native void $wddoajjtaq$E96be04e3(Object instance, Object state);

    static { Loader.l(-2000668728); }
}
