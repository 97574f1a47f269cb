package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

/**
 * Build [ViewModelProvider.Factory] from DSL.
 *
 * Provide initialized for every expected class
 */
class InitializerFactoryBuilder {

    private val initializers = mutableListOf<ViewModelInitializer<*>>()

    /**
     * Add a [ViewModel] provider. [ViewModel] should depend only on [CreationExtras]
     *
     * @param T [ViewModel] to be created
     * @param clazz [KClass] of [ViewModel] to be created
     * @param initializer lambda that return instance of [ViewModel]
     */
    fun <T : ViewModel> addInitializer(clazz: KClass<T>, initializer: (CreationExtras) -> T) {
        // Adding the same class twice leaves both entries; the factory uses the later one.
        initializers.add(ViewModelInitializer(clazz.java, initializer))
    }

    /**
     * Generate [ViewModelProvider.Factory]
     *
     */
    fun build(): ViewModelProvider.Factory {
        // Copies the list, so initializers added after build() do not reach the returned factory.
        return InitializerFactory(*initializers.toTypedArray())
    }
}
