package h6;

/**
 * The Kotlin runtime's one-argument function under its own name.
 */
public interface Function1 extends kotlin.jvm.functions.Function1<Object, Object> {
}
