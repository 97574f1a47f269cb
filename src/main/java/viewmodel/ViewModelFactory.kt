/*
 * Creates lifecycle view models from a map of classes to providers. An exact key match is tried
 * first. Failing that, the first registered class that is assignable to the requested one, in the
 * map's iteration order, is used. The provider's result is then cast to the requested type.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

public class ViewModelFactory(private val creators: Map<Class<out ViewModel>, Provider<ViewModel>>) : ViewModelProvider.Factory {
    
    public override fun <T : ViewModel> create(modelClass: Class<T>) : T {
        var res: Provider<ViewModel>? = this.creators[modelClass]
        if (res == null) {
            // fall back to the first creator registered for a subclass of the requested class
            for (entry in this.creators.entries) {
                // True when entry.key is the requested class or a subtype of it.
                if (modelClass.isAssignableFrom(entry.key)) {
                    res = entry.value
                    break
                }
            }
        }
        if (res != null) {
            try {
                @Suppress("UNCHECKED_CAST")
                return res.get() as T
            } catch (e: Exception) {
                // Any exception from the provider is rethrown wrapped in a RuntimeException.
                throw RuntimeException(e)
            }
        } else {
            // Neither an exact nor a subtype registration was found for the requested class.
            throw IllegalArgumentException("unknown model class " + modelClass)
        }
    }
}
