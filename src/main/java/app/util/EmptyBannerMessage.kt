/*
 * Singleton banner that keeps every BannerMessage default: short, dismissible, with no text, icon
 * or actions.
 */
package app.util

object EmptyBannerMessage : BannerMessage()
