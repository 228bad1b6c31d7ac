package functions;

/**
 * The Kotlin runtime's function of no argument under its own name.
 */
public interface Function0 extends kotlin.jvm.functions.Function0<Object> {}
