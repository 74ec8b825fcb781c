package app.core.result

import app.common.result.DataState

/** A picker's answer as the navigation returns it: one thing under two names. */
typealias NavigationResult<T> = DataState<T>
