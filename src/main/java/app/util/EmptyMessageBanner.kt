/*
 * Shared MessageBanner instance with every field left null, so it has no text, icon or action.
 */
package app.util

object EmptyMessageBanner : MessageBanner()
