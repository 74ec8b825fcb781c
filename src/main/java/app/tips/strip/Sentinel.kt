/*
 * A singleton with no data, used only as the payload of tips navigation events.
 */
package app.tips.strip

object Sentinel
