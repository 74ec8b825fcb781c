/*
 * Payload-free marker, posted on submitEvents after a submit call returns Loading.
 */
package app.tips.settip

object SubmitTipSuccess
