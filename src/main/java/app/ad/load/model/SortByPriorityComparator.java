/*
 * Orders sortable ads by ascending priority when both priorities are non-negative, otherwise or on
 * a tie by descending key.
 */
package app.ad.load.model;

import java.util.Comparator;

final class SortByPriorityComparator implements Comparator {

    public int compareByPriority(SortableAd ad1, SortableAd ad2) {
        // A negative priority on either side skips the priority check; priorities 1 and 4 give -3,
        // so priority 1 sorts first.
        if (ad1.priority >= 0 && ad2.priority >= 0) {
            if (ad1.priority != ad2.priority) {
                return ad1.priority - ad2.priority;
            }
        }
        if (ad1.key != ad2.key) {
            return ad2.key - ad1.key;
        }
        return 0;
    }

    @Override
    public int compare(Object ad1, Object ad2) {
        return compareByPriority((SortableAd) ad1, (SortableAd) ad2);
    }
}
