/*
 * Factory that ignores the requested modelClass and returns the provider's get() result, cast to
 * the caller's type.
 */
package app.util

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class ViewModelFactory<T : ViewModel>(private val viewModel: Provider<T>) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModel.get() as T
}
