package app.firmwareupdate;

import asset.stream.Loader;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

/**
 * Consumer with a native accept. Loader.l runs at class initialization, first.
 */
public final class ErrorConsumer implements Consumer {
    public Function1 input;

    public ErrorConsumer(Function1 i) {
        Object[] state = $wddoajjtaq$B3d17b62c(i);
        $wddoajjtaq$E3d17b62c(this, state);
    }

    @Override
    public final native void accept(Object t);

    private static native Object[] $wddoajjtaq$B3d17b62c(Function1 i);
    private static native void $wddoajjtaq$E3d17b62c(Object instance, Object state);

    static { Loader.l(-444039937); }
}
