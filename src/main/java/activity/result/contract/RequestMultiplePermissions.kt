/*
 * Turns an array of permission names into a request intent and maps the returned grant codes back
 * to a name-to-granted map. createIntent delegates to the companion builder, which
 * RequestPermission also uses. getSynchronousResult answers without an activity when nothing needs
 * asking. parseResult pairs the returned names with their codes.
 */
package activity.result.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * An [ActivityResultContract] to request permissions to be granted by the user.
 */

class RequestMultiplePermissions : ActivityResultContract<Array<String>, Map<String, @JvmSuppressWildcards Boolean>>() {

    companion object {
        /**
         * The permissions extra key written here is the same key parseResult reads back.
         */
        fun createRequestIntent(input: Array<String>): Intent {
            return Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
                .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input)
        }
    }

    override fun createIntent(context: Context, input: Array<String>): Intent {
        return createRequestIntent(input)
    }

    override fun getSynchronousResult(
        context: Context,
        input: Array<String>
    ): SynchronousResult<Map<String, @JvmSuppressWildcards Boolean>>? {
        // An empty request answers at once with an empty map, so no activity is started.
        if (input.isEmpty()) {
            return SynchronousResult(emptyMap())
        }
        // all stops at the first permission that is not granted; then the whole array, including
        // already-granted names, goes through the activity.
        val allGranted = input.all {
            ContextCompat.checkSelfPermission(
                context,
                it
            ) == PackageManager.PERMISSION_GRANTED
        }
        if (allGranted) {
            // For example, ["CAMERA", "RECORD_AUDIO"] with both granted gives {CAMERA=true,
            // RECORD_AUDIO=true}.
            return SynchronousResult<Map<String, Boolean>>(input.associateWith { true })
        }
        return null
    }

    override fun parseResult(
        resultCode: Int,
        intent: Intent?
    ): Map<String, @JvmSuppressWildcards Boolean> {
        // A non-OK result or a missing intent yields an empty map, not entries set to false.
        if (resultCode != Activity.RESULT_OK) return emptyMap()
        if (intent == null) return emptyMap()
        val permissions =
            intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
        val grantResults =
            intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")

        return if (grantResults == null || permissions == null) {
            emptyMap()
        } else {
            // zip stops at the shorter list, so names without a matching code are dropped. For
            // example, names [A, B] with codes [GRANTED, DENIED] give {A=true, B=false}.
            permissions.asList().zip(
                grantResults.map { it == PackageManager.PERMISSION_GRANTED }
            ).toMap()
        }
    }
}
