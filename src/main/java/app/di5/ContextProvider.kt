package app.di5

import android.content.Context

/**
 * Provides access to [Context].
 */
interface ContextProvider {

    /**
     * Provides application [Context].
     */
    val context: Context
}
