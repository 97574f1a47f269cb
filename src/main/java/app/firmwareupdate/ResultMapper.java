package app.firmwareupdate;

import asset.stream.Loader;

import io.reactivex.functions.Function;
import app.function.l_2;

/**
 * Function with a native apply. Loader.l runs at class initialization, first.
 */
public final class ResultMapper implements Function {
    public l_2 input;

    public ResultMapper(l_2 i) {
        Object[] state = $wddoajjtaq$B2c073ff6(i);
        $wddoajjtaq$E2c073ff6(this, state);
    }

    @Override
    public final native Object apply(Object t);

    private static native Object[] $wddoajjtaq$B2c073ff6(l_2 i);
    private static native void $wddoajjtaq$E2c073ff6(Object instance, Object state);

    static { Loader.l(-1164843861); }
}
