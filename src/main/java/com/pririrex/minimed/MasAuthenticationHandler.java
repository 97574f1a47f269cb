package com.pririrex.minimed;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.ca.mas.foundation.MAS;
import com.ca.mas.foundation.MASAuthenticationListener;
import com.ca.mas.foundation.MASCallback;
import com.ca.mas.foundation.MASOtpAuthenticationHandler;
import com.ca.mas.foundation.auth.MASAuthenticationProvider;
import com.ca.mas.foundation.auth.MASAuthenticationProviders;
import com.pririrex.minimed.ui.menu.ChangeSignInActivity;
import com.pririrex.minimed.ui.lansalia.SyvadorSingleSignOnActivity;
import com.pririrex.minimed.ui.lansalia.SignInActivity;

import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.SingleSignOnAuthorizationService;
import net.openid.appauth.CodeVerifierUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.signin.ChangeSignInView;

/**
 * Handles customized authentication predefined by a backend CA MAS instead of using the default MAS UI.
 */
public final class MasAuthenticationHandler implements MASAuthenticationListener, Application.ActivityLifecycleCallbacks {

    private static final Logger logger = LoggerFactory.getLogger("MasAuthenticationHandler");

    private static final AuthorizationException AUTH_ERROR = AuthorizationException.AuthorizationRequestErrors.STATE_MISMATCH;

    private final Bundle options;
    private final Context context;
    private Activity activity;
    private SingleSignOnAuthorizationService authService;
    private ChangeSignInView authCallback;

    public MasAuthenticationHandler(Context context) {
        this.context = context;

        options = new Bundle();
        // One bundle is reused for every cancellation this handler sends.
        options.putBoolean("REQUIRED_AUTHENTICATION", true);
    }

    @Override
    public void onAuthenticateRequest(final Context context, final long requestId, MASAuthenticationProviders providers) {

        logger.debug("Received authentication request id={}", requestId);

        // The checks run in a fixed order: provider, then activity, then timeout. Each failure
        // cancels the request and returns, so no request is left unanswered.
        MASAuthenticationProvider provider = findEnterpriseProvider(providers);
        if (provider == null) {
            logger.debug("Enterprise authentication provider for request id={} is not found.", requestId);
            cancelRequest(requestId);
            return;
        }

        if (activity == null) {
            logger.error("The current activity does not support the user login.");
            cancelRequest(requestId);
            return;
        }

        // A timeout that has already been reached cancels the request. Only a live timer is
        // stopped so the flow can go on.
        if (authCallback != null && authCallback.isAuthenticationTimeoutReached()) {
            logger.error("Authentication process is cancelled due to timeout");
            cancelRequest(requestId);
            return;
        }

        if (authCallback != null) {
            authCallback.cancelAuthenticationTimeout();
        }

        provider.getAuthConfiguration(context, provider, new MASCallback<Uri>() {
            @Override
            public void onSuccess(Uri uri) {
                // Any failure while building or sending, including the IllegalArgumentException
                // for missing query parameters, cancels the request.
                try {
                    AuthorizationRequest request = buildAuthRequest(uri);
                    performAuthRequest(request);
                } catch (Exception ex) {
                    logger.error("Cannot perform an authentication request ", ex);
                    cancelRequest(requestId);
                }
            }

            @Override
            public void onError(Throwable e) {
                logger.error("Authentication failed.", e);
                cancelRequest(requestId);
            }
        });
    }

    @Override
    public void onOtpAuthenticateRequest(Context context, MASOtpAuthenticationHandler masOtpAuthenticationHandler) {
        // One-time-password authentication is not handled; the caller gets the exception.
        throw new UnsupportedOperationException();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Only these two activity types are tracked. The cast below requires each of them to
        // implement ChangeSignInView; otherwise it throws ClassCastException.
        if (activity instanceof SignInActivity || activity instanceof ChangeSignInActivity) {
            this.activity = activity;
            createService();
            logger.debug("Registered activity that supports a sign in {}", activity.getClass().getName());
            setAuthCallback((ChangeSignInView) this.activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        // State is cleared only when the tracked activity stops. Stopping any other activity
        // leaves it in place.
        if (activity == this.activity) {
            this.activity = null;
            disposeService();
            logger.debug("Unregistered activity that supports a sign in {}", activity.getClass().getName());
            authCallback = null;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    private static Class getSignInActivityClass() {
        return SyvadorSingleSignOnActivity.class;
    }

    private void disposeService() {
        // Expects authService to be non-null. It is set whenever activity was, in
        // onActivityStarted.
        authService.setSignInActivityProvider(null);
        authService = null;
    }

    private void setAuthCallback(ChangeSignInView authCallback) {
        this.authCallback = authCallback;
    }

    private void createService() {
        authService = new SingleSignOnAuthorizationService(activity);
        authService.setSignInActivityProvider(MasAuthenticationHandler::getSignInActivityClass);
    }

    /**
     * Creates a pending intent that reopens the current sign-in activity.
     *
     * @return a pending intent pointing to the current sign-in activity
     */
    public PendingIntent createPendingIntent(int requestCode) {
        int flag = 0;
        // From API 31, every PendingIntent must state its mutability explicitly.
        if (Build.VERSION.SDK_INT >= 31) {
            flag = PendingIntent.FLAG_MUTABLE;
        }

        return PendingIntent.getActivity(context, requestCode, createIntent(), flag);
    }

    /**
     * Creates an intent back to the current sign-in activity.
     *
     * @return an intent pointing to the current sign-in activity
     */
    public Intent createIntent() {
        // Throws NullPointerException when no sign-in activity is currently started.
        return new Intent(context, activity.getClass());
    }

    /**
     * Performs AppAuth authorization request.
     *
     * @param request - object containing our parameters
     */
    public void performAuthRequest(AuthorizationRequest request) {
        // Request codes 0 and -1 keep the two pending intents distinct, because PendingIntent
        // identity includes the request code.
        authService.performAuthorizationRequest(request, createPendingIntent(0), createPendingIntent(-1));
        logger.debug("Performed authentication request.");
    }

    /**
     * Builds {@link AuthorizationRequest} object.
     *
     * @param authorizationUri - server returned authorization uri
     * @return - {@link AuthorizationRequest} object containing all needed parameters
     */
    public static AuthorizationRequest buildAuthRequest(Uri authorizationUri) {
        // Each of these is null when the parameter is absent from the URI.
        String clientId = authorizationUri.getQueryParameter("client_id");
        String redirectUrl = authorizationUri.getQueryParameter("redirect_uri");
        String scope = authorizationUri.getQueryParameter("scope");
        String state = authorizationUri.getQueryParameter("state");
        String responseType = authorizationUri.getQueryParameter("response_type");
        String codeVerifier = authorizationUri.getQueryParameter("code_challenge");
        String codeChallengeMethod = authorizationUri.getQueryParameter("code_challenge_method");

        Uri authorizationEndpoint = Uri.parse(authorizationUri.getScheme() + "://" + authorizationUri.getAuthority() + authorizationUri.getPath());
        Uri tokenEndpoint = Uri.parse("");

        AuthorizationServiceConfiguration appAuthConfiguration = new AuthorizationServiceConfiguration(authorizationEndpoint, tokenEndpoint, null);

        // Only these three are required; state and scope may be null.
        if (redirectUrl == null || clientId == null || responseType == null) {
            logger.error("No redirect URL detected.");
            throw new IllegalArgumentException("No redirect URL detected.");
        }

        AuthorizationRequest.Builder authorizationRequestBuilder = new AuthorizationRequest.Builder(appAuthConfiguration, clientId, responseType, Uri.parse(redirectUrl))
                .setState(state)
                .setScope(scope);

        if (codeVerifier != null) {
            authorizationRequestBuilder.setCodeVerifier(CodeVerifierUtil.generateRandomCodeVerifier(), codeVerifier, codeChallengeMethod);
        } else {
            authorizationRequestBuilder.setCodeVerifier(null);
        }

        return authorizationRequestBuilder.build();
    }

    private void cancelRequest(final long requestId){
        MAS.cancelRequest(requestId, options);
    }

    /**
     * Returns the first enterprise provider in list order, or null when there is none or the list
     * is empty.
     */
    public static MASAuthenticationProvider findEnterpriseProvider(MASAuthenticationProviders providers) {
        for (MASAuthenticationProvider provider : providers.getProviders()) {
            if (provider.isEnterprise()) {
                return provider;
            }
        }
        return null;
    }

    /**
     * The same instance serves as both the lifecycle callback and the authentication listener, so
     * requests can see the currently started sign-in activity.
     */
    static void register(Application application) {
        MasAuthenticationHandler handler = new MasAuthenticationHandler(application);
        application.registerActivityLifecycleCallbacks(handler);
        MAS.setAuthenticationListener(handler);
    }

    /**
     * True only when the intent carries an exception equal to AUTH_ERROR and also has data.
     */
    public static boolean isAuthorizationError(Intent intent) {
        final AuthorizationException authorizationException = AuthorizationException.fromIntent(intent);
        return authorizationException != null
                && intent.getData() != null
                && authorizationException.equals(AUTH_ERROR);
    }

    public static boolean isValidUri(final Uri uri) {
        // Null and the literal "network_error" are rejected; any other URI passes.
        return uri != null && !"network_error".equals(uri.toString());
    }
}
