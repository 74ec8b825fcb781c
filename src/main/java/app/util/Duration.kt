/*
 * Display lengths for banners. BannerMessage uses SHORT unless a subclass overrides duration.
 */
package app.util

enum class Duration {
    SHORT,
    LONG,
    INDEFINITE
}
