/*
 * Forwards a tap on a language row to that item's callback, passing the holder's current adapter
 * position.
 */
package app.profile.communicationlanguage

import android.view.View

class LanguageClickListener(
    private val holder: LanguageViewHolder,
    private val item: CommunicationLanguageItemViewModel
) : View.OnClickListener {
    override fun onClick(v: View?) {
        item.onClick?.invoke(holder.adapterPosition)
    }
}
