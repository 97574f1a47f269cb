package com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model;

/**
 * This class represents the Operand for the supported slice Record Access Control Point (SRACP)
 * message responses. Only one of the fields will be populated at a time, according to the static
 * "buildXYZOperand" method used to construct it.
 *
 */
public final class SliceRacpResponseOperand {

    /**
     * When built through the static factories, exactly one of these two fields is non-null.
     */
    public final NumberOfRecordsResponseOperand numberOfRecordsResponseOperand;
    public final SliceRacpGenericResponseOperand sliceRacpGenericResponseOperand;

    /**
     * The constructor is private, so only the two factories below create instances. Each factory
     * passes null for the field it does not fill.
     */
    private SliceRacpResponseOperand(NumberOfRecordsResponseOperand numberOfRecordsResponseOperand,
                                     SliceRacpGenericResponseOperand sliceRacpGenericResponseOperand) {
        this.numberOfRecordsResponseOperand = numberOfRecordsResponseOperand;
        this.sliceRacpGenericResponseOperand = sliceRacpGenericResponseOperand;
    }

    public static SliceRacpResponseOperand buildNumberOfRecordsResponseOperand(int numberOfRecords) {
        return new SliceRacpResponseOperand(new NumberOfRecordsResponseOperand(numberOfRecords),
                null);
    }

    public static SliceRacpResponseOperand buildGenericResponseOperand(SliceRacpOpCode racpOpCode,
                                                                       SliceRacpResponseCode responseCode) {
        return new SliceRacpResponseOperand(null, new SliceRacpGenericResponseOperand(racpOpCode,
                responseCode));
    }

    @Override
    public String toString() {
        // Both fields are printed, so one of them always shows as null.
        return SliceRacpResponseOperand.class.getSimpleName() + "{" +
                "numberOfRecordsResponseOperand = " + numberOfRecordsResponseOperand +
                ", sliceRacpGenericResponseOperand = " + sliceRacpGenericResponseOperand +
                '}';
    }
}
