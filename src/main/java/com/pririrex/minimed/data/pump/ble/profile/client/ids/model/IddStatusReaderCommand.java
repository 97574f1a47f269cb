/*
 * Request to the status reader. The op code and e2e counter are fixed when the object is built,
 * and the optional operands are added later. Static factories build one command per request op
 * code. Only the reset factory fills an operand, the reset-flag set, while the bolus operands are
 * added afterwards through setters. `equals` and `hashCode` cover all five fields, including the
 * mutable ones, so changing an operand after storing the command in a hash-based collection
 * changes its hash.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.model;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public class IddStatusReaderCommand {
    private final IddStatusReaderOpCode opCode;
    private final int e2eCounter;

    /**
     * Null unless the command was built by `buildResetStatusChangedCharCommand`.
     */
    private Set<IddStatusChangeFlags> resetStatusChangeCharFlags;
    private ActiveBolusDeliveryTransferOperand activeBolusDeliveryTransferOperand;

    private BolusValueSelection bolusValueSelection;



    public IddStatusReaderCommand(final IddStatusReaderOpCode opCode, final int e2eCounter) {
        this.opCode = opCode;
        this.e2eCounter = e2eCounter;
    }

    /**
     * This factory and the next ones up to `buildGetThrerapyAlgorithmStatesCommand` set only the
     * op code and counter, leaving every operand null.
     */
    public static IddStatusReaderCommand buildGetActiveBassalRateCommand(int e2eCounter) {
        return new IddStatusReaderCommand(IddStatusReaderOpCode.GET_ACTIVE_BASAL_RATE_DELIVERY, e2eCounter);
    }

    public static IddStatusReaderCommand buildGetActiveBolusDeliveryCommand(int e2eCounter) {
        return new IddStatusReaderCommand(IddStatusReaderOpCode.GET_ACTIVE_BOLUS_DELIVERY, e2eCounter);
    }

    public static IddStatusReaderCommand buildGetActiveBolusIdsCommand(int e2eCounter) {
        return new IddStatusReaderCommand(IddStatusReaderOpCode.GET_ACTIVE_BOLUS_IDS, e2eCounter);
    }

    public static IddStatusReaderCommand buildGetDisplayFormatCommand(int e2eCounter) {
        return new IddStatusReaderCommand(IddStatusReaderOpCode.GET_DISPLAY_FORMAT, e2eCounter);
    }

    /**
     * Sets the request code GET_EARLY_SENSOR_CALIBRATION_TIME, not its _RESPONSE counterpart.
     */
    public static IddStatusReaderCommand buildGetEarlySensorCalibrationTimeResponseCommand(int e2eCounter) {
        return new IddStatusReaderCommand(IddStatusReaderOpCode.GET_EARLY_SENSOR_CALIBRATION_TIME, e2eCounter);
    }

    public static IddStatusReaderCommand buildGetInsulinOnBoardCommand(int e2eCounter) {
        return new IddStatusReaderCommand(IddStatusReaderOpCode.GET_INSULIN_ON_BOARD, e2eCounter);
    }

    public static IddStatusReaderCommand buildGetSensorCalibrationIconCommand(int e2eCounter) {
        return new IddStatusReaderCommand(IddStatusReaderOpCode.GET_SENSOR_CALIBRATION_STATUS_ICON, e2eCounter);
    }

    public static IddStatusReaderCommand buildGetSensorWarmUpTimeRemainingCommand(int e2eCounter) {
        return new IddStatusReaderCommand(IddStatusReaderOpCode.GET_SENSOR_WARM_UP_TIME_REMAINING, e2eCounter);
    }

    public static IddStatusReaderCommand buildGetTIRDataCommand(int e2eCounter) {
        return new IddStatusReaderCommand(IddStatusReaderOpCode.GET_TIR_DATA, e2eCounter);
    }

    public static IddStatusReaderCommand buildGetThrerapyAlgorithmStatesCommand(int e2eCounter) {
        return new IddStatusReaderCommand(IddStatusReaderOpCode.GET_THERAPY_ALGORITHM_STATES, e2eCounter);
    }

    /**
     * Sets the RESET_STATUS op code. It copies the caller's set so later edits to that set don't
     * reach the command, and a null argument makes the HashSet constructor throw a
     * NullPointerException.
     */
    public static IddStatusReaderCommand buildResetStatusChangedCharCommand(final Set<IddStatusChangeFlags> resetStatusChange, int e2eCounter) {
        IddStatusReaderCommand cmd = new IddStatusReaderCommand(IddStatusReaderOpCode.RESET_STATUS, e2eCounter);
        cmd.resetStatusChangeCharFlags = new HashSet<>(resetStatusChange);
        return cmd;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        IddStatusReaderCommand that = (IddStatusReaderCommand) o;
        // The nullable operand fields go through `Objects.equals`. `bolusValueSelection` is
        // compared by identity.
        return e2eCounter == that.e2eCounter &&
                opCode == that.opCode &&
                Objects.equals(activeBolusDeliveryTransferOperand, that.activeBolusDeliveryTransferOperand) &&
                Objects.equals(resetStatusChangeCharFlags, that.resetStatusChangeCharFlags) &&
                bolusValueSelection == that.bolusValueSelection;
    }


    public ActiveBolusDeliveryTransferOperand getActiveBolusDeliveryTransferOperand() {
        return activeBolusDeliveryTransferOperand;
    }


    public BolusValueSelection getBolusValueSelection() {
        return bolusValueSelection;
    }


    public int getE2eCounter() {
        return e2eCounter;
    }

    public IddStatusReaderOpCode getIddStatusReaderOpCode() {
        return opCode;
    }


    public Set<IddStatusChangeFlags> getResetStatusChangeCharFlags() {
        // Returns a copy, so callers can't change the stored set. If the field is null, which is
        // the case for every command not built by the reset factory, the copy constructor throws a
        // NullPointerException.
        return new HashSet<>(resetStatusChangeCharFlags);
    }


    @Override
    public int hashCode() {
        return Objects.hash(opCode, e2eCounter, activeBolusDeliveryTransferOperand, resetStatusChangeCharFlags, bolusValueSelection);
    }


    /**
     * The setters can run at any time after construction and change both equality and the hash.
     */
    public void setActiveBolusDeliveryTransferOperand(ActiveBolusDeliveryTransferOperand activeBolusDeliveryTransferOperand) {
        this.activeBolusDeliveryTransferOperand = activeBolusDeliveryTransferOperand;
    }
    public void setBolusValueSelection(BolusValueSelection bolusValueSelection) {
        this.bolusValueSelection = bolusValueSelection;
    }



    @Override
    public String toString() {
        // Leaves out activeBolusDeliveryTransferOperand.
        return "IddStatusReaderCommand{" +
                "opCode=" + opCode +
                ", e2eCounter=" + e2eCounter +
                ", resetStatusChangeCharFlags=" + resetStatusChangeCharFlags +
                ", bolusValueSelection=" + bolusValueSelection +
                '}';
    }

}
