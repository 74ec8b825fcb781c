/*
 * Two-case marker for whether authentication has started or finished.
 */
package app.auth.state

sealed class AuthStage {
    object Started : AuthStage()
    object Finished : AuthStage()
}
