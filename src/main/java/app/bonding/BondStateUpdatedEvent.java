/*
 * Response body tagged BOND_STATE_UPDATED that carries no payload, passing null.
 */
package app.bonding;

import gatt.request.TcpAction;
import gatt.request.TcpResponseBody;

public class BondStateUpdatedEvent extends TcpResponseBody {

    public BondStateUpdatedEvent() {
        super(TcpAction.BOND_STATE_UPDATED, null);
    }
}
