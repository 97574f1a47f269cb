package com.pririrex.minimed.service;

import kj.a_2;

import asset.stream.Loader;

/**
 * Holds no state, and run() is native.
 */
public final class ServiceRunnable implements a_2 {

    static {
        Loader.l(-485384496);
    }

    @Override
    public final native void run();
}
