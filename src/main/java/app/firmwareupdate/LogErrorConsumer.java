package app.firmwareupdate;

import asset.stream.Loader;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

/**
 * Consumer with a native accept. Loader.l runs at class initialization, first.
 */
public final class LogErrorConsumer implements Consumer {
    public Function1 input;

    public LogErrorConsumer(Function1 i) {
        Object[] state = $wddoajjtaq$B96da33e5(i);
        $wddoajjtaq$E96da33e5(this, state);
    }

    @Override
    public final native void accept(Object t1);

    private static native Object[] $wddoajjtaq$B96da33e5(Function1 i);
    private static native void $wddoajjtaq$E96da33e5(Object instance, Object state);

    static { Loader.l(-207563923); }
}
