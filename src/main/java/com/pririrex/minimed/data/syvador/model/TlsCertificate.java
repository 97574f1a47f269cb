package com.pririrex.minimed.data.syvador.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * A TLS certificate (Base64 DER) pinned for a host.
 */
public class TlsCertificate {
  @SerializedName("host")
  private String host = null;

  @SerializedName("cert")
  private String cert = null;

  public TlsCertificate host(String host) {
    this.host = host;
    return this;
  }

  public String getHost() {
    return host;
  }

  public void setHost(String host) {
    this.host = host;
  }

  public TlsCertificate cert(String cert) {
    this.cert = cert;
    return this;
  }

  public String getCert() {
    return cert;
  }

  public void setCert(String cert) {
    this.cert = cert;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TlsCertificate that = (TlsCertificate) o;
    return Objects.equals(host, that.host) && Objects.equals(cert, that.cert);
  }

  @Override
  public int hashCode() {
    return Objects.hash(host, cert);
  }

  @Override
  public String toString() {
    return "class TlsCertificate {\n    host: " + host + "\n}";
  }
}
