/*
 * Holds the discovery response as a Gson-bound bean. Each field's @SerializedName gives the JSON
 * key that Gson reads it from and writes it to by reflection. Most values are nullable strings.
 * The app-version list, the OS list and the per-country map start out empty instead, so items can
 * be added without creating the collection first. Callers fill an instance through the fluent
 * methods, which return this for chaining, or through the plain setters; both kinds write the same
 * field. equals, hashCode and toString all cover the same fifteen fields in the same order.
 */
package com.pririrex.minimed.data.syvador.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Discovery {
  /**
   * Starts null, and stays null when the key is absent or when its text matches no RegionEnum
   * constant, because the adapter returns null in that case rather than failing.
   */
  @SerializedName("region")
  private RegionEnum region = null;

  /**
   * Starts as an empty list. Gson builds the object through its implicit no-argument constructor,
   * so a missing key leaves an empty list rather than null.
   */
  @SerializedName("AppVersion")
  private List<String> appVersion = new ArrayList<String>();

  /**
   * Order is kept as read and matters for equals, because list equality compares element by
   * element in position.
   */
  @SerializedName("OS")
  private List<OS> OS = new ArrayList<OS>();

  @SerializedName("SSOConfiguration")
  private String ssOConfiguration = null;

  @SerializedName("baseUrlSyvaDor")
  private String baseUrlSyvaDor = null;

  @SerializedName("baseUrlSyvaDorApi")
  private String baseUrlSyvaDorApi = null;

  @SerializedName("baseUrlCumulus")
  private String baseUrlCumulus = null;

  @SerializedName("baseUrlCumulusSnp")
  private String baseUrlCumulusSnp = null;

  @SerializedName("baseUrlBridarexCerts")
  private String baseUrlBridarexCerts = null;

  @SerializedName("baseUrlBridarexSnp")
  private String baseUrlBridarexSnp = null;

  @SerializedName("baseUrlBridarexFota")
  private String baseUrlBridarexFota = null;

  @SerializedName("baseUrlInstructions")
  private String baseUrlInstructions = null;

  @SerializedName("baseUrlPde")
  private String baseUrlPde = null;

  /**
   * Starts empty so putAppConfigPerCountryItem works on a fresh instance; map equality ignores
   * entry order.
   */
  @SerializedName("appConfigPerCountry")
  private Map<String, AppConfigPerCountry> appConfigPerCountry = new HashMap<String, AppConfigPerCountry>();

  @SerializedName("appConfigPerRegion")
  private DiscoveryAppConfigPerRegion appConfigPerRegion = null;

  /**
   * Gets or Sets region
   */
  @JsonAdapter(RegionEnum.Adapter.class)
  public enum RegionEnum {
    /**
     * Each constant's text equals its name, and that text is what appears in JSON.
     */
    US("US"),
    
    EU("EU"),
    
    CLINICAL("CLINICAL");

    private String value;

    RegionEnum(String value) {
      this.value = value;
    }
    public String getValue() {
      return value;
    }

    @Override
    public String toString() {
      return String.valueOf(value);
    }

    /**
     * Scans the constants in declaration order and returns the first whose text equals the
     * argument; the match is case-sensitive. Example: "EU" returns EU, while "Eu" or null returns
     * null.
     */
    public static RegionEnum fromValue(String text) {
      for (RegionEnum b : RegionEnum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }

    public static class Adapter extends TypeAdapter<RegionEnum> {
      @Override
      public void write(final JsonWriter jsonWriter, final RegionEnum enumeration) throws IOException {
        // Emits the constant's text as a JSON string, e.g. CLINICAL is written as "CLINICAL".
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public RegionEnum read(final JsonReader jsonReader) throws IOException {
        // Reads the next token as a string and maps it through fromValue, so unknown text yields a
        // null region instead of an exception.
        String value = jsonReader.nextString();
        return RegionEnum.fromValue(String.valueOf(value));
      }
    }
  }

  public RegionEnum getRegion() {
    return region;
  }


  /**
   * Fluent form of setRegion, allowing chains such as new
   * Discovery().region(RegionEnum.US).baseUrlPde(url).
   */
  public Discovery region(RegionEnum region) {
    this.region = region;
    return this;
  }


  public void setRegion(RegionEnum region) {
    this.region = region;
  }

  /**
   * Returns the stored list itself rather than a copy, so changes made through it alter this
   * object's equals and hashCode results.
   */
  public List<String> getAppVersion() {
    return appVersion;
  }


  /**
   * Keeps the caller's list by reference. Later add calls append to that same list, so passing an
   * unmodifiable list makes them throw UnsupportedOperationException.
   */
  public Discovery appVersion(List<String> appVersion) {
    this.appVersion = appVersion;
    return this;
  }

  /**
   * Appends to whichever list is currently stored, so it needs that list to be non-null and
   * modifiable; duplicates are kept. addOSItem works the same way.
   */
  public Discovery addAppVersionItem(String appVersionItem) {
    this.appVersion.add(appVersionItem);
    return this;
  }


  public void setAppVersion(List<String> appVersion) {
    this.appVersion = appVersion;
  }
  /**
   * Get oS
   * @return oS
   **/
  public List<OS> getOS() {
    return OS;
  }


  public Discovery OS(List<OS> OS) {
    this.OS = OS;
    return this;
  }

  public Discovery addOSItem(OS oSItem) {
    this.OS.add(oSItem);
    return this;
  }


  public void setOS(List<OS> OS) {
    this.OS = OS;
  }

  public String getSsOConfiguration() {
    return ssOConfiguration;
  }


  public Discovery ssOConfiguration(String ssOConfiguration) {
    this.ssOConfiguration = ssOConfiguration;
    return this;
  }


  public void setSsOConfiguration(String ssOConfiguration) {
    this.ssOConfiguration = ssOConfiguration;
  }

  public String getBaseUrlSyvaDor() {
    return baseUrlSyvaDor;
  }


  public Discovery baseUrlSyvaDor(String baseUrlSyvaDor) {
    this.baseUrlSyvaDor = baseUrlSyvaDor;
    return this;
  }


  public void setBaseUrlSyvaDor(String baseUrlSyvaDor) {
    this.baseUrlSyvaDor = baseUrlSyvaDor;
  }

  public String getBaseUrlSyvaDorApi() {
    return baseUrlSyvaDorApi;
  }


  public Discovery baseUrlSyvaDorApi(String baseUrlSyvaDorApi) {
    this.baseUrlSyvaDorApi = baseUrlSyvaDorApi;
    return this;
  }


  public void setBaseUrlSyvaDorApi(String baseUrlSyvaDorApi) {
    this.baseUrlSyvaDorApi = baseUrlSyvaDorApi;
  }

  public String getBaseUrlCumulus() {
    return baseUrlCumulus;
  }


  public Discovery baseUrlCumulus(String baseUrlCumulus) {
    this.baseUrlCumulus = baseUrlCumulus;
    return this;
  }


  public void setBaseUrlCumulus(String baseUrlCumulus) {
    this.baseUrlCumulus = baseUrlCumulus;
  }

  public String getBaseUrlCumulusSnp() {
    return baseUrlCumulusSnp;
  }


  public Discovery baseUrlCumulusSnp(String baseUrlCumulusSnp) {
    this.baseUrlCumulusSnp = baseUrlCumulusSnp;
    return this;
  }


  public void setBaseUrlCumulusSnp(String baseUrlCumulusSnp) {
    this.baseUrlCumulusSnp = baseUrlCumulusSnp;
  }

  public String getBaseUrlBridarexCerts() {
    return baseUrlBridarexCerts;
  }


  public Discovery baseUrlBridarexCerts(String baseUrlBridarexCerts) {
    this.baseUrlBridarexCerts = baseUrlBridarexCerts;
    return this;
  }


  public void setBaseUrlBridarexCerts(String baseUrlBridarexCerts) {
    this.baseUrlBridarexCerts = baseUrlBridarexCerts;
  }

  public String getBaseUrlBridarexSnp() {
    return baseUrlBridarexSnp;
  }


  public Discovery baseUrlBridarexSnp(String baseUrlBridarexSnp) {
    this.baseUrlBridarexSnp = baseUrlBridarexSnp;
    return this;
  }


  public void setBaseUrlBridarexSnp(String baseUrlBridarexSnp) {
    this.baseUrlBridarexSnp = baseUrlBridarexSnp;
  }

  public String getBaseUrlBridarexFota() {
    return baseUrlBridarexFota;
  }


  public Discovery baseUrlBridarexFota(String baseUrlBridarexFota) {
    this.baseUrlBridarexFota = baseUrlBridarexFota;
    return this;
  }


  public void setBaseUrlBridarexFota(String baseUrlBridarexFota) {
    this.baseUrlBridarexFota = baseUrlBridarexFota;
  }

  public String getBaseUrlInstructions() {
    return baseUrlInstructions;
  }


  public Discovery baseUrlInstructions(String baseUrlInstructions) {
    this.baseUrlInstructions = baseUrlInstructions;
    return this;
  }


  public void setBaseUrlInstructions(String baseUrlInstructions) {
    this.baseUrlInstructions = baseUrlInstructions;
  }

  public String getBaseUrlPde() {
    return baseUrlPde;
  }


  public Discovery baseUrlPde(String baseUrlPde) {
    this.baseUrlPde = baseUrlPde;
    return this;
  }


  public void setBaseUrlPde(String baseUrlPde) {
    this.baseUrlPde = baseUrlPde;
  }

  public Map<String, AppConfigPerCountry> getAppConfigPerCountry() {
    return appConfigPerCountry;
  }


  public Discovery appConfigPerCountry(Map<String, AppConfigPerCountry> appConfigPerCountry) {
    this.appConfigPerCountry = appConfigPerCountry;
    return this;
  }

  /**
   * With the default HashMap, a repeated key replaces the earlier value and a null key is
   * accepted.
   */
  public Discovery putAppConfigPerCountryItem(String key, AppConfigPerCountry appConfigPerCountryItem) {
    this.appConfigPerCountry.put(key, appConfigPerCountryItem);
    return this;
  }


  public void setAppConfigPerCountry(Map<String, AppConfigPerCountry> appConfigPerCountry) {
    this.appConfigPerCountry = appConfigPerCountry;
  }
  /**
   * Get appConfigPerRegion
   * @return appConfigPerRegion
   **/
  public DiscoveryAppConfigPerRegion getAppConfigPerRegion() {
    return appConfigPerRegion;
  }


  public Discovery appConfigPerRegion(DiscoveryAppConfigPerRegion appConfigPerRegion) {
    this.appConfigPerRegion = appConfigPerRegion;
    return this;
  }


  public void setAppConfigPerRegion(DiscoveryAppConfigPerRegion appConfigPerRegion) {
    this.appConfigPerRegion = appConfigPerRegion;
  }



  /**
   * Objects.equals treats two nulls as equal, so a field that was never set matches another field
   * that was never set.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass instead of using instanceof means a subclass instance never equals a
    // plain Discovery, which keeps equality symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Discovery discovery = (Discovery) o;
    return Objects.equals(this.region, discovery.region) &&
        Objects.equals(this.appVersion, discovery.appVersion) &&
        Objects.equals(this.OS, discovery.OS) &&
        Objects.equals(this.ssOConfiguration, discovery.ssOConfiguration) &&
        Objects.equals(this.baseUrlSyvaDor, discovery.baseUrlSyvaDor) &&
        Objects.equals(this.baseUrlSyvaDorApi, discovery.baseUrlSyvaDorApi) &&
        Objects.equals(this.baseUrlCumulus, discovery.baseUrlCumulus) &&
        Objects.equals(this.baseUrlCumulusSnp, discovery.baseUrlCumulusSnp) &&
        Objects.equals(this.baseUrlBridarexCerts, discovery.baseUrlBridarexCerts) &&
        Objects.equals(this.baseUrlBridarexSnp, discovery.baseUrlBridarexSnp) &&
        Objects.equals(this.baseUrlBridarexFota, discovery.baseUrlBridarexFota) &&
        Objects.equals(this.baseUrlInstructions, discovery.baseUrlInstructions) &&
        Objects.equals(this.baseUrlPde, discovery.baseUrlPde) &&
        Objects.equals(this.appConfigPerCountry, discovery.appConfigPerCountry) &&
        Objects.equals(this.appConfigPerRegion, discovery.appConfigPerRegion);
  }

  /**
   * Hashes exactly the fields that equals compares, so equal instances give equal hash codes. The
   * hash changes when any stored list or map is mutated.
   */
  @Override
  public int hashCode() {
    return Objects.hash(region, appVersion, OS, ssOConfiguration, baseUrlSyvaDor, baseUrlSyvaDorApi, baseUrlCumulus, baseUrlCumulusSnp, baseUrlBridarexCerts, baseUrlBridarexSnp, baseUrlBridarexFota, baseUrlInstructions, baseUrlPde, appConfigPerCountry, appConfigPerRegion);
  }

  /**
   * Prints one field per line, indented four spaces. Nested values pass through toIndentedString
   * so that their own lines sit one level deeper.
   */
  @Override
  public String toString() {

    String sb = "class Discovery {\n" +
        "    region: " + toIndentedString(region) + "\n" +
        "    appVersion: " + toIndentedString(appVersion) + "\n" +
        "    OS: " + toIndentedString(OS) + "\n" +
        "    ssOConfiguration: " + toIndentedString(ssOConfiguration) + "\n" +
        "    baseUrlSyvaDor: " + toIndentedString(baseUrlSyvaDor) + "\n" +
        "    baseUrlSyvaDorApi: " + toIndentedString(baseUrlSyvaDorApi) + "\n" +
        "    baseUrlCumulus: " + toIndentedString(baseUrlCumulus) + "\n" +
        "    baseUrlCumulusSnp: " + toIndentedString(baseUrlCumulusSnp) + "\n" +
        "    baseUrlBridarexCerts: " + toIndentedString(baseUrlBridarexCerts) + "\n" +
        "    baseUrlBridarexSnp: " + toIndentedString(baseUrlBridarexSnp) + "\n" +
        "    baseUrlBridarexFota: " + toIndentedString(baseUrlBridarexFota) + "\n" +
        "    baseUrlInstructions: " + toIndentedString(baseUrlInstructions) + "\n" +
        "    baseUrlPde: " + toIndentedString(baseUrlPde) + "\n" +
        "    appConfigPerCountry: " + toIndentedString(appConfigPerCountry) + "\n" +
        "    appConfigPerRegion: " + toIndentedString(appConfigPerRegion) + "\n" +
        "}";
    return sb;
  }

  /**
   * Returns the text "null" for null; otherwise it shifts every line after the first right by four
   * spaces. Example: "class X {\n    a: 1\n}" becomes "class X {\n        a: 1\n    }".
   */
  private String toIndentedString(java.lang.Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

}
