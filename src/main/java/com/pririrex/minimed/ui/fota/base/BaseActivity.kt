/*
 * Gives each screen activity of the update flow a shared base. On create, it injects its
 * dependencies and registers itself as the current navigation host. Then, unless a subclass turned
 * it off, it sets the layout and navigation graph, and finally calls onContentReady. Resume and
 * pause report the screen id to the tracker. Each dialog shown through the helpers dismisses the
 * one before, so at most one of them stays open. A new intent is flagged with an extra and stored
 * as the activity's intent, so the resumed fragment can react to it.
 */
package com.pririrex.minimed.ui.fota.base

import android.app.ActivityOptions
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.NavigationRes
import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import app.navigation2.Navigable
import app.navigation2.NavigableAware
import app.mirazo.ScreenTracker
import util.ActivityUtils
import util.DialogUtils

/**
 * layoutId is set as content and navGraphId is inflated into the nav controller during onCreate; a
 * navGraphId of 0 means no graph is set.
 */
abstract class BaseActivity(@param:LayoutRes private val layoutId: Int, @param:NavigationRes private val navGraphId: Int) : FragmentActivity(),
    dagger.android.HasAndroidInjector, Navigable {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var screenAnalyticTracker: ScreenTracker

    @Inject
    lateinit var navigableSetter: NavigableAware

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    /**
     * Kept so a later registerCallback can remove the earlier back callback before adding its own.
     */
    private var backPressCallbackHandle: OnBackPressedCallback? = null
    /**
     * The last dialog shown by showAlertDialog or showProgressDialog; it is dismissed before the
     * next one is shown.
     */
    private var singleAlertDialog: AlertDialog? = null
    /**
     * Read once in onCreate, so disableDefaultContent must run before that check, for example in a
     * subclass's onCreate before it calls super.
     */
    private var defaultContentEnabled = true

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection has to come before super.onCreate: fragments restored there may need the
        // injector, and the view model factory and tracker stay uninitialised until this runs.
        injectAndRegisterNavigable()
        super.onCreate(savedInstanceState)
        if (defaultContentEnabled) {
            setContentView(layoutId)
            setupNavGraph()
        }
        // Runs whether or not the default content was set up.
        onContentReady()
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        ActivityUtils.onAttachBaseContext(this, newBase)
    }

    /**
     * Null by default; the same value goes to the tracker on both resume and pause, so it should
     * stay stable for the screen's life.
     */
    open fun getScreenId(): String? {
        return null
    }

    protected open fun onContentReady() {
        // Hook called at the end of onCreate, after the default content has been set up.
    }

    private fun setupNavGraph() {
        // navigationSkipped lives in the companion, so it applies to every activity of this class
        // at once.
        if (!navigationSkipped && navGraphId != 0) {
            val navInflater = navController.navInflater
            val graph = navInflater.inflate(navGraphId)
            navController.graph = graph
        }
    }

    private fun hideSingleAlertDialog() {
        singleAlertDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        // Marks the intent so that the current fragment handles it when it resumes.
        handleNewIntent(intent)
        super.onNewIntent(intent)
    }

    /**
     * A null intent is passed through untouched; otherwise the same object comes back with the
     * flag set.
     */
    private fun handleNewIntent(intent: Intent?): Intent? {
        intent?.putExtra("ON_NEW_INTENT_EXTRA", true)
        intent?.let { setIntent(it) }
        return intent
    }

    private fun injectAndRegisterNavigable() {
        dagger.android.AndroidInjection.inject(this)
        // Runs on every creation, so the most recently created activity becomes the registered
        // navigable.
        navigableSetter.setNavigable(this)
    }

    override fun onResume() {
        super.onResume()
        screenAnalyticTracker.onScreenEnter(getScreenId())
    }

    override fun onPause() {
        super.onPause()
        screenAnalyticTracker.onScreenExit(getScreenId())
    }

    override fun goBack() {
        ActivityUtils.navigateBack(this)
    }

    fun disableDefaultContent() {
        defaultContentEnabled = false
    }

    override fun registerCallback(callback: () -> Unit) {
        // Only one callback per host: the previous one is removed first, and passing this as owner
        // ties the new callback to the activity's lifecycle.
        backPressCallbackHandle?.remove()
        backPressCallbackHandle =
            onBackPressedDispatcher.addCallback(this) {
                callback()
            }
    }

    override val context2: Context get() = this

    // The view models take constructor arguments: the injected factory makes them.
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory = factory

    override fun startActivity(intent: Intent, options: ActivityOptions?) {
        // Null options give a null bundle, so the default transition is used.
        startActivity(intent, options?.toBundle())
    }

    override val lifecycle2: Lifecycle get() = lifecycle

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    fun showAlertDialog(
        @StringRes title: Int, @StringRes message: Int, @StringRes positiveButton: Int,
        @StringRes negativeButton: Int, positiveButtonAction: () -> Unit,
        isPositiveDismissing: Boolean, @DrawableRes icon: Int, negativeButtonAction: () -> Unit,
        isNegativeDismissing: Boolean, isCancelable: Boolean, dialogId: String
    ) =
        hideSingleAlertDialog().run {
            // The earlier dialog is dismissed first; the two lambdas report dialogId to the
            // tracker as the dialog's own screen enter and exit.
            DialogUtils.showAlertDialog(
                this@BaseActivity, title, message, positiveButton, negativeButton, positiveButtonAction,
                isPositiveDismissing, icon, negativeButtonAction, isNegativeDismissing, isCancelable,
                { screenAnalyticTracker.onScreenEnter(dialogId) },
                { screenAnalyticTracker.onScreenExit(dialogId) }, dialogId
            ).also {
                singleAlertDialog = it
            }
        }

    fun showProgressDialog(@StringRes title: Int, @StringRes message: Int, dialogId: String): AlertDialog =
        hideSingleAlertDialog().run {
            DialogUtils.showProgressDialog(this@BaseActivity, title, message,
                { screenAnalyticTracker.onScreenEnter(dialogId) }, { screenAnalyticTracker.onScreenExit(dialogId) }
            ).also {
                singleAlertDialog = it
            }
        }

    /**
     * Maps the Navigable parameters onto showAlertDialog: the keep-open flags are inverted into
     * dismissing flags, a hidden negative button is sent as resource 0 and contentDescription
     * becomes the tracking id. Touch-outside cancelling is then set on the returned dialog.
     */
    override fun showSingleAlertDialog(
        titleRes: Int, messageRes: Int, iconRes: Int, positiveButtonRes: Int, onPositiveClick: () -> Unit,
        keepOpenOnPositiveClick: Boolean, cancelable: Boolean, negativeButtonRes: Int, onNegativeClick: () -> Unit,
        keepOpenOnNegativeClick: Boolean, showNegativeButton: Boolean, dismissOnTouchOutside: Boolean, text: String,
        contentDescription: String
    ): AlertDialog = showAlertDialog(
        titleRes, messageRes, positiveButtonRes, if (showNegativeButton) negativeButtonRes else 0, onPositiveClick,
        !keepOpenOnPositiveClick, iconRes, onNegativeClick, !keepOpenOnNegativeClick, cancelable, contentDescription
    ).also { it.setCanceledOnTouchOutside(dismissOnTouchOutside) }

    /**
     * message is used as the dialog id for tracking.
     */
    override fun showProgressDialogIndeterminate(titleRes: Int, messageRes: Int, message: String): AlertDialog =
        showProgressDialog(titleRes, messageRes, message)

    /**
     * Static state shared by all activities of this class for the whole process.
     */
    companion object {
        private var navigationSkipped: Boolean = false
        // Reports the shared skip flag that setupNavGraph checks.
        @VisibleForTesting
        fun isSkipNavigation(): Boolean = navigationSkipped

        /**
         * Set once the app's start (the splash screen) has set the app up; until then the update
         * flow sends the user through the start first.
         */
        @JvmStatic
        var isAppInitialized: Boolean = false
    }
}
