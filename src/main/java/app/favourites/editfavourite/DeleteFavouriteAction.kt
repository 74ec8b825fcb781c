/*
 * Starts deleting the favourite held by the fragment's favourite view model: it switches tab, runs
 * deleteFavourite on the main dispatcher in the edit view model's scope, and resets the loader
 * when that job ends.
 */
package app.favourites.editfavourite

import androidx.lifecycle.viewModelScope
import com.belronex.passengerapp.presentation.favourites.presentation.editfavourite.EditFavouriteFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeleteFavouriteAction(
    val fragment: EditFavouriteFragment
) : () -> Unit {

    override fun invoke() {
        with(fragment.viewModel) viewModel@{
            // When no favourite is held, nothing happens at all, not even the tab switch.
            fragment.favouriteViewModel.favourites.value?.let {
                selectTab(2)
                viewModelScope.launch(Dispatchers.Main) {
                    deleteFavourite(
                        viewModel = this@viewModel,
                        favourite = it
                    )
                }.invokeOnCompletion(
                    DeleteFavouriteErrorHandler(
                        viewModel = fragment.viewModel
                    )
                )
            }
        }
    }
}
