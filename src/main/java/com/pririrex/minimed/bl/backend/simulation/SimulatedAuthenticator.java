package com.pririrex.minimed.bl.backend.simulation;

import android.net.Uri;

import com.pririrex.minimed.data.syvador.model.User;
import com.pririrex.minimed.data.repository.TypedRepository;

import io.reactivex.c0_2;
import io.reactivex.j_2;

import java.util.concurrent.TimeUnit;

import app.appstatus.UserCacheCleaner;

import auth.AuthService;

import wl.c_2;

/**
 * An {@link AuthService} which simulates authentication steps.
 */
public class SimulatedAuthenticator implements AuthService {

  /**
   * Sign-in and sign-out only log and take the configured delay; no real account is involved.
   */
  private static final c_2 logger = wl.e_2.l("SimulatedAuthenticator");

  private final TypedRepository repository;
  private final UserCacheCleaner schedulers;

  /**
   * Taking the configuration from the repository on every call means editor changes apply to the
   * next call without a new instance.
   */
  SimulatedAuthenticator(TypedRepository repository, UserCacheCleaner schedulers) {
    this.repository = repository;
    this.schedulers = schedulers;
    logger.debug("Simulated authenticator injected.");
  }

  private static io.reactivex.c_2 delayFor(SimulatedBackendConfiguration configuration) {
    return io.reactivex.c_2.l().r(configuration.requestDelay, TimeUnit.MILLISECONDS);
  }

  /**
   * Always reports signed in, whatever the configuration says.
   */
  @Override
  public j_2<Boolean> authenticatedState() {
    return j_2.just(Boolean.TRUE);
  }

  @Override
  public io.reactivex.q_2<User> observeUser() {
    return io.reactivex.q_2.s();
  }

  /**
   * Always true, matching authenticatedState.
   */
  @Override
  public boolean isAuthenticated() {
    return true;
  }

  private c0_2<SimulatedBackendConfiguration> currentConfiguration() {
    return repository.get(SimulatedBackendConfiguration.class).i(SimulatedBackendConfiguration.DEFAULT).h0();
  }

  /**
   * User data is cleared before the onSignIn step, and the configured requestDelay is applied
   * last.
   */
  @Override
  public io.reactivex.c_2 signIn() {
    return io.reactivex.c_2.E(SimulatedAuthenticator::simulateSuccessfulAuthentication)
        .f(schedulers.clearUserData())
        .f(schedulers.onSignIn())
        .i(currentConfiguration())
        .z(SimulatedAuthenticator::delayFor);
  }

  /**
   * The Uri is not read. This path logs and waits only, without clearing user data.
   */
  @Override
  public io.reactivex.c_2 signIn(Uri ignored) {
    return io.reactivex.c_2.E(SimulatedAuthenticator::simulateUriSignOut)
        .i(currentConfiguration())
        .z(SimulatedAuthenticator::delayFor);
  }

  /**
   * Clears user data the same way signIn does, but skips the onSignIn step.
   */
  @Override
  public io.reactivex.c_2 signOut() {
    return io.reactivex.c_2.E(SimulatedAuthenticator::simulateSignOut)
        .f(schedulers.clearUserData())
        .i(currentConfiguration())
        .z(SimulatedAuthenticator::delayFor);
  }

  private static void simulateSuccessfulAuthentication() throws Exception {
    logger.debug("Simulated a successful authentication.");
  }

  private static void simulateUriSignOut() throws Exception {
    logger.debug("Simulated sign out.");
  }

  private static void simulateSignOut() throws Exception {
    logger.debug("Simulated sign out.");
  }
}
