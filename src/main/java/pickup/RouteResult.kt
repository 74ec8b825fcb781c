package pickup

/**
 * The pickup screen's route is set: the home goes on with it.
 */
object RouteResult
