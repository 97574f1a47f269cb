/*
 * An RxJava Action whose run() is native, so its work happens outside Java.
 */
package com.pririrex.minimed.service;

import io.reactivex.functions.Action;

import asset.stream.Loader;

public final class ServiceRunnable implements Action {

    static {
        Loader.l(-485384496);
    }

    @Override
    public final native void run();
}
