/*
 * Click handler that focuses the fragment's name field, places the cursor after the last character
 * and opens the keyboard.
 */
package app.favourites.editfavourite

import android.view.View
import app.util.showKeyboard
import com.belronex.passengerapp.presentation.favourites.presentation.editfavourite.EditFavouriteFragment

class NameFocusClickListener(
    val outer: EditFavouriteFragment
) : View.OnClickListener {

    override fun onClick(v: View) = with(outer) {
        binding.fragmentEditFavouriteNameText.requestFocus()
        with(binding.fragmentEditFavouriteNameText) {
            setSelection(length())
            showKeyboard()
        }
    }
}
