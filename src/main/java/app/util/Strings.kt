package app.util

/**
 * String helpers for the Java bindings.
 */
object Strings {
    /**
     * The non-null, non-empty parts joined by a space, e.g. a header's title and subtitle read as
     * one content description.
     */
    @JvmStatic
    fun concat(vararg parts: String?): String = parts.filterNot { it.isNullOrEmpty() }.joinToString(" ")
}
