/*
 * Holds a weak reference to the current Navigable and routes every navigation request through it.
 * setNavigable must run before any other member is used, since reading the lateinit field first
 * throws. Once the navigable has been collected, the helpers do nothing, except requireNavigable,
 * which throws.
 */
package app.navigation2

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import app.navigation.NavigationAction
import app.navigation.ext.clearNavigationBackStack
import app.navigation.ext.navigateTo
import java.lang.ref.WeakReference

abstract class BaseNavigator : NavigableAware {

    private lateinit var navigableRef: WeakReference<Navigable>

    override fun setNavigable(navigable: Navigable) {
        // Held weakly so the navigator does not keep the screen reachable after it is gone.
        this.navigableRef = WeakReference(navigable)
    }

    protected val context: Context?
        get() = navigable?.context2

    protected val navigable: Navigable?
        get() = navigableRef.get()

    protected fun <T : NavigationAction> navigate(directions: T) {
        navigable?.let { navigateTo(it.navController, it.lifecycle2, directions) }
    }

    protected open fun goBack() {
        navigable?.goBack()
    }

    protected fun requireNavigable(): Navigable =
            navigable!!

    protected fun addCallback(callback: () -> Unit) {
        navigable?.registerCallback(callback)
    }

    protected fun startActivity(intent: Intent, options: ActivityOptions? = null) {
        navigable?.startActivity(intent, options)
    }

    protected fun clearBackStack() {
        navigable?.let { clearNavigationBackStack(it.navController, it.lifecycle2) }
    }

    /**
     * Adapts NavDirections to a NavigationAction by copying its actionId and arguments, then hands
     * it to the generic navigate overload.
     */
    protected fun navigate(directions: androidx.navigation.NavDirections) {
        navigate(object : NavigationAction {
            override val actionId: Int = directions.actionId
            override fun toBundle(): android.os.Bundle = directions.arguments
        })
    }
}
