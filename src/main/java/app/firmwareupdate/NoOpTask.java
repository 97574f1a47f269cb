package app.firmwareupdate;

import asset.stream.Loader;

import kj.a_2;

/**
 * Stateless runnable with a native run. Loader.l runs at class initialization.
 */
public final class NoOpTask implements a_2 {
    @Override
    public final native void run();

    static { Loader.l(-87338104); }
}
