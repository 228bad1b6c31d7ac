package collections;

import java.util.List;

public final class CollectionUtils {
    private CollectionUtils() {}

    /** The last element, as Kotlin's last(); throws on an empty list. */
    public static <T> T last(List<T> list) {
        return kotlin.collections.CollectionsKt.last(list);
    }
}
