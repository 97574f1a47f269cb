/*
 * Builds a message screen with an icon, a title, body text and up to two buttons, from values that
 * subclasses supply by overriding properties. initFromBundle binds everything in one pass: first
 * the toolbar, then the message content, then the buttons. Each of these steps reads the view
 * binding through a delegate that caches it as a tag on the fragment's root view. After the title
 * is set, subclasses can adjust the toolbar further in onToolbarConfigured.
 */
package com.pririrex.minimed.ui.fota.common

import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.pririrex.diabetes.minimedmobile.us.R
import com.pririrex.minimed.databinding.FragmentBaseMessageBinding
import com.pririrex.minimed.ui.fota.base.BaseFragment
import com.pririrex.minimed.ui.fota.widget.FotaToolbar
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

abstract class BaseMessageFragment : BaseFragment(R.layout.fragment_base_message) {

    private class MessageBindingDelegate(
        private val fragment: Fragment
    ) : ReadOnlyProperty<Fragment, FragmentBaseMessageBinding> {
        /**
         * On the first read after a view is created, no tag is present, so the delegate binds the
         * root view and stores the result under the hash of the property name; later reads reuse
         * it. requireView throws if there is no view, so this must not be read before
         * onViewCreated or after onDestroyView.
         */
        override fun getValue(thisRef: Fragment, property: KProperty<*>): FragmentBaseMessageBinding {
            return (
                fragment.requireView().getTag(property.name.hashCode()) as? FragmentBaseMessageBinding
                    ?: FragmentBaseMessageBinding.bind(fragment.requireView())
                        .also { fragment.requireView().setTag(property.name.hashCode(), it) }
                )
        }
    }

    private val binding: FragmentBaseMessageBinding by MessageBindingDelegate(this)

    abstract val toolbarTitleResId: Int

    @get:DrawableRes
    open val iconResId: Int?
        get() = R.drawable.alert

    @get:StringRes
    open val tryAgainTextResId: Int?
        get() = null

    @get:StringRes
    open val cancelTextResId: Int?
        get() = null

    @get:StringRes
    abstract val messageResId: Int

    @get:StringRes
    abstract val detailResId: Int?

    open val detailText: String?
        get() = null

    open val tryAgainClickListener: View.OnClickListener?
        get() = null

    open val cancelClickListener: View.OnClickListener?
        get() = null

    override fun initFromBundle(savedInstanceState: Bundle?) {
        setupToolbar()
        bindMessageContent()
        bindErrorState()
    }

    /**
     * Hook for subclasses to further configure the toolbar.
     */
    open fun onToolbarConfigured(toolbar: FotaToolbar) = Unit

    private fun setupToolbar() {
        binding.includeMessageScreenLayoutStateError.toolbar.apply {
            isVisible = true
            setTitle(toolbarTitleResId)
            onToolbarConfigured(this)
        }
    }

    private fun bindMessageContent() {
        binding.includeMessageScreenLayoutStateError.apply {
            // A null icon hides the image view. A non-null icon only sets the image and leaves the
            // view's visibility unchanged.
            iconResId?.let { icon.setImageResource(it) }
                ?: run { icon.isGone = true }
            titleText.setText(messageResId)

            // detailResId takes priority. detailText is used only when detailResId is null, and a
            // null detailText clears the body.
            detailResId?.let { bodyText.setText(it) }
                ?: run { bodyText.text = detailText }
        }
    }

    private fun bindErrorState() {
        val binding = binding.includeMessageScreenLayoutStateError

        with(binding.buttonMessageScreenTryAgain) {
            // Each button starts hidden and is shown only when its listener is non-null. The label
            // override is applied even if the button stays hidden.
            isGone = true
            tryAgainClickListener?.let {
                setOnClickListener(it)
                isVisible = true
            }
            tryAgainTextResId?.let { setText(it) }
        }

        with(binding.buttonMessageScreenCancel) {
            isGone = true
            cancelClickListener?.let {
                setOnClickListener(it)
                isVisible = true
            }
            cancelTextResId?.let { setText(it) }
        }
    }
}
