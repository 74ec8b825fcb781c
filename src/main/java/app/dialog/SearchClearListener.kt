/*
 * On click, empties the search field, then runs the text-cleared callback if one is set.
 */
package app.dialog

import android.view.View
import com.belronex.passengerapp.presentation.SearchItemView

class SearchClearListener(private val searchItemView: SearchItemView) : View.OnClickListener {
    override fun onClick(view: View?) {
        searchItemView.editText.setText("")
        searchItemView.onTextCleared?.invoke()
    }

}
