package auth;

import android.net.Uri;

import com.pririrex.minimed.data.syvador.model.User;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;

/**
 * Signed-in state is exposed both as a stream and as a synchronous check. The no-argument signIn()
 * signs out first, so earlier user data is cleared before a new sign-in.
 */
public interface AuthService {

  /**
   * Represents a stream that emits signed in/signed out events.
   *
   * @return an {@link io.reactivex.Flowable} that emits signed in/signed out events
   */
  Flowable<Boolean> authenticatedState();

  /**
   * Provides the {@link io.reactivex.Maybe} instance for the currently logged in user.
   *
   * @return the user instance
   */
  Maybe<User> observeUser();

  /**
   * Synchronous check, unlike the stream returned by authenticatedState().
   */
  boolean isAuthenticated();

  /**
   * Signs the current user out, then signs in and stores the data of the signed in user.
   */
  Completable signIn();

  /**
   * Signs the user out and clears the data of the currently logged in user.
   *
   * @return a {@link Completable} which represents the sign out and the clearing of the user data
   */
  Completable signOut();

  /**
   * Signs the user in only with the given auth uri
   */
  Completable signIn(final Uri authUri);
}
