package savedstate

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.savedstate.Recreator
import androidx.savedstate.SavedStateRegistry

/**
 * A controller class for managing the [SavedStateRegistry] of a [DataRange].
 */
class SavedStateRegistryController private constructor(private val owner: DataRange) {

    /**
     * The [SavedStateRegistry] instance.
     */
    val savedStateRegistry: SavedStateRegistry = SavedStateRegistry()
    /**
     * Set by performAttach and never reset, so performRestore attaches at most once.
     */
    private var restored = false

    /**
     * Adds a [Recreator] to the owner's lifecycle and attaches the [SavedStateRegistry] to it.
     * Must be called while the lifecycle is still [Lifecycle.State.INITIALIZED].
     *
     * @see performRestore
     * @see performSave
     */
    fun performAttach() {
        val lifecycle = owner.lifecycle
        // The Recreator must be added while the lifecycle is still INITIALIZED; any later state
        // throws here.
        if (lifecycle.b() != Lifecycle.State.INITIALIZED) {
            throw IllegalStateException("Restarter must be created only during "
                + "owner's initialization stage")
        }
        lifecycle.a(Recreator(owner))
        savedStateRegistry.e(lifecycle)
        // Marks attach as done, so a later performRestore skips it.
        restored = true
    }

    /**
     * Restores the state of [SavedStateRegistry] from the given [savedState], attaching first if
     * that has not happened yet. Must be called before the owner reaches
     * [Lifecycle.State.STARTED].
     *
     * @param savedState A state from the restoration.
     * @see performSave
     */
    fun performRestore(savedState: Bundle?) {
        // Because attach runs first, a restore without an earlier attach also requires the
        // lifecycle to be INITIALIZED.
        if (!restored) {
            performAttach()
        }
        val lifecycle = owner.lifecycle
        // Restoring is refused from STARTED onward, including RESUMED.
        if (lifecycle.b().isAtLeast(Lifecycle.State.STARTED)) {
            throw IllegalStateException("performRestore cannot be called when owner is ${lifecycle.b()}")
        }
        // A null savedState is passed on unchanged.
        savedStateRegistry.f(savedState)
    }

    /**
     * Call this to save the state of this [SavedStateRegistry] to the given
     * [outBundle]
     *
     * @param outBundle The bundle to save the state to.
     * @see performRestore
     */
    fun performSave(outBundle: Bundle) {
        savedStateRegistry.g(outBundle)
    }

    /**
     * Factory method to create [SavedStateRegistryController].
     * @param owner a [DataRange].
     */
    companion object Factory {
        @JvmStatic
        fun create(owner: DataRange): SavedStateRegistryController {
            return SavedStateRegistryController(owner)
        }
    }
}
