/*
 * Holds the status part of a service-added response. equals compares only the status field.
 * hashCode, toString and getService all use null where a service would appear.
 */
package gattservice;

import model.GattServiceModel;
import ble.model.GattStatusModel;

import java.util.Objects;

public class GattServiceAddedResponseParameters {
  /**
   * This class has no setter or constructor for status, so it stays null unless something outside
   * these methods fills it.
   */
  private GattStatusModel status;

  public GattStatusModel getStatus() {
    return status;
  }

  public GattServiceModel getService() {
    return null;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    GattServiceAddedResponseParameters that = (GattServiceAddedResponseParameters) o;
    return Objects.equals(status, that.status);
  }

  @Override
  public int hashCode() {
    // Hashes status together with a constant null, so two objects that are equal by status also
    // get equal hashes.
    return Objects.hash(status, null);
  }

  @Override
  public String toString() {
    return "GattServiceAddedResponseParameters{"
        +
        "status=" + status
        +
        ", service=" + null
        +
        '}';
  }
}
