/*
 * Immutable wrapper around a single Cl1TransitionState, equal to another instance only when both
 * hold the same constant.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history;

import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.Cl1TransitionState;

import java.util.Objects;

public class Cl1TransitionEventData {

    public final Cl1TransitionState transitionState;

    public Cl1TransitionEventData(Cl1TransitionState transitionState) {
        this.transitionState = transitionState;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Cl1TransitionEventData that = (Cl1TransitionEventData) o;
        // Enum constants are singletons, so == is enough; two null states also count as equal
        // here.
        return transitionState == that.transitionState;
    }

    @Override
    public int hashCode() {
        // Objects.hash accepts a null state, so a record built with null still hashes without
        // throwing.
        return Objects.hash(transitionState);
    }

    @Override
    public String toString() {
        return "Cl1TransitionEventData{" +
                "transitionState=" + transitionState +
                '}';
    }

}
