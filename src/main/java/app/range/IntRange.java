package app.range;

/**
 * Ascending range with step 1. It is empty whenever start > end, as EMPTY (1..0) is.
 */
public final class IntRange extends IntProgression{
    // Constant representing an empty range (1 to 0).
    public static final IntRange EMPTY = new IntRange(1, 0);

    /**
     * Constructs an IntRange from the given start and end values.
     *
     * @param start the first element in the range.
     * @param end   the last element in the range.
     */
    public IntRange(int start, int end) {
        super(start, end, 1);
    }

    /**
     * Checks if the given object is equal to this IntRange. Returns true if the object is an instance
     * of IntRange and either both ranges are empty or the first and last elements are the same.
     *
     * @param other the object to be compared for equality.
     * @return true if the given object is equal to this IntRange, false otherwise.
     */
    @Override
    public final boolean equals(Object other) {
        if (other instanceof IntRange) {
            // && binds tighter than ||, so any two empty ranges are equal whatever their bounds:
            // 5..2 equals 1..0. This matches hashCode returning -1 for every empty range.
            return isEmpty() && ((IntRange) other).isEmpty() || first == ((IntRange) other).first && last == ((IntRange) other).last;
        } else {
            return false;
        }
    }

    /**
     * Returns the hash code value for this IntRange.
     *
     * @return the hash code value for this IntRange.
     */
    @Override
    public final int hashCode() {
        // If the range is empty, return -1. Otherwise, calculate the hash code using the first and last
        // elements.
        return isEmpty() ? -1 : 31 * first + last;
    }

    /**
     * Checks if this IntRange is empty. Returns true if the first element is greater than the last
     * element, false otherwise.
     *
     * @return true if this IntRange is empty, false otherwise.
     */
    @Override
    public final boolean isEmpty() {
        return first > last;
    }

    /**
     * Returns a string representation of this IntRange. The format of the string is "first..last",
     * where "first" and "last" are the first and last elements in the range, respectively.
     *
     * @return a string representation of this IntRange.
     */
    @Override
    public final String toString() {
        // Empty ranges print their raw bounds, so EMPTY prints "1..0".
        return first + ".." + last;
    }


}
