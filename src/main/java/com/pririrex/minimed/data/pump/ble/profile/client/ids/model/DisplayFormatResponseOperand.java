/*
 * Keeps the raw numbers from a display format response and converts them to enums only when they
 * are read, so each getter decodes again on every call.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.model;

import app.ble.util.FlagUtils;

import java.util.Set;

public class DisplayFormatResponseOperand {

    private final int flags;
    private final int activeInsulinResolution;

    private final Integer language;

    public DisplayFormatResponseOperand(int flags,
                                        int activeInsulinResolution,
                                        Integer language) {
        this.flags = flags;
        this.activeInsulinResolution = activeInsulinResolution;
        this.language = language;
    }

    /**
     * Passes TENTHS to findByIntValue as the default, unlike getLanguage, which passes null.
     */
    public ActiveInsulinResolution getActiveInsulinResolution() {
        return FlagUtils.findByIntValue(
                activeInsulinResolution, ActiveInsulinResolution.values(), ActiveInsulinResolution.TENTHS
        );
    }

    public Set<DisplayFormatFlags> getFlags() {
        return FlagUtils.filterByIntMask(flags, DisplayFormatFlags.values());
    }

    /**
     * A null stored language yields null without any lookup.
     */
    public Language getLanguage() {
        return language == null
                ? null
                : FlagUtils.findByIntValue(language.intValue(), Language.values(), null);
    }
}
