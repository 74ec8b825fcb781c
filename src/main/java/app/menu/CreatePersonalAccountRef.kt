/*
 * Click handler that runs createPersonalAccountCoroutine on the IO dispatcher in viewModelScope,
 * returning before that work finishes.
 */
package app.menu

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CreatePersonalAccountRef(private val viewModel: MenuViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            createPersonalAccountCoroutine(viewModel)
        }
    }
}
