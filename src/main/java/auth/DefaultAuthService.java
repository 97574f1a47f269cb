/*
 * Signs users in and out through a MasAuthenticator and keeps local user data in step with it.
 * Sign-in first runs sign-out, then clears user instructions and stores the returned user, and for
 * patients also the country and region, before pushing true into a shared processor. Sign-out
 * clears user data and pushes false. authenticatedState starts with the authenticator's current
 * flag ahead of those pushes and drops repeats. Each returned Completable does its work only when
 * subscribed.
 */
package auth;

import android.net.Uri;

import com.pririrex.minimed.bl.gdpr.navigation.CountrySelectionAction;
import com.pririrex.minimed.data.syvador.mas.MasAuthenticator;
import com.pririrex.minimed.data.syvador.model.LoggedInUserRegion;
import com.pririrex.minimed.data.syvador.model.User;
import com.pririrex.minimed.data.repository.KeyedRepository;
import com.pririrex.minimed.data.repository.TypedRepository;

import io.reactivex.processors.PublishProcessor;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;

import kotlin.Pair;

import app.appstatus.UserCacheCleaner;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DefaultAuthService implements AuthService {

  private static final Logger LOG = LoggerFactory.getLogger("Authenticator");

  /**
   * A PublishProcessor keeps no value, so a subscriber sees only events emitted after it
   * subscribes; authenticatedState prepends the current flag to cover that.
   */
  private final PublishProcessor<Boolean> authSubject = PublishProcessor.create();

  private final MasAuthenticator authenticator;
  private final TypedRepository userRepository;
  private final KeyedRepository countryRepository;
  private final UserCacheCleaner userCacheCleaner;

  DefaultAuthService(MasAuthenticator authenticator,
                     TypedRepository userRepository,
                     KeyedRepository countryRepository,
                     UserCacheCleaner userCacheCleaner) {
    this.authenticator = authenticator;
    this.userRepository = userRepository;
    this.countryRepository = countryRepository;
    this.userCacheCleaner = userCacheCleaner;
  }

  private static void logStoredProfile(User user, User storedUser) throws Exception {
    LOG.debug("Stored the user profile data: {}", user);
  }

  private static MaybeSource<User> wrapUser(final User user, final String country) throws Exception {
    return Maybe.just(user);
  }

  private MaybeSource<User> saveCountry(User user) throws Exception {
    // Stores the user's country under a fixed key, then emits the same user so the chain can pair
    // it with the stored country selection.
    return countryRepository.add("KEY_USER_COUNTRY", user.getCountry())
            .flatMapMaybe(
                    country -> wrapUser(user, country)
            );
  }

  private void emitAuthenticated() throws Exception {
    authSubject.onNext(true);
  }

  private void emitAuthenticatedAfterUri() throws Exception {
    authSubject.onNext(true);
  }

  private void emitSignedOut() throws Exception {
    authSubject.onNext(false);
  }

  @SuppressWarnings("rawtypes")
  private CompletableSource saveRegion(Pair pair) throws Exception {
    return userRepository
            .add(new LoggedInUserRegion(((CountrySelectionAction) pair.getSecond()).getRegion(),
                    ((User) pair.getFirst()).getCountry()))
            .ignoreElement();
  }

  private CompletableSource onSignedIn(User user) throws Exception {
    // andThen runs the profile-storing chain only after clearUserInstructions completes, and an
    // error there stops the sign-in.
    return userCacheCleaner.clearUserInstructions()
            .andThen(completeSignIn(user));
  }

  private Completable completeSignIn(User user) {
    // A non-patient user is dropped by the filter, leaving an empty Maybe, so no country or region
    // is saved. The zip is also empty when no CountrySelectionAction is stored, and
    // flatMapCompletable then completes without saving a region.
    return userRepository.add(user)
            .doOnSuccess(user1 -> logStoredProfile(user, user1))
            .filter(User::isPatient)
            .flatMap(u -> saveCountry(u))
            .zipWith(userRepository.get(CountrySelectionAction.class), Pair::new)
            .flatMapCompletable(pair -> saveRegion(pair));
  }

  /**
   * @return an io.reactivex.Flowable<Boolean> that emits signed in/signed out events
   */
  @Override
  public Flowable<Boolean> authenticatedState() {
    // isAuthenticated is read when this method is called, not at subscription. Example: it returns
    // true, so the stream starts with true, a later true from sign-in is dropped as a repeat, and
    // a false from sign-out passes.
    return authSubject
            .startWith(Boolean.valueOf(isAuthenticated()))
            .distinctUntilChanged();
  }

  /**
   * @return an io.reactivex.Maybe<com.pririrex.minimed.data.syvador.model.User> that emits the
   * currently logged in user
   */
  @Override
  public Maybe<User> observeUser() {
    return userRepository.get(User.class);
  }

  @Override
  public boolean isAuthenticated() {
    return authenticator.isAuthenticated();
  }

  @Override
  public Completable signIn() {
    LOG.info("<USER_LOGOUT>");
    // Because signOut runs first, subscribers to authenticatedState see false before the final
    // true, and true is pushed only after every storage step has completed.
    return signOut()
        .andThen(authenticator.signIn())
        .flatMapCompletable(this::onSignedIn)
        .andThen(Completable.fromAction(this::emitAuthenticated));
  }

  /**
   * Signs the user out, clears the data of the currently logged in user and emits the signed out
   * state.
   *
   * @return an io.reactivex.Completable which represents the sign out and the clearing of the user data
   */
  @Override
  public Completable signOut() {
    // The steps run in order; an error in any step skips the later ones, so no false is pushed.
    return authenticator.signOut()
        .andThen(userCacheCleaner.clearUserData())
        .andThen(Completable.fromAction(this::emitSignedOut));
  }

  /**
   * Signs the user in only with the given auth uri
   */
  @Override
  public Completable signIn(final Uri authUri) {
    // Unlike signIn(), this path neither signs out first nor clears user instructions; it goes
    // straight to storing the profile.
    return authenticator.signIn(authUri)
            .flatMapCompletable(this::completeSignIn)
            .andThen(Completable.fromAction(this::emitAuthenticatedAfterUri));
  }
}
