package app.firmware.update;

import com.pririrex.minimed.connect.ble.api.gatt.GattException;
import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.ExchangeException;
import com.pririrex.minimed.connect.ble.api.gatt.converter.TypeConversionException;

/**
 * Helper class to determine GATT error types.
 */
public class GattErrorChecker {

    /**
     * Checks whether the provided exception is a GATT, type conversion or exchange error.
     * @param exception A {@link Throwable} to be checked.
     * @return {@code true} if it is one of these errors, {@code false} - otherwise.
     */
    public static boolean isGattError(Throwable exception) {
        // A null argument gives false, since instanceof never matches null. Callers wrap only
        // these types and pass anything else on unchanged.
        return exception instanceof GattException ||
                exception instanceof TypeConversionException ||
                exception instanceof ExchangeException;
    }

}
