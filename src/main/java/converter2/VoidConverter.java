/*
 * Void converter overriding only getType; pack and unpack are inherited.
 */
package converter2;

public class VoidConverter extends com.pririrex.minimed.connect.ble.api.gatt.converter.AbstractConverter<Void> {
    @Override
    public Class<? extends Void> getType() {
        return Void.class;
    }
}
