/*
 * Takes a CreateFavourite destination and passes it unchanged to the view's goToCreateFavourite,
 * giving a one-argument function value.
 */
package app.booking.callbacks

import app.domain.model.Destination.CreateFavourite
import app.navigation.AddressFormView

/**
 * Reference for GoToCreateFavourite callback.
 */
internal class GoToCreateFavouriteRef(
    internal val view: AddressFormView
) : Function1<CreateFavourite, Unit> {
    override fun invoke(dialog: CreateFavourite) {
        view.goToCreateFavourite(dialog)
    }
}
