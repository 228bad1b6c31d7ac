package resource

/**
 * The outcome of a call: its status, its data on success, else a message and a code.
 */
data class Resource<out T>(val status: Status, val data: T?, val message: String?, val code: Int?)
