package connection.control;

import com.pririrex.minimed.ngpsdk.connect.pump.connectionmanager.model.ConnectionState;

import io.reactivex.Observable;

/**
 * The pump connection's state changes.
 */
public interface ConnectionEvents {

    Observable<ConnectionState> observeConnectionState();
}
