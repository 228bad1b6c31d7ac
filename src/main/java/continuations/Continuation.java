package continuations;

/**
 * The continuation a suspend lambda resumes, as the Kotlin runtime's Continuation.
 */
public interface Continuation<T> {
}
