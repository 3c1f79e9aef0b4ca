package network

class ApiResult<T>(
    val status: Int = ERROR,
    val message: String?,
    val errors: Map<String, String>? = null,
    val data: T? = null
) {

    /**
     * Values for status; leaving status out means ERROR.
     */
    companion object {
        const val SUCCESS = 1
        const val ERROR = 2
    }
}
