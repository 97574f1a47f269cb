/*
 * Maps an integer disconnect code to a named reason, with UNDEFINED as the result for any code not
 * listed.
 */
package authentication;

public enum DisconnectReason {
    UNDEFINED(0),
    AUTHENTICATION_FAILURE(0x05),
    SUPERVISOR_TIMEOUT(0x08),
    REMOTE_USER_TERMINATED(0x13),
    LOW_RESOURCES(0x14),
    POWER_OFF(0x15),
    TERMINATED_BY_LOCAL_HOST(0x16),
    UNSUPPORTED_REMOTE_FEATURE(0x1a),
    CONTROL_PACKET_TIMEOUT(0x22),
    CONTROL_PACKET_INSTANT_PASSED(0x28),
    PAIRING_NOT_SUPPORTED(0x29),
    UNACCEPTABLE_CONNECTION_PARAMETERS(0x3b),
    CONNECTION_FAILED_TO_BE_ESTABLISHED(0x3E),
    MIC_FAILURE(0x3D);

    public final int value;

    DisconnectReason(int value) {
        this.value = value;
    }

    /**
     * Scans the constants in declaration order and returns the first match, so it never returns
     * null. For example, 0x13 gives REMOTE_USER_TERMINATED, 0 matches UNDEFINED itself, and an
     * unlisted code such as 0x99 also falls back to UNDEFINED.
     */
    static public DisconnectReason fromValue(int value) {
        for( DisconnectReason reason : DisconnectReason.values()) {
            if(reason.value == value) {
                return reason;
            }
        }
        return UNDEFINED;
    }
}
