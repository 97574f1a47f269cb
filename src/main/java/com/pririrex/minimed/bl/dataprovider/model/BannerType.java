/*
 * Names the banner kinds: bolus types, reservoir loading, delivery suspends, BG and calibration
 * prompts, and temporary target or basal states.
 */
package com.pririrex.minimed.bl.dataprovider.model;

public enum BannerType {
    DUAL_BOLUS,
    SQUARE_BOLUS,
    LOAD_RESERVOIR,
    SUSPENDED_ON_LOW,
    SUSPENDED_BEFORE_LOW,
    DELIVERY_SUSPEND,
    BG_REQUIRED,
    CALIBRATION_REQUIRED,
    PROCESSING_BG,
    WAIT_TO_ENTER_BG,
    TEMP_TARGET,
    TEMP_BASAL,
    NO_DELIVERY
}
