package app.firmwareupdate;

import asset.stream.Loader;

import io.reactivex.functions.Consumer;

/**
 * Stateless consumer with a native accept. Loader.l runs at class initialization.
 */
public final class ErrorSink implements Consumer {
    @Override
    public final native void accept(Object t);

    static { Loader.l(1107361785); }
}
