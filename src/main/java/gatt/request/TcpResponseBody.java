package gatt.request;

import java.util.Objects;

/**
 * Response body TCP communication
 */
public class TcpResponseBody<T> {

    /**
     * JSON keys are "responseId" and "responseParameters"; the deserializer relies on both names.
     */
    private TcpAction responseId;
    /**
     * responseParameters is typed only through a TypeToken at parse time; with a raw class it
     * becomes a map.
     */
    private T responseParameters;

    /**
     * Constructor
     * @param responseId - id response
     * @param responseParameters - parameters
     */
    public TcpResponseBody(TcpAction responseId, T responseParameters) {
        this.responseId = responseId;
        this.responseParameters = responseParameters;
    }


    /**
     * Get response parameters
     * @return parameters
     */
    public T getResponseParameters() {
        return responseParameters;
    }

    /**
     * Get response Id
     * @return id
     */
    public TcpAction getResponseId() {
        return responseId;
    }

    /**
     * Compare instances
     * @param obj instance to compare
     * @return true if equal, false otherwise
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // getClass comparison: a subclass instance never equals a plain TcpResponseBody.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        TcpResponseBody<?> that = (TcpResponseBody<?>) obj;
        // Both fields may be null; Objects.equals treats two nulls as equal.
        return Objects.equals(responseId, that.responseId)
                && Objects.equals(responseParameters, that.responseParameters);
    }

    /**
     * Get hash code
     * @return hash code
     */
    @Override
    public int hashCode() {
        return Objects.hash(responseId, responseParameters);
    }

    /**
     * Get string representation
     * @return string
     */
    @Override
    public String toString() {
        return "TCPResponseBody{" +
                "responseId='" + responseId + '\'' +
                ", responseParameters=" + responseParameters +
                '}';
    }
}
