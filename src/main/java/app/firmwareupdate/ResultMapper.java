package app.firmwareupdate;

import asset.stream.Loader;

import io.reactivex.functions.Function;
import kotlin.jvm.functions.Function1;

/**
 * Function with a native apply. Loader.l runs at class initialization, first.
 */
public final class ResultMapper implements Function {
    public Function1 input;

    public ResultMapper(Function1 i) {
        Object[] state = $wddoajjtaq$B2c073ff6(i);
        $wddoajjtaq$E2c073ff6(this, state);
    }

    @Override
    public final native Object apply(Object t);

    private static native Object[] $wddoajjtaq$B2c073ff6(Function1 i);
    private static native void $wddoajjtaq$E2c073ff6(Object instance, Object state);

    static { Loader.l(-1164843861); }
}
