/*
 * Loads the authenticated user's record from the identity repository as a Single.
 */
package syvador.user

import com.pririrex.minimed.data.syvador.model.User
import com.pririrex.minimed.data.repository.TypedRepository
import io.reactivex.Single
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class GetUserUseCase(
    private val identityRepository: TypedRepository
) {

    fun loadUser(): Single<User> {
        return identityRepository[User::class.java].toSingle()
            .doOnError {
                logger.error("Cannot load the authenticated user data: ", it)
            }
    }

    companion object {
        private val logger: Logger = LoggerFactory.getLogger("GetUserUseCase")
    }

}
