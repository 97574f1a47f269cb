/*
 * Base for payload converters that rejects both pack and unpack with
 * ConversionNotSupportedException by default, naming getType() in the message, so a subclass
 * overrides only the directions it supports. The protected readers wrap BlePayload accessors and
 * turn a null result into an UnpackingException that carries the offset and the payload bytes.
 * verifyPayloadLength lets an unpack method reject a wrongly sized payload before it reads fields,
 * and convertToEnumOrThrow maps a decoded integer onto a ValueEnum constant.
 */
package com.pririrex.minimed.connect.ble.api.gatt.converter;

import payload.BlePayload;
import app.ble.util.FlagUtils;
import app.ble.util.ValueEnum;

public abstract class AbstractConverter<T> implements Converter<T> {
    /**
     * Filled with the numeric format index rather than a type name; for example, index 17 produces
     * "Not sufficient payload length for extracting 17 type".
     */
    private static final String UNPACKING_EXCEPTION_MESSAGE = "Not sufficient payload length for extracting %s type";

    /**
     * Looks up the constant whose integer value equals value, passing null as the default, so a
     * miss comes back as null and becomes an UnpackingException naming the array class. The
     * unchecked cast relies on the returned constant being one of the E values passed in.
     */
    protected static <E extends ValueEnum<Integer>> E convertToEnumOrThrow(int value, E[] values)
            throws UnpackingException {
        ValueEnum<Integer> foundValue = FlagUtils.findByIntValue(value, values, null);
        if (foundValue == null) {
            throw new UnpackingException("Failed to pick value '" + value + "' from " + values.getClass().getName());
        }
        @SuppressWarnings("unchecked")
        E result = (E) foundValue;
        return result;
    }

    /**
     * Each typed reader passes index and offset straight to the payload and treats a null result
     * as too few bytes; the exception receives the whole payload, which UnpackingException copies.
     */
    protected float getFloatValue(BlePayload payload, int index, int offset) throws UnpackingException {
        Float value = payload.getFloatValue(index, offset);
        if (value == null) {
            throw new UnpackingException(String.format(UNPACKING_EXCEPTION_MESSAGE, index), offset, payload.getValue());
        }
        return value;
    }

    protected int getIntValue(BlePayload payload, int index, int offset) throws UnpackingException {
        Integer value = payload.getIntValue(index, offset);
        if (value == null) {
            throw new UnpackingException(String.format(UNPACKING_EXCEPTION_MESSAGE, index), offset, payload.getValue());
        }
        return value;
    }

    protected long getLongValue(BlePayload payload, int index, int offset) throws UnpackingException {
        Long value = payload.getLongValue(index, offset);
        if (value == null) {
            throw new UnpackingException(String.format(UNPACKING_EXCEPTION_MESSAGE, index), offset, payload.getValue());
        }
        return value;
    }

    /**
     * Unlike the numeric readers, this one takes no format index, so its message is fixed text.
     */
    protected String getStringValue(BlePayload payload, int offset) throws UnpackingException {
        String value = payload.getStringValue(offset);
        if (value == null) {
            throw new UnpackingException("Not sufficient payload length for extracting string", offset,
                    payload.getValue());
        }
        return value;
    }

    /**
     * Same null-to-exception pattern as the other readers, for a 40-bit unsigned value widened to
     * long.
     */
    protected long getUInt40LongValue(BlePayload payload, int index, int offset) throws UnpackingException {
        Long value = payload.getUInt40LongValue(index, offset);
        if (value == null) {
            throw new UnpackingException(String.format(UNPACKING_EXCEPTION_MESSAGE, index), offset, payload.getValue());
        }
        return value;
    }

    @Override
    public BlePayload pack(T value) throws PackingException, ConversionNotSupportedException {
        throw new ConversionNotSupportedException("Packing of " + getType() + " type is not supported");
    }

    @Override
    public T unpack(BlePayload payload) throws UnpackingException, ConversionNotSupportedException {
        throw new ConversionNotSupportedException("Unpacking of " + getType() + " type is not supported");
    }

    /**
     * In this class, used only to build the not-supported messages for pack and unpack.
     */
    public abstract Class<? extends T> getType();

    /**
     * Requires an exact match, so a payload that is too long fails just as one that is too short
     * does: length 5 against a required 4 throws. This exception has no offset or payload, so they
     * are recorded as -1 and null.
     */
    protected void verifyPayloadLength(BlePayload payload, int requiredLength) throws UnpackingException {
        int length = payload.getValue().length;
        if (length != requiredLength) {
            throw new UnpackingException("Actual payload length (" + length + ") doesn't match the expected ("
                    + requiredLength + ").");
        }
    }
}
