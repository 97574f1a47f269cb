package app.firmwareupdate;

import asset.stream.Loader;

import io.reactivex.functions.Function;
import app.function.l_2;

/**
 * Function with a native apply. Loader.l runs at class initialization, first.
 */
public final class ResultMapperTwo implements Function {
    public l_2 input;

    public ResultMapperTwo(l_2 i) {
        Object[] state = $wddoajjtaq$B2f70f134(i);
        $wddoajjtaq$E2f70f134(this, state);
    }

    @Override
    public final native Object apply(Object t);

    private static native Object[] $wddoajjtaq$B2f70f134(l_2 i);
    private static native void $wddoajjtaq$E2f70f134(Object instance, Object state);

    static { Loader.l(2111770953); }
}
