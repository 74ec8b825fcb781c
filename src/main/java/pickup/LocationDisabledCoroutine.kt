/*
 * Answers the location-disabled action by running the location-services navigation callback.
 */
package pickup

internal suspend fun PickupViewModel.onLocationDisabledAction() {
    goToLocationServices()
}
