package j$.util;

import j$.util.concurrent.ConcurrentMap$_CC;
import j$.util.function.BiConsumer;
import j$.util.function.BiFunction;
import j$.util.function.Consumer;
import j$.util.function.DoubleConsumer;
import j$.util.function.Function;
import j$.util.function.IntConsumer;
import j$.util.function.LongConsumer;
import j$.util.function.Predicate;
import j$.util.stream.Stream;
import j$.util.stream.StreamFactory;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentMap;

/**
 * Static helpers call the j$ version of a collection, map or comparator method when the object
 * implements it, and otherwise run a shared default. The instance methods describe a spliterator
 * that is always empty.
 */
public abstract class SpliteratorSupport {
    /**
     * 16448 is 64 | 16384, the SIZED and SUBSIZED bits of java.util.Spliterator. Together with
     * estimateSize 0, this reports an exactly empty source.
     */
    public int characteristics() {
        return 16448;
    }

    public long estimateSize() {
        return 0L;
    }

    public void forEachRemaining(Object action) {
        Objects.requireNonNull(action);
    }

    /**
     * A null action is rejected even though there are no elements to pass it.
     */
    public boolean tryAdvance(Object action) {
        Objects.requireNonNull(action);
        return false;
    }

    /**
     * null means this source cannot be split.
     */
    public Spliterator trySplit() {
        return null;
    }

    /**
     * Each map helper prefers the map's own j$ implementation so that overrides keep their
     * behaviour. Plain java.util maps fall back to the shared default code.
     */
    public static boolean removeEntry(java.util.Map map, Object key, Object value) {
        return map instanceof Map ? ((Map) map).remove(key, value) :
                Map$_CC.$default$remove(map, key, value);
    }

    public static Object replaceValue(java.util.Map map, Object key, Object value) {
        return map instanceof Map ? ((Map) map).replace(key, value) :
                Map$_CC.$default$replace(map, key, value);
    }

    public static boolean replaceEntry(java.util.Map map, Object key, Object oldValue, Object newValue) {
        return map instanceof Map ? ((Map) map).replace(key, oldValue, newValue) :
                Map$_CC.$default$replace(map, key, oldValue, newValue);
    }

    /**
     * ConcurrentMap is tested before the generic fallback so it gets its own default rather than
     * the plain Map one.
     */
    public static void replaceAll(java.util.Map map, BiFunction function) {
        if (map instanceof Map) {
            ((Map) map).replaceAll(function);
        } else if (map instanceof ConcurrentMap) {
            ConcurrentMap$_CC.$default$replaceAll((ConcurrentMap) map, function);
        } else {
            Map$_CC.$default$replaceAll(map, function);
        }
    }

    public static java.util.Comparator thenComparing(java.util.Comparator comparator, java.util.Comparator comparator1) {
        return comparator instanceof Comparator ? ((Comparator) comparator).thenComparing(comparator1) :
                Comparator$_CC.$default$thenComparing(comparator, comparator1);
    }

    public static long exactSizeIfKnown(Spliterator spliterator) {
        // Bit 64 is SIZED; without it the size is unknown and -1 is returned. For example, 16448 &
        // 64 = 64, so the empty spliterator above reports 0.
        return (spliterator.characteristics() & 64) == 0 ? -1L : spliterator.estimateSize();
    }

    public static boolean hasCharacteristics(Spliterator spliterator, int characteristics) {
        // Every requested bit must be set, not just one. With characteristics 16448, asking for 64
        // gives true, but asking for 64 | 16 gives false.
        return (spliterator.characteristics() & characteristics) == characteristics;
    }

    public static void forEachRemainingDouble(Spliterator.OfDouble spliterator,
                                              Consumer consumer) {
        // A consumer that already takes primitives is used directly. Otherwise it is wrapped with
        // a method reference, which boxes each value.
        if (consumer instanceof DoubleConsumer) {
            spliterator.forEachRemaining((DoubleConsumer) consumer);
        } else if (Tripwire.ENABLED) {
            Tripwire.trip(spliterator.getClass(),
                    "{0} calling Spliterator.OfDouble.forEachRemaining((DoubleConsumer)"
                            + " action::accept)");
            throw null;
        } else {
            spliterator
                    .forEachRemaining((DoubleConsumer) consumer::accept);
        }
    }

    public static void forEachRemainingInt(Spliterator.OfInt spliterator, Consumer consumer) {
        if (consumer instanceof IntConsumer) {
            spliterator.forEachRemaining((IntConsumer) consumer);
        } else if (Tripwire.ENABLED) {
            Tripwire.trip(spliterator.getClass(),
                    "{0} calling Spliterator.OfInt.forEachRemaining((IntConsumer)"
                            + " action::accept)");
            throw null;
        } else {
            spliterator
                    .forEachRemaining((IntConsumer) consumer::accept);
        }
    }

    public static void forEachRemainingLong(Spliterator.OfLong spliterator, Consumer consumer) {
        if (consumer instanceof LongConsumer) {
            spliterator.forEachRemaining((LongConsumer) consumer);
        } else if (Tripwire.ENABLED) {
            Tripwire.trip(spliterator.getClass(),
                    "{0} calling Spliterator.OfLong.forEachRemaining((LongConsumer)"
                            + " action::accept)");
            throw null;
        } else {
            spliterator
                    .forEachRemaining((LongConsumer) consumer::accept);
        }
    }

    public static boolean removeIf(Collection collection, Predicate filter) {
        // Synchronized wrapper collections go through DesugarCollections instead of the iterator
        // loop below.
        if (DesugarCollections.SYNCHRONIZED_COLLECTION.isInstance(collection)) {
            return DesugarCollections.removeIf(collection, filter);
        }
        // The filter is null-checked only on this path. Removal goes through the iterator, so the
        // collection's iterator must support remove.
        Objects.requireNonNull(filter);
        boolean removed = false;
        java.util.Iterator it = collection.iterator();
        while (it.hasNext()) {
            if (filter.test(it.next())) {
                it.remove();
                removed = true;
            }
        }
        // Returns true if at least one element was removed; an empty collection gives false.
        return removed;
    }

    /**
     * This uses the same primitive-or-boxed dispatch as forEachRemainingDouble, but advances a
     * single element.
     */
    public static boolean tryAdvanceDouble(Spliterator.OfDouble spliterator, Consumer consumer) {
        if (consumer instanceof DoubleConsumer) {
            return spliterator.tryAdvance(
                    (DoubleConsumer) consumer);
        }
        if (Tripwire.ENABLED) {
            Tripwire.trip(spliterator.getClass(),
                    "{0} calling Spliterator.OfDouble.tryAdvance((DoubleConsumer) action::accept)");
            throw null;
        }
        return spliterator.tryAdvance((DoubleConsumer) consumer::accept);
    }

    public static boolean tryAdvanceInt(Spliterator.OfInt spliterator, Consumer consumer) {
        if (consumer instanceof IntConsumer) {
            return spliterator.tryAdvance(
                    (IntConsumer) consumer);
        }
        if (Tripwire.ENABLED) {
            Tripwire.trip(spliterator.getClass(),
                    "{0} calling Spliterator.OfInt.tryAdvance((IntConsumer) action::accept)");
            throw null;
        }
        return spliterator.tryAdvance((IntConsumer) consumer::accept);
    }

    public static boolean tryAdvanceLong(Spliterator.OfLong spliterator, Consumer consumer) {
        if (consumer instanceof LongConsumer) {
            return spliterator.tryAdvance(
                    (LongConsumer) consumer);
        }
        if (Tripwire.ENABLED) {
            Tripwire.trip(spliterator.getClass(),
                    "{0} calling Spliterator.OfLong.tryAdvance((LongConsumer)"
                            + " action::accept)");
            throw null;
        }
        return spliterator.tryAdvance((LongConsumer) consumer::accept);
    }

    public static Object compute(java.util.Map map, Object key, BiFunction function) {
        Object compute;
        if (map instanceof Map) {
            compute = ((Map) map).compute(key, function);
        } else if (map instanceof ConcurrentMap) {
            compute = ConcurrentMap$_CC.$default$compute((ConcurrentMap) map, key, function);
        } else {
            compute = Map$_CC.$default$compute(map, key, function);
        }
        return compute;
    }

    public static Object computeIfAbsent(java.util.Map map, Object key, Function function) {
        Object computeIfAbsent;
        if (map instanceof Map) {
            computeIfAbsent = ((Map) map).computeIfAbsent(key, function);
        } else if (map instanceof ConcurrentMap) {
            computeIfAbsent = ConcurrentMap$_CC.$default$computeIfAbsent((ConcurrentMap) map, key,
                    function);
        } else {
            computeIfAbsent = Map$_CC.$default$computeIfAbsent(map, key, function);
        }
        return computeIfAbsent;
    }

    public static Object computeIfPresent(java.util.Map map, Object key, BiFunction function) {
        Object computeIfPresent;
        if (map instanceof Map) {
            computeIfPresent = ((Map) map).computeIfPresent(key, function);
        } else if (map instanceof ConcurrentMap) {
            computeIfPresent = ConcurrentMap$_CC.$default$computeIfPresent((ConcurrentMap) map, key,
                    function);
        } else {
            computeIfPresent = Map$_CC.$default$computeIfPresent(map, key, function);
        }
        return computeIfPresent;
    }

    public static boolean equal(Object obj, Object obj2) {
        // Two nulls are equal. If obj is null and obj2 is not, the result is false without calling
        // equals.
        return obj == obj2 || (obj != null && obj.equals(obj2));
    }

    public static void forEachCollection(Collection collection,
                                         Consumer action) {
        // A SpliteratorCollection runs forEach itself. Other collections are iterated directly
        // after a null action is rejected.
        if (collection instanceof SpliteratorCollection) {
            ((SpliteratorCollection) collection).forEach(action);
            return;
        }
        Objects.requireNonNull(action);
        for (Object it : collection) {
            action.accept(it);
        }
    }

    public static void forEach(java.util.Map map, BiConsumer action) {
        if (map instanceof Map) {
            ((Map) map).forEach(action);
        } else if (map instanceof ConcurrentMap) {
            ConcurrentMap$_CC.$default$forEach((ConcurrentMap) map, action);
        } else {
            Map$_CC.$default$forEach(map, action);
        }
    }

    public static Object getOrDefault(java.util.Map map, Object key, Object params) {
        Object orDefault;
        if (map instanceof Map) {
            orDefault = ((Map) map).getOrDefault(key, params);
        } else if (map instanceof ConcurrentMap) {
            orDefault = ConcurrentMap$_CC.$default$getOrDefault((ConcurrentMap) map, key, params);
        } else {
            // A null from get counts as absent only when containsKey agrees. A key mapped to null
            // returns null, not the default.
            Object obj = map.get(key);
            orDefault = (obj == null && !map.containsKey(key)) ? params : obj;
        }
        return orDefault;
    }

    public static Object merge(java.util.Map map, Object key, Object value, BiFunction function) {
        Object merge;
        if (map instanceof Map) {
            merge = ((Map) map).merge(key, value, function);
        } else if (map instanceof ConcurrentMap) {
            merge = ConcurrentMap$_CC.$default$merge((ConcurrentMap) map, key, value, function);
        } else {
            merge = Map$_CC.$default$merge(map, key, value, function);
        }
        return merge;
    }

    public static Object putIfAbsent(java.util.Map map, Object key, Object value) {
        return map instanceof Map ? ((Map) map).putIfAbsent(key, value) :
                Map$_CC.$default$putIfAbsent(map, key, value);
    }

    /**
     * Collections that supply their own spliterator use it; the rest get an iterator-based one
     * whose flags follow the collection kind. That is 17 (ORDERED | DISTINCT) for LinkedHashSet, 1
     * (DISTINCT) for other sets, 16 (ORDERED) for lists, and 0 otherwise.
     */
    public static Spliterator spliteratorOf(Collection c) {
        if (c instanceof SpliteratorCollection) {
            return ((SpliteratorCollection) c).spliterator();
        }
        // LinkedHashSet and SortedSet must be tested before Set, or the broader branch would take
        // them with weaker flags.
        if (c instanceof LinkedHashSet) {
            LinkedHashSet linkedHashSet = (LinkedHashSet) c;
            return new Spliterators.IteratorSpliterator(
                    Objects.requireNonNull(linkedHashSet), 17);
        } else if (c instanceof SortedSet) {
            SortedSet sortedSet = (SortedSet) c;
            return new SortedCollectionSpliterator(sortedSet, sortedSet);
        } else if (c instanceof Set) {
            Set set = (Set) c;
            return new Spliterators.IteratorSpliterator(
                    Objects.requireNonNull(set), 1);
        } else if (c instanceof List) {
            List list = (List) c;
            return new Spliterators.IteratorSpliterator(
                    Objects.requireNonNull(list), 16);
        } else {
            return new Spliterators.IteratorSpliterator(
                    Objects.requireNonNull(c), 0);
        }
    }

    public static Stream streamOf(Collection collection) {
        // false asks for a sequential stream.
        return StreamFactory.stream(spliteratorOf(collection), false);
    }
}
