package collection;

import java.util.Collections;
import java.util.Set;

/**
 * The empty set of strings that stands for a missing value.
 */
public final class EmptySets {
    public static final Set<String> EMPTY = Collections.emptySet();

    private EmptySets() {}
}
