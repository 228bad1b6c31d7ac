package app.range;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

// Represents an iterator over a sequence of values of type `Int`.
public final class IntRangeIterator extends IntIterator {
    // The number by which the counter is incremented on each step.
    public final int step;

    // The last element in the progression.
    public final int end;

    // Indicates whether there are more elements to iterate over.
    public boolean hasNext;

    // The current element in the iteration.
    public int next;

    /**
     * Returns the next element in the iteration.
     *
     * @return The next element in the iteration.
     * @throws NoSuchElementException if there are no more elements in the iteration.
     */
    @Override
    public final int nextInt() {
        // Get the current element in the iteration
        int value = next;

        // If the current element is the end element
        if (value == end) {
            // If there are no more elements to iterate over, throw a NoSuchElementException
            if (!hasNext) {
                // Reached when the range was empty from the start, or when the end element was
                // already returned. next stays at end, so every later call throws too.
                throw new NoSuchElementException();
            }

            // Set hasNext to false to indicate that there are no more elements to iterate over
            hasNext = false;
        } else {
            // Otherwise, increment the current element by the step size
            next += step;
        }

        // Return the current element in the iteration
        return value;
    }

    /**
     * Returns true if there are more elements to iterate over, false otherwise.
     *
     * @return true if there are more elements to iterate over, false otherwise.
     */
    @Override
    public final boolean hasNext() {
        // Turns false only after the end element is returned, so a range ending at
        // Integer.MAX_VALUE never steps past it.
        return hasNext;
    }

    /**
     * Constructs an `IntRangeIterator` with the given start, end, and step values.
     *
     * @param start the beginning value of the range.
     * @param end   the ending value of the range.
     * @param step  the step value of the iteration.
     */
    public IntRangeIterator(int start, int end, int step) {
        // Example: start 1, end 3, step 1 yields 1, 2, 3. With step 2, start 5 and end 1, hasNext
        // starts false and next is set to end, so the first nextInt throws.
        this.step = step;
        this.end = end;

        // If the step is greater than 0, we iterate in ascending order.
        // Otherwise, we iterate in descending order.
        boolean hasNext = step > 0 ? start <= end : start >= end;

        // Set whether there are more elements to iterate over.
        this.hasNext = hasNext;

        // Set the current element in the iteration to the start or end value, depending on whether there
        // are more elements to iterate over.
        next = hasNext ? start : end;
    }
}
