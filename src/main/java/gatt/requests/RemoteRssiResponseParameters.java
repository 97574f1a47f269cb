/*
 * Value holder for a remote RSSI reading, made of an rssi value and a GATT status, both read
 * through getters and compared by value.
 */
package gatt.requests;

import android.annotation.SuppressLint;

import ble.model.GattStatusModel;

import java.util.Objects;

@SuppressLint("UnknownNullness")
public class RemoteRssiResponseParameters {

  private Integer rssi;

  private GattStatusModel status;

  /**
   * Get rssi.
   *
   * @return value of rssi
   */
  public Integer getRssi() {
    return rssi;
  }

  /**
   * Get status.
   *
   * @return value of status
   */
  public GattStatusModel getStatus() {
    return status;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    RemoteRssiResponseParameters that =
        (RemoteRssiResponseParameters) o;
    // Objects.equals accepts null, so two instances whose fields are both null compare equal
    // instead of throwing.
    return Objects.equals(rssi, that.rssi) &&
        Objects.equals(status, that.status);
  }

  @Override
  public int hashCode() {
    // The constant null first argument adds the same term to every hash, so instances equal on
    // rssi and status still hash alike.
    return Objects.hash(null, rssi, status);
  }

  @Override
  public String toString() {
    return "RemoteRssiResponseParameters{" +
        "gatt=" + null +
        ", rssi=" + rssi +
        ", status=" + status +
        '}';
  }
}
