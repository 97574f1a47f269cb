package activity.result.contract

import android.content.Context
import android.content.Intent

/**
 * An [ActivityResultContract] to start an activity for result while passing mandatory data via
 * an [Intent].
 */

class StartActivityForResult : ActivityResultContract<Intent, androidx.activity.result.ActivityResult?>() {

    companion object

    override fun createIntent(context: Context, input: Intent): Intent {
        // The caller's intent is used unchanged, so it must already name the target.
        return input
    }

    override fun parseResult(resultCode: Int, intent: Intent?): androidx.activity.result.ActivityResult? {
        // The code and data pass through uninterpreted. The result is never null here.
        return androidx.activity.result.ActivityResult(resultCode, intent)
    }
}
