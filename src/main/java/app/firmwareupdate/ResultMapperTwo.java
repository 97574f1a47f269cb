package app.firmwareupdate;

import asset.stream.Loader;

import io.reactivex.functions.Function;
import kotlin.jvm.functions.Function1;

/**
 * Function with a native apply. Loader.l runs at class initialization, first.
 */
public final class ResultMapperTwo implements Function {
    public Function1 input;

    public ResultMapperTwo(Function1 i) {
        Object[] state = $wddoajjtaq$B2f70f134(i);
        $wddoajjtaq$E2f70f134(this, state);
    }

    @Override
    public final native Object apply(Object t);

    private static native Object[] $wddoajjtaq$B2f70f134(Function1 i);
    private static native void $wddoajjtaq$E2f70f134(Object instance, Object state);

    static { Loader.l(2111770953); }
}
