/*
 * Parcelable.Creator that rebuilds a zag from a parcel. createFromParcel reads an end position
 * with F and loops over fields until the parcel position reaches it, letting the id from u pick
 * the target, then passes both values to the zag constructor.
 */
package signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.signin.internal.zag;

import java.util.ArrayList;

public final class ScopesCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int value = SafeParcelReader.F(parcel);
        // A field absent from the parcel stays null and is passed to zag as null.
        ArrayList arraylist = null;
        String accountName = null;
        while (parcel.dataPosition() < value) {
            int i = SafeParcelReader.y(parcel);

            switch (SafeParcelReader.u(i)) {
                case 1:
                    arraylist = SafeParcelReader.q(parcel, i);
                    break;

                case 2:
                    accountName = SafeParcelReader.o(parcel, i);
                    break;

                default:
                    SafeParcelReader.E(parcel, i);
                    break;
            }
        }
        SafeParcelReader.t(parcel, value);
        return new zag(arraylist, accountName);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zag[size];
    }

}
