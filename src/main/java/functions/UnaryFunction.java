package functions;

/**
 * A function of one typed argument, as the Kotlin runtime's Function1.
 */
public interface UnaryFunction<A, R> extends kotlin.jvm.functions.Function1<A, R> {
}
