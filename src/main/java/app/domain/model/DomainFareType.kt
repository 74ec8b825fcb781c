package app.domain.model

/**
 * A fixed fare is what the ride costs; an estimate may change.
 */
enum class DomainFareType {
    FIXED, ESTIMATE
}
