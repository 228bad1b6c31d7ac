package h6;

/**
 * The Kotlin runtime's one-argument function under its other name.
 */
public interface l_2 extends kotlin.jvm.functions.Function1<Object, Object> {
}
