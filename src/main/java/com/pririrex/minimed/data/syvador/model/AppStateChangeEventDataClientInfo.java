package com.pririrex.minimed.data.syvador.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * The phone and app that an app-started analytics event tells of.
 */
public class AppStateChangeEventDataClientInfo {
    @SerializedName("clientOsType")
    private String clientOsType = null;

    @SerializedName("clientOsVersion")
    private String clientOsVersion = null;

    @SerializedName("clientDeviceModel")
    private String clientDeviceModel = null;

    @SerializedName("clientVersion")
    private String clientVersion = null;

    public AppStateChangeEventDataClientInfo clientOsType(String clientOsType) {
        this.clientOsType = clientOsType;
        return this;
    }

    public AppStateChangeEventDataClientInfo clientOsVersion(String clientOsVersion) {
        this.clientOsVersion = clientOsVersion;
        return this;
    }

    public AppStateChangeEventDataClientInfo clientDeviceModel(String clientDeviceModel) {
        this.clientDeviceModel = clientDeviceModel;
        return this;
    }

    public AppStateChangeEventDataClientInfo clientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
        return this;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AppStateChangeEventDataClientInfo info = (AppStateChangeEventDataClientInfo) o;
        return Objects.equals(this.clientOsType, info.clientOsType)
                && Objects.equals(this.clientOsVersion, info.clientOsVersion)
                && Objects.equals(this.clientDeviceModel, info.clientDeviceModel)
                && Objects.equals(this.clientVersion, info.clientVersion);
    }

    @Override
    public int hashCode() {
        return Objects.hash(clientOsType, clientOsVersion, clientDeviceModel, clientVersion);
    }

    @Override
    public java.lang.String toString() {
        return "class AppStateChangeEventDataClientInfo {\n" +
                "    clientOsType: " + clientOsType + "\n" +
                "    clientOsVersion: " + clientOsVersion + "\n" +
                "    clientDeviceModel: " + clientDeviceModel + "\n" +
                "    clientVersion: " + clientVersion + "\n" +
                "}";
    }
}
