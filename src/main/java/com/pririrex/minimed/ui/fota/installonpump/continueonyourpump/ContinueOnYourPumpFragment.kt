/*
 * Runs the continue-on-pump install step. It connects the toolbar and the next button, and turns
 * annotated parts of a note string into blue text whose taps go to the view model. It then tells
 * the view model the screen is initialized. It also reports two lifecycle events: the first view
 * creation when there is no saved state, and view destruction only when the activity is not
 * changing configuration. isLinkHandledExternally decides whether the link is a span or the whole
 * note view is tappable.
 */
package com.pririrex.minimed.ui.fota.installonpump.continueonyourpump

import android.os.Bundle
import android.text.Annotation
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import com.pririrex.diabetes.minimedmobile.us.R
import com.pririrex.minimed.databinding.FragmentContinueOnYourPumpBinding
import com.pririrex.minimed.ui.fota.base.BaseFragment
import com.pririrex.minimed.ui.fota.widget.FotaProgressStage
import continueonpump.ContinueOnYourPumpViewModel
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import fota.viewmodel.FragmentProvider
import fota.viewmodel.FragmentViewModelFactoryProvider
import fota.viewmodel.ViewModelStoreFromOwnerProvider

class ContinueOnYourPumpFragment : BaseFragment(R.layout.fragment_continue_on_your_pump) {
    private val vm: ContinueOnYourPumpViewModel by createViewModelLazy(
        ContinueOnYourPumpViewModel::class,
        ViewModelStoreFromOwnerProvider(FragmentProvider(this)),
        factoryProducer = FragmentViewModelFactoryProvider(this)
    )

    // The binding is cached on the root view as a tag keyed by the property name.
    private val binding by object : ReadOnlyProperty<Fragment, FragmentContinueOnYourPumpBinding> {
        override fun getValue(thisRef: Fragment, property: KProperty<*>): FragmentContinueOnYourPumpBinding {
            (requireView().getTag(property.name.hashCode()) as? FragmentContinueOnYourPumpBinding)?.let { return it }
            return FragmentContinueOnYourPumpBinding.bind(requireView()).also {
                requireView().setTag(property.name.hashCode(), it)
            }
        }
    }

    private fun initViews() {
        with(binding) {
            toolbar.setRightAction(::onRightActionClick)
            toolbar.setProgressStage(FotaProgressStage.INSTALL_ON_PUMP)
            nextButton.setOnClickListener(::onSecondaryClick)
        }
        setupDescription()

        // Called last, after the listeners and the note text are in place.
        vm.onScreenInitialized()
    }

    private fun setupDescription() {
        binding.noteView.text = buildFollowStepsText()
        // LinkMovementMethod is what lets a ClickableSpan inside a TextView receive taps.
        binding.noteView.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun buildFollowStepsText(): SpannableString {
        // The resource must contain markup so that getText returns a SpannedString, because the
        // cast depends on it.
        val iSpanned = getText(R.string.FOTA_NOTE_FOLLOW_STEPS_ON_PUMP_ANDROID) as SpannedString
        val annotations = iSpanned.getSpans(0, iSpanned.length, Annotation::class.java)
        // The mutable copy keeps the annotation spans, so their start and end can be read from it
        // while new spans are added.
        val spannableIText = SpannableString(iSpanned)
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                vm.onLinkTapped()
            }
        }

        for (annotation in annotations) {
            // Only annotations with key color and value blue1 are styled. Any other annotation is
            // left as markup that has no visible effect.
            if (annotation.key == "color" && annotation.value == "blue1") {
                spannableIText.setSpan(
                    ForegroundColorSpan(requireContext().getColor(R.color.blue1)),
                    spannableIText.getSpanStart(annotation),
                    spannableIText.getSpanEnd(annotation),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // For each styled range, either the span itself becomes clickable, or the whole
                // note view gets a listener that runs the same handler. In the second case a tap
                // anywhere on the note calls onLinkTapped.
                if (!vm.isLinkHandledExternally()) {
                    spannableIText.setSpan(
                        clickableSpan,
                        spannableIText.getSpanStart(annotation),
                        spannableIText.getSpanEnd(annotation),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                } else {
                    binding.noteView.setOnClickListener { clickableSpan.onClick(it) }
                }
            }
        }
        return spannableIText
    }

    private fun onRightActionClick(@Suppress("UNUSED_PARAMETER") view: View) {
        vm.onRightActionClicked()
    }

    private fun onSecondaryClick(@Suppress("UNUSED_PARAMETER") view: View) {
        vm.onSecondaryClicked()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null bundle means a fresh creation, not a restore, so onFirstViewCreated is skipped
        // when saved state is restored.
        if (savedInstanceState == null) {
            vm.onFirstViewCreated()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // During a configuration change the view is rebuilt, so the view model is told only about
        // a teardown that is not followed by recreation.
        if (!requireActivity().isChangingConfigurations) {
            vm.onViewDestroyed()
        }
    }

    override fun initFromBundle(bundle: Bundle?) {
        initViews()
    }

    override fun getScreenId(): String = "31.3.9.10-InstallEvreBexScreen"

    companion object
}
