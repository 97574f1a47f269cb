package com.pririrex.minimed.data.syvador.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;


/**
 * NetworkStateChangeEventData
 */
public class NetworkStateChangeEventData {
  @JsonAdapter(StateEnum.Adapter.class)
  public enum StateEnum {
    AVAILABLE("AVAILABLE"),
    UNAVAILABLE("UNAVAILABLE");

    private String value;

    StateEnum(String value) {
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
     * Returns null when no constant has the given wire string.
     */
    public static StateEnum fromValue(String text) {
      for (StateEnum b : StateEnum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }

    public static class Adapter extends TypeAdapter<StateEnum> {
      @Override
      public void write(final JsonWriter jsonWriter, final StateEnum enumeration) throws IOException {
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public StateEnum read(final JsonReader jsonReader) throws IOException {
        String value = jsonReader.nextString();
        return StateEnum.fromValue(String.valueOf(value));
      }
    }
  }

  @JsonAdapter(AvailableTransportsEnum.Adapter.class)
  public enum AvailableTransportsEnum {
    WIFI("WIFI"),
    CELLULAR("CELLULAR"),
    VPN("VPN");

    private String value;

    AvailableTransportsEnum(String value) {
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
     * Returns null when no constant has the given wire string.
     */
    public static AvailableTransportsEnum fromValue(String text) {
      for (AvailableTransportsEnum b : AvailableTransportsEnum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }

    public static class Adapter extends TypeAdapter<AvailableTransportsEnum> {
      @Override
      public void write(final JsonWriter jsonWriter, final AvailableTransportsEnum enumeration) throws IOException {
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public AvailableTransportsEnum read(final JsonReader jsonReader) throws IOException {
        String value = jsonReader.nextString();
        return AvailableTransportsEnum.fromValue(String.valueOf(value));
      }
    }
  }

  @SerializedName("state")
  private StateEnum state = null;

  @SerializedName("availableTransports")
  private List<AvailableTransportsEnum> availableTransports = null;

  public NetworkStateChangeEventData state(StateEnum state) {
    this.state = state;
    return this;
  }

  public StateEnum getState() {
    return state;
  }

  public NetworkStateChangeEventData availableTransports(List<AvailableTransportsEnum> availableTransports) {
    this.availableTransports = availableTransports;
    return this;
  }

  public List<AvailableTransportsEnum> getAvailableTransports() {
    return availableTransports;
  }

}
