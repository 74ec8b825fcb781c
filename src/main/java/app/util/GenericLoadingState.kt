/*
 * Singleton loader input built with LoaderInput's default constructor arguments, passing nothing.
 */
package app.util

object GenericLoadingState : LoaderInput()
