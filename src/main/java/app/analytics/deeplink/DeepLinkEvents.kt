package app.analytics.deeplink

import app.analytics.TrackingEvent

// Singletons with no custom context, named after their class (action) and the screen that
// sends them.

object DeepLinkOpened : TrackingEvent("deep_link_opened", "launcher")
