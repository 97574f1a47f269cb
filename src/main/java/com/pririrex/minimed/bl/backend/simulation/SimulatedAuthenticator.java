/*
 * Simulates authentication: it always reports a signed-in state with no user, and its sign-in and
 * sign-out calls only log, clear cached data through UserCacheCleaner, and then wait. Each of
 * those chains reads the simulated backend configuration from the repository, using
 * SimulatedBackendConfiguration.DEFAULT when nothing is stored, and completes after that
 * configuration's requestDelay in milliseconds. The configuration's error flags are not consulted
 * here, so the simulated failures seen by SimulatedBackend never happen during sign-in or
 * sign-out.
 */
package com.pririrex.minimed.bl.backend.simulation;

import android.net.Uri;

import com.pririrex.minimed.data.syvador.model.User;
import com.pririrex.minimed.data.repository.TypedRepository;

import io.reactivex.Single;
import io.reactivex.Flowable;

import java.util.concurrent.TimeUnit;

import app.appstatus.UserCacheCleaner;

import auth.AuthService;

import org.slf4j.Logger;

/**
 * An {@link AuthService} which simulates authentication steps.
 */
public class SimulatedAuthenticator implements AuthService {

  private static final Logger logger = org.slf4j.LoggerFactory.getLogger("SimulatedAuthenticator");

  /**
   * Read on every sign-in and sign-out, only to find the request delay.
   */
  private final TypedRepository repository;
  private final UserCacheCleaner userCacheCleaner;

  SimulatedAuthenticator(TypedRepository repository, UserCacheCleaner userCacheCleaner) {
    this.repository = repository;
    this.userCacheCleaner = userCacheCleaner;
    logger.debug("Simulated authenticator injected.");
  }

  /**
   * Completes after configuration.requestDelay milliseconds, 500 ms with DEFAULT;
   * Completable.delay runs on RxJava's computation scheduler, so completion arrives on that
   * thread.
   */
  private static io.reactivex.Completable delayFor(SimulatedBackendConfiguration configuration) {
    return io.reactivex.Completable.complete().delay(configuration.requestDelay, TimeUnit.MILLISECONDS);
  }

  /**
   * Emits a single TRUE and completes; it does not change after signOut.
   */
  @Override
  public Flowable<Boolean> authenticatedState() {
    return Flowable.just(Boolean.TRUE);
  }

  @Override
  public io.reactivex.Maybe<User> observeUser() {
    // Completes without emitting a user.
    return io.reactivex.Maybe.empty();
  }

  @Override
  public boolean isAuthenticated() {
    return true;
  }

  /**
   * Falls back to DEFAULT when the repository yields nothing, so toSingle always has a value and
   * never fails for an empty store.
   */
  private Single<SimulatedBackendConfiguration> currentConfiguration() {
    return repository.get(SimulatedBackendConfiguration.class).defaultIfEmpty(SimulatedBackendConfiguration.DEFAULT).toSingle();
  }

  /**
   * User data is cleared before the user instructions are, and the configured requestDelay is applied
   * last.
   */
  @Override
  public io.reactivex.Completable signIn() {
    // fromAction logs when subscribed, the two clearing Completables run one after another, and
    // the configuration is read only after both have finished.
    return io.reactivex.Completable.fromAction(SimulatedAuthenticator::simulateSuccessfulAuthentication)
        .andThen(userCacheCleaner.clearUserData())
        .andThen(userCacheCleaner.clearUserInstructions())
        .andThen(currentConfiguration())
        .flatMapCompletable(SimulatedAuthenticator::delayFor);
  }

  @Override
  public io.reactivex.Completable signIn(Uri ignored) {
    // The Uri is not used; unlike the other two flows, nothing is cleared, and the chain only logs
    // and waits the configured delay.
    return io.reactivex.Completable.fromAction(SimulatedAuthenticator::simulateUriSignOut)
        .andThen(currentConfiguration())
        .flatMapCompletable(SimulatedAuthenticator::delayFor);
  }

  /**
   * Clears user data the same way signIn does, but skips clearing the user instructions.
   */
  @Override
  public io.reactivex.Completable signOut() {
    return io.reactivex.Completable.fromAction(SimulatedAuthenticator::simulateSignOut)
        .andThen(userCacheCleaner.clearUserData())
        .andThen(currentConfiguration())
        .flatMapCompletable(SimulatedAuthenticator::delayFor);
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
