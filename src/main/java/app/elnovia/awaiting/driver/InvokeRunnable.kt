package app.elnovia.awaiting.driver

/**
 * Runs a Kotlin function where a [Runnable] is expected.
 */
class InvokeRunnable(val block: () -> Unit) : Runnable {
    /**
     * Each run calls block again; nothing limits how often it runs.
     */
    override fun run() = block()
}
