/*
 * An empty package-private class with no members; nothing in it runs.
 */
package ads.network.adcolony;

class AdColonyPlaceholder {
}
