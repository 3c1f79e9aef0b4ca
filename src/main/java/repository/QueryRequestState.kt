/*
 * The loading and failure states are typed with Nothing, so with out T each fits any
 * QueryRequestState<T>; OnException also carries an optional status code.
 */
package repository

/**
 * The states a repository flow emits for one request.
 */
sealed class QueryRequestState<out T> {
    object OnLoading : QueryRequestState<Nothing>()
    data class OnSuccess<T>(val data: T) : QueryRequestState<T>()
    data class OnError(val error: String?) : QueryRequestState<Nothing>()
    data class OnException(val exception: Exception, val statusCode: Int?) : QueryRequestState<Nothing>()
}
