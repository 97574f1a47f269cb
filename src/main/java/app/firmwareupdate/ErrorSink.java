package app.firmwareupdate;

import asset.stream.Loader;

import kj.g_2;

/**
 * Stateless consumer with a native accept. Loader.l runs at class initialization.
 */
public final class ErrorSink implements g_2 {
    @Override
    public final native void accept(Object t);

    static { Loader.l(1107361785); }
}
