package network

/** The one status of an [ApiResult], under its short name. */
typealias Status = ApiResult.Status

class ApiResult<T>(
    var status: Status = Status.ERROR,
    var message: String? = null,
    var errors: Map<String, String>? = null,
    var data: T? = null
) {

    /**
     * Values for status; leaving status out means ERROR. HANDLED marks a result already acted on.
     */
    enum class Status { SUCCESS, ERROR, LOADING, HANDLED }

    /** Calls the lambda that matches the status. */
    fun onActionResult(
        success: (T?) -> Unit,
        error: (String?, Map<String, String>?) -> Unit,
        start: () -> Unit,
        handled: () -> Unit
    ) {
        when (status) {
            Status.SUCCESS -> success(data)
            Status.ERROR -> error(message, errors)
            Status.LOADING -> start()
            Status.HANDLED -> handled()
        }
    }

    companion object {
        fun <T> success(data: T?) = ApiResult(Status.SUCCESS, data = data)
        fun <T> error(message: String?, errors: Map<String, String>? = null) =
            ApiResult<T>(Status.ERROR, message, errors)
        fun <T> loading() = ApiResult<T>(Status.LOADING)
        fun <T> exception() = ApiResult<T>(Status.ERROR, "Connection Failed, try again later")
    }
}
