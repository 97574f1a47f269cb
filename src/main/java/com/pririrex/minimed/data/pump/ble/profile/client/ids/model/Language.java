/*
 * Maps each language to a consecutive integer from 0 (GERMAN) to 22 (KOREAN), with no values
 * skipped. getValue therefore currently equals each constant's ordinal. Reordering the constants
 * would break that match, but getValue would still return the declared number.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.model;

import app.ble.util.ValueEnum;

public enum Language implements ValueEnum<Integer> {
    GERMAN(0),
    SPANISH(1),
    FRENCH(2),
    ITALIAN(3),
    DUTCH(4),
    SWEDISH(5),
    CZECH(6),
    DANISH(7),
    HUNGARIAN(8),
    NORWEGIAN(9),
    POLISH(10),
    PORTUGUESE(11),
    SLOVENE(12),
    FINNISH(13),
    TURKISH(14),
    HEBREW(15),
    ARABIC(16),
    RUSSIAN(17),
    GREEK(18),
    SLOVAK(19),
    CHINESE(20),
    JAPANESE(21),
    KOREAN(22),
    ;

    private final int value;

    Language(int value) {
        this.value = value;
    }

    @Override
    public Integer getValue() {
        return value;
    }
}
