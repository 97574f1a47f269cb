package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class InitializerFactory(vararg private val initializers: ViewModelInitializer<*>) :
    ViewModelProvider.Factory {

    /**
     * {@inheritDoc}
     *
     * @throws IllegalArgumentException if there is no initializer with the given {@code modelClass}
     * or class returned by initializer does not conform to the given {@code modelClass}
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T = create(modelClass, CreationExtras.Empty)

    fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        var viewModel: T? = null
        // No break: every initializer whose class matches is invoked, and the last match wins.
        for (initializer in initializers) {
            // Exact class equality, so an initializer registered for a superclass or subclass
            // never matches.
            if (initializer.clazz == modelClass) {
                @Suppress("UNCHECKED_CAST")
                viewModel = initializer.initializer.invoke(extras) as? T
            }
        }
        if (viewModel != null) {
            return viewModel
        }
        // Reached when no initializer matches modelClass.
        throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
    }
}
