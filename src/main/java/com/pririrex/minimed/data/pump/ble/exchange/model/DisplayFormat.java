/*
 * Value object for display settings: a set of DisplayFormatFlags, an ActiveInsulinResolution and a
 * non-English Language. The flag set is copied at construction and exposed only as a read-only
 * view, so its contents cannot change afterwards.
 */
package com.pririrex.minimed.data.pump.ble.exchange.model;

import com.pririrex.minimed.common.repository.Identity;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.ActiveInsulinResolution;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.DisplayFormatFlags;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.Language;

import java.util.Collections;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

@Identity(uuid = "a87d04bb-8524-49b5-8768-2e03fa82f6d0")
public class DisplayFormat {
    private final ActiveInsulinResolution activeInsulinResolution;
    private final Set<DisplayFormatFlags> flags;
    private final Language nonEnglishLanguage;

    public DisplayFormat(Set<DisplayFormatFlags> flagSet, ActiveInsulinResolution activeInsulinResolution, Language language) {
        // Copying into a new HashSet detaches this object from the caller's set. A null flagSet
        // throws NullPointerException.
        this.flags = new HashSet<>(flagSet);
        this.activeInsulinResolution = activeInsulinResolution;
        this.nonEnglishLanguage = language;
    }

    public Set<DisplayFormatFlags> getFlags() {
        // The view wraps the internal set, so calling add or remove on it throws
        // UnsupportedOperationException.
        return Collections.unmodifiableSet(this.flags);
    }

    public ActiveInsulinResolution getActiveInsulinResolution() {
        return this.activeInsulinResolution;
    }

    public Language getNonEnglishLanguage() {
        return this.nonEnglishLanguage;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        DisplayFormat displayFormat = (DisplayFormat) o;
        // Set equality ignores iteration order and which Set implementation is used. The
        // resolution and language are compared by reference with ==.
        return Objects.equals(this.flags, displayFormat.flags) && this.activeInsulinResolution == displayFormat.activeInsulinResolution && this.nonEnglishLanguage == displayFormat.nonEnglishLanguage;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.flags, this.activeInsulinResolution, this.nonEnglishLanguage);
    }

    @Override
    public String toString() {
        return "DisplayFormat{flags=" + this.flags + ", activeInsulinResolution=" + this.activeInsulinResolution + ", nonEnglishLanguage=" + this.nonEnglishLanguage + '}';
    }
}
