/*
 * Gives each fragment of the update flow a shared base that mirrors the activity base. Dagger
 * injects the fragment when it attaches, after which it registers itself as the current navigation
 * host; once the view state is restored, initFromBundle and then onPostInit run. On resume, the
 * fragment checks the host activity's intent for the new-intent flag, clears it and calls
 * onNewIntentReceived. It then reports the screen id to the tracker, and reports it again as
 * exited on pause. Dialogs shown through the helpers replace one another, and back presses go to a
 * single registered callback.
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
import androidx.annotation.StringRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.pririrex.minimed.ui.fota.toolbox.LifecycleUtils
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import app.navigation2.Navigable
import app.navigation2.NavigableAware
import app.mirazo.ScreenTracker
import util.DialogUtils
import util.FragmentUtils
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * A layoutId of 0 leaves view creation to the subclass; a nonzero id is inflated by the Fragment
 * constructor's content layout.
 */
abstract class BaseFragment(@LayoutRes layoutId: Int = 0) : DaggerFragment(layoutId), Navigable {

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    @Inject
    lateinit var screenAnalyticTracker: ScreenTracker

    @Inject
    lateinit var navigableSetter: NavigableAware
    /**
     * Built when the object is constructed, using the tag from getLogTag.
     */
    private val logger: Logger = LoggerFactory.getLogger(getLogTag())

    private var backPressCallbackHandle: OnBackPressedCallback? = null
    private var singleAlertDialog: AlertDialog? = null

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // savedInstanceState is null on a first start, so implementations must handle null.
        initFromBundle(savedInstanceState)
        onPostInit()
    }

    abstract fun initFromBundle(savedInstanceState: Bundle?)

    protected open fun onPostInit() {
        // Hook called at the end of onViewStateRestored (the view exists), after initFromBundle.
    }

    protected open fun getLogTag(): String = "BaseFragment"

    override fun onResume() {
        super.onResume()
        // Checked before tracking so the fragment reacts to the intent the activity stored in
        // onNewIntent.
        handleNewIntentExtra()
        screenAnalyticTracker.onScreenEnter(getScreenId())
    }

    private fun handleNewIntentExtra() {
        val intent = requireActivity().intent
        if (intent.hasExtra("ON_NEW_INTENT_EXTRA")) {
            // Removing the extra means each new intent is handled once, even if the fragment
            // resumes again later.
            intent.removeExtra("ON_NEW_INTENT_EXTRA")
            logger.debug("Handling a new intent: {}", intent)
            onNewIntentReceived(intent)
        }
    }

    protected open fun onNewIntentReceived(intent: Intent) {
        // Called on resume when the host activity has received a new intent.
    }

    override fun onPause() {
        super.onPause()
        screenAnalyticTracker.onScreenExit(getScreenId())
    }

    fun trackScreenEvent(screenId: String?) {
        // The screen id is captured now; LifecycleUtils decides when, relative to the fragment's
        // lifecycle, it is set.
        LifecycleUtils.launchRepeatOnStarted(lifecycle) {
            screenAnalyticTracker.setCurrentScreen(screenId)
        }
    }

    open fun getScreenId(): String? {
        return null
    }

    override fun onAttach(context: Context) {
        // DaggerFragment injects inside super.onAttach, so navigableSetter is only usable after
        // that call.
        super.onAttach(context)
        navigableSetter.setNavigable(this)
    }

    override fun goBack() {
        FragmentUtils.navigateBack(this)
    }

    override fun registerCallback(callback: () -> Unit) {
        backPressCallbackHandle?.remove()
        // The fragment is the owner, so the callback works only while the fragment is started and
        // is dropped when it is destroyed; the previous one is removed first so only one stays.
        backPressCallbackHandle =
            requireActivity().onBackPressedDispatcher.addCallback(this, true) {
                callback()
            }
    }

    /**
     * Throws if the fragment is not attached to a context.
     */
    override val context2: Context get() = requireContext()

    override fun startActivity(intent: Intent, options: ActivityOptions?) {
        startActivity(intent, options?.toBundle())
    }

    override val lifecycle2: Lifecycle get() = lifecycle

    fun showAlertDialog(
        @StringRes title: Int, @StringRes message: Int, @StringRes positiveButton: Int,
        @StringRes negativeButton: Int, positiveButtonAction: () -> Unit,
        isPositiveDismissing: Boolean, @DrawableRes icon: Int, negativeButtonAction: () -> Unit,
        isNegativeDismissing: Boolean, isCancelable: Boolean, dialogId: String
    ) =
        hideSingleAlertDialog().run {

            // requireContext throws when the fragment is detached; the lambdas report dialogId to
            // the tracker when the dialog appears and goes.
            DialogUtils.showAlertDialog(
                requireContext(), title, message, positiveButton, negativeButton, positiveButtonAction,
                isPositiveDismissing, icon, negativeButtonAction, isNegativeDismissing, isCancelable,
                { screenAnalyticTracker.onScreenEnter(dialogId) },
                { screenAnalyticTracker.onScreenExit(dialogId) }, dialogId
            ).also {
                singleAlertDialog = it
            }
        }

    fun showProgressDialog(@StringRes title: Int, @StringRes message: Int, dialogId: String): AlertDialog =
        hideSingleAlertDialog().run {

            DialogUtils.showProgressDialog(
                requireContext(), title, message,
                { screenAnalyticTracker.onScreenEnter(dialogId) }, { screenAnalyticTracker.onScreenExit(dialogId) }
            ).also {
                singleAlertDialog = it
            }
        }

    private fun hideSingleAlertDialog() {
        singleAlertDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    /**
     * findNavController throws when no NavController is found for this fragment.
     */
    override val navController: NavController get() = findNavController()

    /**
     * An observer made from a function, so a screen can pass a lambda where an Observer is taken.
     */
    class FunctionObserver<T>(private val function: (T?) -> Unit) : androidx.lifecycle.Observer<T> {
        // The value may be null and is passed on unchanged.
        override fun onChanged(value: T?) = function(value)
    }

    // The view models take constructor arguments: the injected factory makes them.
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory = factory

    /**
     * Same mapping as in the activity: keep-open flags become inverted dismissing flags, a hidden
     * negative button becomes resource 0, and contentDescription is the tracking id.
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
     * message becomes the dialog id used for tracking.
     */
    override fun showProgressDialogIndeterminate(titleRes: Int, messageRes: Int, message: String): AlertDialog =
        showProgressDialog(titleRes, messageRes, message)
}
