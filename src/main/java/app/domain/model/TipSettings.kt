package app.domain.model

/** The user settings (default tip): one thing under two names. */
typealias TipSettings = app.domain.tip.DomainUserSettings
