/*
 * Stand-in for the Play Integrity API (com.google.android.play.core.integrity), which no registry
 * serves: only the members the app uses. There is no Play service here: the token it answers is
 * an unsigned JWT that carries the request nonce (and the cloud project number when given).
 */
package com.google.android.play.core.integrity;

public class IntegrityTokenRequest {
    private final String nonce;
    private final Long cloudProjectNumber;

    IntegrityTokenRequest(String nonce, Long cloudProjectNumber) {
        this.nonce = nonce;
        this.cloudProjectNumber = cloudProjectNumber;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String nonce() {
        return nonce;
    }

    public Long cloudProjectNumber() {
        return cloudProjectNumber;
    }

    public static class Builder {
        private String nonce;
        private Long cloudProjectNumber;

        public Builder setNonce(String nonce) {
            this.nonce = nonce;
            return this;
        }

        public Builder setCloudProjectNumber(long cloudProjectNumber) {
            this.cloudProjectNumber = cloudProjectNumber;
            return this;
        }

        public IntegrityTokenRequest build() {
            return new IntegrityTokenRequest(nonce, cloudProjectNumber);
        }
    }
}
