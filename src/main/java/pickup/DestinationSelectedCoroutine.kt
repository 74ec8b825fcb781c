/*
 * Passes a destination selection to the view model's field-selection callback as DESTINATION.
 */
package pickup

import com.belronex.core.presentation.AddressFieldType

internal suspend fun PickupViewModel.onDestinationSelected() {
    onFieldSelected(AddressFieldType.DESTINATION)
}
