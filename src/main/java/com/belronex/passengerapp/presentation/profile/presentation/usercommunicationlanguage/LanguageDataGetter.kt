/*
 * Exposes the view model's languages property as a function the list adapter can call. Each invoke
 * reads the property again instead of using a list captured when the getter was built.
 */
package com.belronex.passengerapp.presentation.profile.presentation.usercommunicationlanguage

import app.profile.communicationlanguage.CommunicationLanguageItemViewModel
import app.profile.communicationlanguage.UserCommunicationLanguageViewModel

class LanguageDataGetter(private val viewModel: UserCommunicationLanguageViewModel) : () -> List<CommunicationLanguageItemViewModel> {

    override fun invoke(): List<CommunicationLanguageItemViewModel> {
        return viewModel.languages
    }
}
