package com.pririrex.securerepositories;

import java.security.cert.Certificate;
import java.util.Objects;

/**
 * Value object holding the URL, cloud project number and certificate. equals and hashCode use all
 * three fields.
 */
public class NetworkSecurityRepositoryConfiguration {
    private String url;
    private Long cloudProjectNumber;
    private Certificate certificate;

    public NetworkSecurityRepositoryConfiguration(String url, String cloudProjectNumber,
                                                  Certificate certificate) {
        this.url = url;
        // Parsed at construction, so a null, empty or non-numeric string throws
        // NumberFormatException here. "123" gives 123, and "12a" throws.
        this.cloudProjectNumber = Long.parseLong(cloudProjectNumber);
        this.certificate = certificate;
    }

    /**
     * Equals.
     *
     * @param obj the obj
     * @return the boolean
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NetworkSecurityRepositoryConfiguration)) {
            return false;
        }
        NetworkSecurityRepositoryConfiguration that = (NetworkSecurityRepositoryConfiguration) obj;
        // Objects.equals treats two null fields as equal.
        return Objects.equals(url, that.url)
                && Objects.equals(cloudProjectNumber, that.cloudProjectNumber)
                && Objects.equals(certificate, that.certificate);
    }

    /**
     * Gets the certificate.
     *
     * @return the certificate
     */
    public Certificate getCertificate() {
        return certificate;
    }

    /**
     * Gets the cloud project number.
     *
     * @return the cloud project number
     */
    public Long getCloudProjectNumber() {
        return cloudProjectNumber;
    }

    /**
     * Gets the url.
     *
     * @return the url
     */
    public String getUrl() {
        return url;
    }

    /**
     * Hash code.
     *
     * @return the int
     */
    @Override
    public int hashCode() {
        return Objects.hash(url, cloudProjectNumber, certificate);
    }

    /**
     * To string.
     *
     * @return the string
     */
    @Override
    public String toString() {
        return "NetworkSecurityRepositoryConfiguration{" +
                "url='" + url + '\'' +
                ", cloudProjectNumber='" + cloudProjectNumber + '\'' +
                ", certificate=" + certificate +
                '}';
    }
}
