package app.profile.email.hilt

import com.google.android.material.textfield.TextInputEditText

/**
 * Conditionally set the text of the [TextInputEditText] element, only when it differs
 * from [s], then focus it and move the cursor to the end
 */
fun setTextIfChanged(editText: TextInputEditText, s: String?) {
    // Reads the field's current text so it can be compared with the incoming value.
    val reportedCode = editText.text.toString()
    // Writing identical text would reset the cursor and fire the text watchers again.
    if (reportedCode != s) {
        editText.setText(s)
        editText.requestFocus()
        // A null value clears the field, so the cursor goes to position 0.
        editText.setSelection(s?.length ?: 0)
    }
}

fun readText(view: TextInputEditText): String {
    return view.text.toString()
}
