package com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model;

/**
 * This class represents the Operand of a session metrics response of the transport Mode
 * control point (RTMCP), holding the compression and encryption times.
 *
 */
public class SessionMetricsResponseOperand {

    /**
     * These hold the totalCompressionTimeTicks and totalEncryptionTimeTicks values passed to
     * buildSessionMetricsResponseOperand. They are kept as given, with no conversion or range
     * check.
     */
    private final long compressionTime;
    private final long encryptionTime;

    public SessionMetricsResponseOperand(long compressionTime, long encryptionTime) {
        this.compressionTime = compressionTime;
        this.encryptionTime = encryptionTime;
    }

    public long getCompressionTime() {
        return compressionTime;
    }

    public long getEncryptionTime() {
        return encryptionTime;
    }

    @Override
    public String toString() {
        return "SessionMetricsResponseOperand{" +
                "compressionTime=" + compressionTime +
                ", encryptionTime=" + encryptionTime +
                '}';
    }
}
