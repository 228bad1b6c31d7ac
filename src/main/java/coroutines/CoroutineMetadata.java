package coroutines;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Where a suspend lambda came from, as the Kotlin runtime's DebugMetadata: class, file, lines and
 * method.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface CoroutineMetadata {
    String c() default "";

    String f() default "";

    int[] l() default {};

    String m() default "";
}
