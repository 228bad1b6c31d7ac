package r8

import resource.Resource
import resource.Status

/** The outcome of a backend call: its data, or the error with its HTTP code (1111 without one). */
object b_2 {
    @JvmStatic
    fun <T> c(data: T): Resource<T> = Resource(Status.SUCCESS, data, null, null)

    @JvmStatic
    fun <T> b(error: Exception): Resource<T> =
        Resource(Status.ERROR, null, error.message, (error as? retrofit2.HttpException)?.code() ?: 1111)
}
