/*
 * Checks the length bounds of TextLengthValidator: 3 and 300 characters pass, 2 and 301 fail, so
 * both ends are inclusive. A null value fails.
 */
package validation.text

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TextLengthValidatorTest {

    private val validator = TextLengthValidator()

    @Test
    fun `bounds are inclusive and null fails`() {
        assertTrue(validator.isValid("abc"))
        assertTrue(validator.isValid("a".repeat(300)))
        assertFalse(validator.isValid("ab"))
        assertFalse(validator.isValid("a".repeat(301)))
        assertFalse(validator.isValid(null))
    }
}
