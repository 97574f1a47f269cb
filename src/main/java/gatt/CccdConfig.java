package gatt;

/**
 * The value of a Client Characteristic Configuration Descriptor (0x2902): bit 0 turns
 * notifications on, bit 1 indications.
 */
public final class CccdConfig {

    private static final int NOTIFY = 0x01;
    private static final int INDICATE = 0x02;

    private final boolean notify;
    private final boolean indicate;

    public CccdConfig(boolean notify, boolean indicate) {
        this.notify = notify;
        this.indicate = indicate;
    }

    public static CccdConfig disabled() {
        return new CccdConfig(false, false);
    }

    public static CccdConfig notifications() {
        return new CccdConfig(true, false);
    }

    public static CccdConfig indications() {
        return new CccdConfig(false, true);
    }

    /**
     * A missing or empty value reads as disabled.
     */
    public static CccdConfig fromBytes(byte[] bytes) {
        int value = bytes == null || bytes.length == 0 ? 0 : bytes[0] & 0xFF;
        return new CccdConfig((value & NOTIFY) != 0, (value & INDICATE) != 0);
    }

    public byte[] getBytes() {
        return new byte[]{(byte) ((notify ? NOTIFY : 0) | (indicate ? INDICATE : 0)), 0};
    }

    public boolean isNotify() {
        return notify;
    }

    public boolean isIndicate() {
        return indicate;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CccdConfig)) {
            return false;
        }
        CccdConfig other = (CccdConfig) o;
        return notify == other.notify && indicate == other.indicate;
    }

    @Override
    public int hashCode() {
        return (notify ? NOTIFY : 0) | (indicate ? INDICATE : 0);
    }

    @Override
    public String toString() {
        return "CccdConfig{notify=" + notify + ", indicate=" + indicate + '}';
    }
}
