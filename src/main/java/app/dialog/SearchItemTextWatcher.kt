/*
 * Calls updateClearVisibility on the given SearchItemView every time its watched text changes.
 */
package app.dialog

import app.common.SimpleTextWatcher
import com.belronex.passengerapp.presentation.SearchItemView

class SearchItemTextWatcher(private val searchItemView: SearchItemView) : SimpleTextWatcher() {

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        searchItemView.updateClearVisibility()
    }
}
