package app.bonding;

import gatt.request.TcpRequestMessage;

/**
 * Request whose parameters are {@link SetBondStateRequestParameters}.
 */
public class SetBondStateRequest extends TcpRequestMessage<SetBondStateRequestParameters> {

    /**
     * Protected, so only subclasses and classes in this package can construct it. Both base
     * constructor arguments are null.
     */
    protected SetBondStateRequest() {
        super(null, null);
    }
}
