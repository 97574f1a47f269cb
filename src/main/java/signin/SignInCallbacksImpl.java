/*
 * Concrete SignInCallbacksStub, so code 8 transactions are acknowledged but have no further
 * effect.
 */
package signin;

import com.google.android.gms.signin.internal.zak;

public class SignInCallbacksImpl extends SignInCallbacksStub {

    @Override
    public void onSignInResponse(zak response) {
        // Default callback does nothing.
    }
}
