package com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming;

import java.util.Arrays;
import java.util.Objects;

/**
 * Class representing the result of data reading through Gatt Streaming protocol.
 */
public final class GattStreamReadResult<R> {

    public final byte[] data;
    public final R response;

    private GattStreamReadResult(byte[] data, R response) {
        // Copies the array, so later changes to the caller's array do not reach this result. A
        // null data throws NullPointerException here.
        this.data = Arrays.copyOf(data, data.length);
        this.response = response;
    }

    /**
     * Factory method for {@code GattStreamReadResult}.
     *
     * @param data     array of bytes of read data.
     * @param response the response.
     * @param <R>      the generic type
     * @return an instance of {@code GattStreamReadResult} class.
     */
    public static <R> GattStreamReadResult<R> create(byte[] data, R response) {
        return new GattStreamReadResult<>(data, response);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        GattStreamReadResult<?> that = (GattStreamReadResult<?>) o;
        return Arrays.equals(this.data, that.data)
                && Objects.equals(this.response, that.response);
    }

    @Override
    public int hashCode() {
        // Uses the content of data, matching equals, so results with equal bytes hash alike.
        return Objects.hash(response) * 31 + Arrays.hashCode(data);
    }

    @Override
    public String toString() {
        return "GattStreamReaderEvent{"
                + "data=" + Arrays.toString(data)
                + ", response=" + response
                + '}';
    }
}
