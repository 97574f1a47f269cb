package com.pririrex.minimed.bl.dataprovider.model;

/**
 * Enumeration with supported calibration statuses.
 */
public enum CalibrationStatus {
    /**
     * Constants carry no explicit values; their order fixes ordinal() and compareTo().
     */
    COMPLETE,
    REJECTED
}
