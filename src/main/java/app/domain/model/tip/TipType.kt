package app.domain.model.tip

/**
 * How a tip's amount is read: money or a percentage of the fare.
 */
enum class TipType {
    CURRENCY, PERCENTAGE
}
