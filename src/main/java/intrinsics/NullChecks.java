package intrinsics;

import java.util.Objects;

/**
 * Checks of the Kotlin runtime.
 */
public final class NullChecks {
    private NullChecks() {}

    /** Equality where two nulls are equal. */
    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
