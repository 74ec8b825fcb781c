package app.domain.tip

import app.domain.model.tip.DomainTip

/**
 * The passenger's settings kept by the backend: the default tip, if one is set.
 */
data class DomainUserSettings(
    val tip: DomainTip? = null
)
