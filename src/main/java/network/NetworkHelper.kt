/*
 * Wraps a suspending call that returns an ApiResponse, so every outcome becomes an ApiResult with
 * a status, a message and field errors. Only a successful response that has a body yields SUCCESS.
 */
package network

import android.text.TextUtils
import app.util.FieldError

/**
 * Converts every outcome, including thrown exceptions other than cancellation, into an ApiResult,
 * so callers never need a try block.
 */
suspend fun <T> makeApiRequest(
    msg: String,
    block: suspend () -> ApiResponse<T>
): ApiResult<T> {
    var errors: FieldError? = null
    try {
        val response: ApiResponse<T> = block()
        if (response.isSuccessful) {
            // A successful response with no body is still an ERROR, with msg as its message.
            response.body()?.let {
                return ApiResult<T>(
                    Status.SUCCESS,
                    data = it,
                    message = null
                )
            } ?: return ApiResult<T>(
                Status.ERROR,
                errors = null,
                message = msg
            )
        } else {
            // FieldError(msg) is the fallback when parseErrorResponse gives null.
            errors = response.parseErrorResponse() ?: FieldError(msg)
            return ApiResult<T>(
                Status.ERROR,
                errors = errors.errorMap,
                message = errors.message
            )
        }
    } catch (e: Exception) {
        // Cancellation is rethrown so that the coroutine still stops.
        if (e is kotlinx.coroutines.CancellationException) throw e
        e.printStackTrace()
        val errorMessage = e.message
        val eMsg =
            if (!TextUtils.isEmpty(errorMessage) && errorMessage!!.contains("No Internet Connection")) errorMessage else "Connection Failed, try again later"
        return ApiResult<T>(
            Status.ERROR,
            errors = null,
            message = eMsg
        )
    }
}

suspend fun <T> makeDefaultApiRequest(
    block: suspend () -> ApiResponse<T>
): ApiResult<T> {
    return makeApiRequest("", block)
}
