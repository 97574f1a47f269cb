/*
 * Requests one permission by wrapping it in a one-element array for the shared multi-permission
 * intent, and reduces the outcome to a single Boolean.
 */
package activity.result.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * An [ActivityResultContract] to request a permission to be granted by the user.
 */

class RequestPermission : ActivityResultContract<String, Boolean>() {

    override fun createIntent(context: Context, input: String): Intent {
        return RequestMultiplePermissions.createRequestIntent(arrayOf(input))
    }

    override fun getSynchronousResult(
        context: Context,
        input: String
    ): SynchronousResult<Boolean>? {
        // Only an already granted permission is answered synchronously; otherwise null is returned
        // and the request activity starts.
        val granted = ContextCompat.checkSelfPermission(
            context,
            input
        ) == PackageManager.PERMISSION_GRANTED
        if (granted) {
            return SynchronousResult(true)
        }
        return null
    }

    override fun parseResult(
        resultCode: Int,
        intent: Intent?
    ): Boolean {
        if (intent == null || resultCode != Activity.RESULT_OK) return false
        val grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
        // True if any returned code is GRANTED. A null intent, a non-OK result or a missing array
        // all give false.
        return grantResults?.any {
            it == PackageManager.PERMISSION_GRANTED
        } == true
    }
}
