/*
 * Request message whose payload type is ConnectionStateChangedParameters, built with null base
 * arguments.
 */
package app.gatt;

import gatt.request.TcpRequestMessage;

public class CharacteristicRequestBase extends TcpRequestMessage<ConnectionStateChangedParameters> {

  protected CharacteristicRequestBase() {
    super(null, null);
  }
}
