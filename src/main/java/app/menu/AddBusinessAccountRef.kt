/*
 * Click handler that runs addBusinessAccountCoroutine on the IO dispatcher inside viewModelScope,
 * so the work is cancelled along with the view model.
 */
package app.menu

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class AddBusinessAccountRef(private val viewModel: MenuViewModel) : () -> Unit{
    override fun invoke() {
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            addBusinessAccountCoroutine(viewModel)
        }
    }
}
