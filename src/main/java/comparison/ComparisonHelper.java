package comparison;

import kotlin.jvm.functions.Function1;

public final class ComparisonHelper {
    private ComparisonHelper() {}

    /** Compares by each selector's value in turn, as Kotlin's compareValuesBy. */
    @SafeVarargs
    public static <T> int compareValuesBy(T a, T b, Function1<? super T, ? extends Comparable<?>>... selectors) {
        return kotlin.comparisons.ComparisonsKt.compareValuesBy(a, b, selectors);
    }
}
