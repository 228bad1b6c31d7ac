package arrays

object StringArrayUtils {
    /** The values joined by ", ", as Kotlin's joinToString. */
    @JvmStatic
    fun join(values: Array<String>): String = values.joinToString()
}
