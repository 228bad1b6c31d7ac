package comparison;

public final class ComparisonUtils {
    private ComparisonUtils() {}

    /** Compares two values where null sorts first, as Kotlin's compareValues. */
    public static <T extends Comparable<?>> int compare(T a, T b) {
        return kotlin.comparisons.ComparisonsKt.compareValues(a, b);
    }
}
