package app.booking.callbacks

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.booking.offer.CheckoutViewModel
import app.util.ViewModelFactory

/**
 * Initializer for a lazy `CheckoutViewModel`: returns the instance kept in [store] under the
 * default key, or creates one with [factory].
 */
internal class OrderViewModelLazy(
    private val store: ViewModelStore,
    private val factory: ViewModelFactory
) : Function0<CheckoutViewModel> {
    override fun invoke(): CheckoutViewModel {
        val modelClass = CheckoutViewModel::class.java
        val canonicalName = modelClass.canonicalName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName"

        var viewModel = store.get(key)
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
            // put() clears any instance it replaces under the same key.
            store.put(key, viewModel)
        }
        return viewModel as CheckoutViewModel
    }
}
