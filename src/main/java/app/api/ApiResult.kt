package app.api

/**
 * out T lets Error and Loading, typed Nothing, fit every result type.
 */
sealed class ApiResult<out T> {
    data class Success<out T>(val data: T) : ApiResult<T>()
    data class Fail<out T>(val data: T?) : ApiResult<T>()
    data class Error(val t: Throwable) : ApiResult<Nothing>()
    data object Loading : ApiResult<Nothing>()
}
