/*
 * Raw Comparator used by WeightedSelector before it builds cumulative weights; both arguments are
 * cast to WeightedItem, so any other type throws ClassCastException.
 */
package app.connectivity;

import java.util.Comparator;

/** Orders weighted items by ascending weight. */
public final class WeightComparator implements Comparator {
    @Override
    public final int compare(final Object a, final Object b) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((WeightedItem)a).getWeight(), ((WeightedItem)b).getWeight());
    }
}
