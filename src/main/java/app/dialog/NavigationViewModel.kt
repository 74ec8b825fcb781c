/*
 * Base view model that fetches navigation parameters through a use case and passes the resulting
 * destination to an optional suspend callback.
 */
package app.dialog

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.common.result.DataState
import app.domain.model.Destination
import app.domain.usecase.GetNavigationParamsUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class NavigationViewModel(
    application: Application,
    private val getNavigationParamsUseCase: GetNavigationParamsUseCase,
    private val onLoad: (suspend (Destination?) -> Unit)?
) : TabViewModel(application) {

    override fun loadParams() {
        // Only DataState.Success runs fetchHistory and then passes its data. Any other result
        // passes null.
        when (val result = getNavigationParamsUseCase.execute()) {
            is DataState.Success -> {
                fetchHistory()
                launchOnLoad(result.data)
            }
            else -> launchOnLoad(null)
        }
   }

    open fun fetchHistory() { }

    fun launchOnLoad(navigationParams: Destination?) {
        onLoad?.let { onLoad ->
            viewModelScope.launch(Dispatchers.IO) {
                onLoad.invoke(navigationParams)
            }
        }
    }
}
