/*
 * The analytics event under this package's name; both names refer to one class.
 */
package com.belronex.core.analytics.events

typealias UpdateNameFailedEvent = app.analytics.events.UpdateNameFailedEvent
