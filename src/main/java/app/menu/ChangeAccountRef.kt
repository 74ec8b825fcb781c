/*
 * Starts changeAccountCoroutine on the IO dispatcher and, without waiting for it, emits
 * ShowAccountSelection so the selection screen appears at once.
 */
package app.menu

import androidx.lifecycle.viewModelScope
import app.common.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChangeAccountRef(private val viewModel: MenuViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            changeAccountCoroutine(viewModel)
        }
        viewModel.actions.value = Event(ShowAccountSelection)
    }
}
