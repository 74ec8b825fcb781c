/*
 * Wraps a value so that getContentIfNotHandled returns it only once.
 */
package app.common

open class Event<out T>(val content: T) {

  var hasBeenHandled = false

  fun getContentIfNotHandled(): T? {
    return if (hasBeenHandled) {
      null
    } else {
      hasBeenHandled = true
      content
    }
  }
}
