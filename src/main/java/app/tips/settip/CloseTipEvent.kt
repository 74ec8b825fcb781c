/*
 * Payload-free marker, wrapped in Event and posted on SetTipViewModel.closeEvents.
 */
package app.tips.settip

object CloseTipEvent
