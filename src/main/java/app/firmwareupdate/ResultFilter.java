package app.firmwareupdate;

import asset.stream.Loader;

import io.reactivex.functions.Predicate;
import kotlin.jvm.functions.Function1;

/**
 * Predicate with a native test. Loader.l runs at class initialization, first.
 */
public final class ResultFilter implements Predicate {
    public Function1 input;

    public ResultFilter(Function1 i) {
        Object[] state = $wddoajjtaq$B3b62dd8d(i);
        $wddoajjtaq$E3b62dd8d(this, state);
    }

    @Override
    public final native boolean test(Object t);

    private static native Object[] $wddoajjtaq$B3b62dd8d(Function1 i);
    private static native void $wddoajjtaq$E3b62dd8d(Object instance, Object state);

    static { Loader.l(-141405477); }
}
