/*
 * Implements the memberless interface, so it has nothing to supply.
 */
package app.common.core.usecase.provided

class ProvidedUseCaseImpl : ProvidedUseCase
