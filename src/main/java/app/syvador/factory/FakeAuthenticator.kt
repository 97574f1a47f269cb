/*
 * Stands in for AuthService with a fixed test user. It always reports being signed in, and signing
 * in or out does nothing except storing the test user's country.
 */
package app.syvador.factory

import android.net.Uri
import auth.AuthService
import com.pririrex.minimed.data.syvador.model.User
import com.pririrex.minimed.data.repository.KeyedRepository
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Flowable

class FakeAuthenticator(private val keyValueRepository: KeyedRepository) : AuthService {

    override fun authenticatedState(): Flowable<Boolean> {
        // Flowable.never neither emits nor completes, so observers of the authenticated state get
        // no updates.
        return Flowable.never()
    }

    override fun isAuthenticated(): Boolean {
        return true
    }

    override fun signIn(): Completable {
        // Only this overload writes KEY_USER_COUNTRY, and ignoreElement drops the stored value so
        // that just success or error is returned.
        return keyValueRepository.add("KEY_USER_COUNTRY", testUser.country).ignoreElement()
    }

    override fun signIn(redirectUrl: Uri): Completable {
        return Completable.complete()
    }

    override fun signOut(): Completable {
        return Completable.complete()
    }

    override fun observeUser(): Maybe<User> {
        return Maybe.just(testUser)
    }

    companion object {
        private val testUser = User(
            "test_user",
            "TEST",
            "TEST",
            "TEST",
            "TEST",
            "US",
            "US",
            listOf("patient_ous"),
        )
    }
}
