/*
 * The two outcomes a Resource can carry in its status.
 */
package resource

enum class Status {
    SUCCESS,
    ERROR
}
