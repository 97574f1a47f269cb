package gatt.request;

import java.util.Objects;

/**
 * TCP response message
 */
public class TcpResponseMessage<T> {

    /**
     * Boxed Integer so a missing responseCode stays null after parsing.
     */
    private Integer responseCode;
    private String responseMessage;
    /**
     * Gson keys are the field names; the deserializer reads responseBody by that name.
     */
    private TcpResponseBody<T> responseBody;

    /**
     * Constructor
     * @param responseCode: response code
     * @param responseMessage: message response
     * @param responseBody: body response
     */
    public TcpResponseMessage(Integer responseCode, String responseMessage,
                              TcpResponseBody<T> responseBody) {
        this.responseCode = responseCode;
        this.responseMessage = responseMessage;
        this.responseBody = responseBody;
    }

    /**
     * Get response body
     * @return response body
     */
    public TcpResponseBody<T> getResponseBody() {
        return responseBody;
    }

    /**
     * Get response code
     * @return response code
     */
    public Integer getResponseCode() {
        return responseCode;
    }

    /**
     * Get response message
     * @return response message
     */
    public String getResponseMessage() {
        return responseMessage;
    }

    /**
     * Check if content valid or not
     * @return true if the response code is below 11 and a response body is present
     */
    public boolean isResponseValid() {
        // Code is checked first, so a null code throws NullPointerException even without a body.
        // Valid examples: 1 and 10; 11 fails; negative codes pass.
        return (responseCode < 11) && (responseBody != null);
    }

    /**
     * Compare instances
     * @param obj instance to compare
     * @return return true if equal, false otherwise
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        TcpResponseMessage<?> that = (TcpResponseMessage<?>) obj;
        // All three fields take part; two messages differing only in responseMessage are unequal.
        return Objects.equals(responseCode, that.responseCode)
                && Objects.equals(responseMessage, that.responseMessage)
                && Objects.equals(responseBody, that.responseBody);
    }

    /**
     * Get hash code
     * @return hash code
     */
    @Override
    public int hashCode() {
        return Objects.hash(responseCode, responseMessage, responseBody);
    }

    /**
     * Get string representation
     * @return string representation
     */
    @Override
    public String toString() {
        return "TCPResponseMessage{" +
                "responseCode=" + responseCode +
                ", responseMessage='" + responseMessage + '\'' +
                ", responseBody=" + responseBody +
                '}';
    }
}
