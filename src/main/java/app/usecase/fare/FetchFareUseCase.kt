package app.usecase.fare

/** The fare of the current booking's offer: one thing under two names. */
typealias FetchFareUseCase = domain.usecase.fare.FetchOfferFareUseCase
