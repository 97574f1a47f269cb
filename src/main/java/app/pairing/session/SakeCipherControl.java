package app.pairing.session;

import io.reactivex.c_2;
import io.reactivex.j_2;

/**
 * SAKE handshake controls, bound to SakeHandshakeManagerImpl by SakeModule.
 */
public interface SakeCipherControl {
    j_2<SakeStatus> observeValue();

    c_2 observeCompletion();

    c_2 setEnabled(boolean cipherEnabled);

    c_2 setTimeout(long sakeTimeout);

    c_2 stop();

    c_2 sendCommand(String command);

    c_2 reset();
}
