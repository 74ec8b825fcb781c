/*
 * Checks that an Event returns its content on the first getContentIfNotHandled call and null on
 * the calls after it.
 */
package app.common

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class EventTest {

    @Test
    fun `content is handed out once`() {
        val event = Event("shown")
        assertEquals("shown", event.getContentIfNotHandled())
        assertNull(event.getContentIfNotHandled())
    }
}
