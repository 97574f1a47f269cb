package com.pririrex.minimed.ngpsdk.connect.pump.client.deviceinfo.model;

import java.util.Objects;

/**
 * The System ID characteristic (0x2A23) of the Device Information Service: a 40-bit manufacturer
 * identifier and a 24-bit organizationally unique identifier.
 */
public class SystemId {

    private final long manufacturerId;
    private final int organizationId;

    public SystemId(long manufacturerId, int organizationId) {
        this.manufacturerId = manufacturerId;
        this.organizationId = organizationId;
    }

    public long getManufacturerId() {
        return manufacturerId;
    }

    public int getOrganizationId() {
        return organizationId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SystemId)) return false;
        SystemId that = (SystemId) o;
        return manufacturerId == that.manufacturerId && organizationId == that.organizationId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(manufacturerId, organizationId);
    }

    @Override
    public String toString() {
        return "SystemId{manufacturerId=" + manufacturerId + ", organizationId=" + organizationId + '}';
    }
}
