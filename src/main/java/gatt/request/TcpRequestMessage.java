package gatt.request;

import java.util.Objects;

/**
 * Request message for TCP communication
 */
public class TcpRequestMessage<T> {

    /**
     * Field names are the JSON keys "actionId" and "actionParameters"; renaming either breaks
     * messages on the wire.
     */
    private TcpAction actionId;
    private T actionParameters;

    /**
     * Constructor
     * @param actionId     - id action
     * @param actionParameters - action parameters
     */
    public TcpRequestMessage(TcpAction actionId, T actionParameters) {
        // Gson does not call this constructor when parsing, so absent fields stay null.
        this.actionId = actionId;
        this.actionParameters = actionParameters;
    }

    /**
     * Get action id
     * @return action id
     */
    public TcpAction getActionId() {
        return actionId;
    }

    /**
     * Get action parameters
     * @return parameters
     */
    public T getParameters() {
        return actionParameters;
    }

    /**
     * Compare instances
     * @param obj instance to compare
     * @return true if are equal, false otherwise
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // getClass comparison keeps subclasses unequal to plain instances, preserving symmetry.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        TcpRequestMessage<?> that = (TcpRequestMessage<?>) obj;
        // Null fields compare equal to null; parameter types need their own equals for value
        // comparison.
        return Objects.equals(actionId, that.actionId)
                && Objects.equals(actionParameters, that.actionParameters);
    }

    /**
     * Get hash code
     * @return hashcode
     */
    @Override
    public int hashCode() {
        return Objects.hash(actionId, actionParameters);
    }

    /**
     * Get string representation
     * @return string
     */
    @Override
    public String toString() {
        return "TCPRequestMessage{" +
                "actionId='" + actionId + '\'' +
                ", actionParameters=" + actionParameters +
                '}';
    }
}
