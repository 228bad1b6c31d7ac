/*
 * Orders SaveModel items by update time in milliseconds, smallest first; compareValues places a
 * null time before any non-null one.
 */
package app.savelist;

import java.util.Comparator;

import rentatra.co.qrscanner.model.SaveModel;

import kotlin.comparisons.ComparisonsKt;

public final class UpdatedTimeAscComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        Long dateCreateA = ((SaveModel) a).getUpdatedTimeToMilliseconds();
        Long dateCreateB = ((SaveModel) b).getUpdatedTimeToMilliseconds();
        return ComparisonsKt.compareValues(dateCreateA, dateCreateB);
    }
}
