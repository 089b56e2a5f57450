package app.ad.load.model;

/** An ad with a sort key and a priority, for the comparators. */
class SortableAd {
    /**
     * Both fields start at 0, so an unset ad sorts as key 0, priority 0.
     */
    int key;
    int priority;
}
