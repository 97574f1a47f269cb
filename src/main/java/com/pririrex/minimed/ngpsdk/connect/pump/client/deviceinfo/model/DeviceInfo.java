package com.pririrex.minimed.ngpsdk.connect.pump.client.deviceinfo.model;

import com.pririrex.minimed.common.repository.Identity;

import java.util.Objects;

/**
 * What the pump's Device Information Service reports about it.
 */
@Identity(uuid = "981763bd-9c90-4678-ba9f-e02168f02892")
public class DeviceInfo {

    /**
     * No pump's information: every text empty.
     */
    public static final DeviceInfo EMPTY =
            new DeviceInfo("", "", "", "", "", "", new SystemId(0L, 0), PnpId.EMPTY);

    public final String manufacturerName;
    public final String modelNumber;
    public final String serialNumber;
    public final String hardwareRevision;
    public final String firmwareRevision;
    public final String softwareRevision;
    public final SystemId systemId;
    public final PnpId pnpId;

    public DeviceInfo(String manufacturerName, String modelNumber, String serialNumber,
                      String hardwareRevision, String firmwareRevision, String softwareRevision,
                      SystemId systemId, PnpId pnpId) {
        this.manufacturerName = manufacturerName;
        this.modelNumber = modelNumber;
        this.serialNumber = serialNumber;
        this.hardwareRevision = hardwareRevision;
        this.firmwareRevision = firmwareRevision;
        this.softwareRevision = softwareRevision;
        this.systemId = systemId;
        this.pnpId = pnpId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DeviceInfo)) return false;
        DeviceInfo that = (DeviceInfo) o;
        return Objects.equals(manufacturerName, that.manufacturerName)
                && Objects.equals(modelNumber, that.modelNumber)
                && Objects.equals(serialNumber, that.serialNumber)
                && Objects.equals(hardwareRevision, that.hardwareRevision)
                && Objects.equals(firmwareRevision, that.firmwareRevision)
                && Objects.equals(softwareRevision, that.softwareRevision)
                && Objects.equals(systemId, that.systemId)
                && Objects.equals(pnpId, that.pnpId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(manufacturerName, modelNumber, serialNumber, hardwareRevision, firmwareRevision,
                softwareRevision, systemId, pnpId);
    }

    @Override
    public String toString() {
        return "DeviceInfo{manufacturerName='" + manufacturerName + "', modelNumber='" + modelNumber
                + "', serialNumber='" + serialNumber + "', hardwareRevision='" + hardwareRevision
                + "', firmwareRevision='" + firmwareRevision + "', softwareRevision='" + softwareRevision
                + "', systemId=" + systemId + ", pnpId=" + pnpId + '}';
    }

    /**
     * Collects the eight reads of DeviceInfoReader one by one.
     */
    public static class Builder {
        private String manufacturerName;
        private String modelNumber;
        private String serialNumber;
        private String hardwareVersion;
        private String firmwareVersion;
        private String softwareVersion;
        private SystemId systemId;
        private PnpId pnpId;

        public Builder manufacturerName(String value) { this.manufacturerName = value; return this; }

        public Builder modelNumber(String value) { this.modelNumber = value; return this; }

        public Builder serialNumber(String value) { this.serialNumber = value; return this; }

        public Builder hardwareVersion(String value) { this.hardwareVersion = value; return this; }

        public Builder firmwareVersion(String value) { this.firmwareVersion = value; return this; }

        public Builder softwareVersion(String value) { this.softwareVersion = value; return this; }

        public Builder systemId(SystemId value) { this.systemId = value; return this; }

        public Builder pnpId(PnpId value) { this.pnpId = value; return this; }

        public DeviceInfo build() {
            return new DeviceInfo(manufacturerName, modelNumber, serialNumber, hardwareVersion, firmwareVersion,
                    softwareVersion, systemId, pnpId);
        }
    }
}
