package w5;

import java.util.List;

/**
 * List helpers of the Kotlin runtime.
 */
public final class l_2 {
    private l_2() {
    }

    /** The element at index, or null past either end. */
    public static Object F(int index, List<?> list) {
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }
}
