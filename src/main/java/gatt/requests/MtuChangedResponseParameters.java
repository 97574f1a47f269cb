/*
 * Value holder for an MTU change result, made of an mtu value and a GATT status, both read through
 * getters and compared by value.
 */
package gatt.requests;

import android.annotation.SuppressLint;

import ble.model.GattStatusModel;

import java.util.Objects;

@SuppressLint("UnknownNullness")
public class MtuChangedResponseParameters {

  private Integer mtu;

  private GattStatusModel status;

  /**
   * Get mtu.
   *
   * @return value of mtu
   */
  public Integer getMtu() {
    return mtu;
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
    MtuChangedResponseParameters that =
        (MtuChangedResponseParameters) o;
    // Objects.equals accepts null, so two instances whose fields are both null compare equal
    // instead of throwing.
    return Objects.equals(mtu, that.mtu) &&
        Objects.equals(status, that.status);
  }

  @Override
  public int hashCode() {
    // The constant null first argument adds the same term to every hash, so instances equal on mtu
    // and status still hash alike.
    return Objects.hash(null, mtu, status);
  }

  @Override
  public String toString() {
    return "MtuChangedResponseParameters{" +
        "gatt=" + null +
        ", mtu=" + mtu +
        ", status=" + status +
        '}';
  }
}
