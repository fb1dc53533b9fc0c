/*
 * Items expose an int weight, and WeightedSelector picks one by comparing a random roll from 1 to
 * 100 against running totals of those weights.
 */
package app.connectivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface WeightedItem {
    int getWeight();

    /**
     * Weighted random selection from a list:
     * the higher the weight, the higher the probability of being selected.
     */
    final class WeightedSelector {
        public static final WeightedSelector instance = new WeightedSelector();

        public final WeightedItem selectWeighted(final List source) {
            // Keys are running totals of the positive weights in ascending weight order; since
            // every weight is above zero, the totals strictly increase and no key repeats.
            final Map cumulative = new HashMap<>();
            final Collection positive = new ArrayList<>();
            final Iterator iterator = source.iterator();
            while (iterator.hasNext()) {
                final Object next = iterator.next();
                if (((WeightedItem) next).getWeight() > 0) {
                    positive.add(next);
                }
            }
            final Iterator sorted = kotlin.collections.CollectionsKt.sortedWith(positive, new WeightComparator()).iterator();
            int currentWeight = 0;
            while (sorted.hasNext()) {
                final WeightedItem item = (WeightedItem) sorted.next();
                currentWeight += item.getWeight();
                cumulative.put(currentWeight, item);
            }
            // n is uniform from 1 to 100, so weights act as percentages: weights 10, 30 and 60
            // give keys 10, 40 and 100, and n = 25 selects the weight-30 item.
            final int n = kotlin.random.Random.Default.nextInt(100) + 1;
            for (final Map.Entry entry : (Set<Map.Entry>) kotlin.collections.MapsKt.toSortedMap(cumulative).entrySet()) {
                final Integer key = (Integer) entry.getKey();
                final WeightedItem value = (WeightedItem) entry.getValue();
                if (n <= key.intValue()) {
                    return value;
                }
            }
            // Reached when the positive weights sum to less than n; the pick is then uniform over
            // the whole source, zero-weight items included, and an empty source throws
            // NoSuchElementException.
            return (WeightedItem) kotlin.collections.CollectionsKt.random(source, kotlin.random.Random.Default);
        }
    }
}
