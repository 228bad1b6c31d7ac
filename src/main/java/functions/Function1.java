package functions;

/**
 * A function of one argument, as the Kotlin runtime's Function1.
 */
public interface Function1 extends kotlin.jvm.functions.Function1<Object, Object> {}
