package device.bond;

import gatt.request.TcpAction;
import gatt.request.TcpRequestMessage;

/**
 * This command requests the bond state.
 */
public class GetBondStateCommand extends TcpRequestMessage {

  public GetBondStateCommand() {
    // The request is defined by its action alone, so the second argument stays null.
    super(TcpAction.GET_BOND_STATE, null);
  }

}
