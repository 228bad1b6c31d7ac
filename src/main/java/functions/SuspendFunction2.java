package functions;

/**
 * A suspend function of two arguments (scope and continuation), as the Kotlin runtime's Function2.
 */
public interface SuspendFunction2 {
    Object invoke(Object scope, Object continuation);
}
