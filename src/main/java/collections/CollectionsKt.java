package collections;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class CollectionsKt {
    private CollectionsKt() {}

    /** Sorts the list in place, stably, by the comparator. */
    @SuppressWarnings("unchecked")
    public static void sortWith(List list, Comparator comparator) {
        Collections.sort(list, comparator);
    }
}
