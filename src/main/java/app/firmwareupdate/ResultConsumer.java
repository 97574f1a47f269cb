package app.firmwareupdate;

import asset.stream.Loader;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

/**
 * Consumer with a native accept. Loader.l runs at class initialization, first.
 */
public final class ResultConsumer implements Consumer {
    public Function1 input;

    public ResultConsumer(Function1 i) {
        Object[] state = $wddoajjtaq$B32daa272(i);
        $wddoajjtaq$E32daa272(this, state);
    }

    @Override
    public final native void accept(Object t);

    private static native Object[] $wddoajjtaq$B32daa272(Function1 i);
    private static native void $wddoajjtaq$E32daa272(Object instance, Object state);

    static { Loader.l(-1495934662); }
}
