package util

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

object FragmentUtils {

    /**
     * Pops the fragment's navigation back stack; when nothing is left to pop, the host activity
     * finishes.
     */
    @JvmStatic
    fun navigateBack(fragment: Fragment) {
        if (!NavHostFragment.findNavController(fragment).popBackStack()) {
            fragment.requireActivity().finish()
        }
    }
}
