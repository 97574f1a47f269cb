package net.openid.appauth;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * The authorization service of the app's single sign-on: the login page opens in the app's own
 * sign-in activity (a {@link SingleSignOnActivity}) that the provider names, instead of a browser.
 * The redirect comes back through {@link RedirectUriReceiverActivity} as with a browser.
 */
public class SingleSignOnAuthorizationService extends AuthorizationService {

    /** Names the activity that shows the login page. */
    public interface SignInActivityProvider {
        Class getSignInActivityClass();
    }

    private SignInActivityProvider signInActivityProvider;

    public SingleSignOnAuthorizationService(Context context) {
        super(context);
    }

    public void setSignInActivityProvider(SignInActivityProvider signInActivityProvider) {
        this.signInActivityProvider = signInActivityProvider;
    }

    @Override
    public void performAuthorizationRequest(AuthorizationRequest request, PendingIntent completedIntent,
                                            PendingIntent canceledIntent) {
        Intent authIntent = new Intent(mContext, signInActivityProvider.getSignInActivityClass())
                .setData(request.toUri());
        Intent startIntent = AuthorizationManagementActivity.createStartIntent(mContext, request, authIntent,
                completedIntent, canceledIntent);
        mContext.startActivity(startIntent);
    }
}
