package app.common.result

/** The outcome of an action that returns no data (call, calendar, email): one thing under two names. */
typealias EmptyResult = ViewState
