package app.signin;

/**
 * A sign-in screen as the authentication handler sees it: it asks whether the screen's sign-in
 * timeout has passed and cancels that timeout.
 */
public interface ChangeSignInView {

    boolean isAuthenticationTimeoutReached();

    void cancelAuthenticationTimeout();
}
