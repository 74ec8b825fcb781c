package app.common

/**
 * The simple name of the receiver's class, used as the log tag throughout the app.
 */
fun Any.getClassSimpleName(): String = javaClass.simpleName
