/*
 * Function object that returns false on every call, with a shared instance in the companion.
 */
package app.config.providers

class AlwaysFalseProvider : () -> Boolean {
    companion object {
        val instance = AlwaysFalseProvider()
    }

    override fun invoke(): Boolean = false
}
