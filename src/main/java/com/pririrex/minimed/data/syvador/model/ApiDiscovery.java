package com.pririrex.minimed.data.syvador.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The discovery answer: the configurations of every client kind, region and app version, the
 * countries each region supports and the TLS certificates to pin.
 */
public class ApiDiscovery {
  @SerializedName("BLE")
  private List<Discovery> BLE = new ArrayList<Discovery>();

  @SerializedName("supportedCountries")
  private Map<String, List<String>> supportedCountries = new HashMap<String, List<String>>();

  @SerializedName("certificates")
  private List<TlsCertificate> certificates = new ArrayList<TlsCertificate>();

  public List<Discovery> getBLE() {
    return BLE;
  }

  public ApiDiscovery BLE(List<Discovery> BLE) {
    this.BLE = BLE;
    return this;
  }

  public Map<String, List<String>> getSupportedCountries() {
    return supportedCountries;
  }

  public ApiDiscovery supportedCountries(Map<String, List<String>> supportedCountries) {
    this.supportedCountries = supportedCountries;
    return this;
  }

  public List<TlsCertificate> getCertificates() {
    return certificates;
  }

  public ApiDiscovery certificates(List<TlsCertificate> certificates) {
    this.certificates = certificates;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ApiDiscovery that = (ApiDiscovery) o;
    return Objects.equals(BLE, that.BLE)
        && Objects.equals(supportedCountries, that.supportedCountries)
        && Objects.equals(certificates, that.certificates);
  }

  @Override
  public int hashCode() {
    return Objects.hash(BLE, supportedCountries, certificates);
  }

  @Override
  public String toString() {
    return "class ApiDiscovery {\n    BLE: " + BLE + "\n    supportedCountries: " + supportedCountries + "\n}";
  }
}
