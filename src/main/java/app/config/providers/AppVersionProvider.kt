/*
 * Function object that supplies the app version as a fixed string literal.
 */
package app.config.providers

class AppVersionProvider : () -> String {
    companion object {
        val instance = AppVersionProvider()
    }

    override fun invoke(): String = "2.4.0"
}
