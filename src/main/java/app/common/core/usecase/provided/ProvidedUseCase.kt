package app.common.core.usecase.provided

/**
 * A use case handed out by the use case module; nothing calls a member of it.
 */
interface ProvidedUseCase
