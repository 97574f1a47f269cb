package app.request;

import android.annotation.SuppressLint;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;
import java.util.Objects;

/**
 * Configures different aspects of the request to the backend.
 */
public class RequestProcedure {

    /**
     * A request.
     */
    public final RequestType request;
    /**
     * The timeout in seconds which, when elapsed, will make the call fail.
     */
    final long timeoutInSeconds;
    /**
     * The retry procedure to apply for each request fail type.
     */
    final Map<RequestFailType, RetryProcedure> requestFailTypeToRetryProcedure;

    /**
     * Initializes the fields with the given values
     *
     * @param request                        the type of a request
     * @param timeoutInSeconds               the request timeout in seconds
     * @param requestFailTypeToRetryProcedure the map between a fail type and retry procedure
     */
    public RequestProcedure(RequestType request,
                            long timeoutInSeconds,
                            Map<RequestFailType, RetryProcedure> requestFailTypeToRetryProcedure) {
        // The map is stored as given and not copied. Callers other than the Builder must pass a
        // non-null map, because equals and the retry handler read it directly.
        this.request = request;
        this.timeoutInSeconds = timeoutInSeconds;
        this.requestFailTypeToRetryProcedure = requestFailTypeToRetryProcedure;
    }

    /**
     * Tells whenever some other object is "equal to" the instance.
     *
     * @param o the object to test the instance equality against
     * @return {@code true} if both are the same, {@code false} otherwise
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        RequestProcedure that = (RequestProcedure) o;

        // Map equality compares the entries, so procedures with equal mappings are equal whatever
        // the map class. hashCode uses the same three fields.
        return timeoutInSeconds == that.timeoutInSeconds
                && request == that.request
                && requestFailTypeToRetryProcedure.equals(that.requestFailTypeToRetryProcedure);
    }

    /**
     * Hashes the class fields.
     *
     * @return the class hash
     */
    @Override
    public int hashCode() {
        return Objects.hash(request, timeoutInSeconds, requestFailTypeToRetryProcedure);
    }

    /**
     * Returns a string representation of the instance.
     *
     * @return the string representation of the class and field values pairs
     */
    @Override
    public String toString() {
        return "RequestProcedure{" +
                "request=" + request +
                ", timeoutInSeconds=" + timeoutInSeconds +
                ", requestFailTypeToRetryProcedure=" + requestFailTypeToRetryProcedure +
                '}';
    }

    public static class Builder {
        private final RequestType request;
        /**
         * The default used when setTimeoutInSeconds is never called. No range is checked.
         */
        private long timeoutInSeconds = 10;
        private final Map<RequestFailType, RetryProcedure> requestFailTypeToRetryProcedure;

        /**
         * An EnumMap is used for enum keys instead of the sparse array this lint check suggests.
         */
        @SuppressLint("UseSparseArrays")
        public Builder(RequestType request) {
            this.request = request;
            this.requestFailTypeToRetryProcedure = new EnumMap<>(RequestFailType.class);
        }

        public RequestProcedure build() {
            // unmodifiableMap is a read-only view, not a copy. Adding procedures to this builder
            // after build still changes the built procedure's map.
            return new RequestProcedure(
                    request,
                    timeoutInSeconds,
                    Collections.unmodifiableMap(requestFailTypeToRetryProcedure)
            );
        }

        /**
         * A second call for the same fail type replaces the earlier procedure. EnumMap rejects a
         * null fail type.
         */
        public Builder retryProcedure(RequestFailType requestFailType, RetryProcedure retryProcedure) {
            requestFailTypeToRetryProcedure.put(requestFailType, retryProcedure);
            return this;
        }

        public Builder timeout(long timeoutInSeconds) {
            this.timeoutInSeconds = timeoutInSeconds;
            return this;
        }
    }
}
