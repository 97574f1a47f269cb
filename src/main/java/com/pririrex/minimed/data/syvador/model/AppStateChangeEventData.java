package com.pririrex.minimed.data.syvador.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;


/**
 * AppStateChangeEventData
 */
public class AppStateChangeEventData {
  @JsonAdapter(StateEnum.Adapter.class)
  public enum StateEnum {
    STARTED("STARTED"),
    FOREGROUNDED("FOREGROUNDED"),
    BACKGROUNDED("BACKGROUNDED"),
    ON_BOOT_COMPLETE("ON_BOOT_COMPLETE");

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

  @SerializedName("state")
  private StateEnum state = null;

  @SerializedName("clientInfo")
  private AppStateChangeEventDataClientInfo clientInfo = null;

  public AppStateChangeEventData state(StateEnum state) {
    this.state = state;
    return this;
  }

  public StateEnum getState() {
    return state;
  }

  public AppStateChangeEventData clientInfo(AppStateChangeEventDataClientInfo clientInfo) {
    this.clientInfo = clientInfo;
    return this;
  }

  public AppStateChangeEventDataClientInfo getClientInfo() {
    return clientInfo;
  }

}
