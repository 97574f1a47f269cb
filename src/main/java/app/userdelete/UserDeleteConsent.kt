/*
 * Builds a UserDeleteConsent from a callback URI by reading its "result" query parameter and
 * mapping it to a DeleteResult.
 */
package app.userdelete

import android.net.Uri

class UserDeleteConsent private constructor(val action: DeleteResult) {

    enum class DeleteResult {
        DELETE_COMPLETED, DELETE_CANCELED, DELETE_ERROR
    }
    companion object {
        @JvmStatic
        fun fromUri(uri: Uri): UserDeleteConsent {
            return UserDeleteConsent(
                action = uri.getQueryParameter("result")
                    ?.let(::parseAction)
                    ?: throw IllegalArgumentException("Incorrect result parameter for user consent url.")
            )
        }

        /**
         * Matching ignores case, so "Complete" gives DELETE_COMPLETED. A missing parameter or any
         * other value makes fromUri throw IllegalArgumentException.
         */
        private fun parseAction(actionId: String): DeleteResult =
            when {
                actionId.equals("complete", true) -> DeleteResult.DELETE_COMPLETED
                actionId.equals("cancel", true) -> DeleteResult.DELETE_CANCELED
                actionId.equals("error", true) -> DeleteResult.DELETE_ERROR
                else -> throw IllegalArgumentException("Incorrect User Delete result action option.")
            }
    }
}
