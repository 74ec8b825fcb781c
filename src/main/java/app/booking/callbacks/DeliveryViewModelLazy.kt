/*
 * Fetches or builds the delivery view model in a ViewModelStore using the same default key as
 * androidx ViewModelProvider, so lookups on that store share one instance.
 */
package app.booking.callbacks

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.booking.delivery.DeliveryOrderViewModelImpl
import app.util.ViewModelFactory

/**
 * Initializer for a lazy `DeliveryOrderViewModelImpl`: returns the instance kept in [store] under the
 * default key, or creates one with [factory].
 */
internal class DeliveryViewModelLazy(
    private val store: ViewModelStore,
    private val factory: ViewModelFactory
) : Function0<DeliveryOrderViewModelImpl> {
    override fun invoke(): DeliveryOrderViewModelImpl {
        val modelClass = DeliveryOrderViewModelImpl::class.java
        val canonicalName = modelClass.canonicalName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName"

        var viewModel = store.get(key)
        // isInstance is false for a missing entry or one of another class; both lead to a new
        // instance from the factory.
        if (modelClass.isInstance(viewModel)) {
            if (factory is ViewModelProvider.OnRequeryFactory) {
                factory.onRequery(viewModel)
            }
        } else {
            viewModel = if (factory is ViewModelProvider.KeyedFactory) {
                factory.create(key, modelClass)
            } else {
                factory.create(modelClass)
            }
            // Whatever put reports as displaced under this key is cleared.
            val oldViewModel = store.put(key, viewModel)
            oldViewModel?.onCleared()
        }
        // On the create path this cast throws if the factory returned another type.
        return viewModel as DeliveryOrderViewModelImpl
    }
}
