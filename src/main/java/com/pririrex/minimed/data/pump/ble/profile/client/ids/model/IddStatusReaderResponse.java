/*
 * Holds one decoded status-reader reply as a mutable object. The op code is fixed by the
 * constructor. Each operand, the request op code, the response code and the counter start as null
 * and are filled in afterwards through the setters by whatever code parses the reply. Readers call
 * the matching getter and must expect null for any part that was never set. equals and hashCode
 * cover all fourteen fields. Because those fields can change, altering one after the object is
 * stored in a hash-based collection changes its hash.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.model;

import java.util.Objects;

public class IddStatusReaderResponse {

    /**
     * This is the only final field and the only one the constructor sets, so it cannot change
     * after creation.
     */
    private final IddStatusReaderOpCode opCode;
    /**
     * Like every operand field below, this stays null until its setter runs; the constructor
     * requires none of them.
     */
    private TherapyAlgorithmStatesOperand therapyAlgorithmStatesOperand;
    private InsulinOnBoardResponseOperand insulinOnBoardOperand;
    private ActiveBasalRateResponseOperand activeBasalRateOperand;
    private DisplayFormatResponseOperand displayFormatResponseOperand;
    private TimeInRangeDataResponseOperand timeInRangeDataResponseOperand;
    private ActiveBolusIdsResponseOperand activeBolusIdsResponseOperand;
    private ActiveBolusDeliveryResponseOperand activeBolusDeliveryResponseOperand;
    private EarlySensorCalibrationTimeResponseOperand earlySensorCalibrationTimeResponseOperand;
    private SensorWarmUpTimeRemainingResponseOperand sensorWarmUpTimeRemainingResponseOperand;
    private SensorCalibrationStatusIconResponseOperand sensorCalibrationStatusIconResponseOperand;

    /**
     * Held apart from opCode and set independently, and equals compares both, so two replies with
     * the same opCode but different request op codes are unequal.
     */
    private IddStatusReaderOpCode requestOpCode;
    /**
     * Null until setResponseCode runs, so a reply built but not yet parsed has no response code.
     */
    private IddStatusReaderResponseCode responseCode;

    /**
     * Boxed so it can stay null when no counter was set. The setter takes a primitive int, so once
     * a value is set the setter cannot return it to null.
     */
    private Integer e2eCounter;

    /**
     * Only the op code is taken here; every other field must be set afterwards, in any order.
     */
    public IddStatusReaderResponse(IddStatusReaderOpCode opCode) {
        this.opCode = opCode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The getClass test, rather than instanceof, means an instance of any subclass never
        // equals an instance of this class.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        IddStatusReaderResponse resp = (IddStatusReaderResponse) o;
        return opCode == resp.opCode &&
                Objects.equals(therapyAlgorithmStatesOperand, resp.therapyAlgorithmStatesOperand) &&
                Objects.equals(insulinOnBoardOperand, resp.insulinOnBoardOperand) &&
                Objects.equals(activeBasalRateOperand, resp.activeBasalRateOperand) &&
                Objects.equals(displayFormatResponseOperand, resp.displayFormatResponseOperand) &&
                Objects.equals(timeInRangeDataResponseOperand, resp.timeInRangeDataResponseOperand) &&
                Objects.equals(activeBolusIdsResponseOperand, resp.activeBolusIdsResponseOperand) &&
                Objects.equals(activeBolusDeliveryResponseOperand, resp.activeBolusDeliveryResponseOperand) &&
                Objects.equals(earlySensorCalibrationTimeResponseOperand,
                        resp.earlySensorCalibrationTimeResponseOperand) &&
                Objects.equals(sensorWarmUpTimeRemainingResponseOperand,
                        resp.sensorWarmUpTimeRemainingResponseOperand) &&
                Objects.equals(sensorCalibrationStatusIconResponseOperand,
                        resp.sensorCalibrationStatusIconResponseOperand) &&
                requestOpCode == resp.requestOpCode &&
                responseCode == resp.responseCode &&
                Objects.equals(e2eCounter, resp.e2eCounter);
    }

    /**
     * Getters return the stored references as they are, so a null result means the matching setter
     * was never called, and a returned operand is the same object this reply holds.
     */
    public ActiveBasalRateResponseOperand getActiveBasalRateOperand() {
        return activeBasalRateOperand;
    }

    public ActiveBolusDeliveryResponseOperand getActiveBolusDeliveryResponseOperand() {
        return activeBolusDeliveryResponseOperand;
    }

    public ActiveBolusIdsResponseOperand getActiveBolusIdsResponseOperand() {
        return activeBolusIdsResponseOperand;
    }

    public DisplayFormatResponseOperand getDisplayFormatResponseOperand() {
        return displayFormatResponseOperand;
    }

    /**
     * Returns null when setE2eCounter was never called, so callers unboxing it to int must check
     * first.
     */
    public Integer getE2eCounter() {
        return e2eCounter;
    }

    public EarlySensorCalibrationTimeResponseOperand getEarlySensorCalibrationTimeResponseOperand() {
        return earlySensorCalibrationTimeResponseOperand;
    }

    public InsulinOnBoardResponseOperand getInsulinOnBoardOperand() {
        return insulinOnBoardOperand;
    }

    public IddStatusReaderOpCode getOpCode() {
        return opCode;
    }

    public IddStatusReaderOpCode getRequestOpCode() {
        return requestOpCode;
    }

    public IddStatusReaderResponseCode getResponseCode() {
        return responseCode;
    }

    public SensorCalibrationStatusIconResponseOperand getSensorCalibrationStatusIconResponseOperand() {
        return sensorCalibrationStatusIconResponseOperand;
    }

    public SensorWarmUpTimeRemainingResponseOperand getSensorWarmUpTimeRemainingResponseOperand() {
        return sensorWarmUpTimeRemainingResponseOperand;
    }

    public TherapyAlgorithmStatesOperand getTherapyAlgorithmStatesOperand() {
        return therapyAlgorithmStatesOperand;
    }

    public TimeInRangeDataResponseOperand getTimeInRangeDataResponseOperand() {
        return timeInRangeDataResponseOperand;
    }

    @Override
    public int hashCode() {
        // Hashes the same fourteen fields that equals compares, which keeps equal replies at equal
        // hashes; a new field must be added to both methods.
        return Objects.hash(opCode, therapyAlgorithmStatesOperand, insulinOnBoardOperand, activeBasalRateOperand,
                displayFormatResponseOperand, timeInRangeDataResponseOperand, activeBolusIdsResponseOperand,
                activeBolusDeliveryResponseOperand, earlySensorCalibrationTimeResponseOperand,
                sensorWarmUpTimeRemainingResponseOperand, sensorCalibrationStatusIconResponseOperand,
                requestOpCode, responseCode, e2eCounter);
    }

    /**
     * Setters accept null and overwrite any earlier value; nothing checks that the operand set
     * fits the op code.
     */
    public void setActiveBasalRateOperand(ActiveBasalRateResponseOperand activeBasalRateOperand) {
        this.activeBasalRateOperand = activeBasalRateOperand;
    }

    public void setActiveBolusDeliveryResponseOperand(
            ActiveBolusDeliveryResponseOperand activeBolusDeliveryResponseOperand) {
        this.activeBolusDeliveryResponseOperand = activeBolusDeliveryResponseOperand;
    }

    public void setActiveBolusIdsResponseOperand(ActiveBolusIdsResponseOperand activeBolusIdsResponseOperand) {
        this.activeBolusIdsResponseOperand = activeBolusIdsResponseOperand;
    }

    public void setDisplayFormatResponseOperand(DisplayFormatResponseOperand displayFormatResponseOperand) {
        this.displayFormatResponseOperand = displayFormatResponseOperand;
    }

    /**
     * The int argument is autoboxed into the Integer field.
     */
    public void setE2eCounter(int e2eCounter) {
        this.e2eCounter = e2eCounter;
    }

    public void setEarlySensorCalibrationTimeResponseOperand(
            EarlySensorCalibrationTimeResponseOperand earlySensorCalibrationTimeResponseOperand) {
        this.earlySensorCalibrationTimeResponseOperand = earlySensorCalibrationTimeResponseOperand;
    }

    public void setInsulinOnBoardOperand(InsulinOnBoardResponseOperand insulinOnBoardOperand) {
        this.insulinOnBoardOperand = insulinOnBoardOperand;
    }

    public void setRequestOpCode(IddStatusReaderOpCode requestOpCode) {
        this.requestOpCode = requestOpCode;
    }

    public void setResponseCode(IddStatusReaderResponseCode responseCode) {
        this.responseCode = responseCode;
    }

    public void setSensorCalibrationStatusIconResponseOperand(
            SensorCalibrationStatusIconResponseOperand sensorCalibrationStatusIconResponseOperand) {
        this.sensorCalibrationStatusIconResponseOperand = sensorCalibrationStatusIconResponseOperand;
    }

    public void setSensorWarmUpTimeRemainingResponseOperand(
            SensorWarmUpTimeRemainingResponseOperand sensorWarmUpTimeRemainingResponseOperand) {
        this.sensorWarmUpTimeRemainingResponseOperand = sensorWarmUpTimeRemainingResponseOperand;
    }

    public void setTherapyAlgorithmStatesOperand(TherapyAlgorithmStatesOperand therapyAlgorithmStatesOperand) {
        this.therapyAlgorithmStatesOperand = therapyAlgorithmStatesOperand;
    }

    public void setTimeInRangeDataResponseOperand(TimeInRangeDataResponseOperand timeInRangeDataResponseOperand) {
        this.timeInRangeDataResponseOperand = timeInRangeDataResponseOperand;
    }

    @Override
    public String toString() {
        // Builds a log string by concatenation, so unset fields print as "null" rather than
        // throwing.
        return "IddStatusReaderResponse{" +
                "opCode=" + opCode +
                ", therapyAlgorithmStatesOperand=" + therapyAlgorithmStatesOperand +
                ", insulinOnBoardOperand=" + insulinOnBoardOperand +
                ", activeBasalRateOperand=" + activeBasalRateOperand +
                ", displayFormatResponseOperand=" + displayFormatResponseOperand +
                ", activeBolusIdsResponseOperand=" + activeBolusIdsResponseOperand +
                ", activeBolusDeliveryResponseOperand=" + activeBolusDeliveryResponseOperand +
                ", timeInRangeDataResponseOperand" + timeInRangeDataResponseOperand +
                ", sensorWarmUpTimeRemaining= " + sensorWarmUpTimeRemainingResponseOperand +
                ", requestOpCode=" + requestOpCode +
                ", responseCode=" + responseCode +
                ", e2eCounter=" + e2eCounter +
                '}';
    }
}
