package app.dialog

import android.view.View
import app.util.hideKeyboard
import com.google.android.material.textfield.TextInputEditText

class InputFocusListener(private val editText: TextInputEditText) : View.OnFocusChangeListener {

    /**
     * Runs on losing focus; posted so it runs after the focus change.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (!hasFocus) editText.post(HideKeyboardRunnable(v))
    }

    class HideKeyboardRunnable(private val view: View?) : Runnable {
        override fun run() {
            // A null view throws here.
            view!!.hideKeyboard()
        }
    }
}
