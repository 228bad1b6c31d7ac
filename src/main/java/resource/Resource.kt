package resource

/**
 * The outcome of a call: its status, its data on success, else a message and a code.
 */
data class Resource<out T>(val status: Status, val data: T?, val message: String?, val code: Int?) {
    companion object {
        fun <T> success(data: T): Resource<T> = Resource(Status.SUCCESS, data, null, null)

        /** The error with its HTTP code (1111 without one). */
        fun <T> error(error: Exception): Resource<T> =
            Resource(Status.ERROR, null, error.message, (error as? retrofit2.HttpException)?.code() ?: 1111)
    }
}
