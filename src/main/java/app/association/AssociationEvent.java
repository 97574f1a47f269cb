package app.association;

import java.util.Objects;

/**
 * Value object for one association step. pumpInfo and failureReason may be null; type may not.
 */
public class AssociationEvent {
    public final AssociationType type;
    public final PumpInfo pumpInfo;

    public final AssociationFailureReason failureReason;

    public AssociationEvent(AssociationType type, PumpInfo pumpInfo, AssociationFailureReason failureReason) {
        this.type = type;
        this.pumpInfo = pumpInfo;
        this.failureReason = failureReason;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AssociationEvent that = (AssociationEvent) o;
        // Enums compare by identity. pumpInfo uses Objects.equals, so two nulls count as equal.
        return type == that.type &&
                Objects.equals(pumpInfo, that.pumpInfo) &&
                failureReason == that.failureReason;
    }

    @Override
    public int hashCode() {
        // type is not null-checked, so a null type throws NullPointerException here. With both
        // other fields null, the result is 961 * type.hashCode(). Enum hash codes vary between
        // runs, so do not persist this value.
        int result = type.hashCode();
        result = 31 * result + (pumpInfo != null ? pumpInfo.hashCode() : 0);
        result = 31 * result + (failureReason != null ? failureReason.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "AssociationEvent{"
                + "type=" + type
                + ", pumpInfo=" + pumpInfo
                + ", failureReason=" + failureReason
                + '}';
    }

    public enum AssociationType {
        SAKE_PREPARING(false),
        SAKE_READY(false),
        ADVERTISING(false),
        CONNECTING(false),
        WAITING_FOR_PASSKEY(false),
        CONNECTED(true),
        ERROR(true);

        /**
         * Only CONNECTED and ERROR are terminal.
         */
        private final boolean terminal;

        AssociationType(boolean terminal) {
            this.terminal = terminal;
        }

        public boolean isTerminal() {
            return terminal;
        }
    }

    public enum AssociationFailureReason {
        SAKE_RETRIEVING_ERROR,
        SAKE_RETRIEVING_SSL_PINNING_ERROR,
        USER_CANCELLED,
        PUMP_NOT_CONNECTED,
        GENERIC_ERROR
    }
}
