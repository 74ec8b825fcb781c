/*
 * Function object that returns true on every call, with a shared instance in the companion.
 */
package app.config.providers

class AlwaysTrueProvider : () -> Boolean {
    companion object {
        val instance = AlwaysTrueProvider()
    }

    override fun invoke(): Boolean = true
}
