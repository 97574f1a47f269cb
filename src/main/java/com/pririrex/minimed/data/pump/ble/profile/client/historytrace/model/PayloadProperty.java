/*
 * Groups two enums that describe a payload under one marker type, so either can be passed where a
 * PayloadProperty is expected.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model;

import app.ble.util.ValueEnum;

public interface PayloadProperty {

    /**
     * The codes 0x00, 0x04, 0x08 and 0x0c use only bits 2 and 3, while Compression uses only bit
     * 0, so the two sets of codes share no bits.
     */
    enum Encryption implements ValueEnum<Integer>, PayloadProperty {
        NONE(0x00),
        FULL_SESSION(0x04),
        PAYLOAD_SESSION(0x08),
        OTHER(0x0c);

        private final int value;

        Encryption(int code) {
            this.value = code;
        }

        @Override
        public Integer getValue() {
            return value;
        }
    }

    enum Compression implements ValueEnum<Integer>, PayloadProperty {
        NONE(0x00),
        NORMAL(0x01);

        private final int value;

        Compression(int code) {
            this.value = code;
        }

        @Override
        public Integer getValue() {
            return value;
        }
    }
}
