package app.api

/**
 * out T lets ErrorState and Loading, typed Nothing, fit every result type.
 */
sealed class ApiResult<out T> {
    data class SuccessState<out T>(val data: T) : ApiResult<T>()
    data class FailState<out T>(val data: T?) : ApiResult<T>()
    data class ErrorState(val throwable: Throwable) : ApiResult<Nothing>()
    data object Loading : ApiResult<Nothing>()
}
