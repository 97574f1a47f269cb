package com.pririrex.minimed.data.repository;

import io.reactivex.Maybe;

/**
 * Repository for getting and reading value at a specific key.
 *
 * <p>Use, if you need the ability to just get a value for the key.
 */
public interface KeyedReader {

    /**
     * Gets the object with a specific type for a key.
     *
     * <p>The returned Maybe does not have to call any onSuccess(T) before it calls either
     * onComplete() or onError(Throwable).
     *
     * <p>The object has to the specified type (equal class), otherwise it is not returned (Maybe
     * completes, not the requested value type for the key).
     *
     * @param key The key.
     * @param type The type of the object to get.
     * @param <T> The type.
     * @return A Maybe that either completes or calls onError(Throwable). The onError(Throwable)
     *     will be called if the object could not be retrieved.
     */
    <T> Maybe<T> get(String key, Class<T> type);
}
