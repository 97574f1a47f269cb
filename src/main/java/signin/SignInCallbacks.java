/*
 * Binder interface with a single callback that receives a sign-in response as a zak.
 */
package signin;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.signin.internal.zak;

public interface SignInCallbacks extends IInterface {
    void onSignInResponse(zak response) throws RemoteException;
}
