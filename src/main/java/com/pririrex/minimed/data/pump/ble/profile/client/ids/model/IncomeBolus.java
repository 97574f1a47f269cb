/*
 * Records one bolus as public final fields set once by the constructor. equals uses Float.compare
 * for the three amounts, so NaN equals NaN and 0.0f differs from -0.0f. That agrees with hashCode,
 * which boxes the floats before hashing.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.model;

import com.pririrex.minimed.common.DoNotObfuscate;

import java.util.Objects;
import java.util.Set;

@DoNotObfuscate
public class IncomeBolus {

    /**
     * The set reference is stored exactly as passed, without a copy. Later changes made through
     * the caller's set show up here and also alter equals and hashCode.
     */
    public final Set<ActiveBolusDeliveryResponseOperand.Flag> flags;
    public final int bolusId;
    public final float bolusFastAmount;
    public final float bolusExtendedAmountRemaining;
    public final float bolusExtendedAmountProgrammed;
    public final BolusType bolusType;
    public final int duration;

    public IncomeBolus(Set<ActiveBolusDeliveryResponseOperand.Flag> flags, int bolusId, float bolusFastAmount,
                       float bolusExtendedAmountRemaining,
                       float bolusExtendedAmountProgrammed,
                       BolusType bolusType,
                       int duration) {
        this.flags = flags;
        this.bolusId = bolusId;
        this.bolusFastAmount = bolusFastAmount;
        this.bolusExtendedAmountRemaining = bolusExtendedAmountRemaining;
        this.bolusExtendedAmountProgrammed = bolusExtendedAmountProgrammed;
        this.bolusType = bolusType;
        this.duration = duration;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        IncomeBolus that = (IncomeBolus) o;
        // Float.compare is used instead of == so equality stays consistent with the boxed Float
        // hashing. For example, two NaN amounts compare as 0 and so count as equal.
        return bolusId == that.bolusId &&
                Float.compare(that.bolusFastAmount, bolusFastAmount) == 0 &&
                Float.compare(that.bolusExtendedAmountRemaining, bolusExtendedAmountRemaining) == 0 &&
                Float.compare(that.bolusExtendedAmountProgrammed, bolusExtendedAmountProgrammed) == 0 &&
                duration == that.duration &&
                Objects.equals(flags, that.flags) &&
                bolusType == that.bolusType;
    }

    @Override
    public int hashCode() {
        // Hashes the same seven fields that equals checks, so equal boluses always share a hash.
        return Objects.hash(flags, bolusId, bolusFastAmount, bolusExtendedAmountRemaining,
                bolusExtendedAmountProgrammed, bolusType, duration);
    }

    @Override
    public String toString() {
        return "IncomeBolus{" +
                "flags=" + flags +
                ", bolusId=" + bolusId +
                ", bolusFastAmount=" + bolusFastAmount +
                ", bolusExtendedAmountRemaining=" + bolusExtendedAmountRemaining +
                ", bolusExtendedAmountProgrammed=" + bolusExtendedAmountProgrammed +
                ", bolusType=" + bolusType +
                ", duration=" + duration +
                '}';
    }
}
