/*
 * Orders sortable ads by key, highest key first.
 */
package app.ad.load.model;

import java.util.Comparator;

final class SortByKeyComparator implements Comparator {

    public int compareKey(SortableAd ad1, SortableAd ad2) {
        if (ad1.key != ad2.key) {
            // Descending order: keys 5 and 3 give 3 - 5 = -2, so the ad with key 5 sorts first.
            return ad2.key - ad1.key;
        }
        return 0;
    }

    @Override
    public int compare(Object ad1, Object ad2) {
        return compareKey((SortableAd) ad1, (SortableAd) ad2);
    }
}
