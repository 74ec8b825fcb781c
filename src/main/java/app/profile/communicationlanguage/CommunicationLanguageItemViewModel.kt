/*
 * Holds one language row's id, selection flag, label and position-based click callback.
 */
package app.profile.communicationlanguage

data class CommunicationLanguageItemViewModel(
    val id: String,
    var isSelected: Boolean,
    val displayText: String?,
    val onClick: ((Int) -> Unit)?
)
