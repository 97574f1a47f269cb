package app.firmwareupdate;

import asset.stream.Loader;

import io.reactivex.functions.Action;

/**
 * Stateless runnable with a native run. Loader.l runs at class initialization.
 */
public final class NoOpTask implements Action {
    @Override
    public final native void run();

    static { Loader.l(-87338104); }
}
