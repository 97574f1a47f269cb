/*
 * Unmarshals incoming sign-in callback transactions by their code. dispatchTransaction reads the
 * parcelables each code carries and then calls ParcelHelper.enforceNoDataAvail. For code 8 only,
 * it forwards the zak to onSignInResponse, which subclasses implement. Known codes end with
 * writeNoException and true, and unknown codes return false.
 */
package signin;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.signin.internal.zaa;
import com.google.android.gms.signin.internal.zag;
import com.google.android.gms.signin.internal.zak;

import app.ipc.IpcStub;
import app.ipc.ParcelHelper;

public abstract class SignInCallbacksStub extends IpcStub implements SignInCallbacks {

    /**
     * Default constructor.
     */
    public SignInCallbacksStub() {
        super("com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        // The handled codes are 3, 4, 6, 7, 8 and 9; code 5 and any other value fall to default.
        switch (code) {
            case 3: {
                // Parcel reads are sequential, so the ConnectionResult must be read before the
                // zaa; changing the order or the count of reads in any case shifts every later
                // read.
                ConnectionResult connectionResult = ParcelHelper.createParcelable(data, ConnectionResult.CREATOR);
                zaa response = ParcelHelper.createParcelable(data, zaa.CREATOR);

                ParcelHelper.enforceNoDataAvail(data);
                break;
            }
            case 4: {
                Status status = ParcelHelper.createParcelable(data, Status.CREATOR);

                ParcelHelper.enforceNoDataAvail(data);
                break;
            }
            case 6: {
                Status status = ParcelHelper.createParcelable(data, Status.CREATOR);

                ParcelHelper.enforceNoDataAvail(data);
                break;
            }
            case 7: {
                Status status = ParcelHelper.createParcelable(data, Status.CREATOR);
                GoogleSignInAccount googleSignInAccount = ParcelHelper.createParcelable(data, GoogleSignInAccount.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                break;
            }
            case 8: {
                zak response = ParcelHelper.createParcelable(data, zak.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);

                // The callback is called only after the whole parcel has been read and
                // enforceNoDataAvail has returned.
                onSignInResponse(response);
                break;
            }
            case 9: {
                zag response = ParcelHelper.createParcelable(data, zag.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                break;
            }
            default:
                return false;
        }
        // The reply gets the no-exception marker before true is returned; in the default case
        // nothing is written to the reply.
        reply.writeNoException();
        return true;
    }
}
