/*
 * On a tap, runs the action cell's onClick, if one is set.
 */
package app.settings.favourites

import android.view.View

class ActionClickListener(val viewModel: FavouriteListActionViewModel) : View.OnClickListener {
    override fun onClick(v: View?) {
        viewModel.onClick?.invoke()
    }
}
