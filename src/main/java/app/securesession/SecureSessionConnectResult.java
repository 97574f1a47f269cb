/*
 * Pairs a SecureSessionStatus with a byte payload and guards the array with copies on the way in
 * and on the way out.
 */
package app.securesession;

import ble.format.BleLogFormat;

import ble.securesession.SecureSessionStatus;

import java.util.Arrays;

public class SecureSessionConnectResult {
    private final SecureSessionStatus status;
    private final byte[] data;

    public SecureSessionConnectResult(SecureSessionStatus status, byte[] data) {
        this.status = status;
        // Because of the copy, later changes to the caller's array cannot alter this result. A
        // null array throws a NullPointerException here.
        this.data = Arrays.copyOf(data, data.length);
    }

    public byte[] getData() {
        return Arrays.copyOf(this.data, this.data.length);
    }

    public SecureSessionStatus getStatus() {
        return this.status;
    }

    @Override
    public String toString() {
        return "SecureSessionConnectResult{" +
                "status=" + this.status +
                ", data=" + BleLogFormat.bytesToDisplayString(this.data) +
                '}';
    }
}
