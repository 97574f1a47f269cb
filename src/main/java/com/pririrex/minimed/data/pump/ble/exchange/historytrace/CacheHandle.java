/*
 * Reactive typed cache: items are written one at a time, cleared together and read back as a list.
 */
package com.pririrex.minimed.data.pump.ble.exchange.historytrace;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public interface CacheHandle<T> {

    Completable write(T data);

    Completable clear();

    Single<List<T>> getAll();
}
