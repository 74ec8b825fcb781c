package app.domain.model.tip

/**
 * A tip: an amount of money or a percentage of the fare, as type says.
 */
data class DomainTip(
    val amount: Double,
    val type: TipType?
)
