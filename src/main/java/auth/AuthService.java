package auth;

import android.net.Uri;

import com.pririrex.minimed.data.syvador.model.User;

import io.reactivex.c_2;
import io.reactivex.j_2;
import io.reactivex.q_2;

/**
 * Signed-in state is exposed both as a stream and as a synchronous check. The no-argument signIn()
 * signs out first, so earlier user data is cleared before a new sign-in.
 */
public interface AuthService {

  /**
   * Represents a stream that emits signed in/signed out events.
   *
   * @return an {@link io.reactivex.j_2} that emits signed in/signed out events
   */
  j_2<Boolean> authenticatedState();

  /**
   * Provides the {@link q_2} instance for the currently logged in user.
   *
   * @return the user instance
   */
  q_2<User> observeUser();

  /**
   * Synchronous check, unlike the stream returned by authenticatedState().
   */
  boolean isAuthenticated();

  /**
   * Signs the current user out, then signs in and stores the data of the signed in user.
   */
  c_2 signIn();

  /**
   * Signs the user out and clears the data of the currently logged in user.
   *
   * @return a {@link c_2} which represents the sign out and the clearing of the user data
   */
  c_2 signOut();

  /**
   * Signs the user in only with the given auth uri
   */
  c_2 signIn(final Uri authUri);
}
