/*
 * Wraps one GATT status code, which may be null, with value equality.
 */
package ble.model;

import java.util.Objects;

/**
 * Status of the Descriptor or Characteristic Read/Write/Notify functions
 */
public class GattStatusModel {
    private Integer gattStatus;

    public GattStatusModel(Integer gattStatus) {
        this.gattStatus = gattStatus;
    }

    public Integer getCode() {
        return gattStatus;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GattStatusModel that = (GattStatusModel) o;
        // Two models are equal when both codes are null or equal, and hashCode follows the same
        // rule.
        return Objects.equals(gattStatus, that.gattStatus);
    }

    @Override
    public int hashCode() {
        return Objects.hash(gattStatus);
    }

    @Override
    public String toString() {
        return "GattStatusModel{" + "gattStatus=" + gattStatus + "}";
    }
}
