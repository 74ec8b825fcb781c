package app.common

/** The receiver's class name without its package, e.g. for log tags and log lines. */
fun Any.getClassSimpleName(): String = javaClass.simpleName
