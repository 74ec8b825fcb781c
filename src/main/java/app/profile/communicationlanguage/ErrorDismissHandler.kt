/*
 * On any error, even null, selects the view model's first tab.
 */
package app.profile.communicationlanguage

class ErrorDismissHandler(private val viewModel: UserCommunicationLanguageViewModel) : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        viewModel.selectTab(0)
    }
}
