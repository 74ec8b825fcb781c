package core.domain.usecase.flag

/**
 * One of the app's configuration flags (business login, cash only, delivery, pre-booking, …).
 */
fun interface BooleanUseCase<T> {
    suspend fun execute(): T
}
