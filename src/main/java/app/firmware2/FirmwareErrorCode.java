/*
 * Error codes carried in a firmware update response, each bound to its byte value; the response
 * unpacker maps the received byte to one of these constants and rejects any unlisted value.
 */
package app.firmware2;

import app.ble.util.ValueEnum;

public enum FirmwareErrorCode implements ValueEnum<Integer> {
    USER_CANCELLED(0x01),
    BATTERY_LEVEL_INSUFFICIENT(0x02),
    UNACKNOWLEDGED_ALARM(0x03),
    BOLUS_IN_PROGRESS(0x04),
    PLGM_SUSPENDED(0x05),
    BLOCK_MODE_ENABLED(0x06),
    FOTA_NOT_POSSIBLE(0x07),
    BACKUP_BATTERY_LEVEL_INSUFFICIENT(0x08),
    UNDEFINED_ERROR(0xFF);

    private final int value;

    FirmwareErrorCode(int value) {
        this.value = value;
    }

    @Override
    public Integer getValue() {
        return value;
    }
}
