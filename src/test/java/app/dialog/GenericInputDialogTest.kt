/*
 * Drives GenericInputDialog in Robolectric on a themed activity. The first test checks that the
 * positive button follows whether the text field is empty and that it passes the typed text to
 * onPositive. The second checks that the soft keyboard shown for the field hides once the field
 * loses focus.
 */
package app.dialog

import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import com.crossstreetcars.passengerapp.R
import com.google.android.material.textfield.TextInputEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GenericInputDialogTest {

    @Test
    fun `OK is enabled once there is text and hands the text on`() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        // The theme is set before the dialog is built, because the dialog inflates its views from
        // the activity as its context.
        activity.setTheme(R.style.BaseAppTheme_AppLightPrimaryDay)
        var entered: String? = null
        // As its caller does: shown, then OK disabled until something is typed.
        val dialog = GenericInputDialog(context = activity, title = "Promo code", positiveButtonText = "OK",
            onPositive = { entered = it }).dialog!!
        dialog.show()
        val ok = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        ok.isEnabled = false
        val input = dialog.findViewById<TextInputEditText>(R.id.layout_generic_input_text)!!

        // Setting the text goes through the field's text listeners, so the button must turn
        // enabled with no key event or click.
        input.setText("SAVE10")
        assertTrue(ok.isEnabled)
        ok.performClick()
        // Whatever the click posts to the main looper runs during idle(), before entered is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("SAVE10", entered)

        // Emptying the field must disable the button again, so the enabled state follows every
        // text change and does not stay on once set.
        input.setText("")
        assertFalse(ok.isEnabled)
    }

    @Test
    fun `the keyboard shown for the focused field stays up until the field loses focus`() {
        // setup() takes the activity through resume, unlike create() in the first test, so the
        // dialog has a resumed host for the keyboard checks.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.BaseAppTheme_AppLightPrimaryDay)
        val dialog = GenericInputDialog(context = activity, title = "Notes", positiveButtonText = "OK", onPositive = {}).dialog!!
        dialog.show()
        val input = dialog.findViewById<TextInputEditText>(R.id.layout_generic_input_text)!!
        val inputMethods = activity.getSystemService(InputMethodManager::class.java)
        val keyboard = shadowOf(inputMethods)

        inputMethods.showSoftInput(input, 0)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(keyboard.isSoftInputVisible)

        // Only the focus changes here. The keyboard goes away because the dialog reacts to the
        // field losing focus, once the looper has run the queued work.
        input.clearFocus()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(keyboard.isSoftInputVisible)
    }
}
